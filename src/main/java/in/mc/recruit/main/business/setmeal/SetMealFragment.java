/*
 * Shows a list of purchasable service packages as tabs, lets a verified company buy the selected
 * one, and pays for the order through either Alipay or WeChat Pay. onCreateView binds the views
 * and registers for EventBus, then initViews attaches four presenters and requests the package
 * list, a scrolling broadcast feed and a promotional image; their answers come back through the
 * view callbacks. Choosing a tab rewrites the shared profits list and setMealCode, and the bottom
 * button turns that code into an order whose id is kept in orderId. The pay dialog then requests a
 * payment order for the chosen payType. Alipay results return from a background thread through
 * payHandler, while WeChat results arrive later as an EventBus message. Either path ends by
 * calling updatePayStatus with the stored orderId.
 */
package in.mc.recruit.main.business.setmeal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.taobao.library.VerticalBannerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import in.mc.recruit.R;
import in.mc.recruit.h5.WebH5Activity;
import in.mc.recruit.main.business.mysetmeal.MySetMealActivity;
import in.mc.recruit.main.business.renzheng.CompanyAuthenActivity;
import in.mc.recruit.main.customer.dynamic.MontnCastModel;
import in.mc.recruit.main.customer.index.BannerModel;
import in.mc.recruit.splash.UserInfoModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.InterviewContract;
import unnamed.PayResult;
import unnamed.DialogUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader;
import unnamed.MontnCastAdapter;
import unnamed.SpUtils;
import unnamed.ServicePresenter;
import unnamed.StringUtils;
import unnamed.CastPresenter;
import unnamed.CastContract;
import unnamed.BannerContract;
import unnamed.AppConfig2;
import unnamed.ConfirmCallback;
import unnamed.ToastUtil;
import unnamed.ChatPresenterImpl;
import unnamed.InterviewPresenterContract;
import unnamed.ChatContract2;

/**
 * Acts as the view for four presenters at once, so each presenter calls back into the matching
 * group of methods below.
 */
