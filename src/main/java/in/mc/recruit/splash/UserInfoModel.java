/*
 * Plain data object for the user info response. Three fields have getters and setters and three
 * only getters; any field never set keeps its Java default of 0, false or null.
 */
package in.mc.recruit.splash;

/**
 * The signed-in user as /newapi/user/info answers it.
 */
public class UserInfoModel {

    private int headhunter;
    /**
     * verifystatus holds a code and verifystatusstr a text. They have separate setters, so nothing
     * here keeps the two in step.
     */
    private int verifystatus;
    private String verifystatusstr;
    private String invitecode;
    private boolean userdynamicunread;
    private int isperfectcuser;

    public int getHeadhunter() {
        return headhunter;
    }

    public void setHeadhunter(int headhunter) {
        this.headhunter = headhunter;
    }

    public int getVerifystatus() {
        return verifystatus;
    }

    public void setVerifystatus(int verifystatus) {
        this.verifystatus = verifystatus;
    }

    public String getVerifystatusstr() {
        return verifystatusstr;
    }

    public void setVerifystatusstr(String verifystatusstr) {
        this.verifystatusstr = verifystatusstr;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public boolean isUserdynamicunread() {
        return userdynamicunread;
    }

    public int getIsperfectcuser() {
        return isperfectcuser;
    }
}
