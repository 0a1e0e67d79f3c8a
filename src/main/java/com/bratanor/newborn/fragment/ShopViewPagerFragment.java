/*
 * Shows one shop page: the goods of a single category in a grid, where a tap opens the goods
 * detail screen. The category id travels in the fragment arguments and is read in onBaseCreate.
 * onBaseCreate then attaches an adapter over mList and requests the goods list with service
 * Index.Goods_List. A successful reply appends the goods to mList and shows the grid. Any other
 * reply, an exception or a network failure shows the no-data view instead.
 */
package com.bratanor.newborn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.GoodsDetailsActivity;
import com.bratanor.newborn.adapter.ShopAdapter;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.ShopListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopViewPagerFragment extends BaseFragment {
    GridView gridView;
    LinearLayout noDataLl;
    /**
     * Sent as the category_id request parameter.
     */
    private String category_id;
    /**
     * Passed to ShopAdapter and appended to on each successful reply. The item click maps a grid
     * position to a goods id through this same list.
     */
    private List<ShopListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private ShopAdapter shopAdapter;


    /**
     * The system recreates a page with this constructor; the category comes back from the
     * arguments.
     */
    public ShopViewPagerFragment() {
    }

    /**
     * Puts the id in the arguments bundle instead of a field, so onBaseCreate finds it there
     * however the page was constructed.
     */
    public ShopViewPagerFragment(String category_id) {
        Bundle args = new Bundle();
        args.putString("category_id", category_id);
        setArguments(args);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_shop_view_pager;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        category_id = getArguments().getString("category_id");
        shopAdapter = new ShopAdapter(mList, mActivity);
        gridView.setAdapter(shopAdapter);
        // The request starts only after the adapter is attached, so the callback's
        // notifyDataSetChanged always has an adapter to update.
        initContent();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped item's id to GoodsDetailsActivity under the goods_id extra.
                startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("goods_id", mList.get(position).getId()));
            }
        });
    }

    private void initContent() {
        ViewUtils.createLoadingDialog(mActivity, "加载");
        Map<String, String> map = new HashMap<>();
        map.put("service", "Index.Goods_List");
        map.put("category_id", category_id);
        ApiManager.getInstence().getDailyService()
                .All_JK(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The dialog is cancelled before the body is read, so it closes even
                            // when reading or parsing throws.
                            ViewUtils.cancelLoadingDialog();
                            String string = response.body().string();
                            Logger.getLogger().e("-------" + string);
                            ShopListBean shopListBean = new Gson().fromJson(string, ShopListBean.class);
                            // Success needs ret 200 and msgcode 0. The grid and the no-data view
                            // are always switched together, so exactly one of them shows.
                            if (shopListBean.getRet() == 200 && shopListBean.getData().getMsgcode() == 0) {
                                noDataLl.setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);
                                // addAll appends, so a second call to initContent would add the
                                // same goods again. Only onBaseCreate calls it.
                                mList.addAll(shopListBean.getData().getData());
                                shopAdapter.notifyDataSetChanged();
                            } else {
                                noDataLl.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            noDataLl.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure is shown the same way as an empty reply, with a toast
                        // added.
                        noDataLl.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
                    }
                });

    }


}
