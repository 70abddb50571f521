/*
 * Wires the views of InstDialogConfirmDownloadActivity for ButterKnife. The constructor finds the
 * content text view and the two buttons in the source view, then attaches click listeners that
 * call btnDownload and btnCancel. unbind clears all of it again.
 */
package org.syrevio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.syrevio.R;

public class InstDialogConfirmDownloadActivity_ViewBinding implements Unbinder {
  private InstDialogConfirmDownloadActivity target;

  private View view2131165222;
  private View view2131165221;

  @UiThread
  public InstDialogConfirmDownloadActivity_ViewBinding(InstDialogConfirmDownloadActivity target) {
    // Binding from the activity alone uses its window decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstDialogConfirmDownloadActivity_ViewBinding(final InstDialogConfirmDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDownload, "method 'btnDownload'");
    // The field view2131165222 keeps the download button so unbind can remove its listener.
    view2131165222 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap starts at
    // most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
    view2131165221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstDialogConfirmDownloadActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view2131165222.setOnClickListener(null);
    view2131165222 = null;
    view2131165221.setOnClickListener(null);
    view2131165221 = null;
  }
}
