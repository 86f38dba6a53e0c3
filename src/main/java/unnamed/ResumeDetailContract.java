/*
 * Declares the resume-detail view and presenter pair. The presenter loads a resume by several
 * kinds of id, changes its collection state and starts chats. Each request has its own success
 * callback, and failures go to error callbacks grouped by request.
 */
package unnamed;

import com.dj.basemodule.base.ApiResult;
import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.business.recommend.MyJobOnLineModel;
import in.mc.recruit.main.business.userresumedetail.CompanyCvResumeModel;

/**
 * 简历详情：加载、收藏、发起沟通
 */
public interface ResumeDetailContract {

    interface ResumeDetailView extends BaseView {

        void onDetailSuccess(CompanyCvResumeModel model);

        void onResumeLoaded(CompanyCvResumeModel model);

        /**
         * Serves both loadJobView and loadResume in the presenter.
         */
        void onResumeRefreshed(CompanyCvResumeModel model);

        void onDetailError(String message);

        void onNetworkError(String message);

        void onRefreshError(String message);

        /**
         * Receives back the uid and action that were sent, not a value read from the response.
         */
        void onCollectionChanged(int uid, int action);

        void onFocusError(String message);

        void onChatStart(int uid, int type, String nickname);

        void onChatError(String message);

        /**
         * job is null when the invite came from createChat, and it is the chosen job when it came
         * from startJobChat.
         */
        void onChatInviteSent(int uid, String nickname, MyJobOnLineModel job);

        void onMessageError(String message);

        /**
         * totalCount is the size of the result's data list, delivered with the whole result and
         * its server message.
         */
        void onJobListLoaded(int totalCount, ApiResult<MyJobOnLineModel> result, String message);

        void onLoadError(String message);
    }

    interface ResumeDetailPresenter extends BasePresenter<ResumeDetailView> {

        void loadResumeDetail(int companyCvId, int dailyRecommendationId, int jobViewId);

        void loadDailyRecommendation(int dailyRecommendationId);

        void loadJobView(int jobViewId);

        void loadResume(int resumeId);

        void collectResume(int uid, int action);

        void checkChat(int uid, String nickname);

        void createChat(int uid, String nickname);

        void startJobChat(int type, int uid, String nickname, int jobId, MyJobOnLineModel job);
    }
}
