/*
 * Fills ImageManagerFragment's recyclerView and noData fields from its layout by id and clears
 * them again on unbind, which throws if called a second time.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.syrevio.R;

public class ImageManagerFragment_ViewBinding implements Unbinder {
  private ImageManagerFragment target;

  @UiThread
  public ImageManagerFragment_ViewBinding(ImageManagerFragment target, View source) {
    this.target = target;

    // The lookup throws if a view is missing, or if the rv_layout view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
  }
}
