/*
 * Screen titled "完善信息" that only shows activity_complete_info_layout under the base title bar,
 * with no data or listeners.
 */
package in.mc.recruit.main.business.completeinfo;

import android.os.Bundle;

import com.dj.basemodule.base.BaseActivity;

import in.mc.recruit.R;

public class CompleteInfoActivity extends BaseActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete_info_layout);
    }

    @Override
    public String getPageTitle() {
        return "完善信息";
    }
}
