/*
 * Gives any presenter whose view implements the nested View two session operations: reading the
 * stored primary user, and logging out by clearing that user. Both run their
 * SharedPreferencesUtils work on the io scheduler and deliver results on the Android main thread.
 * Each subscription is handed to addDisposableObserver so the base presenter keeps it.
 */
package org.syrevio.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.syrevio.R;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.UserDataEntity;

public class BaseUserPresenter<T extends BaseUserPresenter.View> extends BasePresenter<T> {
    public BaseUserPresenter(Context context) {
        super(context);
    }

    public void getUserData(){
        // A null entity means no user is stored and is reported as not logged in. A stream error
        // gets the generic unknown-error message instead.
        Disposable disposable = SharedPreferencesUtils.getPrimaryUser(context).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(userDataEntity -> {
                    if (userDataEntity == null){
                        getView().getUserDataFailed(context.getString(R.string.error_not_yet_login));
                    }else {
                        getView().getUserDataSuccess(userDataEntity);
                    }
                },
                throwable -> {
                    getView().getUserDataFailed(context.getString(R.string.error_unknow));
                });
        addDisposableObserver(disposable);
    }

    public void logOut(){
        getView().showDialogLoading(context.getString(R.string.waiting_logout));
        // Passing null as the primary user is what logs out. The loading dialog is hidden on both
        // success and error before the result callback, so it does not stay open either way.
        Disposable disposable = SharedPreferencesUtils.setPrimaryUser(context, null)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(() -> {
                            getView().hideDialogLoading();
                            getView().logoutSuccess();
                },
                throwable -> {
                    getView().hideDialogLoading();
                    getView().logoutFailed(context.getString(R.string.error_unknow));
                });

        addDisposableObserver(disposable);
    }

    public interface View extends BasePresenter.View{
        void getUserDataSuccess(UserDataEntity userData);
        void getUserDataFailed(String msg);
        void logoutSuccess();
        void logoutFailed(String msg);
    }
}
