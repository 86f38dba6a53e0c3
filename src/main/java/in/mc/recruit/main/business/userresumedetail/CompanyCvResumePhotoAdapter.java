/*
 * Shows a resume's photos as rows of images. Each row's FileInfo URL is loaded into the row's
 * image view through ImageLoader, using the context kept at construction.
 */
package in.mc.recruit.main.business.userresumedetail;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import in.mc.recruit.R;
import unnamed.ImageLoader;

/**
 * 个人作品照片
 */
public class CompanyCvResumePhotoAdapter extends BaseQuickAdapter<CompanyCvResumeModel.FileInfo, BaseViewHolder> {

    /**
     * Stored for the ImageLoader call in convert and held for the adapter's whole lifetime.
     */
    private Context context;

    public CompanyCvResumePhotoAdapter(int layoutResId, List<CompanyCvResumeModel.FileInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyCvResumeModel.FileInfo item) {
        // The URL is passed as stored, with no check for null or empty before loading.
        ImageLoader.loadImage(context, item.getFileurl(), helper.getView(R.id.resumeImage));
    }
}
