/*
 * Keeps the current user's data. Each resume asks the presenter for it, success stores it in
 * userEntity, and a failed load or a successful logout sets it back to null. A failed logout
 * changes nothing.
 */
package org.syrevio.view.fragment;

import org.syrevio.app.utils.LogUtils;
import org.syrevio.data.model.entity.UserDataEntity;
import org.syrevio.presenter.BaseUserPresenter;

public abstract class BaseUserFragment<T extends BaseUserPresenter> extends BaseFragment<T> implements BaseUserPresenter.View {
    private final String Tag = BaseUserFragment.class.getSimpleName();

    protected UserDataEntity userEntity;


    @Override
    public void onResume() {
        super.onResume();
        // Unlike BaseFragment, this line does not check the presenter for null, so subclasses must
        // return a presenter from setupPresenter.
        getPresenter().getUserData();
    }

    @Override
    public void getUserDataSuccess(UserDataEntity userEntity) {
        this.userEntity = userEntity;
    }

    @Override
    public void getUserDataFailed(String message) {
        this.userEntity = null;
        // The failure message goes only to the log.
        LogUtils.logE(Tag, message);
    }

    @Override
    public void logoutSuccess() {
        this.userEntity = null;
    }

    @Override
    public void logoutFailed(String message) {
    }
}
