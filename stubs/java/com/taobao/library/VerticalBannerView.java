// Stand-in for the VerticalBannerView library's view (the library is not served): shows its adapter's
// items one at a time and, while started, turns to the next item every 3 seconds.
package com.taobao.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalBannerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter adapter;
    private View itemView;
    private int position;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % adapter.getCount();
            showItem();
            handler.postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    private void showItem() {
        adapter.setItem(itemView, adapter.getItem(position));
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        itemView = adapter.getView(this);
        addView(itemView);
        if (adapter.getCount() > 0) {
            showItem();
        }
    }

    /**
     * Starts turning the items (when there are two or more).
     */
    public void start() {
        if (started || adapter == null || adapter.getCount() < 2) {
            return;
        }
        started = true;
        handler.postDelayed(turn, INTERVAL);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
