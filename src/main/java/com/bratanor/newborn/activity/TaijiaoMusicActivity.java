/*
 * Shows the list of music categories. initData sets the title, attaches an adapter built over
 * mList and calls initCate, which fetches the categories from the server, appends them to mList
 * and refreshes the adapter. Tapping a row opens MusicListActivity with that category's id and
 * name. The header views lead back, to the play-log screen or to the my-music screen. The view
 * fields are assigned by TaijiaoMusicActivity_ViewBinding.
 */
package com.bratanor.newborn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.MusicCategoryAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.MusicCategoryBean;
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
 * 胎教音乐首页
 */
public class TaijiaoMusicActivity extends BaseActivity {

    TextView titleTv;
    RecyclerView recyclerView;

    /**
     * Given to the adapter at construction. initCate adds to it, and item clicks read the id and
     * name from it by position.
     */
    private List<MusicCategoryBean.DataBean> mList = new ArrayList<>();
    private MusicCategoryAdapter musicCategoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_taijiao_music;
    }

    @Override
    public void initData() {

        titleTv.setText(getString(R.string.tjyy));

        ViewUtils.createLoadingDialog(mInstance, "加载");

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));

        musicCategoryAdapter = new MusicCategoryAdapter(R.layout.layout_music_category_adapter, mList);

        recyclerView.setAdapter(musicCategoryAdapter);

        initCate();

        musicCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is concatenated into a String extra (id 7 becomes "7"), so it arrives as
                // a string, not an int.
                startActivity(new Intent(mInstance, MusicListActivity.class).putExtra("cate_id", "" + mList.get(position).getId())
                        .putExtra("name", mList.get(position).getName()));
            }
        });
    }

    /**
     * Handles the three header views that the binding class wires up. Any other view id matches no
     * case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.bf_ll:
                goToActivity(MusicPlayLogActivity.class);
                break;
            case R.id.xx_ll:
                goToActivity(MyMusicActivity.class);
                break;
        }
    }

    private void initCate() {

        ViewUtils.createLoadingDialog(mInstance, "加载");

        ApiManager.getInstence().getDailyService().music_category().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Dismissed before parsing, so the dialog also closes when the parsing below
                // throws.
                ViewUtils.cancelLoadingDialog();

                try {
                    String json = response.body().string();

                    Logger.getLogger().e("-----" + json);

                    MusicCategoryBean musicCategoryBean = new Gson().fromJson(json, MusicCategoryBean.class);

                    // Only code 1 adds data. Any other code leaves the list as it was, but the
                    // adapter is still refreshed below with no message.
                    if (musicCategoryBean.getCode() == 1) {

                        // Appends to whatever the list already holds rather than replacing it.
                        mList.addAll(musicCategoryBean.getData());
                    }

                    musicCategoryAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // A null body or bad JSON shows the same message as a failed request.
                    e.printStackTrace();
                    ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                ViewUtils.cancelLoadingDialog();

                // Covers a transport failure: the dialog closes, a message shows and nothing is
                // added to the list.
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });

    }
}
