/*
 * Assigns the recycler view and empty-state view of a VideoManagerFragment from a root view, and
 * nulls them on unbind. noData is looked up as a plain View with no type check, while recyclerView
 * must be a RecyclerView. A second unbind throws.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.syrevio.R;

public class VideoManagerFragment_ViewBinding implements Unbinder {
  private VideoManagerFragment target;

  @UiThread
  public VideoManagerFragment_ViewBinding(VideoManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
  }
}
