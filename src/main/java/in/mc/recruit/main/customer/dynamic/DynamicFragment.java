/*
 * Runs the customer's dynamic screen. Depending on the user's headhunter flag, it shows either a
 * promotion page that loads headhunter data and sells a yearly service, or an invite page with the
 * user's code, share options and two tabs. Buying goes bottomLayout click, then buySetmeal, then
 * onBuySetmealSuccess, then the pay dialog, then an Alipay or WeChat order request, then the
 * matching success callback. Alipay results come back to payHandler from a worker thread, while
 * WeChat results arrive as an EventBus message. Four presenters report back through the view
 * interfaces below, and every success or failure callback that follows a loadingDialog.show()
 * dismisses that dialog.
 */
package in.mc.recruit.main.customer.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.dj.basemodule.base.BaseFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import in.mc.recruit.R;
import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;
import in.mc.recruit.main.customer.myinvitation.shareapp.ShareAppBean;
import in.mc.recruit.main.customer.wallet.ShareXcxModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import unnamed.EventMessage;
import unnamed.PayResult;
import unnamed.DialogUtils;
import unnamed.DensityUtils;
import unnamed.OnShareItemClickListener;
import unnamed.JobInvitePresenterImpl;
import org.greenrobot.eventbus.EventBus;
import unnamed.TabLayoutUtils;
import unnamed.ShareDialogUtils;
import unnamed.StringUtils;
import unnamed.HeadhunterPresenterImpl;
import unnamed.AppConfig2;
import unnamed.ChatContract;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HeadhunterContract;
import unnamed.TabPagerAdapter;
import com.bumptech.glide.Glide;
import unnamed.NetworkUtils;
import unnamed.ChatPresenterImpl;
import unnamed.ShareXcxContract;
import unnamed.ShareXcxPresenterImpl;
import unnamed.ChatContract2;

/**
 * 动态
 */

public class DynamicFragment extends BaseFragment implements HeadhunterContract.HeadhunterView, ShareXcxContract.ShareXcxView, ChatContract.JobInviteView, ChatContract2.ChatView {

