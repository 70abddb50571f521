/*
 * Connects InstMainFragment to its layout: it looks up the preview list, switch, open-Instagram
 * card and preview wrapper by id into the fragment's fields. It also wires clicks on four buttons
 * to the fragment's handlers. unbind clears every field and click listener it set, and throws if
 * called after the first time.
 */
package org.syrevio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.polyak.iconswitch.IconSwitch;

import org.syrevio.R;

public class InstMainFragment_ViewBinding implements Unbinder {
  private InstMainFragment target;

  /**
   * Each of these four fields keeps one clicked view so unbind can remove its listener:
   * open-Instagram, how-to-use, ask and my-downloads, in that order.
   */
  private View view2131165227;

  private View view2131165223;

  private View view2131165220;

  private View view2131165224;

  @UiThread
  public InstMainFragment_ViewBinding(final InstMainFragment target, View source) {
    this.target = target;

    View view;
    target.rv_media_preview = Utils.findRequiredViewAsType(source, R.id.inst_media_preview, "field 'rv_media_preview'", RecyclerView.class);
    target.iconSwitch = Utils.findRequiredViewAsType(source, R.id.icon_switch, "field 'iconSwitch'", IconSwitch.class);
    // This card is both a bound field and a click target, so the view is found once, cast for the
    // field, and also given the listener.
    view = Utils.findRequiredView(source, R.id.btnOpenInstagram, "field 'btnOpenInstagram' and method 'openInstagram'");
    target.btnOpenInstagram = Utils.castView(view, R.id.btnOpenInstagram, "field 'btnOpenInstagram'", CardView.class);
    view2131165227 = view;
    // The debouncing listener drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInstagram();
      }
    });
    target.layoutMediaPreview = Utils.findRequiredView(source, R.id.layout_media_preview, "field 'layoutMediaPreview'");
    view = Utils.findRequiredView(source, R.id.btnHowToUse, "method 'howToUse'");
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howToUse();
      }
    });
    // The how-to-use and ask buttons both call howToUse, each through its own listener.
    view = Utils.findRequiredView(source, R.id.btnAsk, "method 'howToUse'");
    view2131165220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howToUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyDownload, "method 'onMyDownload'");
    view2131165224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_media_preview = null;
    target.iconSwitch = null;
    target.btnOpenInstagram = null;
    target.layoutMediaPreview = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view2131165227.setOnClickListener(null);
    view2131165227 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165220.setOnClickListener(null);
    view2131165220 = null;
    view2131165224.setOnClickListener(null);
    view2131165224 = null;
  }
}
