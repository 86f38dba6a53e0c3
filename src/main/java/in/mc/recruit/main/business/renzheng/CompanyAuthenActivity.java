/*
 * Runs the company verification screen: the user photographs or picks a business licence, crops
 * and uploads it, submits it for review, then pays for the verification package by Alipay or
 * WeChat. Three presenters do the network work and answer through the view callbacks here: the
 * verify presenter loads status, uploads and commits; the order presenter creates the order,
 * requests payment and records its status; the auth presenter switches role. Status is mirrored
 * into AppConfig2.userInfo as 0 unverified, 1 verified, 3 failed and 9 under review, and the pay
 * button reads it to choose between committing first or ordering directly. licenseUrl and orderId
 * carry results from one callback to the next, so an upload must come before a submit, and the
 * order must exist before any payment result arrives.
 */
package in.mc.recruit.main.business.renzheng;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dj.basemodule.base.BaseActivity;
import com.dj.basemodule.view.HasRoundImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.mc.recruit.R;
import in.mc.recruit.main.business.anthentication.VerifyInfoModel;
import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AuthContract;
import unnamed.AuthPresenterImpl;
import unnamed.ChatContract2;
import unnamed.ChatPresenterImpl;
import unnamed.ConfirmCallback;
import unnamed.DialogUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.JobDetailNavigator;
import unnamed.AppConfig2;
import unnamed.PayResult;
import unnamed.PhotoUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VerifyContract;
import unnamed.VerifyPresenterImpl;

/**
 * Acts as the view for three presenters at once; most callbacks hide the loading indicator that
 * the triggering action showed.
 */
public class CompanyAuthenActivity extends BaseActivity implements VerifyContract.View, ChatContract2.ChatView, AuthContract.View {
    private VerifyContract.Presenter verifyPresenter;
    private ChatContract2.ChatPresenter orderPresenter;
    private AuthContract.Presenter authPresenter;

    @BindView(R.id.zhiZhaoLayout)
    public RelativeLayout zhiZhaoLayout;
    @BindView(R.id.imageZhiZhao)
    public HasRoundImageView imageZhiZhao;
    @BindView(R.id.shenHeStatus)
    public ImageView shenHeStatus;
    @BindView(R.id.pay)
    public Button pay;
    @BindView(R.id.reCommit)
    public Button reCommit;

    @BindView(R.id.addLayout)
    public LinearLayout addLayout;
    @BindView(R.id.auditing)
    public LinearLayout auditing;
    @BindView(R.id.authenFailed)
    public LinearLayout authenFailed;
    @BindView(R.id.commitLayout)
    public LinearLayout commitLayout;

    /**
     * Set to 1 only by the resubmit button and never set back to 0, so after one resubmit every
     * later successful commit reloads status instead of ordering.
     */
    private int commitMode = 0;//0 提交认证  1 重新提交
    /**
     * Set to 2 in onInitView when the stored verification status is non-zero on entry.
     */
    private int initialMode = 1;//1 进入页面  2 已提交过认证
    /**
     * Output file of the crop step; it is chosen when a camera or album result arrives and
     * uploaded when result code 4 comes back.
     */
    private String photoPath;


    /**
     * Read from the "type" intent extra, and 0 when that extra is absent.
     */
    private int entryType;//1 时显示右侧按钮并允许返回键
    /**
     * Uploaded licence image URL, filled by a successful upload or by loaded status; pay and
     * resubmit refuse to proceed while it is empty.
     */
    private String licenseUrl;

    /**
     * 0 until the user taps a method in the pay dialog, then 1 for Alipay or 2 for WeChat; as a
     * field it keeps the last choice across dialog openings, even though the icons are inflated
     * again as unchecked.
     */
    private int payType;
    private String appId;
    private IWXAPI wxApi;
    /**
     * Created once in initView and reused; showPayDialog replaces its content each time.
     */
    private Dialog payDialog;
    /**
     * Order id from the last successful package purchase; both payment success paths report status
     * against it, so it must be set before payment starts.
     */
    private long orderId;

