/*
 * Builds a tabbed list screen from a category request. initTabs sets the title and queues the
 * call; on a code 1 reply it makes one list fragment per category and puts them in a pager
 * adapter. It then ties the tab strip to the pager and labels each tab with its category name.
 * Subclasses keep this layout and flow and pass only their own title, list kind and category call.
 * The three view fields are read inside initTabs, so they must be assigned before initData runs.
 */
package com.bratanor.newborn.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.CodePagerAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.KnowlegeCategoryBean;
import com.bratanor.newborn.fragment.KnowlegeListFragment;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 知识讲座：每个讲座分类一个标签页，搜索进入讲座搜索。育儿知识、产妇健康沿用本页，只换标题和分类接口。
 */
public class YunFuKnowlegeActivity extends BaseActivity {

    TextView titleTv;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_fu_knowlege;
    }

    @Override
    public void initData() {
        initTabs("知识讲座", KnowlegeListFragment.LECTURE, ApiManager.getInstence().getDailyService().lecture_category());
    }

    /**
     * 取分类后每个分类建一页 KnowlegeListFragment（kind 决定列表接口），标签文字为分类名。
     */
    void initTabs(String title, final String kind, Call<ResponseBody> categoryCall) {
        titleTv.setText(title);
        // Shown before the request is queued; both callbacks cancel it first, so it closes even
        // when parsing throws.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        categoryCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    KnowlegeCategoryBean bean = new Gson().fromJson(json, KnowlegeCategoryBean.class);
                    // Any other code, or a thrown parse error, leaves the pager without an adapter
                    // and shows no message.
                    if (bean.getCode() == 1) {
                        List<KnowlegeCategoryBean.DataBean> list = bean.getData();
                        ArrayList<Fragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Page i gets category i's id, so page order follows the response
                            // order.
                            fragmentList.add(KnowlegeListFragment.newInstance(kind, list.get(i).getId()));
                        }
                        CodePagerAdapter adapter = new CodePagerAdapter(getSupportFragmentManager());
                        adapter.setFragments(fragmentList);
                        viewPager.setAdapter(adapter);
                        // Creates one tab per adapter page; CodePagerAdapter gives no page titles,
                        // so the loop below labels them.
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < list.size(); i++) {
                            // Example: categories A, B, C produce pages 0 to 2 and tabs labelled
                            // A, B, C. getTabAt(i) exists because the tab count equals the list
                            // size.
                            tabLayout.getTabAt(i).setText(list.get(i).getName());
                        }
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    public void onViewClicked(View view) {
        // Ids other than these two do nothing.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.search_ll:
                goToActivity(YunFuKnowlegeSearchActivity.class);
                break;
        }
    }
}
