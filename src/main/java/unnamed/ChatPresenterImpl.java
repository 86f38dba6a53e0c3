/*
 * Carries out ChatContract2's order and payment calls: buySetmeal creates an order from a set-meal
 * code, requestAliPay and requestWeChatPay fetch payment parameters for an order id, and
 * updatePayStatus reports a payment state. Each method hands its subscription to addDisposable and
 * calls the view only while isViewAttached() is true, so late answers are dropped. Success
 * callbacks get the first item of the converted data list.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;
import com.google.gson.JsonObject;

import in.mc.recruit.main.business.setmeal.AliPayResultModel;
import in.mc.recruit.main.business.setmeal.McserviceBuysetmealModel;
import in.mc.recruit.main.business.setmeal.WeChatPayResultModel;

public class ChatPresenterImpl extends BasePresenterImpl<ChatContract2.ChatView> implements ChatContract2.ChatPresenter {

    @Override
    public void buySetmeal(String code) {
        // The code travels as a JSON object serialized to a string, such as {"code":"A1"}, not as
        // a form field.
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        addDisposable(ApiService.getInstance().buySetmeal(json.toString()).subscribe(result -> {
            if (isViewAttached()) mView.onBuySetmealSuccess(ApiService.getInstance().convertResult(McserviceBuysetmealModel.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onBuySetmealFailed(e.getMessage());
        }));
    }

    @Override
    public void requestAliPay(Long orderId) {
        addDisposable(ApiService.getInstance().executeAlipay(orderId).subscribe(result -> {
            if (isViewAttached()) mView.onAliPayOrderSuccess(ApiService.getInstance().convertResult(AliPayResultModel.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onAliPayOrderFailed(e.getMessage());
        }));
    }

    @Override
    public void requestWeChatPay(Long orderId, String appId) {
        addDisposable(ApiService.getInstance().executeWechatPay(orderId, appId).subscribe(result -> {
            if (isViewAttached()) mView.onWeChatPayOrderSuccess(ApiService.getInstance().convertResult(WeChatPayResultModel.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onWeChatPayOrderFailed(e.getMessage());
        }));
    }

    @Override
    public void updatePayStatus(Long orderId, int type) {
        addDisposable(ApiService.getInstance().changeOrderStatus(orderId, type).subscribe(result -> {
            // The view gets back the id and type it sent; the answer itself is not read.
            if (isViewAttached()) mView.onPayStatusUpdated(orderId, type);
        }, e -> {
            if (isViewAttached()) mView.onUpdatePayStatusFailed(e.getMessage());
        }));
    }
}
