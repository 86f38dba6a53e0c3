/*
 * Shows full-size photos. The URL list in the intent extra "data" feeds a ViewPager adapter that
 * builds one Glide-loaded ImageView per page, and the pager opens on the "position" page.
 */
package in.mc.recruit.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dj.basemodule.base.BaseActivity;

import java.util.ArrayList;

import in.mc.recruit.R;

/**
 * 查看照片大图："data" 图片地址列表，从 "position" 开始
 */
public class PhotoActivity extends BaseActivity {

    @Override
    public String getPageTitle() {
        return "查看照片";
    }

    @Override
    public void onInitView(Bundle bundle) {
        setContentView(R.layout.activity_photo);
        // The caller must supply this extra: without it the list is null and getCount would throw
        // NullPointerException.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("data");
        ViewPager pager = findViewById(R.id.photoPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(PhotoActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter. Page 0 is used when "position" is absent.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
