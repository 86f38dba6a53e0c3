/*
 * Each public endpoint method here turns its arguments into one backend call. The arguments go to
 * a same-named or similar-named ApiRequestFactory method, which returns the parameter map. That
 * map and a fixed relative path go into HttpClient.builder(), and the caller gets back an
 * Observable<ApiResult> with the schedulers already set. The single instance is reached through
 * getInstance, which defers creation to a nested holder class. uploadFile, uploadUserFile and
 * uploadResumeFile also attach a local file path and end with upload() instead of request().
 * convertResult pairs with newParameterizedType to re-read an untyped ApiResult as ApiResult<T>
 * through Gson. getLoginVerificationCode is the only endpoint that adds an entry to the factory's
 * map itself.
 */
package unnamed;

import com.dj.basemodule.base.ApiResult;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * ApiService holds no state. Each method gets the parameter map for one call from
 * ApiRequestFactory, passes it to a fresh HttpClient builder together with a path, and returns the
 * Observable with subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread())
 * applied. Paths are passed without a host and always start with '/', under one of two prefixes,
 * /newapi or /bonus. The parameter maps are
 * WeakHashMaps, so an entry lasts only while its String key is strongly reachable somewhere else.
 * String literal keys stay reachable, but a key built at runtime and referenced nowhere else can
 * drop out of the map.
 */
public class ApiService {

    /**
     * Private, so the holder's static field is the only place in this class an ApiService is
     * constructed; other code must go through getInstance.
     */
    private ApiService() {
    }

    /**
     * Delegates to the nested holder, so the instance is created when SingletonHolder is first
     * initialized, which happens on the first call to either getInstance rather than when
     * ApiService itself is loaded.
     */
    public static ApiService getInstance() {
        return ApiService.SingletonHolder.getInstance();
    }

    /**
     * Initialization-on-demand holder: the JVM runs a class's static initializer once, so the
     * instance field is set exactly once and every later or concurrent getInstance call returns
     * that same object.
     */
    public static class SingletonHolder {
        /**
         * Built during SingletonHolder's class initialization and declared final, so it is never
         * replaced for the life of the class loader.
         */
        private static final ApiService instance = new ApiService();

        /**
         * The holder only carries the static field; this private constructor keeps it from being
         * instantiated from outside.
         */
        private SingletonHolder() {
        }

        /**
         * Reading the field here is what triggers the holder's class initialization on the very
         * first call.
         */
        public static ApiService getInstance() {
            return SingletonHolder.instance;
        }
    }

    // 构造带泛型参数的类型，用于 Gson 反序列化
    public static ParameterizedType newParameterizedType(Class rawClass, Type... typeArguments) {
        // Builds a runtime description of a generic type, which erasure otherwise loses, so Gson
        // can bind type variables; newParameterizedType(ApiResult.class, String.class) stands for
        // ApiResult<String>.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                // rawClass is a raw Class, so the compiler does not check that the number of
                // typeArguments matches the class's declared type parameters; callers must keep
                // the two in step.
                return rawClass;
            }

