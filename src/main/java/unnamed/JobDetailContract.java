/*
 * Declares the job detail screen: loadJobDetail(jobId) is answered by onJobDetailLoaded with one
 * MyJobOnLineModel, or by onJobDetailFailed with a message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.business.recommend.MyJobOnLineModel;

/**
 * 职位详情
 */
public interface JobDetailContract {

    interface JobDetailView extends BaseView {

        void onJobDetailLoaded(MyJobOnLineModel job);

        void onJobDetailFailed(String message);
    }

    interface JobDetailPresenter extends BasePresenter<JobDetailView> {

        void loadJobDetail(int jobId);
    }
}
