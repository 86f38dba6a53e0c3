/*
 * Shows the user's purchasable packages and their resume point balance, and runs the purchase and
 * payment flow. The list comes from one presenter into a shared list that the adapter renders,
 * with a header for the point balance and a footer buy button. Buying goes in order: pick one
 * package, pass the verification check, create an order, choose Alipay or WeChat in a bottom
 * dialog, then hand off to that payment SDK. Alipay returns through a background thread and
 * payHandler, WeChat through an EventBus event; both report the pay status and reload the point
 * balance.
 */
package in.mc.recruit.main.business.mysetmeal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dj.basemodule.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.mc.recruit.R;
import in.mc.recruit.main.business.renzheng.CompanyAuthenActivity;
import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.SetMealAdapter;
import in.mc.recruit.main.business.setmeal.SetMealBean;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MySetMealContract;
import unnamed.ChatContract2;
import unnamed.ChatPresenterImpl;
import unnamed.PayResult;
import unnamed.DialogUtils;
import unnamed.StringUtils;
import unnamed.Logger;
import unnamed.JobDetailNavigator;
import unnamed.AppConfig2;
import unnamed.ConfirmCallback;
import unnamed.ToastUtil;
import unnamed.EventMessage;
import unnamed.MySetMealPresenterImpl;

/**
 * Implements two view contracts: MySetMealContract receives the package list and point balance,
 * and ChatContract2 receives order, payment-parameter and pay-status results.
 */
public class MySetMealActivity extends BaseActivity implements MySetMealContract.SetMealView, ChatContract2.ChatView {
    
    @BindView(R.id.setmealRv)
    public RecyclerView setmealRv;
    /**
     * Created only when null in initPresenters, so an existing presenter is reused and only
     * re-attached.
     */
    public MySetMealContract.SetMealPresenter enterprisePresenter;
    public ChatContract2.ChatPresenter payPresenter;
    private Dialog loadingDialog;
    private SetMealAdapter adapter;
    /**
     * The adapter is built on this same list object and it is never reassigned, so loads append to
     * it and selection edits it in place before notifyDataSetChanged.
     */
    private List<SetMealBean.Setmeals> setmeals = new ArrayList<>();
    private TextView resumePointText;
    private Button buySetMealButton;
    /**
     * An empty string means no package is selected, and the buy button refuses to continue while
     * it is empty.
     */
    private String selectedCode = "";

    /**
     * 0 means no method is chosen yet; the cancel and dismiss listeners reset it to 0, so every
     * opening of the pay dialog starts with none chosen.
     */
    private int payType = 0;//1代表支付宝支付，2代表微信支付
    /**
     * Must be assigned before buildPayParams runs, because that method reads the order number and
     * callback URL from this field rather than from its arguments.
     */
    private AliPayResultModel payResultModel;
    private Dialog bottomDialog;
    private String orderInfo;
    private String appId;
    private String encryptedSign;
    private IWXAPI wxApi;
    /**
     * Set when an order is created and read later by the Alipay handler and the WeChat event to
     * report pay status, so it must still hold the order being paid when either result arrives.
     */
    private Long orderId;

