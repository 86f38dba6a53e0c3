/*
 * Requests share data for the given type and passes the first converted record, or the error
 * message, to the attached view.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;

import in.mc.recruit.main.customer.myinvitation.shareapp.ShareAppBean;

public class ShareXcxPresenterImpl extends BasePresenterImpl<ShareXcxContract.ShareXcxView> implements ShareXcxContract.Presenter {

    @Override
    public void getShareXcx(int shareType) {
        addDisposable(ApiService.getInstance().shareApp(shareType).subscribe(result -> {
            // get(0) needs the converted data list to hold at least one record.
            if (isViewAttached()) mView.onShareAppSuccess(ApiService.getInstance().convertResult(ShareAppBean.class, result).getData().get(0));
        }, e -> {
            if (isViewAttached()) mView.onShareAppFail(e.getMessage());
        }));
    }
}
