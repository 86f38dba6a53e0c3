/*
 * Holds one entry of the monthly broadcast, just its content text, read-only.
 */
package in.mc.recruit.main.customer.dynamic;

/**
 * 月播报的一条
 */
public class MontnCastModel {

    private String content;

    public String getContent() {
        return content;
    }
}