    /**
     * Message code that hands the Alipay result from the worker thread to payHandler.
     */
    private static final int SDK_PAY_FLAG = 103;
    private String payParams;
    private String encodedSign;
    private AliPayResultModel aliPayResult;
    /**
     * Last status loaded from the server; while it is still null and the stored status is 9, the
     * pay button orders directly.
     */
    private VerifyInfoModel verifyInfo;

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main looper and may touch views; the Alipay call itself runs on a separate thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // Only result status 9000 takes the success path; any other code shows the
                    // failure toast and leaves the screen unchanged.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reports the order as paid with channel 1 (the WeChat path uses 2), then
                        // switches the screen to the under-review state locally without reloading.
                        orderPresenter.updatePayStatus(orderId, 1);
                        AppConfig2.userInfo.setVerifystatus(9);
                        shenHeStatus.setImageResource(R.mipmap.icon_authening);
                        commitLayout.setVisibility(View.GONE);
                        auditing.setVisibility(View.VISIBLE);

                        Toast.makeText(CompanyAuthenActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CompanyAuthenActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_companyauthen_layout);
        entryType = getIntent().getIntExtra("type", 0);

        // Views must be bound before the presenters or initView touch them; the EventBus
        // registration here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPresenters();
        appId = getResources().getString(R.string.APPID);
        // A non-zero stored status means verification was started before, so the server status is
        // fetched to pick the layout; with 0 no request is made and the layout keeps its initial
        // visibility.
        if (AppConfig2.userInfo.getVerifystatus() != 0) {
            initialMode = 2;
            showLoading();
            verifyPresenter.loadVerifyInfo();
        }
        initView();
    }

    @Override
    public void initPresenters() {
        // The null checks let this run more than once without replacing presenters, while
        // attachView is repeated on each call.
        if (verifyPresenter == null) {
            verifyPresenter = new VerifyPresenterImpl();
        }
        verifyPresenter.attachView(this);
        if (orderPresenter == null) {
            orderPresenter = new ChatPresenterImpl();
        }
        orderPresenter.attachView(this);
        if (authPresenter == null) {
            authPresenter = new AuthPresenterImpl();
        }
        authPresenter.attachView(this);
    }

    private void requestCameraPermission() {
        // Both permissions must be granted before the source dialog opens; a denial only shows a
        // toast.
        checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                showPhotoSourceDialog();
            }

            @Override
            public void onDenied() {
                ToastUtil.getInstance().show("上传图片需要此权限");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1 is handled as a camera result: the photo file is taken from external
                // storage when it is mounted, otherwise from the app's files directory, and then
                // sent to cropping.
                case 1:
                    File file;
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        file = new File(PhotoUtils.getCameraPath());
                        if (!file.exists()) {
                            file = new File(PhotoUtils.getCameraPath());
                        }
                    } else {
                        file = new File(getFilesDir() + PhotoUtils.CAMERA_PHOTO_PATH);
                        if (!file.exists()) {
                            file = new File(getFilesDir() + PhotoUtils.CAMERA_PHOTO_PATH);
                        }
                    }
                    // The crop output path is chosen before cropping; if none is available the
                    // flow stops without any message.
                    photoPath = PhotoUtils.getCropPath(this);
                    if (TextUtils.isEmpty(photoPath)) {
                        return;
                    }
                    Uri uri = Uri.fromFile(new File(photoPath));
                    // Crops to 550 by 700 and writes the output to the uri built from photoPath.
                    PhotoUtils.startCrop(this, Uri.fromFile(file), 550, 700, uri);
                    break;
                case 2:
                    photoPath = PhotoUtils.getCropPath(this);
                    if (TextUtils.isEmpty(photoPath)) {
                        return;
                    }
                    uri = Uri.fromFile(new File(photoPath));
                    // Code 2 takes the picked image's content URI from the returned intent.
                    PhotoUtils.startCrop(this, data.getData(), 550, 700, uri);
                    break;
                // Code 4 uploads whatever file photoPath names; the licence frame replaces the add
                // prompt before the upload result is known.
                case 4:
                    addLayout.setVisibility(View.GONE);
                    zhiZhaoLayout.setVisibility(View.VISIBLE);
                    showLoading();
                    verifyPresenter.uploadImage(photoPath);
                    break;
            }
        }
    }


    private void initView() {
        if (entryType == 1) {
            getRightView().setVisibility(View.VISIBLE);
        } else {
            getRightView().setVisibility(View.GONE);
        }

        // The WeChat API object is registered here because onWeChatPayOrderSuccess sends the pay
        // request through it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        payDialog = new Dialog(this, R.style.BottomDialog);
        setRightButton(0, "我要求职", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    showLoading();
                    // Requests role 2; the outcome arrives in onSwitchRoleSuccess or
                    // onSwitchRoleFailed.
                    authPresenter.switchRole(2);
                }
            }
        });
    }

    /**
     * Maps the server's status text onto the layouts and mirrors it into userInfo (未认证 0, 已认证 1,
     * 认证失败 3, 审核中 9); any other text hides the loader and changes nothing else.
     */
    private void showVerifyStatus(VerifyInfoModel verifyInfo) {
        hideLoading();
        if (verifyInfo.getStatusstr().equals("未认证")) {
            addLayout.setVisibility(View.VISIBLE);
            zhiZhaoLayout.setVisibility(View.GONE);
            // The licence frame stays clickable for re-upload when unverified or failed, and is
            // disabled when verified or under review.
            zhiZhaoLayout.setEnabled(true);
            commitLayout.setVisibility(View.VISIBLE);
            auditing.setVisibility(View.GONE);
            authenFailed.setVisibility(View.GONE);
            AppConfig2.userInfo.setVerifystatusstr("未认证");
            AppConfig2.userInfo.setVerifystatus(0);
        } else if (verifyInfo.getStatusstr().equals("已认证")) {
            addLayout.setVisibility(View.GONE);
            zhiZhaoLayout.setVisibility(View.VISIBLE);
            commitLayout.setVisibility(View.GONE);
            // Only a non-empty image URL replaces licenseUrl, so an earlier uploaded URL survives
            // an empty server value.
            if (!StringUtils.isEmpty(verifyInfo.getVerrifyimgurl())) {
                licenseUrl = verifyInfo.getVerrifyimgurl();
                ImageLoader.loadImage(getApplicationContext(), verifyInfo.getVerrifyimgurl(), imageZhiZhao);
            }
            zhiZhaoLayout.setEnabled(false);
            shenHeStatus.setImageResource(R.mipmap.icon_pass_bg);
            AppConfig2.userInfo.setVerifystatusstr("已认证");
            AppConfig2.userInfo.setVerifystatus(1);
        } else if (verifyInfo.getStatusstr().equals("认证失败")) {
            if (!StringUtils.isEmpty(verifyInfo.getVerrifyimgurl())) {
                licenseUrl = verifyInfo.getVerrifyimgurl();
                ImageLoader.loadImage(getApplicationContext(), verifyInfo.getVerrifyimgurl(), imageZhiZhao);
            }
            zhiZhaoLayout.setEnabled(true);
            addLayout.setVisibility(View.GONE);
            zhiZhaoLayout.setVisibility(View.VISIBLE);
            commitLayout.setVisibility(View.GONE);
            auditing.setVisibility(View.GONE);
            authenFailed.setVisibility(View.VISIBLE);
            shenHeStatus.setImageResource(R.mipmap.icon_authen_failed);
            AppConfig2.userInfo.setVerifystatusstr("认证失败");
            AppConfig2.userInfo.setVerifystatus(3);
        } else if (verifyInfo.getStatusstr().equals("审核中")) {
            if (!StringUtils.isEmpty(verifyInfo.getVerrifyimgurl())) {
                licenseUrl = verifyInfo.getVerrifyimgurl();
                ImageLoader.loadImage(getApplicationContext(), verifyInfo.getVerrifyimgurl(), imageZhiZhao);
            }
            zhiZhaoLayout.setEnabled(false);
            shenHeStatus.setImageResource(R.mipmap.icon_authening);
            addLayout.setVisibility(View.GONE);
            zhiZhaoLayout.setVisibility(View.VISIBLE);
            // Certifstatus 0 during review keeps the commit panel visible so the pay button can
            // still start the order; otherwise the auditing panel replaces it.
            if (verifyInfo.getCertifstatus() == 0) {
                commitLayout.setVisibility(View.VISIBLE);
                auditing.setVisibility(View.GONE);
            } else {
                auditing.setVisibility(View.VISIBLE);
                commitLayout.setVisibility(View.GONE);
            }
            authenFailed.setVisibility(View.GONE);
            AppConfig2.userInfo.setVerifystatusstr("审核中");
            AppConfig2.userInfo.setVerifystatus(9);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key-down and key-up are both consumed unless entryType is 1, so other entry paths
        // cannot leave this screen with the back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (entryType == 1) {
                return super.dispatchKeyEvent(event);
            } else {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onVerifyInfoLoaded(VerifyInfoModel verifyinfo) {
        this.verifyInfo = verifyinfo;
        showVerifyStatus(verifyinfo);
    }

    @Override
    public void onUploadImageSuccess(String imageUrl) {
        hideLoading();
        this.licenseUrl = imageUrl;
        // After a failed review, a new upload switches the icon to the reviewing one, based on
        // either stored status 3 or the loaded status text.
        if (AppConfig2.userInfo.getVerifystatus() == 3) {
            shenHeStatus.setImageResource(R.mipmap.icon_authening);
        } else {
            if (verifyInfo != null && verifyInfo.getStatusstr().equals("认证失败")) {
                shenHeStatus.setImageResource(R.mipmap.icon_authening);
            }
        }
        ImageLoader.loadImage(getApplicationContext(), imageUrl, imageZhiZhao);
    }

    @Override
    public void onCommitVerifySuccess() {
        hideLoading();
        // commitMode 1 comes from the resubmit button, so the status is reloaded to redraw the
        // screen; otherwise a first submission goes straight on to ordering the package.
        if (commitMode == 1) {
            if (AppConfig2.userInfo != null) {
                AppConfig2.userInfo.setVerifystatus(9);
            }
            verifyPresenter.loadVerifyInfo();
        } else {//调用下单步骤
            // The order is placed only when userInfo exists; without it the loader is hidden and
            // nothing follows.
            if (AppConfig2.userInfo != null) {
                AppConfig2.userInfo.setVerifystatus(9);
                showLoading();
                orderPresenter.buySetmeal("RZ001");
            }
        }
    }

    @Override
    public void onUploadImageFailed(String message) {
        hideLoading();
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void onCommitVerifyFailed(String msg) {
        hideLoading();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onVerifyInfoFailed(String msg) {
        hideLoading();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach and release mirror initPresenters, and unregistering matches the register call in
        // onInitView.
        detachPresenters();
        releasePresenters();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void detachPresenters() {
        verifyPresenter.detachView();
        orderPresenter.detachView();
        authPresenter.detachView();
    }

    @Override
    public void releasePresenters() {
        verifyPresenter.release();
        orderPresenter.release();
        authPresenter.release();
    }

    @Override
    public void onSwitchRoleFailed(String msg) {
        ToastUtil.getInstance().show(msg);
        hideLoading();
    }

    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel weChatPayResultModel) {
        hideLoading();
        payDialog.dismiss();
        // Server-supplied prepay id, nonce, timestamp and sign are copied only when non-empty, and
        // fixed app id, partner id and package value complete the request; success is then handled
        // in onEvent as a weChatPaySuccess message.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        if (!StringUtils.isEmpty(weChatPayResultModel.getPrepayid())) {
            req.prepayId = weChatPayResultModel.getPrepayid();
        }
        req.packageValue = "Sign=WXPay";
        if (!StringUtils.isEmpty(weChatPayResultModel.getNoncestr())) {
            req.nonceStr = weChatPayResultModel.getNoncestr();
        }
        if (!StringUtils.isEmpty(weChatPayResultModel.getTimestamp())) {
            req.timeStamp = weChatPayResultModel.getTimestamp();
        }
        if (!StringUtils.isEmpty(weChatPayResultModel.getSign())) {
            req.sign = weChatPayResultModel.getSign();
        }
        wxApi.sendReq(req);
    }

    @Override
    public void onUpdatePayStatusFailed(String errorMsg) {

    }

    @Override
    public void onBuySetmealFailed(String errorMsg) {
        hideLoading();
        ToastUtil.getInstance().show(errorMsg);
    }

    @Override
    public void onAliPayOrderSuccess(AliPayResultModel aliPayResultModel) {
        hideLoading();
        payDialog.dismiss();
        aliPayResult = aliPayResultModel;
        // Builds the order string from the server order, then appends the URL-encoded signature
        // and sign type; for example an encrypt string a+b= becomes a%2Bb%3D, giving
        // ...&sign="a%2Bb%3D"&sign_type="RSA".
        payParams = buildAlipayParams(aliPayResultModel.getSubject(), aliPayResult.getBody(), aliPayResult.getOtotal());
        encodedSign = aliPayResult.getEncryptStr();
        // If UTF-8 encoding threw, the raw signature would be used unchanged.
        try {
            encodedSign = URLEncoder.encode(encodedSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String signType = getAlipaySignType();
        final String orderInfo = payParams + "&sign=\"" + encodedSign + "\"&" + signType;

        // payV2 is called off the main thread, and its result map goes back to payHandler as an
        // SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CompanyAuthenActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private String getAlipaySignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Produces a quoted key=value list joined by &, so subject X gives &subject="X"; out_trade_no
     * and notify_url are read from aliPayResult, which must already be set, as
     * onAliPayOrderSuccess does before calling.
     */
    private String buildAlipayParams(String subject, String body, String price) {
        StringBuilder buf = new StringBuilder();
        buf.append("partner=").append("\"").append("YOUR_ALIPAY_PARTNER_ID").append("\"");
        buf.append("&seller_id=").append("\"").append("seller@shop.example").append("\"");
        buf.append("&out_trade_no=").append("\"").append(aliPayResult.getOrderno()).append("\"");
        buf.append("&subject=").append("\"").append(subject).append("\"");
        buf.append("&body=").append("\"").append(body).append("\"");
        buf.append("&total_fee=").append("\"").append(price).append("\"");
        buf.append("&notify_url=").append("\"").append(aliPayResult.getCallbackurl()).append("\"");
        buf.append("&service=").append("\"").append("mobile.securitypay.pay").append("\"");
        buf.append("&payment_type=").append("\"").append("1").append("\"");
        buf.append("&_input_charset=\"utf-8\"");
        buf.append("&it_b_pay=").append("\"").append("30m").append("\"");
        buf.append("&show_url=").append("\"").append("m.alipay.com").append("\"");
        return buf.toString();
    }

    /**
     * The dialog's confirm callback opens the camera and its cancel callback opens the album, so
     * cancelling still leads to a picker.
     */
    private void showPhotoSourceDialog() {
        DialogUtils.showPhotoDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm(String type) {
                PhotoUtils.takePhoto(CompanyAuthenActivity.this);
            }

            @Override
            public void onCancel() {
                PhotoUtils.pickFromAlbum(CompanyAuthenActivity.this);
            }
        });
    }

    /**
     * Shows a bottom sheet with the name and price, where a price of 50 reads ¥50元; the chosen
     * method then requests payment for recordId through the order presenter.
     */
    private void showPayDialog(String commodityName, String orderPrice, Long recordId) {
        View mNomalView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_bottom_layout, null);
        final TextView commodityNameTv = mNomalView.findViewById(R.id.productName);
        final TextView orderPriceTv = mNomalView.findViewById(R.id.mMoney);
        commodityNameTv.setText(commodityName);
        orderPriceTv.setText("¥" + orderPrice + "元");

        final ImageView wechatPay = mNomalView.findViewById(R.id.wechatPay);
        final ImageView aliPay = mNomalView.findViewById(R.id.aliPay);
        Button pay = mNomalView.findViewById(R.id.pay);
        mNomalView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        wechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatPay.setImageResource(R.mipmap.icon_setmeal_check);
                aliPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 2;
            }
        });

        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPay.setImageResource(R.mipmap.icon_setmeal_check);
                wechatPay.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 1;
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no method chosen (payType 0) only a toast shows; otherwise the dialog stays
                // open until the payment request answers, and both success and failure dismiss it.
                switch (payType) {
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                    case 1:
                        showLoading();
                        orderPresenter.requestAliPay(recordId);
                        break;
                    case 2:
                        showLoading();
                        orderPresenter.requestWeChatPay(recordId, appId);
                        break;
                }
            }
        });


        payDialog.setContentView(mNomalView);
        //设置对话框大小
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with UNSPECIFIED gives the content's natural height, which becomes the window
        // height so the sheet wraps its content at full screen width.
        mNomalView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = mNomalView.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        payDialog.show();
    }

    @Override
    public void onSwitchRoleSuccess(int type) {
        hideLoading();

        // An incomplete profile (0) opens the completion screen and keeps this screen open;
        // otherwise the seeker home opens and this screen finishes.
        if (AppConfig2.userInfo.getIsperfectcuser() == 0) {
            JobDetailNavigator.toCompleteInfo(this);
        } else {
            JobDetailNavigator.toSeekerMain(this);
            finish();
        }
    }

    @Override
    public void onWeChatPayOrderFailed(String message) {
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void onAliPayOrderFailed(String message) {
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel buysetmealModel) {
        hideLoading();
        if (!StringUtils.isEmpty(buysetmealModel.getServicename())) {
            // The pay dialog opens only when name, price and a positive order id are all present;
            // otherwise nothing shows after the loader hides.
            if (!StringUtils.isEmpty(buysetmealModel.getOtotal()) && buysetmealModel.getOrderid() > 0) {
                orderId = buysetmealModel.getOrderid();
                showPayDialog(buysetmealModel.getServicename(), buysetmealModel.getOtotal(), buysetmealModel.getOrderid());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Only the weChatPaySuccess message is handled: the order is reported paid with channel 2
        // and the screen switches to under review, as the Alipay success path does.
        if ("weChatPaySuccess".equals(eventMessage.getMessage())) {
            orderPresenter.updatePayStatus(orderId, 2);
            AppConfig2.userInfo.setVerifystatus(9);
            shenHeStatus.setImageResource(R.mipmap.icon_authening);
            commitLayout.setVisibility(View.GONE);
            auditing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPayStatusUpdated(Long orderId, int status) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initWithContext(Context context) {

    }

    @Override
    public String getPageTitle() {
        return "企业认证";
    }

    @OnClick({R.id.addLayout, R.id.pay, R.id.reCommit, R.id.zhiZhaoLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addLayout:
                requestCameraPermission();
                break;
            case R.id.zhiZhaoLayout:
                requestCameraPermission();
                break;
            case R.id.pay:
                // Paying needs an uploaded licence first.
                if (StringUtils.isEmpty(licenseUrl)) {
                    ToastUtil.getInstance().show("请先上传营业执照");
                } else {
                    // Status 9 with certifstatus 0, or with no loaded status yet, is treated as
                    // already submitted, so only the order is placed; every other case commits the
                    // licence first, and ordering then follows in onCommitVerifySuccess while
                    // commitMode is still 0.
                    if (AppConfig2.userInfo.getVerifystatus() == 9) {
                        if (verifyInfo != null) {
                            if (verifyInfo.getCertifstatus() == 0) {
                                showLoading();
                                orderPresenter.buySetmeal("RZ001");
                            } else {
                                showLoading();
                                verifyPresenter.commitVerify(licenseUrl);
                            }
                        } else {
                            showLoading();
                            orderPresenter.buySetmeal("RZ001");
                        }
                    } else {
                        showLoading();
                        verifyPresenter.commitVerify(licenseUrl);
                    }
                }
                break;
            case R.id.reCommit:
                if (StringUtils.isEmpty(licenseUrl)) {
                    ToastUtil.getInstance().show("请先上传营业执照");
                } else {
                    showLoading();
                    // Marks this as a resubmit so that a successful commit reloads the status
                    // instead of placing an order.
                    commitMode = 1;
                    verifyPresenter.commitVerify(licenseUrl);
                }
                break;
        }
    }
}
