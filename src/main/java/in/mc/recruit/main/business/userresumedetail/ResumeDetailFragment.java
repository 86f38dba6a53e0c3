/*
 * Shows one candidate's resume to an employer and lets them act on it: collect it, mark a status,
 * download it, call, text, chat, invite to an interview, or unlock it by sharing. onCreateView
 * loads the resume using whichever of three ids is positive, and bindResumeModel copies the result
 * into the bound views, tag grids, photo strip and work-history list, and into the header of one
 * of three host activities. initPresenters attaches seven presenters, and their answers come back
 * through the view-interface methods here; most of these dismiss the shared loading dialog, then
 * rebind, open another screen or show a toast. When a download is refused with code "102", a
 * package list is requested, and onSetmealListLoaded opens the package dialog. After that come
 * order creation, the pay-method dialog and a WeChat or Alipay request, with the pay status
 * reported back through payHandler or an EventBus message. The callbacks share the fields
 * resumeModel, listItem, jobId, orderId, chatUid and chatNickname.
 */
package in.mc.recruit.main.business.userresumedetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dj.basemodule.base.ApiResult;
import com.dj.basemodule.base.BaseFragment;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import in.mc.recruit.R;
import in.mc.recruit.h5.WebH5Activity;
import in.mc.recruit.main.business.InvitationFace.InvitationFaceActivity;
import in.mc.recruit.main.business.joblook.ResumeDetailDeliveryViewPagerActivity;
import in.mc.recruit.main.business.joblook.ResumeDetailLookViewPagerActivity;
import in.mc.recruit.main.business.recommend.MyJobOnLineModel;
import in.mc.recruit.main.business.renzheng.CompanyAuthenActivity;
import in.mc.recruit.main.business.resume.CompanyCvModel;
import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.NewMcServiceListModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;
import in.mc.recruit.main.customer.immessage.ChatActivity;
import in.mc.recruit.main.customer.wallet.ShareXcxModel;
import in.mc.recruit.photo.PhotoActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import unnamed.a8;
import unnamed.o8;
import unnamed.ChatContract;
import unnamed.ChatContract2;
import unnamed.ChatPresenterImpl;
import unnamed.ConfirmCallback;
import unnamed.CallUtils;
import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.DownloadContract;
import unnamed.DownloadPresenterContract;
import unnamed.EventMessage;
import unnamed.FaceStateContract;
import unnamed.FaceStatePresenterImpl;
import unnamed.ImageLoader;
import unnamed.InterviewContract;
import unnamed.InterviewPresenterContract;
import unnamed.InviteContract;
import unnamed.InviteFaceContract;
import unnamed.JobDetailNavigator;
import unnamed.JobInvitePresenterImpl;
import unnamed.PayOrderUtils;
import unnamed.PayResult;
import unnamed.ResumeDetailContract;
import unnamed.ResumeDetailPresenterImpl;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppConfig2;
import unnamed.NetworkUtils;

/**
 * Implements seven view contracts so that each presenter built in initPresenters can attach this
 * fragment. The host activity is tested with instanceof against three activity classes, and only
 * those hosts get list-row and header updates.
 */
