/*
 * Renders purchasable packages as single-choice rows showing a name, a price prefixed with a yuan
 * sign, and a checked or unchecked icon taken from each item's checkState. Selection lives in the
 * Setmeals items, so code that changes checkState must refresh the adapter before the icon
 * changes.
 */
package in.mc.recruit.main.business.setmeal;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import in.mc.recruit.R;

/**
 * 我的套餐：可选套餐（单选）
 */
public class SetMealAdapter extends BaseQuickAdapter<SetMealBean.Setmeals, BaseViewHolder> {

    public SetMealAdapter(int layoutResId, List<SetMealBean.Setmeals> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetMealBean.Setmeals item) {
        helper.setText(R.id.setmealName, item.getName());
        // Price is concatenated as a string, so "¥" + "99" gives "¥99", and a null price would
        // print as "¥null".
        helper.setText(R.id.setmealPrice, "¥" + item.getPrice());
        // Only checkState 1 counts as selected; 0 or any other value shows the unchecked icon.
        helper.setImageResource(R.id.setmealCheck, item.getCheckState() == 1 ? R.mipmap.icon_setmeal_check : R.mipmap.icon_setmeal_not_check);
    }
}
