/*
 * Runs the home screen: it fetches a banner carousel, a notice line, a paged news list, one video
 * and an app version check. Each fetch is its own asynchronous Retrofit call whose callback parses
 * the JSON body with Gson and fills the bound views. Pull-to-refresh resets both page counters and
 * reloads news and video, while load-more moves the news page forward. Video playback is steered
 * by String events arriving on EventBus, which choose the next video page. A Timer, started only
 * for one non-paid case, checks the play position each second and halts playback once a limit is
 * passed. onBaseCreate dereferences the bound view fields, so view binding has to happen before it
 * runs.
 */
package com.bratanor.newborn.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.CodeActivity;
import com.bratanor.newborn.activity.CustomerServiceActivity;
import com.bratanor.newborn.activity.NoticeActivity;
import com.bratanor.newborn.activity.WebActivity;
import com.bratanor.newborn.activity.WebViewActivity;
import com.bratanor.newborn.adapter.HomeContentAdapter;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.BannerBean;
import com.bratanor.newborn.bean.NewListBean;
import com.bratanor.newborn.bean.NoticeBean;
import com.bratanor.newborn.bean.UpdateBean;
import com.bratanor.newborn.bean.VideoBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.DialogUtils;
import com.bratanor.newborn.utils.GlideCorner;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.VersionUtils;
import com.bratanor.newborn.utils.ViewUtils;
import com.bratanor.newborn.views.CustomListView;
import com.bratanor.newborn.views.MyVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager2;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnBannerListener so setBanner can pass the fragment itself as the carousel's click
 * listener.
 */
public class HomeFragment extends BaseFragment implements OnBannerListener {

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * These view fields are package-private so HomeFragment_ViewBinding, in the same package, can
     * assign them and null them again on unbind.
     */
    TextView titleTv;
    Banner banner;
    TextView noticeTv;
    MyVideoPlayer videoView;
    CustomListView listView;
    View statusView;
    ImageView playIv;
    SmartRefreshLayout refreshLayout;
    LinearLayout llNotice;
    ScrollView scrollView;

    /**
     * Image URLs handed to the banner, in the same order as bannerBean's data list, so a banner
     * position indexes back into that list.
     */
    private List<String> listPath = new ArrayList<>();

    private NoticeBean noticeBean;
    private BannerBean bannerBean;
    /**
     * The same list object is held by homeContentAdapter, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    private List<NewListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private HomeContentAdapter homeContentAdapter;

    /**
     * page is the news page to request next and video_page the video page; both start at 1 and are
     * sent to the server as strings.
     */
    private int page = 1, video_page = 1;
    /**
     * Latest video response; onComplete reads its pay and free flags to decide what plays next, so
     * it is null until the first video request succeeds.
     */
    private VideoBean videoBean;
    private Timer timer;
    private TimerTask task;
    private int playerTime, currentPosition;
    /**
     * Last fullscreen event, "back" or "into", seen on EventBus; initVideo re-enters fullscreen
     * for the next video only when it is "into".
     */
    private String fullscreenEvent = "";
    private boolean isRecord = false;


    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Registering is what lets onComplete receive String events posted on the default
        // EventBus.
        EventBus.getDefault().register(this);
        titleTv.setText(getString(R.string.app_name));

