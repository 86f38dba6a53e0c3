/*
 * Declares the view and presenter pair for the set-meal screen: the presenter has two independent
 * loads, and each load reports back through its own success and error callbacks on the view.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import java.util.List;

import in.mc.recruit.main.business.setmeal.SetMealBean;

/**
 * 我的套餐：可购买的套餐与剩余简历点
 */
public interface MySetMealContract {

    interface SetMealView extends BaseView {

        void onSetMealsLoaded(List<SetMealBean> data);

        void onSetMealsError(String message);

        /**
         * The resume point arrives already turned into a string.
         */
        void onResumePointLoaded(String resumePoint);

        void onResumePointError(String message);
    }

    interface SetMealPresenter extends BasePresenter<SetMealView> {

        void loadSetMeals();

        void loadResumePoint();
    }
}
