/*
 * Declares the set-meal list screen: loadSetmeals(crusetype) is answered by onSetmealListLoaded
 * with one NewMcServiceListModel, or by onRequestError with a message.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.business.setmeal.NewMcServiceListModel;

/**
 * 套餐列表（按 crusetype 加载）
 */
public interface InterviewContract {

    interface InterviewView extends BaseView {

        void onSetmealListLoaded(NewMcServiceListModel model);

        void onRequestError(String message);
    }

    interface InterviewPresenter extends BasePresenter<InterviewView> {

        void loadSetmeals(int crusetype);
    }
}