public class ResumeDetailFragment extends BaseFragment implements ResumeDetailContract.ResumeDetailView, FaceStateContract.FaceStateView,
        DownloadContract.DownloadView, InterviewContract.InterviewView, ChatContract2.ChatView, InviteContract.InviteView,
        ChatContract.JobInviteView {

    /**
     * Container that showStateView adds the loading overlay to and removeLoadingView takes it out
     * of. The overlay is found again by the id loadingPreLayout.
     */
    @BindView(R.id.contentLayout)
    public RelativeLayout mContentLayout;

    /**
     * Model from the last bind. It is assigned partway through bindResumeModel and stays null
     * until the first load succeeds, so the click branches test it for null. onSignUpdated and
     * onCollectionChanged expect it to be set already.
     */
    private CompanyCvResumeModel resumeModel;

    //--------整体基本信息
    private int pageNum2 = 1;
    @BindView(R.id.nickName)
    public TextView nickName;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.age)
    public TextView age;
    @BindView(R.id.degree)
    public TextView degree;
    @BindView(R.id.expr)
    public TextView expr;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.city)
    public TextView city;
    @BindView(R.id.homecity)
    public TextView homecity;
    @BindView(R.id.workState)
    public TextView workState;
    @BindView(R.id.workStateLayout)
    public LinearLayout workStateLayout;
    @BindView(R.id.wantSalary)
    public TextView wantSalary;
    @BindView(R.id.wantCitys)
    public TextView wantCitys;
    @BindView(R.id.personalResume)
    public TextView personalResume;
    @BindView(R.id.personalResumeLayout)
    public LinearLayout personalResumeLayout;
    @BindView(R.id.signstr)
    public TextView signstr;

    //求职意向
    @BindView(R.id.jobRecyclerView)
    public RecyclerView jobRecyclerView;
    /**
     * Built in initViews over jobWantedTags. bindResumeModel clears and refills that same list
     * instance, so the adapter keeps seeing the current tags.
     */
    private JobTagAdapter jobAdapter;
    private List<String> jobWantedTags = new ArrayList<>();

    //个人作品
    @BindView(R.id.photoRv)
    public RecyclerView photoRv;
    private CompanyCvResumePhotoAdapter photoAdapter;
    /**
     * Backs photoAdapter. It is cleared and refilled in place on every bind.
     */
    private List<CompanyCvResumeModel.FileInfo> photoList = new ArrayList<>();
    /**
     * Holds the URLs of photoList in the same order, so a tapped adapter position can be passed
     * straight to PhotoActivity as an index into this list.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    @BindView(R.id.photoEmpty)
    public TextView photoEmpty;

    //个人标签
    @BindView(R.id.workExperienceRv)
    public RecyclerView workExperienceRv;
    @BindView(R.id.workExperienceLayout)
    public LinearLayout workExperienceLayout;
    @BindView(R.id.workExperienceEmpty)
    public TextView workExperienceEmpty;
    /**
     * Second JobTagAdapter, over workExprTags. bindResumeModel notifies it once after either
     * branch of the experience check.
     */
    private JobTagAdapter experienceAdapter;
    private List<String> workExprTags = new ArrayList<>();

    @BindView(R.id.faceInfo)
    public LinearLayout faceInfo;
    @BindView(R.id.facePost)
    public TextView facePost;
    @BindView(R.id.faceAddress)
    public TextView faceAddress;
    @BindView(R.id.faceTime)
    public TextView faceTime;
    @BindView(R.id.contact)
    public TextView contact;

    //设置套餐
    private AppCompatDialog setMealDialog;
    //支付窗口、标记窗口
    private Dialog payDialog, facePopup;
    //支付方式
    private int payType = 2;
    //订单ID
    private Long orderId;
    //套餐列表
    private List<NewMcServiceListModel.NmcMcServiceItem> serviceList = new ArrayList<>();
    /**
     * Replaced on every call to showSetMealDialog. Its click listener reads the list passed to
     * that call, which is the serviceList field refilled by onSetmealListLoaded.
     */
    private SetMealAdapter2 setMealAdapter;
    //选中的code
    private String setMealCode;

    /**
     * Carries the purchase flow: buySetmeal, requestAliPay, requestWeChatPay and updatePayStatus
     * are all called on this presenter.
     */
    private ChatContract2.ChatPresenter paymentPresenter;

    /**
     * Last Alipay order model received. onAliPayOrderSuccess builds the order string from its
     * subject, body, total and encrypted signature.
     */
    private AliPayResultModel aliPayResult;

    /**
     * Order parameters built by PayOrderUtils.buildOrderInfo. The signature and sign type are
     * appended to them before the order string goes to PayTask.
     */
    private String payParams;
    /**
     * Holds the server's signature string, first raw and then URL-encoded as UTF-8, before it is
     * quoted into the order string.
     */
    private String encryptedSign;

    //微信
    private IWXAPI wxApi;
    /**
     * Read from R.string.APPID in onCreateView and sent with every requestWeChatPay call.
     */
    private String appId;
    /**
     * Login token read from SpUtils in onCreateView and placed in the query of the web page opened
     * from the package dialog's image.
     */
    private String token;
    /**
     * Invite code of the signed-in user, copied in onCreateView only when AppConfig2.userInfo is
     * present. Otherwise it stays null in the web page query.
     */
    private String inviteCode;


    @BindView(R.id.mUserFace)
    public CircleImageView mUserFace;


    private int pageNum;
    //在线职位
    private List<MyJobOnLineModel> jobList = new ArrayList<>();


    //标记状态选项
    private TextView status1View, status2View, status3View;

    //-----底部标识
    @BindView(R.id.bottomLayout)
    public RelativeLayout bottomLayout;
    @BindView(R.id.faceStatus)
    public TextView faceStatus;
    @BindView(R.id.faceStatusIv)
    public ImageView faceStatusIv;
    @BindView(R.id.signIv)
    public ImageView signIv;
    @BindView(R.id.ivCollectOne)
    public ImageView ivCollectOne;
    @BindView(R.id.tvCollectOne)
    public TextView tvCollectOne;
    @BindView(R.id.ivCollectTwo)
    public ImageView ivCollectTwo;
    @BindView(R.id.tvCollectTwo)
    public TextView tvCollectTwo;
    @BindView(R.id.tvSendImOne)
    public TextView tvSendImOne;
    @BindView(R.id.tvSendImTwo)
    public TextView tvSendImTwo;
    @BindView(R.id.ApplyPost)
    public TextView ApplyPost;
    @BindView(R.id.btnSure)
    public Button btnSure;
    @BindView(R.id.forceShare)
    public Button forceShare;
    @BindView(R.id.frozenLayout)
    public RelativeLayout frozenLayout;
    @BindView(R.id.forceLayout)
    public RelativeLayout forceLayout;
    @BindView(R.id.inviteLayout)
    public LinearLayout inviteLayout;
    @BindView(R.id.downLoadLayout)
    public LinearLayout downLoadLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.applyLayout)
    public LinearLayout applyLayout;
    @BindView(R.id.InvitationFace)
    public LinearLayout InvitationFace;
    @BindView(R.id.downLoadResume)
    public LinearLayout downLoadResume;
    @BindView(R.id.signState)
    public LinearLayout signState;
    @BindView(R.id.oneKeyPhone)
    public LinearLayout oneKeyPhone;
    @BindView(R.id.sendIM)
    public LinearLayout sendIM;
    @BindView(R.id.sendIMTwo)
    public LinearLayout sendIMTwo;
    @BindView(R.id.collectLayoutOne)
    public LinearLayout collectLayoutOne;
    @BindView(R.id.collectLayoutTwo)
    public LinearLayout collectLayoutTwo;
    @BindView(R.id.sendSMS)
    public LinearLayout sendSMS;
    @BindView(R.id.homecityStr)
    public TextView homecityStr;

    //----------------------------------------------工作经历
    @BindView(R.id.workHistoryLayout)
    public LinearLayout workHistoryLayout;
    @BindView(R.id.workHistoryRv)
    public RecyclerView workHistoryRv;
    private WorkHistoryBAdapter workHistoryAdapter;
    private List<CompanyCvResumeModel.JobExperienceItem> workHistoryList = new ArrayList<>();

    /**
     * These overlay views are looked up once, when showStateView inflates the overlay. After
     * removeLoadingView takes the overlay out, the next showStateView inflates a new one and
     * assigns them again.
     */
    private ImageView loadingImage;
    private TextView loadingText;
    private Button reloadButton;
    private GifImageView loadingGif;
    private LinearLayout loadingLayout;

    //onekeychat
    private List<TIMConversation> conversations = new ArrayList<>();

    /**
     * Created in initViews, so showLoadingDialog and dismissLoadingDialog check it for null. Many
     * requests show it and their callbacks dismiss it.
     */
    private Dialog loadingDialog;
    /**
     * The first positive id, in the order companyCvId, dailyRecommendationId, jobViewId, chooses
     * which load request is sent. position is this page's index in the host and goes with every
     * updateListItem and header call.
     */
    private int companyCvId, dailyRecommendationId, jobViewId, position;

    /**
     * Used here only for loadSetmeals, which is called when a download is refused with code "102".
     */
    private InterviewContract.InterviewPresenter interviewPresenter;

    /**
     * Records the download event by name in onDownloadSuccess.
     */
    private GrowingIO growingIO = GrowingIO.getInstance();

    /**
     * Set from the resume by the two send buttons. checkChat and onJobPicked then read it, and it
     * keeps its earlier value when resumeModel is null.
     */
    private int chatUid;

    /**
     * Set to "" when the resume has no nickname. onJobPicked does nothing while it is empty, so
     * such resumes cannot start a job chat from the picker.
     */
    private String chatNickname;

    /**
     * Filled by onJobListLoaded in the same order as jobList, so the first option index in
     * onJobPicked points back to the matching job.
     */
    private List<String> jobTitles = new ArrayList<>();

    /**
     * Built once in initViews with a callback into onJobPicked. onJobListLoaded hands it
     * jobTitles.
     */
    private o8 optionsPicker;

    private InviteContract.InvitePresenter faceInfoPresenter;

    /**
     * Sends the share request for the forceShare button. onShareSuccess unlocks the screen with
     * the resulting image path.
     */
    private ChatContract.JobInvitePresenter sharePresenter;

    /**
     * Job id from the last bind. The applied-post row opens it, and forceShare sends it with the
     * share request.
     */
    private int jobId;

    /**
     * Copy of listItem as a CompanyCvModel, given to the host's updateListItem together with
     * position. onSignUpdated writes the new label into this same instance.
     */
    private CompanyCvModel listItemModel;

    /**
     * List row that comes with the resume. The interview row opens its interview job id, and it is
     * null when the last bind had no row.
     */
    private CompanyCvResumeModel.Listitem listItem;

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * fragment. Alipay results posted from the background pay thread are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 103 is handled, and onAliPayOrderSuccess posts with that same code.
            // Change both together.
            if (msg.what == 103) {
                // Wraps the result map that PayTask.payV2 returned, so resultStatus can be read
                // from it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals tolerates a null status. Any status other than "9000", null
                // included, shows the failure toast and reports nothing.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // orderId is the field set in onBuySetmealSuccess. The 1 here is the Alipay
                    // variant of the check; the WeChat path in onEvent passes 2.
                    paymentPresenter.updatePayStatus(orderId, 1);
                    ToastUtil.getInstance().show("支付成功");
                } else {
                    ToastUtil.getInstance().show("支付失败");
                }
            }
        }
    };

    /**
     * Checks for null and for isShowing, so any callback can call it whether or not a dialog was
     * shown first.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after ButterKnife.bind, because it configures the bound RecyclerViews. It creates
     * the loading, package, pay and mark dialogs once; their content views are replaced each time
     * they are shown.
     */
    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(getActivity());

        // The API object is created with a null app id, and the id is then passed to registerApp
        // before any PayReq is sent through wxApi.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        setMealDialog = new AppCompatDialog(getActivity(), R.style.mCoreDimEnabled);
        payDialog = new Dialog(getActivity(), R.style.BottomDialog);
        facePopup = new Dialog(getActivity(), R.style.BottomDialog);

        // Both tag grids use four columns laid out vertically, so six tags fill one row of four
        // and a second row of two.
        jobRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        workExperienceRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        photoRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Nested scrolling is turned off so that these lists move with the enclosing
        // NestedScrollView instead of scrolling inside it.
        jobRecyclerView.setNestedScrollingEnabled(false);
        workExperienceRv.setNestedScrollingEnabled(false);
        photoRv.setNestedScrollingEnabled(false);
        workHistoryRv.setNestedScrollingEnabled(false);

        jobRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every tag gets 12dp on the left and on top, converted to pixels for the current
                // screen density.
                outRect.left = DensityUtils.dp2px(parent.getContext(), 12.0);
                outRect.top = DensityUtils.dp2px(parent.getContext(), 12.0);
            }
        });

        //相册
        photoRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets no left offset, so the 12dp gap only appears between photos, not
                // before the first one.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = DensityUtils.dp2px(parent.getContext(), 12.0);
                }
            }
        });
        photoAdapter = new CompanyCvResumePhotoAdapter(R.layout.item_userresume_image_layout, photoList, getActivity());
        photoRv.setAdapter(photoAdapter);
        // Passes the whole URL list and the tapped position, which assumes photoUrls matches the
        // adapter's order.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                intent.putStringArrayListExtra("data", photoUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });



        // Experience tags get their 12dp gap on the left and below, where the wanted-job tags use
        // left and top.
        workExperienceRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtils.dp2px(parent.getContext(), 12.0);
                outRect.bottom = DensityUtils.dp2px(parent.getContext(), 12.0);
            }
        });

        // The two tag adapters share one item layout and differ only in the list they wrap.
        jobAdapter = new JobTagAdapter(R.layout.item_hopejob_layout, jobWantedTags);
        experienceAdapter = new JobTagAdapter(R.layout.item_hopejob_layout, workExprTags);

        jobRecyclerView.setAdapter(jobAdapter);
        workExperienceRv.setAdapter(experienceAdapter);


        //worklist
        workHistoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Work-history rows come from workHistoryList, which bindResumeModel clears and refills in
        // place.
        workHistoryAdapter = new WorkHistoryBAdapter(R.layout.item_workhistory_layout, workHistoryList, getActivity());
        workHistoryRv.setAdapter(workHistoryAdapter);


        //岗位
        optionsPicker = new a8(getContext(), (options1, options2, options3, v) -> {
            // Hands the picked option indexes to onJobPicked. The setter chain that follows
            // configures the object stored in optionsPicker.
            onJobPicked(options1, options2, options3, v);
        }).x("确定")
                .h("取消")
                .E("选择沟通的职位")
                .v(15)
                .D(15)
                .C(Color.parseColor("#ff464646"))
                .w(ContextCompat.getColor(getContext(), R.color.mainTextColor2))
                .g(Color.parseColor("#ffc3c3c3"))
                .i(20)
                .r(true)
                .a();

    }


    /**
     * options1 is used as an index into jobList, so it depends on jobList and jobTitles having
     * been filled together by onJobListLoaded. The chosen job is passed both as its id and as the
     * whole model.
     */
    private void onJobPicked(int options1, int options2, int options3, View v) {
        if (!StringUtils.isEmpty(chatNickname)) {
            showLoadingDialog();
            resumePresenter.startJobChat(2, chatUid, chatNickname, jobList.get(options1).getJobid(), jobList.get(options1));
        }
    }

    /**
     * Retries companyCvId first, then dailyRecommendationId, then jobViewId. It shows the loading
     * overlay before the request.
     */
    private void reloadDetail(int state) {
        // When none of the three ids is positive, only the loading overlay appears and no request
        // is sent, so the overlay stays in its loading state.
        showLoadingState(1);
        if (companyCvId > 0) {
            resumePresenter.loadResumeDetail(companyCvId, dailyRecommendationId, jobViewId);
        } else if (dailyRecommendationId > 0) {
            resumePresenter.loadDailyRecommendation(dailyRecommendationId);
        } else if (jobViewId > 0) {
            resumePresenter.loadJobView(jobViewId);
        }
    }


    /**
     * These argument keys must match the ones read in onCreateView. For example, newInstance(0, 7,
     * 9, 3) leaves companyCvId at 0, so the first load is loadDailyRecommendation(7) and the
     * page's position is 3.
     */
    public static ResumeDetailFragment newInstance(int id, int drId, int jvId, int posi) {
        Bundle args = new Bundle();
        args.putInt("companycvid", id);
        args.putInt("dailyrecommendationid", drId);
        args.putInt("jobviewid", jvId);
        args.putInt("posi", posi);
        ResumeDetailFragment fragment = new ResumeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Inflates a new bottom sheet on every call and points the three status fields at its rows.
     * Each row sends its own fixed code (2, 3 or 4) with its label, and sets the marked icon
     * before the server answers.
     */
    private void showSignDialog() {
        View signDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_facestate_bottom_layout, null);
        status1View = signDialogView.findViewById(R.id.status1);
        status2View = signDialogView.findViewById(R.id.status2);
        status3View = signDialogView.findViewById(R.id.status3);

        status1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the label currently in resumeModel, which onSignUpdated keeps
                // current, so picking the status already shown again is refused with a toast.
                if ("待沟通".equals(resumeModel.getSignstr())) {
                    ToastUtil.getInstance().show("相同状态不可重复标记");
                } else {
                    showLoadingDialog();
                    signIv.setImageResource(R.mipmap.icon_biaoji_selected);
                    signPresenter.markFaceState(companyCvId, 2, "待沟通");
                    facePopup.dismiss();
                }
            }
        });

        status2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("待面试".equals(resumeModel.getSignstr())) {
                    ToastUtil.getInstance().show("相同状态不可重复标记");
                } else {
                    showLoadingDialog();
                    signIv.setImageResource(R.mipmap.icon_biaoji_selected);
                    signPresenter.markFaceState(companyCvId, 3, "待面试");
                    facePopup.dismiss();
                }
            }
        });

        status3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("不合适".equals(resumeModel.getSignstr())) {
                    ToastUtil.getInstance().show("相同状态不可重复标记");
                } else {
                    showLoadingDialog();
                    signIv.setImageResource(R.mipmap.icon_biaoji_selected);
                    signPresenter.markFaceState(companyCvId, 4, "不合适");
                    facePopup.dismiss();
                }
            }
        });

        signDialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facePopup.dismiss();
            }
        });

        // Full screen width, the height the content measures without limits, and bottom gravity
        // make the dialog sit as a sheet along the bottom edge.
        facePopup.setContentView(signDialogView);
        Window window = facePopup.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        signDialogView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.height = signDialogView.getMeasuredHeight();
        params.alpha = 9f;
        window.setAttributes(params);
        facePopup.show();

    }


    //显示支付方式
    private void showPayDialog(String productName, String money, Long orderId) {
        // The orderId parameter hides the field of the same name, so the pay button sends the id
        // this dialog was opened with. The field itself is set just before this in
        // onBuySetmealSuccess.
        View payDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_bottom_layout, null);
        TextView productNameTv, mMoney;
        View cancelBtn;
        Button payBtn;

        ImageView wechatPay, aliPay;
        RelativeLayout wechatPayLayout, aliPayLayout;
        productNameTv = payDialogView.findViewById(R.id.productName);
        mMoney = payDialogView.findViewById(R.id.mMoney);

        productNameTv.setText(productName);
        // The total is shown as the server's string between a currency sign and a unit, so "99"
        // appears as "¥99元".
        mMoney.setText("¥" + money + "元");

        wechatPay = payDialogView.findViewById(R.id.wechatPay);
        aliPay = payDialogView.findViewById(R.id.aliPay);

        wechatPayLayout = payDialogView.findViewById(R.id.wechatPayLayout);
        aliPayLayout = payDialogView.findViewById(R.id.aliPayLayout);

        cancelBtn = payDialogView.findViewById(R.id.cancel);
        payBtn = payDialogView.findViewById(R.id.pay);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        // WeChat is drawn as selected when the dialog opens, which matches payType starting at 2.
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

        // Dismissing or cancelling the dialog puts payType back to 2, so the next pay dialog opens
        // with WeChat both selected and drawn as selected.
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


        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 sends an Alipay order request and 2 a WeChat one with appId. The dialogs shown
                // here only ever set 1 or 2.
                switch (payType) {
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                    case 1:
                        showLoadingDialog();
                        paymentPresenter.requestAliPay(orderId);
                        break;
                    case 2:
                        showLoadingDialog();
                        paymentPresenter.requestWeChatPay(orderId, appId);
                        break;
                }
            }
        });


        payDialog.setContentView(payDialogView);
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        payDialogView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.height = payDialogView.getMeasuredHeight();
        params.alpha = 9f;
        window.setAttributes(params);
        payDialog.show();
    }

    /**
     * Presenters are created only while their field is null, so later calls reuse the same objects
     * and just attach this view again. onDestroyView detaches and then releases all seven.
     */
    @Override
    public void initPresenters() {
        if (resumePresenter == null) {
            resumePresenter = new ResumeDetailPresenterImpl();
        }
        resumePresenter.attachView(this);

        if (signPresenter == null) {
            signPresenter = new FaceStatePresenterImpl();
        }
        signPresenter.attachView(this);

        if (downloadPresenter == null) {
            downloadPresenter = new DownloadPresenterContract();
        }
        downloadPresenter.attachView(this);


        if (interviewPresenter == null) {
            interviewPresenter = new InterviewPresenterContract();
        }

        interviewPresenter.attachView(this);

        if (paymentPresenter == null) {
            paymentPresenter = new ChatPresenterImpl();
        }
        paymentPresenter.attachView(this);

        if (faceInfoPresenter == null) {
            faceInfoPresenter = new InviteFaceContract();
        }
        faceInfoPresenter.attachView(this);

        if (sharePresenter == null) {
            sharePresenter = new JobInvitePresenterImpl();
        }
        sharePresenter.attachView(this);

    }

    /**
     * The first data item is expected as "mobile,name": the text before the first comma is the
     * number, the text after it is the name. The local mobile hides the TextView field of the same
     * name inside this method.
     */
    @Override
    public void onContactInfo(ApiResult result) {
        if (result != null) {
            String contactInfo = (String) result.getData().get(0);
            if (!StringUtils.isEmpty(contactInfo)) {
                String mobile = contactInfo.split(",")[0];
                String name = contactInfo.split(",")[1];
                //弹对话框通知
                DialogUtils.showConfirmDialog(getActivity(), name, mobile, new ConfirmCallback() {
                    @Override
                    public void onConfirm(String value) {
                        if (resumeModel != null) {
                            // The download is only requested after the user confirms, using the id
                            // of the currently bound resume.
                            downloadPresenter.downloadResume(resumeModel.getId());
                        }
                    }

                    @Override
                    public void onCancel() {
                        dismissLoadingDialog();
                    }
                });
            }
        }
    }

    /**
     * Stores the id the server returned, so later reloads, status marks and interview invitations
     * use it. The detail is then loaded again to show the downloaded contact data.
     */
    @Override
    public void onDownloadSuccess(int companycvid) {
        growingIO.track("mc_b_jianlixiazai");
        ToastUtil.getInstance().show("下载成功");
        companyCvId = companycvid;
        resumePresenter.loadResumeDetail(companycvid, dailyRecommendationId, jobViewId);
    }

    @Override
    public void onDownloadDenied(String errorCode) {
        dismissLoadingDialog();
        // "101" offers company verification, and "102" shows the loading dialog and asks for
        // package list 14. Any other code only dismisses the dialog.
        if (errorCode.equals("101")) {
            DialogUtils.showConfirmDialog(getActivity(), "只有认证的企业才能下载简历哦 快去认证吧。", new ConfirmCallback() {
                @Override
                public void onConfirm(String value) {
                    Intent it = new Intent(getActivity(), CompanyAuthenActivity.class);
                    it.putExtra("type", 1);
                    ResumeDetailFragment.this.startActivity(it);
                }

                @Override
                public void onCancel() {
                    dismissLoadingDialog();
                }
            });
        } else if (errorCode.equals("102")) {
            showLoadingDialog();
            interviewPresenter.loadSetmeals(14);
        }

    }


    /**
     * Assigned in initPresenters and detached and released in onDestroyView.
     */
    private ResumeDetailContract.ResumeDetailPresenter resumePresenter;
    private FaceStateContract.FaceStatePresenter signPresenter;
    private DownloadContract.DownloadPresenter downloadPresenter;

    /**
     * One handler for thirteen view ids, and every branch is gated by canClick. The Intent created
     * first is only used by the InvitationFace branch.
     */
    @OnClick({R.id.applyLayout, R.id.InvitationFace, R.id.btnSure, R.id.downLoadResume, R.id.oneKeyPhone, R.id.collectLayoutOne, R.id.collectLayoutTwo, R.id.sendSMS, R.id.faceInfo, R.id.signState,
            R.id.forceShare, R.id.sendIM, R.id.sendIMTwo})
    public void onClick(View v) {
        Intent it = new Intent();
        switch (v.getId()) {
            case R.id.applyLayout:
                {
                    if (canClick()) {

                        JobDetailNavigator.toJobDetail(getActivity(), jobId);

                    }
                }
                break;
            case R.id.btnSure:
                {
                    if (canClick()) {
                        getActivity().onBackPressed();
                    }
                }
                break;
            case R.id.collectLayoutOne:
                {
                    // Both collect buttons send action 2 when collectionYN is 1 and action 1
                    // otherwise. onCollectionChanged stores the action as the new collectionYN, so
                    // 1 becomes 2 and the next tap sends 1 again.
                    if (canClick()) {
                        if (resumeModel != null) {
                            showLoadingDialog();
                            if (resumeModel.getCollectionYN() == 1) {
                                resumePresenter.collectResume(resumeModel.getUid(), 2);
                            } else {

                                resumePresenter.collectResume(resumeModel.getUid(), 1);
                            }
                        }
                    }
                }
                break;
            case R.id.collectLayoutTwo:
                {
                    if (canClick()) {
                        if (resumeModel != null) {
                            showLoadingDialog();
                            if (resumeModel.getCollectionYN() == 1) {
                                resumePresenter.collectResume(resumeModel.getUid(), 2);
                            } else {

                                resumePresenter.collectResume(resumeModel.getUid(), 1);
                            }
                        }
                    }
                }
                break;
            case R.id.downLoadResume:
                {
                    // Shows the loading dialog before the authorization check, and the callbacks
                    // that follow dismiss it.
                    if (canClick()) {
                        showLoadingDialog();
                        downloadPresenter.checkDownloadAuth();
                    }
                }
                break;
            case R.id.oneKeyPhone:
                {
                    if (canClick()) {
                        // Reads the number from the mobile TextView, so only a number that a bind
                        // actually displayed can be dialled. Empty text returns from onClick
                        // without a dialog.
                        if (StringUtils.isEmpty(mobile.getText().toString()))
                            return;
                        String phone = mobile.getText().toString();
                        DialogUtils.showCallDialog(getActivity(), phone, "是否拨打此号码", new ConfirmCallback() {
                            @Override
                            public void onConfirm(String value) {
                                // ACTION_CALL dials directly instead of opening the dialer, which
                                // Android allows only with the CALL_PHONE permission.
                                CallUtils.callPhone(getActivity(), Intent.ACTION_CALL, phone);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
                break;
            case R.id.sendIM:
                {
                    if (canClick()) {
                        if (AppConfig2.userInfo != null) {

                            // Only verifystatus 1 can start a chat. Any other value offers company
                            // verification, and a null userInfo does nothing.
                            if (AppConfig2.userInfo.getVerifystatus() == 1) {
                                if (resumeModel != null) {
                                    chatUid = resumeModel.getUid();
                                    if (!StringUtils.isEmpty(resumeModel.getNickname())) {
                                        chatNickname = resumeModel.getNickname();
                                    } else {
                                        chatNickname = "";
                                    }
                                }
                                showLoadingDialog();
                                // checkChat answers through onChatStart, which either opens the
                                // chat or continues with startJobChat or createChat.
                                resumePresenter.checkChat(chatUid, chatNickname);

                            }
                            else {

                                DialogUtils.showConfirmDialog(getActivity(), "只有认证的企业才能够发起聊天哦～", new ConfirmCallback() {
                                    @Override
                                    public void onConfirm(String value) {
                                        Intent intent = new Intent(getActivity(), CompanyAuthenActivity.class);
                                        intent.putExtra("type", 1);
                                        ResumeDetailFragment.this.startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }
                    }
                }
                break;
            case R.id.sendIMTwo:
                {
                    if (canClick()) {
                        if (AppConfig2.userInfo != null) {

                            // Same flow as sendIM. Both buttons start the same chat with the same
                            // uid and nickname.
                            if (AppConfig2.userInfo.getVerifystatus() == 1) {
                                if (resumeModel != null) {
                                    chatUid = resumeModel.getUid();
                                    if (!StringUtils.isEmpty(resumeModel.getNickname())) {
                                        chatNickname = resumeModel.getNickname();
                                    } else {
                                        chatNickname = "";
                                    }
                                }
                                showLoadingDialog();
                                resumePresenter.checkChat(chatUid, chatNickname);

                            }
                            else {

                                DialogUtils.showConfirmDialog(getActivity(), "只有认证的企业才能够发起聊天哦～", new ConfirmCallback() {
                                    @Override
                                    public void onConfirm(String value) {
                                        Intent intent = new Intent(getActivity(), CompanyAuthenActivity.class);
                                        intent.putExtra("type", 1);
                                        ResumeDetailFragment.this.startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }
                    }
                }
                break;
            case R.id.sendSMS:
                {
                    if (canClick()) {
                        if (resumeModel != null) {
                            // An SMS is only sent when the resume has both a mobile number and a
                            // template; otherwise the tap does nothing.
                            if (!StringUtils.isEmpty(resumeModel.getMobile()) && !StringUtils.isEmpty(resumeModel.getSmstemplate())) {
                                CallUtils.sendSms(getActivity(), resumeModel.getMobile(), resumeModel.getSmstemplate());
                            }
                        }
                    }
                }
                break;
            case R.id.faceInfo:
                {
                    // Opens the interview job from the list row, and does nothing when the last
                    // bind had no row.
                    if (canClick() && listItem != null) {
                        JobDetailNavigator.toJobDetail(getActivity(), listItem.getInterviewjobid());

                    }
                }
                break;
            case R.id.signState:
                {
                    if (canClick()) {
                        showSignDialog();
                    }
                }
                break;
            case R.id.forceShare:
                {
                    if (canClick()) {
                        // Does nothing while jobId is 0 or below. A successful share ends in
                        // onShareSuccess, which removes the lock.
                        if (jobId > 0) {
                            showLoadingDialog();
                            sharePresenter.requestShare(3, "", jobId, "720", 1);
                        }
                    }
                }
                break;
            case R.id.InvitationFace:
                {

                    if (canClick()) {
                        // The interview invitation screen gets the current companyCvId, which
                        // onDownloadSuccess may have replaced with the id the server returned.
                        it.setClass(getActivity(), InvitationFaceActivity.class);
                        it.putExtra("companycvid", companyCvId);
                        startActivity(it);
                    }
                }
                break;
        }
    }

    /**
     * Chat status and jobId are applied before the try block. Everything after runs inside it, so
     * an exception partway through leaves the remaining views as they were and is only printed.
     */
    private void bindResumeModel(CompanyCvResumeModel companyCvResumeModel) {
        //发起聊天
        switch (companyCvResumeModel.getChatstatus()) {
            // Chat status 0 hides the first chat button, and 1 and 2 set its label; other values
            // leave it unchanged. The second button's label is only changed by onChatInviteSent.
            case 0:
                sendIM.setVisibility(View.GONE);
                break;
            case 1:
                tvSendImOne.setText("在线直聊");
                break;

            case 2:
                tvSendImOne.setText("继续沟通");
                break;
        }
        // The applied-job row opens this id; forceShare reads it and does nothing while it is 0 or below.
        jobId = companyCvResumeModel.getJobid();
        try {

            // Frozen status 2 shows the frozen overlay and disables the action rows. The touch
            // listener returns true, which consumes every touch, so the scroll view cannot be
            // scrolled.
            if (companyCvResumeModel.getUserstatus() == 2) { //冻结
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                frozenLayout.setVisibility(View.VISIBLE);
                applyLayout.setEnabled(false);
                faceInfo.setEnabled(false);
                downLoadResume.setEnabled(false);
                InvitationFace.setEnabled(false);
                signState.setEnabled(false);
                oneKeyPhone.setEnabled(false);
                sendIM.setEnabled(false);
                sendIMTwo.setEnabled(false);
                sendSMS.setEnabled(false);
            }
            else {
                frozenLayout.setVisibility(View.GONE);
            }

            //共享
            if (companyCvResumeModel.getShareYN() == 1) {
                // Applies the same lock as the frozen case but shows the share overlay.
                // onShareSuccess restores the rows and gives the scroll view a listener that
                // returns false.
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                forceLayout.setVisibility(View.VISIBLE);
                applyLayout.setEnabled(false);
                faceInfo.setEnabled(false);
                downLoadResume.setEnabled(false);
                InvitationFace.setEnabled(false);
                signState.setEnabled(false);
                oneKeyPhone.setEnabled(false);
                sendIM.setEnabled(false);
                sendIMTwo.setEnabled(false);
                sendSMS.setEnabled(false);

            }
            else {
                forceLayout.setVisibility(View.GONE);
            }

            //listitem
            if (companyCvResumeModel.getListitem() != null) {
                // Copies the row fields into a CompanyCvModel and hands it to whichever of the
                // three hosts is attached, with this page's position, so the host's list row
                // matches the server.
                listItem = companyCvResumeModel.getListitem();
                listItemModel = new CompanyCvModel();
                listItemModel.setView(listItem.getView());
                listItemModel.setAvatar(listItem.getAvatar());
                listItemModel.setBaseinfo(listItem.getBaseinfo());
                listItemModel.setCompanycvid(listItem.getCompanycvid());
                listItemModel.setCvid(listItem.getCvid());
                listItemModel.setDownloadtimestr(listItem.getDownloadtimestr());
                listItemModel.setFuncstr(listItem.getFuncstr());
                listItemModel.setInterviewdate(listItem.getInterviewdate());
                listItemModel.setMeetstatus(listItem.getMeetstatus());
                listItemModel.setNickname(listItem.getNickname());
                listItemModel.setSex(listItem.getSex());
                listItemModel.setSignstr(listItem.getSignstr());
                listItemModel.setStatusstr(listItem.getStatusstr());
                listItemModel.setType(listItem.getType());
                listItemModel.setUpdatedate(listItem.getUpdatedate());
                listItemModel.setTimestr(listItem.getTimestr());
                listItemModel.setWantfuns(listItem.getWantfuns());

                if (getActivity() instanceof ResumeDetailThreeActivity) {
                    ((ResumeDetailThreeActivity) getActivity()).updateListItem(listItemModel, position);
                }
                else if (getActivity() instanceof ResumeDetailLookViewPagerActivity) {
                    ((ResumeDetailLookViewPagerActivity) getActivity()).updateListItem(listItemModel, position);
                }
                else if (getActivity() instanceof ResumeDetailDeliveryViewPagerActivity) {
                    ((ResumeDetailDeliveryViewPagerActivity) getActivity()).updateListItem(listItemModel, position);
                }

            }
            else {
                // Cleared so onSignUpdated and the interview row do not use a row from an earlier bind.
                listItem = null;
                listItemModel = null;
            }

            // Assigned only after the lock and list-row handling, so the null checks in the click
            // handlers keep failing until a bind gets this far.
            resumeModel = companyCvResumeModel;

            // Empty values here and below leave the view's earlier text, so a field missing in
            // this response keeps what the last bind or the layout showed.
            if (!StringUtils.isEmpty(companyCvResumeModel.getNickname())) {
                nickName.setText(companyCvResumeModel.getNickname());
            }

            if (!StringUtils.isEmpty(companyCvResumeModel.getSex())) {
                sex.setText(companyCvResumeModel.getSex());
            }

            // Age is written even when it is not set, so a resume aged 25 shows "25岁".
            age.setText(companyCvResumeModel.getAge() + "岁");
            if (!StringUtils.isEmpty(companyCvResumeModel.getDegree())) {
                degree.setText(companyCvResumeModel.getDegree());
            }
            // A numeric year of 11 or more shows the fixed over-ten-years text, and a smaller one
            // shows expryearstr. For example "12" gives the fixed text, "3" gives expryearstr, and
            // a non-numeric "abc" is caught and also gives expryearstr.
            if (!StringUtils.isEmpty(companyCvResumeModel.getExpryear())) {
                try {
                    int expryear = Integer.valueOf(companyCvResumeModel.getExpryear());
                    if (expryear >= 11) {
                        expr.setText("工作10年以上");
                    }
                    else {
                        expr.setText(companyCvResumeModel.getExpryearstr());
                    }
                } catch (Exception e) {
                    expr.setText(companyCvResumeModel.getExpryearstr());
                }
            }
            else {
                if (!StringUtils.isEmpty(companyCvResumeModel.getExpryearstr())) {
                    expr.setText(companyCvResumeModel.getExpryearstr());
                }
                else {
                    expr.setText("");
                }
            }


            if (!StringUtils.isEmpty(companyCvResumeModel.getMobile())) {
                mobile.setText(companyCvResumeModel.getMobile());
            }
            if (!StringUtils.isEmpty(companyCvResumeModel.getCitystr())) {
                city.setText(companyCvResumeModel.getCitystr());
            }

            //家乡
            if (!StringUtils.isEmpty(companyCvResumeModel.getHomecitystr())) {
                // homecityStr carries the value, while homecity is the view that is shown or
                // hidden with it.
                homecityStr.setText(companyCvResumeModel.getHomecitystr());
                homecity.setVisibility(View.VISIBLE);
            }
            else {
                homecityStr.setText("");
                homecity.setVisibility(View.GONE);
            }


            if (!StringUtils.isEmpty(companyCvResumeModel.getJobwantedstatus())) {
                workStateLayout.setVisibility(View.VISIBLE);
                workState.setText(companyCvResumeModel.getJobwantedstatus());
            }

            else {
                workStateLayout.setVisibility(View.GONE);
            }


            // Uses the application context, so the image request is not tied to this fragment's
            // lifecycle. Without an avatar the default head image is loaded.
            if (!StringUtils.isEmpty(companyCvResumeModel.getAvatar())) {
                ImageLoader.loadImage(getActivity().getApplicationContext(), companyCvResumeModel.getAvatar(), mUserFace);
            }
            else {
                Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_normal_headimage).centerCrop().into(mUserFace);
            }


            //求职意向
            jobWantedTags.clear();
            // The list was emptied just above, so tags from the previous bind do not carry over
            // when the new resume has none.
            if (companyCvResumeModel.getWantfunsarr() != null) {
                jobWantedTags.addAll(companyCvResumeModel.getWantfunsarr());
                jobAdapter.notifyDataSetChanged();
            }

            // With a companyCvId, display 1 shows the download row and any other value shows the
            // invite row. Without a companyCvId the download row is shown. For example,
            // companyCvId 5 with display 2 shows the invite row.
            if (companyCvId > 0) {
                if (companyCvResumeModel.getDisplay() == 1) {
                    inviteLayout.setVisibility(View.GONE);
                    downLoadLayout.setVisibility(View.VISIBLE);
                }
                else {
                    inviteLayout.setVisibility(View.VISIBLE);
                    downLoadLayout.setVisibility(View.GONE);
                }
            }
            else {
                inviteLayout.setVisibility(View.GONE);
                downLoadLayout.setVisibility(View.VISIBLE);
            }


            // Display 2 shows the host's display view, and otherwise invitation 1 shows the
            // invitation view; anything else shows the default view. setUserVisibleHint repeats
            // the same choice when the pager page changes.
            if (getActivity() instanceof ResumeDetailThreeActivity) {
                ((ResumeDetailThreeActivity) getActivity()).setHeaderState(0);
                if (companyCvResumeModel.getDisplay() == 2) {
                    ((ResumeDetailThreeActivity) getActivity()).showDisplayView(companyCvResumeModel, position);
                }
                else {
                    if (companyCvResumeModel.getInvitation() == 1) {
                        ((ResumeDetailThreeActivity) getActivity()).showInvitationView(companyCvResumeModel, position);
                    }
                    else {
                        ((ResumeDetailThreeActivity) getActivity()).showDefaultView(position);
                    }
                }
            }
            else if (getActivity() instanceof ResumeDetailLookViewPagerActivity) {
                ((ResumeDetailLookViewPagerActivity) getActivity()).setHeaderState(0);
                if (companyCvResumeModel.getDisplay() == 2) {
                    ((ResumeDetailLookViewPagerActivity) getActivity()).showDisplayView(companyCvResumeModel, position);
                }
                else {
                    if (companyCvResumeModel.getInvitation() == 1) {
                        ((ResumeDetailLookViewPagerActivity) getActivity()).showInvitationView(companyCvResumeModel, position);
                    }
                    else {
                        ((ResumeDetailLookViewPagerActivity) getActivity()).showDefaultView(position);
                    }
                }
            }
            else if (getActivity() instanceof ResumeDetailDeliveryViewPagerActivity) {
                ((ResumeDetailDeliveryViewPagerActivity) getActivity()).setHeaderState(0);
                if (companyCvResumeModel.getDisplay() == 2) {
                    ((ResumeDetailDeliveryViewPagerActivity) getActivity()).showDisplayView(companyCvResumeModel, position);
                }
                else {
                    if (companyCvResumeModel.getInvitation() == 1) {
                        ((ResumeDetailDeliveryViewPagerActivity) getActivity()).showInvitationView(companyCvResumeModel, position);
                    }
                    else {
                        ((ResumeDetailDeliveryViewPagerActivity) getActivity()).showDefaultView(position);
                    }
                }
            }

            // Status2 of 1 disables the invitation row and shows the sent look, and 2 shows the
            // invite look. Other values leave the row as it was.
            if (companyCvResumeModel.getStatus2() == 1) { //已发送
                InvitationFace.setEnabled(false);
                faceStatus.setText("已发送");
                faceStatusIv.setImageResource(R.mipmap.icon_face_invit_gray);
            }
            else if (companyCvResumeModel.getStatus2() == 2) {
                faceStatus.setText("邀面试");
                faceStatusIv.setImageResource(R.mipmap.icon_face_invit);
            }


            //期望薪资
            if (!StringUtils.isEmpty(companyCvResumeModel.getWantsalarystr())) {
                wantSalary.setText(companyCvResumeModel.getWantsalarystr());
            }

            if (!StringUtils.isEmpty(companyCvResumeModel.getWantcitysarr())) {
                wantCitys.setText(companyCvResumeModel.getWantcitysarr());
            }

            // An empty evaluation shows a fixed not-filled-in text instead of leaving the previous
            // resume's text.
            if (!StringUtils.isEmpty(companyCvResumeModel.getEvaluation())) {
                personalResume.setText(companyCvResumeModel.getEvaluation());
            }
            else {
                personalResume.setText("未填写个人介绍");
            }

            //个人作品
            photoList.clear();
            // URLs are added in the same loop order as photoList, which keeps the position passed
            // to PhotoActivity aligned.
            photoUrls.clear();
            if (companyCvResumeModel.getUserphotosarr() != null && companyCvResumeModel.getUserphotosarr().size() > 0) {
                photoList.clear();
                photoList.addAll(companyCvResumeModel.getUserphotosarr());
                for (int i = 0; i < photoList.size(); i++) {
                    photoUrls.add(photoList.get(i).getFileurl());
                }

                photoAdapter.notifyDataSetChanged();
            }
            else {
                photoEmpty.setVisibility(View.VISIBLE);
                photoRv.setVisibility(View.GONE);
            }

            // Whether a job position is present decides whether the applied-post row is shown;
            // tapping that row opens jobId.
            if (!StringUtils.isEmpty(companyCvResumeModel.getJobposition())) {
                applyLayout.setVisibility(View.VISIBLE);
                ApplyPost.setText(companyCvResumeModel.getJobposition());
            }
            else {
                applyLayout.setVisibility(View.GONE);
            }

            // The interview block is shown only with an interview position. The contact line joins
            // name and mobile with a space, as in "Name 123".
            if (!StringUtils.isEmpty(companyCvResumeModel.getInterviewposition())) {
                faceInfo.setVisibility(View.VISIBLE);
                facePost.setText(companyCvResumeModel.getInterviewposition());
                faceAddress.setText(companyCvResumeModel.getInterviewaddr());
                faceTime.setText(companyCvResumeModel.getInterviewdate());
                contact.setText(companyCvResumeModel.getContactname() + " " + companyCvResumeModel.getContactmobile());
            }
            else {
                faceInfo.setVisibility(View.GONE);
            }

            // The label "标记" counts as unmarked and gets the plain icon, and any other label gets
            // the marked icon. An empty label changes neither the text nor the icon.
            if (!StringUtils.isEmpty(companyCvResumeModel.getSignstr())) {
                signstr.setText(companyCvResumeModel.getSignstr());
                if (companyCvResumeModel.getSignstr().equals("标记")) {
                    signIv.setImageResource(R.mipmap.icon_biaoji_not);
                }
                else {
                    signIv.setImageResource(R.mipmap.icon_biaoji_selected);
                }
            }
            // Tags are only taken when the workexprs string is non-empty and the array is present.
            // An empty array still shows the empty hint, and the adapter is notified after either
            // branch.
            workExprTags.clear();
            if (!StringUtils.isEmpty(companyCvResumeModel.getWorkexprs()) && companyCvResumeModel.getWorkexprsarr() != null) {
                if (companyCvResumeModel.getWorkexprsarr().size() == 0) {
                    workExperienceEmpty.setVisibility(View.VISIBLE);
                    workExperienceLayout.setVisibility(View.GONE);
                }
                else {
                    workExperienceEmpty.setVisibility(View.GONE);
                    workExperienceLayout.setVisibility(View.VISIBLE);
                }
                workExprTags.addAll(companyCvResumeModel.getWorkexprsarr());
            }
            else {
                workExperienceEmpty.setVisibility(View.VISIBLE);
                workExperienceLayout.setVisibility(View.GONE);
            }
            experienceAdapter.notifyDataSetChanged();

            //---------工作经历
            workHistoryList.clear();
            // A missing or empty history list hides the whole section; otherwise the rows are
            // refilled and the adapter notified.
            if (companyCvResumeModel.getJobExperienceslist() != null && companyCvResumeModel.getJobExperienceslist().size() > 0) {
                workHistoryLayout.setVisibility(View.VISIBLE);
                workHistoryList.addAll(companyCvResumeModel.getJobExperienceslist());
                workHistoryAdapter.notifyDataSetChanged();
            }
            else {
                workHistoryLayout.setVisibility(View.GONE);
            }

            // A collectionYN of 1 means collected. Both collect buttons are kept identical, and
            // onCollectionChanged applies the same two looks.
            if (companyCvResumeModel.getCollectionYN() == 1) {
                ivCollectOne.setImageResource(R.mipmap.icon_startresume_gray);
                tvCollectOne.setText("已收藏");
                tvCollectOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorA5A5));
                ivCollectTwo.setImageResource(R.mipmap.icon_startresume_gray);
                tvCollectTwo.setText("已收藏");
                tvCollectTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorA5A5));
            }
            else {
                ivCollectOne.setImageResource(R.mipmap.icon_startjob_orange);
                tvCollectOne.setText("收藏");
                tvCollectOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainTextColor2));
                ivCollectTwo.setImageResource(R.mipmap.icon_startjob_orange);
                tvCollectTwo.setText("收藏");
                tvCollectTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainTextColor2));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 显示加载状态：1 加载中，2 暂无数据，3 无网络，4 加载出错
     */
    public void showStateView(int state, int topHeightDp) {
        // Returns while mContentLayout has not been bound, so it is safe to call before
        // ButterKnife has run.
        if (mContentLayout == null) {
            return;
        }

        // The overlay is inflated only when none is attached. topHeightDp is applied only at that
        // moment, so later calls with another value do not move an existing overlay.
        if (mContentLayout.findViewById(R.id.loadingPreLayout) == null) {
            View loadingPreView = getLayoutInflater().inflate(R.layout.loading_pre_layout, mContentLayout, false);
            RelativeLayout loadingPreLayout = (RelativeLayout) loadingPreView.findViewById(R.id.loadingPreLayout);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = DensityUtils.dp2px(getActivity(), topHeightDp);
            loadingPreLayout.setLayoutParams(lp);

            mContentLayout.addView(loadingPreView);

            loadingImage = (ImageView) loadingPreView.findViewById(R.id.ivLoadingMain);
            loadingText = (TextView) loadingPreView.findViewById(R.id.tvLoadingDescribe);
            reloadButton = (Button) loadingPreView.findViewById(R.id.btnReLoading);
            loadingLayout = (LinearLayout) loadingPreView.findViewById(R.id.loadingLayout);
            loadingGif = (GifImageView) loadingPreView.findViewById(R.id.mIvLoading);
        }
        // State 1 shows the animated loader, 2 the empty notice without a reload button, 3 the
        // no-network notice and 4 the error notice, both with reload. Any other value leaves the
        // overlay as it was.
        if (state == 1) {
            loadingImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            reloadButton.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.VISIBLE);
            loadingGif.setVisibility(View.VISIBLE);
            loadingGif.setImageResource(R.drawable.icon_loading);
        }
        else if (state == 2) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.GONE);
            loadingGif.setVisibility(View.GONE);
            // Loading a plain color into the hidden GIF view replaces the animated loading
            // drawable that state 1 set.
            Glide.with(getActivity().getApplicationContext()).load(R.color.core_bg_gray).centerCrop().into(loadingGif);
            loadingImage.setImageResource(R.mipmap.icon_jobpoint_empty);
            loadingText.setText("暂无数据");
        }
        else if (state == 3) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.VISIBLE);

            loadingLayout.setVisibility(View.GONE);
            loadingGif.setVisibility(View.GONE);
            Glide.with(getActivity().getApplicationContext()).load(R.color.core_bg_gray).centerCrop().into(loadingGif);
            loadingImage.setImageResource(R.mipmap.icon_no_network);
            loadingText.setText("请检查您的网络连接");

            // The click reports the state this overlay was built for, and onCreateView has routed
            // retryListener to reloadDetail.
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry(state);
                    }
                }
            });
        }
        else if (state == 4) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.VISIBLE);

            loadingImage.setImageResource(R.mipmap.icon_loading_failed);
            loadingText.setText("加载数据出错");

            loadingLayout.setVisibility(View.GONE);
            loadingGif.setVisibility(View.GONE);
            Glide.with(getActivity().getApplicationContext()).load(R.color.core_bg_gray).centerCrop().into(loadingGif);
            reloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry(state);
                    }
                }
            });
        }

    }

    @Override
    public void detachPresenters() {
        // Called from onDestroyView before releasePresenters. The fields keep their instances, so
        // a recreated view attaches the same objects again in initPresenters.
        resumePresenter.detachView();
        signPresenter.detachView();
        downloadPresenter.detachView();
        paymentPresenter.detachView();
        interviewPresenter.detachView();
        faceInfoPresenter.detachView();
        sharePresenter.detachView();
    }

    @Override
    public void releasePresenters() {
        resumePresenter.release();
        signPresenter.release();
        downloadPresenter.release();
        interviewPresenter.release();
        paymentPresenter.release();
        faceInfoPresenter.release();
        sharePresenter.release();
    }

    /**
     * 显示套餐选择窗口
     */
    public void showSetMealDialog(Context context, List<NewMcServiceListModel.NmcMcServiceItem> serviceList) {
        // Inflated anew on every call and placed in the setMealDialog created in initViews. The
        // selected code lives in setMealCode, which this dialog clears when it closes.
        View setMealView = View.inflate(context, R.layout.dialog_setmeal_app, null);

        TextView cancle = setMealView.findViewById(R.id.cancle);
        ImageView ivSetMeal = setMealView.findViewById(R.id.ivSetMeal);
        Button buySetMeal = setMealView.findViewById(R.id.buySetMeal);

        RecyclerView recyclerView = setMealView.findViewById(R.id.setmealRv);
        // A new adapter is created on every opening. The list passed in is the serviceList field,
        // which onSetmealListLoaded refills first.
        setMealAdapter = new SetMealAdapter2(R.layout.item_setmeal_layout2, serviceList, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(setMealAdapter);


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMealDialog.dismiss();
            }
        });
        // Dismissing or cancelling clears setMealCode, so the buy button asks for a package again
        // the next time the dialog opens.
        setMealDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setMealCode = "";
            }
        });
        setMealDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setMealCode = "";
            }
        });

        ivSetMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package dialog is closed before the web page opens, and the token and invite
                // code go into the page's query.
                setMealDialog.dismiss();

                Intent it = new Intent(getActivity(), WebH5Activity.class);
                it.putExtra("url", "https://api.jobs.example/portal/#/cashawardb?t=" + token + "&code=" + inviteCode);
                startActivity(it);
            }
        });

        setMealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an unchecked item reacts: all items are cleared, this one is checked and
                // its code stored. For example, with A checked and B unchecked, tapping B leaves
                // only B checked and stores B's code, while tapping A again changes nothing.
                if (serviceList.get(position).getCheckState() == 0) {
                    for (int i = 0; i < serviceList.size(); i++) {
                        serviceList.get(i).setCheckState(0);
                    }
                    setMealCode = serviceList.get(position).getCode();
                    serviceList.get(position).setCheckState(1);
                    setMealAdapter.notifyDataSetChanged();
                }
            }
        });

        buySetMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected code only a toast is shown. Otherwise the order request goes
                // out and its answer arrives in onBuySetmealSuccess or onBuySetmealFailed.
                if (StringUtils.isEmpty(setMealCode)) {
                    ToastUtil.getInstance().show("请选择套餐");
                }
                else {
                    showLoadingDialog();
                    paymentPresenter.buySetmeal(setMealCode);
                }
            }
        });

        setMealDialog.setContentView(setMealView);
        setMealDialog.setCanceledOnTouchOutside(true);

        setMealDialog.show();
    }


    @Override
    public void onUpdatePayStatusFailed(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(errorMsg);
    }

    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel model) {
        dismissLoadingDialog();
        // The pay dialog opens only with a name, a total and an order id above 0. Without them
        // just the loading dialog closes and the package dialog stays open.
        if (!StringUtils.isEmpty(model.getServicename()) && !StringUtils.isEmpty(model.getOtotal()) && model.getOrderid() > 0) {
            // Kept in the field so that payHandler and onEvent can report the payment status for
            // this order later.
            orderId = model.getOrderid();
            showPayDialog(model.getServicename(), model.getOtotal(), model.getOrderid());
            // Closing the package dialog runs its dismiss listener, which clears setMealCode.
            setMealDialog.dismiss();
        }
    }


    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel model) {
        dismissLoadingDialog();
        payDialog.dismiss();

        // Each server field is copied only when non-empty, so a missing value leaves that PayReq
        // field unset. packageValue is the fixed value the WeChat app-pay request uses.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";

        if (!StringUtils.isEmpty(model.getPrepayid()))
            request.prepayId = model.getPrepayid();

        request.packageValue = "Sign=WXPay";

        if (!StringUtils.isEmpty(model.getNoncestr()))
            request.nonceStr = model.getNoncestr();

        if (!StringUtils.isEmpty(model.getTimestamp()))
            request.timeStamp = model.getTimestamp();

        if (!StringUtils.isEmpty(model.getSign()))
            request.sign = model.getSign();
        // sendReq hands the request to WeChat. onEvent reacts to a "weChatPaySuccess" message by
        // reporting status 2 for orderId.
        wxApi.sendReq(request);
    }

    @Override
    public void onSetmealListLoaded(NewMcServiceListModel model) {
        dismissLoadingDialog();
        // The serviceList field is refilled in place and passed on, so the dialog's click listener
        // works on the same list instance.
        serviceList.clear();
        for (int i = 0; i < model.getSetmeals().size(); i++) {
            serviceList.add(model.getSetmeals().get(i));
        }
        showSetMealDialog(getActivity(), serviceList);
    }

    @Override
    public void onAliPayOrderSuccess(AliPayResultModel model) {
        dismissLoadingDialog();
        payDialog.dismiss();
        aliPayResult = model;
        payParams = PayOrderUtils.buildOrderInfo(aliPayResult.getSubject(), aliPayResult.getBody(), aliPayResult.getOtotal(), aliPayResult);
        encryptedSign = aliPayResult.getEncryptStr();
        try {
            // URLEncoder turns characters such as '+' into %2B, so "a+b" becomes "a%2Bb". If
            // encoding throws, the raw signature is kept.
            encryptedSign = URLEncoder.encode(encryptedSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result has the form params&sign="encoded"&signType, with the signature in double
        // quotes.
        String orderInfo = payParams + "&" + "sign=" + "\"" + encryptedSign + "\"" + "&" + PayOrderUtils.getSignType();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the payment ends, so it runs on a new thread and posts its
                // result map to payHandler with what 103.
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
    public void onBuySetmealFailed(String s) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(s);
        // Closing the package dialog clears setMealCode through its dismiss listener.
        setMealDialog.dismiss();
    }

    @Override
    public void onWeChatPayOrderFailed(String s) {
        dismissLoadingDialog();
        payDialog.dismiss();
        ToastUtil.getInstance().show(s);
    }

    @Override
    public void onPayStatusUpdated(Long orderId, int payStatus) {
        // Only closes the loading dialog; the success toast already appeared in payHandler.
        dismissLoadingDialog();
    }

    @Override
    public void onAliPayOrderFailed(String s) {
        dismissLoadingDialog();
        payDialog.dismiss();
        ToastUtil.getInstance().show(s);
    }

    @Override
    public void onMessageError(String s) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(s);
    }

    @Override
    public void onInviteSuccess(String s) {
        dismissLoadingDialog();
        // The same confirmation toast is shown whatever string s the server returned.
        ToastUtil.getInstance().show("已向该求职者发送邀请，请静候佳音。");
        s.equals("1");
    }

    /**
     * Removes the overlay and posts "load_success" but leaves the loading dialog alone.
     * onDetailSuccess also dismisses the dialog, and onResumeRefreshed posts no event.
     */
    @Override
    public void onResumeLoaded(CompanyCvResumeModel companyCvResumeModel) {
        EventBus.getDefault().post(new EventMessage("load_success"));
        removeLoadingView();
        bindResumeModel(companyCvResumeModel);
    }

    @Override
    public void onResumeRefreshed(CompanyCvResumeModel companyCvResumeModel) {
        removeLoadingView();
        bindResumeModel(companyCvResumeModel);
    }

    @Override
    public void onShareSuccess(String path) {
        // Re-enables the action rows locked by the share lock, and the new touch listener returns
        // false so the scroll view scrolls again.
        applyLayout.setEnabled(true);
        faceInfo.setEnabled(true);
        downLoadResume.setEnabled(true);
        InvitationFace.setEnabled(true);
        sendIM.setEnabled(true);
        sendIMTwo.setEnabled(true);
        signState.setEnabled(true);
        oneKeyPhone.setEnabled(true);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        dismissLoadingDialog();

        UMImage image = new UMImage(getActivity(), path);

        // Shares the image at the returned path to WeChat Moments through the UMeng ShareAction.
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
        forceLayout.setVisibility(View.GONE);

        // Reloads with the same id priority as onCreateView, so the unlocked resume is bound
        // again.
        if (companyCvId > 0) {
            resumePresenter.loadResumeDetail(companyCvId, dailyRecommendationId, jobViewId);
        }
        else if (dailyRecommendationId > 0) {
            resumePresenter.loadDailyRecommendation(dailyRecommendationId);
        }
        else if (jobViewId > 0) {
            resumePresenter.loadJobView(jobViewId);
        }
    }

    @Override
    public void onJobListLoaded(int totalCount, ApiResult<MyJobOnLineModel> model, String status) {
        dismissLoadingDialog();
        // With no online jobs, confirming the tip posts "jump_b_tab_2" and finishes the host
        // activity.
        if (model.getData() == null || model.getData().size() == 0) {
            DialogUtils.showTipDialog(getContext(), "职位已全部下线，请重新上线职位或发布职位～", new ConfirmCallback() {
                @Override
                public void onConfirm(String value) {
                    EventBus.getDefault().post(new EventMessage("jump_b_tab_2"));
                    Objects.requireNonNull(getActivity()).finish();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        else {
            // jobList and jobTitles are rebuilt together in the same order, then the titles are
            // handed to optionsPicker.
            jobList.clear();
            jobTitles.clear();
            jobList.addAll(model.getData());
            for (int i = 0; i < jobList.size(); i++) {
                jobTitles.add(jobList.get(i).getTitile());
            }

            optionsPicker.G(jobTitles);
            optionsPicker.x();
        }
    }

    @Override
    public void onChatStart(int uid, int type, String nickname) {
        // Type 0 opens the chat straight away. Otherwise the loading dialog stays up while a job
        // chat is started for a resume whose type is above 0, or a plain chat is created.
        if (type == 0) {
            dismissLoadingDialog();
            ChatActivity.startChat(getActivity(), String.valueOf(uid), nickname, 2, 0);
        }
        else {
            if (resumeModel != null && resumeModel.getType() > 0) {
                resumePresenter.startJobChat(2, uid, nickname, 0, null);
            }
            else {
                resumePresenter.createChat(uid, nickname);
            }
        }
    }

    @Override
    public void onChatInviteSent(int uid, String nickname, MyJobOnLineModel job) {
        // Calls dismiss directly instead of dismissLoadingDialog, so the shared dialog must
        // already have been created by initViews.
        loadingDialog.dismiss();
        // Without a job, the last chat argument is 1 only when the resume's chat status was 1;
        // afterwards the status is set to 2, so both buttons now read continue.
        if (job == null) {
            if (resumeModel != null) {
                if (resumeModel.getChatstatus() == 1) {
                    ChatActivity.startChat(getActivity(), String.valueOf(uid), nickname, 2, 1);
                }
                else {
                    ChatActivity.startChat(getActivity(), String.valueOf(uid), nickname, 2, 0);
                }
                resumeModel.setChatstatus(2);
            }
            else {
                ChatActivity.startChat(getActivity(), String.valueOf(uid), nickname, 2, 1);
            }
            tvSendImOne.setText("继续沟通");
            tvSendImTwo.setText("继续沟通");
        }
        else {
            //福利最多取前两项
            String welfares = "";
            // Takes at most the first two welfare names. For example ["A","B","C"] gives "A,B",
            // ["A"] gives "A", and null or empty gives "".
            if (job.getWelfares() != null && job.getWelfares().size() > 0) {
                if (job.getWelfares().size() >= 2) {
                    welfares = job.getWelfares().get(0).getName() + ","
                            + job.getWelfares().get(1).getName();
                }
                if (job.getWelfares().size() == 1) {
                    welfares = job.getWelfares().get(0).getName();
                }
            }
            ChatActivity.CustomMessageData data = new ChatActivity.CustomMessageData(2, job.getCompanyname(),
                    job.getRefreshdate(), job.getTitile(), job.getJobid(), job.getSalaryinfo(),
                    job.getAreastr(), welfares, job.getCompanylogo(), job.getContent(), false);
            // The job data is serialized to JSON by Gson and wrapped as a custom IM message before
            // it is sent.
            MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(data));
            info.setStatus(2);
            conversations.clear();
            // The list is cleared and given a single one-to-one conversation with the candidate's
            // uid, so the loop below sends one message.
            conversations.add(TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(uid)));
            for (int i = 0; i < conversations.size(); i++) {
                // A failed send is shown. The chat opens right away without waiting for the result.
                conversations.get(i).sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onSuccess(TIMMessage message) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.getInstance().show(desc);
                    }
                });
            }
            ChatActivity.startChat(getActivity(), String.valueOf(uid), nickname, 2, 1);
            if (resumeModel != null) {
                resumeModel.setChatstatus(2);
            }
            tvSendImOne.setText("继续沟通");
            tvSendImTwo.setText("继续沟通");
        }
    }

    @Override
    public void onChatError(String error) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void onShareImageFail(String s) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(s);
    }


    @Override
    public void onRequestError(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(errorMsg);
    }

    @Override
    public void onLoadError(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(errorMsg);
    }
    //未知错误
    @Override
    public void onUnknownError(String msg) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onDownloadError(String msg) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onSignError(String msg) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onNetworkError(String msg) {
        // Chooses the no-network overlay (3) when the device has no connection and the error
        // overlay (4) otherwise. Unlike onDetailError, it shows no toast and leaves the loading
        // dialog alone.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showLoadingState(3);
        }
        else {
            showLoadingState(4);
        }
    }

    @Override
    public void onDetailError(String msg) {
        // Shows the toast and closes the loading dialog, then picks overlay 3 or 4 as
        // onNetworkError does.
        ToastUtil.getInstance().show(msg);
        dismissLoadingDialog();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showLoadingState(3);
        }
        else {
            showLoadingState(4);
        }
    }

    @Override
    public void onRefreshError(String msg) {
        // Same overlay choice as onNetworkError, without a toast or closing the dialog.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showLoadingState(3);
        }
        else {
            showLoadingState(4);
        }
    }

    /**
     * A positive value set before onCreateView wins over the "companycvid" argument, because the
     * argument is only read while companyCvId is 0 or below.
     */
    public void setCompanyCvId(int companyCvId) {
        this.companyCvId = companyCvId;
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Places the overlay with no top margin.
     */
    public void showLoadingState(int state) {
        showStateView(state, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach comes before release, and unregistering from EventBus matches the register call
        // in onCreateView.
        detachPresenters();
        releasePresenters();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public and replaceable. onCreateView sets it to reloadDetail after sending the first load
     * request.
     */
    public OnRetryListener retryListener;

    public interface OnRetryListener {
        void onRetry(int state);
    }

    /**
     * Runs on the main thread. "sendFaceInfoSuccess" reloads the detail with the loading dialog
     * shown, and "weChatPaySuccess" reports orderId with status 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        String which = message.getMessage();
        if ("sendFaceInfoSuccess".equals(which)) {
            showLoadingDialog();
            resumePresenter.loadResumeDetail(companyCvId, dailyRecommendationId, jobViewId);
        }
        if ("weChatPaySuccess".equals(which)) {
            paymentPresenter.updatePayStatus(orderId, 2);
        }
    }

    /**
     * Left empty; this fragment shows loading through showLoadingDialog and the overlay instead.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Order matters: the views are bound before initViews uses them, the overlay is shown before
     * the presenters are attached, and the ids are read before the first load. getArguments must
     * not be null, which newInstance ensures.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.activity_resume_detail_two, container, false);
        ButterKnife.bind(this, v);

        appId = getResources().getString(R.string.APPID);
        initViews();
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so each runs once per
        // created view.
        EventBus.getDefault().register(this);

        showLoadingState(1);
        initPresenters();

        // requireNonNull throws if the fragment is not attached, so the token is only read while
        // the host activity is present.
        token = SpUtils.getString(Objects.requireNonNull(getActivity()), "token");
        if (AppConfig2.userInfo != null) {
            inviteCode = AppConfig2.userInfo.getInvitecode();
        }

        // companyCvId and jobViewId come from the arguments only when not already positive, while
        // dailyRecommendationId and position are always read from them.
        if (companyCvId <= 0) {
            companyCvId = getArguments().getInt("companycvid", 0);
        }

        position = getArguments().getInt("posi", 0);
        dailyRecommendationId = getArguments().getInt("dailyrecommendationid", 0);
        if (jobViewId <= 0) {
            jobViewId = getArguments().getInt("jobviewid", 0);
        }

        if (companyCvId > 0) {
            resumePresenter.loadResumeDetail(companyCvId, dailyRecommendationId, jobViewId);
        }
        else if (dailyRecommendationId > 0) {
            resumePresenter.loadDailyRecommendation(dailyRecommendationId);
        }
        else if (jobViewId > 0) {
            resumePresenter.loadJobView(jobViewId);
        }
        setRetryListener(new OnRetryListener() {
            @Override
            public void onRetry(int state) {
                reloadDetail(state);
            }
        });
        return v;
    }

    /**
     * Empty, like showLoading; the loading dialog is dismissed by the individual callbacks.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void onShareXcxLoaded(ShareXcxModel model) {

    }

    @Override
    public void onInviteJobsLoaded(List<InitJobModel> list) {

    }

    @Override
    public void onShareXcxFailed(String s) {

    }

    @Override
    public void onInitJobsFailed(String s) {

    }


    /**
     * Runs on every visibility change, true or false, and reapplies the header choice from
     * bindResumeModel once a resume is bound. This keeps a pager host's header in step with its
     * current page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() instanceof ResumeDetailThreeActivity) {
            if (resumeModel != null) {
                ((ResumeDetailThreeActivity) getActivity()).setHeaderState(0);
                if (resumeModel.getDisplay() == 2) {
                    ((ResumeDetailThreeActivity) getActivity()).showDisplayView(resumeModel, position);
                }
                else {
                    if (resumeModel.getInvitation() == 1) {
                        ((ResumeDetailThreeActivity) getActivity()).showInvitationView(resumeModel, position);
                    }
                    else {
                        ((ResumeDetailThreeActivity) getActivity()).showDefaultView(position);
                    }
                }
            }
        }
        else if (getActivity() instanceof ResumeDetailLookViewPagerActivity) {
            if (resumeModel != null) {
                ((ResumeDetailLookViewPagerActivity) getActivity()).setHeaderState(0);
                if (resumeModel.getDisplay() == 2) {
                    ((ResumeDetailLookViewPagerActivity) getActivity()).showDisplayView(resumeModel, position);
                }
                else {
                    if (resumeModel.getInvitation() == 1) {
                        ((ResumeDetailLookViewPagerActivity) getActivity()).showInvitationView(resumeModel, position);
                    }
                    else {
                        ((ResumeDetailLookViewPagerActivity) getActivity()).showDefaultView(position);
                    }
                }
            }
        }
        else if (getActivity() instanceof ResumeDetailDeliveryViewPagerActivity) {
            if (resumeModel != null) {
                ((ResumeDetailDeliveryViewPagerActivity) getActivity()).setHeaderState(0);
                if (resumeModel.getDisplay() == 2) {
                    ((ResumeDetailDeliveryViewPagerActivity) getActivity()).showDisplayView(resumeModel, position);
                }
                else {
                    if (resumeModel.getInvitation() == 1) {
                        ((ResumeDetailDeliveryViewPagerActivity) getActivity()).showInvitationView(resumeModel, position);
                    }
                    else {
                        ((ResumeDetailDeliveryViewPagerActivity) getActivity()).showDefaultView(position);
                    }
                }
            }
        }
    }

    @Override
    public void onDetailSuccess(CompanyCvResumeModel companyCvResumeModel) {
        // Unlike onResumeLoaded, this also closes the loading dialog before the overlay is removed
        // and the resume bound.
        EventBus.getDefault().post(new EventMessage("load_success"));
        dismissLoadingDialog();
        removeLoadingView();
        bindResumeModel(companyCvResumeModel);

    }

    /**
     * Returns null until the first bind has reached the assignment in bindResumeModel.
     */
    public CompanyCvResumeModel getResumeModel() {
        return resumeModel;
    }

    @Override
    public void onFocusError(String msg) {
        dismissLoadingDialog();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onCollectionChanged(int uid, int action) {
        dismissLoadingDialog();
        // The action sent by the collect buttons becomes the new collectionYN, so 1 shows the
        // collected look and any other value the default look.
        resumeModel.setCollectionYN(action);
        EventBus.getDefault().post(new EventMessage("focus_resume_success"));

        if (action == 1) {
            ivCollectOne.setImageResource(R.mipmap.icon_startresume_gray);
            tvCollectOne.setText("已收藏");
            tvCollectOne.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorA5A5));
            ivCollectTwo.setImageResource(R.mipmap.icon_startresume_gray);
            tvCollectTwo.setText("已收藏");
            tvCollectTwo.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorA5A5));
        }
        else {
            ivCollectOne.setImageResource(R.mipmap.icon_startjob_orange);
            tvCollectOne.setText("收藏");
            tvCollectOne.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.mainTextColor2));
            ivCollectTwo.setImageResource(R.mipmap.icon_startjob_orange);
            tvCollectTwo.setText("收藏");
            tvCollectTwo.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.mainTextColor2));
        }
    }

    @Override
    public void onSignUpdated(String label) {
        dismissLoadingDialog();
        // The icon was already set when the row was tapped. Here the label goes into the view,
        // resumeModel and the host's list copy before "updata_resume_list" is posted.
        signstr.setText(label);
        resumeModel.setSignstr(label);

        if (listItemModel != null) {
            listItemModel.setSignstr(label);
        }

        EventBus.getDefault().post(new EventMessage("updata_resume_list"));
    }

    /**
     * Shows each string in the jobName view of the item layout, and serves both the wanted-job
     * grid and the experience grid.
     */
    public class JobTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public JobTagAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.jobName, item);
        }

    }

    /**
     * Checks for null because the dialog only exists after initViews has run.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Removes the overlay found by id. A later showStateView inflates a new overlay and looks up
     * the loading views again.
     */
    public void removeLoadingView() {
        if (mContentLayout != null) {
            View v = mContentLayout.findViewById(R.id.loadingPreLayout);
            if (v != null) {
                mContentLayout.removeView(v);
            }
        }
    }

}
