package com.dj.basemodule.base;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();

    /**
     * Cancels the requests still running.
     */
    void release();
}
