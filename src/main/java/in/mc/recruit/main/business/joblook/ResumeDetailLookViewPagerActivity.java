/*
 * Pager of resume details. It reads three parallel id arrays and a start position from the intent
 * and creates one ResumeDetailFragment per index. The pages call back to update the shared header
 * and to record rows they changed. On back, the recorded rows go to the caller as the result.
 */
package in.mc.recruit.main.business.joblook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dj.basemodule.base.BaseActivity;

import java.util.ArrayList;

import in.mc.recruit.R;
import in.mc.recruit.main.business.resume.CompanyCvModel;
import in.mc.recruit.main.business.userresumedetail.CompanyCvResumeModel;
import in.mc.recruit.main.business.userresumedetail.ResumeDetailFragment;

/**
 * 简历详情翻页：每页一个 ResumeDetailFragment。
 * Extras: int[] "companycvids", "dailyids", "jobviewids" (same length; a missing one counts as zeros), int "position".
 * Back returns the rows the pages updated as "cvModels".
 */
public class ResumeDetailLookViewPagerActivity extends BaseActivity {

    private ViewPager viewPager;
    private View headerLayout;
    private TextView headerState;
    /**
     * Parallel arrays indexed by page position; any of them may be null.
     */
    private int[] companyCvIds, dailyIds, jobViewIds;
    /**
     * Keyed by page position, so a page that updates twice keeps only its last row.
     */
    private SparseArray<CompanyCvModel> listItems = new SparseArray<>();

    @Override
    public String getPageTitle() {
        return "简历详情";
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_resume_detail_pager);
        viewPager = findViewById(R.id.resumeViewPager);
        headerLayout = findViewById(R.id.resumeHeaderLayout);
        headerState = findViewById(R.id.resumeHeaderState);

        Intent intent = getIntent();
        companyCvIds = intent.getIntArrayExtra("companycvids");
        dailyIds = intent.getIntArrayExtra("dailyids");
        jobViewIds = intent.getIntArrayExtra("jobviewids");
        // The page count is the longest array. For example, lengths 5, null and 5 give 5 pages,
        // and the null array yields 0 for every page.
        int count = Math.max(length(companyCvIds), Math.max(length(dailyIds), length(jobViewIds)));

        // FragmentStatePagerAdapter keeps fragments only for pages near the current one and saves
        // the state of the rest, so getItem can be called again for the same page.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is passed so the fragment can name its own page in its callbacks to
                // this activity.
                return ResumeDetailFragment.newInstance(at(companyCvIds, position), at(dailyIds, position), at(jobViewIds, position), position);
            }

            @Override
            public int getCount() {
                return count;
            }
        });
        // ViewPager clamps the position to the valid page range; a missing extra opens the first
        // page.
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
    }

    private static int length(int[] ids) {
        return ids == null ? 0 : ids.length;
    }

    private static int at(int[] ids, int position) {
        // A null array gives 0 for every page, matching its length of 0.
        return ids == null ? 0 : ids[position];
    }

    public void updateListItem(CompanyCvModel model, int position) {
        listItems.put(position, model);
    }

    public void setHeaderState(int visibility) {
        headerLayout.setVisibility(visibility);
    }

    public void showDisplayView(CompanyCvResumeModel model, int position) {
        // Only the page currently shown may change the header, so pages built off-screen don't
        // overwrite it. The same check is used below.
        if (position == viewPager.getCurrentItem()) {
            headerState.setText(model.getNickname() + " · 已下载");
        }
    }

    public void showInvitationView(CompanyCvResumeModel model, int position) {
        if (position == viewPager.getCurrentItem()) {
            headerState.setText(model.getNickname() + " · 可邀请投递");
        }
    }

    public void showDefaultView(int position) {
        if (position == viewPager.getCurrentItem()) {
            headerState.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        ArrayList<CompanyCvModel> list = new ArrayList<>();
        // SparseArray iterates keys in ascending order, so the returned list is sorted by page
        // position.
        for (int i = 0; i < listItems.size(); i++) {
            list.add(listItems.valueAt(i));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("cvModels", list);
        // RESULT_OK is always set, with an empty list when no page recorded a row.
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }
}
