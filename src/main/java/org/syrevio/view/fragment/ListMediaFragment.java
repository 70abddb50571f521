/*
 * Shows a list of media items in a four-column grid. Once the activity is created, it hands itself
 * to a RecyclerViewUseCase as the RecyclerInterface that supplies the recycler view, layout
 * manager and refresh and paging callbacks. It then asks the presenter to load the list. The
 * presenter answers through loadListMediaFinished or loadListMediaFailed. Refresh, paging, item
 * clicks, the help button and the failure path have empty bodies.
 */
package org.syrevio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import org.syrevio.R;
import org.syrevio.app.view_interface.RecyclerInterface;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.presenter.ListMediaPresenter;
import org.syrevio.view.adapter.ListMediaAdapter;

public class ListMediaFragment extends BaseFragment<ListMediaPresenter> implements RecyclerInterface, ListMediaPresenter.View {

    @BindView(R.id.rv_layout)
    RecyclerView rvLayout;

    private RecyclerInterface.RecyclerViewUseCase recyclerViewUseCase;

    public static ListMediaFragment getInstance() {
        return new ListMediaFragment();
    }

    @Override
    protected ListMediaPresenter setupPresenter(Context context) {
        // The presenter gets this fragment as its view before it is returned, so the result of
        // loadListMedia comes back to loadListMediaFinished here.
        ListMediaPresenter presenter = new ListMediaPresenter(context);
        presenter.setView(this);
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_media_fragment;
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The use case is built and kept in a field before the load request is sent.
        recyclerViewUseCase = new RecyclerViewUseCase(this);
        getPresenter().loadListMedia();
    }

    @Override
    public void doRefresh() {
    }

    @Override
    public void loadMore(int page) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvLayout;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no swipe-to-refresh layout, so whoever calls this getter receives null.
        return null;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        // Each call builds a new four-column GridLayoutManager. Because GridLayoutManager extends
        // LinearLayoutManager, it fits the declared return type.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    public boolean isToolbarCollapse() {
        return true;
    }

    @OnClick(R.id.btnHowToUse)
    public void howToUse() {

    }

    @Override
    public void loadListMediaFinished(ArrayList<InstMediaEntity> listMedia) {
        // Each result installs a new adapter that replaces any earlier one. The item-click
        // callback does nothing.
        ListMediaAdapter adapter = new ListMediaAdapter(listMedia, new ListMediaAdapter.InstMediaItemClicked() {
            @Override
            public void instMediaWidgetClicked(ArrayList<InstMediaEntity> data, int position) {

            }
        });
        rvLayout.setAdapter(adapter);
        // An empty list hides the grid with GONE, so it takes no layout space, and no empty-state
        // view is shown. For example, 0 items gives GONE and 3 items gives VISIBLE.
        if (listMedia.size() == 0) {
            rvLayout.setVisibility(View.GONE);
        } else {
            rvLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadListMediaFailed() {

    }
}
