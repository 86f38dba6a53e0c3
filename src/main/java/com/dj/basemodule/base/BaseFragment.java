package com.dj.basemodule.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import unnamed.ToastUtil;

/**
 * Base of the fragments: the double-tap guard. Fragments attach, detach and release their
 * presenters themselves.
 */
public class BaseFragment extends Fragment {

    private long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.getInstance().init(getActivity().getApplicationContext());
    }

    /**
     * False for a tap that comes within 500 ms of the last accepted one.
     */
    public boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
