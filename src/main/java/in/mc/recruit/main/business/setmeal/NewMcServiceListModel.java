/*
 * Package list response: a list of packages, each with a code, name, price, unit, original price
 * and a list of profit entries made of a name and content. checkState is the only field with a
 * setter, so it is the one value the app itself changes on a package.
 */
package in.mc.recruit.main.business.setmeal;

import java.util.List;

/**
 * 套餐列表（getlistnew）
 */
public class NewMcServiceListModel {

    /**
     * Has no initial value, so it stays null unless the data sets it.
     */
    private List<NmcMcServiceItem> setmeals;

    public List<NmcMcServiceItem> getSetmeals() {
        return setmeals;
    }

    public static class NmcMcServiceItem {

        private String code;
        private String name;
        private String price;
        private String unit;
        private String originalprice;
        private List<CbdSetmealProfit> profits;
        /**
         * Starts at 0 until setCheckState changes it.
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

        public String getUnit() {
            return unit;
        }

        public String getOriginalprice() {
            return originalprice;
        }

        public List<CbdSetmealProfit> getProfits() {
            return profits;
        }

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }

        public static class CbdSetmealProfit {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