    /**
     * Built during activity construction on the main thread, so handleMessage runs there even
     * though the Alipay result is posted from a worker thread.
     */
    @SuppressLint("HandlerLeak") private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103:
                    // msg.obj is the map that payV2 returned on the worker thread in
                    // onAliPayOrderSuccess.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" is treated as success; any other status shows a failure
                    // toast and reports nothing to the server.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The Alipay path passes 1 here, while the WeChat event path passes 2 for
                        // the same call.
                        payPresenter.updatePayStatus(orderId, 1);
                        // The worker thread can finish after the user has left the page, so the
                        // dialog and reload are skipped once the activity is destroyed.
                        if (!isDestroyed()) {
                            loadingDialog.show();
                            enterprisePresenter.loadResumePoint();
                        }
                        Toast.makeText(MySetMealActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MySetMealActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public String getPageTitle() {
        return "我的套餐";
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Binding must come first so setmealRv exists. The two loads start before init(), which
        // builds the loading dialog, adapter and header text that their callbacks use.
        setContentView(R.layout.activity_my_set_meal);
        ButterKnife.bind(this);
        // Passed with each WeChat pay request in showPayDialog.
        appId = getResources().getString(R.string.APPID);
        EventBus.getDefault().register(this);
        initPresenters();
        // Covers both startup loads; each of their success and error callbacks calls hideLoading.
        showLoading();
        enterprisePresenter.loadSetMeals();
        enterprisePresenter.loadResumePoint();
        init();
    }

    @Override
    public void initPresenters() {
        if (enterprisePresenter == null) {
            enterprisePresenter = new MySetMealPresenterImpl();
        }
        enterprisePresenter.attachView(this);
        if (payPresenter == null) {
            payPresenter = new ChatPresenterImpl();
        }
        payPresenter.attachView(this);
    }

    @Override
    public void initWithContext(Context context) {
    }

    @Override
    public void releasePresenters() {
        // Called from onDestroy right after detachPresenters.
        enterprisePresenter.release();
        payPresenter.release();
    }

    @Override
    public void detachPresenters() {
        enterprisePresenter.detachView();
        payPresenter.detachView();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSetMealsError(String msg) {
        hideLoading();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onBuySetmealFailed(String msg) {
        // Only the loading dialog is dismissed here because the pay dialog has not been shown yet
        // at this stage.
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onUpdatePayStatusFailed(String msg) {
        // Failure is silent apart from closing the loading dialog; the payment itself has already
        // gone through.
        loadingDialog.dismiss();
    }

    @Override
    public void onResumePointLoaded(String resumePoint) {
        hideLoading();
        resumePointText.setText(resumePoint);
    }

    @Override
    public void onSetMealsLoaded(List<SetMealBean> data) {
        hideLoading();
        // Only the first element of data supplies packages, so the list must hold at least one
        // element.
        setmeals.addAll(data.get(0).getSetmeals());
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills a PayReq from the server model and skips any blank field, leaving it unset. sendReq
     * hands off to WeChat; the outcome returns as an EventBus message handled in onEvent.
     */
    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel model) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        if (!StringUtils.isEmpty(model.getPrepayid())) {
            req.prepayId = model.getPrepayid();
        }
        req.packageValue = "Sign=WXPay";
        if (!StringUtils.isEmpty(model.getNoncestr())) {
            req.nonceStr = model.getNoncestr();
        }
        if (!StringUtils.isEmpty(model.getTimestamp())) {
            req.timeStamp = model.getTimestamp();
        }
        if (!StringUtils.isEmpty(model.getSign())) {
            req.sign = model.getSign();
        }
        wxApi.sendReq(req);
    }

    @Override
    public void onResumePointError(String msg) {
        hideLoading();
        ToastUtil.getInstance().show(msg);
    }

    /**
     * Joins the unsigned order string, the URL-encoded server signature and the sign type, for
     * example orderInfo + &sign="<encoded>"&sign_type="RSA". payV2 blocks until the user finishes,
     * so it runs on a new thread and posts its result to payHandler with what = 103.
     */
    @Override
    public void onAliPayOrderSuccess(AliPayResultModel data) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();
        this.payResultModel = data;
        // 订单
        orderInfo = buildPayParams(data.getSubject(), payResultModel.getBody(), payResultModel.getOtotal());

        encryptedSign = payResultModel.getEncryptStr();
        try {
            // URL-encoding keeps characters such as + / = in the signature intact inside the query
            // string; if encoding throws, the raw signature from the model is kept.
            encryptedSign = URLEncoder.encode(encryptedSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Logger.debug("orderInfo==", orderInfo);
        Logger.debug("sign==", encryptedSign);

        final String payInfo = orderInfo + "&sign=\"" + encryptedSign + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MySetMealActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 103;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onWeChatPayOrderFailed(String msg) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onAliPayOrderFailed(String msg) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel model) {
        loadingDialog.dismiss();
        // An order is only offered for payment when it has a service name, a total and a positive
        // id; otherwise the loading dialog closes with no message.
        if (!StringUtils.isEmpty(model.getServicename()) && !StringUtils.isEmpty(model.getOtotal()) && model.getOrderid() > 0) {
            this.orderId = model.getOrderid();
            showPayDialog(model.getServicename(), model.getOtotal(), model.getOrderid());
        }
    }

    @Override
    public void onPayStatusUpdated(Long orderId, int payStatus) {
        loadingDialog.dismiss();
        // Reloads the header balance so it reflects the purchase that was just recorded.
        enterprisePresenter.loadResumePoint();
    }

    /**
     * Delivered on the main thread. Only the "weChatPaySuccess" message is acted on; it reports
     * status 2 for the stored orderId and reloads the balance without showing the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if ("weChatPaySuccess".equals(event.getMessage())) {
            payPresenter.updatePayStatus(orderId, 2);
            enterprisePresenter.loadResumePoint();
        }
    }

    private void init() {
        // Registration with the app id has to happen before sendReq is called in
        // onWeChatPayOrderSuccess.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadingDialog = DialogUtils.createLoadingDialog(this);
        // Created once and reused; each showPayDialog call replaces its content view.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        setRightButton(0, "明细", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                JobDetailNavigator.openSetMealDetail(MySetMealActivity.this);
            }
        });
        // Inflated with no parent because the adapter attaches them as its header and footer; the
        // header holds the balance text and the footer holds the buy button.
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_mysetmeal_layout, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.footerview_setmeal_layout, null);
        resumePointText = headView.findViewById(R.id.resumePoint);
        buySetMealButton = footView.findViewById(R.id.buySetMeal);
        buySetMealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1 选中了套餐
                //2 弹出对话框
                //3 根据用户选择的不同支付类型而去发起service对应支付类型的请求

                if (StringUtils.isEmpty(selectedCode)) {
                    ToastUtil.getInstance().show("请选择套餐");
                    return;
                } else {
                    // Buying requires stored user info whose verification text equals "已认证".
                    // Otherwise a confirm dialog offers to open CompanyAuthenActivity with type 1,
                    // and missing user info asks the user to log in again.
                    if (AppConfig2.userInfo != null) {
                        if (!StringUtils.isEmpty(AppConfig2.userInfo.getVerifystatusstr()) && AppConfig2.userInfo.getVerifystatusstr().equals("已认证")) {
                            loadingDialog.show();
                            payPresenter.buySetmeal(selectedCode);
                        } else {
                            DialogUtils.showConfirmDialog(MySetMealActivity.this, "只有认证的企业才能购买套餐哦，快去认证吧。", new ConfirmCallback() {
                                @Override
                                public void onConfirm(String id) {
                                    Intent upDataIntent = new Intent(MySetMealActivity.this, CompanyAuthenActivity.class);
                                    upDataIntent.putExtra("type", 1);
                                    startActivity(upDataIntent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    } else {
                        ToastUtil.getInstance().show("公司信息获取失败请重新登录");
                    }
                }
            }
        });
        // Given the setmeals list itself, so later changes to that list show up after
        // notifyDataSetChanged.
        adapter = new SetMealAdapter(R.layout.item_setmeal_layout, setmeals, this);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        setmealRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setmealRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an already checked package does nothing. Tapping an unchecked one clears
                // every check, checks it and records its code, so at most one package is checked.
                // For example, with A checked and B not, tapping B leaves only B checked and
                // selectedCode set to B's code.
                if (setmeals.get(position).getCheckState() == 0) {
                    for (int i = 0; i < setmeals.size(); i++) {
                        setmeals.get(i).setCheckState(0);
                    }
                    selectedCode = setmeals.get(position).getCode();
                    setmeals.get(position).setCheckState(1);
                    MySetMealActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });

        // Cancel and dismiss both reset the choice, so the next dialog never inherits a previous
        // method.
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                payType = 0;
            }
        });

        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payType = 0;
            }
        });

    }

    /**
     * Builds a fresh content view on each call and shows the price as "¥" + price + "元". The
     * orderId parameter is captured by the pay button, so each dialog pays for the order it was
     * opened with.
     */
    private void showPayDialog(String productName, String price, Long orderId) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_pay_bottom_layout, null);
        TextView mProductName = contentView.findViewById(R.id.productName);
        TextView mMoney = contentView.findViewById(R.id.mMoney);
        mProductName.setText(productName);
        mMoney.setText("¥" + price + "元");

        ImageView wechatPayImageView = contentView.findViewById(R.id.wechatPay);
        ImageView aliPayImagerView = contentView.findViewById(R.id.aliPay);


        Button payBtn = contentView.findViewById(R.id.pay);

        View cancelView = contentView.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                bottomDialog.dismiss();
            }
        });

