/*
 * Declares the order and payment contract. Each of the four presenter methods has its own success
 * and failure callback on ChatView, so the screen can tell which step answered.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenter;
import com.dj.basemodule.base.BaseView;

import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;

/**
 * 下单与支付：创建订单、支付宝/微信支付参数、支付状态
 */
public interface ChatContract2 {

    interface ChatView extends BaseView {

        void onBuySetmealSuccess(McserviceBuysetmealModel model);

        void onBuySetmealFailed(String message);

        void onAliPayOrderSuccess(AliPayResultModel result);

        void onAliPayOrderFailed(String message);

        void onWeChatPayOrderSuccess(WeChatPayResultModel result);

        void onWeChatPayOrderFailed(String message);

        /**
         * Carries the order id and type that were passed to updatePayStatus; they are echoed back,
         * not read from the answer.
         */
        void onPayStatusUpdated(Long orderId, int payStatus);

        void onUpdatePayStatusFailed(String message);
    }

    interface ChatPresenter extends BasePresenter<ChatView> {

        void buySetmeal(String code);

        void requestAliPay(Long orderId);

        void requestWeChatPay(Long orderId, String appId);

        void updatePayStatus(Long orderId, int type);
    }
}
