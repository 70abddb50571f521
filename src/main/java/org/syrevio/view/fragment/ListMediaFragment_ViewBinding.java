/*
 * Connects a ListMediaFragment to its layout. It assigns rvLayout and wires the help button to
 * howToUse. unbind later clears both, so the fragment no longer points at the views. A second
 * unbind throws.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.syrevio.R;

public class ListMediaFragment_ViewBinding implements Unbinder {
  private ListMediaFragment target;

  private View view2131165223;

  @UiThread
  public ListMediaFragment_ViewBinding(final ListMediaFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view is not a RecyclerView. The quoted text
    // names the field in that error.
    target.rvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'rvLayout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnHowToUse, "method 'howToUse'");
    // The button is kept so unbind can detach its listener.
    view2131165223 = view;
    // The debouncing listener ignores a rapid second click, so howToUse runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howToUse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMediaFragment target = this.target;
    // The target is nulled right after this check, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLayout = null;

    view2131165223.setOnClickListener(null);
    view2131165223 = null;
  }
}
