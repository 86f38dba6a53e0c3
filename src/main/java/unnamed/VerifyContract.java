/*
 * Declares the verification view and presenter pair: load the existing info, upload an image, and
 * commit an image URL, each with its own success and failure callbacks.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.business.anthentication.VerifyInfoModel;

public interface VerifyContract {

    interface View extends BaseView {
        void onVerifyInfoLoaded(VerifyInfoModel verifyInfo);

        void onVerifyInfoFailed(String msg);

        void onUploadImageSuccess(String imageUrl);

        void onUploadImageFailed(String msg);

        void onCommitVerifySuccess();

        void onCommitVerifyFailed(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadVerifyInfo();

        void uploadImage(String path);

        /**
         * Takes an image URL, such as the one onUploadImageSuccess delivers.
         */
        void commitVerify(String url);
    }
}
