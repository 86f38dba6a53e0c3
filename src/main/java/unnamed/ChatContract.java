/*
 * Declares the share screen contract: requestShare is answered by onShareSuccess or
 * onShareImageFail, and getShareImage by onShareXcxLoaded or onShareXcxFailed. Each pair of
 * callbacks belongs to one request, so the two requests can run side by side.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.customer.wallet.ShareXcxModel;

/**
 * 分享：分享图片与小程序数据
 */
public interface ChatContract {

    interface JobInviteView extends BaseView {

        void onShareSuccess(String imageUrl);

        void onShareImageFail(String msg);

        void onShareXcxLoaded(ShareXcxModel model);

        void onShareXcxFailed(String msg);
    }

    interface JobInvitePresenter extends BasePresenter<JobInviteView> {

        // 获得分享图片
        void requestShare(int encode, String title, int scene, String page, int typeTrack);

        // 获得小程序分享数据
        void getShareImage(int activityId, long actionTime, int type);
    }
}
