/*
 * Lists posts for the relation id held in father_id in a two-column staggered grid, paged by
 * SmartRefreshLayout pull-to-refresh and load-more. The intent extras father_bind and father_id
 * set the state. father_bind "0" offers a bind button that opens BindingIdentityActivity, whose
 * result replaces both values. father_id "0" leaves the list empty with both gestures off.
 * onResume, refresh and load-more all go through initContent, which fetches one page of
 * Personal.PostIndex, drops posts without images and replaces or extends mList. The go_tv dialog
 * logs into the related account through initLogin.
 */
package com.bratanor.newborn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.DashijiAdapter;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.CodeBean;
import com.bratanor.newborn.bean.DashijiBean;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.AutoUtils;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalDadActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with DashijiAdapter. Each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<DashijiBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private DashijiAdapter dashijiAdapter;
    /**
     * Page sent to the server. It starts at 1, is raised by load-more and is lowered again when
     * that load fails.
     */
    private int page = 1;
    /**
     * Both start from the intent, where "0" means not bound or no id. onActivityResult replaces
     * them after a successful bind.
     */
    private String father_bind;
    private String father_id;


    @Override
    protected void onResume() {
        // Reloads from page 1 on each return to the screen, so it relies on initData having set
        // dashijiAdapter and father_id. After a bind, onActivityResult runs before this, so the
        // new father_id is the one loaded.
        super.onResume();
        page = 1;
        mList.clear();
        dashijiAdapter.notifyDataSetChanged();
        // With father_id "0" there is no relation to load, so the list stays empty and both
        // gestures are turned off.
        if (!father_id.equals("0")){
            ViewUtils.createLoadingDialog(mInstance,"加载");
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            initContent();
        }else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_dad;
    }

    @Override
    public void initData() {
        titleTv.setText("宝爸");
        rightTv.setVisibility(View.VISIBLE);
        father_bind = getIntent().getStringExtra("father_bind");
        father_id = getIntent().getStringExtra("father_id");
        // Only the unbound state gets the bind label. Otherwise rightTv is shown with the text its
        // layout gives it.
        if (father_bind.equals("0")) {
            rightTv.setText("绑定");
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(mInstance));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mInstance));

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        dashijiAdapter = new DashijiAdapter(mList, mInstance);
        recyclerView.setAdapter(dashijiAdapter);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 and empties the grid before the request is
                // answered.
                page = 1;
                mList.clear();
                dashijiAdapter.notifyDataSetChanged();

                initContent();
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page. initContent's failure paths undo this increment.
                page++;

                initContent();
            }
        });

    }

    @OnClick({R.id.left_back, R.id.right_icon_ll,R.id.go_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_icon_ll:
                // Binding opens only when unbound. Request code 100 is matched in onActivityResult
                // together with result 101.
                if (father_bind.equals("0")) {
                    startActivityForResult(new Intent(mInstance, BindingIdentityActivity.class).putExtra("flag", "1"), 100);
                }
                break;
            case R.id.go_tv:
                showGoDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101 from request 100 carries new values. rightTv is hidden, and the next
        // onResume loads with the new father_id.
        if (requestCode == 100 && resultCode == 101) {
            father_bind = data.getStringExtra("father_bind");
            father_id = data.getStringExtra("father_id");
            rightTv.setVisibility(View.GONE);
        }
    }

    private void showGoDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_guige_dialog,null);
        AutoUtils.auto(view);
        LinearLayout cancel_ll = view.findViewById(R.id.cancel_ll);
        EditText mobile_et = view.findViewById(R.id.mobile_et);
        EditText pwd_et = view.findViewById(R.id.pwd_et);
        TextView login_tv = view.findViewById(R.id.login_tv);

        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Closing the dialog discards both fields.
        cancel_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is checked before the password. Both are trimmed, and
                // initLogin runs only when neither is empty.
                if (TextUtils.isEmpty(mobile_et.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,"请输入手机号码");
                }else if (TextUtils.isEmpty(pwd_et.getText().toString().trim())){
                    ToastUtil.makeToast(mInstance,"请输入密码");
                }else {
                    initLogin(mobile_et.getText().toString().trim(),pwd_et.getText().toString().trim());
                }
            }
        });

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Logs into the related account with type "1". A msgcode of 0 opens ParentImageActivity
     * with the returned id as a string. Any other msgcode shows the server message. A ret other
     * than 200 gives no feedback, and the dialog stays open in every case.
     */
    private void initLogin(String mobile,String pwd){
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.load));
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.RelationLogin");
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        map.put("type", "1");

        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().All_JK(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();

                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    CodeBean codeBean = new Gson().fromJson(result,CodeBean.class);
                    if (codeBean.getRet()==200){
                        if (codeBean.getData().getMsgcode()==0){
                            // The returned id is turned into a string with +"" for the father_id
                            // extra.
                            startActivity(new Intent(mInstance,ParentImageActivity.class).putExtra("father_id",codeBean.getData().getData().getId()+""));
                        }else {
                            ToastUtil.makeToast(mInstance,codeBean.getData().getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Reading or parsing errors are only printed, so the user sees no message.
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

    /**
     * Requests one page of Personal.PostIndex for relation father_id with is_zhuanshu 1. page
     * decides whether the result replaces or extends mList.
     */
    private void initContent(){
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.load));
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", SPUtils.getString(mInstance, "user_id", ""));
        mMap.put("service", "Personal.PostIndex");
        mMap.put("relation_id", father_id);
        mMap.put("is_zhuanshu", "1");
        mMap.put("page", page + "");

        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().All_JK(mMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();

                    // The refresh header and load-more footer are stopped before the body is read,
                    // so they stop even when the answer is unusable.
                    if (refreshLayout!=null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    DashijiBean dashijiBean = new Gson().fromJson(result, DashijiBean.class);
                    // Anything other than ret 200 with msgcode 0 leaves mList as it is.
                    if (dashijiBean.getRet() == 200 && dashijiBean.getData().getMsgcode() == 0) {

                        List<DashijiBean.DataBeanX.DataBean> list = new ArrayList<>();
                        if (dashijiBean.getData().getData().size() > 0) {
                            list.addAll(dashijiBean.getData().getData());

                            //去掉没有图片的数据
                            if (list.size()>0){
                                for (int i = 0;i<list.size();i++){
                                    // Removing an item restarts the scan: i becomes -1 and the
                                    // loop's i++ brings it back to 0. For [a, b without images,
                                    // c], b is removed at index 1, then the scan runs again from 0
                                    // over [a, c].
                                    if (list.get(i).getImages().size()==0){
                                        list.remove(i);
                                        i=-1;
                                    }
                                }
                            }

                            if (page == 1) {
                                mList.clear();
                                mList.addAll(list);
                                // The end test counts the server's items, not the filtered ones.
                                // Ten returned with three lacking images shows seven, and 10 < 15
                                // ends load-more. A full first page of 15 keeps load-more on even
                                // if fewer items are shown.
                                if (dashijiBean.getData().getData().size() < 15) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            } else {
                                // Later pages only append. They mark the end only when an empty
                                // page comes back.
                                refreshLayout.finishLoadMore();
                                mList.addAll(list);

                            }

                            dashijiAdapter.notifyDataSetChanged();

                        } else {
                            // An empty page marks the end, and page is not lowered for it.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed load-more leaves the page where it was, so the next one asks for it
                    // again.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // A network failure undoes a load-more step and stops both gestures before the
                // toast.
                if (page > 1) page--;
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
