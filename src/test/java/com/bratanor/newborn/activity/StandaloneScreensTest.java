/*
 * Starts screens directly by class, as Android would, and checks their titles, their click targets
 * and their publishing flows against the server the app's ApiManager talks to. The publishing
 * tests share one path. openReleaseTrends logs in and opens the post screen. choose taps the add
 * tile and a sheet option and returns the intent that screen started. receiveResult feeds a picker
 * or video result back, publish types the text and sends, and posts reads the family's list back
 * from the server so the uploaded paths can be matched.
 */
package com.bratanor.newborn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.SPUtils;
import com.kennyc.view.MultiStateView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing in the program starts, started as Android would. */
public class StandaloneScreensTest extends AppTest {

    /**
     * Directory that image and video write their files into; later tests pass these paths to
     * pickers and the editor.
     */
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();

    @Test
    public void expertConsultationOpensItsClinics() {
        // The title, the four clinic tiles and each shortcut are checked in turn, and every target
        // screen must open on its empty state.
        ExpertConsultationActivity expert = launch(ExpertConsultationActivity.class);
        assertEquals("专家问诊", text(expert, R.id.title_tv));
        // Holders exist only after measure and layout, so the tile list gets a 1080 wide frame up
        // to 10000 tall before any position is looked up.
        RecyclerView tiles = laidOut(expert.findViewById(R.id.recyclerView));
        // Eight expected lines: each of the four tiles gives its clinic name and then its
        // subtitle.
        assertEquals("成人门诊\n成年人精神心理问题\n产前产后门诊\n产前产后焦虑抑郁等\n儿童青少年门诊\n儿童青少年心理问题\n睡眠障碍门诊\n各种睡眠问题\n",
                allText(tiles));
        // Position 3 is the fourth tile; it must lead to the same doctor screen as the zys_ll
        // shortcut clicked next.
        click(tiles.findViewHolderForAdapterPosition(3).itemView);
        assertEmpty("找医生", follow(expert, FindDoctorActivity.class));
        click(expert, R.id.zys_ll);
        assertEmpty("找医生", follow(expert, FindDoctorActivity.class));
        click(expert, R.id.zzcf_ll);
        assertEmpty("症状处方", follow(expert, SymptomPrescriptionActivity.class));
        click(expert, R.id.wdyy_ll);
        assertEmpty("我的预约", follow(expert, MySubscribeActivity.class));
    }

    @Test
    public void doctorIntroductionShowsItsTitleAndGoesBack() {
        DoctorIntroductionActivity doctor = launch(DoctorIntroductionActivity.class);
        assertEquals("医生简介", text(doctor, R.id.title_tv));
        // The back button must finish this screen rather than start another.
        click(doctor, R.id.left_back);
        assertTrue(doctor.isFinishing());
    }

    @Test
    public void mobileWzShowsItsPage() {
        MobileWzActivity wz = launch(MobileWzActivity.class);
        // The whole content view of the page holds only the app name as text.
        assertEquals(wz.getString(R.string.app_name) + "\n", allText(wz.findViewById(android.R.id.content)));
    }

    @Test
    public void symptomPrescriptionHistoryShowsAnEmptyList() {
        SymptomPrescriptionHistoryActivity history = launch(SymptomPrescriptionHistoryActivity.class);
        assertEquals("处方记录", text(history, R.id.title_tv));
        // The record list's adapter must report zero items right after launch.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void goodsDetailsShowsItsTitle() {
        assertEquals("商品详情", text(launch(GoodsDetailsActivity.class), R.id.title_tv));
    }

    @Test
    public void releaseTrendsPostsImages() throws Exception {
        ReleaseTrendsActivity post = openReleaseTrends();
        assertEquals("发布精彩瞬间", text(post, R.id.title_tv));
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem());
        items.get(0).path = image("picked.png").getPath();
        // The first album result adds one image, so the grid then holds that image plus the add
        // tile at position 1.
        shadowOf(post).receiveResult(choose(post, R.id.btn_photo_album), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        RecyclerView grid = laidOut(post.findViewById(R.id.image_rv));
        // Position 1 is the add tile, because exactly one image sits before it.
        View plus = grid.findViewHolderForAdapterPosition(1).itemView;
        long now = SystemClock.uptimeMillis();
        // The tap is sent as DOWN then UP at one time and one point, 5 px inside the tile, through
        // the grid's own touch dispatch.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, plus.getX() + 5, plus.getY() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, plus.getX() + 5, plus.getY() + 5, 0));
        // The same item list is sent again with only its path changed, so the second result
        // carries more.png.
        items.get(0).path = image("more.png").getPath();
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The lists under the grid change only on the main thread, never while it is busy.
        Thread.sleep(100);
        // Still 2 right after the result: one image plus the add tile.
        assertEquals(2, grid.getAdapter().getItemCount());
        // 3 means two images plus the add tile.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Sending with no text must be refused with a toast.
        click(post, R.id.right_icon_ll);
        assertEquals("请输入内容", toast());
        publish(post, "宝宝会翻身了");
        // (?s) lets .* cross newlines; two upload/images/ paths must follow the text, one for each
        // picked image.
        assertTrue(posts().matches("(?s).*宝宝会翻身了.*upload/images/.*upload/images/.*"));
    }

