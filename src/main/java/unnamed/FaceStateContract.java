/*
 * Declares how a résumé gets a state mark: markFaceState sends the company CV id, the state and a
 * label, and the view hears onSignUpdated or onSignError.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

/**
 * 标记简历状态：待沟通 2 / 待面试 3 / 不合适 4
 */
public interface FaceStateContract {

    interface FaceStateView extends BaseView {

        void onSignUpdated(String label);

        void onSignError(String message);
    }

    interface FaceStatePresenter extends BasePresenter<FaceStateView> {

        void markFaceState(int companyCvId, int state, String label);
    }
}
