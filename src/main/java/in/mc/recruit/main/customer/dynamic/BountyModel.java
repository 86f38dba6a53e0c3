/*
 * Holds one bounty progress record, a nickname and a progress text, which DynamicTabTwoFragment
 * shows as a row's title and subtitle.
 */
package in.mc.recruit.main.customer.dynamic;

/**
 * 赏金进展
 */
public class BountyModel {

    private String nickname;
    private String progressstr;

    public String getNickname() {
        return nickname;
    }

    public String getProgressstr() {
        return progressstr;
    }
}
