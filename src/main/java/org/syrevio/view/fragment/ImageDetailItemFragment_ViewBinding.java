/*
 * Fills an ImageDetailItemFragment's imageView, videoPlayer and mediumBanner from its layout,
 * clears them on unbind, and attaches no click handlers. The banner is bound as a plain View and
 * accepts any view type at its id. The other two must be an ImageView and an EasyVideoPlayer, or
 * binding throws.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import org.syrevio.R;

/**
 * Binds the image, the video player and the banner; the fragment shows one of them.
 */
public class ImageDetailItemFragment_ViewBinding implements Unbinder {
  private ImageDetailItemFragment target;

  @UiThread
  public ImageDetailItemFragment_ViewBinding(ImageDetailItemFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", EasyVideoPlayer.class);
    target.mediumBanner = Utils.findRequiredView(source, R.id.mediumBanner, "field 'mediumBanner'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target right after the check makes a repeated unbind fail there.
    this.target = null;

    target.imageView = null;
    target.videoPlayer = null;
    target.mediumBanner = null;
  }
}
