/*
 * Declares the app-share view and presenter pair: getShareXcx takes a share type, and the view
 * gets the share data or a failure message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.customer.myinvitation.shareapp.ShareAppBean;

/**
 * 分享 App 链接（QQ）
 */
public interface ShareXcxContract {

    interface ShareXcxView extends BaseView {

        void onShareAppSuccess(ShareAppBean model);

        void onShareAppFail(String message);
    }

    interface Presenter extends BasePresenter<ShareXcxView> {

        void getShareXcx(int shareType);
    }
}
