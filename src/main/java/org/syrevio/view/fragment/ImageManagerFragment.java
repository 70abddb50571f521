/*
 * Grid screen that lists media entries in three columns and shows a placeholder when there are
 * none. The presenter is built with this fragment as its view. onActivityCreated sets up the list
 * helper and asks the presenter for the media, which arrives in getListImage. Tapping an item
 * hands the whole list and the tapped position to InstMainActivity to open the detail screen.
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
import org.syrevio.presenter.ImageManagerPresenter;
import org.syrevio.view.activity.InstMainActivity;
import org.syrevio.view.adapter.ListMediaAdapter;

public class ImageManagerFragment extends BaseFragment<ImageManagerPresenter> implements ImageManagerPresenter.View, RecyclerInterface {
    @BindView(R.id.rv_layout)
    RecyclerView recyclerView;

    @BindView(R.id.noData)
    View noData;

    public static ImageManagerFragment getInstance() {
        return new ImageManagerFragment();
    }


    /**
     * Implement this abstract method for view's presenter initiation
     *
     * @param context
     */

    @Override
    protected ImageManagerPresenter setupPresenter(Context context) {
        // The presenter gets this fragment as its view so it can deliver results to getListImage.
        ImageManagerPresenter presenter = new ImageManagerPresenter(context);
        presenter.setView(this);
        return presenter;
    }

    /**
     * Implement this abstract method for view's layout initiation
     */

    @Override
    protected int getLayoutResource() {
        return R.layout.image_manager_fragment;
    }

    /**
     * Implement this abstract method for view's param initiation
     */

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
        // RecyclerViewUseCase is given this fragment as its RecyclerInterface, and the object
        // itself is not kept. The media request comes afterwards, so the recycler is set up before
        // any results arrive.
        new RecyclerViewUseCase(this);
        getPresenter().getImageInst();
    }

    @Override
    public void getListImage(ArrayList<InstMediaEntity> listInstMedia) {
        // A fresh adapter replaces any earlier one on every delivery.
        ListMediaAdapter adapter = new ListMediaAdapter(listInstMedia, new ListMediaAdapter.InstMediaItemClicked() {
            @Override
            public void instMediaWidgetClicked(ArrayList<InstMediaEntity> data, int position) {
                // Navigation happens only when the host is InstMainActivity; under any other
                // activity, taps do nothing.
                if (getActivity() instanceof InstMainActivity) {
                    ((InstMainActivity) getActivity()).moveToImageDetail(data, position);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // An empty list swaps the grid for the noData view, and a later non-empty list swaps them
        // back.
        if (listInstMedia.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void doRefresh() {

    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No pull-to-refresh view is provided, and doRefresh and loadMore are empty.
        return null;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        // A new three-column grid manager is returned on each call; GridLayoutManager extends
        // LinearLayoutManager, so it fits the return type.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public void loadMore(int page) {

    }
}
