/*
 * Holds one candidate's resume as seen from the company side: personal details, job wishes,
 * interview and contact data, work history, photos and a nested list-row summary. Fields are read
 * through getters. Only signstr, collectionYN and chatstatus have setters, so those three are the
 * values a screen can change in place after loading. The FileInfo and JobExperienceItem lists feed
 * CompanyCvResumePhotoAdapter and WorkHistoryBAdapter, which read them one row at a time.
 */
package in.mc.recruit.main.business.userresumedetail;

import java.util.List;

/**
 * 简历详情（公司端查看）
 */
public class CompanyCvResumeModel {

    private String nickname;
    private String sex;
    private int age;
    private String degree;
    /**
     * Experience is kept in two separate strings, expryear and expryearstr; this class never
     * derives one from the other.
     */
    private String expryear;
    private String expryearstr;
    private String mobile;
    private String citystr;
    private String homecitystr;
    private String jobwantedstatus;
    private String avatar;
    private String wantsalarystr;
    /**
     * Typed as a single String, unlike the List fields wantfunsarr and workexprsarr, so callers
     * get the text exactly as received.
     */
    private String wantcitysarr;
    private String evaluation;
    private String jobposition;
    private String interviewposition;
    private String interviewaddr;
    private String interviewdate;
    private String contactname;
    private String contactmobile;
    private String signstr;
    /**
     * workexprs (a String) and workexprsarr (a List) are independent fields; neither getter builds
     * one from the other.
     */
    private String workexprs;
    private String smstemplate;
    /**
     * Int fields start at 0 and can never be null, so a 0 from a getter may be a value that was
     * sent or one that was never filled.
     */
    private int display;
    private int invitation;
    private int status2;
    private int collectionYN;
    private int chatstatus;
    private int jobid;
    private int userstatus;
    private int shareYN;
    private int id;
    private int uid;
    private int type;
    /**
     * List and object fields have no initializer, so they stay null until filled. Getters return
     * the stored reference without copying, so a change to a returned list changes this model.
     */
    private List<String> wantfunsarr;
    private List<String> workexprsarr;
    private List<FileInfo> userphotosarr;
    private List<JobExperienceItem> jobExperienceslist;
    /**
     * Repeats several outer values (nickname, avatar, sex, signstr, jobid, interviewdate, type) as
     * separate fields; nothing here keeps the two copies in step.
     */
    private Listitem listitem;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getDegree() {
        return degree;
    }

    public String getExpryear() {
        return expryear;
    }

    public String getExpryearstr() {
        return expryearstr;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCitystr() {
        return citystr;
    }

    public String getHomecitystr() {
        return homecitystr;
    }

    public String getJobwantedstatus() {
        return jobwantedstatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWantsalarystr() {
        return wantsalarystr;
    }

    public String getWantcitysarr() {
        return wantcitysarr;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getJobposition() {
        return jobposition;
    }

    public String getInterviewposition() {
        return interviewposition;
    }

    public String getInterviewaddr() {
        return interviewaddr;
    }

    public String getInterviewdate() {
        return interviewdate;
    }

    public String getContactname() {
        return contactname;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public String getSignstr() {
        return signstr;
    }

    public String getWorkexprs() {
        return workexprs;
    }

    public String getSmstemplate() {
        return smstemplate;
    }

    public int getDisplay() {
        return display;
    }

    public int getInvitation() {
        return invitation;
    }

    public int getStatus2() {
        return status2;
    }

    public int getCollectionYN() {
        return collectionYN;
    }

    public int getChatstatus() {
        return chatstatus;
    }

    public int getJobid() {
        return jobid;
    }

    public int getUserstatus() {
        return userstatus;
    }

    public int getShareYN() {
        return shareYN;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public List<String> getWantfunsarr() {
        return wantfunsarr;
    }

    public List<String> getWorkexprsarr() {
        return workexprsarr;
    }

    public List<FileInfo> getUserphotosarr() {
        return userphotosarr;
    }

    public List<JobExperienceItem> getJobExperienceslist() {
        return jobExperienceslist;
    }

    public Listitem getListitem() {
        return listitem;
    }

    /**
     * Updates only the outer signstr. listitem's own signstr is left unchanged, so code that reads
     * both can see different values.
     */
    public void setSignstr(String signstr) {
        this.signstr = signstr;
    }

    /**
     * After this call, getCollectionYN returns the new value for as long as this model instance is
     * kept.
     */
    public void setCollectionYN(int collectionYN) {
        this.collectionYN = collectionYN;
    }

    /**
     * Lets chatstatus be changed on the loaded model without building a new one; getChatstatus
     * then returns the new value.
     */
    public void setChatstatus(int chatstatus) {
        this.chatstatus = chatstatus;
    }

    /**
     * One photo entry holding only a URL, which CompanyCvResumePhotoAdapter hands to the image
     * loader for each row.
     */
    public static class FileInfo {

        private String fileurl;

        public String getFileurl() {
            return fileurl;
        }
    }

    /**
     * One work-history entry in which the time is a single string; WorkHistoryBAdapter shows it
     * unchanged together with company, job and content.
     */
    public static class JobExperienceItem {

        private String companyname;
        private String jobname;
        private String timestr;
        private String content;

        public String getCompanyname() {
            return companyname;
        }

        public String getJobname() {
            return jobname;
        }

        public String getTimestr() {
            return timestr;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Summary row data for the same resume, with no setters. It carries its own ids: companycvid
     * and cvid are separate ints, and so are jobid and interviewjobid, so a caller must read the
     * one that fits its use.
     */
    public static class Listitem {

        private int view;
        private String avatar;
        private String baseinfo;
        private int companycvid;
        private int cvid;
        private String downloadtimestr;
        private String funcstr;
        private String interviewdate;
        private int meetstatus;
        private String nickname;
        private String sex;
        private String signstr;
        private String statusstr;
        private int type;
        private String updatedate;
        private String timestr;
        private String wantfuns;
        private int jobid;
        private int interviewjobid;

        public int getView() {
            return view;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBaseinfo() {
            return baseinfo;
        }

        public int getCompanycvid() {
            return companycvid;
        }

        public int getCvid() {
            return cvid;
        }

        public String getDownloadtimestr() {
            return downloadtimestr;
        }

        public String getFuncstr() {
            return funcstr;
        }

        public String getInterviewdate() {
            return interviewdate;
        }

        public int getMeetstatus() {
            return meetstatus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getSignstr() {
            return signstr;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public int getType() {
            return type;
        }

        public String getUpdatedate() {
            return updatedate;
        }

        public String getTimestr() {
            return timestr;
        }

        public String getWantfuns() {
            return wantfuns;
        }

        public int getJobid() {
            return jobid;
        }

        public int getInterviewjobid() {
            return interviewjobid;
        }
    }
}
