/*
 * Holds the company account's remaining resume points as returned by the backend.
 */
package in.mc.recruit.main.business.mysetmeal;

/**
 * 公司账户资料：剩余简历点
 */
public class CompanyAccountModel {

    private int resumepoint;

    public int getResumepoint() {
        return resumepoint;
    }
}
