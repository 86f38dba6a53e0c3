/*
 * Company verification details from the backend: a status text, an image address and a numeric
 * status, all read-only.
 */
package in.mc.recruit.main.business.anthentication;

/**
 * 企业认证信息
 */
public class VerifyInfoModel {
    private String statusstr;
    private String verrifyimgurl;
    private int certifstatus;

    public String getStatusstr() {
        return statusstr;
    }

    public String getVerrifyimgurl() {
        return verrifyimgurl;
    }

    public int getCertifstatus() {
        return certifstatus;
    }
}
