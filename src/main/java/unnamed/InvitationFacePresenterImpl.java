package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

public class InvitationFacePresenterImpl extends BasePresenterImpl<InvitationFaceContract.InvitationFaceView>
        implements InvitationFaceContract.InvitationFacePresenter {

    @Override
    public void addInterview(int companyCvId, String time, String address, String note) {
        // The screen knows only the company CV id: it goes in the uid field, no job id, no category.
        addDisposable(ApiService.getInstance().addInterview(companyCvId, 0, time, address, "", note).subscribe(result -> {
            if (isViewAttached()) mView.onInterviewAdded();
        }, e -> {
            if (isViewAttached()) mView.onInterviewFailed(e.getMessage());
        }));
    }
}
