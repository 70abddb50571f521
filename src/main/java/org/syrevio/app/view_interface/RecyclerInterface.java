/*
 * Lets a screen hand its list, layout manager and optional pull-to-refresh view to a helper that
 * wires paging and refresh. The nested use case checks that the list and layout manager exist,
 * then attaches an endless-scroll listener that forwards pages to loadMore. When a refresh layout
 * is supplied, it routes pull-to-refresh to doRefresh and turns the gesture on or off as scrolling
 * settles. The screen is held only weakly and is fetched again each time a callback fires.
 */
package org.syrevio.app.view_interface;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

import org.syrevio.app.utils.EndlessRViewListener;
import org.syrevio.app.utils.LogUtils;

public interface RecyclerInterface {
    RecyclerView getRecyclerView();

    LinearLayoutManager getRvLayoutManager();

    Context getContext();

    void doRefresh();

    void loadMore(int page);

    boolean isToolbarCollapse();

    SwipeRefreshLayout getSwipeRefreshLayout();

    class RecyclerViewUseCase {

        private final String Tag = RecyclerViewUseCase.class.getSimpleName();
        private EndlessRViewListener endlessRViewListener;
        /**
         * Weak, so this helper does not by itself keep the screen alive; each use calls get()
         * again.
         */
        private WeakReference<RecyclerInterface> fragment;
        private RecyclerView.OnScrollListener scrollListenerForSwipeToRefreshLayout;

        /**
         * Validation runs first, so a missing list or layout manager throws before any listener is
         * attached; refresh setup comes last because its listener uses the endless listener built
         * in setUpRecyclerView.
         */
        public RecyclerViewUseCase(RecyclerInterface fragment) {
            this.fragment = new WeakReference<>(fragment);
            validate();
            setUpRecyclerView();
            setUpSwipeToRefresh();
        }

        public static RecyclerViewUseCase setUp(RecyclerInterface fragment) {
            return new RecyclerViewUseCase(fragment);
        }

        private void validate() {
            if (fragment.get().getRecyclerView() == null) {
                throw new RuntimeException("need config recycler view");
            }
            if (fragment.get().getRvLayoutManager() == null) {
                throw new RuntimeException("need config layout manager");
            }
        }

        private void setUpRecyclerView() {
            // Built on the same layout manager that is then set on the list, and forwards each
            // page it reports straight to the screen's loadMore.
            endlessRViewListener = new EndlessRViewListener(fragment.get().getRvLayoutManager()) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    LogUtils.logD(Tag, "loadMore: " + page);
                    fragment.get().loadMore(page);
                }
            };
            fragment.get().getRecyclerView().addOnScrollListener(endlessRViewListener);
            fragment.get().getRecyclerView().setLayoutManager(fragment.get().getRvLayoutManager());
        }

        private void setUpSwipeToRefresh() {
            SwipeRefreshLayout swipeRefreshLayout = fragment.get().getSwipeRefreshLayout();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clears the endless listener's paging state before asking the screen to
                        // reload.
                        endlessRViewListener.resetState();
                        fragment.get().doRefresh();
                    }
                });
                setUpStatusOfSwipeToRefresh();
            }
        }

        private void setUpStatusOfSwipeToRefresh() {
            // Fetched once and captured, so the listener keeps toggling this instance even if the
            // screen later returns a different one.
            SwipeRefreshLayout swipeRefreshLayout = fragment.get().getSwipeRefreshLayout();
            scrollListenerForSwipeToRefreshLayout = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Runs only when the scroll state changes. A collapsed toolbar always disables
                    // pull-to-refresh; otherwise it depends on the first fully visible item.
                    boolean toolbarViewCollapse = fragment.get().isToolbarCollapse();
                    if (toolbarViewCollapse) {
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setEnabled(false);
                    } else {
                        LinearLayoutManager linearLayoutManager = fragment.get().getRvLayoutManager();
                        if (linearLayoutManager != null) {
                            int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            // For example, a first fully visible position of 3 disables refresh,
                            // while 0 or -1 (RecyclerView.NO_POSITION, when no item is fully
                            // visible) enables it.
                            if (firstPos > 0) {
                                if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(false);
                                LogUtils.logE(Tag, "firstPos > 0");
                            } else {
                                if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(true);
                                LogUtils.logE(Tag, "firstPos == 0");
                            }
                        }
                    }
                }
            };
            fragment.get().getRecyclerView().addOnScrollListener(scrollListenerForSwipeToRefreshLayout);
        }
    }
}
