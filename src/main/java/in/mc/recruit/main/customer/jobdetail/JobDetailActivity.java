/*
 * Shows one job's title, salary and description. onInitView reads the job id from the intent,
 * binds the views, attaches a JobDetailPresenterImpl, shows loading and asks it to load. The
 * presenter answers through onJobDetailLoaded or onJobDetailFailed, and each of these hides
 * loading. onDestroy detaches the presenter and then releases it.
 */
package in.mc.recruit.main.customer.jobdetail;

import android.os.Bundle;
import android.widget.TextView;

import com.dj.basemodule.base.BaseActivity;

import in.mc.recruit.R;
import in.mc.recruit.main.business.recommend.MyJobOnLineModel;
import unnamed.JobDetailContract;
import unnamed.JobDetailPresenterImpl;
import unnamed.ToastUtil;

/**
 * 职位详情
 */
public class JobDetailActivity extends BaseActivity implements JobDetailContract.JobDetailView {

    private int jobId;
    private TextView title;
    private TextView salary;
    private TextView content;
    private JobDetailContract.JobDetailPresenter presenter;

    @Override
    public String getPageTitle() {
        return "职位详情";
    }

    @Override
    public void onInitView(Bundle bundle) {
        setContentView(R.layout.activity_job_detail);
        // 0 when the extra is missing, and that 0 is still sent to the presenter.
        jobId = getIntent().getIntExtra("jobid", 0);
        title = findViewById(R.id.jobTitle);
        salary = findViewById(R.id.jobSalary);
        content = findViewById(R.id.jobContent);
        // The presenter must exist before loadJobDetail is called below, so these steps cannot be
        // swapped.
        initPresenters();
        showLoading();
        presenter.loadJobDetail(jobId);
    }

    @Override
    public void initPresenters() {
        presenter = new JobDetailPresenterImpl();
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
    public void onJobDetailLoaded(MyJobOnLineModel job) {
        hideLoading();
        // The views were bound in onInitView before the load started, so they are set by the time
        // this callback runs.
        title.setText(job.getTitile());
        salary.setText(job.getSalaryinfo());
        content.setText(job.getContent());
    }

    @Override
    public void onJobDetailFailed(String message) {
        hideLoading();
        // The failure message is shown as given, and the screen stays open without any fields
        // filled.
        ToastUtil.getInstance().show(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unhooks this view first, then releases the presenter; both run after super.onDestroy.
        detachPresenters();
        releasePresenters();
    }
}
