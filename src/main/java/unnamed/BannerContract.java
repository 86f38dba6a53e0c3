/*
 * Declares the banner screen: loadServices(type, showType) is answered by showBanners with a
 * BannerModel list and a type, or by onNoData with a message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import java.util.List;

import in.mc.recruit.main.customer.index.BannerModel;

/**
 * 活动图片
 */
public interface BannerContract {

    interface BannerView extends BaseView {

        void showBanners(List<BannerModel> bannerModelList, int type);

        void onNoData(String message);
    }

    interface BannerPresenter extends BasePresenter<BannerView> {

        void loadServices(int type, int showType);
    }
}
