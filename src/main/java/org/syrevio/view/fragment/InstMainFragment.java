/*
 * Main screen: a switch turns a service on or off through the presenter, a horizontal strip
 * previews media entries, and buttons send the user to other screens through InstMainActivity. On
 * every resume, it subscribes to preview-click events on RxBus and brings the switch, its colours
 * and the service into line with the status the presenter reports. It then asks the presenter for
 * the media list, which comes back through listInstMedia. The switch's own position also decides
 * whether the open-Instagram button works.
 */
package org.syrevio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;

import org.syrevio.R;
import org.syrevio.app.Constants.InstFastServiceStatus;
import org.syrevio.app.rx_java.RxBus;
import org.syrevio.app.view_interface.RecyclerInterface;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.presenter.InstMainPresenter;
import org.syrevio.view.activity.InstMainActivity;
import org.syrevio.view.adapter.ListMediaPreviewAdapter;

public class InstMainFragment extends BaseFragment<InstMainPresenter> implements InstMainPresenter.View, RecyclerInterface {
    /**
     * The horizontal preview strip, which is also the recycler returned by getRecyclerView.
     */
    @BindView(R.id.inst_media_preview)
    RecyclerView rv_media_preview;

    @BindView(R.id.icon_switch)
    IconSwitch iconSwitch;

    /**
     * Card whose background colour follows the switch: primary when on, grey when off.
     */
    @BindView(R.id.btnOpenInstagram)
    CardView btnOpenInstagram;

    /**
     * Wrapper around the preview strip, hidden in onActivityCreated and shown once a non-empty
     * list arrives.
     */
    @BindView(R.id.layout_media_preview)
    View layoutMediaPreview;

    public static InstMainFragment getInstance() {
        return new InstMainFragment();
    }

    /**
     * Implement this abstract method for view's presenter initiation
     *
     * @param context
     */

    @Override
    protected InstMainPresenter setupPresenter(Context context) {
        InstMainPresenter presenter = new InstMainPresenter(context);
        presenter.setView(this);
        return presenter;
    }

    /**
     * Implement this abstract method for view's layout initiation
     */

    @Override
    protected int getLayoutResource() {
        return R.layout.main_inst_download_fragment;
    }

    /**
     * Implement this abstract method for view's param initiation
     */

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    public void listInstMedia(ArrayList<InstMediaEntity> listInst) {
        // The wrapper is shown here but never hidden, so within this view a later empty list does
        // not hide it again.
        if (listInst.size() > 0) {
            layoutMediaPreview.setVisibility(View.VISIBLE);
        }
        // An empty list still gets a new adapter, so the strip is cleared.
        rv_media_preview.setAdapter(new ListMediaPreviewAdapter(listInst));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes on each resume, with tag 0 and this fragment as the subscriber.
        receiveEvent();

        // Only Active counts as on. Switch position, colours and service state are set to
        // match on every resume, and the media list is reloaded afterwards.
        int fastActive = getPresenter().getFastServiceStatus();
        if (fastActive == InstFastServiceStatus.Active) {
            iconSwitch.setChecked(IconSwitch.Checked.RIGHT);
            iconSwitch.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // The service is set here even when the switch already showed that side, so the
            // service follows the presenter's stored status rather than the last tap.
            getPresenter().toggleInstService(true);
            btnOpenInstagram.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            iconSwitch.setChecked(IconSwitch.Checked.LEFT);
            iconSwitch.setBackgroundColor(getResources().getColor(R.color.black_54_percent));
            getPresenter().toggleInstService(false);
            btnOpenInstagram.setCardBackgroundColor(getResources().getColor(R.color.black_54_percent));
        }

        getPresenter().loadListMedia();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new RecyclerViewUseCase(this);

        // The preview stays hidden until listInstMedia receives at least one entry.
        layoutMediaPreview.setVisibility(View.GONE);

        iconSwitch.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                // LEFT means off and RIGHT means on; each side sets the card and switch colours,
                // toggles the service, and shows a toast.
                if (current == IconSwitch.Checked.LEFT) {
                    btnOpenInstagram.setCardBackgroundColor(getResources().getColor(R.color.black_54_percent));
                    getPresenter().toggleInstService(false);
                    iconSwitch.setBackgroundColor(getResources().getColor(R.color.black_54_percent));
                    Toast.makeText(getContext(), "InstDownload Service is OFF", Toast.LENGTH_SHORT).show();
                } else {
                    btnOpenInstagram.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    iconSwitch.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    getPresenter().toggleInstService(true);
                    Toast.makeText(getContext(), "InstDownload Service is ON", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void doRefresh() {

    }

    @Override
    public boolean isToolbarCollapse() {
        return true;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rv_media_preview;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public LinearLayoutManager getRvLayoutManager() {
        // Horizontal orientation makes the previews scroll sideways in a single row; a new manager
        // is built on each call.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    @Override
    public void loadMore(int page) {

    }

    @OnClick({R.id.btnHowToUse, R.id.btnAsk})
    public void howToUse() {
        // Both help buttons share this handler, and outside InstMainActivity it does nothing.
        if (getActivity() instanceof InstMainActivity) {
            ((InstMainActivity) getActivity()).moveToHowToUse();
        }
    }

    @OnClick(R.id.btnOpenInstagram)
    public void openInstagram() {
        // The switch position, not the presenter's status, decides whether Instagram may open.
        if (iconSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
            if (getActivity() instanceof InstMainActivity) {
                ((InstMainActivity) getActivity()).showInstagramApp();
            }
        } else {
            Toast.makeText(getContext(), "Please turn ON InstDownload Service", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnMyDownload)
    public void onMyDownload() {
        if (getActivity() instanceof InstMainActivity) {
            ((InstMainActivity) getActivity()).moveToMyDownloads();
        }
    }

    private void receiveEvent() {
        // Every event on tag 0 is cast to MediaPreviewClickEventObject. A null event is ignored;
        // otherwise the tap opens the detail screen with the preview list and the tapped position.
        RxBus.subscribe(0, this, object -> {
            ListMediaPreviewAdapter.MediaPreviewClickEventObject media = (ListMediaPreviewAdapter.MediaPreviewClickEventObject) object;
            if (media != null && getActivity() instanceof InstMainActivity) {
                // open image detail
                ((InstMainActivity) getActivity()).moveToImageDetail(media.listData, media.position);
            }
        });
    }
}
