/*
 * Feeds a vertical banner view with one plain, unstyled TextView per item, whose text is the
 * model's content.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

import in.mc.recruit.main.customer.dynamic.MontnCastModel;

/**
 * 月播报：竖向轮播的每一条
 */
public class MontnCastAdapter extends BaseBannerAdapter<MontnCastModel> {

    public MontnCastAdapter(List<MontnCastModel> data) {
        super(data);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        return new TextView(parent.getContext());
    }

    /**
     * The view comes from getView, so the cast to TextView holds only while getView keeps
     * returning a TextView.
     */
    @Override
    public void setItem(View view, MontnCastModel data) {
        ((TextView) view).setText(data.getContent());
    }
}
