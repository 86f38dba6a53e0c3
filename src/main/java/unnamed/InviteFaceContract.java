/*
 * Backs the InviteContract screen. loadInviteJobs fetches the jobs available for invitation and
 * passes the whole converted InitJobModel list to the view. inviteDelivery sends the invitation
 * and passes on the first string of the answer. Every callback waits for isViewAttached().
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.business.userresumedetail.InitJobModel;

public class InviteFaceContract extends BasePresenterImpl<InviteContract.InviteView> implements InviteContract.InvitePresenter {

    @Override
    public void loadInviteJobs() {
        addDisposable(ApiService.getInstance().initJob().subscribe(result -> {
            if (isViewAttached()) mView.onInviteJobsLoaded(ApiService.getInstance().convertResult(InitJobModel.class, result).getData());
        }, e -> {
            if (isViewAttached()) mView.onInitJobsFailed(e.getMessage());
        }));
    }

    @Override
    public void inviteDelivery(int jobId, int uid) {
        // addJobInvitation takes uid first and jobId second, the reverse of inviteDelivery's own
        // parameter order.
        addDisposable(ApiService.getInstance().addJobInvitation(uid, jobId).subscribe(result -> {
            if (isViewAttached()) mView.onInviteSuccess(ApiService.getInstance().convertResult(String.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onUnknownError(e.getMessage());
        }));
    }
}
