/*
 * Shows one notice that another screen passes in. initData reads the serialized
 * NoticeBean.DataBeanX.DataBean from the intent extra "bean" and copies its title, creation time
 * and content into three text views. The header title is fixed text, and the back control closes
 * the screen.
 */
package com.bratanor.newborn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratanor.newborn.R;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.NoticeBean;

public class NoticeDatailsActivity extends BaseActivity {
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_icon_ll)
    LinearLayout rightIconLl;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.left_back_iv)
    ImageView leftBackIv;
    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.article_title_tv)
    TextView articleTitleTv;
    /**
     * Holds the notice from the intent, kept after initData has filled the views.
     */
    private NoticeBean.DataBeanX.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_datails;
    }

    @Override
    public void initData() {
        titleTv.setText("公告详情");
        // The caller must put a DataBean under the key "bean". Without it this returns null and
        // the next line throws.
        dataBean = (NoticeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("bean");
        articleTitleTv.setText(dataBean.getTitle());
        timeTv.setText(dataBean.getCreated_at());
        contentTv.setText(dataBean.getContent());
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
