/*
 * Connects a HowToUseFragment's fields to views in its layout and routes clicks on the two buttons
 * to onNext and onOk. unbind undoes all of it, and after that the binding cannot be reused. Each
 * lookup throws if the id is missing or the view has the wrong type, so a layout mismatch shows up
 * at bind time.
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

/**
 * Binds the tab strip, the pager and both buttons, which are also click targets.
 */
public class HowToUseFragment_ViewBinding implements Unbinder {
  private HowToUseFragment target;

  /**
   * Keeps the btnNext view, so unbind can remove its listener after the fragment's field has been
   * nulled.
   */
  private View view2131165324;

  /**
   * The same for btnOk.
   */
  private View view2131165325;

  @UiThread
  public HowToUseFragment_ViewBinding(final HowToUseFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
    target.btnNext = view;
    view2131165324 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a double tap calls onNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onOk'");
    target.btnOk = view;
    view2131165325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HowToUseFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.btnNext = null;
    target.btnOk = null;

    // Removing the listeners drops the inner classes' hold on the fragment, so the buttons no
    // longer reference it.
    view2131165324.setOnClickListener(null);
    view2131165324 = null;
    view2131165325.setOnClickListener(null);
    view2131165325 = null;
  }
}