    @Test
    public void releaseTrendsRefusesAVideoOver15sAndPostsAShortOne() throws IOException {
        // 20000 ms and 12000 ms fall on either side of the 15 second limit that the toast names.
        File longVideo = video("long.mp4", "20000"), shortVideo = video("short.mp4", "12000");
        ReleaseTrendsActivity post = openReleaseTrends();
        ((TextView) post.findViewById(R.id.content_et)).setText("宝宝第一次走路");
        // The video option expects RESULT_OK and a file Uri as its data.
        shadowOf(post).receiveResult(choose(post, R.id.bottom_video), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(longVideo)));
        click(post, R.id.right_icon_ll);
        assertEquals("视频不能超过15秒", toast());

        // A long press on the shown video opens a list dialog, and its first item is clicked
        // before a second video is chosen.
        post.findViewById(R.id.release_trends_video_show).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(post).receiveResult(choose(post, R.id.bottom_video), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shortVideo)));
        publish(post, "宝宝第一次走路");
        // A short video must upload under upload/files/ and keep its .mp4 ending.
        assertTrue(posts().matches("(?s).*宝宝第一次走路.*upload/files/.*\\.mp4.*"));
    }

    @Test
    public void editImageReleasePostsTheEditedImage() throws IOException {
        MainActivity main = login();
        // The editor gets the source image, an output path in the cache, and the title that the
        // release screen must show.
        EditImageActivity.start(main, image("photo.png").getPath(), new File(cache, "edited.png").getPath(), 1, "宝宝风采", "0");
        EditImageReleaseActivity edit = follow(main, EditImageReleaseActivity.class);
        assertEquals("宝宝风采", text(edit, R.id.title_tv));
        publish(edit, "满月照");
        assertTrue(posts().matches("(?s).*满月照.*upload/images/.*"));
    }

    private ReleaseTrendsActivity openReleaseTrends() {
        // Login must happen before the screen starts; the launch intent carries the type extra
        // "0".
        login();
        return launch(ReleaseTrendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseTrendsActivity.class).putExtra("type", "0"));
    }

    /** Taps the add tile, then an option of the sheet, and answers the screen it starts. */
    private static Intent choose(Activity post, int option) {
        // The sheet opened by the add tile is read as the newest dialog, so this must run right
        // after the tap.
        click(post, R.id.release_trends_add);
        click(ShadowDialog.getLatestDialog().findViewById(option));
        return shadowOf(post).getNextStartedActivity();
    }

    private static void publish(Activity screen, String content) {
        ((TextView) screen.findViewById(R.id.content_et)).setText(content);
        click(screen, R.id.right_icon_ll);
        waitFor(screen::isFinishing);
        assertEquals("发布成功", toast());
    }

    /** The family's posts as the server lists them. */
    private static String posts() throws IOException {
        // Only the service name and the stored user_id are sent; user_id falls back to an empty
        // string when it is missing.
        Map<String, String> map = new HashMap<>();
        map.put("service", "Personal.PostIndex");
        map.put("user_id", SPUtils.getString(RuntimeEnvironment.getApplication(), "user_id", ""));
        // The call runs synchronously through the app's own service interface, and the raw body is
        // returned as one string.
        return ApiManager.getInstence().getDailyService().All_JK(map).execute().body().string();
    }

    private static void assertEmpty(String title, Activity screen) {
        assertEquals(title, text(screen, R.id.title_tv));
        // An empty list must show MultiStateView's EMPTY state, not a list or error view.
        assertEquals(MultiStateView.ViewState.EMPTY, ((MultiStateView) screen.findViewById(R.id.stateView)).getViewState());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact width 1080 and at most 10000 height leave room to bind every row of a short list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    private File image(String name) throws IOException {
        File file = new File(cache, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG, so the file decodes as a real image; PNG is lossless, so the quality
            // value 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A video file whose length the device reports as the given milliseconds. */
    private File video(String name, String millis) throws IOException {
        File file = new File(cache, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 64 zero bytes are not a playable video; the length comes only from the metadata
            // registered for this exact path.
            out.write(new byte[64]);
        }
        // The shadow retriever answers METADATA_KEY_DURATION for this path with the given
        // milliseconds as text.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        return file;
    }
}
