/*
 * Loads the set-meal list for crusetype through ApiService.getMcServiceList and passes the first
 * converted NewMcServiceListModel to the view, or the error message to onRequestError. Neither
 * runs once isViewAttached() is false.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.business.setmeal.NewMcServiceListModel;

public class InterviewPresenterContract extends BasePresenterImpl<InterviewContract.InterviewView>
        implements InterviewContract.InterviewPresenter {

    @Override
    public void loadSetmeals(int crusetype) {
        addDisposable(ApiService.getInstance().getMcServiceList(crusetype).subscribe(result -> {
            if (isViewAttached()) mView.onSetmealListLoaded(ApiService.getInstance().convertResult(NewMcServiceListModel.class, result).getData().get(0));
        }, e -> { if (isViewAttached()) mView.onRequestError(e.getMessage()); }));
    }
}
