/*
 * Fetches two kinds of share data for ChatContract.JobInviteView. requestShare passes its five
 * arguments to ApiService.getPic2 and hands the first converted string, the share image, to
 * onShareSuccess. getShareImage calls shareXcx and hands the first ShareXcxModel to
 * onShareXcxLoaded. Failures go to the matching fail callback with the exception message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.customer.wallet.ShareXcxModel;

public class JobInvitePresenterImpl extends BasePresenterImpl<ChatContract.JobInviteView> implements ChatContract.JobInvitePresenter {

    @Override
    public void requestShare(int encode, String title, int scene, String page, int typeTrack) {
        // The arguments go to getPic2 in the order requestShare receives them.
        addDisposable(ApiService.getInstance().getPic2(encode, title, scene, page, typeTrack).subscribe(result -> {
            if (isViewAttached()) mView.onShareSuccess(ApiService.getInstance().convertResult(String.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onShareImageFail(e.getMessage());
        }));
    }

    @Override
    public void getShareImage(int activityId, long actionTime, int type) {
        addDisposable(ApiService.getInstance().shareXcx(activityId, actionTime, type).subscribe(result -> {
            if (isViewAttached()) mView.onShareXcxLoaded(ApiService.getInstance().convertResult(ShareXcxModel.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onShareXcxFailed(e.getMessage());
        }));
    }
}
