/*
 * Declares the report screen's view and presenter pair: one report call, answered by a success or
 * a failure callback.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

/**
 * 举报
 */
public interface ReportContract {

    interface ReportView extends BaseView {

        void onReportSuccess();

        void onReportFailed(String message);
    }

    interface ReportPresenter extends BasePresenter<ReportView> {

        void report(int jobId, int type, int subtype, int targetId, String reason);
    }
}
