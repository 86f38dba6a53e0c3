/*
 * One row of the resume list. It is Parcelable so the resume detail pager can return changed rows
 * in its result intent. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order and with the same types. A field added in one place but not the other shifts
 * every later read.
 */
package in.mc.recruit.main.business.resume;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 简历列表的一行（详情页返回时回传）
 */
public class CompanyCvModel implements Parcelable {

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

    /**
     * Lets code build a row and fill it through the setters.
     */
    public CompanyCvModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, two strings, two ints,
     * three strings, an int, four strings, an int, then three strings. Null strings come back as
     * null.
     */
    protected CompanyCvModel(Parcel in) {
        view = in.readInt();
        avatar = in.readString();
        baseinfo = in.readString();
        companycvid = in.readInt();
        cvid = in.readInt();
        downloadtimestr = in.readString();
        funcstr = in.readString();
        interviewdate = in.readString();
        meetstatus = in.readInt();
        nickname = in.readString();
        sex = in.readString();
        signstr = in.readString();
        statusstr = in.readString();
        type = in.readInt();
        updatedate = in.readString();
        timestr = in.readString();
        wantfuns = in.readString();
    }

    public void setView(int view) {
        this.view = view;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBaseinfo(String baseinfo) {
        this.baseinfo = baseinfo;
    }

    public void setCompanycvid(int companycvid) {
        this.companycvid = companycvid;
    }

    public void setCvid(int cvid) {
        this.cvid = cvid;
    }

    public void setDownloadtimestr(String downloadtimestr) {
        this.downloadtimestr = downloadtimestr;
    }

    public void setFuncstr(String funcstr) {
        this.funcstr = funcstr;
    }

    public void setInterviewdate(String interviewdate) {
        this.interviewdate = interviewdate;
    }

    public void setMeetstatus(int meetstatus) {
        this.meetstatus = meetstatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignstr(String signstr) {
        this.signstr = signstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public void setWantfuns(String wantfuns) {
        this.wantfuns = wantfuns;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout the constructor above reads back.
        dest.writeInt(view);
        dest.writeString(avatar);
        dest.writeString(baseinfo);
        dest.writeInt(companycvid);
        dest.writeInt(cvid);
        dest.writeString(downloadtimestr);
        dest.writeString(funcstr);
        dest.writeString(interviewdate);
        dest.writeInt(meetstatus);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(signstr);
        dest.writeString(statusstr);
        dest.writeInt(type);
        dest.writeString(updatedate);
        dest.writeString(timestr);
        dest.writeString(wantfuns);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild rows from a Parcel.
     */
    public static final Creator<CompanyCvModel> CREATOR = new Creator<CompanyCvModel>() {
        @Override
        public CompanyCvModel createFromParcel(Parcel in) {
            return new CompanyCvModel(in);
        }

        @Override
        public CompanyCvModel[] newArray(int size) {
            // Gives an array of nulls that Parcel fills when reading arrays of rows.
            return new CompanyCvModel[size];
        }
    };
}
