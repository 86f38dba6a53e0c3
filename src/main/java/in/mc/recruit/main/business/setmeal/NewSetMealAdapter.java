/*
 * Binds each benefit entry of a service package to one list row, writing its name and content into
 * two text views. The row layout and the data list come from the caller and go straight to the
 * base adapter.
 */
package in.mc.recruit.main.business.setmeal;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import in.mc.recruit.R;

/**
 * 套餐权益列表
 */
public class NewSetMealAdapter extends BaseQuickAdapter<NewMcServiceListModel.NmcMcServiceItem.CbdSetmealProfit, BaseViewHolder> {

    public NewSetMealAdapter(int layoutResId, List<NewMcServiceListModel.NmcMcServiceItem.CbdSetmealProfit> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMcServiceListModel.NmcMcServiceItem.CbdSetmealProfit item) {
        // Name and content are shown exactly as received, with no formatting or fallback text
        // applied here.
        helper.setText(R.id.profitName, item.getName());
        helper.setText(R.id.profitContent, item.getContent());
    }
}
