/*
 * Holds the app share-link data, a logo, link URL, title and content text, as read-only strings.
 */
package in.mc.recruit.main.customer.myinvitation.shareapp;

/**
 * App 分享链接数据
 */
public class ShareAppBean {

    private String logo;
    private String url;
    private String title;
    private String content;

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
