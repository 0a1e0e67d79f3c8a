/*
 * Drives the real login, register, password-reset and main screens against the test server: the
 * first-run notice, form checks, account creation, password change, tab switching, Back-to-exit
 * and the coupon tab. Tests read SMS codes and accounts straight from the server's maps, and wait
 * with waitFor or waitForToast wherever a server answer arrives on another thread. Most tests
 * store "load" = "1" first so the notice doesn't open.
 */
package com.bratanor.newborn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.fragment.BabyFragment1;
import com.bratanor.newborn.fragment.HomeFragment;
import com.bratanor.newborn.fragment.PersonalFragment;
import com.bratanor.newborn.fragment.TicketCenterFragment;
import com.bratanor.newborn.fragment.YunYuBaoJianFragment;
import com.bratanor.newborn.fragment.YunfuCommunicatefragment;
import com.bratanor.newborn.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the login screen. */
public class AccountTest extends AppTest {

    /**
     * Context for reading and writing the preferences through SPUtils.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void agreementShowsUntilAgreed() {
        // With no stored "load" value, the notice opens on launch.
        launch(LoginActivity.class);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        click(notice.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(notice.isShowing());
        // Agreeing stores "load" = "1", the value later launches look for.
        assertEquals("1", SPUtils.getString(context, "load", ""));
        // Forgets the first dialog, so a null afterwards shows the second launch opened none.
        ShadowAlertDialog.reset();
        launch(LoginActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void registerCreatesAnAccountThatLogsIn() {
        RegisterActivity register = follow(clickOnLogin(R.id.register_tv), RegisterActivity.class);
        fill(register, "13700000000", "妈妈", "654321", "654322");
        click(register, R.id.getCode_tv);
        // The code is recorded by the server on another thread, so wait before reading it.
        waitFor(() -> server.smsCodes.get("13700000000") != null);
        waitForToast("发送成功");
        ((TextView) register.findViewById(R.id.code_et)).setText(server.smsCodes.get("13700000000"));
        click(register, R.id.sure_tv);
        // The mismatched confirmation is caught before any request; settle then lets any stray
        // answer arrive, and the missing user shows nothing was registered.
        assertEquals("两次密码不一致", toast());
        settle();
        assertNull(server.users.get("13700000000"));

        ((TextView) register.findViewById(R.id.sureNewPwd_et)).setText("654321");
        click(register, R.id.sure_tv);
        // The screen closes on success; logging in with the new password shows the account exists
        // on the server.
        waitFor(register::isFinishing);
        assertNotNull(login("13700000000", "654321"));
    }

    @Test
    public void loginChecksThenOpensTheHomeTab() {
        SPUtils.setString(context, "load", "1");
        LoginActivity login = launch(LoginActivity.class);
        // One failing check per call: empty account, a 10-digit number, empty password, a
        // 5-character password, each toasting its own string resource.
        assertLoginSays(login, "", "123456", R.string.input_account_hint);
        assertLoginSays(login, "1380000000", "123456", R.string.mobile_error);
        assertLoginSays(login, "13800000000", "", R.string.input_pwd_hint);
        assertLoginSays(login, "13800000000", "12345", R.string.input_pwd_hint1);
        ((TextView) login.findViewById(R.id.pwd_et)).setText("1234567");
        click(login, R.id.login_tv);
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        MainActivity main = login();
        // A successful login stores the user's id and a non-empty token.
        assertEquals(server.users.get("13800000000").id + "", SPUtils.getString(context, "user_id", ""));
        assertFalse(SPUtils.getString(context, "token", "").isEmpty());
        assertTrue(visibleTab(main) instanceof HomeFragment);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        ForgetPwdActivity forget = follow(clickOnLogin(R.id.forget_tv), ForgetPwdActivity.class);
        ((TextView) forget.findViewById(R.id.mobile_et)).setText("13900000000");
        click(forget, R.id.getCode_tv);
        waitFor(() -> server.smsCodes.get("13900000000") != null);
        ((TextView) forget.findViewById(R.id.code_et)).setText(server.smsCodes.get("13900000000"));
        ((TextView) forget.findViewById(R.id.newPwd_et)).setText("abcdef");
        ((TextView) forget.findViewById(R.id.sureNewPwd_et)).setText("abcdef");
        click(forget, R.id.sure_tv);
        waitFor(forget::isFinishing);
        assertEquals("abcdef", server.users.get("13900000000").password);
        assertNotNull(login("13900000000", "abcdef"));
    }

    @Test
    public void tabsShowTheirFragmentsAndBackTwiceCloses() {
        MainActivity main = login();
        // Waits for the server's answer to hide the ticket tab before checking the baby tab is
        // shown.
        waitFor(() -> main.findViewById(R.id.rb_ticket_page).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_message_page).getVisibility());
        // Button and expected fragment pairs; home comes last, so the loop ends where it started.
        Object[][] tabs = {{R.id.rb_message_page, BabyFragment1.class}, {R.id.rb_laba_page, YunYuBaoJianFragment.class},
                {R.id.rb_bus_page, YunfuCommunicatefragment.class}, {R.id.rb_personal_page, PersonalFragment.class},
                {R.id.rb_ticket_page, TicketCenterFragment.class}, {R.id.rb_home_page, HomeFragment.class}};
        for (Object[] tab : tabs) {
            click(main, (Integer) tab[0]);
            settle();
            assertEquals(tab[1], visibleTab(main).getClass());
        }
        // First Back only toasts; the second, straight after, closes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点一次退出程序！", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void openCouponPutsTheTicketTabInPlaceOfTheBabyTab() {
        // Set before login so the main screen's request sees it.
        server.openCoupon = 1;
        MainActivity main = login();
        waitFor(() -> main.findViewById(R.id.rb_ticket_page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rb_message_page).getVisibility());
    }

    /**
     * Skips the notice, taps the link and returns the login screen so follow can open what it
     * started.
     */
    private LoginActivity clickOnLogin(int id) {
        SPUtils.setString(context, "load", "1");
        LoginActivity login = launch(LoginActivity.class);
        click(login, id);
        return login;
    }

    private static void fill(RegisterActivity register, String mobile, String nickname, String pwd, String again) {
        ((TextView) register.findViewById(R.id.mobile_et)).setText(mobile);
        ((TextView) register.findViewById(R.id.nc_et)).setText(nickname);
        ((TextView) register.findViewById(R.id.newPwd_et)).setText(pwd);
        ((TextView) register.findViewById(R.id.sureNewPwd_et)).setText(again);
    }

    /**
     * Asserts at once without waiting, so each check must toast before any request is sent.
     */
    private static void assertLoginSays(LoginActivity login, String mobile, String pwd, int message) {
        ((TextView) login.findViewById(R.id.account_et)).setText(mobile);
        ((TextView) login.findViewById(R.id.pwd_et)).setText(pwd);
        click(login, R.id.login_tv);
        assertEquals(login.getString(message), toast());
    }

    /**
     * The shown tab is the fragment in R.id.frameLayout that isn't hidden; null if there is none.
     */
    private static Fragment visibleTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frameLayout && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
