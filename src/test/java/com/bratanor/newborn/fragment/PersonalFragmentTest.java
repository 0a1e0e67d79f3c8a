/*
 * Covers the personal tab of MainActivity and each screen it opens, all against the fake server
 * inherited from AppTest. The flows are profile edits, the pay-code screen with QR saving and
 * payment upload, password change, logout, binding the dad's account, posting and viewing parent
 * posts, the baby page and the agreement dialogs. Most tests begin with personalTab(), which fills
 * the shared fields mum, main and tab that later steps read. Server records such as mum's
 * nickname, fatherId or payImages are then checked to confirm what the app sent. The helpers at
 * the end simulate the image picker, Picasso's delayed delivery, RecyclerView layout, finger taps
 * and a post saved by another client.
 */
package com.bratanor.newborn.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.BabyActivity;
import com.bratanor.newborn.activity.BabyMoreImageActivity;
import com.bratanor.newborn.activity.BabyMoreVideoActivity;
import com.bratanor.newborn.activity.BindingIdentityActivity;
import com.bratanor.newborn.activity.CodeActivity;
import com.bratanor.newborn.activity.ImagePagerActivity;
import com.bratanor.newborn.activity.LoginActivity;
import com.bratanor.newborn.activity.MainActivity;
import com.bratanor.newborn.activity.ModifyPwdActivity;
import com.bratanor.newborn.activity.ParentImageActivity;
import com.bratanor.newborn.activity.ParentUploadImageActivity;
import com.bratanor.newborn.activity.PersonalActivity;
import com.bratanor.newborn.activity.PersonalDadActivity;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.server.FakeServer;
import com.bratanor.newborn.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the 个人中心 tab (PersonalFragment) and the screens it opens. */
public class PersonalFragmentTest extends AppTest {

    /**
     * mum is the server's live record for the seeded account. Tests read it to check what the app
     * sent and change it to alter what the server answers.
     */
    private FakeServer.User mum;
    private MainActivity main;
    /**
     * tab is the PersonalFragment's root view. It stays null until personalTab() finds the
     * fragment.
     */
    private View tab;

