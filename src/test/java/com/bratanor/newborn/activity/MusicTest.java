/*
 * Robolectric tests of the prenatal music screens reached from tile 4 of the 孕育宝鉴 tab: categories,
 * song lists, downloads, the player, and the recent and downloaded lists. The fake server keeps
 * per-user sets of played and downloaded song ids. Tests fill these before login to shape the
 * lists, and check them afterwards to see what the app reported. The player uses MusicService1,
 * which startService creates and binds by hand; one test builds MusicService directly instead. The
 * @After method destroys whichever service controller a test created.
 */
package com.bratanor.newborn.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.server.FakeServer;
import com.bratanor.newborn.services.MusicService;
import com.bratanor.newborn.services.MusicService1;
import com.bratanor.newborn.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prenatal music: categories, songs, download, player, recent and downloaded, from the 孕育宝鉴 tab. */
public class MusicTest extends AppTest {

    /**
     * Set only by tests that call startService; it stays null otherwise.
     */
    private ServiceController<MusicService1> service;
    /**
     * Set only by the test that builds MusicService directly.
     */
    private ServiceController<MusicService> music;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
        if (music != null) {
            music.destroy();
        }
    }

    @Test
    public void categoriesOpenTheirSongs() {
        TaijiaoMusicActivity music = music(login());
        RecyclerView categories = music.findViewById(R.id.recyclerView);
        // The first load gives three categories.
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        assertEquals("自然之声", text(row(categories, 1), R.id.content_tv));
        click(row(categories, 1));
        MusicListActivity songs = follow(music, MusicListActivity.class);
        assertEquals("自然之声", text(songs, R.id.title_tv));
        RecyclerView list = songs.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("海浪\n\n", allText(row(list, 0)));
        assertEquals("鸟鸣", text(row(list, 1), R.id.content_tv));
        // After a refresh with a scroll in between, the list is back at the same two songs and its
        // first row is intact.
        refreshAndScroll(songs, list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("海浪", text(row(list, 0), R.id.content_tv));
    }

    @Test
    public void downloadMarksTheSongAndRecycledRowsShowTheirOwnState() {
        FakeServer.User user = server.users.get("13800000000");
        // Song id 2 is marked as downloaded before login, so the second row shows as downloaded.
        user.downloads.add(2);
        RecyclerView list = songs(login()).findViewById(R.id.recyclerView);
        View first = row(list, 0), second = row(list, 1);
        assertDownloaded(second, true);
        assertDownloaded(first, false);

        first.findViewById(R.id.download_iv).performClick(); // a plain listener: no looper turn, so the state shows
        assertEquals("下载中", text(first, R.id.status_tv));
        waitFor(() -> "已下载".equals(text(first, R.id.status_tv)));
        waitFor(() -> user.downloads.contains(1));
        // The download is saved under external storage as newborn/music/ followed by the song
        // title with a .wav extension.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "newborn/music/小夜曲.wav").length() > 0);

        // The list reuses the row of a downloaded song for one that is not.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 2);
        assertDownloaded(second, false);
    }

    @Test
    public void playerPlaysFollowsProgressAndWrapsAround() throws Exception {
        MusicListActivity songs = songs(login());
        click(row(songs.findViewById(R.id.recyclerView), 0));
        MusicPlayActivity player = follow(songs, MusicPlayActivity.class);
        assertEquals("小夜曲", text(player, R.id.title_tv));
        // Opening the player reports a play of song 1 to the server.
        waitFor(() -> server.users.get("13800000000").plays.contains(1));
        click(player, R.id.ks_iv); // before the service is bound: nothing happens

        startService();
        SeekBar seekBar = player.findViewById(R.id.music_seek_bar);
        // A seek bar maximum of 10000 is the 10-second length in milliseconds, which is why the
        // end time reads 00:10.
        waitFor(() -> seekBar.getMax() == 10000);
        assertEquals("00:10", text(player, R.id.end_time));
        assertEquals(DataSource.toDataSource(server.baseUrl() + "upload/seed/tone_c.wav"), dataSource());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // Advancing the clock 3000 ms moves the progress to at least 3000, which shows as 00:03.
        waitFor(() -> seekBar.getProgress() >= 3000);
        assertEquals("00:03", text(player, R.id.start_time));

        // ks_iv toggles the player: the first click pauses it and the second resumes it.
        click(player, R.id.ks_iv);
        assertFalse(mediaPlayer().isPlaying());
        click(player, R.id.ks_iv);
        assertTrue(mediaPlayer().isPlaying());

        // Previous wraps from the first song to the last: starting at index 0, five presses visit
        // 2, 1, 0, 2, 1 and end on 月光.
        String[] previous = {"欢乐颂", "月光", "小夜曲", "欢乐颂", "月光"};
        for (String title : previous) {
            click(player, R.id.sys_iv);
            assertEquals(title, text(player, R.id.title_tv));
        }
        // Two nexts from index 1 go to 2, then wrap to 0 (小夜曲), which plays again.
        click(player, R.id.xys_iv);
        click(player, R.id.xys_iv);
        assertEquals("小夜曲", text(player, R.id.title_tv));
        assertEquals(DataSource.toDataSource(server.baseUrl() + "upload/seed/tone_c.wav"), dataSource());
        assertTrue(mediaPlayer().isPlaying());
        ((MusicService1.MyBinder) service.get().onBind(null)).playNumSong(1); // a song chosen by position
        click(player, R.id.xys_iv);
        // After playNumSong(1), next goes to index 2, so it steps from the chosen song.
        assertEquals("欢乐颂", text(player, R.id.title_tv));
    }

    @Test
    public void musicServiceStepsFromTheSongThatPlaysAndReportsEachEnd() throws Exception {
        MusicListActivity songs = songs(login());
        click(row(songs.findViewById(R.id.recyclerView), 0));
        MusicPlayActivity player = follow(songs, MusicPlayActivity.class);
        // The player's song data is stored under "data" before the service is created.
        SPUtils.putBean(player, "data", player.getIntent().getSerializableExtra("data"));
        music = Robolectric.buildService(MusicService.class).create();
        MusicService.MyBinder binder = (MusicService.MyBinder) music.get().onBind(null);
        binder.pre(); // from the first song: previous twice, then next
        binder.pre();
        // From index 0: previous gives 2, previous gives 1, and next gives 2, which is 欢乐颂.
        binder.next();
        settle();
        assertEquals("欢乐颂", text(player, R.id.title_tv));
        binder.playNumSong(0); // a song chosen by position, then next
        // playNumSong(0) followed by next gives index 1, which is 月光.
        binder.next();
        settle();
        assertEquals("月光", text(player, R.id.title_tv));
        // At the end of a 10-second song the start time reads 00:10.
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS); // the song ends
        assertEquals("00:10", text(player, R.id.start_time));
    }

    @Test
    public void recentAndDownloadedSongsOpenThePlayer() {
        FakeServer.User user = server.users.get("13800000000");
        user.plays.add(5);
        user.plays.add(4);
        user.downloads.add(1);
        // Seeded plays and downloads make each of the two lists show two songs.
        user.downloads.add(6);
        TaijiaoMusicActivity music = music(login());

        // bf_ll opens the recent-play list.
        click(music, R.id.bf_ll);
        MusicPlayLogActivity recent = follow(music, MusicPlayLogActivity.class);
        assertEquals("最近播放", text(recent, R.id.title_tv));
        RecyclerView played = recent.findViewById(R.id.recyclerView);
        waitFor(() -> played.getAdapter().getItemCount() == 2);
        refreshAndScroll(recent, played);
        waitFor(() -> played.getAdapter().getItemCount() == 2);
        click(row(played, 0));
        assertEquals("海浪", text(follow(recent, MusicPlayActivity.class), R.id.title_tv));

        // xx_ll opens the download list.
        click(music, R.id.xx_ll);
        MyMusicActivity mine = follow(music, MyMusicActivity.class);
        assertEquals("我的下载", text(mine, R.id.title_tv));
        RecyclerView downloaded = mine.findViewById(R.id.recyclerView);
        waitFor(() -> downloaded.getAdapter().getItemCount() == 2);
        refreshAndScroll(mine, downloaded);
        waitFor(() -> downloaded.getAdapter().getItemCount() == 2);
        assertEquals("摇篮曲", text(row(downloaded, 0), R.id.content_tv));
        click(row(downloaded, 0));
        assertEquals("摇篮曲", text(follow(mine, MusicPlayActivity.class), R.id.title_tv));
    }

    /** 胎教音乐 is tile 4 of the 孕育宝鉴 tab. */
    private static TaijiaoMusicActivity music(MainActivity main) {
        click(main, R.id.rb_laba_page);
        click(row(main.findViewById(R.id.type_recycler), 4));
        return follow(main, TaijiaoMusicActivity.class);
    }

    /** The songs of the first category (古典音乐: 小夜曲, 月光, 欢乐颂). */
    private static MusicListActivity songs(MainActivity main) {
        TaijiaoMusicActivity music = music(main);
        RecyclerView categories = music.findViewById(R.id.recyclerView);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        click(row(categories, 0));
        MusicListActivity songs = follow(music, MusicListActivity.class);
        RecyclerView list = songs.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return songs;
    }

    /** Does the device's part: creates the service, binds it and starts it with what the player's delayed start sends. */
    private void startService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created before the player's bind is answered, so the bind gets this
        // instance's binder.
        service = Robolectric.buildService(MusicService1.class).create();
        // A call that MediaPlayer's state table does not allow (stop on the idle player) fails here.
        shadowOf(mediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Binding MusicService1 now returns this binder, which connects the player to the service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService1.class),
                service.get().onBind(null));
        // Idling 100 ms runs the player's delayed start and its bind.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Without its intent a restarted service has no songs, so it asks for no restart.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 1));
    }

    private MediaPlayer mediaPlayer() {
        // The player is read from the private field "mp", so renaming that field breaks these
        // tests.
        return ReflectionHelpers.getField(service.get(), "mp");
    }

    private DataSource dataSource() {
        return shadowOf(mediaPlayer()).getDataSource();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls to refresh and, before the page-1 reply arrives, scrolls the list shown one row high. */
    private static void refreshAndScroll(Activity screen, RecyclerView list) {
        // The list is made exactly one row high, so scrolling by one row height really moves it.
        int high = row(list, 0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(high, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, high);
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // The scroll happens before the page-1 reply arrives.
        list.scrollBy(0, high);
    }

    private static void assertDownloaded(View row, boolean downloaded) {
        // A downloaded row hides the download icon and shows the status text "已下载"; any other row
        // shows the icon and hides the status.
        assertEquals(downloaded ? View.GONE : View.VISIBLE, row.findViewById(R.id.download_iv).getVisibility());
        assertEquals(downloaded ? View.VISIBLE : View.GONE, row.findViewById(R.id.status_tv).getVisibility());
        if (downloaded) {
            assertEquals("已下载", text(row, R.id.status_tv));
        }
    }
}
