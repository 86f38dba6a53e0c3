/*
 * Holds one cash card record, a title and an amount string; DynamicTabOneFragment adds 元 to the
 * amount when showing it.
 */
package in.mc.recruit.main.customer.dynamic;

/**
 * 现金卡
 */
public class CashCardModel {

    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
