/*
 * Sends a complaint through ApiService and tells the attached view whether it succeeded, passing
 * the error message on failure.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

public class ReportPresenterImpl extends BasePresenterImpl<ReportContract.ReportView>
        implements ReportContract.ReportPresenter {

    @Override
    public void report(int jobId, int type, int subtype, int targetId, String reason) {
        // Only the caller's five values vary; the remaining arguments are always passed as empty
        // strings and zeros.
        addDisposable(ApiService.getInstance().addComplaint(jobId, type, subtype, targetId, reason, "", 0, "", 0, 0).subscribe(result -> {
            if (isViewAttached()) mView.onReportSuccess();
        }, e -> {
            if (isViewAttached()) mView.onReportFailed(e.getMessage());
        }));
    }
}
