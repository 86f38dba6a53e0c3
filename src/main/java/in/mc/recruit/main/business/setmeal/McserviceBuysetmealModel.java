/*
 * Order created when a package is bought: service name, amount as text and a long order id, all
 * read-only.
 */
package in.mc.recruit.main.business.setmeal;

/**
 * 购买套餐生成的订单
 */
public class McserviceBuysetmealModel {

    private String servicename;
    private String ototal;
    private long orderid;

    public String getServicename() {
        return servicename;
    }

    public String getOtotal() {
        return ototal;
    }

    public long getOrderid() {
        return orderid;
    }
}
