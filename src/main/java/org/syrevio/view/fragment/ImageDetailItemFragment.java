/*
 * Shows one media entry as a page: an image, a video player or an ad banner, chosen by the entry's
 * type. It can also hand the entry's file to the system share sheet. getInstance stores the entry
 * in the arguments under "data", and initParameterFromBundle reads it back into entity.
 * onActivityCreated and share both dereference entity, so it must be set before either runs. The
 * fragment registers itself as the video player's callback, but every player callback it
 * implements is empty.
 */
package org.syrevio.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import java.io.File;

import org.syrevio.R;
import org.syrevio.app.Constants.InstMediaType;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.presenter.BasePresenter;
import org.syrevio.use_case.ImageUseCase;

public class ImageDetailItemFragment extends BaseFragment implements EasyVideoCallback {

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.videoPlayer)
    EasyVideoPlayer videoPlayer;

    @BindView(R.id.mediumBanner)
    View mediumBanner;

    /**
     * Entry shown by this page; it stays null unless initParameterFromBundle finds arguments, and
     * every later method dereferences it.
     */
    private InstMediaEntity entity;

    /**
     * Puts the entry in the fragment arguments, which Android keeps across fragment re-creation,
     * under the same "data" key that initParameterFromBundle reads.
     */
    public static ImageDetailItemFragment getInstance(InstMediaEntity mediaEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mediaEntity);

        ImageDetailItemFragment fragment = new ImageDetailItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Implement this abstract method for view's presenter initiation
     *
     * @param context
     */

    @Override
    protected BasePresenter setupPresenter(Context context) {
        return null;
    }

    /**
     * Implement this abstract method for view's layout initiation
     */

    @Override
    protected int getLayoutResource() {
        return R.layout.image_detail_item;
    }

    /**
     * Implement this abstract method for view's param initiation
     */

    @Override
    protected void initParameterFromBundle() {
        Bundle bundle = getArguments();
        // With no arguments, entity stays null, and onActivityCreated would then fail on getType.
        if (bundle != null) {
            entity = bundle.getParcelable("data");
        }
    }

    public void share() {
        // Ad entries are skipped entirely, so sharing from an ad page does nothing.
        if (entity.getType() != InstMediaType.TypeAds) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // Any exception raised inside this block, whether from building the Uri, setting
            // extras or starting the chooser, is caught and dropped, so the method just returns
            // without a chooser or a message.
            try {
                // The stream is a file Uri built from the entry's toString value, which is the
                // same string onActivityCreated passes to ImageUseCase.loadImage for images.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(entity.toString())));
                // Image entries are sent as PNG and video entries as MP4; any other type leaves
                // the MIME type unset.
                if (entity.getType() == InstMediaType.TypeImage) {
                    shareIntent.setType("image/png");
                } else if (entity.getType() == InstMediaType.TypeVideo) {
                    shareIntent.setType("video/mp4");
                }

                startActivity(Intent.createChooser(shareIntent, "Share to"));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callback is set for every type, including images and ads whose player is hidden.
        // Each branch below sets all the views it touches, so a page never shows an image and a
        // video together. A type outside these three leaves the layout's default visibility.
        videoPlayer.setCallback(this);
        // init image or video
        if (entity.getType() == InstMediaType.TypeImage) {
            // init image here
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageUseCase.loadImage(getContext(), entity.toString(), imageView);
            mediumBanner.setVisibility(View.GONE);

        } else if (entity.getType() == InstMediaType.TypeVideo) {
            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            // Videos stream from getVideoLink, unlike images, which load from the entry's toString
            // value.
            videoPlayer.setSource(Uri.parse(entity.getVideoLink()));
            mediumBanner.setVisibility(View.GONE);
        } else if (entity.getType() == InstMediaType.TypeAds) {
            mediumBanner.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Every player callback below is empty, so start, pause, buffering, errors, completion, retry
     * and submit events are left entirely to the player.
     */
    @Override
    public void onStarted(EasyVideoPlayer player) {
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {
    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {
    }

    @Override
    public void onBuffering(int percent) {
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
    }
}
