/*
 * Shows one job seeker's resume to a recruiter and carries out the recruiter's actions on it:
 * collecting, chatting, calling, texting, downloading, inviting to apply or to interview, marking
 * a status and sharing to unlock. onInitView picks one of four presenter load calls from the
 * intent ids. The result comes back through a view callback into bindResume, which fills the views
 * and caches resumeModel for the click handlers and later callbacks. Buying access runs from the
 * download check through a setmeal dialog to a pay dialog. From there Alipay runs on a worker
 * thread that reports to payHandler, and WeChat Pay reports back as an EventBus message; both
 * paths end in updatePayStatus with the stored orderId. EventBus is registered in onInitView and
 * unregistered in onDestroy.
 */
package in.mc.recruit.main.business.userresumedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dj.basemodule.base.ApiResult;
import com.dj.basemodule.base.BaseActivity;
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
import in.mc.recruit.main.business.renzheng.CompanyAuthenActivity;
import in.mc.recruit.main.business.recommend.MyJobOnLineModel;
import in.mc.recruit.main.business.resume.CompanyCvModel;
import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.NewMcServiceListModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;
import in.mc.recruit.main.customer.immessage.ChatActivity;
import in.mc.recruit.main.customer.wallet.ShareXcxModel;
import in.mc.recruit.photo.PhotoActivity;
import in.mc.recruit.splash.UserInfoModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.a8;
import unnamed.CallUtils;
import unnamed.EventMessage;
import unnamed.InterviewContract;
import unnamed.DownloadContract;
import unnamed.PayResult;
import unnamed.ResumeDetailContract;
import unnamed.InviteContract;
import unnamed.InviteFaceContract;
import unnamed.DialogUtils;
import unnamed.DensityUtils;
import unnamed.FaceStateContract;
import unnamed.h8;
import unnamed.FaceStatePresenterImpl;
import unnamed.JobInvitePresenterImpl;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.o8;
import unnamed.JobDetailNavigator;
import unnamed.AppConfig2;
import unnamed.ChatContract;
import unnamed.ConfirmCallback;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PayOrderUtils;
import com.bumptech.glide.Glide;
import unnamed.NetworkUtils;
import unnamed.ChatPresenterImpl;
import unnamed.InterviewPresenterContract;
import unnamed.DownloadPresenterContract;
import unnamed.ChatContract2;
import unnamed.ResumeDetailPresenterImpl;

/**
 * 用户简历详情页面
 */
