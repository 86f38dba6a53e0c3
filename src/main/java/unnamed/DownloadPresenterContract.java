/*
 * Runs the résumé download flow: checkDownloadAuth runs the pre-check and downloadResume performs
 * the download, and both send their errors through fail. fail sorts the errors: an ApiException
 * with code 101 or 102 becomes onDownloadDenied, and anything else becomes onDownloadError with
 * the exception's message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

public class DownloadPresenterContract extends BasePresenterImpl<DownloadContract.DownloadView> implements DownloadContract.DownloadPresenter {

    // 101 未认证、102 简历点不足：交给页面处理
    private void fail(Throwable e) {
        if (!isViewAttached()) {
            return;
        }
        // For example, an ApiException with code 102 reaches the view as onDownloadDenied("102").
        // Code 103, or an IOException, goes to onDownloadError instead.
        if (e instanceof ApiException && (((ApiException) e).getCode() == 101 || ((ApiException) e).getCode() == 102)) {
            mView.onDownloadDenied(String.valueOf(((ApiException) e).getCode()));
        } else {
            mView.onDownloadError(e.getMessage());
        }
    }

    @Override
    public void checkDownloadAuth() {
        addDisposable(ApiService.getInstance().downloadPreCv().subscribe(result -> {
            // The pre-check passes the whole converted ApiResult rather than one data item,
            // leaving the reading of its fields to the screen.
            if (isViewAttached()) mView.onContactInfo(ApiService.getInstance().convertResult(String.class, result));
        }, this::fail));
    }

    @Override
    public void downloadResume(int id) {
        addDisposable(ApiService.getInstance().downloadCv(id).subscribe(result -> {
            // The first data item, converted to Integer, is reported as the company CV id.
            if (isViewAttached()) mView.onDownloadSuccess(ApiService.getInstance().convertResult(Integer.class, result).getData().get(0));
        }, this::fail));
    }
}
