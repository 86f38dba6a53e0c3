/*
 * Holds one dynamic record: its content text and its creation date string, which DynamicActivity
 * shows as a row's title and subtitle.
 */
package in.mc.recruit.main.customer.dynamic;

/**
 * 我的动态
 */
public class DynamicModel {

    private String content;
    private String createdate;

    public String getContent() {
        return content;
    }

    public String getCreatedate() {
        return createdate;
    }
}
