/*
 * Builds the request parameter maps for backend calls, one public method per call. Every method
 * funnels into params(), which creates a new WeakHashMap, puts the current AppConfig2.token under
 * "token" and then adds the given key/value pairs in order, so a later duplicate key replaces an
 * earlier one. Methods that take a HashMap start from params() and copy that map over it. The
 * class keeps no state of its own: callers reach it through getInstance(), and each call returns a
 * fresh map that the caller may change freely.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Builds the parameter map of each ApiService call: its arguments under literal keys, plus the
 * common parameters (the current token).
 */
public class ApiRequestFactory {

    /**
     * Created eagerly when the class is initialized. Static initialization runs once, so this is
     * the only instance.
     */
    private static final ApiRequestFactory instance = new ApiRequestFactory();

    /**
     * Private so the shared instance above cannot be duplicated.
     */
    private ApiRequestFactory() {
    }

    /**
     * Returns the eager instance and needs no lazy creation or locking.
     */
    public static ApiRequestFactory getInstance() {
        return instance;
    }

    // 公共参数，keyValues 依次为键（字符串常量）和值
    private WeakHashMap<String, Object> params(Object... keyValues) {
        // A new map per call, so no two requests share entries. An empty keyValues leaves the map
        // holding only the token.
        WeakHashMap<String, Object> p = new WeakHashMap<>();
        // The token is read at each call, so a map built before the token changes keeps the old
        // value. WeakHashMap accepts a null value, so a null token is stored as null rather than
        // rejected.
        p.put("token", AppConfig2.token);
        // Pairs are read two at a time, so keyValues must have even length: an odd count makes
        // keyValues[i + 1] throw ArrayIndexOutOfBoundsException on the last key. For ("type", 1,
        // "page", 2), i takes 0 and then 2, adding type=1 and page=2.
        for (int i = 0; i < keyValues.length; i += 2) {
            // Each key must be a String or the cast throws ClassCastException. Keys here are
            // compile-time literals, which the JVM interns, so they stay strongly reachable and
            // the weak map keeps their entries. Primitive arguments arrive boxed: an int as
            // Integer, a long as Long. A "token" key passed here would replace the common token.
            p.put((String) keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    /**
     * A call with no arguments returns just the single token entry, like every other no-argument
     * builder here.
     */
    public WeakHashMap<String, Object> getDailySign() {
        return params();
    }

    public WeakHashMap<String, Object> getCompanyImgs() {
        return params();
    }

    /**
     * The camelCase argument goes under an all-lowercase key: questionid=7 gives {token,
     * questionid=7}.
     */
    public WeakHashMap<String, Object> getQualityAnswers(int questionid) {
        return params("questionid", questionid);
    }

    /**
     * Yields exactly the same keys and values as getQualityAnswers for the same id.
     */
    public WeakHashMap<String, Object> questionFrontJudge(int questionId) {
        return params("questionid", questionId);
    }

    /**
     * companyId is an int here, while getJobDetailToC takes the company id as a String under the
     * same "companyid" key.
     */
    public WeakHashMap<String, Object> getCompanyInfoToC(int companyId) {
        return params("companyid", companyId);
    }

    public WeakHashMap<String, Object> getHeadhunterProfit() {
        return params();
    }

    /**
     * A null act is stored as a null value under "act" rather than left out.
     */
    public WeakHashMap<String, Object> getRecomDetail(String act) {
        return params("act", act);
    }

    public WeakHashMap<String, Object> setDefaultBank(int id) {
        return params("id", id);
    }

    /**
     * Paged by "page", unlike getAccountTrans, which sends "pageindex" and "pagerows".
     */
    public WeakHashMap<String, Object> getCompanyAccountTrans(int type, int page) {
        return params("type", type, "page", page);
    }

    public WeakHashMap<String, Object> getCityDataNew() {
        return params();
    }

    /**
     * uid is a String here but an int in getUserInfoByUid; the map keeps whichever boxed type is
     * passed.
     */
    public WeakHashMap<String, Object> getEnrollPage(String uid) {
        return params("uid", uid);
    }

    /**
     * activityId 3 and typeInCome 1 give {token, activityid=3, typeincome=1}.
     */
    public WeakHashMap<String, Object> getShareLottery(int activityId, int typeInCome) {
        return params("activityid", activityId, "typeincome", typeInCome);
    }

    /**
     * Sends one job id, whereas deliverBatch sends many user ids packed into a single "uids"
     * String.
     */
    public WeakHashMap<String, Object> deliverResume(int jid) {
        return params("jid", jid);
    }

    public WeakHashMap<String, Object> getHuntingStatus() {
        return params();
    }

    public WeakHashMap<String, Object> buildRequest(String method) {
        return params();
    }

    /**
     * actionTime is a long, so it is stored as a Long. The six varargs become three entries after
     * the token.
     */
    public WeakHashMap<String, Object> getShareXcx(int activityId, long actionTime, int type) {
        return params("activityid", activityId, "actiontime", actionTime, "type", type);
    }

    /**
     * Ten arguments become twenty varargs and ten entries besides the token. remark, entryDate and
     * cbNo stay Strings; the other seven are boxed Integers.
     */
    public WeakHashMap<String, Object> addComplaint(int jid, int isJob, int subType, int edId, String remark, String entryDate, int payType, String cbNo, int mustCollAmount, int totalMonth) {
        return params("jid", jid, "isjob", isJob, "subtype", subType, "edid", edId, "remark", remark, "entrydate", entryDate, "paytype", payType, "cbno", cbNo, "mustcollamount", mustCollAmount, "totalmonth", totalMonth);
    }

    public WeakHashMap<String, Object> getUserInfoByUid(int uid) {
        return params("uid", uid);
    }

    /**
     * Uses the same "ysaccountid" key as getYsTransRecordTotal and getCoinTransRecord, so equal
     * ids give equal maps.
     */
    public WeakHashMap<String, Object> getYsTransRecord(int ysAccountId) {
        return params("ysaccountid", ysAccountId);
    }

    public WeakHashMap<String, Object> getShareActivity(int shareType) {
        return params("sharetype", shareType);
    }

    public WeakHashMap<String, Object> dailySignNew() {
        return params();
    }

    /**
     * staticTime is boxed as Long. The String filters go in unchanged, so null ones are stored as
     * null values.
     */
    public WeakHashMap<String, Object> getYsInterviewEventList(int cityId, String districtChId, String salaryGrades, String tagsArr, String cvStage, long staticTime) {
        return params("cityid", cityId, "districtchid", districtChId, "salarygrades", salaryGrades, "tagsarr", tagsArr, "cvstage", cvStage, "statictime", staticTime);
    }

    public WeakHashMap<String, Object> getYsTransRecordTotal(int ysAccountId) {
        return params("ysaccountid", ysAccountId);
    }

    public WeakHashMap<String, Object> getSignStatus(int cbUid, int jid) {
        return params("cbuid", cbUid, "jid", jid);
    }

    /**
     * The image id is a String here, unlike the int ids most other builders take under "id".
     */
    public WeakHashMap<String, Object> deleteCompanyImg(String id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> getUserCommunityInfoB(int uid) {
        return params("uid", uid);
    }

    public WeakHashMap<String, Object> getUserAnswers(int questionId) {
        return params("questionid", questionId);
    }

    public WeakHashMap<String, Object> signDailyRecommendation(int jid) {
        return params("jid", jid);
    }

    /**
     * photoId is a long, stored as a Long under "photoid".
     */
    public WeakHashMap<String, Object> deletePhoto(long photoId) {
        return params("photoid", photoId);
    }

    public WeakHashMap<String, Object> getYsAccountDetail() {
        return params();
    }

    public WeakHashMap<String, Object> cancelRecom(String ysCode, String ysSecrect) {
        return params("yscode", ysCode, "yssecrect", ysSecrect);
    }

    /**
     * All user ids travel as one String, in whatever joined form the caller builds.
     */
    public WeakHashMap<String, Object> deliverBatch(String uids) {
        return params("uids", uids);
    }

    public WeakHashMap<String, Object> getInterviewListToC(int type) {
        return params("type", type);
    }

    public WeakHashMap<String, Object> getUserDid() {
        return params();
    }

    /**
     * Every argument is a String, including jid and activityId. isEnroll builds the identical map.
     */
    public WeakHashMap<String, Object> enrollBonus(String jid, String activityId, String typePositionTcYF) {
        return params("jid", jid, "activityid", activityId, "typepositiontcyf", typePositionTcYF);
    }

    public WeakHashMap<String, Object> isEnroll(String jid, String activityId, String typePositionTcYF) {
        return params("jid", jid, "activityid", activityId, "typepositiontcyf", typePositionTcYF);
    }

    public WeakHashMap<String, Object> downloadCv(int id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> getUserRels(int type) {
        return params("type", type);
    }

    public WeakHashMap<String, Object> getUserDynamicsToB(int status) {
        return params("status", status);
    }

    public WeakHashMap<String, Object> initJob() {
        return params();
    }

    public WeakHashMap<String, Object> downloadPreCv() {
        return params();
    }

    /**
     * The field name is not used as a map key: it goes in as the value of "key", and the new value
     * under "value". updateCompany("name", "X") gives {token, key=name, value=X}. value is an
     * Object and is stored as given.
     */
    public WeakHashMap<String, Object> updateCompany(String key, Object value) {
        return params("key", key, "value", value);
    }

    public WeakHashMap<String, Object> getJobDetail(int id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> getUserDynamicsByOne() {
        return params();
    }

    /**
     * jobId is a String under "jobid", while getChatToken uses the same key with an int.
     */
    public WeakHashMap<String, Object> getJobExperienceById(String jobId) {
        return params("jobid", jobId);
    }

    public WeakHashMap<String, Object> getUserDynamicsToBByOne() {
        return params();
    }

    /**
     * Copies paramsMap after the token is set, so a "token" key in paramsMap replaces the common
     * one. putAll reads the caller's map without changing it, and a null paramsMap throws
     * NullPointerException.
     */
    public WeakHashMap<String, Object> editJobDetail(HashMap<String,Object> paramsMap) {
        WeakHashMap<String, Object> p = params();
        p.putAll(paramsMap);
        return p;
    }

    public WeakHashMap<String, Object> getJobExperienceByUidToC() {
        return params();
    }

    public WeakHashMap<String, Object> buildBaseParams(String method) {
        return params();
    }

    /**
     * detailTop=1 and jid=9 give {token, detailtop=1, jid=9}.
     */
    public WeakHashMap<String, Object> updateJobTop(int detailTop, int jid) {
        return params("detailtop", detailTop, "jid", jid);
    }

    public WeakHashMap<String, Object> getSyncParams(String hey) {
        return params("hey", hey);
    }

    /**
     * Paging by startRow and pageRows plus seven String filters. areaId and districtId go under
     * singular keys, whereas getJobsFromMongoByKeyword uses "areaids" and "districtids"; jobKinds
     * goes under "jobkinds" there and "jobtypes" here.
     */
    public WeakHashMap<String, Object> getJobsFromMongoByArea(int startRow, int pageRows, String areaId, String districtId, String salaryRanges, String workYears, String jobKinds, String goodJobTagIdStr, String enterpriseInfoIndustrys) {
        return params("startrow", startRow, "pagerows", pageRows, "areaid", areaId, "districtid", districtId, "salaryranges", salaryRanges, "workyears", workYears, "jobkinds", jobKinds, "goodjobtagidstr", goodJobTagIdStr, "enterpriseinfoindustrys", enterpriseInfoIndustrys);
    }

    public WeakHashMap<String, Object> getResumeUserDetail() {
        return params();
    }

    /**
     * Same fields as addJobExperience plus "id" and "status", all as Strings. The order of the
     * puts differs, but a hash map keeps no order anyway.
     */
    public WeakHashMap<String, Object> updateJobExperience(String companyShortName, String jobName, String salaryTops, String salarybottoms, String totalTags, String id, String status) {
        return params("companyshortname", companyShortName, "jobname", jobName, "salarytops", salaryTops, "salarybottoms", salarybottoms, "totaltags", totalTags, "id", id, "status", status);
    }

    /**
     * Paged by "currentpage", the same key getExcellentUserList uses.
     */
    public WeakHashMap<String, Object> getAllCompanyProblem(int currentPage) {
        return params("currentpage", currentPage);
    }

    public WeakHashMap<String, Object> refreshJobDetailList() {
        return params();
    }

    public WeakHashMap<String, Object> getResumeUserDetailToB(int uid) {
        return params("uid", uid);
    }

    public WeakHashMap<String, Object> updateRemindStatus() {
        return params();
    }

    public WeakHashMap<String, Object> getJobsCollection(int typePosition) {
        return params("typeposition", typePosition);
    }

    public WeakHashMap<String, Object> getUserDynamicsNew(int type) {
        return params("type", type);
    }

    public WeakHashMap<String, Object> uploadFile() {
        return params();
    }

    public WeakHashMap<String, Object> getAllIdentity() {
        return params();
    }

    /**
     * Declared as Map, so callers see only the Map interface, though the object is still the
     * WeakHashMap from params().
     */
    public Map<String, Object> getLoginCode(String mobile) {
        return params("mobile", mobile);
    }

    public WeakHashMap<String, Object> uploadUserFileCategory() {
        return params();
    }

    public WeakHashMap<String, Object> getCompanyAccountInfo() {
        return params();
    }

    /**
     * districtId is an int here but a String in getJobsFromMongoByArea and addProblem under the
     * same "districtid" key.
     */
    public WeakHashMap<String, Object> getLotteryActivityList(int cityId, int districtId) {
        return params("cityid", cityId, "districtid", districtId);
    }

    public WeakHashMap<String, Object> getVerifyInfo() {
        return params();
    }

    public WeakHashMap<String, Object> getMyInfo() {
        return params();
    }

    /**
     * type=0, pageIndex=1 and pageRows=20 give {token, type=0, pageindex=1, pagerows=20}.
     */
    public WeakHashMap<String, Object> getAccountTrans(int type, int pageIndex, int pageRows) {
        return params("type", type, "pageindex", pageIndex, "pagerows", pageRows);
    }

    public WeakHashMap<String, Object> getLotteryActivityById(int id, int userType) {
        return params("id", id, "usertype", userType);
    }

    public WeakHashMap<String, Object> getMyJobUserDetailToB(int uid) {
        return params("uid", uid);
    }

    public WeakHashMap<String, Object> getUserToLoginIm(int ctype, int uidTo, int webViewNew) {
        return params("ctype", ctype, "uidto", uidTo, "webviewnew", webViewNew);
    }

    public WeakHashMap<String, Object> getBuySetmealRecords(int type) {
        return params("type", type);
    }

    public WeakHashMap<String, Object> participateLottery(int shopId) {
        return params("shopid", shopId);
    }

    /**
     * bankAccountId is a String and cash an int boxed to Integer. The amount is sent as the caller
     * gives it.
     */
    public WeakHashMap<String, Object> getCash(String bankAccountId, int cash) {
        return params("bankaccountid", bankAccountId, "cash", cash);
    }

    public WeakHashMap<String, Object> signViewMyJob(int id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> getBtabRedPoint() {
        return params();
    }

    public WeakHashMap<String, Object> getMcServiceList(int crusetype) {
        return params("crusetype", crusetype);
    }

    /**
     * companyId is a String here; see getCompanyInfoToC for the int form of the same key.
     */
    public WeakHashMap<String, Object> getJobDetailToC(int type, String companyId) {
        return params("type", type, "companyid", companyId);
    }

    public WeakHashMap<String, Object> getBankList() {
        return params();
    }

    public WeakHashMap<String, Object> getMcServiceListAll() {
        return params();
    }

    public WeakHashMap<String, Object> getLotteryPic(int lera) {
        return params("lera", lera);
    }

    public WeakHashMap<String, Object> getActivityImgs(int type) {
        return params("type", type);
    }

    public WeakHashMap<String, Object> getMonthBroadcast(int type, int pageIndex) {
        return params("type", type, "pageindex", pageIndex);
    }

    public WeakHashMap<String, Object> getMyOnlineJob() {
        return params();
    }

    public WeakHashMap<String, Object> getCtabRedPoint() {
        return params();
    }

    public WeakHashMap<String, Object> getMyInterview(int type) {
        return params("type", type);
    }

    public WeakHashMap<String, Object> getOfficialProblemList(int uidTo) {
        return params("uidto", uidTo);
    }

    /**
     * The new number goes under "newmobile". changeMobile sends it again together with the
     * received code.
     */
    public WeakHashMap<String, Object> getChangeMobileCode(String newMobile) {
        return params("newmobile", newMobile);
    }

    /**
     * Builds the same two keys as getViewMyJobResumeList, so identical arguments give identical
     * maps.
     */
    public WeakHashMap<String, Object> getMyJobsByStatus(int typePosition, int type) {
        return params("typeposition", typePosition, "type", type);
    }

    public WeakHashMap<String, Object> getUserResumeId(int uid) {
        return params("uid", uid);
    }

    public WeakHashMap<String, Object> getChatToken(int jobId) {
        return params("jobid", jobId);
    }

    public WeakHashMap<String, Object> getMyJobsNum() {
        return params();
    }

    public WeakHashMap<String, Object> saveUserFileInfo() {
        return params();
    }

    /**
     * comId is a String and the other ids are ints. changeAnswer reuses "title" and "comid" but
     * names the answer by "answerid".
     */
    public WeakHashMap<String, Object> addAnswer(int questionId, int uidto, String title, String comId, int typeInCome) {
        return params("questionid", questionId, "uidto", uidto, "title", title, "comid", comId, "typeincome", typeInCome);
    }

    public WeakHashMap<String, Object> getAreas() {
        return params();
    }

    public WeakHashMap<String, Object> getMyProblemList(int type) {
        return params("type", type);
    }

    /**
     * interviewTime is passed as a String, so its format is whatever the caller builds.
     */
    public WeakHashMap<String, Object> addInterview(int uid, int jobId, String interviewTime, String interviewAddr, String categoryStr, String description) {
        return params("uid", uid, "jobid", jobId, "interviewtime", interviewTime, "interviewaddr", interviewAddr, "categorystr", categoryStr, "description", description);
    }

    /**
     * A null argument is stored as a null value, not dropped, so all three keys are always
     * present.
     */
    public WeakHashMap<String, Object> addBank(String bank, String bankAccount, String bankAccountName) {
        return params("bank", bank, "bankaccount", bankAccount, "bankaccountname", bankAccountName);
    }

    public WeakHashMap<String, Object> getBasicDataVersion() {
        return params();
    }

    public WeakHashMap<String, Object> getYsAccountInfo() {
        return params();
    }

    public WeakHashMap<String, Object> initInterview() {
        return params();
    }

    /**
     * The image is added by URL under "imgurl"; deleteCompanyImg removes one by a String "id".
     */
    public WeakHashMap<String, Object> addCompanyImg(String imgUrl) {
        return params("imgurl", imgUrl);
    }

    public WeakHashMap<String, Object> getCoinTransRecord(int ysAccountId) {
        return params("ysaccountid", ysAccountId);
    }

    public WeakHashMap<String, Object> getViewMyJobResumeList(int typePosition, int type) {
        return params("typeposition", typePosition, "type", type);
    }

    public WeakHashMap<String, Object> inviteUser(String mobile) {
        return params("mobile", mobile);
    }

    /**
     * Same merge as editJobDetail: params() first, then every entry of paramsMap, which wins on a
     * clash.
     */
    public WeakHashMap<String, Object> addCompany(HashMap<String,Object> paramsMap) {
        WeakHashMap<String, Object> p = params();
        p.putAll(paramsMap);
        return p;
    }

    public WeakHashMap<String, Object> getCoinActivityList() {
        return params();
    }

    /**
     * The long Id is stored as a Long under the lower-case key "id".
     */
    public WeakHashMap<String, Object> getYsInterviewDetail(long Id) {
        return params("id", Id);
    }

    public WeakHashMap<String, Object> changeJobStatus(int jid, int status) {
        return params("jid", jid, "status", status);
    }

    public WeakHashMap<String, Object> addInvitation(int uidCb, int jid) {
        return params("uidcb", uidCb, "jid", jid);
    }

    public WeakHashMap<String, Object> getCollectionList(int type) {
        return params("type", type);
    }

    public WeakHashMap<String, Object> getNmcDynamic() {
        return params();
    }

    public WeakHashMap<String, Object> getJobWords(String jobName) {
        return params("jobname", jobName);
    }

    /**
     * All job fields come from paramsMap; this method adds only the token.
     */
    public WeakHashMap<String, Object> addJob(HashMap<String,Object> paramsMap) {
        WeakHashMap<String, Object> p = params();
        p.putAll(paramsMap);
        return p;
    }

    public WeakHashMap<String, Object> companyCollection(int companyId, int typePosition) {
        return params("companyid", companyId, "typeposition", typePosition);
    }

    public WeakHashMap<String, Object> getNmcHeadhunterPageInit() {
        return params();
    }

    public WeakHashMap<String, Object> getStatisticsCount(int jid) {
        return params("jid", jid);
    }

    /**
     * salaryTops and salarybottoms are Strings, not numbers, so any numeric format is left to the
     * caller.
     */
    public WeakHashMap<String, Object> addJobExperience(String jobName, String companyShortName, String salaryTops, String salarybottoms, String totalTags) {
        return params("jobname", jobName, "companyshortname", companyShortName, "salarytops", salaryTops, "salarybottoms", salarybottoms, "totaltags", totalTags);
    }

    /**
     * All five arguments are ints, so all five values are Integers. pageIndex=1 and pageRows=10
     * become pageindex=1 and pagerows=10.
     */
    public WeakHashMap<String, Object> getCvList(int pageIndex, int pageRows, int typeDownLoadCV, int funType, int typePosition) {
        return params("pageindex", pageIndex, "pagerows", pageRows, "typedownloadcv", typeDownLoadCV, "funtype", funType, "typeposition", typePosition);
    }

    public WeakHashMap<String, Object> getNmcMyInfo() {
        return params();
    }

    /**
     * Like every builder here it includes "token", with whatever value AppConfig2 holds at the
     * time of the call.
     */
    public WeakHashMap<String, Object> loginOpen(String mobile, String loginVerificationCode) {
        return params("mobile", mobile, "loginverificationcode", loginVerificationCode);
    }

    /**
     * cityId, qtype and catType are ints, while districtId and tagIdStr are Strings.
     */
    public WeakHashMap<String, Object> addProblem(int qtype, String remark, int cityId, String districtId, String tagIdStr, int catType) {
        return params("qtype", qtype, "remark", remark, "cityid", cityId, "districtid", districtId, "tagidstr", tagIdStr, "cattype", catType);
    }

    public WeakHashMap<String, Object> getCompanyInfo() {
        return params();
    }

    public WeakHashMap<String, Object> getPopupToB() {
        return params();
    }

    public WeakHashMap<String, Object> logout() {
        return params();
    }

    public WeakHashMap<String, Object> addQuestionRecord(String questionSubId, int type) {
        return params("questionsubid", questionSubId, "type", type);
    }

    public WeakHashMap<String, Object> getCompanyAccountBasicInfo() {
        return params();
    }

    public WeakHashMap<String, Object> getDataLevel(int growid) {
        return params("growid", growid);
    }

    public WeakHashMap<String, Object> callbackLottery(int id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> addChatRecordC2C(int uidTo) {
        return params("uidto", uidTo);
    }

    /**
     * Three ints give three Integer entries after the token.
     */
    public WeakHashMap<String, Object> getResumeNew(int dkTypes, int sourceType, int typePosition) {
        return params("dktypes", dkTypes, "sourcetype", sourceType, "typeposition", typePosition);
    }

    public WeakHashMap<String, Object> getProblemDetail(int questionId) {
        return params("questionid", questionId);
    }

    /**
     * The whole order goes as one JSON String under "jsonstr", the same key applyVerify uses.
     */
    public WeakHashMap<String, Object> buySetmeal(String jsonStr) {
        return params("jsonstr", jsonStr);
    }

    public WeakHashMap<String, Object> addThumbsUp(int answerItemId, int type) {
        return params("answeritemid", answerItemId, "type", type);
    }

    public WeakHashMap<String, Object> getCompanyCvRemind() {
        return params();
    }

    public WeakHashMap<String, Object> getProblemList(int questionTag) {
        return params("questiontag", questionTag);
    }

    /**
     * orderNo is a boxed Long, so null is accepted and stored as a null value. executeAlipay and
     * executeWechatPay take the order id as a Long the same way.
     */
    public WeakHashMap<String, Object> changeOrderStatus(Long orderNo, int oldStatus) {
        return params("orderno", orderNo, "oldstatus", oldStatus);
    }

    public WeakHashMap<String, Object> applyVerify(String jsonStr) {
        return params("jsonstr", jsonStr);
    }

    public WeakHashMap<String, Object> getCompanyRemind() {
        return params();
    }

    public WeakHashMap<String, Object> getProblemNewList() {
        return params();
    }

    public WeakHashMap<String, Object> executeAlipay(Long orderId) {
        return params("orderid", orderId);
    }

    public WeakHashMap<String, Object> checkB2CChat(int questionId) {
        return params("questionid", questionId);
    }

    public WeakHashMap<String, Object> getCompanyViewUser(int pageIndex) {
        return params("pageindex", pageIndex);
    }

    public WeakHashMap<String, Object> getQuizUsers(int qid) {
        return params("qid", qid);
    }

    /**
     * openId goes under "openid" next to "orderid". A null openId is stored, not left out.
     */
    public WeakHashMap<String, Object> executeWechatPay(Long orderId, String openId) {
        return params("orderid", orderId, "openid", openId);
    }

    public WeakHashMap<String, Object> bindPush(String deviceId) {
        return params("deviceid", deviceId);
    }

    public WeakHashMap<String, Object> getDataLevelAll() {
        return params();
    }

    public WeakHashMap<String, Object> getQuizUsersToJob(int questionId, int jid) {
        return params("questionid", questionId, "jid", jid);
    }

    /**
     * landingMobile is an Object and is stored as given, without conversion to String.
     */
    public WeakHashMap<String, Object> saveUserDetail(String mer, Object landingMobile) {
        return params("mer", mer, "landingmobile", landingMobile);
    }

    public WeakHashMap<String, Object> cancelBtabRedPoint(int recordType) {
        return params("recordtype", recordType);
    }

    public WeakHashMap<String, Object> getWelfareAll() {
        return params();
    }

    public WeakHashMap<String, Object> getLotteryRecordDetail(int pageIndex, int pageRows) {
        return params("pageindex", pageIndex, "pagerows", pageRows);
    }

    /**
     * funTypes, industryIdStr and positionNames are Strings; cityId, districtId and startTimes are
     * ints.
     */
    public WeakHashMap<String, Object> autoDelivery(String funTypes, String industryIdStr, int districtId, int cityId, String positionNames, int startTimes) {
        return params("funtypes", funTypes, "industryidstr", industryIdStr, "districtid", districtId, "cityid", cityId, "positionnames", positionNames, "starttimes", startTimes);
    }

    public WeakHashMap<String, Object> cancelCtabRedPoint() {
        return params();
    }

    public WeakHashMap<String, Object> getDailySignSuccess() {
        return params();
    }

    public WeakHashMap<String, Object> getRecommends(int cbUserUid) {
        return params("cbuseruid", cbUserUid);
    }

    public WeakHashMap<String, Object> oppoAddRegistration(String registrationId, int type) {
        return params("registrationid", registrationId, "type", type);
    }

    public WeakHashMap<String, Object> changeAnswer(int answerId, String title, String comId) {
        return params("answerid", answerId, "title", title, "comid", comId);
    }

    public WeakHashMap<String, Object> getDefaultBank() {
        return params();
    }

    public WeakHashMap<String, Object> getResumeById(int id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> getMyJobByJobId(int jid) {
        return params("jid", jid);
    }

    /**
     * Sends the new number together with its code; getChangeMobileCode sends the number alone.
     */
    public WeakHashMap<String, Object> changeMobile(String newMobile, String newMobileVerificationCode) {
        return params("newmobile", newMobile, "newmobileverificationcode", newMobileVerificationCode);
    }

    public WeakHashMap<String, Object> getDeliverRecords(int pageIndex) {
        return params("pageindex", pageIndex);
    }

    public WeakHashMap<String, Object> getCompanyResumeList(int jid) {
        return params("jid", jid);
    }

    public WeakHashMap<String, Object> refreshJobNew(int jid) {
        return params("jid", jid);
    }

    /**
     * changeType=2 gives {token, changetype=2}.
     */
    public WeakHashMap<String, Object> changeType(int changeType) {
        return params("changetype", changeType);
    }

    public WeakHashMap<String, Object> getExcellentUserList(int currentPage) {
        return params("currentpage", currentPage);
    }

    public WeakHashMap<String, Object> getBonusRecords(int type) {
        return params("type", type);
    }

    /**
     * Same merge as editJobDetail, with paramsMap overriding the token on a clash.
     */
    public WeakHashMap<String, Object> saveUserInfo(HashMap<String,Object> paramsMap) {
        WeakHashMap<String, Object> p = params();
        p.putAll(paramsMap);
        return p;
    }

    public WeakHashMap<String, Object> changeStaffOpen(int open) {
        return params("open", open);
    }

    public WeakHashMap<String, Object> getGencodeExpr() {
        return params();
    }

    public WeakHashMap<String, Object> getSalaryCardRecordList(int cityId) {
        return params("cityid", cityId);
    }

    /**
     * Each step is built by the same merge. Nothing here carries values from the first step into
     * the second.
     */
    public WeakHashMap<String, Object> saveUserFirstStep(HashMap<String,Object> paramsMap) {
        WeakHashMap<String, Object> p = params();
        p.putAll(paramsMap);
        return p;
    }

    public WeakHashMap<String, Object> changeDynamicToView(int id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> getFriendsNewList(int type, int pageIndex) {
        return params("type", type, "pageindex", pageIndex);
    }

    public WeakHashMap<String, Object> receiveSalaryCard(int cityId) {
        return params("cityid", cityId);
    }

    /**
     * Takes a fresh paramsMap; no fields saved by saveUserFirstStep are added here.
     */
    public WeakHashMap<String, Object> saveUserSecondStep(HashMap<String,Object> paramsMap) {
        WeakHashMap<String, Object> p = params();
        p.putAll(paramsMap);
        return p;
    }

    public WeakHashMap<String, Object> checkUpdate() {
        return params();
    }

    public WeakHashMap<String, Object> getFuncResponsibility(int typeInCome) {
        return params("typeincome", typeInCome);
    }

    public WeakHashMap<String, Object> getSalary(int type) {
        return params("type", type);
    }

    /**
     * Paged by startRow and pageRows like the Mongo job searches, with one free-form "key" String.
     */
    public WeakHashMap<String, Object> getComsFromMongo(int startRow, int pageRows, String key) {
        return params("startrow", startRow, "pagerows", pageRows, "key", key);
    }

    public WeakHashMap<String, Object> checkUserStatus(int questionTag) {
        return params("questiontag", questionTag);
    }

    public WeakHashMap<String, Object> getDegreeCodes(int id) {
        return params("id", id);
    }

    public WeakHashMap<String, Object> getScreeningData() {
        return params();
    }

    /**
     * Takes the area filters under plural keys and adds "keywords". Ten pairs give eleven entries
     * with the token, even when some values are null.
     */
    public WeakHashMap<String, Object> getJobsFromMongoByKeyword(int startRow, int pageRows, String areaIds, String districtIds, String salaryRanges, String workYears, String jobTypes, String goodJobTagIdStr, String enterpriseInfoIndustrys, String keyWords) {
        return params("startrow", startRow, "pagerows", pageRows, "areaids", areaIds, "districtids", districtIds, "salaryranges", salaryRanges, "workyears", workYears, "jobtypes", jobTypes, "goodjobtagidstr", goodJobTagIdStr, "enterpriseinfoindustrys", enterpriseInfoIndustrys, "keywords", keyWords);
    }

    /**
     * startRow=0 and pageRows=20 give {token, startrow=0, pagerows=20}.
     */
    public WeakHashMap<String, Object> getUserAnswerFrame(int startRow, int pageRows) {
        return params("startrow", startRow, "pagerows", pageRows);
    }

    public WeakHashMap<String, Object> getGencodeAll() {
        return params();
    }

    /**
     * Uses the same "sharetype" key as getShareActivity; shareJob adds "jid" and "channeltype" to
     * it.
     */
    public WeakHashMap<String, Object> shareApp(int shareType) {
        return params("sharetype", shareType);
    }

    /**
     * userDynamicId is a long, stored as a Long. seeUserDynamic builds the same map.
     */
    public WeakHashMap<String, Object> seeUserDynamicToB(long userDynamicId) {
        return params("userdynamicid", userDynamicId);
    }

    public WeakHashMap<String, Object> collectionJob(int jid, int type) {
        return params("jid", jid, "type", type);
    }

    public WeakHashMap<String, Object> getHotwordCodes() {
        return params();
    }

    public WeakHashMap<String, Object> shareJob(int jid, int shareType, String channelType) {
        return params("jid", jid, "sharetype", shareType, "channeltype", channelType);
    }

    public WeakHashMap<String, Object> seeUserDynamic(long userDynamicId) {
        return params("userdynamicid", userDynamicId);
    }

    /**
     * qId goes under "qid", the key getQuizUsers also uses, not under "questionid".
     */
    public WeakHashMap<String, Object> collectProblem(int type, int qId) {
        return params("type", type, "qid", qId);
    }

    public WeakHashMap<String, Object> getCompanySizeCode() {
        return params();
    }

    /**
     * encode, scene and typeTrack are ints; title and page are Strings. Five pairs give six
     * entries with the token.
     */
    public WeakHashMap<String, Object> getSharePic(int encode, String title, int scene, String page, int typeTrack) {
        return params("encode", encode, "title", title, "scene", scene, "page", page, "typetrack", typeTrack);
    }

    /**
     * No-argument builder like getPopupToB; both return only the token entry.
     */
    public WeakHashMap<String, Object> getPopup() {
        return params();
    }
}
