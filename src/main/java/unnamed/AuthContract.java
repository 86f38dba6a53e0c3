/*
 * Declares the role switch: switchRole(type) is answered by onSwitchRoleSuccess with that same
 * type, or by onSwitchRoleFailed with a message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

public interface AuthContract {

    interface View extends BaseView {
        void onSwitchRoleSuccess(int type);

        void onSwitchRoleFailed(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void switchRole(int type);
    }
}
