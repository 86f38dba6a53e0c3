/*
 * Declares the résumé download flow. The pre-check answers with the whole ApiResult, a denial
 * carries its error code as text, and downloadResume reports the company CV id on success.
 */
package unnamed;

import com.dj.basemodule.base.ApiResult;
import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

/**
 * 下载简历：预检（101 未认证，102 简历点不足）与下载
 */
public interface DownloadContract {

    interface DownloadView extends BaseView {

        void onContactInfo(ApiResult result);

        void onDownloadDenied(String errorCode);

        void onDownloadSuccess(int companyCvId);

        void onDownloadError(String message);
    }

    interface DownloadPresenter extends BasePresenter<DownloadView> {

        void checkDownloadAuth();

        void downloadResume(int id);
    }
}
