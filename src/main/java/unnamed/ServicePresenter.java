/*
 * Loads activity banner images of a given type and either shows them with the caller's showType or
 * tells the view that there is no data.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import java.util.List;

import in.mc.recruit.main.customer.index.BannerModel;

public class ServicePresenter extends BasePresenterImpl<BannerContract.BannerView> implements BannerContract.BannerPresenter {

    @Override
    public void loadServices(int type, int showType) {
        addDisposable(ApiService.getInstance().getActivityImages(type).subscribe(result -> {
            // Returns before converting anything if the view has detached.
            if (!isViewAttached()) return;
            List<BannerModel> banners = ApiService.getInstance().convertResult(BannerModel.class, result).getData();
            // An empty list and a request error both end in onNoData, the first with a fixed
            // message and the second with the error's message.
            if (banners.isEmpty()) {
                mView.onNoData("暂无活动");
            } else {
                mView.showBanners(banners, showType);
            }
        }, e -> { if (isViewAttached()) mView.onNoData(e.getMessage()); }));
    }
}
