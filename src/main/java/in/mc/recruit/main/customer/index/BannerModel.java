/*
 * Holds one activity banner: an image address and a target URL, both read-only strings.
 */
package in.mc.recruit.main.customer.index;

/**
 * 活动图片
 */
public class BannerModel {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
