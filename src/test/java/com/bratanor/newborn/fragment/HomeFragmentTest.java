/*
 * Drives the home tab of a logged-in MainActivity under Robolectric against the fake server
 * inherited from AppTest. It checks the banner, the notice ticker and list, the paged news list,
 * video playback with its pay gate, the version prompt and customer-service dialing. Each test
 * first seeds or changes server state, such as a user's payStatus, freeView or appVersion, and
 * then logs in. Because answers reach the screens later, the test waits on visible state before
 * asserting. Navigation is checked by following the next started activity and inspecting its
 * shadow, such as the URL a WebView last loaded or an intent's action and data.
 */
package com.bratanor.newborn.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.CodeActivity;
import com.bratanor.newborn.activity.CustomerServiceActivity;
import com.bratanor.newborn.activity.MainActivity;
import com.bratanor.newborn.activity.NoticeActivity;
import com.bratanor.newborn.activity.NoticeDatailsActivity;
import com.bratanor.newborn.activity.WebActivity;
import com.bratanor.newborn.activity.WebViewActivity;
import com.bratanor.newborn.https.Constants;
import com.bratanor.newborn.views.MyVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banner, notices, news, video, version check and customer service. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void bannerShowsTheSeededImagesAndOpensTheTappedLink() {
        MainActivity main = login();
        // The banner widget's first child is taken to be its ViewPager, and the cast depends on
        // that layout.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The adapter appears only once banner data has arrived, and its count of 3 matches the
        // seeded banner images.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The click waits for the image, so it lands on a page that already shows its picture.
        waitFor(() -> first.getDrawable() != null);
        click(first);
        WebViewActivity web = follow(main, WebViewActivity.class);
        // The expected link is the server's base URL plus the news-detail path with id 1, which is
        // the first banner's target.
        assertEquals(server.baseUrl() + "article/news_detail?id=1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void noticesShowInALineAndOpenTheirDetails() {
        synchronized (server) { // the server answers nothing until the block ends
            // MainActivity is launched without logging in while the server is held, so no notice
            // data can have loaded yet and the click on the notice bar must start nothing.
            MainActivity early = launch(MainActivity.class);
            click(early, R.id.ll_notice);
            assertNull(shadowOf(early).getNextStartedActivity());
        }
        MainActivity main = login();
        // The ticker joins all notice titles, each as its index, "、", the title and "； ", so two
        // notices give the two-part string shown.
        waitFor(() -> text(main, R.id.notice_tv).equals("1、孕育服务平台正式上线； 2、开通会员即可观看全部视频； "));
        click(main, R.id.ll_notice);
        NoticeActivity notices = follow(main, NoticeActivity.class);
        RecyclerView rows = notices.findViewById(R.id.recyclerView);
        // The list gets real bounds here; without them findViewHolderForAdapterPosition finds no
        // holder to click.
        layout(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(allText(rows).contains("平台上线公告"));
        // Position 1 is the second notice, whose title, time and content the details screen must
        // show.
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        NoticeDatailsActivity details = follow(notices, NoticeDatailsActivity.class);
        assertEquals("会员服务说明", text(details, R.id.article_title_tv));
        assertEquals("2026-12-05 10:00:00", text(details, R.id.time_tv));
        assertEquals("开通会员即可观看全部视频", text(details, R.id.content_tv));
    }

    @Test
    public void newsPagesLoadMoreRefreshAndOpenAnArticle() {
        MainActivity main = login();
        ListView list = main.findViewById(R.id.listView);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // News comes in pages of 15. The first page gives 15 rows, the second gives 30, and the
        // third adds only 7 for 37. That short page ends paging, so the next load-more is refused.
        waitFor(() -> list.getCount() == 15);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getCount() == 30);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getCount() == 37);
        assertFalse(refresh.autoLoadMore()); // the short page was the last
        // A refresh with the server unreachable must end in the failure toast and nothing else.
        offline(() -> {
            assertTrue(refresh.autoRefresh());
            waitForToast(main.getString(R.string.onFailure));
        });
        // A refresh while online starts again from the first page, so the list drops back from 37
        // to 15 rows.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getCount() == 15);
        // The row is built straight from the adapter. Row 2 is the third article, and clicking it
        // opens IP2 with id 3 appended.
        View row = list.getAdapter().getView(2, null, list);
        assertTrue(allText(row).contains("孕吐严重怎么办"));
        list.performItemClick(row, 2, 2);
        WebActivity web = follow(main, WebActivity.class);
        assertEquals(Constants.IP2 + "3", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPaidUserWatchesEveryVideoThenItWrapsToTheFirst() {
        // Setting the seeded user's payStatus to paid before login removes the free-time limit.
        // The watched list is the server's record of the videos the user played, in order.
        server.users.get("13800000000").payStatus = 1;
        List<Integer> watched = server.users.get("13800000000").watched;
        MyVideoPlayer player = login().findViewById(R.id.videoView);
        waitFor(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        // For pages 2 and 3, each 10-second advance ends the current video, and the test waits for
        // the next one to be recorded and playing.
        for (int page = 2; page <= 3; page++) {
            final int playing = page;
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // to the end of the video
            waitFor(() -> watched.size() == playing && player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        }
        // After the third video the list wraps: the fourth entry is video 1 again, and the player
        // then rests in NORMAL rather than PLAYING.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitFor(() -> watched.size() == 4);
        settle();
        assertEquals(Arrays.asList(1, 2, 3, 1), watched);
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void anUnpaidUserIsStoppedAfterTheFreeSecondsAndOfferedThePayment() {
        // freeView sets how many seconds an unpaid user may watch, here 3.
        server.freeView = 3;
        List<Integer> watched = server.users.get("13800000000").watched;
        MainActivity main = login();
        MyVideoPlayer player = main.findViewById(R.id.videoView);
        waitFor(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        // The first 10 seconds finish video 1, so video 2 is recorded and starts playing before
        // the free limit is tested.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitFor(() -> watched.size() == 2 && player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // past the 3 free seconds
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("继续观看请去支付？", shadowOf(pay).getMessage().toString());
        // The stop at the free limit also brings a third entry on the server, after which the
        // player is back in NORMAL.
        waitFor(() -> watched.size() == 3);
        settle();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        // The dialog's positive button leads to the payment-code screen.
        click(pay.getButton(AlertDialog.BUTTON_POSITIVE));
        follow(main, CodeActivity.class);
    }

    @Test
    public void hidingTheTabPausesThePlayingVideo() {
        MainActivity main = login();
        MyVideoPlayer player = main.findViewById(R.id.videoView);
        waitFor(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        // Switching to the message tab must pause both the player widget and the shared media
        // player behind it.
        click(main, R.id.rb_message_page);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        assertFalse(JCMediaManager.instance().mediaPlayer.isPlaying());
    }

    @Test
    public void aDifferentServerVersionOffersItsUrl() {
        MainActivity same = login();
        // The first login waits for news rows and settles, so any version answer has surely
        // arrived before the test asserts that no dialog appeared.
        waitFor(() -> ((ListView) same.findViewById(R.id.listView)).getCount() > 0);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the server reporting version "1.1", a new login shows the update dialog. Its
        // positive button opens the APK URL with ACTION_VIEW.
        server.appVersion = "1.1";
        MainActivity main = login();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.baseUrl() + "upload/app/newborn.apk", open.getDataString());
    }

    @Test
    public void customerServiceDialsTheNumberBesideEachButton() {
        MainActivity main = login();
        click(main, R.id.kf_ll);
        CustomerServiceActivity kf = follow(main, CustomerServiceActivity.class);
        // Both numbers come from the same answer, so waiting on one is enough before reading the
        // other.
        waitFor(() -> text(kf, R.id.sjh_tv).equals("400-800-1234"));
        assertEquals("13700000000", text(kf, R.id.dh_tv));
        // Each dial button uses the number shown beside it: ddh_iv dials dh_tv's number and
        // ddh_iv1 dials sjh_tv's number.
        click(kf, R.id.ddh_iv);
        Intent dial = shadowOf(kf).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getDataString());
        click(kf, R.id.ddh_iv1);
        assertEquals("tel:400-800-1234", shadowOf(kf).getNextStartedActivity().getDataString());
    }

    /**
     * The view is measured exactly 1080 wide and at most 10000 tall, then laid out at those
     * bounds, so the rows of a short list fit and get view holders.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 10000);
    }
}
