/*
 * Shows the shop page with one tab for each product category. onBaseCreate sizes the status-bar
 * spacer, hides the back icon, sets the title and requests the category list. When the reply
 * carries ret 200 and status 1, one ShopViewPagerFragment per category id goes into a ViewPager
 * and the TabLayout is linked to it and labelled with the category names. setIndicator then
 * reshapes the tab views by reflection. The view fields are assigned by ShopFragment_ViewBinding.
 */
package com.bratanor.newborn.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.ViewPagerAdapter;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.ShopTypeBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.DisplayUtil;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFragment extends BaseFragment {

    /**
     * Package-private so that ShopFragment_ViewBinding, in the same package, can assign these
     * fields.
     */
    ImageView leftBackIv;
    TextView titleTv;
    View statusView;
    TabLayout tabLayout;
    ViewPager viewPager;


    @Override
    public int getLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // The spacer is given the status bar's height at full width, so the title row sits below
        // the status bar. The params object is a LinearLayout one.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        leftBackIv.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.tab_shop));
        initType();

    }

    /**
     * Requests all categories through the shared All_JK call with service Index.CategoryAll. A
     * loading dialog stays up until one of the two callbacks cancels it.
     */
    private void initType() {
        ViewUtils.createLoadingDialog(mActivity, "加载");
        Map<String, String> map = new HashMap<>();
        map.put("service", "Index.CategoryAll");

        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Retrofit gives a null body for a non-2xx reply. Any exception here,
                    // including a Gson parse error, is only printed, and the pager stays without
                    // pages.
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    ShopTypeBean shopTypeBean = new Gson().fromJson(string, ShopTypeBean.class);
                    // Both checks must pass: ret is the outer result and status is the inner
                    // data's flag. With any other values nothing is built and no message is shown.
                    if (shopTypeBean.getRet() == 200 && shopTypeBean.getData().getStatus() == 1) {
                        List<ShopTypeBean.DataBeanX.DataBean> list = shopTypeBean.getData().getData();
                        ArrayList<Fragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Page i is built from list item i, so page i and tab i below refer to
                            // the same category. For example, with three categories, pages 0 to 2
                            // get ids 0 to 2.
                            fragmentList.add(new ShopViewPagerFragment(list.get(i).getId()));
                        }

                        // Using the child fragment manager makes these pages owned by this
                        // fragment rather than by the activity.
                        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
                        viewPagerAdapter.setFragments(fragmentList);
                        viewPager.setAdapter(viewPagerAdapter);

                        // setupWithViewPager creates the tabs from the adapter, and the loop that
                        // follows then overwrites each tab's text with the category name at the
                        // same index.
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < list.size(); i++) {
                            tabLayout.getTabAt(i).setText(list.get(i).getName());
                        }

                        // With an empty category list, getTabAt(0) returns null. The resulting
                        // exception is caught below, so setIndicator is skipped.
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        tabLayout.getTabAt(0).select();

                        // Must run after the tabs exist, because it walks the tab views that
                        // setupWithViewPager created.
                        setIndicator();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });


    }

    /**
     * Makes every tab view exactly as wide as its label, with no padding, and spaces the tabs with
     * 13dp margins on each side.
     */
    public void setIndicator() {
        try {
            Class<?> tabLayout = this.tabLayout.getClass();
            // mTabStrip and mTextView are private fields of the support library's TabLayout and
            // its tab view. If either is absent, the exception lands in the catch. Tabs already
            // adjusted by then keep their new layout, and the rest keep the default.
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(this.tabLayout);
            int left = DisplayUtil.dip2px(13);
            int right = DisplayUtil.dip2px(13);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                Field mTextView = child.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);
                TextView mTextViewP = (TextView) mTextView.get(child);
                // Resets the label to the regular default typeface.
                mTextViewP.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                child.setPadding(0, 0, 0, 0);
                // A tab that has not been laid out yet reports width 0. measure(0, 0) passes
                // UNSPECIFIED specs, so the text is measured at its natural width.
                int width = mTextViewP.getWidth();
                if (width == 0) {
                    mTextViewP.measure(0, 0);
                    width = mTextViewP.getMeasuredWidth();
                }

                // Worked example: if dip2px(13) returns 39 and a label measures 120px, that tab
                // takes 120px of width plus 39px on each side, 198px in all.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
