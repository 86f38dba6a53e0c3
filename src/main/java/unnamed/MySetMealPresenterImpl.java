/*
 * Implements the set-meal presenter. Each load subscribes to one ApiService call, converts the raw
 * result to the expected model with convertResult, and passes it or the error message to the view
 * only while a view is attached. Each subscription is registered through addDisposable.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.business.mysetmeal.CompanyAccountModel;
import in.mc.recruit.main.business.setmeal.SetMealBean;

public class MySetMealPresenterImpl extends BasePresenterImpl<MySetMealContract.SetMealView> implements MySetMealContract.SetMealPresenter {

    @Override
    public void loadSetMeals() {
        addDisposable(ApiService.getInstance().getMcServiceListAll().subscribe(result -> {
            if (isViewAttached()) mView.onSetMealsLoaded(ApiService.getInstance().convertResult(SetMealBean.class, result).getData());
        }, e -> { if (isViewAttached()) mView.onSetMealsError(e.getMessage()); }));
    }

    @Override
    public void loadResumePoint() {
        addDisposable(ApiService.getInstance().getCompanyAccountInfo().subscribe(result -> {
            // Only the first account record's resume point is read, so get(0) needs a non-empty
            // data list; String.valueOf turns the value into the string the view expects.
            if (isViewAttached()) mView.onResumePointLoaded(String.valueOf(ApiService.getInstance().convertResult(CompanyAccountModel.class, result).getData().get(0).getResumepoint()));
        }, e -> { if (isViewAttached()) mView.onResumePointError(e.getMessage()); }));
    }
}
