/*
 * Main tabbed screen: a RadioGroup picks one of six fragments, which share a single frame and are
 * shown or hidden rather than replaced. On start it registers with EventBus and fetches a config
 * that decides whether the message tab or the ticket tab is visible and sets the free play time on
 * the application, then it shows the home tab. Fragment fields start null and are filled either
 * lazily by showFragment or by onAttachFragment when the manager reattaches existing fragments;
 * hideFragments relies on them to hide every tab before one is shown. Back presses go through a
 * two-press exit guarded by the static isExit flag.
 */
package com.bratanor.newborn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.bratanor.newborn.R;
import com.bratanor.newborn.app.MyApplication;
import com.bratanor.newborn.base.BaseActivity;
import com.bratanor.newborn.bean.OpenCouponBean;
import com.bratanor.newborn.fragment.BabyFragment1;
import com.bratanor.newborn.fragment.HomeFragment;
import com.bratanor.newborn.fragment.PersonalFragment;
import com.bratanor.newborn.fragment.TicketCenterFragment;
import com.bratanor.newborn.fragment.YunYuBaoJianFragment;
import com.bratanor.newborn.fragment.YunfuCommunicatefragment;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.Logger;
import com.bratanor.newborn.utils.SPUtils;
import com.bratanor.newborn.utils.StatusBarUtil;
import com.bratanor.newborn.utils.ToastUtil;
import com.bratanor.newborn.utils.ViewUtils;

