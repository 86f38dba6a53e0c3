/*
 * Asks ApiService.changeType to switch the role. On success it echoes the requested type to the
 * view without reading the answer; on failure it passes on the error message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

public class AuthPresenterImpl extends BasePresenterImpl<AuthContract.View> implements AuthContract.Presenter {

    @Override
    public void switchRole(int type) {
        addDisposable(ApiService.getInstance().changeType(type).subscribe(result -> {
            if (isViewAttached()) mView.onSwitchRoleSuccess(type);
        }, e -> { if (isViewAttached()) mView.onSwitchRoleFailed(e.getMessage()); }));
    }
}
