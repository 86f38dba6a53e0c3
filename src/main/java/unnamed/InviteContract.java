/*
 * Declares the delivery invitation screen. loadInviteJobs is answered by an InitJobModel list or
 * onInitJobsFailed, and inviteDelivery(jobId, uid) by a string through onInviteSuccess or by
 * onUnknownError.
 */
package unnamed;

import java.util.List;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.business.userresumedetail.InitJobModel;

/**
 * 邀请投递：可邀请的职位与发送邀请
 */
public interface InviteContract {

    interface InviteView extends BaseView {

        void onInviteJobsLoaded(List<InitJobModel> jobs);

        void onInitJobsFailed(String message);

        void onInviteSuccess(String action);

        void onUnknownError(String message);
    }

    interface InvitePresenter extends BasePresenter<InviteView> {

        void loadInviteJobs();

        void inviteDelivery(int jobId, int uid);
    }
}