public class ResumeDetailTwoActivity extends BaseActivity implements ResumeDetailContract.ResumeDetailView, FaceStateContract.FaceStateView,
        DownloadContract.DownloadView, InterviewContract.InterviewView, ChatContract2.ChatView, InviteContract.InviteView, ChatContract.JobInviteView {

    //公司简历id(companycvid)
    private int companyCvId;

    //日推送简历id
    private int dailyRecommendationId;

    //招聘者推荐人才
    private int jobViewId;

    //简历id
    private int resumeId;

    /**
     * Its click goes through onBackPressed, so leaving with this button returns the same cvModel
     * result as the back key.
     */
    @BindView(R.id.btnSure)
    public Button btnSure;
    //用户信息栏
    @BindView(R.id.mUserFace)
    public CircleImageView mUserFace;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.age)
    public TextView age;
    @BindView(R.id.degree)
    public TextView degree;
    @BindView(R.id.expr)
    public TextView expr;

    @BindView(R.id.workStateLayout)
    public LinearLayout workStateLayout;
    @BindView(R.id.workState)
    public TextView workState;
    @BindView(R.id.nickName)
    public TextView nickName;
    @BindView(R.id.city)
    public TextView city;
    @BindView(R.id.homecityStr)
    public TextView homecityStr;
    @BindView(R.id.homecity)
    public TextView homecity;
    @BindView(R.id.mobile)
    public TextView mobile;

    //求职条件栏
    @BindView(R.id.jobRecyclerView)
    public RecyclerView jobRecyclerView;
    @BindView(R.id.wantSalary)
    public TextView wantSalary;
    @BindView(R.id.wantCitys)
    public TextView wantCitys;

    //自我评价
    @BindView(R.id.personalResume)
    public TextView personalResume;
    @BindView(R.id.personalResumeLayout)
    public LinearLayout personalResumeLayout;

    //照片列表
    @BindView(R.id.photoRv)
    public RecyclerView photoRv;
    @BindView(R.id.photoEmpty)
    public TextView photoEmpty;

    //工作经验
    @BindView(R.id.workExperienceRv)
    public RecyclerView workExperienceRv;
    @BindView(R.id.workExperienceEmpty)
    public TextView workExperienceEmpty;
    @BindView(R.id.workExperienceLayout)
    public LinearLayout workExperienceLayout;

    //应聘职位
    @BindView(R.id.applyLayout)
    public LinearLayout applyLayout;
    @BindView(R.id.ApplyPost)
    public TextView ApplyPost;

    //面试信息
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

    //标记状态
    @BindView(R.id.signIv)
    public ImageView signIv;
    @BindView(R.id.signstr)
    public TextView signstr;

    //工作经历
    @BindView(R.id.workHistoryLayout)
    public LinearLayout workHistoryLayout;
    @BindView(R.id.workHistoryRv)
    public RecyclerView workHistoryRv;

    //收藏 IM 电话 短信
    @BindView(R.id.collectLayoutOne)
    public LinearLayout collcetLayoutOne;
    @BindView(R.id.ivCollectOne)
    public ImageView ivCollectOne;
    @BindView(R.id.tvCollectOne)
    public TextView tvCollectOne;
    @BindView(R.id.sendIM)
    public LinearLayout sendIM;
    @BindView(R.id.tvSendImOne)
    public TextView tvSendImOne;
    @BindView(R.id.oneKeyPhone)
    public LinearLayout oneKeyPhone;

    @BindView(R.id.bottomLayout)
    public RelativeLayout bottomLayout;

    @BindView(R.id.collectLayoutTwo)
    public LinearLayout collectLayoutTwo;
    @BindView(R.id.ivCollectTwo)
    public ImageView ivCollectTwo;
    @BindView(R.id.tvCollectTwo)
    public TextView tvCollectTwo;

    @BindView(R.id.sendIMTwo)
    public LinearLayout sendIMTwo;
    @BindView(R.id.tvSendImTwo)
    public TextView tvSendImTwo;
    @BindView(R.id.sendSMS)
    public LinearLayout sendSMS;

    @BindView(R.id.downLoadLayout)
    public LinearLayout downLoadLayout;
    @BindView(R.id.downLoadResume)
    public LinearLayout downLoadResume;

    @BindView(R.id.InvitationFace)
    public LinearLayout InvitationFace;
    @BindView(R.id.faceStatusIv)
    public ImageView faceStatusIv;
    @BindView(R.id.faceStatus)
    public TextView faceStatus;
    @BindView(R.id.inviteLayout)
    public LinearLayout inviteLayout;

    @BindView(R.id.frozenLayout)
    public RelativeLayout frozenLayout;

    @BindView(R.id.forceLayout)
    public RelativeLayout forceLayout;
    @BindView(R.id.forceShare)
    public Button forceShare;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.signState)
    public LinearLayout signState;

    /**
     * Adapter for the work history list; bindResume refills workHistoryList in place and then
     * notifies it, so the list object handed to the adapter must never be replaced.
     */
    private WorkHistoryBAdapter workHistoryAdapter;
    private List<CompanyCvResumeModel.JobExperienceItem> workHistoryList = new ArrayList<>();

    //返回简历列表时回传的数据
    private CompanyCvResumeModel.Listitem listItem;
    /**
     * A copy built from listItem in bindResume and returned by onBackPressed as the activity
     * result. onSignUpdated keeps its signstr in step. It is null when the loaded model has no
     * list item, which makes back fall through to the default behaviour.
     */
    private CompanyCvModel companyCvModel;

    //职位id，用于强制分享
    private int jobId;

    //关于简历数据的如下
    private ResumeDetailContract.ResumeDetailPresenter detailPresenter;

    //标记面试状态
    private FaceStateContract.FaceStatePresenter faceStatePresenter;

    //下载简历
    private DownloadContract.DownloadPresenter downloadPresenter;

    //套餐购买与支付
    private ChatContract2.ChatPresenter chatPresenter;

    /**
     * Used here only to load the setmeal list, with argument 14, after a download check answers
     * "102".
     */
    private InterviewContract.InterviewPresenter interviewPresenter;

    //邀请投递
    private InviteContract.InvitePresenter invitePresenter;

    //强制分享
    private ChatContract.JobInvitePresenter jobPresenter;

    /**
     * Two instances of the same tag adapter, one over wantFunList and one over workExpList; both
     * lists are cleared and refilled in place by bindResume.
     */
    private JobTagAdapter jobAdapter;
    private JobTagAdapter workExpAdapter;
    /**
     * photoList backs this adapter, and photoUrls is rebuilt from it in the same order. A tapped
     * position therefore indexes the matching URL when onPhotoClick hands the whole URL list to
     * PhotoActivity.
     */
    private CompanyCvResumePhotoAdapter photoAdapter;
    private List<CompanyCvResumeModel.FileInfo> photoList = new ArrayList<>();
    private ArrayList<String> photoUrls = new ArrayList<>();

    /**
     * Built in initViews with a callback that uses its first option index to pick an entry of
     * inviteJobs. jobTitles must therefore stay in the same order as inviteJobs.
     */
    private o8 jobPicker;

    //用户想做职位
    private List<String> wantFunList = new ArrayList<>();

    //工作经验
    private List<String> workExpList = new ArrayList<>();

    /**
     * The last model passed to bindResume, null until the first load succeeds. Click handlers and
     * the sign, collection and chat callbacks read it, and most of them check for null first.
     */
    private CompanyCvResumeModel resumeModel;

    /**
     * Read from SpUtils once in onInitView and placed as the t parameter of the web page opened
     * from the setmeal dialog image.
     */
    private String token;
    /**
     * These three are reassigned every time showMarkDialog inflates a new dialog layout, so they
     * refer to the views of the most recently opened mark dialog.
     */
    private TextView status1View;
    private TextView status2View;
    private TextView status3View;
    /**
     * Created once in initViews; showMarkDialog gives it a freshly inflated content view each time
     * it opens.
     */
    private Dialog markDialog;

    //套餐Dialog
    private AppCompatDialog setmealDialog;
    /**
     * Filled by onSetmealListLoaded and passed to showSetmealDialog, whose item clicks flip each
     * entry's checkState in place.
     */
    private List<NewMcServiceListModel.NmcMcServiceItem> setMealItems = new ArrayList<>();
    /**
     * Set by a setmeal item click and reset to an empty string when the dialog is dismissed or
     * cancelled. A reopened dialog therefore needs a new pick before the buy button sends a
     * request.
     */
    private String selectedSetmealCode;
    private SetMealAdapter2 setMealAdapter;
    /**
     * Taken from AppConfig2.userInfo in onInitView and placed as the code parameter of the setmeal
     * web page URL.
     */
    private String inviteCode;

    //IM交流id
    private int chatUid;
    //IM交流姓名
    private String chatTargetName;

    //招聘者邀请投递职位
    private List<String> jobTitles = new ArrayList<>();
    /**
     * Parallel to jobTitles: entry i of both lists describes the same job, and onInviteJobsLoaded
     * rebuilds them together.
     */
    private List<InitJobModel> inviteJobs = new ArrayList<>();

    //立即沟通选择职位
    private o8 interviewJobPicker;
    /**
     * jobTitleList and jobOnLineList are rebuilt together in onJobListLoaded, so the index from
     * interviewJobPicker picks the matching job model in onJobChatSelected.
     */
    private List<String> jobTitleList = new ArrayList<>();
    private List<MyJobOnLineModel> jobOnLineList = new ArrayList<>();

    //微信支付SDK
    private IWXAPI wxApi;
    /**
     * payOrderInfo and encryptedSign are rebuilt on every Alipay order in onAliPayOrderSuccess;
     * they keep only the latest order's values.
     */
    private String payOrderInfo;
    private String encryptedSign;
    /**
     * Read from string resources in onInitView and sent with each WeChat pay request in the pay
     * dialog.
     */
    private String appId;

    //支付弹窗
    private Dialog payDialog;
    /**
     * 2 selects WeChat Pay and 1 selects Alipay. The pay dialog resets it to 2 on dismiss or
     * cancel, matching the WeChat icon it checks by default.
     */
    private int payType = 2;

    //阿里支付实体
    private AliPayResultModel aliPayResult;
    /**
     * Set only by onBuySetmealSuccess. Both payment completions pass it to updatePayStatus: the
     * Alipay handler and the "weChatPaySuccess" event. It is null before any purchase succeeds on
     * this screen.
     */
    private Long orderId;

    /**
     * Used only to record a tracking event when a resume download succeeds.
     */
    private GrowingIO growingIO = GrowingIO.getInstance();

    /**
     * Cleared and refilled with a single C2C conversation each time a job card is sent in
     * onChatInviteSent.
     */
    private List<TIMConversation> imConversations = new ArrayList<>();

    /**
     * The extra keys must match those read in onInitView. jobId is not passed, so it comes from
     * the loaded model.
     */
    public static void start2(Activity activity,int companycvid, int dailyrecommendationid, int jobviewid, int resumeid){
        // Each id defaults to 0 on the reading side, and the first positive id in onInitView's
        // order decides the load. Callers pass 0 for the ids they lack.
        Intent intent = new Intent(activity,ResumeDetailTwoActivity.class);
        intent.putExtra("companycvid",companycvid);
        intent.putExtra("dailyrecommendationid",dailyrecommendationid);
        intent.putExtra("jobviewid",jobviewid);
        intent.putExtra("resumeid",resumeid);
        activity.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "用户简历";
    }

    @Override
    public void initWithContext(Context context) {

    }

    /**
     * 页面初始化
     * @param bundle
     */
    @Override
    public void onInitView(Bundle bundle) {
        // The layout must be set before ButterKnife.bind so the bound fields resolve, and binding
        // must come before initViews, which configures those views.
        setContentView(R.layout.activity_resume_detail_two);
        ButterKnife.bind(this);

        // Read once here and sent with every WeChat pay request from the pay dialog.
        appId = getResources().getString(R.string.APPID);

        // A starting value only: bindResume overwrites it with the loaded model's job id.
        jobId = getIntent().getIntExtra("jobId",0);
        initViews();

        // The activity receives messages through onEvent from here until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        showLoadStatus(1,"",0);
        // Presenters are attached before any load call below, because their callbacks land on this
        // view.
        initPresenters();
        token = SpUtils.getString(this,"token");
        if (AppConfig2.userInfo != null){
            inviteCode = AppConfig2.userInfo.getInvitecode();
        }
        // The bottom action bar stays hidden until bindResume shows it, so its actions cannot be
        // used before a resume has been bound.
        setBottomLayoutVisibility(View.GONE);
        // The id can arrive as an int extra or as a String extra. When it is a String, getIntExtra
        // returns the default 0 and the fallback parses the String. A missing or non-numeric value
        // raises an exception that is printed and leaves the id at 0.
        companyCvId = getIntent().getIntExtra("companycvid",0);
        if (companyCvId == 0){
            try {
                String companycvidStr = getIntent().getExtras().getString("companycvid");
                companyCvId = Integer.valueOf(companycvidStr);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        dailyRecommendationId = getIntent().getIntExtra("dailyrecommendationid",0);
        jobViewId = getIntent().getIntExtra("jobviewid",0);
        resumeId = getIntent().getIntExtra("resumeid",0);
        // Only the first positive id is used, in the order company cv, daily recommendation, job
        // view, resume. For example, companycvid 0, dailyrecommendationid 5 and jobviewid 9 give
        // loadDailyRecommendation(5). With every id at 0, no request is sent and the load status
        // set above is left as it is.
        if (companyCvId > 0){
            detailPresenter.loadResumeDetail(companyCvId,dailyRecommendationId,jobViewId);
        }else if (dailyRecommendationId > 0){
            detailPresenter.loadDailyRecommendation(dailyRecommendationId);
        }else if (jobViewId > 0){
            detailPresenter.loadJobView(jobViewId);
        }else if (resumeId > 0){
            detailPresenter.loadResume(resumeId);
        }
        // The reload listener replays the same id chain through loadData.
        setOnReloadListener(type -> loadData(type));
    }

    /**
     * 根据招聘者推荐、日推、被选，加载不同的网络数据
     * @param type
     */
    private void loadData(int type) {
        // Same id priority as onInitView; keep the two chains identical.
        showLoadStatus(1,"",0);
        // Example: after onDownloadSuccess has stored a positive companyCvId, a reload takes this
        // first branch even if the page was first opened from a daily recommendation.
        if (companyCvId > 0){
            detailPresenter.loadResumeDetail(companyCvId,dailyRecommendationId,jobViewId);
        }else if (dailyRecommendationId > 0){
            detailPresenter.loadDailyRecommendation(dailyRecommendationId);
        }else if (jobViewId > 0){
            detailPresenter.loadJobView(jobViewId);
        }else if (resumeId > 0){
            detailPresenter.loadResume(resumeId);
        }
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        // The back arrow goes through onBackPressed so that it returns the cvModel result the same
        // way as the system back key.
        getBackView().setOnClickListener(v-> onBackClick(v));

        // The API object is registered at start-up; onWeChatPayOrderSuccess later sends its PayReq
        // through this same instance.
        wxApi = WXAPIFactory.createWXAPI(this,null);
        //微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The three dialogs are created once here; their content views are set each time they are
        // shown.
        setmealDialog = new AppCompatDialog(this, R.style.mCoreDimEnabled);
        payDialog = new Dialog(this,R.style.BottomDialog);
        markDialog = new Dialog(this,R.style.BottomDialog);

        // Both tag grids use four columns, so for example six tags fill one row of four and a
        // second row of two.
        jobRecyclerView.setLayoutManager(new GridLayoutManager(this,4,LinearLayoutManager.VERTICAL,false));
        workExperienceRv.setLayoutManager(new GridLayoutManager(this, 4,LinearLayoutManager.VERTICAL, false));
        photoRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Nested scrolling is turned off so that these lists move with the enclosing
        // NestedScrollView instead of scrolling on their own.
        jobRecyclerView.setNestedScrollingEnabled(false);
        workExperienceRv.setNestedScrollingEnabled(false);
        photoRv.setNestedScrollingEnabled(false);
        workHistoryRv.setNestedScrollingEnabled(false);

        // Every tag gets 12dp of space on its left and top, including the first column and first
        // row.
        jobRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtils.dp2px(parent.getContext(),12.0);
                outRect.top = DensityUtils.dp2px(parent.getContext(),12.0);
            }
        });

        // The first photo stays flush with the start edge, and each later photo gets a 12dp left
        // gap, so the spacing falls only between images.
        photoRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0){
                    outRect.left = DensityUtils.dp2px(parent.getContext(),12.0);
                }
            }
        });

        // The adapter holds photoList itself, which is why bindResume clears and refills that list
        // instead of assigning a new one.
        photoAdapter = new CompanyCvResumePhotoAdapter(R.layout.item_userresume_image_layout,photoList,this);
        photoRv.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoClick(adapter,view,position));

        // Work experience tags get 12dp on the left and bottom, unlike the wanted-job tags above,
        // which get left and top.
        workExperienceRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtils.dp2px(parent.getContext(),12.0);
                outRect.bottom = DensityUtils.dp2px(parent.getContext(),12.0);
            }
        });

        jobAdapter = new JobTagAdapter(R.layout.item_hopejob_layout,wantFunList);
        workExpAdapter = new JobTagAdapter(R.layout.item_hopejob_layout,workExpList);

        jobRecyclerView.setAdapter(jobAdapter);
        workExperienceRv.setAdapter(workExpAdapter);

        // The selected first option indexes inviteJobs, and that job's id is sent with the resume
        // owner's uid. The result arrives in onInviteSuccess or in one of the error callbacks.
        jobPicker = new a8(this, new h8() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                showLoading();
                invitePresenter.inviteDelivery(inviteJobs.get(options1).getJobid(),resumeModel.getUid());
            }
        }).x("确定")
                .h("取消")
                .E("邀请投递职位")
                .v(15)
                .D(15)
                .C(Color.parseColor("#ff464646"))
                .w(ContextCompat.getColor(this,R.color.mainTextColor2))
                .g(Color.parseColor("#ffc3c3c3"))
                .i(20)
                .r(true)
                .a();

        // Work history is a plain vertical list; like the others, it does not scroll on its own.
        workHistoryRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        workHistoryAdapter = new WorkHistoryBAdapter(R.layout.item_workhistory_layout,workHistoryList,this);
        workHistoryRv.setAdapter(workHistoryAdapter);

        // Selection is routed to onJobChatSelected, which uses the first option as an index into
        // jobOnLineList.
        interviewJobPicker = new a8(this, (options1,option2,options3,v)->onJobChatSelected(options1,option2,options3,v)).x("确定")
                .h("取消")
                .E("选择沟通的职位")
                .v(15)
                .D(15)
                .C(Color.parseColor("#ff464646"))
                .w(ContextCompat.getColor(this,R.color.mainTextColor2))
                .g(Color.parseColor("#ffc3c3c3"))
                .i(20)
                .r(true)
                .a();
    }

    /**
     * 返回键
     * @param view
     */
    private void onBackClick(View view) {
        // Routes to the overridden onBackPressed, which may return a result.
        onBackPressed();
    }

    /**
     * 查看照片大图
     */
    private void onPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        // The full URL list and the tapped index are passed on. photoUrls is built in photoList's
        // order, so for example a tap at position 2 opens the third photo.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putStringArrayListExtra("data", photoUrls);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 选择职位后发起IM沟通
     * @param options1
     * @param option2
     * @param options3
     * @param v
     */
    private void onJobChatSelected(int options1, int option2, int options3, View v) {
        // chatTargetName is set by the IM click handlers, and a null or empty name sends nothing.
        // The chosen job's id and model go to startJobChat.
        if (!StringUtils.isEmpty(chatTargetName)){
            showLoading();
            detailPresenter.startJobChat(2,chatUid,chatTargetName,jobOnLineList.get(options1).getJobid(),jobOnLineList.get(options1));
        }
    }

    /**
     * 页面初始化数据
     */
    private void bindResume(CompanyCvResumeModel model) {

        //根据沟通状态设置IM按钮
        if (model.getChatstatus() == 0){
            // Chat status 0 hides the top IM entry. Statuses 1 and 2 only change its label, and
            // any other value leaves the view as it was.
            sendIM.setVisibility(View.GONE);
        }else if (model.getChatstatus() == 1){
            tvSendImOne.setText("在线直聊");
        }else if (model.getChatstatus() == 2){
            tvSendImOne.setText("继续沟通");
        }

        // Overrides the intent "jobId" extra. The applied-job row opens it; forceShare only sends a
        // request while this is positive.
        jobId = model.getJobid();

        // One try block covers the whole binding, so an exception in any step skips all later
        // steps and leaves the page partly bound. The exception is printed.
        try {

            //冻结
            if (model.getUserstatus() == 2){
                // A touch listener that returns true consumes every touch, so the scroll view no
                // longer scrolls. Together with the overlay and the disabled action views, this
                // locks the page for a frozen user. Only onShareSuccess turns these views back on.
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
            }else {
                frozenLayout.setVisibility(View.GONE);
            }

            //强制分享
            if (model.getShareYN() == 1){
                // The share lock uses the same touch blocking and disabling as the frozen lock,
                // with its own overlay; the forceShare button, which stays enabled, leads to
                // onShareSuccess, which lifts it.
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
            }else {
                forceLayout.setVisibility(View.GONE);
            }

            // The list item's fields are copied one by one into a new CompanyCvModel for the back
            // result. A model without a list item clears both fields, so back then finishes
            // without setting a result.
            if (model.getListitem() != null){
                listItem = model.getListitem();
                companyCvModel = new CompanyCvModel();
                companyCvModel.setView(listItem.getView());
                companyCvModel.setAvatar(listItem.getAvatar());
                companyCvModel.setBaseinfo(listItem.getBaseinfo());
                companyCvModel.setCompanycvid(listItem.getCompanycvid());
                companyCvModel.setCvid(listItem.getCvid());
                companyCvModel.setDownloadtimestr(listItem.getDownloadtimestr());
                companyCvModel.setFuncstr(listItem.getFuncstr());
                companyCvModel.setInterviewdate(listItem.getInterviewdate());
                companyCvModel.setMeetstatus(listItem.getMeetstatus());
                companyCvModel.setNickname(listItem.getNickname());
                companyCvModel.setSex(listItem.getSex());
                companyCvModel.setSignstr(listItem.getSignstr());
                companyCvModel.setStatusstr(listItem.getStatusstr());
                companyCvModel.setType(listItem.getType());
                companyCvModel.setUpdatedate(listItem.getUpdatedate());
                companyCvModel.setTimestr(listItem.getTimestr());
                companyCvModel.setWantfuns(listItem.getWantfuns());
            }else {
                listItem = null;
                companyCvModel = null;
            }


            // Assigned only after the lock checks, and before the field binding that follows.
            // Later clicks and callbacks read this value.
            resumeModel = model;

            // Empty fields are skipped here, so a view keeps the text it already had, for example
            // from an earlier bind.
            if (!StringUtils.isEmpty(model.getNickname())){
                nickName.setText(model.getNickname());
            }

            if (!StringUtils.isEmpty(model.getSex())){
                sex.setText(model.getSex());
            }

            // Age is set without an emptiness check and shown as the number followed by the 岁
            // suffix.
            age.setText(model.getAge() + "岁");
            if (!StringUtils.isEmpty(model.getDegree())){
                degree.setText(model.getDegree());
            }

            // A numeric expryear of 11 or more shows the fixed "over ten years" text; "12" shows
            // it and "5" shows expryearstr. A non-numeric value throws, and the catch falls back
            // to expryearstr. An empty expryear uses expryearstr, or clears the text when that is
            // empty too.
            if (!StringUtils.isEmpty(model.getExpryear())){
                try {
                    if (Integer.valueOf(model.getExpryear()) >= 11){
                        expr.setText("工作10年以上");
                    }else {
                        expr.setText(model.getExpryearstr());
                    }
                }catch (Exception e){
                    expr.setText(model.getExpryearstr());
                }
            }else {
                if (!StringUtils.isEmpty(model.getExpryearstr())){
                    expr.setText(model.getExpryearstr());
                }else {
                    expr.setText("");
                }
            }

            // This view's text is read back by the oneKeyPhone click, so it is the source of the
            // number offered for dialling.
            if (!StringUtils.isEmpty(model.getMobile())){
                mobile.setText(model.getMobile());
            }

            if (!StringUtils.isEmpty(model.getCitystr())){
                city.setText(model.getCitystr());
            }

            // The home city label is hidden together with its value when the model has none.
            if (!StringUtils.isEmpty(model.getHomecitystr())){
                homecityStr.setText(model.getHomecitystr());
                homecity.setVisibility(View.VISIBLE);
            }else {
                homecityStr.setText("");
                homecity.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(model.getJobwantedstatus())){
                workStateLayout.setVisibility(View.VISIBLE);
                workState.setText(model.getJobwantedstatus());
            }else {
                workStateLayout.setVisibility(View.GONE);
            }

            // Avatars with a URL load through ImageLoader, and a missing avatar falls back to the
            // bundled default head image through Glide.
            if (!StringUtils.isEmpty(model.getAvatar())){
                ImageLoader.loadImage(getApplicationContext(),model.getAvatar(),mUserFace);
            }else {
                Glide.with(getApplicationContext())
                        .load(R.mipmap.icon_normal_headimage)
                        .centerCrop()
                        .into(mUserFace);
            }

            // Cleared in place because jobAdapter holds this very list.
            wantFunList.clear();
            if (model.getWantfunsarr() != null){
                wantFunList.addAll(model.getWantfunsarr());
                jobAdapter.notifyDataSetChanged();
            }

            // Example: with companyCvId 7 and display 1 the download area shows; with companyCvId
            // 7 and display 0 the invite area shows; with companyCvId 0 the download area shows
            // whatever display is.
            if (companyCvId > 0){
                if (model.getDisplay() == 1){
                    inviteLayout.setVisibility(View.GONE);
                    downLoadLayout.setVisibility(View.VISIBLE);
                }else {
                    inviteLayout.setVisibility(View.VISIBLE);
                    downLoadLayout.setVisibility(View.GONE);
                }
            }else {
                inviteLayout.setVisibility(View.GONE);
                downLoadLayout.setVisibility(View.VISIBLE);
            }
            // The bar is shown only once binding reaches this point. An exception earlier in the
            // try block leaves it hidden.
            setBottomLayoutVisibility(View.VISIBLE);
            // display 2 turns the title-bar button into a report action. Otherwise invitation 1
            // offers an invite action, and any other invitation value shows an inert "已邀请" button.
            if (model.getDisplay() == 2){
                setInviteButtonState(R.color.mainTextColor2, true);
                setRightButton(0, "举报", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //举报
                        if (resumeModel != null){
                            JobDetailNavigator.toReport(ResumeDetailTwoActivity.this,3,3,0,0,resumeModel.getId(),0,0,0);
                        }
                    }
                });
            }else {
                if (model.getInvitation() == 1){
                    setRightButton(0, "邀请投递", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /** 判断是否认证*/
                            UserInfoModel userInfo = AppConfig2.userInfo;
                            // Null user info skips the verification check and goes straight to
                            // loading jobs. A known but unverified user gets a prompt whose
                            // confirm opens CompanyAuthenActivity with type 1.
                            if (userInfo != null && userInfo.getVerifystatus() != 1){
                                DialogUtils.showConfirmDialog(ResumeDetailTwoActivity.this,"未认证企业无法向求职者发起投递邀请，请完善认证。",new ConfirmCallback(){
                                    @Override
                                    public void onConfirm(String reason) {
                                        Intent intent = new Intent(ResumeDetailTwoActivity.this,CompanyAuthenActivity.class);
                                        intent.putExtra("type",1);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                });
                            }else {
                                showLoading();
                                // The job list returns through onInviteJobsLoaded, which fills the
                                // lists the first picker reads.
                                invitePresenter.loadInviteJobs();
                            }
                        }
                    });
                }else {
                    setInviteButtonState(R.color.mainTextColor3, false);
                    setRightButton(0, "已邀请", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            //邀请面试状态
            if (model.getStatus2() == 1){
                // status2 1 means an interview invitation was already sent, so the entry is
                // disabled and greyed; 2 shows the active label; other values leave the entry
                // unchanged.
                InvitationFace.setEnabled(false);
                faceStatus.setText("已发送");
                faceStatusIv.setImageResource(R.mipmap.icon_face_invit_gray);
            }else if (model.getStatus2() == 2){
                faceStatus.setText("邀面试");
                faceStatusIv.setImageResource(R.mipmap.icon_face_invit);
            }

            //求候条件
            if (!StringUtils.isEmpty(model.getWantsalarystr())){
                // Wanted salary and cities keep their previous text when the model leaves them
                // empty.
                wantSalary.setText(model.getWantsalarystr());
            }
            if (!StringUtils.isEmpty(model.getWantcitysarr())){
                wantCitys.setText(model.getWantcitysarr());
            }

            //个人介绍
            if (!StringUtils.isEmpty(model.getEvaluation())){
                // An empty evaluation shows a fixed "not filled in" text instead of leaving the
                // old one.
                personalResume.setText(model.getEvaluation());
            }else {
                personalResume.setText("未填写个人介绍");
            }

            //个人照片
            photoList.clear();
            // photoUrls is rebuilt alongside photoList so that both lists have the same length and
            // order.
            photoUrls.clear();
            if (model.getUserphotosarr() != null && model.getUserphotosarr().size() > 0){
                photoList.clear();
                photoList.addAll(model.getUserphotosarr());
                for (int i = 0; i < photoList.size(); i++) {
                    photoUrls.add(photoList.get(i).getFileurl());
                }

                photoAdapter.notifyDataSetChanged();
            }else {
                // With no photos, the empty placeholder replaces the list. This branch sets
                // visibility only for the no-photos case.
                photoEmpty.setVisibility(View.VISIBLE);
                photoRv.setVisibility(View.GONE);
            }

            /**
             * 应聘职位
             * */
            if (!StringUtils.isEmpty(model.getJobposition())){
                // The applied-job row opens the job whose id bindResume stored in jobId.
                applyLayout.setVisibility(View.VISIBLE);
                ApplyPost.setText(model.getJobposition());
            }else {
                applyLayout.setVisibility(View.GONE);
            }

            /**
             * 面试信息
             * */
            if (!StringUtils.isEmpty(model.getInterviewposition())){
                // The contact line joins name and mobile with one space, for example a name and a
                // mobile number shown as "name mobile".
                faceInfo.setVisibility(View.VISIBLE);
                facePost.setText(model.getInterviewposition());
                faceAddress.setText(model.getInterviewaddr());
                faceTime.setText(model.getInterviewdate());
                contact.setText(model.getContactname()+ " " + model.getContactmobile());
            }else {
                faceInfo.setVisibility(View.GONE);
            }

            /**
             * 标记状态
             * */
            if (!StringUtils.isEmpty(model.getSignstr())){
                // Only the exact text "标记" counts as unmarked. Any other sign text, such as "待面试",
                // shows the selected icon.
                signstr.setText(model.getSignstr());
                if (model.getSignstr().equals("标记")){
                    signIv.setImageResource(R.mipmap.icon_biaoji_not);
                }else {
                    signIv.setImageResource(R.mipmap.icon_biaoji_selected);
                }
            }

            /**
             * 工作经验
             * */
            workExpList.clear();
            // The section shows only when the model has both the text and the array. An empty
            // array or a missing field shows the empty placeholder instead.
            if (!StringUtils.isEmpty(model.getWorkexprs()) && model.getWorkexprsarr() != null){
                if (model.getWorkexprsarr().size() == 0){
                    workExperienceEmpty.setVisibility(View.VISIBLE);
                    workExperienceLayout.setVisibility(View.GONE);
                }else {
                    workExperienceEmpty.setVisibility(View.GONE);
                    workExperienceLayout.setVisibility(View.VISIBLE);
                }

                workExpList.addAll(model.getWorkexprsarr());
            }else {
                workExperienceEmpty.setVisibility(View.VISIBLE);
                workExperienceLayout.setVisibility(View.GONE);
            }

            // Notified unconditionally, so the grid also empties when this bind brings no
            // experience.
            workExpAdapter.notifyDataSetChanged();

            /**
             * 工作简历
             * */
            workHistoryList.clear();
            // History is shown only when the list is non-empty; otherwise the whole section is
            // hidden, and the cleared list keeps no old entries.
            if (model.getJobExperienceslist() != null && model.getJobExperienceslist().size() > 0){
                workHistoryLayout.setVisibility(View.VISIBLE);
                workHistoryList.addAll(model.getJobExperienceslist());
                workHistoryAdapter.notifyDataSetChanged();
            }else {
                workHistoryLayout.setVisibility(View.GONE);
            }

            /**
             * 是否收藏
             * */
            if (model.getCollectionYN() == 1){
                // collectionYN 1 shows both collect buttons as collected in grey, and any other
                // value shows them as collectable. onCollectionChanged uses the same styling.
                ivCollectOne.setImageResource(R.mipmap.icon_startresume_gray);
                tvCollectOne.setText("已收藏");
                tvCollectOne.setTextColor(ContextCompat.getColor(this,R.color.colorA5A5));
                ivCollectTwo.setImageResource(R.mipmap.icon_startresume_gray);
                tvCollectTwo.setText("已收藏");
                tvCollectTwo.setTextColor(ContextCompat.getColor(this,R.color.colorA5A5));
            }else {
                ivCollectOne.setImageResource(R.mipmap.icon_startjob_orange);
                tvCollectOne.setText("收藏");
                tvCollectOne.setTextColor(ContextCompat.getColor(this,R.color.mainTextColor2));
                ivCollectTwo.setImageResource(R.mipmap.icon_startjob_orange);
                tvCollectTwo.setText("收藏");
                tvCollectTwo.setTextColor(ContextCompat.getColor(this,R.color.mainTextColor2));
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * 标记面试状态成功
     * @param sign
     */
    @Override
    public void onSignUpdated(String sign) {
        // The returned label goes into resumeModel, so the duplicate checks in the mark handlers
        // see the new state. It also goes into companyCvModel so the back result carries it, and
        // an "updata_resume_list" message is posted to subscribers.
        hideLoading();
        signstr.setText(sign);
        resumeModel.setSignstr(sign);
        if (companyCvModel != null){
            companyCvModel.setSignstr(sign);
        }
        EventBus.getDefault().post(new EventMessage("updata_resume_list"));
    }

    /**
     * 页面创建时调用
     */
    @Override
    public void initPresenters() {
        // Presenters are created once and reused, but attached on every call. detachPresenters
        // detaches all seven.
        if (detailPresenter == null){
            detailPresenter = new ResumeDetailPresenterImpl();
        }
        detailPresenter.attachView(this);

        if (faceStatePresenter == null){
            faceStatePresenter = new FaceStatePresenterImpl();
        }
        faceStatePresenter.attachView(this);

        if (downloadPresenter == null){
            downloadPresenter = new DownloadPresenterContract();
        }
        downloadPresenter.attachView(this);

        if (interviewPresenter == null){
            interviewPresenter = new InterviewPresenterContract();
        }
        interviewPresenter.attachView(this);

        if (chatPresenter == null){
            chatPresenter = new ChatPresenterImpl();
        }
        chatPresenter.attachView(this);

        if (invitePresenter == null){
            invitePresenter = new InviteFaceContract();
        }
        invitePresenter.attachView(this);

        if (jobPresenter == null){
            jobPresenter = new JobInvitePresenterImpl();
        }
        jobPresenter.attachView(this);

    }

    @Override
    public void onResumeLoaded(CompanyCvResumeModel resumeModel) {
        // Posts "load_success" to other subscribers before the content is shown and bound.
        EventBus.getDefault().post(new EventMessage("load_success"));
        showContent();
        bindResume(resumeModel);
    }

    @Override
    public void onUpdatePayStatusFailed(String error) {
        // The pay-status update failed; only the error text is shown, and the order state on
        // screen is unchanged.
        hideLoading();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void onAliPayOrderSuccess(AliPayResultModel model) {
        // The order string comes from PayOrderUtils, and the encrypted sign is URL-encoded as
        // UTF-8 and appended with the sign type. Example: order info "a=1" and encoded sign "xyz"
        // give a=1&sign="xyz"& followed by the sign type.
        hideLoading();
        payDialog.dismiss();
        aliPayResult = model;
        payOrderInfo = PayOrderUtils.buildOrderInfo(aliPayResult.getSubject(), aliPayResult.getBody(), aliPayResult.getOtotal(), aliPayResult);
        encryptedSign = aliPayResult.getEncryptStr();
        try {
            // UTF-8 is a charset that every Java platform must support, so this catch is not
            // expected to run.
            encryptedSign = URLEncoder.encode(encryptedSign, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String orderInfo = payOrderInfo + "&sign=" + "\""+encryptedSign+"\""+ "&" + PayOrderUtils.getSignType();

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main thread. Its
        // result map travels to payHandler as what 103 and is handled on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ResumeDetailTwoActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo,true);

                Message msg = new Message();
                msg.what = 103;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // Each Alipay order starts its own worker thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 邀请投递成功回调
     */
    @Override
    public void onInviteSuccess(String action) {
        // An action of "1" leaves the title-bar button as it is. Any other action switches it to
        // the inert "已邀请" state, as bindResume does for invitation values other than 1.
        hideLoading();
        ToastUtil.getInstance().show("已向该求职者发送邀请，请静候佳音。");
        if (!action.equals("1")){
            setInviteButtonState(R.color.mainTextColor3, false);
            setRightButton(0, "已邀请", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onAliPayOrderFailed(String error) {
        // The order request failed, so the pay dialog closes and the error is shown; orderId keeps
        // the purchase's value.
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(error);
    }

    /**
     * Built during field initialisation on the main thread, so messages from the Alipay worker
     * thread are handled on the main looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 103: 支付宝支付结果
            if (msg.what == 103) {
                // msg.obj is the map returned by payV2, and PayResult reads its status fields.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The second argument is the payment channel: 1 here for Alipay, 2 in onEvent
                    // for WeChat, matching the payType values. orderId is the one stored by
                    // onBuySetmealSuccess.
                    chatPresenter.updatePayStatus(orderId,1);
                    Toast.makeText(ResumeDetailTwoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ResumeDetailTwoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onBuySetmealSuccess(McserviceBuysetmealModel model) {
        hideLoading();
        // The pay dialog opens only when the service name, the total and a positive order id are
        // all present. Otherwise nothing follows and the setmeal dialog stays open. The stored
        // orderId is the one both payment completions later report.
        if (!StringUtils.isEmpty(model.getServicename()) && !StringUtils.isEmpty(model.getOtotal()) && model.getOrderid() > 0){
            orderId = model.getOrderid();
            showPayDialog(model.getServicename(),model.getOtotal(),model.getOrderid());
            setmealDialog.dismiss();
        }
    }

    @Override
    public void onResumeRefreshed(CompanyCvResumeModel resumeModel) {
        // A refresh rebinds the model without posting "load_success".
        showContent();
        bindResume(resumeModel);
    }

    @Override
    public void onShareImageFail(String error) {
        hideLoading();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void onPayStatusUpdated(Long orderId,int payStatus) {
        // The status update is confirmed only by hiding the loading indicator; the view is not
        // reloaded.
        hideLoading();
    }

    @Override
    public void detachPresenters() {
        // All seven presenters are detached; onDestroy calls this before releasePresenters.
        detailPresenter.detachView();
        faceStatePresenter.detachView();
        downloadPresenter.detachView();
        chatPresenter.detachView();
        interviewPresenter.detachView();
        invitePresenter.detachView();
        jobPresenter.detachView();
    }

    public void showSetmealDialog(Context mContext, List<NewMcServiceListModel.NmcMcServiceItem> setMealItems) {
        // A fresh layout and a new adapter are built on every call, so listeners from an earlier
        // opening stay with the discarded views.
        View dialogView = View.inflate(mContext,R.layout.dialog_setmeal_app,null);

        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        ImageView ivSetMeal = (ImageView) dialogView.findViewById(R.id.ivSetMeal);
        Button buySetMeal = (Button) dialogView.findViewById(R.id.buySetMeal);
        RecyclerView setmealRv = (RecyclerView) dialogView.findViewById(R.id.setmealRv);
        // The adapter wraps the passed list, which is the setMealItems field when called from
        // onSetmealListLoaded.
        setMealAdapter = new SetMealAdapter2(R.layout.item_setmeal_layout2,setMealItems,mContext);
        setmealRv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        setmealRv.setAdapter(setMealAdapter);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmealDialog.dismiss();
            }
        });

        // Dismiss and cancel both clear the selection, so a closed dialog never leaves a stale
        // code for the next purchase.
        setmealDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedSetmealCode ="";
            }
        });

        setmealDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                selectedSetmealCode ="";
            }
        });

        // The image closes the dialog and opens the web page with the stored token and invite code
        // in its query.
        ivSetMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmealDialog.dismiss();
                Intent intent = new Intent(ResumeDetailTwoActivity.this, WebH5Activity.class);
                intent.putExtra("url","https://api.recruit.example/newapp/#/cashawardb?t="+token+"&code="+inviteCode);
                startActivity(intent);
            }
        });

        setMealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only an unchecked item reacts, by clearing every item and
                // checking itself. Example: A checked and B not; tapping B leaves only B checked
                // and stores B's code, and tapping A again does nothing.
                if (setMealItems.get(position).getCheckState() == 0){
                    for (int i = 0; i < setMealItems.size(); i++) {
                        setMealItems.get(i).setCheckState(0);
                    }

                    selectedSetmealCode = setMealItems.get(position).getCode();
                    setMealItems.get(position).setCheckState(1);
                    setMealAdapter.notifyDataSetChanged();
                }
            }
        });

        buySetMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying needs a selected code; the result arrives in onBuySetmealSuccess or
                // onBuySetmealFailed.
                if(StringUtils.isEmpty(selectedSetmealCode)){
                    ToastUtil.getInstance().show("请选择套餐");
                }else {
                    showLoading();
                    chatPresenter.buySetmeal(selectedSetmealCode);
                }
            }
        });

        // A touch outside cancels the dialog, which clears the selected code through the cancel
        // listener.
        setmealDialog.setContentView(dialogView);
        setmealDialog.setCanceledOnTouchOutside(true);
        setmealDialog.show();
    }

    @Override
    public void onWeChatPayOrderFailed(String msg) {
        // The WeChat order request failed, so the pay dialog closes and the message is shown.
        hideLoading();
        payDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onWeChatPayOrderSuccess(WeChatPayResultModel model) {
        hideLoading();
        payDialog.dismiss();

        // The request is filled from the order model, and empty fields are left unset.
        // "Sign=WXPay" is the fixed package value that WeChat app payment uses. The outcome comes
        // back later as the "weChatPaySuccess" event handled in onEvent.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        if (!StringUtils.isEmpty(model.getPrepayid())){
            request.prepayId= model.getPrepayid();
        }
        request.packageValue = "Sign=WXPay";
        if (!StringUtils.isEmpty(model.getNoncestr())){
            request.nonceStr= model.getNoncestr();
        }
        if (!StringUtils.isEmpty(model.getTimestamp())){
            request.timeStamp= model.getTimestamp();
        }
        if (!StringUtils.isEmpty(model.getSign())){
            request.sign= model.getSign();
        }
        wxApi.sendReq(request);
    }

    /**
     * 网络状态
     * @param result
     */
    @Override
    public void onNetworkError(String result) {
        // Load status 3 is shown without a network connection and 4 otherwise; onDetailError and
        // onRefreshError make the same choice.
        if (!NetworkUtils.isNetworkAvailable(this)){
            showLoadStatus(3,"",0);
        }else {
            showLoadStatus(4,"",0);
        }
    }

    @Override
    public void releasePresenters() {
        // Called from onDestroy after detachPresenters, and releases each presenter in turn.
        detailPresenter.release();
        faceStatePresenter.release();
        downloadPresenter.release();
        interviewPresenter.release();
        chatPresenter.release();
        invitePresenter.release();
        jobPresenter.release();
    }

    /**
     * 下载简历成功后
     */
    @Override
    public void onDownloadSuccess(int companycvid) {
        // The returned id is stored, so later reloads and mark requests use this company cv
        // record. The full detail reload that follows takes bindResume's companyCvId branch for
        // the bottom bar.
        growingIO.track("mc_b_jianlixiazai");
        ToastUtil.getInstance().show("下载成功");
        companyCvId = companycvid;
        detailPresenter.loadResumeDetail(companyCvId,dailyRecommendationId,jobViewId);
    }

    /**
     * 下载简历鉴权结果：101未认证，102需购买套餐
     * @param response
     */
    @Override
    public void onDownloadDenied(String response) {
        hideLoading();
        // "101" prompts to authenticate and "102" loads the purchasable setmeals; any other
        // response only hides the loading indicator.
        if (response.equals("101")){
            DialogUtils.showConfirmDialog(ResumeDetailTwoActivity.this,"只有认证的企业才能下载简历哦 快去认证吧。",new ConfirmCallback(){
                @Override
                public void onConfirm(String reason) {
                    Intent intent = new Intent(ResumeDetailTwoActivity.this,CompanyAuthenActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                    // Cancelling the authentication prompt only hides the loading indicator.
                    hideLoading();
                }

            });
        }else if(response.equals("102")){
            showLoading();
            interviewPresenter.loadSetmeals(14);
        }
    }

    @Override
    public void onDownloadError(String error) {
        hideLoading();
        ToastUtil.getInstance().show(error);
    }

    /**
     * 收藏简历
     * @param userId
     * @param collection
     */
    @Override
    public void onCollectionChanged(int userId, int collection) {
        // The new state goes into resumeModel, so the next collect click sends the opposite
        // request. A "focus_resume_success" message lets subscribed pages refresh.
        hideLoading();
        resumeModel.setCollectionYN(collection);
        EventBus.getDefault().post(new EventMessage("focus_resume_success"));

        if (collection == 1){
            ivCollectOne.setImageResource(R.mipmap.icon_startresume_gray);
            tvCollectOne.setText("已收藏");
            tvCollectOne.setTextColor(ContextCompat.getColor(this,R.color.colorA5A5));
            ivCollectTwo.setImageResource(R.mipmap.icon_startresume_gray);
            tvCollectTwo.setText("已收藏");
            tvCollectTwo.setTextColor(ContextCompat.getColor(this,R.color.colorA5A5));
        }else {
            ivCollectOne.setImageResource(R.mipmap.icon_startjob_orange);
            tvCollectOne.setText("收藏");
            tvCollectOne.setTextColor(ContextCompat.getColor(this,R.color.mainTextColor2));
            ivCollectTwo.setImageResource(R.mipmap.icon_startjob_orange);
            tvCollectTwo.setText("收藏");
            tvCollectTwo.setTextColor(ContextCompat.getColor(this,R.color.mainTextColor2));
        }
    }

    /**
     * 确认后下载简历
     * @param response
     */
    @Override
    public void onContactInfo(ApiResult response) {
        // The first data element is a text with two comma-separated parts: the dialog content,
        // then the confirmation text. For example "a,b" gives content "a" and confirmation "b".
        // Confirming sends a download request for the loaded resume's id.
        if (response != null){
            String infoStr = (String) response.getData().get(0);
            if (!StringUtils.isEmpty(infoStr)){
                String content = infoStr.split(",")[0];
                String confirmInfo = infoStr.split(",")[1];
                DialogUtils.showConfirmDialog(ResumeDetailTwoActivity.this, confirmInfo, content, new ConfirmCallback() {
                    @Override
                    public void onConfirm(String reason) {
                        if (resumeModel != null){
                            downloadPresenter.downloadResume(resumeModel.getId());
                        }
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                    }
                });
            }
        }
    }

    @Override
    public void onDetailError(String error) {
        // The error is toasted, then the load status is set to 3 without a network connection and
        // 4 otherwise.
        ToastUtil.getInstance().show(error);
        hideLoading();
        if (!NetworkUtils.isNetworkAvailable(this)){
            showLoadStatus(3,"",0);
        }else {
            showLoadStatus(4,"",0);
        }
    }

    @Override
    public void onRequestError(String error) {
        hideLoading();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void onUnknownError(String error) {
        hideLoading();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void onShareSuccess(String imgUrl) {
        // Re-enables every view that the frozen or share lock disabled, and swaps in a touch
        // listener that returns false so the scroll view scrolls again.
        applyLayout.setEnabled(true);
        faceInfo.setEnabled(true);
        downLoadResume.setEnabled(true);
        InvitationFace.setEnabled(true);

        sendIM.setEnabled(true);
        sendIMTwo.setEnabled(true);
        sendSMS.setEnabled(true);

        signState.setEnabled(true);
        oneKeyPhone.setEnabled(true);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        hideLoading();
        // The returned image URL is shared to WeChat Moments through Umeng. The overlay is hidden
        // and the page reloads with the company cv, daily and job view ids in the same order as
        // loadData.
        UMImage image = new UMImage(ResumeDetailTwoActivity.this, imgUrl);//网络图片
        new ShareAction(ResumeDetailTwoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .share();
        forceLayout.setVisibility(View.GONE);
        if (companyCvId > 0){
            detailPresenter.loadResumeDetail(companyCvId,dailyRecommendationId,jobViewId);
        }else if (dailyRecommendationId > 0){
            detailPresenter.loadDailyRecommendation(dailyRecommendationId);
        }else if (jobViewId > 0){
            detailPresenter.loadJobView(jobViewId);
        }

    }

    /**
     * 点击跳转即时IM
     */
    @Override
    public void onChatStart(int chatUid,int status,String nickName) {
        // Status 0 opens the chat at once, with 0 as the last argument. Otherwise a model with a
        // positive type starts a job chat with job id 0 and no job model, and the rest create a
        // plain chat.
        if (status == 0){
            //此状态立即交流
            hideLoading();
            ChatActivity.startChat(this,String.valueOf(chatUid),nickName,2,0);
        }else {
            //切换为继续沟通
            if (resumeModel != null && resumeModel.getType() > 0){
                detailPresenter.startJobChat(2,chatUid,nickName,0,null);
            }else {
                detailPresenter.createChat(chatUid,nickName);
            }
        }
    }

    @Override
    public void onChatError(String result) {
        hideLoading();
        ToastUtil.getInstance().show(result);
    }

    @Override
    public void onBackPressed() {
        // With a copied list item, the activity finishes with RESULT_OK and the cvModel parcelable
        // so the calling list can update its row; otherwise the default back handling runs.
        if (companyCvModel != null){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("cvModel",companyCvModel);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK,intent);
            this.finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBuySetmealFailed(String result) {
        // A failed purchase shows the message and closes the setmeal dialog, which also clears the
        // selected code.
        hideLoading();
        ToastUtil.getInstance().show(result);
        setmealDialog.dismiss();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onFocusError(String result) {
        hideLoading();
        ToastUtil.getInstance().show(result);
    }

    @Override
    public void onShareXcxFailed(String result) {

    }

    @Override
    public void onShareXcxLoaded(ShareXcxModel model) {
    }

    /**
     * 套餐列表
     * @param model
     */
    @Override
    public void onSetmealListLoaded(NewMcServiceListModel model) {
        // The setmeals are copied into the field list before the dialog opens, so item clicks
        // change the same objects the adapter shows.
        hideLoading();
        setMealItems.clear();
        for (int i = 0; i < model.getSetmeals().size(); i++) {
            setMealItems.add(model.getSetmeals().get(i));
        }
        showSetmealDialog(this, setMealItems);
    }

    /**
     * 邀请投递职位
     * @param response
     */
    @Override
    public void onInviteJobsLoaded(List<InitJobModel> response) {
        hideLoading();
        // With no jobs, a tip's confirm posts "jump_b_tab_3" and closes this screen. Otherwise the
        // two parallel lists are rebuilt and handed to jobPicker.
        if (response.size() <= 0){
            DialogUtils.showTipDialog(ResumeDetailTwoActivity.this, "您还未发布职位或职位已下线，无法向用户发起投递邀请。", new ConfirmCallback() {
                @Override
                public void onConfirm(String reason) {
                    EventBus.getDefault().post(new EventMessage("jump_b_tab_3"));
                    ResumeDetailTwoActivity.this.finish();
                }

                @Override
                public void onCancel() {

                }

            });
        }else {
            inviteJobs.clear();
            inviteJobs.addAll(response);
            jobTitles.clear();

            // Titles are added in inviteJobs order so that the picker callback's index maps back
            // to the same job.
            for (int i = 0; i < inviteJobs.size(); i++) {
                jobTitles.add(inviteJobs.get(i).getInfo());
            }
            jobPicker.G(jobTitles);
            jobPicker.x();
        }
    }

    /**
     * 跳转IM
     * 招聘者立即沟通功能 展示招聘者所有在线职位 或者提示
     * @param totalCount
     * @param data
     * @param message
     */
    @Override
    public void onJobListLoaded(int totalCount, ApiResult<MyJobOnLineModel> data, String message) {
        hideLoading();
        // A null or empty job list shows a tip whose confirm posts "jump_b_tab_2" and closes the
        // screen. Otherwise the titles are rebuilt in job order for interviewJobPicker.
        if (data.getData() != null && data.getData().size() > 0){
            jobOnLineList.clear();
            jobTitleList.clear();

            jobOnLineList.addAll(data.getData());
            for (int i = 0; i < jobOnLineList.size(); i++) {
                jobTitleList.add(jobOnLineList.get(i).getTitile());
            }

            interviewJobPicker.G(jobTitleList);
            interviewJobPicker.x();
        }else {
            DialogUtils.showTipDialog(this,"职位已全部下线，请重新上线职位或发布职位～",new ConfirmCallback() {
                @Override
                public void onConfirm(String reason) {
                    EventBus.getDefault().post(new EventMessage("jump_b_tab_2"));
                    ResumeDetailTwoActivity.this.finish();
                }

                @Override
                public void onCancel() {

                }

            });
        }
    }

    @Override
    public void onInitJobsFailed(String result) {
        // Loading the jobs failed, so only the message is shown and neither picker opens.
        hideLoading();
        ToastUtil.getInstance().show(result);
    }

    @Override
    public void onLoadError(String error) {
        hideLoading();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void onMessageError(String error) {
        hideLoading();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onSignError(String msg) {
        hideLoading();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onRefreshError(String msg) {
        // Same choice as onNetworkError: load status 3 without a network connection and 4
        // otherwise.
        if (!NetworkUtils.isNetworkAvailable(this)){
            showLoadStatus(3,"",0);
        }else {
            showLoadStatus(4,"",0);
        }
    }

    /**
     * Puts each string into the jobName text view of its item layout. The same class backs both
     * the wanted-job grid and the work experience grid.
     */
    public class JobTagAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        public JobTagAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.jobName,item);
        }
    }



    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.btnSure, R.id.InvitationFace, R.id.applyLayout, R.id.faceInfo,
            R.id.downLoadResume, R.id.sendIM, R.id.oneKeyPhone,
            R.id.collectLayoutOne,R.id.collectLayoutTwo, R.id.sendIMTwo,
            R.id.sendSMS,R.id.signState,R.id.forceShare})
    public void onClick(View view) {
        // One intent is created for every tap, and only the InvitationFace case fills and starts
        // it.
        Intent intent = new Intent();
        // Every case first requires canClick(), so a tap within 500 ms of the last one does nothing.
        switch (view.getId()) {
            case R.id.btnSure:
                /*confirm*/
                if (canClick()) {
                    // Reuses the back path so the same result is returned.
                    onBackPressed();
                }
                break;
            case R.id.InvitationFace:
                /**
                 * 投递邀请面试
                 * */
                if (canClick()){
                    // Passes the current companyCvId; a later "sendFaceInfoSuccess" event makes
                    // onEvent reload the detail.
                    intent.setClass(this, InvitationFaceActivity.class);
                    intent.putExtra("companycvid", companyCvId);
                    startActivity(intent);
                }

                break;
            case R.id.applyLayout:
                /**
                 * 应聘职位
                 * */
                if (canClick()){
                    // Opens the job whose id bindResume stored; a value of 0 is passed on as it
                    // is.
                    JobDetailNavigator.toJobDetail(this,jobId);
                }
                break;
            case R.id.faceInfo:
                /**
                 * 面试信息
                 * */
                if (canClick() && listItem != null){
                    // Needs a copied list item, and uses its interview job id rather than jobId.
                    JobDetailNavigator.toJobDetail(this,listItem.getInterviewjobid());
                }
                break;
            case R.id.downLoadResume:
                /**
                 * 下载简历
                 * */
                if (canClick()){
                    // The check's outcome returns through onContactInfo, onDownloadDenied or
                    // onDownloadError.
                    showLoading();
                    downloadPresenter.checkDownloadAuth();
                }

                break;
            case R.id.collectLayoutOne:
                /**
                 * 收藏
                 * */
                if (canClick()){
                    // Toggle: a collected resume (1) sends 2, anything else sends 1, and the
                    // response lands in onCollectionChanged. The bottom collect button below
                    // repeats this logic.
                    if (resumeModel != null){
                        showLoading();
                        if (resumeModel.getCollectionYN() == 1){
                            detailPresenter.collectResume(resumeModel.getUid(), 2);
                        }else {
                            detailPresenter.collectResume(resumeModel.getUid(), 1);
                        }
                    }
                }
                break;
            case R.id.collectLayoutTwo:
                /*底部收藏*/
                if (canClick()){
                    if (resumeModel != null){
                        showLoading();
                        if (resumeModel.getCollectionYN() == 1){
                            detailPresenter.collectResume(resumeModel.getUid(), 2);
                        }else {
                            detailPresenter.collectResume(resumeModel.getUid(), 1);
                        }
                    }
                }
                break;
            case R.id.sendIM:
                /**
                 * 跳转IM
                 * */
                if (canClick()){
                    // With no user info the tap does nothing. A verified user chats with the
                    // resume's uid and name, where an empty name becomes "". The check's answer
                    // arrives in onChatStart. An unverified user is sent to authentication.
                    if (AppConfig2.userInfo != null){
                        if (AppConfig2.userInfo.getVerifystatus() == 1){
                            if (resumeModel != null){
                                chatUid = resumeModel.getUid();
                                if (!StringUtils.isEmpty(resumeModel.getNickname())){
                                    chatTargetName = resumeModel.getNickname();
                                }else {
                                    chatTargetName = "";
                                }
                            }
                            showLoading();
                            detailPresenter.checkChat(chatUid,chatTargetName);
                        }else {
                            DialogUtils.showConfirmDialog(this,"只有认证的企业才能够发起聊天哦～",new ConfirmCallback() {
                                @Override
                                public void onConfirm(String reason) {
                                    Intent intent = new Intent(ResumeDetailTwoActivity.this,CompanyAuthenActivity.class);
                                    intent.putExtra("type",1);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }

                            });
                        }
                    }
                }

                break;
            case R.id.sendIMTwo:
                /**
                 * 跳转IM
                 * */
                if (canClick()){
                    // Same flow as the top IM entry. If resumeModel is still null, the previous
                    // chatUid and chatTargetName are used, which start as 0 and null.
                    if (AppConfig2.userInfo != null){
                        if (AppConfig2.userInfo.getVerifystatus() == 1){
                            if (resumeModel != null){
                                chatUid = resumeModel.getUid();
                                if (!StringUtils.isEmpty(resumeModel.getNickname())){
                                    chatTargetName = resumeModel.getNickname();
                                }else {
                                    chatTargetName = "";
                                }
                            }

                            showLoading();
                            detailPresenter.checkChat(chatUid,chatTargetName);
                        }else {
                            DialogUtils.showConfirmDialog(this,"只有认证的企业才能够发起聊天哦～",new ConfirmCallback() {
                                @Override
                                public void onConfirm(String reason) {
                                    Intent intent = new Intent(ResumeDetailTwoActivity.this,CompanyAuthenActivity.class);
                                    intent.putExtra("type",1);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }

                            });
                        }
                    }
                }

                break;
            case R.id.oneKeyPhone:
                /**
                 * 拨打电话
                 * */
                if (canClick()){
                    // The number is read from the mobile view that bindResume filled, and a call
                    // starts only after the dialog is confirmed.
                    if (!StringUtils.isEmpty(mobile.getText().toString())) {
                        String phone = mobile.getText().toString();
                        DialogUtils.showCallDialog(this, phone, "是否拨打此号码", new ConfirmCallback() {
                            @Override
                            public void onConfirm(String reason) {
                                CallUtils.callPhone(ResumeDetailTwoActivity.this, Intent.ACTION_CALL, phone);
                            }

                            @Override
                            public void onCancel() {

                            }

                        });
                    }
                }

                break;
            case R.id.sendSMS:
                /**
                 * 发送短信
                 * */
                if (canClick() && resumeModel != null){
                    // A text message needs both a mobile number and a template on the loaded
                    // model; otherwise the tap does nothing.
                    if (!StringUtils.isEmpty(resumeModel.getMobile()) && !StringUtils.isEmpty(resumeModel.getSmstemplate())){
                        CallUtils.sendSms(this,resumeModel.getMobile(),resumeModel.getSmstemplate());
                    }
                }

                break;
            case R.id.signState:
                /**
                 * 标记面试状态
                 * */
                if (canClick()){
                    // Opens the bottom sheet whose three entries send the sign codes 2, 3 and 4.
                    showMarkDialog();
                }
                break;
            case R.id.forceShare:
                /**
                 * 强制分享
                 * */
                if (canClick() && jobId > 0){
                    showLoading();
                    jobPresenter.requestShare(3,"",jobId,"720",1);
                }

                break;
        }
    }

    /**
     * 标记面试
     * */
    private void showMarkDialog() {
        // A new layout is inflated on every opening and the status fields are rebound to its
        // views.
        LinearLayout mDialogLayout = (LinearLayout) LayoutInflater.from(ResumeDetailTwoActivity.this).inflate(R.layout.dialog_facestate_bottom_layout, null);
        status1View = (TextView) mDialogLayout.findViewById(R.id.status1);
        status2View = (TextView) mDialogLayout.findViewById(R.id.status2);
        status3View = (TextView) mDialogLayout.findViewById(R.id.status3);
        status1View.setOnClickListener(v -> onMarkPendingClick(v));
        status2View.setOnClickListener(v -> onMarkInterviewClick(v));
        status3View.setOnClickListener(v -> onMarkNotFitClick(v));
        mDialogLayout.findViewById(R.id.cancel).setOnClickListener(v -> onMarkDialogCancel(v));

        markDialog.setContentView(mDialogLayout);
        //获取对话框当前的参数值
        Window window = markDialog.getWindow();

        //设置横向全屏
        window.setGravity(Gravity.BOTTOM);
        // The sheet sits at the bottom, spans the full screen width and takes its measured content
        // height.
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.x = 0;
        lp2.y = 0;
        lp2.width = this.getResources().getDisplayMetrics().widthPixels;
        // An UNSPECIFIED spec makes the height the layout's natural content height.
        mDialogLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp2.height = mDialogLayout.getMeasuredHeight();
        lp2.alpha = 9f; //设置本身透明度
        window.setAttributes(lp2);
        markDialog.show();
    }

    private void onMarkPendingClick(View v) {
        // Re-marking the current sign is refused locally without a request; with no resume or sign
        // loaded yet, every label is sent.
        if (resumeModel != null && "待沟通".equals(resumeModel.getSignstr())){
            ToastUtil.getInstance().show("相同状态不可重复标记");
        }else {
            showLoading();
            signIv.setImageResource(R.mipmap.icon_biaoji_selected);
            // Codes 2, 3 and 4 pair with the labels "待沟通", "待面试" and "不合适". The label only changes
            // when onSignUpdated confirms.
            faceStatePresenter.markFaceState(companyCvId,2,"待沟通");
            markDialog.dismiss();
        }
    }

    /**
     * Example: with signstr "待面试" this entry only shows the duplicate toast, while the first entry
     * still sends code 2.
     */
    private void onMarkInterviewClick(View v) {
        if (resumeModel != null && "待面试".equals(resumeModel.getSignstr())){
            ToastUtil.getInstance().show("相同状态不可重复标记");
        }else {
            showLoading();
            signIv.setImageResource(R.mipmap.icon_biaoji_selected);
            faceStatePresenter.markFaceState(companyCvId,3,"待面试");
            markDialog.dismiss();
        }
    }

    /**
     * Same rule as the other entries, for the "不合适" label and code 4.
     */
    private void onMarkNotFitClick(View v) {
        if (resumeModel != null && "不合适".equals(resumeModel.getSignstr())){
            ToastUtil.getInstance().show("相同状态不可重复标记");
        }else {
            showLoading();
            signIv.setImageResource(R.mipmap.icon_biaoji_selected);
            faceStatePresenter.markFaceState(companyCvId,4,"不合适");
            markDialog.dismiss();
        }
    }

    /**
     * Closing the sheet sends nothing and leaves the marker icon as it was.
     */
    private void onMarkDialogCancel(View v) {
        markDialog.dismiss();
    }

    /**
     * 支付 dialog
     * */
    private void showPayDialog(String productName, String money, Long orderId) {
        // A new layout is inflated for every order. The price text wraps the money string, so for
        // example "99" shows as ¥99元.
        LinearLayout mDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_pay_bottom_layout, null);

        TextView mProductName = (TextView) mDialogLayout.findViewById(R.id.productName);
        TextView mMoney = (TextView) mDialogLayout.findViewById(R.id.mMoney);

        mProductName.setText(productName);
        mMoney.setText("¥" + money +"元");

        ImageView wechatPayIv = (ImageView) mDialogLayout.findViewById(R.id.wechatPay);
        ImageView aliPayIv = (ImageView) mDialogLayout.findViewById(R.id.aliPay);

        RelativeLayout wechatPayLayout = (RelativeLayout) mDialogLayout.findViewById(R.id.wechatPayLayout);
        RelativeLayout aliPayLayout = (RelativeLayout) mDialogLayout.findViewById(R.id.aliPayLayout);

        Button pay = (Button) mDialogLayout.findViewById(R.id.pay);
        mDialogLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        //默认选择微信支付
        wechatPayIv.setImageResource(R.mipmap.icon_setmeal_check);
        wechatPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatPayIv.setImageResource(R.mipmap.icon_setmeal_check);
                aliPayIv.setImageResource(R.mipmap.icon_setmeal_not_check);
                //微信支付
                payType = 2;
            }
        });

        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayIv.setImageResource(R.mipmap.icon_setmeal_check);
                wechatPayIv.setImageResource(R.mipmap.icon_setmeal_not_check);
                //阿里支付
                payType = 1;
            }
        });

        // Resetting to 2 on dismiss and cancel matches the WeChat icon that the next opening
        // checks by default.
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
                // 1 requests an Alipay order and 2 a WeChat order for the same orderId, each
                // answered by its success or failure callback.
                switch (payType){
                    case 1:
                        showLoading();
                        chatPresenter.requestAliPay(orderId);
                        break;
                    case 2:
                        showLoading();
                        chatPresenter.requestWeChatPay(orderId,appId);
                        break;
                    case 0:
                        ToastUtil.getInstance().show("请选择支付方式");
                        break;
                }
            }
        });

        payDialog.setContentView(mDialogLayout);
        //获取对话框当前的参数值
        Window window = payDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.x = 0;
        lp2.y = 0;
        lp2.width = this.getResources().getDisplayMetrics().widthPixels;
        mDialogLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp2.height = mDialogLayout.getMeasuredHeight();
        lp2.alpha = 9f; //设置本身透明度
        window.setAttributes(lp2);
        payDialog.show();
    }

    /**
     * 接收事件 刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event){
        // Runs on the main thread. A sent interview reloads the full detail, a WeChat payment
        // reports channel 2 for the stored orderId, and "jump_b_tab_4" closes the screen.
        String message = event.getMessage();
        if ("sendFaceInfoSuccess".equals(message)) {
            showLoading();
            detailPresenter.loadResumeDetail(companyCvId,dailyRecommendationId,jobViewId);
        } else if ("weChatPaySuccess".equals(message)) {
            chatPresenter.updatePayStatus(orderId,2);
        } else if ("jump_b_tab_4".equals(message)) {
            ResumeDetailTwoActivity.this.finish();
        }
    }


    /**
     * 生命周期销毁
     */
    @Override
    public void onDestroy() {
        // Presenters are detached before they are released, and the EventBus registration from
        // onInitView ends here.
        super.onDestroy();
        detachPresenters();
        releasePresenters();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户详情
     * @param resumeModel
     */
    @Override
    public void onDetailSuccess(CompanyCvResumeModel resumeModel) {
        // Unlike onResumeLoaded, this path also hides the loading indicator before binding.
        EventBus.getDefault().post(new EventMessage("load_success"));
        hideLoading();
        showContent();
        bindResume(resumeModel);
    }

    /**
     * 各种跳转即使IM
     * @param chatUid
     * @param nickname
     */
    @Override
    public void onChatInviteSent(int chatUid, String nickname,MyJobOnLineModel model) {
        hideLoading();

        // Without a job card, the chat opens with 1 as its last argument when chat status is 1,
        // and with 0 otherwise. The status then becomes 2 and both IM labels read "继续沟通". A null
        // resumeModel opens the chat with 1.
        if (model == null){
            if (resumeModel != null){
                if (resumeModel.getChatstatus() == 1){
                    ChatActivity.startChat(this,String.valueOf(chatUid),nickname,2,1);
                }else {
                    ChatActivity.startChat(this,String.valueOf(chatUid),nickname,2,0);
                }
                resumeModel.setChatstatus(2);
            }else {
                ChatActivity.startChat(this,String.valueOf(chatUid),nickname,2,1);
            }
            tvSendImOne.setText("继续沟通");
            tvSendImTwo.setText("继续沟通");
        }else {
            // At most two welfare names are joined by a comma. Example: ["A","B","C"] gives "A,B",
            // ["A"] gives "A", and none gives "".
            String welfareStr = "";
            if (model.getWelfares() != null && model.getWelfares().size() > 0){
                if (model.getWelfares().size() >= 2){
                    welfareStr = model.getWelfares().get(0).getName() + "," + model.getWelfares().get(1).getName();
                }
                if (model.getWelfares().size() == 1){
                    welfareStr = model.getWelfares().get(0).getName();
                }
            }

            // The job card is serialised with Gson and wrapped as a custom IM message for sending.
            ChatActivity.CustomMessageData imJobModel = new ChatActivity.CustomMessageData(2,model.getCompanyname(),model.getRefreshdate(),model.getTitile(),model.getJobid(),model.getSalaryinfo(),model.getAreastr(),welfareStr,model.getCompanylogo(),model.getContent(),false);

            Gson gson = new Gson();
            String imrJobJson = gson.toJson(imJobModel);
            MessageInfo jobInfo = MessageInfoUtil.buildCustomMessage(imrJobJson);
            imConversations.clear();
            // A single C2C conversation keyed by the chat uid receives the card.
            imConversations.add(TIMManager.getInstance()
                    .getConversation(
                            TIMConversationType.C2C,    //会话类型：单聊
                            String.valueOf(chatUid)));

            for (int i = 0; i < imConversations.size(); i++) {
                // The chat opens whether or not the job card was delivered; a failed send is shown.
                imConversations.get(i).sendMessage(jobInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.getInstance().show(desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {

                    }
                });
            }

            // The chat opens right after the send is queued, and the chat status and labels switch
            // to continue as in the branch above.
            ChatActivity.startChat(this,String.valueOf(chatUid),nickname,2,1);

            if (resumeModel != null){
                resumeModel.setChatstatus(2);
            }

            tvSendImOne.setText("继续沟通");
            tvSendImTwo.setText("继续沟通");
        }
    }
}
