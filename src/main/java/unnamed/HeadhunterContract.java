/*
 * Declares the headhunter screen: getHeadhunterInfo takes no arguments and is answered by
 * onHeadhunterDataLoaded with one HeadhunterModel, or by onHeadhunterFail with a message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.customer.dynamic.HeadhunterModel;

/**
 * 金牌小猎头：活动标题、权益列表与猎头服务
 */
public interface HeadhunterContract {

    interface HeadhunterView extends BaseView {

        void onHeadhunterDataLoaded(HeadhunterModel model);

        void onHeadhunterFail(String msg);
    }

    interface Presenter extends BasePresenter<HeadhunterView> {

        void getHeadhunterInfo();
    }
}
