/*
 * Lists every image of one entry from top to bottom. The title extra becomes the header, and the
 * imageUrls extra, a serialized list of DashijiBean image beans, yields one full-width ImageView
 * per item, each loaded by Glide from its src.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.DashijiBean;

import java.util.List;

/**
 * 一条风采的全部图片（DashijiAdapter 传入 imageUrls、title、id）：标题 + 依次排开的图片。
 */
public class BabyMoreImageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_more_image;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout imagesLl = findViewById(R.id.images_ll);
        // This is an unchecked cast. The sender must put exactly this list type under imageUrls,
        // because the loop below dereferences it directly.
        List<DashijiBean.DataBeanX.DataBean.ImagesBean> images =
                (List<DashijiBean.DataBeanX.DataBean.ImagesBean>) getIntent().getSerializableExtra("imageUrls");
        for (DashijiBean.DataBeanX.DataBean.ImagesBean image : images) {
            ImageView imageView = new ImageView(mInstance);
            // Adjusting bounds together with a WRAP_CONTENT height lets each image keep its aspect
            // ratio at full width.
            imageView.setAdjustViewBounds(true);
            imagesLl.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // src 与 DashijiAdapter 一样是完整地址，直接加载。
            Glide.with(mInstance).load(image.getSrc()).into(imageView);
        }
    }
}
