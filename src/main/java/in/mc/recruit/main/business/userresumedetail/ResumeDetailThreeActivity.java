package in.mc.recruit.main.business.userresumedetail;

import in.mc.recruit.main.business.joblook.ResumeDetailLookViewPagerActivity;

/**
 * 简历列表的详情翻页（同 ResumeDetailLookViewPagerActivity）
 */
public class ResumeDetailThreeActivity extends ResumeDetailLookViewPagerActivity {
}
