/*
 * Sends the state mark through ApiService.getSignStatus. On success the view receives the label
 * the caller passed in, not text from the answer; on failure it receives the error message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

public class FaceStatePresenterImpl extends BasePresenterImpl<FaceStateContract.FaceStateView> implements FaceStateContract.FaceStatePresenter {

    @Override
    public void markFaceState(int companyCvId, int state, String label) {
        addDisposable(ApiService.getInstance().getSignStatus(companyCvId, state).subscribe(result -> {
            if (isViewAttached()) mView.onSignUpdated(label);
        }, e -> {
            if (isViewAttached()) mView.onSignError(e.getMessage());
        }));
    }
}
