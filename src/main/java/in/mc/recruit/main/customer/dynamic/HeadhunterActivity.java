/*
 * Shows a paid headhunter offer and takes payment for it. The page data arrives through the first
 * presenter: list entries fill the RecyclerView, and the first service supplies the product code
 * and prices. Tapping the buy button asks the second presenter to create an order. Its callback
 * opens a bottom dialog where the user picks Alipay (payType 1) or WeChat (payType 2), and the
 * presenter then returns signed order data. Alipay runs payV2 on a worker thread and hands its
 * result to payHandler on the main thread. WeChat's result arrives later as an EventBus message.
 * The field orderId links the order step to the pay-status update that follows a successful
 * payment.
 */
package in.mc.recruit.main.customer.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dj.basemodule.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.mc.recruit.R;
import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig2;
import unnamed.ChatContract2;
import unnamed.ChatPresenterImpl;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.DensityUtils;
import unnamed.HeadhunterContract;
import unnamed.HeadhunterPresenterImpl;
import unnamed.NetworkUtils;
import unnamed.PayResult;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * Acts as the view for two presenters: HeadhunterContract callbacks load the page, and
 * ChatContract2 callbacks handle ordering and both payment channels.
 */
public class HeadhunterActivity extends BaseActivity implements HeadhunterContract.HeadhunterView, ChatContract2.ChatView {

    // Message id for the Alipay result posted to payHandler
    private static final int SDK_PAY_FLAG = 103;

