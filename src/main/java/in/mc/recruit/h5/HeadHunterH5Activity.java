/*
 * Shows a web page in a WebView above a purchase bar for a yearly service, whose price and product
 * code come from the headhunter presenter. Tapping the bar asks the pay presenter to create an
 * order. On success a bottom dialog offers WeChat or Alipay, and the chosen presenter call returns
 * signed data that this screen passes to the matching SDK. The Alipay result comes back from a
 * worker thread through messageHandler, while the WeChat result arrives as an EventBus message in
 * onEvent. Either path reports the order status, sets the cached user's headhunter value to 2 and
 * closes the screen. The chrome client also drives the progress bar, shows or hides the purchase
 * bar by page title, and moves HTML5 video into a full-screen holder.
 */
package in.mc.recruit.h5;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dj.basemodule.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.mc.recruit.R;
import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;
import in.mc.recruit.main.customer.dynamic.HeadhunterModel;
import in.mc.recruit.splash.UserInfoModel;
import in.mc.recruit.weiget.MyWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.PayResult;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtils;
import unnamed.HeadhunterPresenterImpl;
import unnamed.AppConfig2;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HeadhunterContract;
import unnamed.StatusBarUtils;
import unnamed.NetworkUtils;
import unnamed.ChatPresenterImpl;
import unnamed.ChatContract2;

