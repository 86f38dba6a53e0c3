/*
 * Declares the monthly broadcast screen: loadCasts(type) is answered by showVerticalBanner with a
 * MontnCastModel list, or by onLoadError with a message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import java.util.List;

import in.mc.recruit.main.customer.dynamic.MontnCastModel;

/**
 * 月播报
 */
public interface CastContract {

    interface CastView extends BaseView {

        void showVerticalBanner(List<MontnCastModel> castModelList);

        void onLoadError(String message);
    }

    interface CastPresenterContract extends BasePresenter<CastView> {

        void loadCasts(int type);
    }
}