    /**
     * ButterKnife binds these views in onCreateView and releases them through unbinder in
     * onDestroyView, so they must not be touched outside that window.
     */
    @BindView(R.id.LayoutOne)
    public RelativeLayout LayoutOne;
    @BindView(R.id.dynamicRecyclerView)
    public RecyclerView dynamicRecyclerView;
    @BindView(R.id.LayoutTwo)
    public LinearLayout LayoutTwo;
    @BindView(R.id.inviteFriend)
    public TextView inviteFriend;
    @BindView(R.id.inviteCode)
    public TextView inviteCode;
    @BindView(R.id.copy)
    public TextView copy;
    @BindView(R.id.ivDynamic)
    public ImageView ivDynamic;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.state)
    public LinearLayout state;
    @BindView(R.id.dynamic)
    public RelativeLayout dynamic;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.originalprice)
    public TextView originalprice;
    @BindView(R.id.friendMainLayout)
    public RelativeLayout mContentLayout;
    @BindView(R.id.bottomLayout)
    public RelativeLayout bottomLayout;
    @BindView(R.id.lineView)
    public TextView lineView;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.topLayout)
    public RelativeLayout titleLayout;
    @BindView(R.id.understand)
    public TextView understand;
    /**
     * The adapter shares this list, so items are added here and then announced with
     * notifyDataSetChanged. The item decoration also reads its size to find the last row.
     */
    private List<HeadhunterModel.HeadhunterItem> headhunterItems = new ArrayList<>();
    private HeadhunterAdapter adapter;

    /**
     * Each presenter is created once in initPresenters and attached to this view. The view
     * interface each one reports to is shown by the callbacks near the end of the class.
     */
    private HeadhunterContract.Presenter dynamicPresenter;
    // 进度话框
    private Dialog loadingDialog;
    /**
     * One dialog serves every purchase. showPayDialog replaces its content on each call, and its
     * cancel and dismiss listeners clear payType.
     */
    private Dialog payDialog;
    private ShareXcxContract.Presenter sharePresenter;
    private ChatContract.JobInvitePresenter invitePresenter;
    private ChatContract2.ChatPresenter payPresenter;

    /**
     * Called by the reload button that showStateWithTopOffset builds for states 3 and 4, with the
     * state number passed through.
     */
    public RetryListener retryListener;
    public Unbinder unbinder;
    /**
     * These are filled only when the loading overlay is first inflated, and later showState calls
     * reuse them.
     */
    private TextView loadingDesc;
    private Button reloadButton;
    private ImageView loadingImage;
    private LinearLayout loadingLayout;
    private GifImageView loadingGif;
    private AnimationDrawable loadingAnimation;

    /**
     * Set in onAliPayOrderSuccess. buildPayInfo reads aliPayResult, so it must be assigned before
     * that call.
     */
    private AliPayResultModel aliPayResult;
    private String payInfo;
    private String encodedSign;
    private IWXAPI wxApi;
    private String wxAppId;
    /**
     * Payment choice in the pay dialog: 0 means none chosen, 1 means Alipay and 2 means WeChat. It
     * goes back to 0 whenever the dialog is cancelled or dismissed.
     */
    private int payType = 0;
    private TabPagerAdapter tabPagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Taken from the buy response in onBuySetmealSuccess. Both payment paths later send it to
     * updatePayStatus.
     */
    private Long orderId;
    /**
     * Code of the first service entry from onHeadhunterDataLoaded. While it is empty, the buy
     * button only shows a toast.
     */
    private String productCode;

    /**
     * 分享监听器
     */
    private UMShareListener shareListener = new UMShareListener() {

        // All four callbacks are empty, so start, success, error and cancel of a share leave this
        // screen unchanged.
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, because the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dynamic_c, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 注入
        initPresenters();
        // 获取微信AppId
        wxAppId = this.getResources().getString(R.string.APPID);
        // The WeChat API object made here is the one onWeChatPayOrderSuccess later uses to send
        // the pay request.
        wxApi = WXAPIFactory.createWXAPI(this.getContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        payDialog = new Dialog(this.getContext(), R.style.BottomDialog);
        loadingDialog = DialogUtils.createLoadingDialog(this.getContext());
        // The visibility setup below is skipped when no user info is loaded. The layouts then keep
        // their XML defaults and no headhunter request is made.
        if(AppConfig2.userInfo != null) {
            if(AppConfig2.userInfo.isUserdynamicunread()){
                ivDynamic.setVisibility(View.VISIBLE);
            } else {
                ivDynamic.setVisibility(View.GONE);
            }
            // Headhunter 0 shows the promotion page with a loading overlay and starts the data
            // request. Value 1 shows the invite page with the state row. Any other value, such as
            // 2 after an Alipay success, shows the invite page with the line view instead.
            if(AppConfig2.userInfo.getHeadhunter() == 0) {
                LayoutOne.setVisibility(View.VISIBLE);
                LayoutTwo.setVisibility(View.GONE);
                showState(1);
                dynamicPresenter.getHeadhunterInfo();
            } else {
                LayoutTwo.setVisibility(View.VISIBLE);
                LayoutOne.setVisibility(View.GONE);
                if(AppConfig2.userInfo.getHeadhunter() == 1) {
                    line.setVisibility(View.GONE);
                    state.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                    state.setVisibility(View.GONE);
                }
            }
            inviteCode.setText("我的邀请码：" + AppConfig2.userInfo.getInvitecode());
        }
        // Retrying always reloads headhunter info whatever the failed state was, and it first puts
        // the overlay back into loading state 1.
        setRetryListener(new RetryListener() {
            @Override
            public void onRetry(int state) {
                showState(1);
                dynamicPresenter.getHeadhunterInfo();
            }
        });

        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new HeadhunterAdapter(R.layout.item_headhunter_profitactivity, headhunterItems, this.getContext());
        dynamicRecyclerView.setAdapter(adapter);
        // Only the last row gets extra bottom space of 100 dp. With 5 items, for example, position
        // 4 gets the offset and positions 0 to 3 get none.
        dynamicRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if(position == headhunterItems.size() - 1) {
                    outRect.bottom = DensityUtils.dp2px(parent.getContext(), 100.0);
                }
            }
        });

        // This registration pairs with the unregister in onDestroyView. The Alipay handler also
        // briefly unregisters and re-registers this fragment.
        EventBus.getDefault().register(this);

        // The titles and fragments are matched by index, so both lists must be added in the same
        // order.
        tabTitles.add("现金卡");
        tabTitles.add("赏金进展");
        tabFragments.add(DynamicTabOneFragment.newInstance());
        tabFragments.add(DynamicTabTwoFragment.newInstance());

        // Posting waits until the tab layout has been laid out before the indicator is adjusted.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setIndicator(tab, 50, 50);
            }
        });

        // Keeps the tab selection in step with swipes. setupWithViewPager then builds the tabs
        // from the adapter's titles.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        viewpager.setAdapter(tabPagerAdapter);
        tabPagerAdapter.notifyDataSetChanged();
        tab.setupWithViewPager(viewpager);

        // Clearing payType on both cancel and dismiss means each new pay dialog starts with no
        // method chosen, so the pay button asks for a choice first.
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
     * Left empty on purpose: progress here is shown through loadingDialog and the showState
     * overlay instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    public interface RetryListener {
        void onRetry(int state);
    }

    /**
     * New presenters are created only when a field is still null. Existing ones are reattached, so
     * calling this again reuses the same instances.
     */
    @Override
    public void initPresenters() {
        if(dynamicPresenter == null) {
            dynamicPresenter = new HeadhunterPresenterImpl();
        }
        dynamicPresenter.attachView(this);
        if (invitePresenter == null) {
            invitePresenter = new JobInvitePresenterImpl();
        }
        invitePresenter.attachView(this);
        if(payPresenter == null) {
            payPresenter = new ChatPresenterImpl();
        }
        payPresenter.attachView(this);
        if(sharePresenter == null) {
            sharePresenter = new ShareXcxPresenterImpl();
        }
        sharePresenter.attachView(this);
    }

    /**
     * Runs from onDestroyView before releasePresenters, so every presenter is detached before it
     * is released.
     */
    @Override
    public void detachPresenters() {
        dynamicPresenter.detachView();
        invitePresenter.detachView();
        payPresenter.detachView();
        sharePresenter.detachView();
    }

    @Override
    public void releasePresenters() {
        dynamicPresenter.release();
        invitePresenter.release();
        payPresenter.release();
        sharePresenter.release();
    }

    /**
     * Each case acts only when canClick() returns true. The intent is used only by the two cases
     * that start an activity.
     */
    @OnClick({R.id.inviteFriend, R.id.copy, R.id.dynamic, R.id.bottomLayout, R.id.understand})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.inviteFriend:
                if(canClick()) {
                    // 推荐好友弹出框
                    ShareDialogUtils.showShareDialog(getActivity(), new OnShareItemClickListener() {
                        @Override
                        public void onItemClick(int id) {
                            // Every share option shows loadingDialog first. The matching presenter
                            // callback, success or failure, dismisses it.
                            if(id == 1) {
                                // 小程序
                                loadingDialog.show();
                                invitePresenter.getShareImage(2, 0L, 0);
                            }
                            if(id == 2) {
                                // 微信朋友圈图片
                                loadingDialog.show();
                                invitePresenter.requestShare(1, "", 0, "720", 0);
                            }
                            if(id == 3) {
                                // QQ链接
                                loadingDialog.show();
                                sharePresenter.getShareXcx(1);
                            }
                        }
                    });
                }
                break;
            case R.id.copy:
                if(canClick()) {
                    // 复制到粘贴板
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", AppConfig2.userInfo.getInvitecode());
                    ToastUtil.getInstance().show("邀请码已复制");
                    // 将ClipData内容放到系统剪贴板里。
                    cmb.setPrimaryClip(mClipData);
                }
                break;
            case R.id.dynamic:
                if (canClick()) {
                    intent.setClass(this.getContext(), DynamicActivity.class);
                    startActivity(intent);
                }
                break;
            // Buying needs productCode from onHeadhunterDataLoaded. Once the code is set, the flow
            // continues in onBuySetmealSuccess.
            case R.id.bottomLayout:
                if(canClick()) {
                    if (!StringUtils.isEmpty(productCode)) {
                        loadingDialog.show();
                        payPresenter.buySetmeal(productCode);
                    } else {
                        ToastUtil.getInstance().show("未获取到订单信息");
                    }
                }
                break;
            case R.id.understand:
                if(canClick()) {
                    // 跳转到使用说明界面
                    intent.setClass(this.getContext(), HeadhunterActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Teardown runs in the reverse order of setup: events stop first, then view bindings are
     * released, then the presenters are detached and released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        detachPresenters();
        releasePresenters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so views can be updated directly. Each event string is checked on
     * its own, and one message can match at most one branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        String eventType = event.getMessage();
        if ("read_success".equals(eventType)) {
            if(AppConfig2.userInfo != null) {
                if(AppConfig2.userInfo.isUserdynamicunread()){
                    ivDynamic.setVisibility(View.VISIBLE);
                } else {
                    ivDynamic.setVisibility(View.GONE);
                }
            }
        }
        // The WeChat payment path ends here. It switches to the invite page and reports status 2,
        // where the Alipay path reports 1.
        if ("weChatPaySuccess".equals(eventType)) {
            LayoutTwo.setVisibility(View.VISIBLE);
            LayoutOne.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            state.setVisibility(View.GONE);
            payPresenter.updatePayStatus(orderId, 2);
        }
        // This only shows the unread marker and never hides it. Hiding happens through the
        // read_success branch.
        if("userdynamicunread_success".equals(eventType)){
            ivDynamic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自定义loading态切换
     */
    public void showState(int state) {
        // Uses a top offset of 0. The offset matters only when the overlay is inflated for the
        // first time.
        showStateWithTopOffset(state, 0);
    }

    /**
     * States: 1 means loading, 2 means no data, 3 means no network and 4 means a load error. Any
     * other value leaves the overlay unchanged, or, if it did not exist yet, inflates it with no
     * state shown.
     */
    public void showStateWithTopOffset(final int state, int topOffset) {
        // Returns quietly once the view is unbound or not yet bound.
        if (mContentLayout == null) {
            return;
        }
        //重置view状态
        View formView = mContentLayout.findViewById(R.id.loadingPreLayout);
        // The overlay is inflated only when it is not already in mContentLayout. After
        // removeLoadingView, the next call inflates a new one and refreshes the cached references.
        if (formView == null) {
            View loadingView = getLayoutInflater().inflate(R.layout
                            .loading_pre_layout,
                    mContentLayout, false);
            RelativeLayout loadingLayout = (RelativeLayout) loadingView.findViewById(R.id.loadingPreLayout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The offset is in dp and is converted to pixels. For example, an offset of 50 becomes
            // 50 dp of top margin, and the default of 0 gives none.
            params.topMargin = DensityUtils.dp2px(getActivity(), topOffset);
            loadingLayout.setLayoutParams(params);
            mContentLayout.addView(loadingView);

            loadingImage = (ImageView) loadingView.findViewById(R.id.ivLoadingMain);
            loadingDesc = (TextView) loadingView.findViewById(R.id.tvLoadingDescribe);
            reloadButton = (Button) loadingView.findViewById(R.id.btnReLoading);
            this.loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loadingLayout);
            loadingGif = (GifImageView) loadingView.findViewById(R.id.mIvLoading);
        }
        // Only the GIF and its layout are shown, and the image, text and reload button are hidden.
        if (state == 1) {
            //加载中
            loadingImage.setVisibility(View.GONE);
            loadingDesc.setVisibility(View.GONE);
            reloadButton.setVisibility(View.GONE);
//            加载动画自定义
            loadingLayout.setVisibility(View.VISIBLE);
            loadingGif.setVisibility(View.VISIBLE);
            loadingGif.setImageResource(R.drawable.icon_loading);
        } else if (state == 2) {
            //没有数据
            loadingImage.setVisibility(View.VISIBLE);
            loadingDesc.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            loadingGif.setVisibility(View.GONE);
            // Loads a plain gray color into the hidden GIF view so the loading animation is
            // replaced.
            Glide.with(getActivity().getApplicationContext()).load(R.color.core_bg_gray).centerCrop()
                    .into(loadingGif);
            loadingImage.setImageResource(R.mipmap.icon_jobpoint_empty);
            loadingDesc.setText("暂无数据");
        } else if (state == 3) {
            //没有网络
            loadingImage.setVisibility(View.VISIBLE);
            loadingDesc.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadingGif.setVisibility(View.GONE);
            Glide.with(getActivity().getApplicationContext()).load(R.color.core_bg_gray).centerCrop()
                    .into(loadingGif);
            loadingImage.setImageResource(R.mipmap.icon_no_network);
            loadingDesc.setText("请检查您的网络连接");
            // The listener captures the final state value, so a retry reports which state it came
            // from.
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (retryListener != null) {
                        retryListener.onRetry(state);
                    }
                }
            });
        } else if (state == 4) {
            //加载数据错误
            loadingImage.setVisibility(View.VISIBLE);
            loadingDesc.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.VISIBLE);
            loadingImage.setImageResource(R.mipmap.icon_loading_failed);
            loadingDesc.setText("加载数据出错");
            loadingLayout.setVisibility(View.GONE);
            loadingGif.setVisibility(View.GONE);
            Glide.with(getActivity().getApplicationContext()).load(R.color.core_bg_gray).centerCrop()
                    .into(loadingGif);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (retryListener != null) {
                        retryListener.onRetry(state);
                    }
                }
            });
        }
    }

    /**
     * Removes the overlay, then fills the list and price area. Headhunter items are added to what
     * is already in the list rather than replacing it.
     */
    @Override
    public void onHeadhunterDataLoaded(HeadhunterModel model) {
        removeLoadingView();
        title.setText(model.getToptitle());
        if(model.getHeadhunterlist() != null && model.getHeadhunterlist().size() > 0) {
            headhunterItems.addAll(model.getHeadhunterlist());
            adapter.notifyDataSetChanged();
        }
        if(model.getMcservicelist() != null && model.getMcservicelist().size() > 0) {
            // Only the first service entry is used, for the product code, the sale price and the
            // original price.
            productCode = model.getMcservicelist().get(0).getCode();
            price.setText("特惠价：" + model.getMcservicelist().get(0).getPrice() + "元/年");
            originalprice.setText(model.getMcservicelist().get(0).getOriginalprice() + "元/年");
            // Posting waits until the original price text has been measured, so the line view can
            // take its width.
            originalprice.post(new Runnable() {
                @Override
                public void run() {
                    lineView.setWidth(originalprice.getWidth());
                }
            });

        }
    }

    /**
     * @Description：删除loadingPreLayout
     */
    public void removeLoadingView() {
        // Removes the overlay by its id. It does nothing when the view is unbound or no overlay is
        // present.
        if (mContentLayout != null) {
            View loadingView = mContentLayout.findViewById(R.id.loadingPreLayout);
            if (loadingView != null) {
                mContentLayout.removeView(loadingView);
            }
        }
    }

    /**
     * Builds a web link card with the logo as its thumbnail and shares it to QQ. When the server
     * sends no title, the fixed fallback title is used.
     */
    @Override
    public void onShareAppSuccess(ShareAppBean model) {

        loadingDialog.dismiss();
        UMImage image = new UMImage(getActivity(), model.getLogo());//网络图片

        UMWeb web = new UMWeb(model.getUrl());
        if (TextUtils.isEmpty(model.getTitle())) {
            web.setTitle("示例应用");//标题
        } else {
            web.setTitle(model.getTitle());//标题
        }
        web.setDescription(model.getContent());//描述
        web.setThumb(image);  //缩略图


        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
    }


    /**
     * The pay dialog opens only when the name and total are non-empty and the order id is
     * positive. Otherwise the loading dialog just closes, with no message.
     */
    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel model) {
        loadingDialog.dismiss();

        if (StringUtils.isEmpty(model.getServicename()) || StringUtils.isEmpty(model.getOtotal()) || model
                .getOrderid() <= 0) {
            return;
        }
        orderId = model.getOrderid();
        showPayDialog(model.getServicename(), model.getOtotal(), model.getOrderid());
    }

    /**
     * 显示支付对话框
     *
     * @param productName
     * @param money
     */
    private void showPayDialog(String productName, String money, Long orderId) {
        // The layout is inflated fresh on each call and set as the shared payDialog's content, so
        // all listeners bind to new views every time. The orderId parameter is what the pay button
        // sends.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout
                .dialog_pay_bottom_layout, null);
        TextView productNameText = (TextView) layout.findViewById(R.id.productName);
        TextView moneyText = (TextView) layout.findViewById(R.id.mMoney);
        productNameText.setText(productName);
        moneyText.setText("¥" + money + "元");
        final ImageView wechatPayImage = (ImageView) layout.findViewById(R.id.wechatPay);
        final ImageView aliPayImage = (ImageView) layout.findViewById(R.id.aliPay);
        Button payButton = (Button) layout.findViewById(R.id.pay);


        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                payDialog.dismiss();
            }
        });

        // The two images work as a radio pair: tapping one marks it checked, clears the other and
        // sets payType.
        wechatPayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                wechatPayImage.setImageResource(R.mipmap.icon_setmeal_check);
                aliPayImage.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 2;
            }
        });

        aliPayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                aliPayImage.setImageResource(R.mipmap.icon_setmeal_check);
                wechatPayImage.setImageResource(R.mipmap.icon_setmeal_not_check);
                payType = 1;
            }
        });

        // Reads payType at the time of the tap, so the method last chosen in this dialog decides
        // the request. A payType of 0 only shows a toast.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (payType) {
                    case 1:
                        // 阿里支付
                        loadingDialog.show();
                        payPresenter.requestAliPay(orderId);
                        break;
                    case 2:
                        // 微信支付
                        loadingDialog.show();
                        payPresenter.requestWeChatPay(orderId, wxAppId);
                        break;
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                    default:
                        break;
                }
            }
        });

        payDialog.setContentView(layout);
        // The dialog is anchored to the bottom edge and takes the full screen width.
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.x = 0; //新位置X坐标
        lp.y = 0; //新位置Y坐标
        lp.width = this.getResources().getDisplayMetrics().widthPixels;  //宽度
        // Measuring with UNSPECIFIED gives the layout's natural height, and that becomes the
        // window height.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = layout.getMeasuredHeight();  //高度
        lp.alpha = 9f; //透明度
        dialogWindow.setAttributes(lp);
        payDialog.show();
    }

    /**
     * Closes both dialogs and shows the server message.
     */
    @Override
    public void onAliPayOrderFailed(String msg) {
        loadingDialog.dismiss();
        payDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    /**
     * Closes both dialogs, builds the signed order string and starts a worker thread that runs the
     * Alipay client. The result comes back through payHandler.
     */
    @Override
    public void onAliPayOrderSuccess(AliPayResultModel model) {
        loadingDialog.dismiss();
        payDialog.dismiss();
        aliPayResult = model;
        // The subject comes from model, while body and total come from the same object through
        // aliPayResult.
        payInfo = buildPayInfo(model.getSubject(), aliPayResult.getBody(), aliPayResult.getOtotal());
        encodedSign = aliPayResult.getEncryptStr();
        // The signature is URL-encoded. If UTF-8 encoding is unavailable, the stack trace is
        // printed and the unencoded signature is used.
        try {
            encodedSign = URLEncoder.encode(encodedSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Adds the quoted sign and sign type to the order string. For example, a signature s
        // becomes ...&sign="s"&sign_type="RSA".
        final String payInfo2 = payInfo + "&sign=\"" + encodedSign + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment UI returns, which is why it runs on this separate
                // thread and not the main thread.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo2, true);
                Message msg = new Message();
                // 103 is the code payHandler checks for, so the two values must stay the same.
                msg.what = 103;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Builds key="value" pairs joined by &. For example, subject A, body B and price 10 give
     * ...&subject="A"&body="B"&total_fee="10"..., followed by the fixed service, payment, charset,
     * timeout and show_url fields.
     */
    private String buildPayInfo(String subject, String body, String price) {
        // 订单
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        orderInfo += "&seller_id=" + "\"" + "seller@shop.example" + "\"";
        orderInfo += "&out_trade_no=" + "\"" + aliPayResult.getOrderno() + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + aliPayResult.getCallbackurl() + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&show_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * Closes both dialogs and sends a PayReq to WeChat. The outcome is not handled here but
     * arrives later as the weChatPaySuccess event.
     */
    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel model) {
        loadingDialog.dismiss();
        payDialog.dismiss();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        // Each server field is copied only when it is non-empty, so an empty value leaves that
        // PayReq field at its default.
        if (!StringUtils.isEmpty(model.getPrepayid())) {
            request.prepayId = model.getPrepayid();
        }
        request.packageValue = "Sign=WXPay";
        if (!StringUtils.isEmpty(model.getNoncestr())) {
            request.nonceStr = model.getNoncestr();
        }
        if (!StringUtils.isEmpty(model.getTimestamp())) {
            request.timeStamp = model.getTimestamp();
        }
        if (!StringUtils.isEmpty(model.getSign())) {
            request.sign = model.getSign();
        }
        wxApi.sendReq(request);
    }

    /**
     * Shares the generated image to WeChat Moments with no callback, so its result is not
     * observed.
     */
    @Override
    public void onShareSuccess(String imageUrl) {
        loadingDialog.dismiss();
        UMImage image = new UMImage(getActivity(), imageUrl);//网络图片
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
    }

    /**
     * Builds a mini program card from the server's thumbnail, title, description and path, then
     * shares it to WeChat chats with shareListener.
     */
    @Override
    public void onShareXcxLoaded(ShareXcxModel model) {
        loadingDialog.dismiss();
        // 小程序分享
        UMMin web = new UMMin("http://app.example/index.html");
        UMImage image = new UMImage(getActivity(), model.getImgurl());
        web.setThumb(image); // 缩略图
        web.setTitle(model.getTitle()); //标题
        web.setDescription(model.getDescription()); // 描述
        web.setPath(model.getPath());
        web.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();
    }

    /**
     * Both success and failure of the status update only close the loading dialog.
     */
    @Override
    public void onPayStatusUpdated(Long orderId, int state) {
        loadingDialog.dismiss();
    }

    /**
     * 支付回调句柄
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // The handler is bound to the thread that built the fragment, so the result from the
        // Alipay worker thread is handled there and can touch views.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status code decides the branch below, and resultInfo is not read
                    // afterwards.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        AppConfig2.userInfo.setHeadhunter(2);
                        // Tells the other screens; this screen's own WeChat handler must not take its Alipay answer.
                        EventBus.getDefault().unregister(DynamicFragment.this);
                        // The broadcast reaches other subscribers of weChatPaySuccess. This
                        // fragment is registered again right after, so it keeps receiving later
                        // events.
                        EventBus.getDefault().post(new EventMessage("weChatPaySuccess"));
                        EventBus.getDefault().register(DynamicFragment.this);
                        // Repeats the invite-page layout used for headhunter values other than 0
                        // and 1, matching the flag just set to 2.
                        LayoutTwo.setVisibility(View.VISIBLE);
                        LayoutOne.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        state.setVisibility(View.GONE);
                        // Reports status 1 for the order id saved in onBuySetmealSuccess.
                        payPresenter.updatePayStatus(orderId, 1);
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Closes the loading dialog opened by the share menu and shows the server message.
     */
    @Override
    public void onShareAppFail(String message) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void onShareImageFail(String msg) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    /**
     * Picks the overlay state from the network check: no connection shows state 3, and any other
     * failure shows state 4 plus the message. Both states offer reload through retryListener.
     */
    @Override
    public void onHeadhunterFail(String msg) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showState(3);
        } else {
            showState(4);
            ToastUtil.getInstance().show(msg);
        }
    }

    @Override
    public void onShareXcxFailed(String message) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(message);
    }

    /**
     * Unlike most failure callbacks here, this one shows no toast and only closes the loading
     * dialog.
     */
    @Override
    public void onUpdatePayStatusFailed(String message) {
        loadingDialog.dismiss();
    }

    /**
     * The pay dialog has not opened at this point, so only the loading dialog needs closing.
     */
    @Override
    public void onBuySetmealFailed(String message) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(message);
    }

    /**
     * Closes both dialogs, since this failure comes after the pay button was pressed in the open
     * pay dialog.
     */
    @Override
    public void onWeChatPayOrderFailed(String msg) {
        loadingDialog.dismiss();
        payDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }
}
