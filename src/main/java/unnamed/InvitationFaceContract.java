/*
 * Declares the interview invitation screen: addInterview takes the company CV id, time, address
 * and note, and the view hears only of success or a failure message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

/**
 * 邀请面试：发送面试时间、地址与备注
 */
public interface InvitationFaceContract {

    interface InvitationFaceView extends BaseView {

        void onInterviewAdded();

        void onInterviewFailed(String message);
    }

    interface InvitationFacePresenter extends BasePresenter<InvitationFaceView> {

        void addInterview(int companyCvId, String time, String address, String note);
    }
}