    /**
     * Bound by ButterKnife.bind in onInitView, so these views are null before that call.
     */
    @BindView(R.id.dynamicRecyclerView)
    public RecyclerView dynamicRecyclerView;
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.originalprice)
    public TextView originalprice;
    /**
     * Its width is set to match originalprice once that view has been laid out.
     */
    @BindView(R.id.lineView)
    public TextView lineView;

    private HeadhunterContract.Presenter presenter;
    private HeadhunterAdapter adapter;
    /**
     * Code of the first service in the loaded data; it stays null until data arrives, and onClick
     * refuses to order without it.
     */
    private String productCode;
    /**
     * The adapter is built on this same list instance, so entries are appended here and then
     * announced with notifyDataSetChanged.
     */
    private List<HeadhunterModel.HeadhunterItem> items = new ArrayList<>();
    private Dialog payDialog;
    /**
     * Selected pay method: 0 none, 1 Alipay, 2 WeChat. The dialog's cancel and dismiss listeners
     * reset it to 0.
     */
    private int payType = 0;
    private ChatContract2.ChatPresenter buySetmealPresenter;
    private IWXAPI wxApi;
    /**
     * 支付宝
     */
    private String orderInfo;
    private String appId;
    private String encodedSign;
    /**
     * Set in onAliPayOrderSuccess before buildOrderInfo runs, because buildOrderInfo reads the
     * order number and callback URL from it.
     */
    private AliPayResultModel payResult;
    /**
     * Assigned in onBuySetmealSuccess. Both success paths later pass it to updatePayStatus.
     */
    private Long orderId;

    /**
     * Joins key="value" pairs with '&', wrapping each value in double quotes without escaping. For
     * example, subject A and total 9.9 give ...&subject="A"&...&total_fee="9.9"... It must only be
     * called after payResult is set.
     */
    private String buildOrderInfo(String subject, String body, String total) {
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        orderInfo += "&seller_id=" + "\"" + "seller@merchant.example" + "\"";
        orderInfo += "&out_trade_no=" + "\"" + payResult.getOrderno() + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + total + "\"";
        orderInfo += "&notify_url=" + "\"" + payResult.getCallbackurl() + "\"";
        orderInfo += "&service=" + "\"" + "mobile.securitypay.pay" + "\"";
        orderInfo += "&payment_type=" + "\"" + "1" + "\"";
        orderInfo += "&_input_charset=" + "\"" + "utf-8" + "\"";
        orderInfo += "&it_b_pay=" + "\"" + "30m" + "\"";
        orderInfo += "&show_url=" + "\"" + "m.alipay.com" + "\"";
        return orderInfo;
    }

    /**
     * Appended after the sign pair, so the sign type comes last in the pay string.
     */
    private String getSignType() {
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there even
     * though the Alipay result comes from a worker thread. Message ids other than SDK_PAY_FLAG are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Updates the shared user info in memory before other screens are told
                        // about the payment.
                        AppConfig2.userInfo.setHeadhunter(2);
                        // Tells the other screens. This screen finishes below, so it stops listening first: its own
                        // WeChat handler must not take its Alipay answer.
                        EventBus.getDefault().unregister(HeadhunterActivity.this);
                        EventBus.getDefault().post(new EventMessage("weChatPaySuccess"));
                        // Alipay marks the order with status 1, while the WeChat path in onEvent
                        // uses 2, matching payType.
                        buySetmealPresenter.updatePayStatus(orderId, 1);
                        finish();
                        Toast.makeText(HeadhunterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HeadhunterActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
            }
        }
    };

    @Override
    public void initWithContext(Context context) {

    }

    @Override
    public void onInitView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_headhunter);
        // Binding must come before initView, which uses the bound views. The EventBus registration
        // made here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public String getPageTitle() {
        return "金牌小猎头";
    }

    /**
     * Presenters are created first because the load request below needs them. The dialog is
     * created once and reused for every purchase.
     */
    private void initView() {
        initPresenters();
        showLoadStatus(1, "", 0);
        payDialog = new Dialog(this, R.style.BottomDialog);
        appId = getResources().getString(R.string.APPID);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(HeadhunterActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new HeadhunterAdapter(R.layout.item_headhunter_profitactivity, items, this);
        dynamicRecyclerView.setAdapter(adapter);
        // Adds 100dp of space below the last item only; all other items keep the default offsets
        // from super.
        dynamicRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == items.size() - 1) {
                    outRect.bottom = DensityUtils.dp2px(parent.getContext(), 100.0);
                }
            }
        });
        presenter.getHeadhunterInfo();
        // A reload shows the first load status again and repeats the page request.
        setOnReloadListener(new OnReloadListener() {
            @Override
            public void onReload(int reloadFlag) {
                showLoadStatus(1, "", 0);
                presenter.getHeadhunterInfo();
            }
        });
        // Cancel and dismiss both clear payType. Because the success and failure callbacks dismiss
        // the dialog, each new opening starts with no method selected.
        payDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                payType = 0;
            }
        });
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payType = 0;
            }
        });
    }

    /**
     * 支付方式窗口显示
     *
     * @param productName
     * @param money
     * @param orderId
     */
    private void showPayDialog(String productName, String money, Long orderId) {
        LinearLayout payLayout = (LinearLayout) LayoutInflater.from(HeadhunterActivity.this).inflate(R.layout.dialog_pay_bottom_layout, null);
        TextView mProductName = (TextView) payLayout.findViewById(R.id.productName);
        TextView mMoney = (TextView) payLayout.findViewById(R.id.mMoney);
        mProductName.setText(productName);
        mMoney.setText("¥" + money + "元");
        final ImageView wechatPay = (ImageView) payLayout.findViewById(R.id.wechatPay);
        final ImageView aliPay = (ImageView) payLayout.findViewById(R.id.aliPay);
        Button pay = (Button) payLayout.findViewById(R.id.pay);
        payLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                payDialog.dismiss();
            }
        });
        wechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                wechatPay.setImageResource(R.mipmap.icon_setmeal_check);
                aliPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 2;
            }
        });
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                aliPay.setImageResource(R.mipmap.icon_setmeal_check);
                wechatPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 1;
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With payType 0 only a hint is shown. Otherwise loading is shown and the matching
                // order-signing request is sent.
                switch (payType) {
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                    case 1:
                        showLoading();
                        buySetmealPresenter.requestAliPay(orderId);
                        break;
                    case 2:
                        showLoading();
                        buySetmealPresenter.requestWeChatPay(orderId, appId);
                        break;
                }
            }
        });
        payDialog.setContentView(payLayout);
        // The window sits at the bottom, spans the full screen width, and is as tall as the layout
        // measured with unspecified specs, which is its content height.
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        payLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        layoutParams.height = payLayout.getMeasuredHeight();
        layoutParams.alpha = 9f;
        dialogWindow.setAttributes(layoutParams);
        payDialog.show();
    }

    @Override
    public void initPresenters() {
        if (presenter == null) {
            presenter = new HeadhunterPresenterImpl();
        }
        presenter.attachView(this);
        if (buySetmealPresenter == null) {
            buySetmealPresenter = new ChatPresenterImpl();
        }
        buySetmealPresenter.attachView(this);
    }

    @Override
    public void onUpdatePayStatusFailed(String message) {
        hideLoading();
    }

    @Override
    public void onAliPayOrderSuccess(AliPayResultModel result) {
        hideLoading();
        payDialog.dismiss();
        payResult = result;
        orderInfo = buildOrderInfo(result.getSubject(), payResult.getBody(), payResult.getOtotal());
        encodedSign = payResult.getEncryptStr();
        try {
            encodedSign = URLEncoder.encode(encodedSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=" + "\"" + encodedSign + "\"" + "&" + getSignType();
        // payV2 blocks until Alipay finishes, so it runs on a new thread. Its result map goes back
        // through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HeadhunterActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onAliPayOrderFailed(String message) {
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel buySetmealModel) {
        hideLoading();
        // The dialog opens only if the service name and total are non-empty and the order id is
        // above 0. Otherwise the tap ends silently with loading hidden.
        if (!StringUtils.isEmpty(buySetmealModel.getServicename()) && !StringUtils.isEmpty(buySetmealModel.getOtotal()) && buySetmealModel.getOrderid() > 0) {
            orderId = buySetmealModel.getOrderid();
            showPayDialog(buySetmealModel.getServicename(), buySetmealModel.getOtotal(), buySetmealModel.getOrderid());
        }
    }

    @Override
    public void onPayStatusUpdated(Long orderId, int payStatus) {
        hideLoading();
    }

    @Override
    public void detachPresenters() {
        presenter.detachView();
        buySetmealPresenter.detachView();
    }

    @Override
    public void onWeChatPayOrderFailed(String message) {
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel result) {
        hideLoading();
        payDialog.dismiss();
        // The app id, partner id and package value are fixed. Server fields are copied only when
        // non-empty, so an empty one leaves that PayReq field unset.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        if (!StringUtils.isEmpty(result.getPrepayid())) {
            req.prepayId = result.getPrepayid();
        }
        req.packageValue = "Sign=WXPay";
        if (!StringUtils.isEmpty(result.getNoncestr())) {
            req.nonceStr = result.getNoncestr();
        }
        if (!StringUtils.isEmpty(result.getTimestamp())) {
            req.timeStamp = result.getTimestamp();
        }
        if (!StringUtils.isEmpty(result.getSign())) {
            req.sign = result.getSign();
        }
        // Passes the request to the WeChat app. Completion is reported later through the EventBus
        // message handled in onEvent.
        wxApi.sendReq(req);
    }

    @Override
    public void releasePresenters() {
        presenter.release();
        buySetmealPresenter.release();
    }

    @Override
    public void onBuySetmealFailed(String message) {
        hideLoading();
        ToastUtil.getInstance().show(message);
    }

    /**
     * Starts the purchase: creating an order leads to onBuySetmealSuccess or onBuySetmealFailed.
     */
    @OnClick(R.id.into)
    public void onClick() {
        if (!StringUtils.isEmpty(productCode)) {
            showLoading();
            buySetmealPresenter.buySetmeal(productCode);
        } else {
            ToastUtil.getInstance().show("未获取到订单信息");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenters();
        releasePresenters();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The Alipay path unregisters before posting this message, so this
     * screen reacts here only to messages it has not itself posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if ("weChatPaySuccess".equals(message.getMessage())) {
            buySetmealPresenter.updatePayStatus(orderId, 2);
            finish();
        }
    }

    @Override
    public void onHeadhunterFail(String message) {
        if (!NetworkUtils.isNetworkAvailable(HeadhunterActivity.this)) {
            showLoadStatus(3, "", 0);
        } else {
            showLoadStatus(4, "", 0);
            ToastUtil.getInstance().show(message);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHeadhunterDataLoaded(HeadhunterModel headhunterModel) {
        showContent();
        title.setText(headhunterModel.getToptitle());
        if (headhunterModel.getHeadhunterlist() != null && headhunterModel.getHeadhunterlist().size() > 0) {
            items.addAll(headhunterModel.getHeadhunterlist());
            adapter.notifyDataSetChanged();
        }
        if (headhunterModel.getMcservicelist() != null && headhunterModel.getMcservicelist().size() > 0) {
            productCode = headhunterModel.getMcservicelist().get(0).getCode();
            price.setText("特惠价："+headhunterModel.getMcservicelist().get(0).getPrice()+"元/年");
            originalprice.setText(headhunterModel.getMcservicelist().get(0).getOriginalprice()+"元/年");
            // The width of originalprice is known only after layout, so copying it onto lineView
            // is deferred with post.
            originalprice.post(new Runnable() {
                @Override
                public void run() {
                    lineView.setWidth(originalprice.getWidth());
                }
            });
        }
    }

    @Override
    public void initListener() {

    }
}
