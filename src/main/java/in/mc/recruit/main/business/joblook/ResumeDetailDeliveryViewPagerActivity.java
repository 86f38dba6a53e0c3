package in.mc.recruit.main.business.joblook;

/**
 * 投递简历的详情翻页（同 ResumeDetailLookViewPagerActivity）
 */
public class ResumeDetailDeliveryViewPagerActivity extends ResumeDetailLookViewPagerActivity {
}
