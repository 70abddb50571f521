/*
 * Fills the fragment's imageView from the R.id.imageView view of its layout and clears it on
 * unbind. Binding throws when the view is absent or is not an ImageView.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.syrevio.R;

/**
 * Binds the page's image.
 */
public class HowToUseStep2Fragment_ViewBinding implements Unbinder {
  private HowToUseStep2Fragment target;

  @UiThread
  public HowToUseStep2Fragment_ViewBinding(HowToUseStep2Fragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowToUseStep2Fragment target = this.target;
    // Because target is nulled right after this check, calling unbind twice throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
