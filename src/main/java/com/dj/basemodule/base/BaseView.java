package com.dj.basemodule.base;

/**
 * What every contract view has. Each screen creates and attaches its presenters in
 * initPresenters(), and detaches and releases them itself when it is destroyed.
 */
public interface BaseView {

    void initPresenters();

    void detachPresenters();

    void releasePresenters();

    void showLoading();

    void hideLoading();
}
