/*
 * Shows a paged list of posts fetched from the topic_index endpoint, with pull-to-refresh
 * restarting at page 1 and load-more asking for the next page. The shared mList holds every row
 * loaded so far, and initContent only appends to it, so each path that restarts at page 1 clears
 * it first. String events from EventBus either reload the whole list ("update") or take the string
 * as a post id, fetch that post from topic_detail and patch the matching rows in place. Tapping a
 * row opens the details screen with the post id, and tapping the camera icon opens the release
 * screen. Both requests send the stored token as a Bearer header.
 */
package com.bratanor.newborn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.ReleaseTieziActivity;
import com.bratanor.newborn.activity.TieziDetailsActivity;
import com.bratanor.newborn.adapter.TieziListAdapter;
import com.bratanor.newborn.base.BaseFragment;
import com.bratanor.newborn.bean.TeiziDetailsBean;
import com.bratanor.newborn.bean.TieziListBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.DisplayUtil;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YunfuCommunicatefragment extends BaseFragment {

    /**
     * Bound by YunfuCommunicatefragment_ViewBinding and set back to null when it unbinds, which is
     * what the stateView == null checks in the network callbacks detect.
     */
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.left_back_iv)
    ImageView leftBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    private TieziListAdapter tieziListAdapter;
    /**
     * Holds every post loaded so far across pages, in display order. It is given to the adapter at
     * construction and is changed in place, each time followed by a notify call, rather than
     * replaced. The item click handler indexes it by adapter position, so its order must match the
     * rows.
     */
    private List<TieziListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number sent to topic_index. Load-more raises it before the request, and a
     * failed request lowers it again when it is above 1. For example, a failed load-more from page
     * 2 asks for page 3 and then returns page to 2.
     */
    private int page = 1;
    @Override
    public int getLayout() {
        return R.layout.fragment_yunfu_communicatefragment;
    }

    @Override
    public void onBaseCreate(Bundle bundle) {
        EventBus.getDefault().register(this);
        // Gives the spacer the status bar's height, so the title bar sits below the status bar.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        leftBackIv.setVisibility(View.GONE);
        titleTv.setText(getText(R.string.tab_shop));
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setBackgroundResource(R.mipmap.ic_camera_icon);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        tieziListAdapter = new TieziListAdapter(R.layout.layout_tiezi_list_adapter, mList,mActivity);
        recyclerView.setAdapter(tieziListAdapter);
        // The loading dialog shown here is closed by the first response or failure callback of
        // initContent.
        ViewUtils.createLoadingDialog(mActivity, "加载");
        initContent();
        // The list is cleared and the adapter notified before the request. Without this, page 1
        // would be appended after the old rows and the list would show duplicates.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mList.clear();
                tieziListAdapter.notifyDataSetChanged();
                initContent();
            }
        });

        // The page is advanced before the request, and the callbacks undo the increment if loading
        // fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initContent();
            }
        });

        tieziListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, so this relies on the adapter showing
                // mList's rows in the same order.
                startActivity(new Intent(mActivity, TieziDetailsActivity.class)
                    .putExtra("id", mList.get(position).getId()));
            }
        });

    }

    /**
     * Runs on the main thread because it touches the adapter and views. Every string other than
     * "update" is treated as a post id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(String event) {
        // Same reset as pull-to-refresh, but it shows the loading dialog because no refresh header
        // is visible.
        if (event.equals("update")) {
            ViewUtils.createLoadingDialog(mActivity, "加载");
            page = 1;
            mList.clear();
            tieziListAdapter.notifyDataSetChanged();
            initContent();
        } else {
            refreshPost(event);
        }
    }

    // Reloads a single post by id and updates the matching list item in place
    private void refreshPost(String postId) {
        Map<String, String> map = new HashMap<>();
        // The post id and a fixed type value of "1" are the only request parameters.
        map.put("id", postId);
        map.put("type", "1");
        ApiManager.getInstence().getDailyService().topic_detail("Bearer " + SPUtils.getString(mActivity, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    TeiziDetailsBean teiziDetailsBean = new Gson().fromJson(string, TeiziDetailsBean.class);
                    // A code of 1 counts as success. Any other code leaves the list unchanged.
                    if (teiziDetailsBean.getCode() == 1) {
                        for (int i = 0; i < mList.size(); i++) {
                            // The id must parse as an int. Otherwise the exception is caught
                            // below and the list is left unchanged. Every row with a matching id
                            // is updated.
                            if (mList.get(i).getId() == Integer.parseInt(postId)) {
                                mList.get(i).setId(teiziDetailsBean.getData().getId());
                                mList.get(i).setComment_num(teiziDetailsBean.getData().getComment_num());
                                mList.get(i).setContent(teiziDetailsBean.getData().getContent());
                                mList.get(i).setCreated_at(teiziDetailsBean.getData().getCreated_at());
                                mList.get(i).setImages(teiziDetailsBean.getData().getImages());
                                mList.get(i).setIs_hidden(teiziDetailsBean.getData().getIs_hidden());
                                mList.get(i).setIs_rec(teiziDetailsBean.getData().getIs_rec());
                                mList.get(i).setIsFollow(teiziDetailsBean.getData().getIsFollow());
                                mList.get(i).setIsLike(teiziDetailsBean.getData().getIsLike());
                                mList.get(i).setLike_num(teiziDetailsBean.getData().getLike_num());
                                mList.get(i).setStatus(teiziDetailsBean.getData().getStatus());
                                mList.get(i).setTitle(teiziDetailsBean.getData().getTitle());
                                mList.get(i).setType(teiziDetailsBean.getData().getType());
                                mList.get(i).setUpdated_at(teiziDetailsBean.getData().getUpdated_at());
                                // A new user object is built with only head_pic, id and nickname
                                // copied from the details. Any other user fields the row held
                                // before are not carried over.
                                TieziListBean.DataBean.ListBean.UserBean user = new TieziListBean.DataBean.ListBean.UserBean();
                                user.setHead_pic(teiziDetailsBean.getData().getUser().getHead_pic());
                                user.setId(teiziDetailsBean.getData().getUser().getId());
                                user.setNickname(teiziDetailsBean.getData().getUser().getNickname());
                                mList.get(i).setUser(user);
                                mList.get(i).setUser_id(teiziDetailsBean.getData().getUser_id());
                                mList.get(i).setView_num(teiziDetailsBean.getData().getView_num());
                                // Only the matching row is redrawn, so the scroll position and
                                // other rows are kept.
                                tieziListAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // Once the fragment's view is destroyed (and it may be detached) nothing is shown.
                if (stateView == null) {
                    return;
                }
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }


    /**
     * Bound to the right_icon_ll container, so a tap anywhere in it, not only on the icon, opens
     * the release screen.
     */
    @OnClick(R.id.right_icon_ll)
    public void onViewClicked() {
        mActivity.goToActivity(ReleaseTieziActivity.class);
    }

    /**
     * Fetches the page in page and appends its posts to mList. Callers that restart at page 1 must
     * clear mList before calling.
     */
    private void initContent() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        ApiManager.getInstence().getDailyService().topic_index("Bearer " + SPUtils.getString(mActivity, "token", ""), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    // Both indicators are finished because this same callback serves
                    // pull-to-refresh and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String string = response.body().string();
                    Logger.getLogger().e("-------" + string);
                    TieziListBean tieziListBean = new Gson().fromJson(string, TieziListBean.class);
                    // On any other code nothing is appended, but the view state below is still set
                    // from the current list size. For example, a refresh that gets an error code
                    // leaves the list empty and shows EMPTY.
                    if (tieziListBean.getCode() == 1) {
                        mList.addAll(tieziListBean.getData().getList());
                    }
                    tieziListAdapter.notifyDataSetChanged();
                    // The list shows EMPTY only when no page has produced any rows. A later page
                    // that returns nothing keeps CONTENT.
                    if (mList.size() == 0) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                } catch (Exception e) {
                    // The catch covers failures reading the body, bad JSON and missing fields.
                    e.printStackTrace();
                    // A failed load-more leaves the page where it was, so the next one asks for it
                    // again.
                    if (page > 1) page--;
                    if (stateView != null) {
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // The page is lowered before the null check, so the page count is corrected even
                // when no view is left.
                if (page > 1) page--;
                // Once the fragment's view is destroyed its views are unbound (and it may be
                // detached), so nothing is left to update.
                if (stateView == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }
}
