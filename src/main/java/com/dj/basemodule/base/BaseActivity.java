package com.dj.basemodule.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import in.mc.recruit.R;
import unnamed.DialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Base of the screens: a title bar (back, title, right button) over the screen's layout, a bottom
 * container, a loading dialog and a status overlay (loading / empty / no network / error).
 * The window has no action bar; the bar of base_activity_layout takes its place.
 * Screens attach, detach and release their presenters themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 100;

    private FrameLayout contentLayout;
    private FrameLayout bottomLayout;
    private View backView;
    private TextView titleView;
    private TextView rightView;
    private View statusView;
    private Dialog loadingDialog;
    private OnReloadListener reloadListener;
    private PermissionCallback permissionCallback;
    private long lastClickTime;

    public interface OnReloadListener {
        void onReload(int reloadFlag);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ToastUtil.getInstance().init(getApplicationContext());
        super.setContentView(R.layout.base_activity_layout);
        contentLayout = findViewById(R.id.base_content);
        bottomLayout = findViewById(R.id.base_bottom_layout);
        backView = findViewById(R.id.base_back);
        titleView = findViewById(R.id.base_title);
        rightView = findViewById(R.id.base_right);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        onInitView(savedInstanceState);
        initToolbar();
        initWithContext(this);
        initData();
        initListener();
    }

    /**
     * The screen sets its layout here.
     */
    public void onInitView(Bundle savedInstanceState) {
    }

    public String getPageTitle() {
        return "";
    }

    public void initWithContext(Context context) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Puts the screen's layout into the content frame under the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    /**
     * Shows the page title in the title bar.
     */
    public void initToolbar() {
        titleView.setText(getPageTitle());
    }

    public void setStatusBarTextColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public View getBackView() {
        return backView;
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * Sets the text (and the icon left of it when iconRes is not 0) and the click of the right
     * button. Its visibility is left as the screen set it.
     */
    public void setRightButton(int iconRes, String text, View.OnClickListener listener) {
        rightView.setText(text);
        rightView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        rightView.setOnClickListener(listener);
    }

    public void setInviteButtonState(int colorRes, boolean enabled) {
        rightView.setTextColor(ContextCompat.getColor(this, colorRes));
        rightView.setEnabled(enabled);
    }

    public void setBottomLayoutVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Lays the status view over the content: 1 loading, 2 empty, 3 no network, 4 error.
     * msg and res replace the default text and image when given. In states 3 and 4 a tap calls
     * the reload listener with the state.
     */
    public void showLoadStatus(final int state, String msg, int res) {
        if (statusView == null) {
            statusView = LayoutInflater.from(this).inflate(R.layout.base_status_layout, contentLayout, false);
            contentLayout.addView(statusView);
        }
        int image;
        String text;
        if (state == 1) {
            image = R.drawable.icon_loading;
            text = "加载中...";
        } else if (state == 2) {
            image = R.mipmap.icon_jobpoint_empty;
            text = "暂无数据";
        } else if (state == 3) {
            image = R.mipmap.icon_no_network;
            text = "网络连接失败，点击重试";
        } else {
            image = R.mipmap.icon_loading_failed;
            text = "加载失败，点击重试";
        }
        ((ImageView) statusView.findViewById(R.id.base_status_image)).setImageResource(res != 0 ? res : image);
        ((TextView) statusView.findViewById(R.id.base_status_text)).setText(StringUtils.isEmpty(msg) ? text : msg);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((state == 3 || state == 4) && reloadListener != null) {
                    reloadListener.onReload(state);
                }
            }
        });
    }

    /**
     * Removes the status view.
     */
    public void showContent() {
        if (statusView != null) {
            contentLayout.removeView(statusView);
            statusView = null;
        }
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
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

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = callback;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        callback.onGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }
}