        // Each icon checks itself, unchecks the other and sets payType, so the two icons always
        // mirror the chosen method.
        wechatPayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                wechatPayImageView.setImageResource(R.mipmap.icon_setmeal_check);
                aliPayImagerView.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 2;
            }
        });

        aliPayImagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                aliPayImagerView.setImageResource(R.mipmap.icon_setmeal_check);
                wechatPayImageView.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 1;
            }
        });

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while a request runs; the success and failure callbacks
                // for the order close both it and the loading dialog.
                switch (payType) {
                    case 1:
                        loadingDialog.show();
                        payPresenter.requestAliPay(orderId);
                        break;
                    case 2:
                        loadingDialog.show();
                        payPresenter.requestWeChatPay(orderId, appId);
                        break;
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                }

            }
        });

        bottomDialog.setContentView(contentView);
        // Anchors the dialog to the bottom at full screen width, with a height taken from
        // measuring the content without constraints.
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = contentView.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pay dialog closes whenever the page pauses, including while a payment app is in
        // front, and its dismiss listener clears payType.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the EventBus registration in onInitView.
        super.onDestroy();
        detachPresenters();
        releasePresenters();
        EventBus.getDefault().unregister(this);
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Produces key="value" pairs joined by &, each value wrapped in double quotes, for example
     * &subject="A" for subject A. The order number and notify URL come from payResultModel.
     */
    private String buildPayParams(String subject, String body, String price) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
        sb.append("&seller_id=" + "\"" + "seller@merchant.example" + "\"");
        sb.append("&out_trade_no=" + "\"" + payResultModel.getOrderno() + "\"");
        sb.append("&subject=" + "\"" + subject + "\"");
        sb.append("&body=" + "\"" + body + "\"");
        sb.append("&total_fee=" + "\"" + price + "\"");
        sb.append("&notify_url=\"" + payResultModel.getCallbackurl() + "\"");
        sb.append("&service=" + "\"" + "mobile.securitypay.pay" + "\"");
        sb.append("&payment_type=" + "\"" + "1" + "\"");
        sb.append("&_input_charset=" + "\"" + "utf-8" + "\"");
        sb.append("&" + "it_b_pay=" + "\"" + "30m" + "\"");
        sb.append("&" + "show_url=" + "\"" + "m.alipay.com" + "\"");

        return sb.toString();
    }

    /**
     * Appended after the signature when onAliPayOrderSuccess builds the final pay string.
     */
    private String getSignType() {
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

}