            @Override
            public Type[] getActualTypeArguments() {
                // Hands back the varargs array itself, not a copy, so Gson reads the type
                // arguments in the order they were passed, matched position by position to the raw
                // class's type variables.
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                // A null owner marks the type as not nested inside another generic type, which
                // fits a top-level class such as ApiResult.
                return null;
            }
        };
    }

    //获得当前签到状态
    public Observable<ApiResult> dailySign(){
        // No arguments, so everything this call sends is decided inside getDailySign; the builder
        // below receives only the path and this map.
        WeakHashMap<String,Object> param= ApiRequestFactory.getInstance().getDailySign();
        // observeOn comes last in the chain, so any operator a caller appends also runs on the
        // main thread unless it adds its own scheduler; subscribeOn's position does not matter for
        // where the upstream request starts.
        return  HttpClient.builder()
                .url("/bonus/share/dailysign")
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得企业自定义图片
    public Observable<ApiResult> getCompanyImages() {
        // The factory method is named getCompanyImgs, not getCompanyImages, which matters when
        // tracing this call into ApiRequestFactory.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyImgs();

        // The path is kept in a local named method and passed to url(); the builder gets no host,
        // so the base address must come from HttpClient itself.
        String method = "/newapi/company/getimgs";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获得优质的回答
    public Observable<ApiResult> getQualityAnswers(int questionid){
        // questionid can reach the server only through the factory's map, because the path is a
        // fixed literal and the builder receives nothing else from this method.
        WeakHashMap<String,Object> parms=ApiRequestFactory.getInstance().getQualityAnswers(questionid);

        String method = "/newapi/usercommunity/qualityanswers";
        return HttpClient.builder()
                .url(method)
                .params(parms)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 问题前置判断
    public Observable<ApiResult> getQuestionFrontJudge(int questionId){
        // The factory method drops the get prefix (questionFrontJudge); questionId is forwarded
        // unchanged and the method adds no checks of its own, so zero or negative ids go out as
        // given.
        WeakHashMap<String,Object> param=ApiRequestFactory.getInstance().questionFrontJudge(questionId);
        String method="/newapi/usercommunity/questionfrontjudge";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得企业信息（面向C端）
    public Observable<ApiResult> getCompanyInfoToc(int companyId) {
        // Forwards companyId to getCompanyInfoToC; note the capital C in the factory name differs
        // from this method's Toc spelling.
        WeakHashMap<String, Object> param = ApiRequestFactory.getInstance().getCompanyInfoToC(companyId);
        String method = "/newapi/company/getinfotoc";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    // 获得猎头转特拼活动
    public Observable<ApiResult> getHeadhunterProfitActivity() {
        // The factory method here is getHeadhunterProfit; no caller data is passed in, so the map
        // is whatever that method assembles.
        WeakHashMap<String, Object> param = ApiRequestFactory.getInstance().getHeadhunterProfit();
        String method = "/bonus/headhunter/profitactivity";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获得赚金币活动详情
    public Observable<ApiResult> getRecomDetailItem(String act){
        // act is passed straight through as a String; null is not filtered here, so how a null act
        // is handled is up to getRecomDetail.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getRecomDetail(act);
        String method="/bonus/getrecomdeailitemnew";

        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) ;


    }



    // 设置默认的银行账号
    public Observable<ApiResult> setDefaultBank(int id) {
        // The id arrives as an int and is forwarded to the factory's setDefaultBank; this method
        // does not check that the id belongs to a bank account returned by getBankList.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().setDefaultBank(id);

        String method = "/newapi/billnmcuser/setdefaultbank";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得会员账户交易记录
    public Observable<ApiResult> getCompanyTransactions(int type, int page) {
        // type and page are forwarded in that order to getCompanyAccountTrans, so swapping them at
        // a call site would silently query a different page or type.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyAccountTrans(type, page);

        String method = "/newapi/companyaccount/gettrans";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    // 获取全部城市
    public Observable<ApiResult> getCityDataNew() {
        // Takes no arguments; the same-named factory method alone decides the parameters for the
        // city list request.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCityDataNew();
        String method = "/newapi/data/getcitydatanew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 报名页面
    public Observable<ApiResult> getEnrollPage(String uid) {
        // uid is a String here, unlike the int uid used by getUserCommunityInfo and getUserInfoB,
        // and is forwarded to getEnrollPage unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getEnrollPage(uid);

        String method = "/bonus/ysinterview/enrollpage";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 领奖
    public Observable<ApiResult> drawLottery(int activityId, int typeInCome) {
        // The factory method is getShareLottery, not drawLottery; activityId and typeInCome are
        // forwarded in that order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getShareLottery(activityId, typeInCome);

        String method = "/bonus/share/lottery";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 投递简历
    public Observable<ApiResult> deliverCv(int jid) {
        // Forwards jid to deliverResume; for several jobs at once, deliverBatch takes a single
        // String of uids instead of calling this repeatedly.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().deliverResume(jid);

        String method = "/newapi/companycv/delivery";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得猎头运行状态
    public Observable<ApiResult> getHuntingStatus() {
        // No arguments; getHuntingStatus in the factory builds the whole map for this status
        // query.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getHuntingStatus();
        String method = "/newapi/data/gethuntingstatus";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取系统当前时间与日期
    public Observable<ApiResult> getSystemDate() {
        // The path is assigned before the map is built because, unlike most methods here, the
        // factory call below takes the path as its argument.
        String method = "/newapi/open/getsystemdate";
        // buildRequest(method) is a generic builder keyed by path rather than an endpoint-specific
        // factory method; getUserInfo uses a different generic builder, buildBaseParams, for the
        // same purpose.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().buildRequest(method);
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 分享操作
    public Observable<ApiResult> shareXcx(int activityId, long actionTime, int type) {
        // actionTime is a long and is forwarded with activityId and type in that order to
        // getShareXcx; the value is not adjusted or validated here.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getShareXcx(activityId, actionTime, type);

        String method = "/bonus/share/xcx";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加投诉
    public Observable<ApiResult> addComplaint(int jid, int isJob, int subType, int edId, String remark, String entryDate, int payType, String cbNo, int mustCollAmount, int totalMonth) {
        // Ten arguments are forwarded positionally to the factory's addComplaint; the four String
        // parameters and six int parameters are interleaved, so the compiler catches a misplaced
        // String only when it lands in an int slot.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addComplaint(jid, isJob, subType, edId, remark, entryDate, payType, cbNo, mustCollAmount, totalMonth);

        String method = "/newapi/complaint/add";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得用户资料信息
    public Observable<ApiResult> getUserCommunityInfo(int uid) {
        // The factory method is getUserInfoByUid; the int uid is forwarded as is, and this path
        // differs from getUserInfoB's only by the trailing b.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserInfoByUid(uid);

        String method = "/newapi/usercommunity/getuserinfo";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 根据账户主键查询历史交易记录
    public Observable<ApiResult> getTransRecord(int ysAccountId) {
        // Forwards ysAccountId to getYsTransRecord; getTransRecordTotal and getCoinTransRecord
        // take the same kind of id for their own paths.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getYsTransRecord(ysAccountId);

        String method = "/bonus/ysaccount/gettransrecord";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 分享任务
    public Observable<ApiResult> getShareActivity(int shareType) {
        // shareType is forwarded to getShareActivity; the int is passed without range checks.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getShareActivity(shareType);

        String method = "/bonus/share/shareactivity";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 金币签到
    public Observable<ApiResult> dailySignNew() {
        // No arguments; dailySignNew in the factory supplies the map, and the path sits under a
        // different segment from the older dailySign above.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().dailySignNew();

        String method = "/bonus/coinactivity/dailysignnew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得活动列表
    public Observable<ApiResult> getEventList(int cityId,
                                                String districtChId,
                                                String salaryGrades,
                                                String tagsArr,
                                                String cvStage,
                                                long staticTime) {
        // Six filters are forwarded in declared order to getYsInterviewEventList; the String
        // filters may be null and are passed on without substitution, and staticTime stays a long.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().
                getYsInterviewEventList(cityId, districtChId, salaryGrades, tagsArr, cvStage, staticTime);

        String method = "/bonus/ysinterview/geteventlistnew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 根据账户主键查询交易记录汇总
    public Observable<ApiResult> getTransRecordTotal(int ysAccountId) {
        // Same input as getTransRecord, a ysAccountId, but routed through getYsTransRecordTotal to
        // the totals path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getYsTransRecordTotal(ysAccountId);

        String method = "/bonus/ysaccount/gettransrecordtotal";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询当前简历签到状态
    public Observable<ApiResult> getSignStatus(int cbUid, int jid) {
        // cbUid comes first and jid second, matching the factory's getSignStatus argument order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getSignStatus(cbUid, jid);

        String method = "/newapi/companycv/signstatus";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 删除公司图片
    public Observable<ApiResult> deleteImage(String id) {
        // The id is a String here and goes to deleteCompanyImg; addCompanyImage takes an image URL
        // rather than an id.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().deleteCompanyImg(id);

        String method = "/newapi/company/deleteimg";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取用户信息（B端）
    public Observable<ApiResult> getUserInfoB(int uid) {
        // The factory name is getUserCommunityInfoB, the reverse of what getUserCommunityInfo
        // uses, so the names across the two pairs do not line up.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserCommunityInfoB(uid);

        String method = "/newapi/usercommunity/getuserinfob";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 返回个人所有答案
    public Observable<ApiResult> getUserAnswers(int questionId) {
        // questionId is forwarded to getUserAnswers; no paging values are passed, so the map
        // carries only what the factory adds.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserAnswers(questionId);
        String method = "/newapi/usercommunity/useranswers";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 每日推荐签到
    public Observable<ApiResult> signRecommendation(int jid) {
        // The factory method is signDailyRecommendation; jid is forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().signDailyRecommendation(jid);

        String method = "/newapi/dailyrecommendation/sign";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 删除指定照片
    public Observable<ApiResult> deletePhoto(long photoId) {
        // photoId is a long, wider than the int ids used elsewhere, and is handed to deletePhoto
        // without narrowing.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().deletePhoto(photoId);

        String method = "/newapi/user/delphoto";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获得猎头账户信息
    public Observable<ApiResult> getAccountInfo() {
        // Calls getYsAccountDetail and posts to /bonus/ysaccount/getaccountinfo; getYsAccountInfo
        // further down uses the same path with a different factory method.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getYsAccountDetail();

        String method = "/bonus/ysaccount/getaccountinfo";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 取消推荐
    public Observable<ApiResult> cancelRecommend(String ysCode, String ysSecrect) {
        // Both Strings go to cancelRecom in the same order; neither is checked for null or
        // emptiness before the request.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().cancelRecom(ysCode, ysSecrect);

        String method = "/bonus/user/cancelrecom";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 批量投递简历
    public Observable<ApiResult> deliverBatch(String uids) {
        // uids arrives as one String and is passed to the factory unchanged; how the ids are
        // separated inside it is left to the factory and the server.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().deliverBatch(uids);

        String method = "/newapi/companycv/deliverybatch";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 获得邀约列表（面向C端）
    public Observable<ApiResult> getInterviewList(int type) {
        // The factory method is getInterviewListToC; type selects the list variant and is
        // forwarded as an int.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getInterviewListToC(type);

        String method = "/newapi/interview/getlisttoc";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取用户设备id
    public Observable<ApiResult> getUserDid() {
        // No arguments; the same-named factory method builds the map for the device id query.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserDid();
        String method = "/newapi/sys/getuserdid";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 活动报名
    public Observable<ApiResult> enrollJob(String jid, String activityId, String typePositionTcYF) {
        // All three arguments are Strings and go to enrollBonus in order; isEnroll takes the same
        // three, so the two calls can be fed identical values.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().enrollBonus(jid, activityId, typePositionTcYF);

        String method = "/bonus/enroll";

        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    // 判断是否已参加该特拼活动
    public Observable<ApiResult> isEnroll(String jid, String activityId, String typePositionTcYF) {
        // Shares its argument list with enrollJob, but its map comes from the factory's isEnroll
        // and goes to /bonus/isenroll.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().isEnroll(jid, activityId, typePositionTcYF);

        String method = "/bonus/isenroll";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 下载简历
    public Observable<ApiResult> downloadCv(int id) {
        // The int id is forwarded to downloadCv; downloadPreCv has no arguments and hits a
        // separate path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().downloadCv(id);

        String method = "/newapi/companycv/downnew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得用户关系
    public Observable<ApiResult> getUserRels(int type) {
        // type is forwarded to getUserRels; the method itself accepts any int.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserRels(type);

        String method = "/newapi/user/getuserrels";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得动态（面向B端）
    public Observable<ApiResult> getUserDynamicsToB(int status) {
        // status is forwarded to getUserDynamicsToB; compare getUserDynamicsToBByOne, which takes
        // no arguments and posts to a separate path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserDynamicsToB(status);

        String method = "/newapi/user/getuserdynamicstob";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 初始化职位
    public Observable<ApiResult> initJob() {
        // No arguments; initJob in the factory alone decides what this request sends.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().initJob();

        String method = "/newapi/job/initjob";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得预设的下载简历模式数
    public Observable<ApiResult> downloadPreCv() {
        // No arguments; only the factory's downloadPreCv shapes this request.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().downloadPreCv();

        String method = "/newapi/companycv/downpre";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 更新公司信息
    public Observable<ApiResult> updateCompany(String key, Object value) {
        // The key and value pair is forwarded as given to the factory; value is an Object, so its
        // type reaches the request unchecked by this method.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().updateCompany(key, value);

        String method = "/newapi/company/update";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 根据职位主键获取详细信息
    public Observable<ApiResult> getJobDetail(int id) {
        // The int id is forwarded to getJobDetail; getJobDetailToc takes a type and a String
        // companyId instead.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getJobDetail(id);
        String method = "/newapi/job/getdetail";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 获得动态
    public Observable<ApiResult> getUserDynamicsByOne() {
        // No arguments; the map comes from getUserDynamicsByOne, and the path ends in new unlike
        // the method name.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserDynamicsByOne();

        String method = "/newapi/user/getuserdynamicsbyonenew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 根据职位ID获取经验匹配详细值
    public Observable<ApiResult> getJobExperienceById(String jobId) {
        // jobId is a String here even though job ids elsewhere in the class are ints; it is
        // forwarded without conversion.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getJobExperienceById(jobId);

        String method = "/newapi/companycv/getjobexperiencebyid";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得动态（B端）
    public Observable<ApiResult> getUserDynamicsToBByOne() {
        // No arguments; getUserDynamicsToBByOne in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserDynamicsToBByOne();

        String method = "/newapi/user/getuserdynamicstobbyone";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 编辑职位信息(详细信息)
    public Observable<ApiResult> editJobDetail(HashMap<String,Object> paramsMap) {
        // The caller's HashMap is handed to the factory, and the builder receives the factory's
        // returned map; what ends up in the request depends on that returned map, not on paramsMap
        // directly.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().editJobDetail(paramsMap);

        String method = "/newapi/job/editdetail";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取经验匹配详情
    public Observable<ApiResult> getJobExperienceByUidToc() {
        // The factory name ends in ToC; no arguments are passed, so the request carries only what
        // the factory adds.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getJobExperienceByUidToC();

        String method = "/newapi/companycv/getjobexperiencebyuidtoc";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取用户信息
    public Observable<ApiResult> getUserInfo() {
        // Assigned first because buildBaseParams takes the path; moving this line below the
        // factory call would not compile.
        String method = "/newapi/user/info";
        // Uses the generic buildBaseParams(method) rather than an endpoint-specific factory
        // method, so the path is the only input to this map.
        WeakHashMap<String, Object> param = ApiRequestFactory.getInstance().buildBaseParams(method);
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 职位上下架操作
    public Observable<ApiResult> updateDetailTop(int detailTop, int jid) {
        // The factory method is updateJobTop; detailTop is forwarded before jid, matching this
        // method's own parameter order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().updateJobTop(detailTop, jid);

        String method = "/newapi/job/updateDetailtop";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 同步并获取用户地理位置
    public Observable<ApiResult> areaSynchronization(String hey) {
        // getSyncParams(hey) is shared with funsSynchronization, so both sync paths send maps
        // built the same way from the same kind of argument.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getSyncParams(hey);
        String method = "/newapi/user/areasynchronization";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 职位列表搜索
    public Observable<ApiResult> getJobsFromMongo(int startRow, int pageRows, String areaId, String districtId, String salaryRanges, String workYears, String jobKinds, String goodJobTagIdStr, String enterpriseInfoIndustrys) {
        // Nine filters go to getJobsFromMongoByArea in declared order; getJobsFromMongoExt posts
        // to this same path but adds keyWords and uses a different factory method.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance()
                .getJobsFromMongoByArea(startRow, pageRows, areaId, districtId, salaryRanges, workYears, jobKinds, goodJobTagIdStr, enterpriseInfoIndustrys);

        String method = "/newapi/job/getjobsfrommongo";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取个人简历最新完整度
    public Observable<ApiResult> getResumeUserDetail() {
        // No arguments; getResumeUserDetail in the factory supplies everything for this request.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getResumeUserDetail();

        String method = "/newapi/resume/userdetail";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 保存经验匹配字段
    public Observable<ApiResult> updateJobExperience(String companyShortName, String jobName, String salaryTops, String salarybottoms, String totalTags, String id, String status) {
        // companyShortName comes before jobName here, while addJobExperience takes jobName first;
        // each forwards in its own order, so call sites must follow the signature of the method
        // they use.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().updateJobExperience(companyShortName, jobName, salaryTops, salarybottoms, totalTags, id, status);

        String method = "/newapi/companycv/updatejobexperience";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取遇到的所有的问题
    public Observable<ApiResult> getAllCompanyProblem(int currentPage) {
        // currentPage is forwarded as is; the method does not check whether it is positive.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getAllCompanyProblem(currentPage);

        String method = "/newapi/usercommunity/getallcompanyproblem";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 重新刷新职位详情配图
    public Observable<ApiResult> refreshJobDetailList() {
        // No arguments; the path uses camel case segments, so it is passed exactly as written.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().refreshJobDetailList();

        String method = "/newapi/job/detailListRefresh";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取个人简历(B端风格)
    public Observable<ApiResult> getResumeUserDetailToB(int uid) {
        // uid is forwarded to getResumeUserDetailToB; getResumeUserDetail takes no uid and posts
        // to a separate path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getResumeUserDetailToB(uid);

        String method = "/newapi/resume/userdetailtob";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 更新提醒状态
    public Observable<ApiResult> updateRemindStatus() {
        // No arguments; the factory's updateRemindStatus builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().updateRemindStatus();

        String method = "/newapi/company/updateremindstatus";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 同步用户的关注数和粉丝数
    public Observable<ApiResult> funsSynchronization(String hey) {
        // Uses getSyncParams(hey) like areaSynchronization; only the path differs between the two
        // calls.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getSyncParams(hey);
        String method = "/newapi/user/funssynchronization";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 按分类读取当前已收藏的职位列表
    public Observable<ApiResult> getJobsCollection(int typePosition) {
        // typePosition is forwarded to getJobsCollection; any int is accepted here.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getJobsCollection(typePosition);

        String method = "/newapi/job/getjobscollection";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 根据类型获取动态列表
    public Observable<ApiResult> getUserDynamicsNew(int type) {
        // type is forwarded to getUserDynamicsNew; the related ToB and ByOne variants above post
        // to separate paths.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserDynamicsNew(type);

        String method = "/newapi/user/getuserdynamicsnew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //上传文件
    public Observable<ApiResult> uploadFile(String filepath) {
        // Assigned before the map only for readability; uploadFile() in the factory does not take
        // the path.
        String method = "/newapi/file/upload";
        // The factory's uploadFile takes no arguments, so the file path never enters the parameter
        // map; it is attached separately through file().
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().uploadFile();
        // Ends with upload() instead of request(), and file(filepath) must be set on the builder
        // before build() so the built client has the file to send.
        return HttpClient.builder()
                .url(method)
                .params(params)
                .file(filepath)
                .build().upload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得身份
    public Observable<ApiResult> getAllIdentity() {
        // No arguments; the factory's getAllIdentity alone decides the parameters.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getAllIdentity();

        String method = "/newapi/data/getallidentity";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 转换实例对象
     */
    public <T> ApiResult<T> convertResult(Class<T> clazz, ApiResult result) {
        // A new Gson is created on every call; the conversion holds no state between calls.
        Gson gson = new Gson();
        // Serializes the loose result to JSON and parses it back as ApiResult<T>, so fields typed
        // by ApiResult's type parameter are rebuilt as T; convertResult(String.class, r) parses
        // against ApiResult<String>, and a null result becomes "null" and comes back as null.
        return gson.fromJson(gson.toJson(result), newParameterizedType(ApiResult.class, clazz));

    }


    /**
     * 获得登录验证码
     */
    public Observable<ApiResult> getLoginVerificationCode(String mobile) {
        // Typed as Map rather than WeakHashMap, so only Map methods are used on the factory's
        // result here.
        Map<String, Object> params = ApiRequestFactory.getInstance().getLoginCode(mobile);
        // Adds mobile after the factory builds the map; if the factory already stored a mobile
        // entry, this put overwrites it with the same argument.
        params.put("mobile", mobile);

        String method = "/newapi/open/getloginverificationcode";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 上传附件
    public Observable<ApiResult> uploadUserFile(String filepath) {
        // Path assigned first for readability; uploadUserFileCategory takes no arguments.
        String method = "/newapi/file/useruploadfilesave";
        // This path is also used by uploadResumeFile, which builds its map with saveUserFileInfo
        // instead, so the two uploads share an endpoint and differ only in their parameters.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().uploadUserFileCategory();
        return HttpClient.builder()
                .url(method)
                .params(params)
                .file(filepath)
                .build().upload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得公司账户资料
    public Observable<ApiResult> getCompanyAccountInfo() {
        // No arguments; getCompanyAccountInfo in the factory builds the map, while
        // getCompanyAccountDetail uses getCompanyAccountBasicInfo for a separate path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyAccountInfo();

        String method = "/newapi/companyaccount/getaccountinfo";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取抽奖活动列表
    public Observable<ApiResult> getLotteryList(int cityId, int districtId) {
        // cityId and districtId are both ints, passed in that order to getLotteryActivityList.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getLotteryActivityList(cityId, districtId);

        String method = "/bonus/lotteryactivity/list";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得认证信息
    public Observable<ApiResult> getVerifyInfo() {
        // No arguments; the factory's getVerifyInfo supplies the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getVerifyInfo();

        String method = "/newapi/company/getverifyinfo";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获得我的信息
    public Observable<ApiResult> getMyInfo() {
        // No arguments; getMyInfo in the factory decides what is sent.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyInfo();
        String method = "/newapi/user/myinfo";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得账户交易明细
    public Observable<ApiResult> getAccountTrans(int type, int pageIndex, int pageRows) {
        // type, pageIndex and pageRows go to getAccountTrans in this order; all three are ints, so
        // a swap would compile and change the query silently.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getAccountTrans(type, pageIndex, pageRows);

        String method = "/newapi/companyaccount/getaccounttrans";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取抽奖活动详情
    public Observable<ApiResult> getLotteryById(int id, int userType) {
        // id and userType are forwarded to getLotteryActivityById in that order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getLotteryActivityById(id, userType);

        String method = "/bonus/lotteryactivity/getbyid";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取想看我职位用户详情(B端版)
    public Observable<ApiResult> getViewJobUserDetailToB(int uid) {
        // The factory method is getMyJobUserDetailToB; uid is forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyJobUserDetailToB(uid);
        String method = "/newapi/viewmyjob/userdetailtob";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // IM登录
    public Observable<ApiResult> userToLoginIm(int ctype, int uidTo, int webViewNew) {
        // Three ints go to getUserToLoginIm in the order ctype, uidTo, webViewNew.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserToLoginIm(ctype, uidTo, webViewNew);
        String method = "/newapi/usercommunity/usertologinim";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得充值与购买套餐综合记录
    public Observable<ApiResult> getBuySetmealRecords(int type) {
        // type is forwarded to getBuySetmealRecords; the method adds nothing of its own.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getBuySetmealRecords(type);
        String method = "/newapi/companyaccount/buysetmealrecords";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 企业报名抽奖
    public Observable<ApiResult> participateLottery(int shopId) {
        // shopId is forwarded to the factory's participateLottery without checks.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().participateLottery(shopId);

        String method = "/bonus/lotteryactivity/participate";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 提现
    public Observable<ApiResult> getCash(String bankAccountId, int cash) {
        // bankAccountId is a String while cash is an int; both go to getCash in this order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCash(bankAccountId, cash);
        String method = "/newapi/billnmcuser/getcash";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 签到职位
    public Observable<ApiResult> signViewJob(int id) {
        // The factory method is signViewMyJob; id is forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().signViewMyJob(id);

        String method = "/newapi/viewmyjob/sign";
        return HttpClient.builder()
                .url(method).params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得B端角标信息
    public Observable<ApiResult> getBTabRedPoint() {
        // No arguments; getBtabRedPoint in the factory builds the map, and cancelBTabRedPoint
        // posts to a companion path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getBtabRedPoint();
        String method = "/newapi/sys/getbtabredpoint";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 套餐列表
    public Observable<ApiResult> getMcServiceList(int crusetype) {
        // crusetype is forwarded to getMcServiceList; getMcServiceListAll takes no arguments and
        // posts to getlist instead of getlistnew.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMcServiceList(crusetype);
        String method = "/newapi/mcservice/getlistnew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取职位列表（详情）
    public Observable<ApiResult> getJobDetailToc(int type, String companyId) {
        // type is an int and companyId a String here, unlike the int companyId of
        // getCompanyInfoToc; both are forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getJobDetailToC(type, companyId);
        String method = "/newapi/job/getdetailtoc";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 银行列表
    public Observable<ApiResult> getBankList() {
        // No arguments; the factory's getBankList builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getBankList();

        String method = "/newapi/billnmcuser/getbanklist";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 套餐列表
    public Observable<ApiResult> getMcServiceListAll() {
        // No arguments; the map comes from getMcServiceListAll and goes to the older getlist path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMcServiceListAll();
        String method = "/newapi/mcservice/getlist";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取抽奖图片
    public Observable<ApiResult> getLotteryPic(int lera) {
        // lera is forwarded as given to getLotteryPic.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getLotteryPic(lera);

        String method = "/bonus/share/getlotterypic";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询活动背景图片
    public Observable<ApiResult> getActivityImages(int type) {
        // The factory method is getActivityImgs; type is forwarded as an int.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getActivityImgs(type);

        String method = "/bonus/activity/imgsnew";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获得明细与月播报
    public Observable<ApiResult> getMonthBroadcast(int type, int pageIndex) {
        // type and pageIndex go to getMonthBroadcast in that order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMonthBroadcast(type, pageIndex);

        String method = "/bonus/ysaccount/monthbroadcast";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询我的(在线)职位
    public Observable<ApiResult> getMyJobOnline() {
        // The factory method is getMyOnlineJob, with words reordered from this method's name.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyOnlineJob();
        String method = "/newapi/job/getmyjobonline";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得求职者角标信息
    public Observable<ApiResult> getCTabRedPoint() {
        // No arguments; getCtabRedPoint in the factory builds the map, and cancelCTabRedPoint
        // posts to the matching path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCtabRedPoint();

        String method = "/newapi/sys/getctabredpoint";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取我的面试记录
    public Observable<ApiResult> getMyInterview(int type) {
        // type is forwarded to getMyInterview without checks.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyInterview(type);

        String method = "/bonus/getmyinterview";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得官方问题列表
    public Observable<ApiResult> getOfficialProblemList(int uidTo) {
        // uidTo is forwarded to getOfficialProblemList unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getOfficialProblemList(uidTo);

        String method = "/newapi/usercommunity/getofficialproblemlist";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得更改手机号验证码
    public Observable<ApiResult> getChangeMobileCode(String newMobile) {
        // newMobile is forwarded to getChangeMobileCode; the resulting code is what changeMobile
        // later sends with the same number.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getChangeMobileCode(newMobile);

        String method = "/newapi/open/getchangemobileverificationcode";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 按状态查询我的职位
    public Observable<ApiResult> getMyJobsNew(int typePosition, int type) {
        // The factory method is getMyJobsByStatus; typePosition comes before type.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyJobsByStatus(typePosition, type);
        String method = "/newapi/job/getmyjobsnew";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 根据用户id获得用户简历的主键
    public Observable<ApiResult> getUserResumeId(int uid) {
        // uid is forwarded to getUserResumeId; the id it returns is what getResumeById can later
        // take.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getUserResumeId(uid);
        String method = "/newapi/usercommunity/getuserresumeid";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得职位聊天token
    public Observable<ApiResult> getChatToken(int jobId) {
        // jobId is forwarded to getChatToken; the path sits under the bonus prefix.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getChatToken(jobId);
        String method = "/bonus/chat/gettoken";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取在线职位数
    public Observable<ApiResult> getMyJobsNum() {
        // No arguments; getMyJobsNum in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyJobsNum();
        String method = "/newapi/job/getmyjobsnum";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 保存上传附件的信息
    public Observable<ApiResult> uploadResumeFile(String path) {

        // Same path as uploadUserFile; this method differs only in building its map with
        // saveUserFileInfo.
        String method = "/newapi/file/useruploadfilesave";
        // saveUserFileInfo takes no arguments, so the file path reaches the request only through
        // file(path) below.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().saveUserFileInfo();
        return HttpClient.builder()
                .url(method)
                .params(params)
                .file(path)
                .build().upload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加回答
    public Observable<ApiResult> addAnswer(int questionId, int uidto, String title, String comId, int typeInCome) {
        // Five arguments go to addAnswer in order; changeAnswer later takes answerId, title and
        // comId for the edit.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addAnswer(questionId, uidto, title, comId, typeInCome);

        String method = "/newapi/usercommunity/addanswer";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获得全部省市区
    public Observable<ApiResult> getAreas() {
        // No arguments; getAreas in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getAreas();
        String method = "/newapi/data/getareas";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //我的问题列表
    public Observable<ApiResult> getMyProblemList(int type) {
        // type is forwarded to getMyProblemList unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyProblemList(type);
        String method = "/newapi/usercommunity/myproblemlist";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 发送约面通知
    public Observable<ApiResult> addInterview(int uid, int jobId, String interviewTime, String interviewAddr,String categoryStr, String description) {
        // uid and jobId are ints and the four details are Strings, forwarded in declared order to
        // the factory's addInterview.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance()
                .addInterview(uid, jobId, interviewTime,interviewAddr, categoryStr, description);
        String method = "/newapi/interview/add";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加银行账号
    public Observable<ApiResult> addBank(String bank, String bankAccount, String bankAccountName) {
        // The three Strings go to addBank in order; none is checked for null or emptiness here.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addBank(bank, bankAccount, bankAccountName);

        String method = "/newapi/billnmcuser/addbank";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 获得基础数据版本
    public Observable<ApiResult> getBaseDataVersion() {
        // The factory method is getBasicDataVersion; no arguments are passed.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getBasicDataVersion();

        String method = "/newapi/data/basedatavesrsion";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得账户信息(用户端查阅余额)
    public Observable<ApiResult> getYsAccountInfo() {
        // Posts to the same /bonus/ysaccount/getaccountinfo path as getAccountInfo, but with a map
        // built by getYsAccountInfo.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getYsAccountInfo();

        String method = "/bonus/ysaccount/getaccountinfo";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 面试初始化
    public Observable<ApiResult> initInterview() {
        // No arguments; initInterview in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().initInterview();

        String method = "/newapi/interview/init";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 增加公司图片
    public Observable<ApiResult> addCompanyImage(String imgUrl) {
        // The factory method is addCompanyImg; imgUrl is forwarded as given.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addCompanyImg(imgUrl);
        String method = "/newapi/company/addimg";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得金币交易记录
    public Observable<ApiResult> getCoinTransRecord(int ysAccountId) {
        // ysAccountId is forwarded to getCoinTransRecord, the coin counterpart of getTransRecord.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCoinTransRecord(ysAccountId);

        String method = "/bonus/ysaccount/getcointransrecord";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询想看我职位简历列表
    public Observable<ApiResult> getResumeList(int typePosition, int type) {
        // The factory method is getViewMyJobResumeList; typePosition comes before type.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getViewMyJobResumeList(typePosition, type);

        String method = "/newapi/viewmyjob/resumelist";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    // 根据手机号获取用户信息
    public Observable<ApiResult> getInvitationUser(String mobile) {
        // The factory method is inviteUser; mobile is forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().inviteUser(mobile);

        String method = "/newapi/user/invitationuser";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 添加公司信息
    public Observable<ApiResult> addCompany(HashMap<String,Object> paramsMap) {
        // The caller's HashMap goes to the factory's addCompany, and the map the factory returns
        // is what reaches the request.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addCompany(paramsMap);

        String method = "/newapi/company/add";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得赚金币活动列表
    public Observable<ApiResult> getCoinActivityList() {
        // No arguments; getCoinActivityList in the factory supplies the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCoinActivityList();

        String method = "/bonus/coinactivity/list";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获得活动详细信息
    public Observable<ApiResult> getYsInterviewDetail(long Id) {
        // The parameter is a long named Id and is forwarded to getYsInterviewDetail without
        // narrowing.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getYsInterviewDetail(Id);

        String method = "/bonus/ysinterview/getdetail";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 暂停或开启自有职位
    public Observable<ApiResult> changeJobStatus(int jid, int status) {
        // jid and status are forwarded to changeJobStatus in that order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().changeJobStatus(jid, status);

        String method = "/newapi/job/changestatus";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加职位面试邀约
    public Observable<ApiResult> addJobInvitation(int uidCb, int jid) {
        // The factory method is addInvitation; uidCb comes before jid.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addInvitation(uidCb, jid);

        String method = "/newapi/job/addinvitation";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得收藏记录列表
    public Observable<ApiResult> getCollectionList(int type) {
        // type is forwarded to getCollectionList unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCollectionList(type);

        String method = "/newapi/usercommunity/collectionlist";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    //获得动态以及自定义通知(B端)
    public Observable<ApiResult> getNmcDynamic() {
        // No arguments; getNmcDynamic in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getNmcDynamic();

        String method = "/newapi/user/nmcdynamic";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //查询推荐职位关键词
    public Observable<ApiResult> getJobWords(String jobName) {
        // jobName is forwarded to getJobWords; empty or null names are not filtered here.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getJobWords(jobName);

        String method = "/newapi/job/getwords";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 新增岗位
    public Observable<ApiResult> addJob(HashMap<String,Object> paramsMap) {
        // The caller's HashMap is handed to the factory's addJob, and the map it returns is what
        // the builder sends.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addJob(paramsMap);

        String method = "/newapi/job/add";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 添加公司收藏(面向C端)
    public Observable<ApiResult> getCompanyCollection(int companyId, int typePosition) {
        // The factory method is companyCollection; companyId comes before typePosition.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().companyCollection(companyId, typePosition);

        String method = "/newapi/company/companycollection";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 猎头页面初始化
    public Observable<ApiResult> getNmcHeadhunterPageInit(){
        // No arguments; the factory's getNmcHeadhunterPageInit builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getNmcHeadhunterPageInit();

        String method = "/bonus/ysaccount/getnmcheadhunterpageinit";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 统计企业面试与录用人数
    public Observable<ApiResult> getStatisticsCount(int jid) {
        // jid is forwarded to getStatisticsCount unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getStatisticsCount(jid);

        String method = "/newapi/companycv/statisticscount";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加经验匹配
    public Observable<ApiResult> addJobExperience(String jobName, String companyShortName, String salaryTops, String salarybottoms, String totalTags) {
        // jobName comes before companyShortName here, the reverse of updateJobExperience; both
        // forward in their own declared order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().addJobExperience(jobName, companyShortName, salaryTops, salarybottoms, totalTags);

        String method = "/newapi/companycv/addjobexperience";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询职位的简历列表
    public Observable<ApiResult> getCvList(int pageIndex, int pageRows, int typeDownLoadCV, int funType,int typePosition) {
        // Five ints go to getCvList in declared order, so a mix-up among them compiles and changes
        // the query.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCvList(pageIndex, pageRows, typeDownLoadCV, funType, typePosition);

        String method = "/newapi/companycv/getlist";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得猎头个人信息
    public Observable<ApiResult> getNmcMyInfo() {
        // No arguments; getNmcMyInfo in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getNmcMyInfo();

        String method = "/bonus/ysaccount/getnmcmyinfo";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 使用手机号和验证码登录
    public Observable<ApiResult> login(String mobile, String loginVerificationCode) {
        // The factory method is loginOpen; mobile comes before the code, and the code is the one
        // requested through getLoginVerificationCode.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().loginOpen(mobile, loginVerificationCode);

        String method = "/newapi/open/login";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加问题
    public Observable<ApiResult> addProblem(int qtype, String remark, int cityId, String districtId, String tagIdStr,
                                              int catType) {
        // qtype, remark, cityId, districtId, tagIdStr and catType are forwarded in that order;
        // districtId is a String here although cityId is an int.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance()
                .addProblem(qtype, remark, cityId, districtId, tagIdStr, catType);
        String method = "/newapi/usercommunity/addproblem";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    // 获得公司信息
    public Observable<ApiResult> getCompanyInfo() {
        // No arguments; the factory's getCompanyInfo builds the map, while getCompanyInfoToc takes
        // a companyId.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyInfo();

        String method = "/newapi/company/getinfo";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 获得弹窗（B端）
    public Observable<ApiResult> getPopupToB(){
        // No arguments; getPopupToB supplies the map, and getPopup is the counterpart without the
        // ToB suffix.
        WeakHashMap<String, Object> param=ApiRequestFactory.getInstance().getPopupToB();
        String method ="/newapi/user/popuptob";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 退出登录
    public Observable<ApiResult> logout() {
        // No arguments; the factory's logout builds the map for this request.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().logout();

        String method = "/newapi/user/logout";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 用户点开问题
    public  Observable<ApiResult> addQuestionRecord(String questionSubId,int  type){
        // questionSubId is a String and type an int, forwarded in that order.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().addQuestionRecord(questionSubId,type);
        String method="/newapi/usercommunity/addquestionrecord";

        return HttpClient.builder()
                .url(method)
                .params(params)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获取会员账户详情
    public Observable<ApiResult> getCompanyAccountDetail() {
        // The factory method is getCompanyAccountBasicInfo, not getCompanyAccountDetail.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyAccountBasicInfo();

        String method = "/newapi/companyaccount/getinfo";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取级联等级数据
    public Observable<ApiResult> getDataLevel(int growid) {
        // Shares /newapi/data/level with getLevelAll; this one passes growid to getDataLevel,
        // while getLevelAll uses getDataLevelAll with no argument.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getDataLevel(growid);

        String method = "/newapi/data/level";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 回调抽奖接口
    public Observable<ApiResult> lotteryCallback(int id) {
        // The factory method is callbackLottery; id is forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().callbackLottery(id);

        String method = "/bonus/lotteryactivity/callback";
        // The dots sit at line ends here rather than line starts, but the chain is the same
        // builder, request and scheduler sequence as elsewhere.
        return HttpClient.builder().url(method).params(params).build().request().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }



    // 添加C2C聊天记录
    public Observable<ApiResult> addChatRecordC2c(int uidTo){
        // The factory method is addChatRecordC2C with upper case C; uidTo is forwarded as given.
        WeakHashMap<String,Object> param=ApiRequestFactory.getInstance().addChatRecordC2C(uidTo);
        String method="/newapi/usercommunity/addchatrecordc2c";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获取简历
    public Observable<ApiResult> resumeNew(int dkTypes,int sourceType,int typePosition){

        // The factory method is getResumeNew; dkTypes, sourceType and typePosition go in that
        // order.
        WeakHashMap<String,Object> param=ApiRequestFactory.getInstance().getResumeNew(dkTypes,sourceType,typePosition);
        String method="/newapi/companycv/resumenew";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获取问题详情
    public Observable<ApiResult> getProblemDetail(int questionId){
        // questionId is forwarded to getProblemDetail unchanged.
        WeakHashMap<String,Object> param=ApiRequestFactory.getInstance().getProblemDetail(questionId);
        String method="/newapi/usercommunity/problemdetail";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 购买套餐
    public Observable<ApiResult> buySetmeal(String jsonStr) {
        // jsonStr is passed through as one String; this method does not parse or check it.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().buySetmeal(jsonStr);
        String method = "/newapi/mcservice/buysetmeal";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //添加点赞记录
    public Observable<ApiResult> addThumbsUp(int answerItemId,int type){

        // answerItemId and type are forwarded to addThumbsUp in that order.
        WeakHashMap<String,Object> param=ApiRequestFactory.getInstance().addThumbsUp(answerItemId,type);
        String method="/newapi/usercommunity/addthumbsup";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 招聘者提醒
    public Observable<ApiResult> getCompanyCvRemind() {
        // No arguments; getCompanyCvRemind in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyCvRemind();
        String method = "/newapi/company/companycvremind";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取全部问题列表
    public  Observable<ApiResult> getProblemList(int questionTag){

        // questionTag is forwarded to getProblemList unchanged.
        WeakHashMap<String, Object> param=ApiRequestFactory.getInstance().getProblemList(questionTag);
        String method="/newapi/usercommunity/problemlist";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 修改套餐订单状态
    public Observable<ApiResult> changeOrderStatus(Long orderNo, int oldStatus) {
        // orderNo is a boxed Long and is forwarded as given, so whether a null order number is
        // accepted is decided by the factory's changeOrderStatus.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().changeOrderStatus(orderNo, oldStatus);
        String method = "/newapi/mcservice/changeorderstatus";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 申请认证
    public Observable<ApiResult> applyVerify(String jsonStr) {
        // Like buySetmeal, the whole payload is one JSON String passed to the factory unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().applyVerify(jsonStr);
        String method = "/newapi/company/applyverify";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 招聘者信息完善提醒
    public Observable<ApiResult> getCompanyRemind() {
        // No arguments; getCompanyRemind in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyRemind();
        String method = "/newapi/company/getcompanyremind";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 最新问题列表

    public Observable<ApiResult> getProblemNewList(){

        // No arguments; getProblemNewList in the factory builds the map.
        WeakHashMap<String,Object> param=ApiRequestFactory.getInstance().getProblemNewList();
        String method="/newapi/usercommunity/problemnewlist";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build()
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 支付宝付款
    public Observable<ApiResult> executeAlipay(Long orderId) {
        // orderId is a boxed Long forwarded unchanged, so null handling rests with the factory's
        // executeAlipay; executeWechatPay takes the same kind of id.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().executeAlipay(orderId);
        String method = "/newapi/mcservice/executealipay";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //判断花钱去留言,去聊天与免费聊天
    public Observable<ApiResult> checkB2cChat(int questionId){

        // The factory method is checkB2CChat with upper case letters; questionId is forwarded
        // unchanged.
        WeakHashMap<String,Object> param=ApiRequestFactory.getInstance().checkB2CChat(questionId);
        String method="/newapi/usercommunity/b2cchatrecordchack";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }





    // 获得查看过我列表（面向B端）
    public Observable<ApiResult> getCompanyViewUser(int pageIndex) {
        // pageIndex is forwarded to getCompanyViewUser; no row count is passed, so page size is
        // left to the factory or server.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyViewUser(pageIndex);
        String method = "/newapi/user/getcompanyviewuser";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 获取回答列表
    public Observable<ApiResult> getQuizUsers(int qid) {
        // qid is forwarded to getQuizUsers; getQuizUsersToJob adds a jid and posts to a separate
        // path.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getQuizUsers(qid);

        String method = "/newapi/usercommunity/quizusers";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 微信支付
    public Observable<ApiResult> executeWechatPay(Long orderId, String openId) {
        // orderId, a boxed Long, and openId, a String, go to executeWechatPay in that order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().executeWechatPay(orderId, openId);
        String method = "/newapi/mcservice/executemeichaiwechatpaydzzp";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 绑定推送
    public Observable<ApiResult> bindPush(String deviceId) {
        // deviceId is forwarded to bindPush unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().bindPush(deviceId);
        String method = "/newapi/user/bindpush";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得所有等级
    public Observable<ApiResult> getLevelAll() {
        // Same path as getDataLevel but with no growid; the two maps are built by different
        // factory methods.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getDataLevelAll();

        String method = "/newapi/data/level";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    // 获取回答列表(适合职位)
    public Observable<ApiResult> getQuizUsersToJob(int questionId, int jid) {
        // questionId comes before jid, matching the factory's getQuizUsersToJob.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getQuizUsersToJob(questionId, jid);

        String method = "/newapi/usercommunity/quizuserstojob";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 保存求职者信息
    public Observable<ApiResult> saveUserDetail(String mer, Object landingMobile) {
        // landingMobile is typed Object, so any value type reaches the factory's saveUserDetail
        // unchecked here.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().saveUserDetail(mer, landingMobile);
        String method = "/newapi/user/saveuserdetail";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // B端角标已读
    public Observable<ApiResult> cancelBTabRedPoint(int recordType) {
        // The factory method is cancelBtabRedPoint with lower case t; recordType is forwarded as
        // given.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().cancelBtabRedPoint(recordType);
        String method = "/newapi/sys/cancelbtabredpoint";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取福利大集合
    public Observable<ApiResult> getWelfareAll() {
        // No arguments; getWelfareAll in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getWelfareAll();
        String method = "/newapi/data/getwelfareall";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询抽奖历史列表
    public Observable<ApiResult> getLotteryRecordDetail(int pageIndex, int pageRows) {
        // pageIndex and pageRows are forwarded in that order to getLotteryRecordDetail.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getLotteryRecordDetail(pageIndex, pageRows);

        String method = "/bonus/lotteryactivity/recorddetail";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 自动投递
    public Observable<ApiResult> autoDelivery(String funTypes, String industryIdStr, int districtId, int cityId, String positionNames, int startTimes) {
        // Six arguments go to autoDelivery in declared order; districtId comes before cityId here,
        // unlike getLotteryList where cityId is first.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().autoDelivery(funTypes, industryIdStr,
                districtId, cityId, positionNames, startTimes);

        String method = "/newapi/companycv/odautomaticdelivery";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // C端角标已读
    public Observable<ApiResult> cancelCTabRedPoint() {
        // No arguments; cancelCtabRedPoint in the factory builds the map, and unlike
        // cancelBTabRedPoint no record type is sent.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().cancelCtabRedPoint();
        String method = "/newapi/sys/cancelctabredpoint";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得金币是否签到
    public Observable<ApiResult> getCoinSignSuccess() {
        // The factory method is getDailySignSuccess; no arguments are passed.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getDailySignSuccess();
        String method = "/bonus/coinactivity/getdailysignsuccess";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询招聘者为简历推荐的标签
    public Observable<ApiResult> getRecommends(int cbUserUid) {
        // cbUserUid is forwarded to getRecommends unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getRecommends(cbUserUid);
        String method = "/newapi/resume/recommends";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // oppo注册到推送服务器上来
    public Observable<ApiResult> oppoAddRegistration(String registrationId, int type) {
        // registrationId and type are forwarded in that order to the factory method of the same
        // name.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().oppoAddRegistration(registrationId, type);
        String method = "/newapi/user/oppoaddregistration";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 修改回答
    public Observable<ApiResult> changeAnswer(int answerId, String title, String comId) {
        // answerId, title and comId go to changeAnswer in the same order this method declares
        // them.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().changeAnswer(answerId, title, comId);
        String method = "/newapi/usercommunity/changeanswer";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询默认银行账号
    public Observable<ApiResult> getDefaultBank() {
        // No arguments; getDefaultBank in the factory builds the map, and setDefaultBank takes the
        // id to change it.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getDefaultBank();

        String method = "/newapi/billnmcuser/getdefaultbank";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 获取简历信息(B端)
    public Observable<ApiResult> getResumeById(int id) {
        // The int id is forwarded to getResumeById unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getResumeById(id);
        String method = "/newapi/resume/getresumebyid";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 通过自有职位主键获取我的职位
    public Observable<ApiResult> getMyJobById(int jid) {
        // The factory method is getMyJobByJobId; jid is forwarded as given.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getMyJobByJobId(jid);
        String method = "/newapi/job/getmyjobbyjobid";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 修改手机号
    public Observable<ApiResult> changeMobile(String newMobile, String newMobileVerificationCode) {
        // newMobile and the verification code go to changeMobile in that order; the code comes
        // from getChangeMobileCode for the same number.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().changeMobile(newMobile, newMobileVerificationCode);
        String method = "/newapi/user/changemobile";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得投递记录(面向B端)
    public Observable<ApiResult> getDeliverRecords(int pageIndex) {
        // pageIndex is forwarded to getDeliverRecords with no row count.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getDeliverRecords(pageIndex);

        String method = "/newapi/companycv/getdeliverrecords";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获得对该职位感兴趣的求职者列表（B端版）
    public Observable<ApiResult> getCompanyResumeList(int jid) {
        // jid is forwarded to getCompanyResumeList; the whole chain sits on one line but is
        // otherwise the same as the others.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getCompanyResumeList(jid);
        String method = "/newapi/company/resumelist";
        return HttpClient.builder().url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 刷新单个自有职位
    public Observable<ApiResult> refreshJob(int jid) {
        // The factory method is refreshJobNew; jid is forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().refreshJobNew(jid);

        String method = "/newapi/job/newrefresh";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 切换求职者招聘者身份
    public Observable<ApiResult> changeType(int changeType) {
        // changeType is forwarded to the factory method of the same name without checks.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().changeType(changeType);
        String method = "/newapi/sys/changetype";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获取所有问题优质回答者
    public Observable<ApiResult> getExcellentUserList(int currentPage){

        // currentPage is forwarded to getExcellentUserList unchanged.
        WeakHashMap<String, Object> param=ApiRequestFactory.getInstance().getExcellentUserList(currentPage);
        String method="/newapi/usercommunity/excellentuserlist";
        return HttpClient.builder()
                .url(method)
                .params(param)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询红包接受的历史记录
    public Observable<ApiResult> getBonusRecords(int type) {
        // type is forwarded to getBonusRecords unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getBonusRecords(type);
        String method = "/bonus/user/getbonusrecords";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 保存用户信息
    public Observable<ApiResult> saveUserInfo(HashMap<String,Object> paramsMap) {
        // The caller's HashMap goes to the factory's saveUserInfo, and the returned map is what
        // gets sent.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().saveUserInfo(paramsMap);

        String method = "/newapi/userinfo/save";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 开启或关闭职位员工数量查看招呼等功能
    public Observable<ApiResult> changeStaffOpen(int open) {
        // open is forwarded as an int to changeStaffOpen; the method does not restrict it to
        // particular values.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().changeStaffOpen(open);
        String method = "/newapi/company/changestaffopen";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得生成码
    public Observable<ApiResult> generateCode()
    {
        // /newapi/data/gencode is also used by generateCodeById, generateCodeOnce and
        // generateCodeAgain; only the factory method, here getGencodeExpr, decides which codes are
        // requested.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getGencodeExpr();
        String method="/newapi/data/gencode";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获得爆款工资卡记录
    public Observable<ApiResult> getSalaryCardRecords(int cityId) {
        // The factory method is getSalaryCardRecordList; cityId is forwarded as given.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getSalaryCardRecordList(cityId);
        String method = "/bonus/salarycardactivityrecord/list";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    // 保存填写第一步
    public Observable<ApiResult> saveUserFirstStep(HashMap<String,Object> paramsMap) {
        // Hands the caller's HashMap to saveUserFirstStep; saveUserSecondStep follows the same
        // pattern on its own path.
        WeakHashMap<String,Object> params = ApiRequestFactory.getInstance().saveUserFirstStep(paramsMap);
        String method = "/newapi/user/saveuserfirststep";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 改变动态为已读
    public Observable<ApiResult> changeUserDynamicToView(int id) {
        // The factory method is changeDynamicToView; id is forwarded unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().changeDynamicToView(id);

        String method = "/newapi/user/changeuserdynamictoview";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 获得好友列表
    public Observable<ApiResult> getFriendsNewList(int type, int pageIndex) {
        // type and pageIndex go to getFriendsNewList in that order.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getFriendsNewList(type, pageIndex);

        String method = "/bonus/friends/newlist";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 领取爆款工资卡
    public Observable<ApiResult> receiveSalaryCard(int cityId) {
        // cityId is forwarded to receiveSalaryCard, matching the list query in
        // getSalaryCardRecords.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().receiveSalaryCard(cityId);

        String method = "/bonus/salarycardactivityrecord/receive";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 保存填写第二步
    public Observable<ApiResult> saveUserSecondStep(HashMap<String,Object> paramsMap) {
        // Hands the caller's HashMap to saveUserSecondStep; it posts to its own path, separate
        // from the first step.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().saveUserSecondStep(paramsMap);

        String method = "/newapi/user/saveusersecondstep";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 检查更新
    public Observable<ApiResult> checkUpdate() {
        // No arguments; checkUpdate in the factory builds the map.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().checkUpdate();

        String method = "/newapi/open/checkupdate";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获得职责
    public Observable<ApiResult> getFuncResponsibility(int typeInCome){
        // typeInCome is forwarded to getFuncResponsibility unchanged.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getFuncResponsibility(typeInCome);
        String method="/newapi/data/getfuncresponsibility";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得工资数据
    public Observable<ApiResult> getSalary(int type) {
        // type is forwarded to getSalary unchanged.
        WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getSalary(type);
        String method = "/newapi/data/getsalary";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 获得求职者简历信息(公司信息)
    public Observable<ApiResult> getComsFromMongo(int startRow,int pageRows,String key) {
      // startRow, pageRows and key go to getComsFromMongo in that order; the path shares its job
      // segment with the job search methods.
      WeakHashMap<String, Object> params = ApiRequestFactory.getInstance().getComsFromMongo(startRow, pageRows, key);
      String method = "/newapi/job/getcomsfrommongo";
      return HttpClient.builder()
              .url(method)
              .params(params)
              .build().request()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
    }



    // 检查用户是否可回答用户问题(发布问题)
    public Observable<ApiResult> checkUserStatus(int questionTag){
        // questionTag is forwarded to checkUserStatus unchanged.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().checkUserStatus(questionTag);
        String method="/newapi/usercommunity/checkuserstatus";
        return HttpClient.builder()
                .url(method)
                .params(params)
                .build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




    //获得生成码
    public Observable<ApiResult> generateCodeById(int id){
        // Shares the gencode path with generateCode and two others; the map comes from
        // getDegreeCodes(id), so the id only reaches the request through it.
        WeakHashMap<String,Object>params=ApiRequestFactory.getInstance().getDegreeCodes(id);
        String method="/newapi/data/gencode";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得筛选条件综合项
    public Observable<ApiResult> getScreeningData(){
        // No arguments; the factory's getScreeningData builds the map.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getScreeningData();
        String method="/bonus/data/screeningdata";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 职位列表搜索（带关键词）
    public Observable<ApiResult> getJobsFromMongoExt(int startRow,int pageRows,
                                                       String areaIds,
                                                       String districtIds,
                                                       String salaryRanges,
                                                       String workYears,
                                                       String jobTypes,
                                                       String goodJobTagIdStr,
                                                       String enterpriseInfoIndustrys,
                                                       String keyWords)
    {
        // Posts to the same path as getJobsFromMongo but builds its map with
        // getJobsFromMongoByKeyword, which also takes keyWords as its last argument.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getJobsFromMongoByKeyword(startRow,pageRows,areaIds,
                districtIds,salaryRanges,workYears,jobTypes,goodJobTagIdStr,enterpriseInfoIndustrys,keyWords);
        String method="/newapi/job/getjobsfrommongo";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    //获得回答框架（回答和点赞）
    public Observable<ApiResult> getUserAnswerFrame(int startRow,int pageRows){
        // startRow and pageRows go to getUserAnswerFrame in that order.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getUserAnswerFrame(startRow,pageRows);
        String method="/newapi/usercommunity/useranswerframe";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    //获得全部生成码
    public Observable<ApiResult> generateCodeAll(){
        // Unlike the other code calls, this one posts to the bonus prefix path gencodeall, with a
        // map from getGencodeAll.
        WeakHashMap<String,Object>params=ApiRequestFactory.getInstance().getGencodeAll();
        String method="/bonus/data/gencodeall";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //app分享
    public Observable<ApiResult> shareApp(int shareType){
        // shareType is forwarded to shareApp unchanged.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().shareApp(shareType);
        String method="/newapi/complaint/shareapp";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //查看动态（B端）
    public Observable<ApiResult> seeUserDynamicToB(long userDynamicId){
        // userDynamicId is a long forwarded to seeUserDynamicToB; seeUserDynamic takes the same
        // kind of id.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().seeUserDynamicToB(userDynamicId);
        String method="/newapi/user/seeuserdynamictob";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //收藏职位
    public Observable<ApiResult> collectionJob(int jid,int type){
        // jid and type are forwarded to collectionJob in that order.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().collectionJob( jid,type);
        String method="/newapi/user/collectionjob";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获得生成码
    public Observable<ApiResult> generateCodeOnce(){
        // Same gencode path again; here the map comes from getHotwordCodes.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getHotwordCodes();
        String method="/newapi/data/gencode";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //分享职位成功
    public Observable<ApiResult> shareJobNew(int jid, int shareType, String channelType){
        // The factory method is shareJob; jid, shareType and channelType go in that order.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().shareJob(jid,shareType,channelType);
        String method="/newapi/complaint/sharejobnew";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //查看动态
    public Observable<ApiResult> seeUserDynamic(long userDynamicId){
        // userDynamicId is forwarded to seeUserDynamic unchanged.
        WeakHashMap<String,Object> params= ApiRequestFactory.getInstance().seeUserDynamic(userDynamicId);
        String method="/newapi/user/seeuserdynamic";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //收藏问题（收藏或取消收藏）
    public Observable<ApiResult> collectProblem(int type,int qId){
        // type comes before qId, matching collectProblem in the factory.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().collectProblem(type,qId);
        String method="/newapi/usercommunity/collectproblem";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获得生成码
    public Observable<ApiResult> generateCodeAgain(){
        // Same gencode path once more; getCompanySizeCode supplies the map.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getCompanySizeCode();
        String method="/newapi/data/gencode";
        return HttpClient.builder()
                .url(method).params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 获得分享图片
    public Observable<ApiResult> getPic2(int encode,String title,int scene,String page,int typeTrack){
        // The factory method is getSharePic; encode, title, scene, page and typeTrack go in that
        // order.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getSharePic(encode,title,scene,page,typeTrack);
        String method="/bonus/share/getpic2";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获得弹窗信息
    public Observable<ApiResult> getPopup(){
        // No arguments; getPopup in the factory builds the map, and getPopupToB is its
        // counterpart.
        WeakHashMap<String,Object> params=ApiRequestFactory.getInstance().getPopup();
        String method="/newapi/user/popup";
        return HttpClient.builder()
                .url(method)
                .params(params).build().request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
