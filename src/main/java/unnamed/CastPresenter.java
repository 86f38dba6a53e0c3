/*
 * Loads the monthly broadcast list for a type and hands the whole converted MontnCastModel list to
 * the view, or the error message on failure, only while isViewAttached() is true.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.customer.dynamic.MontnCastModel;

public class CastPresenter extends BasePresenterImpl<CastContract.CastView> implements CastContract.CastPresenterContract {

    @Override
    public void loadCasts(int type) {
        // The second argument to getMonthBroadcast is the fixed value 1.
        addDisposable(ApiService.getInstance().getMonthBroadcast(type, 1).subscribe(result -> {
            if (isViewAttached()) mView.showVerticalBanner(ApiService.getInstance().convertResult(MontnCastModel.class, result).getData());
        }, e -> { if (isViewAttached()) mView.onLoadError(e.getMessage()); }));
    }
}