/**
 * Acts as the view for two presenters: one loads the service offer, the other creates orders,
 * fetches payment data and reports payment status back to the server.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal", "SpellCheckingInspection", "SameParameterValue"})
public class HeadHunterH5Activity extends BaseActivity implements HeadhunterContract.HeadhunterView,
        ChatContract2.ChatView {

    @BindView(R.id.webView)
    public MyWebView webView;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    @BindView(R.id.originalprice)
    public TextView originalprice;
    @BindView(R.id.lineView)
    public TextView lineView;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.tvTag)
    public TextView tvTag;
    // Read from resources in onInitView and passed to requestWeChatPay; the SDK registration and
    // the PayReq use a literal app id instead.
    private String appId;
    private HeadhunterContract.Presenter servicePresenter;
    // Set only in onBuySetmealSuccess, and reused later by both payment-status updates, so it
    // stays null until an order has been created.
    private Long orderId;
    // Intent extra; when it is 1 the purchase bar starts hidden whatever the user's state.
    private int type;
    // 2 selects WeChat and 1 selects Alipay. It starts at 2 and goes back to 2 whenever the pay
    // dialog is dismissed or cancelled, so each new dialog opens with WeChat chosen.
    private int payType = 2;
    private IWXAPI wxApi;
    private ChatContract2.ChatPresenter payPresenter;
    private Dialog payDialog;
    private String payParams;
    private String encodedSign;
    private AliPayResultModel aliPayResult;
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private String productCode;
    // One shared match-parent params object, used both for the video view inside the holder and
    // for the holder inside the decor view.
    public static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private String url;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝支付结果
                case 103:
                    //noinspection unchecked
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" takes the success path; any other status, including a
                    // null one, shows the failure toast and leaves the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UserInfoModel userInfo = AppConfig2.userInfo;
                        if (userInfo != null) {
                            // The value 2 is the one initWebView and onReceivedTitle check to keep
                            // the purchase bar hidden.
                            userInfo.setHeadhunter(2);
                        }
                        // Tells the other screens. This screen finishes below, so it stops listening first: its own
                        // WeChat handler must not take its Alipay answer.
                        EventBus.getDefault().unregister(HeadHunterH5Activity.this);
                        EventBus.getDefault().post(new EventMessage("weChatPaySuccess"));
                        // Reports the order as paid with code 1 for this Alipay path, where
                        // onEvent uses 2 for WeChat.
                        payPresenter.updatePayStatus(orderId, 1);
                        finish();
                        Toast.makeText(HeadHunterH5Activity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HeadHunterH5Activity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
    };

    private String getSignType() {
        // Appended last to the Alipay order string, after the sign pair.
        return "sign_type=\"RSA\"";
    }

    // Black layer placed over the whole window while a web video plays full screen; onTouchEvent
    // returns true so touches are consumed and never reach the views beneath it.
    public static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    // If a custom view is already shown, the new one is refused by calling its callback's
    // onCustomViewHidden at once. Otherwise the view is wrapped in a FullscreenHolder added on top
    // of the decor view, and the callback is kept so exitFullscreen can notify the WebView later.
    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, fullscreenLayoutParams);
        rootView.addView(fullscreenContainer, fullscreenLayoutParams);
        customView = view;
        // Passing false sets FLAG_FULLSCREEN, which hides the status bar while the video shows.
        setFullscreenFlags(false);
        customViewCallback = callback;
    }

    private void setFullscreenFlags(boolean fullscreen) {
        // Only the FLAG_FULLSCREEN bit is touched, because it is also the mask. For example, true
        // gives flags 0 and clears the bit, and false gives the flag itself and sets it.
        int flags = fullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initPresenters() {
        // Existing presenters are reused and only re-attached, so calling this again does not
        // create duplicates.
        if (servicePresenter == null) {
            servicePresenter = new HeadhunterPresenterImpl();
        }
        servicePresenter.attachView(this);
        if (payPresenter == null) {
            payPresenter = new ChatPresenterImpl();
        }
        payPresenter.attachView(this);
    }

    @Override
    public void onUpdatePayStatusFailed(String errorMsg) {
        hideLoading();
    }

    @Override
    public void onHeadhunterDataLoaded(HeadhunterModel headhunterModel) {
        showContent();
        // Only the first service in the list is used. An empty or null list leaves productCode
        // null, so the bar's click handler shows its "no order info" toast.
        if (headhunterModel.getMcservicelist() != null && headhunterModel.getMcservicelist().size() > 0) {
            productCode = headhunterModel.getMcservicelist().get(0).getCode();
            price.setText("特惠价：" + headhunterModel.getMcservicelist().get(0).getPrice() + "元/年");
            originalprice.setText(headhunterModel.getMcservicelist().get(0).getOriginalprice() + "元/年");
            // Posted so the width is read after layout; before the first layout pass getWidth
            // would return 0.
            originalprice.post(new Runnable() {
                @Override
                public void run() {
                    lineView.setWidth(originalprice.getWidth());
                }
            });
        }
    }

    @Override
    public void onAliPayOrderSuccess(AliPayResultModel result) {
        hideLoading();
        // Dismissing also fires the dismiss listener, which resets payType to 2.
        payDialog.dismiss();
        aliPayResult = result;
        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        payParams = buildAlipayParams(result.getSubject(), aliPayResult.getBody(), aliPayResult
                .getOtotal());
        /**
         * 仅需要对sign 做URL编码
         */
        encodedSign = aliPayResult.getEncryptStr();
        // Only the sign is URL-encoded; for example "a+b=" becomes "a%2Bb%3D". UTF-8 is a charset
        // every Java runtime must support, so the catch branch, which would keep the raw string,
        // does not run in practice.
        try {
            encodedSign = URLEncoder.encode(encodedSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = payParams + "&sign=\"" + encodedSign + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HeadHunterH5Activity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread
                // and hands its result map to messageHandler instead of touching views.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 103;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // Builds key="value" pairs joined by "&" in a fixed order; for example subject "X" and price
    // "0.01" add &subject="X" and &total_fee="0.01". The values are inserted as given, without
    // escaping. The body parameter is used only for the body pair.
    private String buildAlipayParams(String subject, String body, String price) {
        String payParams = "";
        payParams += "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        payParams += "&seller_id=" + "\"" + "seller@payments.example" + "\"";
        // 订单
        payParams += "&out_trade_no=" + "\"" + aliPayResult.getOrderno() + "\"";
        payParams += "&subject=" + "\"" + subject + "\"";
        payParams += "&body=" + "\"" + body + "\"";
        payParams += "&total_fee=" + "\"" + price + "\"";
        payParams += "&notify_url=" + "\"" + aliPayResult.getCallbackurl() + "\"";
        payParams += "&service=\"mobile.securitypay.pay\"";
        payParams += "&payment_type=\"1\"";
        payParams += "&_input_charset=\"utf-8\"";
        payParams += "&it_b_pay=\"" + "30m" + "\"";
        payParams += "&show_url=\"" + "m.alipay.com" + "\"";
        return payParams;
    }

    @Override
    public void onAliPayOrderFailed(String errorMsg) {
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(errorMsg);
    }

    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel result) {
        hideLoading();
        // An order with an empty name or total, or an id that is not positive, only hides the
        // loading view; no dialog opens and orderId keeps its old value.
        if (!StringUtils.isEmpty(result.getServicename()) && !StringUtils.isEmpty(result.getOtotal
                ()) && result.getOrderid() > 0) {
            orderId = result.getOrderid();
            showPayDialog(result.getServicename(), result.getOtotal(), result.getOrderid());
        }
    }

    @Override
    public void onPayStatusUpdated(Long orderId, int mobType) {
        hideLoading();
    }

    @Override
    public void detachPresenters() {
        servicePresenter.detachView();
        payPresenter.detachView();
    }

    @Override
    public void onWeChatPayOrderFailed(String errorMsg) {
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(errorMsg);
    }

    // Each field copied from the server is set only when non-empty, so a missing value leaves the
    // PayReq default. sendReq hands off to WeChat; the outcome is not returned here, and this
    // screen reacts only when a "weChatPaySuccess" EventMessage reaches onEvent.
    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel result) {
        hideLoading();
        payDialog.dismiss();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        if (!StringUtils.isEmpty(result.getPrepayid())) {
            request.prepayId = result.getPrepayid();
        }
        request.packageValue = "Sign=WXPay";
        if (!StringUtils.isEmpty(result.getNoncestr())) {
            request.nonceStr = result.getNoncestr();
        }
        if (!StringUtils.isEmpty(result.getTimestamp())) {
            request.timeStamp = result.getTimestamp();
        }
        if (!StringUtils.isEmpty(result.getSign())) {
            request.sign = result.getSign();
        }
        wxApi.sendReq(request);
    }

    @Override
    public void releasePresenters() {
        servicePresenter.release();
        payPresenter.release();
    }

    @Override
    public void onBuySetmealFailed(String errorMsg) {
        hideLoading();
        ToastUtil.getInstance().show(errorMsg);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must come before initWebView
        // and any presenter callback that touches the bound views.
        setContentView(R.layout.activity_head_hunter);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(HeadHunterH5Activity.this, R.color
                .white), 0f);
        StatusBarUtils.setLightStatusBar(HeadHunterH5Activity.this, true);
        setStatusBarTextColor(R.color.white);
        initToolbar();
        ButterKnife.bind(this);
        initPresenters();
        EventBus.getDefault().register(this);
        // Both extras are read before initWebView, which uses type for the bar and url for the
        // first load.
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        payDialog = new Dialog(this, R.style.BottomDialog);
        appId = getResources().getString(R.string.APPID);
        // 将AppID注册到微信sdk中
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Asynchronous call; its result arrives later in onHeadhunterDataLoaded or
        // onHeadhunterFail, after the WebView is set up.
        servicePresenter.getHeadhunterInfo();
        initWebView();
        loadUrlIfEmpty();
    }

    private void initWebView() {
        // Sets the first state of the purchase bar; onReceivedTitle changes it again for every
        // page title that arrives.
        if (type == 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            if (AppConfig2.userInfo != null && AppConfig2.userInfo.getHeadhunter() != 2) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null hit-test result cancels the navigation; otherwise false lets the WebView
                // load the URL itself instead of handing it to another app.
                if (view.getHitTestResult() == null) {
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            @Nullable
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while video loads.
                FrameLayout frameLayout = new FrameLayout(HeadHunterH5Activity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms at once and returns true, so no dialog is shown and a page's alert()
                // returns immediately.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any other value, such as 40, makes it visible again if
                // needed and sets it to 40.
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    if (progress.getVisibility() == View.GONE) {
                        progress.setVisibility(View.VISIBLE);
                    }
                    progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The bar shows only on a page whose title contains this text and only while the
                // user's headhunter value is not 2; every other title hides it.
                if (title.contains("金牌小猎头")) {
                    if (AppConfig2.userInfo != null && AppConfig2.userInfo.getHeadhunter() != 2) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                enterFullscreen(view, callback);
            }
        });
        // The toolbar's back arrow goes through onBackPressed, so it also steps back through web
        // history first.
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadUrlIfEmpty() {
        // Loads only when url is null or empty, so after the load in initWebView this call adds no
        // second load for a normal url.
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void exitFullscreen() {
        // No-op unless enterFullscreen is in effect, so a stray hide call is ignored.
        if (customView == null) {
            return;
        }
        // Clears FLAG_FULLSCREEN before the holder is removed. The fields are cleared before the
        // callback is called, so a new onShowCustomView can be accepted.
        setFullscreenFlags(true);
        ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }


    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void initWithContext(Context context) {

    }


    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Back navigation first walks the WebView's history and finishes the screen only when
        // there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.bottomLayout)
    public void onClick() {
        // productCode exists only after onHeadhunterDataLoaded has run with a non-empty service
        // list.
        if (!StringUtils.isEmpty(productCode)) {
            showLoading();
            payPresenter.buySetmeal(productCode);
        } else {
            ToastUtil.getInstance().show("未获取到订单信息");
        }
    }


    // Inflates a new dialog layout on each call but reuses the single payDialog, replacing its
    // content and its listeners each time.
    private void showPayDialog(String subject, String price, Long orderId) {
        @SuppressLint("InflateParams") LinearLayout view = (LinearLayout) LayoutInflater.from
                (this).inflate
                (R.layout.dialog_pay_bottom_layout, null);
        TextView productName = view.findViewById(R.id.productName);
        TextView mMoney = view.findViewById(R.id.mMoney);
        productName.setText(subject);
        mMoney.setText("¥" + price + "元");
        ImageView wechatPay = view.findViewById(R.id.wechatPay);
        ImageView aliPay = view.findViewById(R.id.aliPay);
        RelativeLayout wechatPayLayout = view.findViewById(R.id.wechatPayLayout);
        RelativeLayout aliPayLayout = view.findViewById(R.id.aliPayLayout);
        Button pay = view.findViewById(R.id.pay);
        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        // WeChat is shown as checked at the start, matching the default payType of 2.
        wechatPay.setImageResource(R.mipmap.icon_setmeal_check);
        wechatPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatPay.setImageResource(R.mipmap.icon_setmeal_check);
                aliPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 2;
            }
        });
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPay.setImageResource(R.mipmap.icon_setmeal_check);
                wechatPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 1;
            }
        });
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payType = 2;
            }
        });
        payDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                payType = 2;
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the orderId passed in as a parameter rather than the field; both hold the
                // same value when called from onBuySetmealSuccess.
                switch (payType) {
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                    case 1:
                        showLoading();
                        payPresenter.requestAliPay(orderId);
                        break;
                    case 2:
                        showLoading();
                        payPresenter.requestWeChatPay(orderId, appId);
                        break;
                }
            }
        });
        payDialog.setContentView(view);
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // Full screen width. The height comes from measuring the inflated view with no limits, so
        // the dialog wraps its content at the bottom of the screen.
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.height = view.getMeasuredHeight();
        params.alpha = 9f;
        window.setAttributes(params);
        payDialog.show();
    }

    @Override
    public void onDestroy() {
        // Presenters are detached before the WebView is torn down, so later presenter callbacks no
        // longer reach this view.
        super.onDestroy();
        detachPresenters();
        releasePresenters();
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        // Cleared after destroy, so any later use of webView in this instance would fail.
        webView = null;
        // Also reached after the Alipay success path has already unregistered this screen.
        EventBus.getDefault().unregister(this);
    }

    // Delivered on the main thread, so finishing the screen and changing the cached user here run
    // on the UI thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if ("weChatPaySuccess".equals(event.getMessage())) {
            // Uses code 2 for the WeChat path and relies on orderId having been set by
            // onBuySetmealSuccess.
            payPresenter.updatePayStatus(orderId, 2);
            UserInfoModel userInfo = AppConfig2.userInfo;
            if (userInfo != null) {
                userInfo.setHeadhunter(2);
            }
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers restarts the JavaScript timers of every WebView in the process, not only
        // this one.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reloads the page each time the screen stops, so returning from the payment app shows a
        // fresh page.
        webView.reload();
    }

    @Override
    public void onHeadhunterFail(String msg) {
        // With no network the load status shows 3 and no toast; otherwise it shows 4 along with
        // the server's message.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showLoadStatus(3, "", 0);
        } else {
            showLoadStatus(4, "", 0);
            ToastUtil.getInstance().show(msg);
        }
    }
}
