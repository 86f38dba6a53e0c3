/*
 * Lets a user file a report. onInitView reads type, subtype, job id and one target id from the
 * intent, and the submit button sends these with the typed reason to a ReportPresenterImpl.
 * Success shows a toast and closes the screen; failure shows the message and keeps the screen
 * open. The presenter is attached at the end of onInitView, then detached and released in
 * onDestroy.
 */
package in.mc.recruit.main.customer.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dj.basemodule.base.BaseActivity;

import in.mc.recruit.R;
import unnamed.ReportContract;
import unnamed.ReportPresenterImpl;
import unnamed.ToastUtil;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity implements ReportContract.ReportView {

    private EditText reason;
    private ReportContract.ReportPresenter presenter;

    @Override
    public String getPageTitle() {
        return "举报";
    }

    @Override
    public void onInitView(Bundle bundle) {
        setContentView(R.layout.activity_report);
        reason = findViewById(R.id.reportReason);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        int subtype = intent.getIntExtra("subtype", 0);
        int jobId = intent.getIntExtra("jobid", 0);
        // The reported item: the first id given (0 = not given).
        int targetId = 0;
        // Keys are tried in this order and the first nonzero value wins, so companyid 0 and
        // resumeid 12 give 12 even if userid is also set; a real id of 0 counts as absent.
        for (String key : new String[]{"companyid", "resumeid", "questionid", "answerid", "userid"}) {
            if (targetId == 0) {
                targetId = intent.getIntExtra(key, 0);
            }
        }
        // Copied into a final local because the lambda below cannot capture targetId, which the
        // loop reassigns.
        final int reportedId = targetId;
        // The listener is set before initPresenters, but it reads presenter only on click, by
        // which time onInitView has finished.
        findViewById(R.id.submitReport).setOnClickListener(v -> {
            showLoading();
            // The reason goes out as typed, including empty text; no length or blank check is made
            // here.
            presenter.report(jobId, type, subtype, reportedId, reason.getText().toString());
        });
        initPresenters();
    }

    @Override
    public void initPresenters() {
        presenter = new ReportPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void detachPresenters() {
        presenter.detachView();
    }

    @Override
    public void releasePresenters() {
        presenter.release();
    }

    @Override
    public void onReportSuccess() {
        hideLoading();
        ToastUtil.getInstance().show("举报成功");
        // The screen closes only on success, so after a failure the typed reason stays for another
        // try.
        finish();
    }

    @Override
    public void onReportFailed(String message) {
        hideLoading();
        ToastUtil.getInstance().show(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detachPresenters();
        releasePresenters();
    }
}