import butterknife.BindView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_radioGroup)
    RadioGroup mainRadioGroup;

    @BindView(R.id.rb_message_page)
    RadioButton rbMessagePage;
    @BindView(R.id.rb_ticket_page)
    RadioButton rbTicketPage;

    private HomeFragment homeFragment;
    private BabyFragment1 babyFragment;//婴儿窝
    private YunYuBaoJianFragment yunYuBaoJianFragment;//孕育宝鉴
    private YunfuCommunicatefragment yunfuCommunicatefragment;//孕妇交流
    private PersonalFragment personalFragment;//个人中心
    private TicketCenterFragment ticketCenterFragment;//票券中心

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs on the main thread for any String posted to the default EventBus. Only "change"
     * switches to the tab at index 1, and it also checks that tab's radio button so the bar
     * matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setChange(String source) {
        if (source.equals("change")){
            mainRadioGroup.check(R.id.rb_message_page);
            showFragment(1);
        }
        // The crash reporter is initialized on every String event, whatever its value.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mInstance);
        initConfig();
        // The home button is checked before the listener is attached, so onCheckedChanged does not
        // fire for it, and showFragment(0) is called directly once.
        mainRadioGroup.check(R.id.rb_home_page);
        showFragment(0);
        mainRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Fragments the manager attaches, including ones it restores when the activity is recreated,
     * are captured into the matching empty field, so showFragment shows them instead of adding a
     * second copy to the frame.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (babyFragment == null && fragment instanceof BabyFragment1) {
            babyFragment = (BabyFragment1) fragment;
        }
        if (yunYuBaoJianFragment == null && fragment instanceof YunYuBaoJianFragment) {
            yunYuBaoJianFragment = (YunYuBaoJianFragment) fragment;
        }
        if (yunfuCommunicatefragment == null && fragment instanceof YunfuCommunicatefragment) {
            yunfuCommunicatefragment = (YunfuCommunicatefragment) fragment;
        }

        if (personalFragment == null && fragment instanceof PersonalFragment) {
            personalFragment = (PersonalFragment) fragment;
        }
        if (ticketCenterFragment == null && fragment instanceof TicketCenterFragment) {
            ticketCenterFragment = (TicketCenterFragment) fragment;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home_page:
                showFragment(0);
                break;
            case R.id.rb_message_page:
                showFragment(1);
                break;
            case R.id.rb_laba_page:
                showFragment(2);
                break;
            case R.id.rb_bus_page:
                showFragment(3);
                break;
            case R.id.rb_personal_page:
                showFragment(4);
                break;
            case R.id.rb_ticket_page:
                showFragment(5);
                break;
        }
    }

    /**
     * Builds one transaction that first hides every existing tab and then shows the chosen one,
     * creating it and adding it to frameLayout on first use. For example, the first tap on the bus
     * tab adds a new YunfuCommunicatefragment, and a later tap on home hides it and shows the kept
     * HomeFragment. An index outside 0 to 5 leaves all tabs hidden.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 0:
                if (homeFragment != null) {
                    ft.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.frameLayout, homeFragment);
                }

                break;
            case 1:
                if (babyFragment != null) {
                    ft.show(babyFragment);
                } else {
                    babyFragment = new BabyFragment1();
                    ft.add(R.id.frameLayout, babyFragment);
                }
                break;
            case 2:
                if (yunYuBaoJianFragment != null) {
                    ft.show(yunYuBaoJianFragment);
                } else {
                    yunYuBaoJianFragment = new YunYuBaoJianFragment();
                    ft.add(R.id.frameLayout, yunYuBaoJianFragment);
                }
                break;

            case 3:
                if (yunfuCommunicatefragment != null) {
                    ft.show(yunfuCommunicatefragment);
                } else {
                    yunfuCommunicatefragment = new YunfuCommunicatefragment();
                    ft.add(R.id.frameLayout, yunfuCommunicatefragment);
                }
                break;
            case 4:
                if (personalFragment != null) {
                    ft.show(personalFragment);
                } else {
                    personalFragment = new PersonalFragment();
                    ft.add(R.id.frameLayout, personalFragment);
                }
                break;
            case 5:
                if (ticketCenterFragment != null) {
                    ft.show(ticketCenterFragment);
                } else {
                    ticketCenterFragment = new TicketCenterFragment();
                    ft.add(R.id.frameLayout, ticketCenterFragment);
                }
                break;
        }
        ft.commit();
    }

    /**
     * Only fragments that already exist are hidden, since the fields stay null until showFragment
     * or onAttachFragment sets them.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (null != homeFragment) {
            ft.hide(homeFragment);
        }
        if (null != babyFragment) {
            ft.hide(babyFragment);
        }
        if (null != yunYuBaoJianFragment) {
            ft.hide(yunYuBaoJianFragment);
        }
        if (null != yunfuCommunicatefragment) {
            ft.hide(yunfuCommunicatefragment);
        }
        if (null != personalFragment) {
            ft.hide(personalFragment);
        }
        if (null != ticketCenterFragment) {
            ft.hide(ticketCenterFragment);
        }

    }

    /**
     * Static, so the flag is shared by all instances of this activity and outlives any one of
     * them.
     */
    private static boolean isExit = false;

    /**
     * Every back key-down goes to exitB2Click, and false is returned without calling super, so
     * this override does not report the key as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitB2Click();
        }
        return false;
    }


    /**
     * The first press sets isExit, toasts a prompt and starts a Timer whose task clears the flag
     * after 2000 ms on the timer's own thread. A second press while the flag is still set finishes
     * the activity. Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only
     * show the prompt twice.
     */
    private void exitB2Click() {

        if (!isExit) {
            isExit = true;
            ToastUtil.makeToast(mInstance, "再点一次退出程序！");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        // The player flag is set and all videos are released before super.onDestroy, so any
        // playing video is stopped while the activity is torn down.
        JCVideoPlayer.flag = "back";
        JCVideoPlayerStandard.releaseAllVideos();
        super.onDestroy();
    }
    /**
     *
     *获取配置
     */
    private void initConfig() {
        ViewUtils.createLoadingDialog(mInstance,"加载");
        // The token saved by LoginActivity is sent as a Bearer header.
        ApiManager.getInstence().getDailyService().displayCoupon("Bearer " + SPUtils.getString(mInstance,"token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                      // The dialog is dismissed first, so it closes even if the body cannot be
                      // read. A null body or bad JSON falls to the catch and shows the generic
                      // failure toast.
                      ViewUtils.cancelLoadingDialog();
                        try {

                            String result= response.body().string();
                            Logger.getLogger().e("-------"+result);
                            OpenCouponBean bean= new Gson().fromJson(result,OpenCouponBean.class);
                            if (bean.getCode()==1){
                                MyApplication.getInstance().setPlayTime(bean.getData().getFreeView());
                                // The message and ticket buttons are swapped: openCoupon 1 shows
                                // the ticket tab and hides the message tab, and any other value
                                // does the reverse, so exactly one of the two is visible.
                                if (bean.getData().getOpenCoupon()==1){
                                    rbMessagePage.setVisibility(View.GONE);
                                    rbTicketPage.setVisibility(View.VISIBLE);
                                }else {
                                    rbTicketPage.setVisibility(View.GONE);
                                    rbMessagePage.setVisibility(View.VISIBLE);
                                }
                            }else {
                                ToastUtil.makeToast(mInstance,bean.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                    }
                });
    }

}
