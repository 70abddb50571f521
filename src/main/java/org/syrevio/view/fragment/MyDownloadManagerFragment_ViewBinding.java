/*
 * Fills the pager and tab strip fields of a MyDownloadManagerFragment from a root view and clears
 * them on unbind. No click handlers are involved. Both lookups are required and type-checked, so a
 * layout missing either id fails at bind time. A second unbind throws.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.syrevio.R;

public class MyDownloadManagerFragment_ViewBinding implements Unbinder {
  private MyDownloadManagerFragment target;

  @UiThread
  public MyDownloadManagerFragment_ViewBinding(MyDownloadManagerFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'viewPager'", ViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.viewPager = null;
    target.smartTabLayout = null;
  }
}
