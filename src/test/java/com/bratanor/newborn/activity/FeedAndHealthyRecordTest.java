/*
 * Robolectric UI tests that drive the feed and health record screens end to end. Each test logs
 * in, opens the record list from a tile of the tab, then works the list, the release form and the
 * details screen through their real views. Records are seeded with the daily service's feed_store
 * call and read back with feed_index, both sent with the saved login token. A seeded record only
 * shows after refreshed pulls the list again. The helpers stand in for the device: they lay out
 * RecyclerViews so view holders exist, answer the image picker with PNG files written to the cache
 * directory, and send synthetic touch events for taps and long-press drags.
 */
package com.bratanor.newborn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.SPUtils;
import com.kennyc.view.MultiStateView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feed and health records: list, add and details, for flag "feed" (tile 8) and "healthy" (tile 9). */
public class FeedAndHealthyRecordTest extends AppTest {

    private FeedAndHealthyRecordActivity feedList() {
        return list(8);
    }

    private FeedAndHealthyRecordActivity healthList() {
        return list(9);
    }

    /** Opens the record list from its tile on the 孕育宝鉴 tab. */
    private FeedAndHealthyRecordActivity list(int tile) {
        // The tab switch must settle before the tile list is laid out, or its rows are not there
        // yet.
        MainActivity main = login();
        click(main, R.id.rb_laba_page);
        settle();
        // findViewHolderForAdapterPosition answers null for rows that were never laid out, so the
        // list is measured and laid out first.
        RecyclerView tiles = layOut(main.findViewById(R.id.type_recycler));
        // Tiles 8 and 9 depend on this count and order of ten tiles.
        assertEquals(10, tiles.getAdapter().getItemCount());
        click(tiles.findViewHolderForAdapterPosition(tile).itemView);
        return follow(main, FeedAndHealthyRecordActivity.class);
    }

    @Test
    public void feedListIsPagedAndEmptyAtFirst() throws Exception {
        FeedAndHealthyRecordActivity list = feedList();
        assertEquals("喂养记录", text(list, R.id.title_tv));
        MultiStateView state = (MultiStateView) list.findViewById(R.id.stateView);
        // The logged-in user starts with no feed records, so the list shows its empty state before
        // anything is stored.
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);

