/*
 * Adds a drawer toggle to user fragments. If the layout has btn_drawer, tapping it toggles the
 * drawer of the hosting BaseDrawerActivity, and the tap does nothing under any other host.
 */
package org.syrevio.view.fragment;

import android.view.View;

import org.syrevio.R;
import org.syrevio.presenter.BaseUserPresenter;
import org.syrevio.view.activity.BaseDrawerActivity;

public abstract class BaseDrawerFragment<T extends BaseUserPresenter> extends BaseUserFragment<T> {

    @Override
    protected void onInitView(View viewGroup) {
        super.onInitView(viewGroup);
        View btn_drawer = viewGroup.findViewById(R.id.btn_drawer);
        if (btn_drawer != null)
            btn_drawer.setOnClickListener(v -> {
                if (getContext() instanceof BaseDrawerActivity)
                    ((BaseDrawerActivity) getContext()).toggleDrawerLayout();
            });
    }
}
