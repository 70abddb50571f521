/*
 * Gives presenters a context, a view whose type is bound to BasePresenter.View, and one
 * CompositeDisposable that collects their Rx subscriptions. terminate cancels everything added so
 * far.
 */
package org.syrevio.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds the context and the view, and keeps the subscriptions that
 * terminate() disposes of.
 */
public class BasePresenter<T extends BasePresenter.View> {
    protected Context context;
    private T view;
    /**
     * terminate uses clear rather than dispose, so the container stays usable. Subscriptions added
     * after terminate are still kept and can be cleared again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void setView(T view) {
        this.view = view;
    }

    /**
     * Returns null until setView has been called.
     */
    public T getView() {
        return view;
    }

    public void addDisposableObserver(Disposable disposable) {
        disposables.add(disposable);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPaused() {
    }

    public void terminate() {
        disposables.clear();
    }

    public interface View {
        Context context();

        void showDialogLoading(String content);

        void hideDialogLoading();
    }
}