        // Eleven records span two pages: the refresh shows 10, and the load-more adds the 11th,
        // which makes 11.
        for (int i = 1; i <= 11; i++) {
            store("喂奶" + i, "");
        }
        View first = refreshed(list, 10);
        assertEquals(MultiStateView.ViewState.CONTENT, state.getViewState());
        // The newest record, 喂奶11, comes first in the list.
        assertEquals("喂奶11", text(first, R.id.title_tv));
        // The row shows a label followed by the fixed feed_time that store sends.
        assertEquals("喂养时间:2024-05-06 08:30:00", text(first, R.id.time_tv));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 11);
    }

    @Test
    public void addingAFeedRecordChecksUploadsAndLists() throws Exception {
        FeedAndHealthyRecordActivity list = feedList();
        click(list, R.id.right_icon_ll);
        ReleaseFeedAndHealthyRecordActivity release = follow(list, ReleaseFeedAndHealthyRecordActivity.class);
        assertEquals("发布喂养记录", text(release, R.id.title_tv));
        // Content is checked before the feed time, so an empty form gets the content toast first.
        click(release, R.id.right_icon_ll);
        assertEquals("请输入内容", toast());
        ((TextView) release.findViewById(R.id.content_et)).setText("母乳 120ml");
        click(release, R.id.right_icon_ll);
        assertEquals("请选择喂养时间", toast());
        click(release, R.id.feed_time_rl);
        // Confirming the picker with its default value fills the time as yyyy-MM-dd HH:mm:ss.
        click(button(ShadowDialog.getLatestDialog(), "确定"));
        assertTrue(text(release, R.id.feed_time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        click(release, R.id.release_trends_add);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        pick(release, image("a.png"), image("b.png"));
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.release_trends_rv);
        // The grid holds the picked images plus one trailing "+" tile: 2 images give 3 items.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Position 2 is the "+" tile after two images, so tapping it opens the picker again, and
        // c.png makes the count 4.
        tap(grid, layOut(grid).findViewHolderForAdapterPosition(2).itemView);
        pick(release, image("c.png"));
        waitFor(() -> grid.getAdapter().getItemCount() == 4);

        // Dropping the first image on the delete strip removes it: 3 images and "+" (4 items)
        // become 2 and "+" (3 items).
        dragDown(grid, layOut(grid).findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The delete strip is hidden again once the drag ends.
        assertEquals(View.GONE, release.findViewById(R.id.release_trends_tv).getVisibility());
        // Every image removed, then picked anew: the "+" tile opens the picker once.
        dragDown(grid, layOut(grid).findViewHolderForAdapterPosition(0).itemView);
        dragDown(grid, layOut(grid).findViewHolderForAdapterPosition(0).itemView);
        // With no images left, the add button is shown again.
        assertEquals(View.VISIBLE, release.findViewById(R.id.release_trends_add).getVisibility());
        click(release, R.id.release_trends_add);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        pick(release, image("a.png"));
        // One image plus the "+" tile gives 2 items.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Position 1 is now the "+" tile.
        tap(grid, layOut(grid).findViewHolderForAdapterPosition(1).itemView);
        pick(release, image("b.png"));
        assertNull(shadowOf(release).getNextStartedActivity());
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        // A valid submit shows the success toast and finishes the release screen.
        click(release, R.id.right_icon_ll);
        waitForToast("发布成功");
        assertTrue(release.isFinishing());
        assertEquals("母乳 120ml", text(refreshed(list, 1), R.id.title_tv));
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        // The stored record is read back from page 1 of feed_index, not from the list's rows.
        String json = ApiManager.getInstence().getDailyService().feed_index(token(), page).execute().body().string();
        // The regex needs exactly two comma-joined paths under images/, which matches the two
        // images left after the deletions.
        assertTrue(json, json.matches("(?s).*\"images\":\"images/[^\",]+,images/[^\",]+\".*"));
    }

    @Test
    public void aFeedRecordOpensItsDetails() throws Exception {
        FeedAndHealthyRecordActivity list = feedList();
        // A seeded record with two image paths should give two items in the details grid.
        store("配方奶 90ml", "seed/cover1.png,seed/cover2.png");
        click(refreshed(list, 1));
        FeedAndHealthyDetailsActivity details = follow(list, FeedAndHealthyDetailsActivity.class);
        // The details load asynchronously, so the test waits until the content text is filled.
        waitFor(() -> !text(details, R.id.content_tv).isEmpty());
        assertEquals("配方奶 90ml", text(details, R.id.content_tv));
        assertEquals("喂养时间:2024-05-06 08:30:00", text(details, R.id.time_tv));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void healthRecordsAreListedAddedAndShown() throws Exception {
        FeedAndHealthyRecordActivity list = healthList();
        assertEquals("健康记录", text(list, R.id.title_tv));
        waitFor(() -> ((MultiStateView) list.findViewById(R.id.stateView)).getViewState() == MultiStateView.ViewState.EMPTY);
        click(list, R.id.right_icon_ll);
        ReleaseFeedAndHealthyRecordActivity release = follow(list, ReleaseFeedAndHealthyRecordActivity.class);
        assertEquals("发布健康记录", text(release, R.id.title_tv));
        // The health form hides the feed time, so it can be submitted with content alone.
        assertEquals(View.GONE, release.findViewById(R.id.feed_time_rl).getVisibility());
        ((TextView) release.findViewById(R.id.content_et)).setText("体温 36.8");
        click(release, R.id.right_icon_ll);
        waitForToast("发布成功");

        View row = refreshed(list, 1);
        // Health rows show the publish time instead of the feed time; "20" is the first digits of
        // the year.
        assertTrue(text(row, R.id.time_tv).startsWith("发布时间:20"));
        click(row);
        FeedAndHealthyDetailsActivity details = follow(list, FeedAndHealthyDetailsActivity.class);
        waitFor(() -> "体温 36.8".equals(text(details, R.id.content_tv)));
        // The details screen shows the same time text as the row.
        assertEquals(text(row, R.id.time_tv), text(details, R.id.time_tv));
    }

    /** Pulls the list down, waits for the rows, and answers the first. */
    private static View refreshed(FeedAndHealthyRecordActivity list, int count) {
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // The wait asks for an exact count, so it fails on too many rows as well as too few.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        // The list is laid out so that row 0 has a view holder.
        return layOut(rows).findViewHolderForAdapterPosition(0).itemView;
    }

    private void pick(ReleaseFeedAndHealthyRecordActivity release, ImageItem... images) {
        // getNextStartedActivity consumes the intent, so each pick must follow exactly one picker
        // launch.
        Intent picker = shadowOf(release).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (ImageItem image : images) {
            items.add(image);
        }
        // The items are delivered as the picker's result, under ImagePicker's result code and
        // extra.
        shadowOf(release).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    private static ImageItem image(String name) throws Exception {
        // A real 40x30 PNG is written so the file exists and has content to upload; only the path
        // is set on the item.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    private static void store(String content, String images) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("images", images);
        // Every seeded record gets this fixed feed time, which the row and details assertions
        // expect.
        map.put("feed_time", "2024-05-06 08:30:00");
        // The test fails at once if the server does not accept the record.
        assertTrue(ApiManager.getInstence().getDailyService().feed_store(token(), map).execute().isSuccessful());
    }

    private static String token() {
        // The saved login token is sent as a bearer token; if none is saved it falls back to the
        // empty default.
        return "Bearer " + SPUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
    }

    private static RecyclerView layOut(View view) {
        RecyclerView rv = (RecyclerView) view;
        // The width is fixed at 1080 and the height is allowed up to 10000, so every row fits; the
        // list is then laid out at its measured height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static Button button(Dialog dialog, String label) {
        return (Button) find(dialog.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search that answers the first Button whose text equals the label, or null when
     * there is none.
     */
    private static View find(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MotionEvent event(long down, int action, View item, float dy) {
        // The event is placed at the item's centre and moved dy pixels down; both events of one
        // gesture share the same down time.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f + dy, 0);
    }

    private static void tap(RecyclerView rv, View item) {
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, item, 0));
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, item, 0));
        // Settling runs the click handling that the tap posted.
        settle();
    }

    /** Long-presses the image and drags it far down, onto the delete strip under the grid, and lets go. */
    private static void dragDown(RecyclerView rv, View item) {
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, item, 0));
        // The main looper is advanced past the long-press timeout so the drag starts; the delete
        // strip must be visible by then.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, rv.getRootView().findViewById(R.id.release_trends_tv).getVisibility());
        // Moving 3000 pixels down takes the item well below the grid, onto the delete strip.
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, item, 3000));
        rv.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, item, 3000));
        // Idling lets the removal and the updates it posts finish.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }
}
