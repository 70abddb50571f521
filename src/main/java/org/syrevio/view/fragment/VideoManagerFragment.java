/*
 * Shows video media items in a three-column grid, with an empty-state view. Once the activity is
 * created, it hands itself to a RecyclerViewUseCase as its RecyclerInterface and asks the
 * presenter for the videos. The presenter returns them through getListVideo, which installs an
 * adapter and switches between the grid and the noData view. Tapping an item asks the host
 * activity to open a detail screen. Refresh and paging have empty bodies.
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

import java.util.ArrayList;

import org.syrevio.R;
import org.syrevio.app.view_interface.RecyclerInterface;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.presenter.VideoManagerPresenter;
import org.syrevio.view.activity.InstMainActivity;
import org.syrevio.view.adapter.ListMediaAdapter;

public class VideoManagerFragment extends BaseFragment<VideoManagerPresenter> implements VideoManagerPresenter.View, RecyclerInterface {
    @BindView(R.id.rv_layout)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    View noData;

    public static VideoManagerFragment getInstance() {
        return new VideoManagerFragment();
    }

    @Override
    protected VideoManagerPresenter setupPresenter(Context context) {
        // The presenter gets this fragment as its view before it is returned, so getVideoInst
        // results reach getListVideo.
        VideoManagerPresenter presenter = new VideoManagerPresenter(context);
        presenter.setView(this);
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.video_manager_fragment;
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
        // The use case is not stored. Its constructor receives this fragment as the
        // RecyclerInterface.
        new RecyclerViewUseCase(this);
        getPresenter().getVideoInst();
    }

    @Override
    public void doRefresh() {

    }

    @Override
    public void loadMore(int page) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        // Each call builds a new three-column grid manager.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    public void getListVideo(ArrayList<InstMediaEntity> listInstMedia) {
        ListMediaAdapter adapter = new ListMediaAdapter(listInstMedia, new ListMediaAdapter.InstMediaItemClicked() {
            @Override
            public void instMediaWidgetClicked(ArrayList<InstMediaEntity> data, int position) {
                // A click is acted on only when the host is an InstMainActivity. When the host is
                // some other activity or getActivity() returns null, instanceof is false and the
                // tap is ignored. The detail screen gets the whole list and the tapped index.
                if (getActivity() instanceof InstMainActivity) {
                    ((InstMainActivity) getActivity()).moveToImageDetail(data, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Both views are set on every call, so the state from an earlier result does not linger.
        // With 0 items, noData is shown and the grid is GONE. With 5 items, it is the reverse.
        if (listInstMedia.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }
}
