/*
 * Loads one job through ApiService.getJobDetail and gives the view the first converted
 * MyJobOnLineModel, or the error message on failure. Results that arrive while isViewAttached() is
 * false are dropped.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.business.recommend.MyJobOnLineModel;

public class JobDetailPresenterImpl extends BasePresenterImpl<JobDetailContract.JobDetailView>
        implements JobDetailContract.JobDetailPresenter {

    @Override
    public void loadJobDetail(int jobId) {
        addDisposable(ApiService.getInstance().getJobDetail(jobId).subscribe(result -> {
            if (isViewAttached()) mView.onJobDetailLoaded(ApiService.getInstance().convertResult(MyJobOnLineModel.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onJobDetailFailed(e.getMessage());
        }));
    }
}