    /** Logs in as the mum and shows the personal tab once her data is in. */
    private void personalTab() {
        // mum must be set before the wait below, which compares the shown nickname with hers.
        mum = server.users.get("13800000000");
        main = login();
        click(main, R.id.rb_personal_page);
        // Only a PersonalFragment is kept, so if none is attached tab stays null and the following
        // text lookups fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                tab = f.getView();
            }
        }
        // The nickname matching the server's record is the signal that the tab has received her
        // data.
        waitFor(() -> mum.nickname.equals(text(tab, R.id.nickname_tv)));
    }

    @Test
    public void tabShowsTheUserAndTheContactLine() {
        // The avatar path is set before the tab loads, so the first answer already carries an
        // image to show.
        server.users.get("13800000000").headPic = "seed/cover1.png";
        personalTab();
        assertEquals("普通用户", text(tab, R.id.level_tv));
        assertEquals("13800000000", text(tab, R.id.mobile_tv));
        waitFor(() -> "联系方式：13700000000".equals(text(tab, R.id.lxfs_tv)));
        waitForImage(tab.findViewById(R.id.head_iv));

        // Marking her paid on the server and then switching tabs away and back makes the tab load
        // again and show the member level.
        mum.payStatus = 1;
        click(main, R.id.rb_home_page);
        click(main, R.id.rb_personal_page);
        waitFor(() -> "会员".equals(text(tab, R.id.level_tv)));
    }

    @Test
    public void profileChangesNicknameAndAvatar() throws Exception {
        personalTab();
        click(tab.findViewById(R.id.personal_ll));
        PersonalActivity profile = follow(main, PersonalActivity.class);
        // Advancing the main clock lets the new screen's delayed work run before its fields are
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> "13800000000".equals(text(profile, R.id.mobile_tv)));
        assertEquals("小雨妈妈", text(profile, R.id.nickname_tv));
        assertEquals("普通用户", text(profile, R.id.level_tv));

        click(profile, R.id.nickname_ll);
        // The latest dialog is the nickname editor the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name_et)).setText("雨妈");
        click(dialog.findViewById(R.id.sure_btn));
        waitForToast("修改成功");
        assertEquals("雨妈", text(profile, R.id.nickname_tv));
        assertEquals("雨妈", mum.nickname);

        click(profile, R.id.head_ll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        // The album pick must come back on request 1. The server's stored avatar path ends in .jpg
        // even though a PNG was picked.
        pick(profile, 1, "head.png");
        waitForImage(profile.findViewById(R.id.head_iv));
        waitFor(() -> mum.headPic.endsWith(".jpg"));

        // Closing the profile and then pausing and resuming main brings the tab up to date with
        // the new nickname and avatar.
        profile.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> "雨妈".equals(text(tab, R.id.nickname_tv)));
        waitForImage(tab.findViewById(R.id.head_iv));
    }

    @Test
    public void payCodeShowsTheQrCodesAndTakesTheScreenshot() throws Exception {
        personalTab();
        // Both controls must start CodeActivity. getNextStartedActivity consumes each intent, so
        // the second check sees only its own launch.
        for (int id : new int[]{R.id.chongzhi_tv, R.id.qwcz_iv}) {
            click(tab.findViewById(id));
            assertEquals(CodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(tab.findViewById(R.id.code_ll));
        CodeActivity code = follow(main, CodeActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View alipay = null;
        // Each of the code screen's two pages shows the same price-and-phone tip and a QR image.
        // The Alipay page is kept for the steps below.
        for (Fragment f : code.getSupportFragmentManager().getFragments()) {
            View page = f.getView();
            waitFor(() -> "扫一扫，向新生宝付款99元\n客服电话:13700000000".equals(text(page, R.id.tip_tv)));
            waitForImage(page.findViewById(R.id.code_iv));
            alipay = f instanceof AlipayFragment ? page : alipay;
        }
        assertEquals(2, code.getSupportFragmentManager().getFragments().size());

        click(alipay.findViewById(R.id.code_iv));
        ImagePagerActivity pager = follow(code, ImagePagerActivity.class);
        // The pager receives a one-item list with the full URL, IP1 plus the seeded path, and its
        // indicator reads "1/1".
        assertEquals(Arrays.asList(Constants.IP1 + "seed/alipay.png"), pager.getIntent().getSerializableExtra("image_urls"));
        assertEquals("1/1", text(pager, R.id.indicator_tv));

        // Write permission is granted so the save is attempted at all. The first attempt still
        // fails, and the second succeeds only after the pictures folder exists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = new File(Environment.getExternalStorageDirectory(), "pictures");
        alipay.findViewById(R.id.code_iv).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        waitForToast("保存失败"); // no pictures folder, so its qrcode folder can't be made
        pictures.mkdirs();
        alipay.findViewById(R.id.code_iv).performLongClick();
        TextView download = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album);
        assertEquals("下载", download.getText().toString());
        click(download);
        waitForToast("保存成功");
        // Exactly one file lands in pictures/qrcode.
        assertEquals(1, new File(pictures, "qrcode").listFiles().length);

        // Uploading a payment screenshot picks on request 1 and closes the screen. The server
        // stores one image, but payStatus stays 0, so the upload alone does not make her a member.
        click(code, R.id.upload_iv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        pick(code, 1, "paid.png");
        waitForToast("上传成功，请耐心等待");
        assertTrue(code.isFinishing());
        assertEquals(1, mum.payImages.size());
        assertEquals(0, mum.payStatus);
    }

    @Test
    public void passwordChecksThenChanges() {
        personalTab();
        click(tab.findViewById(R.id.setting_ll));
        ModifyPwdActivity modify = follow(main, ModifyPwdActivity.class);
        // Each row holds a view id as a string, the text typed into it and the toast expected
        // next; ids are strings only to fit the array and are parsed back. Fields keep their text
        // between rows, so each row adds one input. An empty old password gives the prompt for the
        // old password. An old password with no new one gives the new-password hint. No
        // confirmation gives the prompt to confirm. The confirmation 654320 against 654321 gives
        // the mismatch toast.
        String[][] steps = {{R.id.old_pwd_et + "", "", "请输入旧密码"}, {R.id.old_pwd_et + "", "000000", modify.getString(R.string.input_new_pwd_hint)},
                {R.id.newPwd_et + "", "654321", "请确认密码"}, {R.id.sureNewPwd_et + "", "654320", "两次输入密码不相同"}};
        for (String[] step : steps) {
            ((TextView) modify.findViewById(Integer.parseInt(step[0]))).setText(step[1]);
            click(modify, R.id.sure_tv);
            assertEquals(step[2], toast());
        }
        ((TextView) modify.findViewById(R.id.sureNewPwd_et)).setText("654321");
        click(modify, R.id.sure_tv);
        waitForToast("原密码错误");
        ((TextView) modify.findViewById(R.id.old_pwd_et)).setText("123456");
        click(modify, R.id.sure_tv);
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        assertNotNull(login("13800000000", "654321"));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        personalTab();
        // Logging out must finish main, start LoginActivity, and leave both stored session values
        // empty.
        click(tab.findViewById(R.id.setting_ll1));
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getString(main, "token", "x"));
        assertEquals("", SPUtils.getString(main, "user_id", "x"));
    }

    @Test
    public void dadIsBoundThenHisPostsShowAndHisPageOpens() throws Exception {
        // The dad's post is saved on the server before login, so his list already holds it when
        // the page loads.
        FakeServer.User dad = server.users.get("13900000000");
        savePost(dad, "爸爸的照片", "seed/cover1.png", "");
        personalTab();
        click(tab.findViewById(R.id.dad_ll));
        PersonalDadActivity dadPage = follow(main, PersonalDadActivity.class);
        // An unbound dad page offers the bind action in its right title text.
        assertEquals("绑定", text(dadPage, R.id.right_tv));

        click(dadPage, R.id.right_icon_ll);
        // Robolectric records the started-for-result intent without opening it, so the test
        // launches BindingIdentityActivity itself from that intent.
        ShadowActivity.IntentForResult bind = shadowOf(dadPage).getNextStartedActivityForResult();
        BindingIdentityActivity binding = launch(BindingIdentityActivity.class, bind.intent);
        ((TextView) binding.findViewById(R.id.mobile_et)).setText("13900000000");
        ((TextView) binding.findViewById(R.id.pwd_et)).setText("123456");
        click(binding, R.id.sure_tv);
        waitFor(binding::isFinishing);
        // Binding ends with result code 101 and links mum to the dad on the server.
        assertEquals(101, shadowOf(binding).getResultCode());
        assertEquals(dad.id, mum.fatherId);
        // The binding result is handed back to the dad page, which then hides the bind action. A
        // resume then loads his posts.
        shadowOf(dadPage).receiveResult(bind.intent, 101, shadowOf(binding).getResultIntent());
        assertEquals(View.GONE, dadPage.findViewById(R.id.right_tv).getVisibility());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dadPage);
        assertEquals("爸爸的照片", text(firstCell(dadPage, 1), R.id.title_tv));

        // Clearing earlier launches lets the peek below see only the launch that follows the dad's
        // login.
        shadowOf(dadPage).clearNextStartedActivities();
        // Opening the dad's page asks for his login in a dialog. On success ParentImageActivity
        // opens with his id as father_id and shows his post.
        click(dadPage, R.id.go_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mobile_et)).setText("13900000000");
        ((TextView) dialog.findViewById(R.id.pwd_et)).setText("123456");
        click(dialog.findViewById(R.id.login_tv));
        waitFor(() -> shadowOf(dadPage).peekNextStartedActivity() != null);
        ParentImageActivity fengcai = follow(dadPage, ParentImageActivity.class);
        assertEquals(dad.id + "", fengcai.getIntent().getStringExtra("father_id"));
        assertEquals("宝爸风采", text(fengcai, R.id.title_tv));
        assertEquals("爸爸的照片", text(firstCell(fengcai, 1), R.id.title_tv));
    }

    @Test
    public void mumUploadsImagesFromBothPickers() throws Exception {
        personalTab();
        click(tab.findViewById(R.id.mum_ll));
        ParentImageActivity fengcai = follow(main, ParentImageActivity.class);
        assertEquals("宝妈风采", text(fengcai, R.id.title_tv));
        click(fengcai, R.id.right_icon_ll);
        ParentUploadImageActivity upload = follow(fengcai, ParentUploadImageActivity.class);
        // Publishing checks content first, then images, so each missing field gives its own toast
        // in that order.
        click(upload, R.id.right_icon_ll);
        assertEquals("请输入内容", toast());
        ((TextView) upload.findViewById(R.id.content_et)).setText("宝妈的一天");
        click(upload, R.id.right_icon_ll);
        assertEquals("请选择图片", toast());

        click(upload, R.id.release_trends_add);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        // The album pick is answered on request 1005 and leaves two entries in the grid.
        pick(upload, 1005, "one.png");
        RecyclerView grid = (RecyclerView) upload.findViewById(R.id.release_trends_rv);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The entry at position 1 is tapped with real touch events on the grid. That starts the
        // picker again, now answered on request 1006, and the grid grows to three entries.
        tap(grid, layout(grid).findViewHolderForAdapterPosition(1).itemView);
        pick(upload, 1006, "two.png");
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        click(upload, R.id.right_icon_ll);
        waitFor(upload::isFinishing);
        assertEquals("发布成功", toast());
        // Resuming the list reloads it. The new post opens with its text as the title and two
        // image URLs, one for each pick.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(fengcai);
        click(firstCell(fengcai, 1));
        Intent images = shadowOf(fengcai).getNextStartedActivity();
        assertEquals("宝妈的一天", images.getStringExtra("title"));
        assertEquals(2, ((List<?>) images.getSerializableExtra("imageUrls")).size());
    }

    @Test
    public void postCellsOpenTheirImagesOrTheirVideo() throws Exception {
        // Images are passed as a comma-separated list of paths, and a post has either images or a
        // video.
        savePost(server.users.get("13800000000"), "两张照片", "seed/cover1.png,seed/cover2.png", "");
        savePost(server.users.get("13800000000"), "一段视频", "", "seed/video.mp4");
        personalTab();
        click(tab.findViewById(R.id.mum_ll));
        ParentImageActivity fengcai = follow(main, ParentImageActivity.class);
        // Position 0 holds the post saved last, the video, and only that cell shows the play icon.
        View video = firstCell(fengcai, 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.play_iv).getVisibility());
        click(video);
        BabyMoreVideoActivity player = follow(fengcai, BabyMoreVideoActivity.class);
        assertEquals("一段视频", text(player, R.id.title_tv));
        VideoView videoView = (VideoView) player.findViewById(R.id.videoView);
        assertEquals(Constants.IP1 + "seed/video.mp4", shadowOf(videoView).getVideoPath());
        // Tapping the cover starts the VideoView on the full URL built from IP1.
        click(player, R.id.cover_iv);
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

        click(((RecyclerView) fengcai.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView);
        BabyMoreImageActivity images = follow(fengcai, BabyMoreImageActivity.class);
        assertEquals("两张照片", text(images, R.id.title_tv));
        assertEquals(2, ((LinearLayout) images.findViewById(R.id.images_ll)).getChildCount());
    }

    @Test
    public void babyOpensTheBabyProfile() {
        personalTab();
        click(tab.findViewById(R.id.baby_ll));
        BabyActivity baby = follow(main, BabyActivity.class);
        // The baby page shows the mother's name as a label prefix followed by mum's nickname from
        // the server.
        waitFor(() -> ("妈妈姓名:" + mum.nickname).equals(text(baby, R.id.mather_name_tv)));
    }

    @Test
    public void agreementAndPrivacyComeFromTheServer() {
        personalTab();
        // Each row holds a view id as a string, the dialog title and a snippet of the text the
        // server returns.
        String[][] pages = {{R.id.yhxy_tv + "", "用户协议", "欢迎使用本应用"}, {R.id.yszc_tv + "", "隐私政策", "我们仅收集"}};
        for (String[] page : pages) {
            // The previous dialog is remembered, so the wait only passes for a new, showing dialog
            // that contains the snippet.
            Dialog before = ShadowDialog.getLatestDialog();
            click(tab.findViewById(Integer.parseInt(page[0])));
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                    && allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page[2]));
            assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page[1]));
        }
    }

    /** A picker result with one new image, as ImageGridActivity gives it back for the request. */
    private static void pick(Activity screen, int request, String name) throws Exception {
        // The next started-for-result intent must carry the expected request code. A 40×30 PNG is
        // written to the cache and handed back as a one-item ImagePicker result.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>(Arrays.asList(item));
        shadowOf(screen).receiveResult(started.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Waits for an image to show; Picasso hands its results over after a delay on its own thread's clock. */
    private static void waitForImage(View image) {
        // Each poll advances the main looper by 250 ms, so delayed hand-offs run between checks of
        // the drawable.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return ((ImageView) image).getDrawable() != null;
        });
    }

    /**
     * This works like the home test's layout helper but returns the view for chaining.
     */
    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 10000);
        return rv;
    }

    /** Waits for the posts grid to hold this many posts and answers its first cell. */
    private static View firstCell(Activity screen, int count) {
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The grid is laid out only after the count matches, so position 0 has a holder to return.
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return layout(rv).findViewHolderForAdapterPosition(0).itemView;
    }

    /** A finger tap in the middle of a grid tile. */
    private static void tap(RecyclerView rv, View tile) {
        // The tile's left and top are relative to the grid, so (x, y) is the tile's centre in the
        // grid's own coordinates. DOWN and UP come 50 ms apart at the same point.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A post of the user's own page (宝爸风采 / 宝妈风采) that another client of the server saved. */
    private static void savePost(FakeServer.User user, String content, String images, String video) throws Exception {
        // user_id and relation_id are both the user's own id and is_zhuanshu is "1", which puts
        // the post on that user's own page. The call is run with execute() before any screen
        // opens.
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.SavePost");
        map.put("user_id", user.id + "");
        map.put("relation_id", user.id + "");
        map.put("is_zhuanshu", "1");
        map.put("content", content);
        map.put("images", images);
        map.put("video", video);
        ApiManager.getInstence().getDailyService().All_JK(map).execute();
    }
}
