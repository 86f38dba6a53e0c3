/*
 * Implements verification. It loads the current verify info, uploads a local file and reports its
 * URL, and submits a URL as a JSON body. Results go to the attached view, and every subscription
 * is registered through addDisposable.
 */
package unnamed;

import com.dj.basemodule.base.BasePresenterImpl;
import com.google.gson.JsonObject;

import java.util.Map;

import in.mc.recruit.main.business.anthentication.VerifyInfoModel;

public class VerifyPresenterImpl extends BasePresenterImpl<VerifyContract.View> implements VerifyContract.Presenter {

    @Override
    public void loadVerifyInfo() {
        addDisposable(ApiService.getInstance().getVerifyInfo().subscribe(result -> {
            // Only the first converted record is passed on, so the data list must not be empty.
            if (isViewAttached()) mView.onVerifyInfoLoaded(ApiService.getInstance().convertResult(VerifyInfoModel.class, result).getData().get(0));
        }, e -> { if (isViewAttached()) mView.onVerifyInfoFailed(e.getMessage()); }));
    }

    @Override
    public void uploadImage(String path) {
        addDisposable(ApiService.getInstance().uploadFile(path).subscribe(result -> {
            // The upload data is read as maps, and the "url" entry of the first map is cast to
            // String.
            if (isViewAttached()) mView.onUploadImageSuccess((String) ApiService.getInstance().convertResult(Map.class, result).getData().get(0).get("url"));
        }, e -> { if (isViewAttached()) mView.onUploadImageFailed(e.getMessage()); }));
    }

    @Override
    public void commitVerify(String url) {
        // Builds a JSON object with one field and sends it to applyVerify as a string; the field
        // name is the key the request carries, so it must stay as it is.
        JsonObject json = new JsonObject();
        json.addProperty("verrifyimgurl", url);
        addDisposable(ApiService.getInstance().applyVerify(json.toString()).subscribe(result -> {
            if (isViewAttached()) mView.onCommitVerifySuccess();
        }, e -> { if (isViewAttached()) mView.onCommitVerifyFailed(e.getMessage()); }));
    }
}
