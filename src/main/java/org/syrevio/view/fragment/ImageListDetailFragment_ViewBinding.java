/*
 * Connects ImageListDetailFragment to its layout: it looks up the pager and tab strip by id into
 * the fragment's fields and routes clicks on the share button to btnShare. unbind releases those
 * references, detaches the click listener, and may run only once per binding.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.syrevio.R;

public class ImageListDetailFragment_ViewBinding implements Unbinder {
  private ImageListDetailFragment target;

  /**
   * The share button view, kept so unbind can remove its listener.
   */
  private View view2131165235;

  @UiThread
  public ImageListDetailFragment_ViewBinding(final ImageListDetailFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, and the quoted field name appears in
    // the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'btnShare'");
    view2131165235 = view;
    // The debouncing listener drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListDetailFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    view2131165235.setOnClickListener(null);
    view2131165235 = null;
  }
}
