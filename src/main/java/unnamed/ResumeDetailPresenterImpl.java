/*
 * Implements the resume-detail presenter. Every method subscribes to one ApiService call, converts
 * the raw result, and calls one view callback on success or one on error, only while a view is
 * attached; subscriptions are registered through addDisposable. The four resume loads share
 * first(). startJobChat runs in two steps: without a job it loads the company's online jobs for
 * the view to choose from, and called again with the chosen job it starts the chat.
 */
package unnamed;

import com.dj.basemodule.base.ApiResult;
import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.business.recommend.MyJobOnLineModel;
import in.mc.recruit.main.business.userresumedetail.CompanyCvResumeModel;

public class ResumeDetailPresenterImpl extends BasePresenterImpl<ResumeDetailContract.ResumeDetailView> implements ResumeDetailContract.ResumeDetailPresenter {

    /**
     * Converts to the resume model and takes the first element, so every resume load needs the
     * server to return at least one record.
     */
    private CompanyCvResumeModel first(ApiResult result) {
        return ApiService.getInstance().convertResult(CompanyCvResumeModel.class, result).getData().get(0);
    }

    @Override
    public void loadResumeDetail(int companyCvId, int dailyRecommendationId, int jobViewId) {
        addDisposable(ApiService.getInstance().resumeNew(companyCvId, dailyRecommendationId, jobViewId).subscribe(result -> {
            if (isViewAttached()) mView.onDetailSuccess(first(result));
        }, e -> {
            if (isViewAttached()) mView.onDetailError(e.getMessage());
        }));
    }

    @Override
    public void loadDailyRecommendation(int dailyRecommendationId) {
        addDisposable(ApiService.getInstance().getResumeUserDetailToB(dailyRecommendationId).subscribe(result -> {
            // Failures here go to onNetworkError, while the other loads use their own error
            // callbacks.
            if (isViewAttached()) mView.onResumeLoaded(first(result));
        }, e -> {
            if (isViewAttached()) mView.onNetworkError(e.getMessage());
        }));
    }

    @Override
    public void loadJobView(int jobViewId) {
        addDisposable(ApiService.getInstance().getViewJobUserDetailToB(jobViewId).subscribe(result -> {
            // Shares its success and error callbacks with loadResume, so the view cannot tell
            // which of the two requests answered.
            if (isViewAttached()) mView.onResumeRefreshed(first(result));
        }, e -> {
            if (isViewAttached()) mView.onRefreshError(e.getMessage());
        }));
    }

    @Override
    public void loadResume(int resumeId) {
        addDisposable(ApiService.getInstance().getResumeById(resumeId).subscribe(result -> {
            if (isViewAttached()) mView.onResumeRefreshed(first(result));
        }, e -> {
            if (isViewAttached()) mView.onRefreshError(e.getMessage());
        }));
    }

    @Override
    public void collectResume(int uid, int action) {
        addDisposable(ApiService.getInstance().collectionJob(uid, action).subscribe(result -> {
            // The response body is not read; success only echoes the requested uid and action.
            if (isViewAttached()) mView.onCollectionChanged(uid, action);
        }, e -> {
            if (isViewAttached()) mView.onFocusError(e.getMessage());
        }));
    }

    // 0：已有会话，直接进入聊天；否则需先建立会话
    @Override
    public void checkChat(int uid, String nickname) {
        addDisposable(ApiService.getInstance().checkB2cChat(uid).subscribe(result -> {
            // The first Integer in the converted data is passed on as the chat type.
            if (isViewAttached()) mView.onChatStart(uid, ApiService.getInstance().convertResult(Integer.class, result).getData().get(0), nickname);
        }, e -> {
            if (isViewAttached()) mView.onChatError(e.getMessage());
        }));
    }

    @Override
    public void createChat(int uid, String nickname) {
        addDisposable(ApiService.getInstance().addChatRecordC2c(uid).subscribe(result -> {
            // A null job tells the view that no job was attached to this invite.
            if (isViewAttached()) mView.onChatInviteSent(uid, nickname, null);
        }, e -> {
            if (isViewAttached()) mView.onMessageError(e.getMessage());
        }));
    }

    // 未选职位时先加载公司的在线职位供选择；选定职位后建立会话并回传该职位
    @Override
    public void startJobChat(int type, int uid, String nickname, int jobId, MyJobOnLineModel job) {
        // A null job selects the list-loading branch, where type, uid, nickname and jobId are
        // unused.
        if (job == null) {
            addDisposable(ApiService.getInstance().getMyJobOnline().subscribe(result -> {
                ApiResult<MyJobOnLineModel> jobs = ApiService.getInstance().convertResult(MyJobOnLineModel.class, result);
                // The count is taken from the data list, and the server's message is forwarded
                // with it.
                if (isViewAttached()) mView.onJobListLoaded(jobs.getData().size(), jobs, jobs.getMessage());
            }, e -> {
                if (isViewAttached()) mView.onLoadError(e.getMessage());
            }));
        } else {
            // type, uid and jobId go to the server; the job object is only handed back to the
            // view.
            addDisposable(ApiService.getInstance().userToLoginIm(type, uid, jobId).subscribe(result -> {
                if (isViewAttached()) mView.onChatInviteSent(uid, nickname, job);
            }, e -> {
                if (isViewAttached()) mView.onMessageError(e.getMessage());
            }));
        }
    }
}
