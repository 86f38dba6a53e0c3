/*
 * WebView with JavaScript and DOM storage turned on at construction. Its only constructor takes an
 * AttributeSet, as layout inflation supplies.
 */
package in.mc.recruit.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 加载 H5 页面的 WebView（开启 JavaScript 与本地存储）
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
