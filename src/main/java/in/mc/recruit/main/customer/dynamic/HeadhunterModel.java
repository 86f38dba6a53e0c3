/*
 * Holds the headhunter campaign data: a top title, the benefit items that HeadhunterAdapter shows,
 * and purchasable services each with a code, current price and original price. All values are read
 * only through getters, and the lists are returned without copying.
 */
package in.mc.recruit.main.customer.dynamic;

import java.util.List;

/**
 * 金牌小猎头活动：标题、权益列表、猎头服务
 */
public class HeadhunterModel {

    private String toptitle;
    private List<HeadhunterItem> headhunterlist;
    private List<McService> mcservicelist;

    public String getToptitle() {
        return toptitle;
    }

    public List<HeadhunterItem> getHeadhunterlist() {
        return headhunterlist;
    }

    public List<McService> getMcservicelist() {
        return mcservicelist;
    }

    public static class HeadhunterItem {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Current and original price are separate strings; nothing here compares them or works out a
     * discount, so any such display must parse them itself.
     */
    public static class McService {

        private String code;
        private String price;
        private String originalprice;

        public String getCode() {
            return code;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalprice() {
            return originalprice;
        }
    }
}
