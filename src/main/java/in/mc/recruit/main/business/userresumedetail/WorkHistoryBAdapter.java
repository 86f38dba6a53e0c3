/*
 * Binds each work-history entry of a company-viewed resume to one row. Company, job title, time
 * string and description go into four text views through chained setText calls on the holder.
 */
package in.mc.recruit.main.business.userresumedetail;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import in.mc.recruit.R;

/**
 * 工作经历
 */
public class WorkHistoryBAdapter extends BaseQuickAdapter<CompanyCvResumeModel.JobExperienceItem, BaseViewHolder> {

    public WorkHistoryBAdapter(int layoutResId, List<CompanyCvResumeModel.JobExperienceItem> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyCvResumeModel.JobExperienceItem item) {
        // Values appear exactly as stored in JobExperienceItem; no formatting and no text for
        // empty values is applied here.
        helper.setText(R.id.historyCompany, item.getCompanyname())
                .setText(R.id.historyJob, item.getJobname())
                .setText(R.id.historyTime, item.getTimestr())
                .setText(R.id.historyContent, item.getContent());
    }
}
