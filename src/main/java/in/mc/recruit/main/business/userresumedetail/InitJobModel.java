/*
 * Pairs a job id with an info string for a job the company can invite a candidate to apply for;
 * both values are read-only.
 */
package in.mc.recruit.main.business.userresumedetail;

/**
 * 可邀请投递的职位
 */
public class InitJobModel {

    private int jobid;
    private String info;

    public int getJobid() {
        return jobid;
    }

    public String getInfo() {
        return info;
    }
}
