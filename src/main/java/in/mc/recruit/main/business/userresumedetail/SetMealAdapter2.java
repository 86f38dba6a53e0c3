/*
 * Renders resume-point packages as single-choice rows of NmcMcServiceItem entries. Each row shows
 * a name, a price with its unit, and a check icon chosen from the item's checkState. Each setter
 * returns the holder, so the three bindings are chained into one statement.
 */
package in.mc.recruit.main.business.userresumedetail;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import in.mc.recruit.R;
import in.mc.recruit.main.business.setmeal.NewMcServiceListModel;

/**
 * 购买简历点的套餐（单选）
 */
public class SetMealAdapter2 extends BaseQuickAdapter<NewMcServiceListModel.NmcMcServiceItem, BaseViewHolder> {

    public SetMealAdapter2(int layoutResId, List<NewMcServiceListModel.NmcMcServiceItem> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMcServiceListModel.NmcMcServiceItem item) {
        // Price text is "¥" + price + "/" + unit, so price 30 with unit "次" gives "¥30/次". Only
        // checkState 1 shows the checked icon.
        helper.setText(R.id.setmealName, item.getName())
                .setText(R.id.setmealPrice, "¥" + item.getPrice() + "/" + item.getUnit())
                .setImageResource(R.id.setmealCheck, item.getCheckState() == 1 ? R.mipmap.icon_setmeal_check : R.mipmap.icon_setmeal_not_check);
    }
}
