/*
 * Base for screens that inflate a layout, bind views with ButterKnife and forward lifecycle events
 * to a presenter, which may be absent. onAttach reads the bundle and then builds the presenter,
 * onCreateView inflates and binds, and onActivityCreated runs onInitView to find the shared
 * loading, no-connection and no-data views and wire the back button. onDestroy dismisses the
 * dialog, unbinds the views and terminates the presenter. The lifecycle methods here check the
 * presenter for null before each call, so subclasses may return null from setupPresenter.
 */
package org.syrevio.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.syrevio.R;
import org.syrevio.app.rx_java.RxBus;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.presenter.BasePresenter;
import org.syrevio.view.activity.BaseActivity;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BasePresenter.View {
    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    protected Context context;
    private T presenter;
    protected ProgressBar pb_loading;
    protected View l_no_connection, l_no_data;
    private ProgressDialog pg_dialog;
    /**
     * True from onPause until the next onResume, so subclasses can tell whether the screen is in
     * front.
     */
    protected boolean paused;

    public T getPresenter() {
        return presenter;
    }

    private void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned view itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() here is the root inflated in onCreateView, so onInitView always gets the bound
        // layout.
        onInitView(getView());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Bundle parameters are read before setupPresenter runs, so a subclass can use them to
        // build its presenter.
        initParameterFromBundle();
        setPresenter(setupPresenter(context));
    }

    public void setTitle(String title) {
        TextView textView = getView().findViewById(R.id.title);
        if (textView != null)
            textView.setText(title);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, context() returns null until the next attach.
        context = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed before the views are unbound and the presenter is
        // terminated.
        hideDialogLoading();
        unbinder.unbind();
        if (presenter != null) {
            presenter.terminate();
        }
    }

    protected void onInitView(View viewGroup) {
        // Any of these may be null when a layout lacks the id, so subclasses should check before
        // use.
        pb_loading = viewGroup.findViewById(R.id.pb_loading);
        l_no_connection = viewGroup.findViewById(R.id.l_no_connection);
        l_no_data = viewGroup.findViewById(R.id.l_no_data);
        View btnBack = viewGroup.findViewById(R.id.btn_back);
        if (btnBack != null)
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button pops a fragment only when the host is a BaseActivity.
                    // Otherwise the tap does nothing.
                    if (getActivity() instanceof BaseActivity)
                        ((BaseActivity) getActivity()).popFragment();
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs at every pause, so an RxBus registration tied to this fragment has to be made again
        // when the fragment resumes.
        RxBus.unregister(this);
        AndroidUtils.hideKeyboard(getActivity());
        paused = true;
        if (presenter != null) {
            presenter.onPaused();
        }
    }

    @Override
    public Context context() {
        return context;
    }

    @Override
    public void showDialogLoading(String message) {
        // A null message falls back to the R.string.waiting text.
        if (message == null)
            message = getString(R.string.waiting);
        // The dialog is built once, and each call sets its message.
        if (pg_dialog == null) {
            pg_dialog = new ProgressDialog(getContext());
            pg_dialog.setCancelable(false);
        }
        pg_dialog.setMessage(message);
        pg_dialog.show();
    }

    @Override
    public void hideDialogLoading() {
        if (pg_dialog != null)
            pg_dialog.dismiss();
    }

    /**
     * Does nothing when there is no view yet, no title view, or a null title.
     */
    protected void setTitleFragment(String title) {
        View viewRoot = getView();
        if (viewRoot != null) {
            TextView tv_title = viewRoot.findViewById(R.id.title);
            if (tv_title != null && title != null)
                tv_title.setText(title);
        }
    }

    protected abstract int getLayoutResource();

    /**
     * May return null. The presenter calls in this class check for null first.
     */
    protected abstract T setupPresenter(Context context);

    /**
     * Called from onAttach before setupPresenter.
     */
    protected abstract void initParameterFromBundle();
}
