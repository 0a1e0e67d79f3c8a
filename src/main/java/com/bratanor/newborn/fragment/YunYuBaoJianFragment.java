/*
 * Drives a pregnancy-care home screen made of three parts: a fixed ten-entry grid of shortcuts, a
 * header showing days to birth, size, an image and two coloured change lines, and a horizontal
 * strip of days. initIndex fetches the header for age_type and an optional day. When no day is
 * passed, it takes the day from the response, empties the strip and calls initWeekData to refill
 * it and scroll to that day. EventBus strings of the form "day-position" scroll and select a strip
 * item and then reload the header for that day. "update_ycq" restarts from the no-day path. dayNum
 * holds the last loaded day, and the baby and mum buttons forward it.
 */
package com.bratanor.newborn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.BabyAndMumChangeActivity;
import com.bratanor.newborn.activity.ChanFuHealthyActivity;
import com.bratanor.newborn.activity.CheckTimeActivity;
import com.bratanor.newborn.activity.FeedAndHealthyRecordActivity;
import com.bratanor.newborn.activity.TaijiaoMusicActivity;
import com.bratanor.newborn.activity.VaccineActivity;
import com.bratanor.newborn.activity.YiZhiGameActivity;
import com.bratanor.newborn.activity.YuChanQiActivity;
import com.bratanor.newborn.activity.YuErKnowlegeActivity;
import com.bratanor.newborn.activity.YunFuKnowlegeActivity;
import com.bratanor.newborn.adapter.YunYuBaoJianRecyclerAdapter;
import com.bratanor.newborn.adapter.YunYuBaojianTypeAdapter;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.YunYuBaoJianIndexBean;
import com.bratanor.newborn.bean.YunYuBaoJianTypeBean;
import com.bratanor.newborn.bean.YunYuBaoJianWeekDataBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.utils.DisplayUtil;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.CenterLayoutManager;
import com.bratanor.newborn.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YunYuBaoJianFragment extends BaseFragment {

    @BindView(R.id.left_back_iv)
    ImageView leftBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.bt_tv)
    TextView btTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.baby_tv)
    TextView babyTv;
    @BindView(R.id.mum_tv)
    TextView mumTv;
    @BindView(R.id.type_recycler)
    RecyclerView typeRecycler;
    /**
     * Strip adapter over mList, so every change to mList must be followed by a notify on this
     * adapter.
     */
    private YunYuBaoJianRecyclerAdapter yunYuBaoJianRecyclerAdapter;
    private CenterLayoutManager linearLayoutManager;
    /**
     * Never reassigned here, so every index request sends the value 2 as a string.
     */
    private int age_type = 2;
    /**
     * Day items of the strip, shared with the adapter: initIndex clears the list and initWeekData
     * appends to it.
     */
    private List<YunYuBaoJianWeekDataBean.DataBean> mList = new ArrayList<>();
    /**
     * Stays 0 until an index response is parsed, so the baby and mum buttons forward 0 if tapped
     * before the first load succeeds.
     */
    private int dayNum;
    private List<YunYuBaoJianTypeBean> typeList = new ArrayList<>();
    private YunYuBaojianTypeAdapter yunYuBaojianTypeAdapter;

    /**
     * On "update_ycq" (a new due date), reloads the index with no day, so the day comes from the
     * response and the week strip is rebuilt from scratch. Other Strings on the bus (a day tap's
     * "dayNum-index" among them) are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(String msg) {
        if ("update_ycq".equals(msg)) {
            initIndex("");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_yun_yu_bao_jian;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Gives the placeholder view the status bar's height, so the title row sits below the
        // system bar.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getStatusBarHeight(mActivity)));
        // Registers both String subscribers; every String posted on the default bus reaches
        // setEvent and onEvent alike, and each one filters for its own format.
        EventBus.getDefault().register(this);
        titleTv.setText(getString(R.string.tab_vaccine));
        leftBackIv.setVisibility(View.GONE);
        // Horizontal strip; initWeekData and onEvent both scroll it through this manager.
        linearLayoutManager = new CenterLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        yunYuBaoJianRecyclerAdapter = new YunYuBaoJianRecyclerAdapter(mList, mActivity);
        recyclerView.setAdapter(yunYuBaoJianRecyclerAdapter);
        // Four columns: the ten entries from initType fill rows of 4, 4 and 2.
        typeRecycler.setLayoutManager(new GridLayoutManager(mActivity, 4));
        yunYuBaojianTypeAdapter = new YunYuBaojianTypeAdapter(R.layout.layout_yunyu_baojian_type_adapter, typeList);
        typeRecycler.setAdapter(yunYuBaojianTypeAdapter);
        // The grid is filled before the first load, so shortcuts work even if the network request
        // fails.
        initType();
        // Empty day: the server chooses the day, and the strip is built from that answer.
        initIndex("");
        yunYuBaojianTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match the build order in initType, so reordering one list needs the
                // same change in the other.
                if (position == 0) {//知识讲座
                    mActivity.goToActivity(YunFuKnowlegeActivity.class);
                } else if (position == 1) {//疫苗
                    mActivity.goToActivity(VaccineActivity.class);
                } else if (position == 2) {//产检时间表
                    mActivity.goToActivity(CheckTimeActivity.class);
                } else if (position == 3) {//设置状态
                    mActivity.goToActivity(YuChanQiActivity.class);
                } else if (position == 4) {//胎教音乐
                    mActivity.goToActivity(TaijiaoMusicActivity.class);
                } else if (position == 5) {//益智游戏
                    mActivity.goToActivity(YiZhiGameActivity.class);
                } else if (position == 6) {//育儿知识
                    mActivity.goToActivity(YuErKnowlegeActivity.class);
                } else if (position == 7) {//产妇健康
                    mActivity.goToActivity(ChanFuHealthyActivity.class);
                }else if (position == 8) {// 喂养记录
                    // Entries 8 and 9 open the same activity and are told apart only by the "flag"
                    // extra, "feed" or "healthy".
                    startActivity(new Intent(mActivity, FeedAndHealthyRecordActivity.class).putExtra("flag","feed"));
                }else if (position == 9) {// 健康记录
                    startActivity(new Intent(mActivity, FeedAndHealthyRecordActivity.class).putExtra("flag","healthy"));
                }
            }
        });
    }

    @OnClick({R.id.baby_tv, R.id.mum_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baby_tv://宝宝
                // type 0 opens the baby view and type 1 the mum view; both carry the day currently
                // shown.
                startActivity(new Intent(mActivity, BabyAndMumChangeActivity.class)
                        .putExtra("type", 0).putExtra("day_num", dayNum));
                break;
            case R.id.mum_tv:
                startActivity(new Intent(mActivity, BabyAndMumChangeActivity.class)
                        .putExtra("type", 1).putExtra("day_num", dayNum));
                break;
        }
    }

    /**
     * Builds the grid entries in click order, one bean per index from 0 to 9.
     */
    private void initType() {
        // The count of 10 must stay in step with the position checks in the click listener.
        for (int i = 0; i < 10; i++) {
            YunYuBaoJianTypeBean yunYuBaoJianTypeBean = new YunYuBaoJianTypeBean();
            if (i == 0) {
                yunYuBaoJianTypeBean.setName("知识讲座");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_one);
            } else if (i == 1) {
                yunYuBaoJianTypeBean.setName("疫苗");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_two);
            } else if (i == 2) {
                yunYuBaoJianTypeBean.setName("产检时间表");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_three);
            } else if (i == 3) {
                yunYuBaoJianTypeBean.setName("设置状态");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_four);
            } else if (i == 4) {
                yunYuBaoJianTypeBean.setName("胎教音乐");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_six);
            } else if (i == 5) {
                yunYuBaoJianTypeBean.setName("益智游戏");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_seven);
            } else if (i == 6) {
                yunYuBaoJianTypeBean.setName("育儿知识");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_eight);
            } else if (i == 7) {
                yunYuBaoJianTypeBean.setName("产妇健康");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_night);
            }else if (i==8){
                yunYuBaoJianTypeBean.setName("喂养记录");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_ten);
            } else if (i==9){
                yunYuBaoJianTypeBean.setName("健康记录");
                yunYuBaoJianTypeBean.setUrl(R.mipmap.ic_sy);
            }
            typeList.add(yunYuBaoJianTypeBean);
        }
        // The adapter already holds typeList, so a notify is enough to show the new entries.
        yunYuBaojianTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 获取首页数据
     */
    private void initIndex(String day_num) {
        // The dialog stays open across requests: on the no-day path it is closed only by
        // initWeekData's callbacks, otherwise here.
        ViewUtils.createLoadingDialog(mActivity, "加载");
        Map<String, String> map = new HashMap<>();
        map.put("age_type", age_type + "");
        // Leaving the key out, rather than sending it empty, lets the server pick the current day.
        if (!TextUtils.isEmpty(day_num)) {
            map.put("day_num", day_num);
        }
        // The stored token gets a "Bearer " prefix; with no saved token the header is just "Bearer
        // ".
        ApiManager.getInstence().getDailyService().change_index("Bearer " + SPUtils.getString(mActivity, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("-------" + json);
                    YunYuBaoJianIndexBean yunYuBaoJianIndexBean = new Gson().fromJson(json, YunYuBaoJianIndexBean.class);
                    // Only code 1 counts as success; any other code is treated as a missing due
                    // date below.
                    if (yunYuBaoJianIndexBean.getCode() == 1) {
                        btTv.setText("距离出生还有" + yunYuBaoJianIndexBean.getData().getFetureBirth() + "天");
                        contentTv.setText("体重" + yunYuBaoJianIndexBean.getData().getBaby().getBaby_weight() + "    身长" + yunYuBaoJianIndexBean.getData().getBaby().getBaby_length());
                        Glide.with(mActivity).load(Constants.IP1 + yunYuBaoJianIndexBean.getData().getImage()).into(headIv);

                        String babyText = "宝宝变化:" + yunYuBaoJianIndexBean.getData().getBaby().getTitle();
                        String mumText = "妈妈变化:" + yunYuBaoJianIndexBean.getData().getMother().getTitle();
                        SpannableStringBuilder builder = new SpannableStringBuilder(babyText);
                        BackgroundColorSpan span = new BackgroundColorSpan(getResources().getColor(R.color.blue1));
                        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
                        // Indices 0 to 5 cover exactly the five-character label before the title,
                        // so only the label is coloured and the title keeps the default style.
                        builder.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(span1, 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        babyTv.setText(builder);

                        SpannableStringBuilder builder1 = new SpannableStringBuilder(mumText);
                        BackgroundColorSpan span2 = new BackgroundColorSpan(getResources().getColor(R.color.red4));
                        ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.red3));
                        builder1.setSpan(span2, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder1.setSpan(span3, 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        mumTv.setText(builder1);

                        // No day requested: adopt the server's day and rebuild the whole strip
                        // around it.
                        if (TextUtils.isEmpty(day_num)) {
                            // A non-numeric day throws here and lands in the catch below, which
                            // closes the dialog and leaves the strip as it was.
                            dayNum = Integer.parseInt(yunYuBaoJianIndexBean.getData().getDayNum());
                            // The clear is required because initWeekData appends; without it a
                            // reload would duplicate every day.
                            mList.clear();
                            yunYuBaoJianRecyclerAdapter.notifyDataSetChanged();
                            initWeekData(yunYuBaoJianIndexBean.getData().getDayNum());
                        } else {
                            // A specific day came from the strip, which onEvent has already
                            // scrolled and selected, so only the header and dayNum change.
                            dayNum = Integer.parseInt(day_num);
                            ViewUtils.cancelLoadingDialog();
                        }
                    } else {
                        // On failure the server message is shown and the due-date activity is
                        // opened so the user can set it.
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mActivity, yunYuBaoJianIndexBean.getMsg());
                        mActivity.goToActivity(YuChanQiActivity.class);//设置预产期
                    }
                } catch (Exception e) {
                    // A null body, malformed JSON or a missing nested object all end here: the
                    // dialog closes and the header keeps its previous values.
                    e.printStackTrace();
                    ViewUtils.cancelLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // The activity's getString: the failure may arrive after the fragment has left it.
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });
    }

    /**
     * 获取日期列表
     */
    private void initWeekData(String num) {
        ApiManager.getInstence().getDailyService().change_weekDate("Bearer " + SPUtils.getString(mActivity, "token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the dialog opened by initIndex, whatever the outcome of this
                        // request.
                        ViewUtils.cancelLoadingDialog();
                        try {
                            String json = response.body().string();
                            Logger.getLogger().e("------" + json);
                            YunYuBaoJianWeekDataBean bean = new Gson().fromJson(json, YunYuBaoJianWeekDataBean.class);
                            if (bean.getCode() == 1) {
                                // Items are added only on success; on failure mList stays empty
                                // after the caller's clear.
                                mList.addAll(bean.getData());
                            }
                            // Notifies even on failure, so the emptied strip is redrawn.
                            yunYuBaoJianRecyclerAdapter.notifyDataSetChanged();
                            for (int i = 0; i < mList.size(); i++) {
                                // Days are compared as text, so num "120" matches a day_num of
                                // 120. Every match selects and scrolls; if several matched, the
                                // last one ends up selected, and with no match nothing is
                                // selected.
                                if (num.equals(mList.get(i).getDay_num() + "")) {
                                    yunYuBaoJianRecyclerAdapter.setPos(i);
                                    linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Also closes initIndex's dialog, which would otherwise stay open.
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
                    }
                });
    }

    /**
     * Expects "day-position", e.g. "120-17": scroll to item 17, select it, then reload the index
     * for day 120. Strings without "-" are the bus's other events (such as "update_ycq") and are
     * passed over; non-numeric parts would throw here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        //收到的是天数-位置
        String[] split = str.split("-");
        if (split.length < 2) {
            return;
        }
        // Scrolls and selects right away, so the strip responds while the header for the new day
        // is still loading.
        linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), Integer.parseInt(split[1]));
        yunYuBaoJianRecyclerAdapter.setPos(Integer.parseInt(split[1]));
        // split[0] is the day; passing a non-empty day keeps the strip instead of rebuilding it.
        initIndex(split[0]);
    }
}
