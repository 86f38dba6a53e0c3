/*
 * Keeps a presenter's attached view and its running Rx subscriptions. Subclasses register each
 * request with addDisposable and check isViewAttached before calling the view. The screen calls
 * detachView, then release, when it is destroyed.
 */
package com.dj.basemodule.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the running requests of a presenter.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;
    /**
     * clear() disposes every added subscription but keeps the container usable, so requests added
     * after release still run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void release() {
        disposables.clear();
    }

    protected boolean isViewAttached() {
        return mView != null;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
