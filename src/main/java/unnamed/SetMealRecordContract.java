/*
 * Declares the purchase-record view and presenter pair: one load, answered by a list of records or
 * by a failure message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import java.util.List;

import in.mc.recruit.main.business.mysetmeal.SetMealRecordModel;

/**
 * 套餐购买记录
 */
public interface SetMealRecordContract {

    interface SetMealRecordView extends BaseView {

        void onRecordsLoaded(List<SetMealRecordModel> records);

        void onRecordsError(String message);
    }

    interface SetMealRecordPresenter extends BasePresenter<SetMealRecordView> {

        void loadRecords();
    }
}