        noticeTv.setFocusable(true);
        noticeTv.requestFocus();


        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        homeContentAdapter = new HomeContentAdapter(mList, mActivity);
        listView.setAdapter(homeContentAdapter);
        initBanner();
        initNotice();
        // First news load, with page still 1, so the response replaces mList.
        initContent();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mList directly, so the list and adapter order must
                // stay the same.
                startActivity(new Intent(mActivity, WebActivity.class).putExtra("new_id", mList.get(position).getId()));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts both lists over from their first page; initVideo with an empty
                // event starts playing the fetched video at once.
                page = 1;
                video_page = 1;
                initContent();
                initVideo("");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next news page. initContent appends it to mList when page is above
                // 1, and a failed request takes the page back.
                page = page + 1;
                initContent();
            }
        });

        initVideo("");
        androidConfig();
    }


    /**
     * Reuses an existing Timer and TimerTask if present; the task's first run comes 2000 ms after
     * scheduling and then every 1000 ms. Each run posts a message with what 1 to handler, so the
     * position check itself happens on the handler's thread, not the Timer thread.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        if (timer != null && task != null) {
            timer.schedule(task, 2000, 1000);//2秒之后每隔1秒执行task中的方法
        }
    }


    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled here and the
     * next startTimer builds fresh ones.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding matters here; showing the fragment again does not resume playback.
        if (hidden) {
            if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                {
                    if (JCVideoPlayerManager.getCurrentJcvd().currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {//如果正在播放，则暂停
                        // Pauses through the player's own start button so its UI state changes
                        // along with playback.
                        videoView.startButton.performClick();
                    }
                }
            }

            JCMediaManager2.instance().stopVoice();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the once-a-second tick from startTimer; only message 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // MediaPlayer reports the position in milliseconds, so the play time is
                        // scaled by 1000; for a play time of 30 the limit is 30000 ms.
                        currentPosition = JCMediaManager.instance().mediaPlayer.getCurrentPosition();
                        if (currentPosition > MyApplication.getInstance().getPlayTime() * 1000) {
                            // Past the limit: go back to video page 1, leave fullscreen, release
                            // players and stop ticking. initVideo with "complete" then loads page
                            // 1 without starting it, and the dialog's confirm button opens
                            // CodeActivity.
                            video_page = 1;
                            JCVideoPlayer.backPress();
                            JCVideoPlayerStandard.releaseAllVideos();
                            stopTimer();
                            initVideo("complete");
                            AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setMessage("继续观看请去支付？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mActivity.goToActivity(CodeActivity.class);
                                }
                            }).setNegativeButton("取消", null).create();
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Wired by HomeFragment_ViewBinding for the customer service row and the notice row.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kf_ll:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            case R.id.ll_notice:
                // noticeBean stays null until the notice request has returned, so early taps do
                // nothing.
                if (noticeBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The notice list is cast to Serializable so it can travel to NoticeActivity in
                // the extras under "bean".
                bundle.putSerializable("bean", (Serializable) noticeBean.getData().getData());
                startActivity(new Intent(mActivity, NoticeActivity.class).putExtras(bundle));
                break;
        }
    }

    //获取公告
    private void initNotice() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "Index.Notice_list");
        map.put("user_id", SPUtils.getString(mActivity, "user_id", ""));
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    noticeBean = new Gson().fromJson(result, NoticeBean.class);
                    // The text is set only when ret is 200, msgcode is 0 and the list is
                    // non-empty; otherwise noticeTv keeps what it had.
                    if (noticeBean.getRet() == 200 && noticeBean.getData().getMsgcode() == 0 && noticeBean.getData().getData() != null && noticeBean.getData().getData().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < noticeBean.getData().getData().size(); i++) {
                            // Notices are numbered from 1, each followed by a separator and a
                            // space, so notices A and B give "1、A； 2、B； ".
                            stringBuffer.append((i + 1) + "、" + noticeBean.getData().getData().get(i).getContent() + "；" + " ");
                        }
                        noticeTv.setText(stringBuffer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    //获取新闻列表
    private void initContent() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "Index.News_list");
        map.put("user_id", SPUtils.getString(mActivity, "user_id", ""));
        map.put("page", "" + page);
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Both refresh and load-more indicators are closed first, whatever the outcome
                    // below.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    NewListBean newListBean = new Gson().fromJson(result, NewListBean.class);
                    if (newListBean.getRet() == 200 && newListBean.getData().getMsgcode() == 0) {
                        if (newListBean.getData().getData().size() > 0) {
                            // Page 1, from first load or refresh, replaces the list; later pages
                            // append to it.
                            if (page == 1) {
                                mList.clear();
                                mList.addAll(newListBean.getData().getData());

                                // A page shorter than 15 items is taken as the last, so load-more
                                // is turned off; 15 items or more leaves it on.
                                if (newListBean.getData().getData().size() < 15) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                mList.addAll(newListBean.getData().getData());
                                // A later page with fewer than 15 is the last one too.
                                if (newListBean.getData().getData().size() < 15) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            homeContentAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page also ends load-more, for example page 4 returning no
                            // items after three full pages.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Taking the page back makes the next load-more ask for the same page again; page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtil.makeToast(mActivity, mActivity.getString(R.string.onFailure));
            }
        });
    }

    /**
     * 图片加载类
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Center-crops each banner image, then applies two GlideCorner transforms, one for the
            // top-left and one for the top-right corner.
            GlideCorner glideCorner = new GlideCorner(18, 0, GlideCorner.CornerType.TOP_LEFT);
            GlideCorner glideCorner2 = new GlideCorner(18, 0, GlideCorner.CornerType.TOP_RIGHT);
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), glideCorner, glideCorner2);
            Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(multi)).into(imageView);
        }
    }

    private void initBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "Index.Playimg");
        map.put("user_id", SPUtils.getString(mActivity, "user_id", ""));
        map.put("type", "0");
        ApiManager.getInstence().getDailyService().All_JK(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    bannerBean = new Gson().fromJson(result, BannerBean.class);
                    if (bannerBean.getRet() == 200 && bannerBean.getData().getMsgcode() == 0) {
                        setBanner(bannerBean.getData().getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    //设置banner样式
    private void setBanner(List<BannerBean.DataBeanX.DataBean> data) {
        // An empty list leaves the banner unconfigured and not started.
        if (data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            listPath.add(data.get(i).getImage());
        }
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(listPath);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置
        banner.setIndicatorGravity(6)
                //设置点击事件
                .setOnBannerListener(this)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    @Override
    public void OnBannerClick(int position) {
        // position comes from listPath, which was built from this same list, so it indexes
        // bannerBean's data directly.
        if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().getData() != null) {
            startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("ad_link", bannerBean.getData().getData().get(position).getAd_link()));
        }
    }

    //播放器事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplete(String event) {
        // "complete" and "error" both advance playback; "back" and "into" only record the
        // fullscreen state, and other strings are ignored.
        if (event.equals("complete") || event.equals("error")) {
            //付费
            if (videoBean.getData().getPay_status() == 1) {
                //所有看完
                if (videoBean.getData().getNextCount() == 0) {
                    video_page = 1;
                    JCVideoPlayer.backPress();
                    JCVideoPlayerStandard.releaseAllVideos();
                    initVideo("complete");
                } else {
                    video_page = video_page + 1;
                    //再来一集
                    initVideo("complete");
                }
            } else {
                // Not paid and is_in_free of 0: the only case that starts the play-time timer, and
                // only when another video follows.
                if (videoBean.getData().getIs_in_free() == 0) {
                    //所有看完
                    if (videoBean.getData().getNextCount() == 0) {
                        video_page = 1;
                        JCVideoPlayer.backPress();
                        JCVideoPlayerStandard.releaseAllVideos();
                        initVideo("complete");
                    } else {
                        video_page = video_page + 1;
                        //再来一集
                        initVideo("complete");
                        // The timer starts while the next video request is still in flight; its
                        // first tick comes 2 seconds later.
                        startTimer();
                    }
                } else {
                    //免费时所有看完
                    if (videoBean.getData().getNextCount() == 0) {
                        video_page = 1;
                        JCVideoPlayer.backPress();
                        JCVideoPlayerStandard.releaseAllVideos();
                        initVideo("complete");
                    } else {
                        video_page = video_page + 1;
                        //再来一集
                        initVideo("complete");
                    }
                }
            }

        } else if (event.equals("back") || event.equals("into")) {
            // Stored for initVideo, so a video started after "into" opens in fullscreen.
            fullscreenEvent = event;
        }
    }

    /**
     * Loads the video for video_page with the saved token as a Bearer header. event is "complete"
     * when called after playback ends, and empty on first load and refresh.
     */
    private void initVideo(String event) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + video_page);
        ApiManager.getInstence().getDailyService().video_video("Bearer " + SPUtils.getString(mActivity, "token", ""), map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    videoBean = new Gson().fromJson(result, VideoBean.class);
                    // Only code 1 updates the player; any other code leaves the previous video in
                    // place.
                    if (videoBean.getCode() == 1) {
                        Glide.with(mActivity).load(videoBean.getData().getSnapshot()).into(videoView.thumbImageView);
                        // Page 1 after "complete" means playback has wrapped or been cut off, so
                        // the video is prepared but not started. Every other case starts it at
                        // once.
                        if (video_page == 1 && event.equals("complete")) {
                            videoView.setUp(videoBean.getData().getVideo(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                        } else {
                            videoView.setUp(videoBean.getData().getVideo(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                            videoView.startVideo();
                            if (fullscreenEvent.equals("into")) {
                                videoView.startWindowFullscreen();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Puts the current player's UI in the paused state and pauses the shared media player;
            // if there is no current player, the exception is printed and ignored.
            JCVideoPlayerManager.getCurrentJcvd().setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);
            JCMediaManager.instance().mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server for the app version. When msgcode is 1 and the returned number differs in
     * any way from the installed version name, it shows the update dialog with the returned URL.
     */
    public void androidConfig() {

        Map<String, String> map = new HashMap<>();
        map.put("scene", "0");
        map.put("service", "Index.GetAppVersion");

        ApiManager.getInstence().getDailyService().updateVersion(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any loading dialog is closed on both success and failure.
                    ViewUtils.cancelLoadingDialog();
                    String result = response.body().string();
                    Log.d("-------", result);

                    UpdateBean updateBean = new Gson().fromJson(result, UpdateBean.class);
                    if (updateBean.getData().getMsgcode() == 1) {
                        if (!updateBean.getData().getData().getNum().equals(VersionUtils.getAppVersionName(mActivity))) {
                            DialogUtils.showNoticeDialog(mActivity, updateBean.getData().getData().getUrl());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops further ticks from reaching handler once the fragment is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