public class SetMealFragment extends Fragment implements ChatContract2.ChatView,
        CastContract.CastView, BannerContract.BannerView, InterviewContract.InterviewView, View.OnClickListener {
    @BindView(R.id.mySetMeal)
    public TextView mySetMeal;
    @BindView(R.id.banner)
    public ImageView banner;
    @BindView(R.id.verticalBanner)
    public VerticalBannerView verticalBanner;
    @BindView(R.id.radioGroup)
    public LinearLayout radioGroup;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.originalprice)
    public TextView originalprice;
    @BindView(R.id.lineView)
    public TextView lineView;
    @BindView(R.id.period)
    public TextView period;
    public Unbinder unbinder;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * the adapter is only notified, never rebuilt, when a tab changes.
     */
    private List<NewMcServiceListModel.NmcMcServiceItem.CbdSetmealProfit> profits = new ArrayList<>();
    /**
     * Appended on every showBanners call; a banner click reads only element 0.
     */
    private List<BannerModel> banners = new ArrayList<>();
    private NewSetMealAdapter setMealAdapter;
    private ChatContract2.ChatPresenter payPresenter;
    private CastContract.CastPresenterContract castPresenter;
    private InterviewContract.InterviewPresenter profitPresenter;
    private BannerContract.BannerPresenter servicePresenter;
    private Dialog loadingDialog;
    private Dialog bottomDialog;

    private String appId;
    /**
     * Null until a package order succeeds; both the Alipay handler and the WeChat event read it to
     * report the payment.
     */
    private Long orderId;
    /**
     * Empty until the package list loads, and a buy click with an empty code is refused.
     */
    private String setMealCode = "";
    private static final int ALI_PAY_TYPE = 1;
    private static final int WECHAT_PAY_TYPE = 2;
    /**
     * Defaults to WeChat Pay and is reset to it whenever the pay dialog is dismissed or cancelled,
     * matching the icon checked when the dialog opens.
     */
    private int payType = WECHAT_PAY_TYPE;
    private String token;
    private String inviteCode;
    private String payOrderInfo;
    private AliPayResultModel payResult;
    private String signedStr;
    private IWXAPI wxApi;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 103 is the what value the payment runnable in onAliPayOrderSuccess attaches to
                // the result map.
                case 103: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reports the success for the order created by the last successful
                        // buySetmeal call.
                        payPresenter.updatePayStatus(orderId, ALI_PAY_TYPE);
                        ToastUtil.getInstance().show("支付成功");
                    } else {
                        ToastUtil.getInstance().show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Must run after ButterKnife.bind, because it touches bound views such as mySetMeal and
     * mRecyclerView.
     */
    private void initViews() {
        //加载框
        loadingDialog = DialogUtils.createLoadingDialog(getContext());
        //初始化presenter
        initPresenters();
        // Presenters are attached first, so the three load requests below can deliver results to
        // this view.
        profitPresenter.loadSetmeals(14);
        mySetMeal.setOnClickListener(this);
        //加载广播数据
        castPresenter.loadCasts(5);
        //加载活动图片
        servicePresenter.loadServices(1, 1);
        //创建底部弹窗
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list does not scroll on its own and passes scroll
        // gestures to its enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Creates each presenter only once but attaches it every time, so calling this again re-links
     * existing presenters instead of replacing them.
     */
    @Override
    public void initPresenters() {
        if (payPresenter == null) {
            payPresenter = new ChatPresenterImpl();
        }
        payPresenter.attachView(this);
        if (castPresenter == null) {
            castPresenter = new CastPresenter();
        }
        castPresenter.attachView(this);
        if (servicePresenter == null) {
            servicePresenter = new ServicePresenter();
        }
        servicePresenter.attachView(this);
        if (profitPresenter == null) {
            profitPresenter = new InterviewPresenterContract();
        }
        profitPresenter.attachView(this);
    }

    @Override
    public void onUpdatePayStatusFailed(String errMsg) {
        loadingDialog.dismiss();
    }

    /**
     * 当阿里支付下单成功之后，随即启动线程进行支付
     */
    @Override
    public void onAliPayOrderSuccess(AliPayResultModel payResult) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();
        this.payResult = payResult;
        //拼装好支付所需的数据
        payOrderInfo = buildPayParams(payResult.getSubject(), this.payResult.getBody(), this.payResult.getOtotal());
        //获取服务端进行RSA签名之后的结果
        signedStr = this.payResult.getEncryptStr();
        try {
            //URL编码一下
            signedStr = URLEncoder.encode(signedStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Produces params&sign="signature"&sign_type="RSA", the order string plus its quoted
        // signature and the sign type.
        final String signParams = payOrderInfo + "&sign=" + "\"" + signedStr + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(signParams, true);
                Message msg = new Message();
                msg.what = 103;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
    }

    @Override
    public void onAliPayOrderFailed(String errMsg) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();
        ToastUtil.getInstance().show(errMsg);
    }


    /**
     * 套餐下单成功之后，显示支付窗口
     */
    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel mcserviceBuysetmealModel) {
        loadingDialog.dismiss();
        if (StringUtils.isEmpty(mcserviceBuysetmealModel.getServicename()) || StringUtils.isEmpty(mcserviceBuysetmealModel.getOtotal())
                || mcserviceBuysetmealModel.getOrderid() <= 0L) {
            return;
        }
        // Kept so a later status update, from either payment path, can name this order.
        orderId = mcserviceBuysetmealModel.getOrderid();
        //显示支付窗口
        showPayDialog(mcserviceBuysetmealModel.getServicename(), mcserviceBuysetmealModel.getOtotal(), mcserviceBuysetmealModel.getOrderid());
    }

    @Override
    public void onPayStatusUpdated(Long orderId, int paytype) {
        loadingDialog.dismiss();
    }

    @Override
    public void detachPresenters() {
        payPresenter.detachView();
        castPresenter.detachView();
        servicePresenter.detachView();
        profitPresenter.detachView();
    }

    @Override
    public void onWeChatPayOrderFailed(String errMsg) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();
        ToastUtil.getInstance().show(errMsg);
    }

    /**
     * 下单成功之后隐藏底部支付窗口并启动微信支付
     */
    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel model) {
        loadingDialog.dismiss();
        bottomDialog.dismiss();
        PayReq payReq = new PayReq();
        payReq.appId = "WECHAT_APP_ID";
        payReq.partnerId = "WECHAT_PARTNER_ID";
        if (!StringUtils.isEmpty(model.getPrepayid())) {
            payReq.prepayId = model.getPrepayid();
        }
        payReq.packageValue = "Sign=WXPay";
        if (!StringUtils.isEmpty(model.getNoncestr())) {
            payReq.nonceStr = model.getNoncestr();
        }
        if (!StringUtils.isEmpty(model.getTimestamp())) {
            payReq.timeStamp = model.getTimestamp();
        }
        if (!StringUtils.isEmpty(model.getSign())) {
            payReq.sign = model.getSign();
        }
        wxApi.sendReq(payReq);
    }

    @Override
    public void releasePresenters() {
        payPresenter.release();
        castPresenter.release();
        profitPresenter.release();
        servicePresenter.release();
    }

    @Override
    public void showVerticalBanner(List<MontnCastModel> castModelList) {
        MontnCastAdapter montnCastAdapter = new MontnCastAdapter(castModelList);
        verticalBanner.stop();
        verticalBanner.setAdapter(montnCastAdapter);
        verticalBanner.start();
    }

    @Override
    public void onBuySetmealFailed(String errMsg) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(errMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSetmealListLoaded(final NewMcServiceListModel newMcServiceListModel) {
        period.setVisibility(View.VISIBLE);
        final List<NewMcServiceListModel.NmcMcServiceItem> setmeals = newMcServiceListModel.getSetmeals();
        profits.clear();
        profits.addAll(setmeals.get(0).getProfits());
        setMealCode = setmeals.get(0).getCode();
        // The adapter holds the profits list itself, so later tab clicks only need
        // notifyDataSetChanged.
        setMealAdapter = new NewSetMealAdapter(R.layout.item_newsetmeal_layout, profits, getActivity());
        mRecyclerView.setAdapter(setMealAdapter);
        setMealAdapter.notifyDataSetChanged();
        price.setText("特惠价：" + setmeals.get(0).getPrice() + setmeals.get(0).getUnit());
        originalprice.setText(setmeals.get(0).getOriginalprice() + setmeals.get(0).getUnit());
        // Deferred with post so the new price text has been laid out and has a measured width
        // before lineView is sized to match it.
        originalprice.post(new Runnable() {
            @Override
            public void run() {
                lineView.setWidth(originalprice.getWidth());
            }
        });

        // Each tab is 0 wide with weight 1 and 34dp high, so three packages give three equal
        // thirds of the row. Its tag holds its index into setmeals.
        for (int position = 0; position < setmeals.size(); position++) {
            final TextView tab = new TextView(getActivity());
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setTag(position);
            tab.setText(setmeals.get(position).getName());
            tab.setTextSize(17);
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dp2px(getActivity(), 34), 1f));
            // Only the first tab starts with the selected style, matching the package shown above.
            if (position == 0) {
                tab.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainTextColor2));
                tab.setTextAppearance(getContext(), R.style.textStyle_bold);
                tab.setBackgroundResource(R.drawable.stand_25dp_origin_shape);
            } else {
                tab.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainTextColor3));
                tab.setTextAppearance(getContext(), R.style.textStyle_normal);
                tab.setBackgroundResource(R.drawable.stand_25dp_white_shape);
            }
            radioGroup.addView(tab);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the clicked index from the tag and repeats the default display steps
                    // for that package, also updating setMealCode, which the buy button uses.
                    profits.clear();
                    setMealCode = setmeals.get((int) tab.getTag()).getCode();
                    profits.addAll(setmeals.get((int) tab.getTag()).getProfits());
                    setMealAdapter.notifyDataSetChanged();
                    price.setText("特惠价：" + setmeals.get((int) tab.getTag()).getPrice() + setmeals.get((int) tab.getTag()).getUnit());
                    originalprice.setText(setmeals.get((int) tab.getTag()).getOriginalprice() + setmeals.get((int) tab.getTag()).getUnit());
                    originalprice.post(new Runnable() {
                        @Override
                        public void run() {
                            lineView.setWidth(originalprice.getWidth());
                        }
                    });
                    // Only the package with this exact code shows the validity note; any other
                    // code clears it.
                    if (setMealCode.equals("TC011")) {
                        period.setText("招聘宝有效期为1年，上述权益在有效期内有效");
                    } else {
                        period.setText("");
                    }
                    // Restyles every tab so that only the clicked one keeps the selected look.
                    for (int i = 0; i < setmeals.size(); i++) {
                        TextView child = (TextView) radioGroup.getChildAt(i);
                        if ((int) tab.getTag() == i) {
                            tab.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainTextColor2));
                            tab.setTextAppearance(getContext(), R.style.textStyle_bold);
                            tab.setBackgroundResource(R.drawable.stand_25dp_origin_shape);
                        } else {
                            child.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainTextColor3));
                            child.setTextAppearance(getContext(), R.style.textStyle_normal);
                            child.setBackgroundResource(R.drawable.stand_25dp_white_shape);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBanners(List<BannerModel> bannerModelList, int type) {
        // Shows only the first image of the list that was just loaded.
        ImageLoader.loadImage(getActivity().getApplicationContext(), bannerModelList.get(0).getImg(), banner);
        banners.addAll(bannerModelList);
    }

    /**
     * Each case builds its own navigation from the shared Intent; the buy case checks that a
     * package is chosen and that the company is verified before ordering.
     */
    @Override
    @OnClick({R.id.mySetMeal, R.id.banner, R.id.bottomLayout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mySetMeal:
                intent.setClass(getActivity(), MySetMealActivity.class);
                startActivity(intent);
                break;
            case R.id.banner:
                if (banners.size() > 0) {
                    MobclickAgent.onEvent(getActivity(), "MC_APP_B_0001");
                    intent.setClass(getActivity(), WebH5Activity.class);
                    // The page URL carries the saved token and invite code as query parameters t
                    // and code.
                    intent.putExtra("url", banners.get(0).getUrl() + "?t=" + token + "&code=" + inviteCode);
                    startActivity(intent);
                }
                break;
            case R.id.bottomLayout:
                if (StringUtils.isEmpty(setMealCode)) {
                    ToastUtil.getInstance().show("请选择套餐");
                    break;
                }
                // Without cached user info the order is never placed, and the toast at the end of
                // the switch is shown.
                if (AppConfig2.userInfo != null) {
                    // Only the exact status text 已认证 passes; an empty or different status opens a
                    // confirm dialog that leads to company verification with type 1.
                    if (StringUtils.isEmpty(AppConfig2.userInfo.getVerifystatusstr()) || !AppConfig2.userInfo.getVerifystatusstr().equals("已认证")) {
                        DialogUtils.showConfirmDialog(getContext(), "只有认证的企业才能购买套餐哦，快去认证吧。", new ConfirmCallback() {
                            @Override
                            public void onConfirm(String msg) {
                                Intent intent = new Intent(getActivity(), CompanyAuthenActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    }
                    //创建套餐订单
                    loadingDialog.show();
                    // The loading dialog stays up until onBuySetmealSuccess or onBuySetmealFailed
                    // closes it.
                    payPresenter.buySetmeal(setMealCode);
                    break;
                }
                ToastUtil.getInstance().show("公司信息获取失败请重新登录");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_meal, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The token and invite code are read once here and reused in every banner URL.
        token = SpUtils.getString(getActivity(), "token");
        if (AppConfig2.userInfo != null) {
            inviteCode = AppConfig2.userInfo.getInvitecode();
        }
        appId = getResources().getString(R.string.APPID);
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        // The WeChat API must be registered before onWeChatPayOrderSuccess sends a payment request
        // through it.
        wxApi.registerApp("WECHAT_APP_ID");
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenters();
        releasePresenters();
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event handled after this point can reach unbound
        // views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 订阅的消息在这里进行处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if ("weChatPaySuccess".equals(eventMessage.getMessage())) {
            //检查支付结果
            payPresenter.updatePayStatus(orderId, WECHAT_PAY_TYPE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadError(String errMsg) {
        ToastUtil.getInstance().show(errMsg);
    }

    @Override
    public void onRequestError(String errMsg) {
        ToastUtil.getInstance().show(errMsg);
    }

    @Override
    public void onNoData(String msg) {

    }


    /**
     * 构造 下单所需的数据
     */
    private String buildPayParams(String subject, String body, String price) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("partner" + "=" + "\"" + "ALIPAY_PARTNER_ID" + "\"");
        stringBuilder.append("&seller_id" + "=" + "\"" + "payee@merchant.example" + "\"");
        stringBuilder.append("&out_trade_no" + "=" + "\"" + payResult.getOrderno() + "\"");
        stringBuilder.append("&subject" + "=" + "\"" + subject + "\"");
        stringBuilder.append("&body" + "=" + "\"" + body + "\"");
        stringBuilder.append("&total_fee" + "=" + "\"" + price + "\"");
        stringBuilder.append("&notify_url" + "=" + "\"" + payResult.getCallbackurl() + "\"");
        stringBuilder.append("&service" + "=" + "\"" + "mobile.securitypay.pay" + "\"");
        stringBuilder.append("&payment_type" + "=" + "\"" + "1" + "\"");
        stringBuilder.append("&_input_charset" + "=" + "\"" + "utf-8" + "\"");
        stringBuilder.append("&it_b_pay" + "=" + "\"" + "30m" + "\"");
        stringBuilder.append("&show_url" + "=" + "\"" + "m.alipay.com" + "\"");
        return stringBuilder.toString();
    }

    /**
     * 获取签名方式
     */
    private String getSignType() {
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

    /**
     * 展示套餐订单支付的窗口,title ： 支付订单的标题， price：  支付金额 ， orderId： 订单Id
     */
    private void showPayDialog(String title, String price, final Long orderId) {
        LinearLayout dialogview = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_bottom_layout, null);
        TextView productName = (TextView) dialogview.findViewById(R.id.productName);
        TextView mMoney = (TextView) dialogview.findViewById(R.id.mMoney);
        productName.setText(title);
        mMoney.setText("¥" + price + "元");

        final ImageView wechatPay = (ImageView) dialogview.findViewById(R.id.wechatPay);
        RelativeLayout wechatPayLayout = (RelativeLayout) dialogview.findViewById(R.id.wechatPayLayout);
        RelativeLayout aliPayLayout = (RelativeLayout) dialogview.findViewById(R.id.aliPayLayout);
        final ImageView aliPay = (ImageView) dialogview.findViewById(R.id.aliPay);
        Button pay = (Button) dialogview.findViewById(R.id.pay);
        dialogview.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        //默认微信支付
        wechatPay.setImageResource(R.mipmap.icon_setmeal_check);
        wechatPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatPay.setImageResource(R.mipmap.icon_setmeal_check);
                aliPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = WECHAT_PAY_TYPE;
            }
        });
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPay.setImageResource(R.mipmap.icon_setmeal_check);
                wechatPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = ALI_PAY_TYPE;
            }
        });
        // Both dismissal and cancellation return payType to WeChat Pay, so a reopened dialog
        // starts from the same default its icons show.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payType = WECHAT_PAY_TYPE;
            }
        });
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                payType = WECHAT_PAY_TYPE;
            }
        });
        // Shows the loading dialog and requests a payment order for the chosen method; the Alipay
        // or WeChat success callback closes both dialogs.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (payType) {
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                    case ALI_PAY_TYPE:
                        loadingDialog.show();
                        payPresenter.requestAliPay(orderId);
                        break;
                    case WECHAT_PAY_TYPE:
                        loadingDialog.show();
                        payPresenter.requestWeChatPay(orderId, appId);
                        break;
                }
            }
        });
        bottomDialog.setContentView(dialogview);
        // The dialog window is pinned to the bottom, made as wide as the screen, and given the
        // height the content measures with unspecified specs.
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.x = 0;
        lay.y = 0;
        lay.width = getResources().getDisplayMetrics().widthPixels;
        dialogview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lay.height = dialogview.getMeasuredHeight();
        lay.alpha = 9f;
        window.setAttributes(lay);
        bottomDialog.show();
    }
}
