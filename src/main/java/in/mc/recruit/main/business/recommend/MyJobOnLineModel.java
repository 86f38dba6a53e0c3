/*
 * Read-only data for one of the company's online job posts. It holds an id, title, company name
 * and logo, salary and area texts, content, refresh date and a list of welfare entries, each with
 * a name. It has no setters.
 */
package in.mc.recruit.main.business.recommend;

import java.util.List;

/**
 * 公司的在线职位
 */
public class MyJobOnLineModel {

    private int jobid;
    private String titile;
    private String companyname;
    private String refreshdate;
    private String salaryinfo;
    private String areastr;
    private String companylogo;
    private String content;
    /**
     * Has no initial value, so it stays null unless the data sets it.
     */
    private List<SysNmcWelfare> welfares;

    public int getJobid() {
        return jobid;
    }

    public String getTitile() {
        return titile;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getRefreshdate() {
        return refreshdate;
    }

    public String getSalaryinfo() {
        return salaryinfo;
    }

    public String getAreastr() {
        return areastr;
    }

    public String getCompanylogo() {
        return companylogo;
    }

    public String getContent() {
        return content;
    }

    public List<SysNmcWelfare> getWelfares() {
        return welfares;
    }

    public static class SysNmcWelfare {

        private String name;

        public String getName() {
            return name;
        }
    }
}
