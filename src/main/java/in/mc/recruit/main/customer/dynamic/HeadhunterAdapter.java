/*
 * Binds each benefit entry of the gold headhunter offer to a row, putting its title and content
 * into two text views. The data list belongs to the caller and is handed to the base adapter
 * unchanged.
 */
package in.mc.recruit.main.customer.dynamic;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.mc.recruit.R;

import java.util.List;

/**
 * 金牌小猎头权益列表
 */
public class HeadhunterAdapter extends BaseQuickAdapter<HeadhunterModel.HeadhunterItem, BaseViewHolder> {

    public HeadhunterAdapter(int layoutResId, List<HeadhunterModel.HeadhunterItem> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadhunterModel.HeadhunterItem item) {
        // Title and content appear as received; no formatting or text for empty values is applied
        // here.
        helper.setText(R.id.profitTitle, item.getTitle());
        helper.setText(R.id.profitContent, item.getContent());
    }
}
