/*
 * Loads the headhunter activity through ApiService.getHeadhunterProfitActivity and gives the view
 * only the first converted HeadhunterModel. Errors pass their message to onHeadhunterFail, and
 * both paths run only while isViewAttached() is true.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.customer.dynamic.HeadhunterModel;

public class HeadhunterPresenterImpl extends BasePresenterImpl<HeadhunterContract.HeadhunterView> implements HeadhunterContract.Presenter {

    @Override
    public void getHeadhunterInfo() {
        addDisposable(ApiService.getInstance().getHeadhunterProfitActivity().subscribe(result -> {
            if (isViewAttached()) mView.onHeadhunterDataLoaded(ApiService.getInstance().convertResult(HeadhunterModel.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onHeadhunterFail(e.getMessage());
        }));
    }
}
