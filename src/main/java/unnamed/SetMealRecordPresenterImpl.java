/*
 * Loads the set-meal purchase records and hands the converted list, or the error message, to the
 * attached view.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.business.mysetmeal.SetMealRecordModel;

public class SetMealRecordPresenterImpl extends BasePresenterImpl<SetMealRecordContract.SetMealRecordView>
        implements SetMealRecordContract.SetMealRecordPresenter {

    @Override
    public void loadRecords() {
        // The argument is always 1 here and is passed to getBuySetmealRecords as it is.
        addDisposable(ApiService.getInstance().getBuySetmealRecords(1).subscribe(result -> {
            if (isViewAttached()) mView.onRecordsLoaded(ApiService.getInstance().convertResult(SetMealRecordModel.class, result).getData());
        }, e -> { if (isViewAttached()) mView.onRecordsError(e.getMessage()); }));
    }
}
