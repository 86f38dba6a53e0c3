/*
 * Read-only holder of a share's image URL, title, description and path. Nothing here assigns the
 * fields, so each getter returns null until they are filled.
 */
package in.mc.recruit.main.customer.wallet;

/**
 * 小程序分享数据
 */
public class ShareXcxModel {

    private String imgurl;
    private String title;
    private String description;
    private String path;

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }
}
