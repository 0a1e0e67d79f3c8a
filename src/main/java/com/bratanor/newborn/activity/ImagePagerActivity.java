/*
 * Full-screen pager over a list of image addresses. initData reads the image_urls list and backs a
 * ViewPager with an adapter that builds one Glide-loaded ImageView per page and removes it when
 * the page is destroyed. It updates the counter on each page change and then jumps to the
 * image_index start page. Tapping any image finishes the activity.
 */
package com.bratanor.newborn.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;

import java.util.List;

/**
 * 大图浏览：image_urls（完整地址）左右翻页，从 image_index 开始，下方显示 "n/总数"；点图片关闭。
 */
public class ImagePagerActivity extends BaseActivity {

    private List<String> urls;
    private TextView indicatorTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initData() {
        // This is an unchecked cast. The extra must be present, because getCount dereferences the
        // list.
        urls = (List<String>) getIntent().getSerializableExtra("image_urls");
        indicatorTv = findViewById(R.id.indicator_tv);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mInstance);
                Glide.with(mInstance).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so page 0 of 5 shows "1/5".
                indicatorTv.setText((position + 1) + "/" + urls.size());
            }
        });
        // Moving to index 0 on a new adapter reports no page change, so the counter is also set
        // directly below.
        int index = getIntent().getIntExtra("image_index", 0);
        viewPager.setCurrentItem(index);
        indicatorTv.setText((index + 1) + "/" + urls.size());
    }
}
