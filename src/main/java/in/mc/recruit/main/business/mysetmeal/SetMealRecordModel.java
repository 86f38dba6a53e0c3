/*
 * One past package purchase from the backend: service name, amount and creation date, all strings
 * shown unchanged in the record list.
 */
package in.mc.recruit.main.business.mysetmeal;

/**
 * 套餐购买记录
 */
public class SetMealRecordModel {

    private String servicename;
    private String ototal;
    private String createdate;

    public String getServicename() {
        return servicename;
    }

    public String getOtotal() {
        return ototal;
    }

    public String getCreatedate() {
        return createdate;
    }
}
