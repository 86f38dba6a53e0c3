/*
 * Shows one web page in a WebView with JavaScript on, taking the address from the "url" intent
 * extra.
 */
package in.mc.recruit.h5;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dj.basemodule.base.BaseActivity;

import in.mc.recruit.R;

/**
 * H5 页面：加载 extra "url"
 */
public class WebH5Activity extends BaseActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_h5);
        WebView webView = findViewById(R.id.h5WebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
