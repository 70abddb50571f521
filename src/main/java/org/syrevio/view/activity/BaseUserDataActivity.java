/*
 * Holds the current user record for subclasses. Each onResume asks the subclass to load user data,
 * and the presenter callbacks store the record on success and clear it on failure or logout.
 */
package org.syrevio.view.activity;

import org.syrevio.data.model.entity.UserDataEntity;
import org.syrevio.presenter.BaseUserPresenter;

public abstract class BaseUserDataActivity extends BaseActivity implements BaseUserPresenter.View {
    protected UserDataEntity userEntity;

    @Override
    public void onResume() {
        super.onResume();

        loadPrimaryUserData();
    }

    abstract void loadPrimaryUserData();

    @Override
    public void getUserDataSuccess(UserDataEntity userEntity) {
        this.userEntity = userEntity;
    }

    @Override
    public void getUserDataFailed(String message) {
        this.userEntity = null;
    }

    @Override
    public void logoutSuccess() {
        this.userEntity = null;
    }

    /**
     * A failed logout leaves userEntity as it was.
     */
    @Override
    public void logoutFailed(String message) {
    }
}
