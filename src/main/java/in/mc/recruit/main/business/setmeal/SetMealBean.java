/*
 * Holds the packages the user can buy, each with a code, name and price string plus a mutable
 * checkState that drives the single-choice list in SetMealAdapter.
 */
package in.mc.recruit.main.business.setmeal;

import java.util.List;

/**
 * 我的套餐中可购买的套餐（getlist）
 */
public class SetMealBean {

    private List<Setmeals> setmeals;

    public List<Setmeals> getSetmeals() {
        return setmeals;
    }

    public static class Setmeals {

        private String code;
        private String name;
        private String price;
        /**
         * Selection flag read by SetMealAdapter: 1 is checked and anything else is unchecked. It
         * starts at 0 until setCheckState is called, and it is the only field with a setter.
         */
        private int checkState;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }
    }
}
