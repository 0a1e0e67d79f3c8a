/*
 * Exercises the community tab of MainActivity and the post detail, release and image pager screens
 * that it opens, all against the test server. Posts, comments and tokens for the setup are made
 * over plain HTTP by call, token, post and firstPost, using the server's api paths with a bearer
 * token, while the app sends its own requests. The tests then drive the UI and compare rows,
 * counts, icons and shared intents with that server data. Rows are read through row, which lays a
 * RecyclerView out tall enough before asking for a holder. comment and reply reuse row for the
 * detail's comment list and for each comment's nested reply list.
 */
package com.bratanor.newborn.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.ImagePagerActivity;
import com.bratanor.newborn.activity.MainActivity;
import com.bratanor.newborn.activity.ReleaseTieziActivity;
import com.bratanor.newborn.activity.TieziDetailsActivity;
import com.bratanor.newborn.https.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kennyc.view.MultiStateView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab: posts, likes, comments and replies, new posts, sharing. */
public class CommunityTest extends AppTest {

    /**
     * The delete test shows that login() acts as ME, since only ME's post offers deletion; OTHER
     * writes content that ME then sees.
     */
    private static final String ME = "13800000000", OTHER = "13900000000";

    @Test
    public void listPagesAndShowsEmptyAndErrorStates() {
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 0);
        // Eleven posts by ME and one hidden post by OTHER with two images make 12, against a first
        // page of 10.
        for (int i = 1; i <= 11; i++) {
            post(ME, "帖子" + i, 0, "");
        }
        post(OTHER, "悄悄话", 1, "seed/cover1.png,seed/cover2.png");
        // The tab opened empty, so a refresh is needed to load the posts made after it.
        refresh(tab).autoRefresh();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 10);
        View first = row(tab, 0);
        // The newest post is first; is_hidden 1 replaces the author's name with the anonymous
        // label.
        assertEquals("匿名", text(first, R.id.nickname_tv));
        assertEquals("悄悄话", text(first, R.id.content_tv));
        // The time text ends with the view count, which is 0 for a post nobody has opened.
        assertTrue(text(first, R.id.time_tv).endsWith("     0人看过"));
        assertEquals("0", text(first, R.id.like_num_tv));
        // The row's inner grid has one item for each comma-separated image path.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Row 1 is ME's newest post and shows ME's nickname.
        assertEquals("小雨妈妈", text(row(tab, 1), R.id.nickname_tv));

        offline(() -> {
            // A failed load more must raise the failure toast.
            refresh(tab).autoLoadMore();
            waitForToast(main.getString(R.string.onFailure));
        });
        // Once back online, load more fetches the second page: 10 + 2 = 12 rows.
        refresh(tab).autoLoadMore();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 12);
        // The last row is ME's first post, since the list runs newest first.
        assertEquals("帖子1", text(row(tab, 11), R.id.content_tv));

        offline(() -> {
            RecyclerView rv = list(tab);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 800);
            refresh(tab).autoRefresh();
            // A scroll before the answer comes finds none of the rows that the refresh cleared.
            rv.scrollBy(0, 5000);
            assertEquals(0, rv.getChildCount());
            // A failed refresh ends in the ERROR state as well as the toast.
            waitFor(() -> state(tab) == MultiStateView.ViewState.ERROR);
            assertEquals(main.getString(R.string.onFailure), toast());

            // An answer that comes after the tab's view is gone changes nothing.
            refresh(tab).autoRefresh();
            // The fragment is removed right away, before the refresh can answer.
            main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            settle();
        });
    }

    @Test
    public void likeFromTheListTogglesCountAndIcon() {
        // OTHER's post starts at 0 likes; ME's like must show as a count of 1 and the clicked
        // icon.
        post(OTHER, "今天产检", 0, "");
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 1);
        click(row(tab, 0).findViewById(R.id.like_num_iv));
        waitFor(() -> text(row(tab, 0), R.id.like_num_tv).equals("1"));
        assertEquals(R.mipmap.ic_like_click, likeIcon(row(tab, 0)));
        // After a refresh the count is still 1, so the like reached the server, not just the row.
        refresh(tab).autoRefresh();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 1);
        assertEquals("1", text(row(tab, 0), R.id.like_num_tv));
        // The count text toggles the like too; a second like by the same user takes it back to 0.
        click(row(tab, 0).findViewById(R.id.like_num_tv));
        waitFor(() -> text(row(tab, 0), R.id.like_num_tv).equals("0"));
        assertEquals(R.mipmap.ic_like_unclick, likeIcon(row(tab, 0)));
    }

    @Test
    public void tappedImageOpensThePagerThere() {
        // Three images; tapping the second must open the pager on index 1.
        post(OTHER, "三张照片", 0, "seed/cover1.png,seed/cover2.png,seed/cover3.png");
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 1);
        RecyclerView grid = row(tab, 0).findViewById(R.id.recyclerView);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        ImagePagerActivity pager = follow(main, ImagePagerActivity.class);
        // The pager gets full URLs built by putting Constants.IP1 before each stored path.
        assertEquals(Arrays.asList(Constants.IP1 + "seed/cover1.png", Constants.IP1 + "seed/cover2.png",
                Constants.IP1 + "seed/cover3.png"), pager.getIntent().getSerializableExtra("image_urls"));
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(1, viewPager.getCurrentItem());
        // The indicator shows position plus one over the count: index 1 of 3 reads 2/3.
        assertEquals("2/3", text(pager, R.id.indicator_tv));
        viewPager.setCurrentItem(2);
        assertEquals("3/3", text(pager, R.id.indicator_tv));
    }

    @Test
    public void detailShowsCommentsRepliesAndLikesAndBackRefreshesTheRow() {
        String other = token(OTHER);
        post(OTHER, "第一次胎动", 0, "seed/cover1.png");
        // OTHER's newest post is this one, so its id is read from the server's first list item.
        String id = firstPost(other).get("id").getAsString();
        call("api/comment/add", other, "topic_id", id, "pid", "0", "content", "好神奇", "target_user_id", "0");
        // The post's detail lists comments under data.news; the id of the first one becomes the
        // pid of the reply below.
        String commentId = call("api/topic/detail", other, "id", id, "type", "1").getAsJsonObject("data")
                .getAsJsonArray("news").get(0).getAsJsonObject().get("id").getAsString();
        call("api/comment/add", other, "topic_id", id, "pid", commentId, "content", "恭喜", "target_user_id", "0");
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 1);
        click(row(tab, 0));
        TieziDetailsActivity detail = follow(main, TieziDetailsActivity.class);
        // The detail screen gets the post id as an int extra, which must equal the server's id
        // string.
        assertEquals(id, "" + detail.getIntent().getIntExtra("id", 0));
        waitFor(() -> text(detail, R.id.content_tv).equals("第一次胎动"));
        assertEquals("新手妈妈", text(detail, R.id.nickname_tv));
        // Opening the detail counts one view.
        assertTrue(text(detail, R.id.time_tv).endsWith("1人看过"));
        // The count is 2, for the comment and its reply, while the comment list holds only the 1
        // top-level comment.
        assertEquals("2", text(detail, R.id.comment_num_tv));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View comment = comment(detail, 0);
        assertEquals("好神奇", text(comment, R.id.content_tv));
        assertEquals("恭喜", text(reply(comment, 0), R.id.content_tv));

        click(detail, R.id.like_num_iv);
        waitFor(() -> text(detail, R.id.like_num_tv).equals("1"));
        assertEquals(R.mipmap.ic_like_click, likeIcon(detail.getWindow().getDecorView()));
        // Going back must update the row in the tab to the new like count and to the detail's time
        // and view text.
        click(detail, R.id.left_back);
        waitFor(() -> text(row(tab, 0), R.id.like_num_tv).equals("1"));
        assertEquals(text(detail, R.id.time_tv), text(row(tab, 0), R.id.time_tv));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void commentAndReplyShowAtOnce() {
        post(OTHER, "求推荐待产包", 0, "");
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 1);
        click(row(tab, 0).findViewById(R.id.comment_num_tv));
        TieziDetailsActivity detail = follow(main, TieziDetailsActivity.class);
        waitFor(() -> text(detail, R.id.content_tv).equals("求推荐待产包"));

        // Tapping the comment count opens the comment dialog for a new top-level comment.
        click(detail, R.id.comment_num_tv);
        send("我也想知道");
        waitFor(() -> plList(detail).getAdapter().getItemCount() == 1);
        assertEquals("我也想知道", text(comment(detail, 0), R.id.content_tv));
        // Tapping a comment's text opens the dialog as a reply to that comment.
        click(comment(detail, 0).findViewById(R.id.content_tv));
        send("先看看清单");
        waitFor(() -> text(detail, R.id.comment_num_tv).equals("2"));
        assertEquals("先看看清单", text(reply(comment(detail, 0), 0), R.id.content_tv));
        // A reply to a reply joins the same comment's reply list: the count becomes 3, the comment
        // list stays at 1, and the new reply is at index 1.
        click(reply(comment(detail, 0), 0).findViewById(R.id.content_tv));
        send("谢谢");
        waitFor(() -> text(detail, R.id.comment_num_tv).equals("3"));
        assertEquals(1, plList(detail).getAdapter().getItemCount());
        assertEquals("谢谢", text(reply(comment(detail, 0), 1), R.id.content_tv));
    }

    @Test
    public void onlyTheAuthorDeletesAPost() {
        post(OTHER, "别人的帖子", 0, "");
        post(ME, "我的帖子", 0, "");
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 2);
        // ME's post is newest, so row 0 is ME's and row 1 is OTHER's.
        click(row(tab, 1));
        TieziDetailsActivity others = follow(main, TieziDetailsActivity.class);
        waitFor(() -> text(others, R.id.content_tv).equals("别人的帖子"));
        // The delete icon is hidden on other users' posts.
        assertEquals(View.GONE, others.findViewById(R.id.del_iv).getVisibility());

        click(row(tab, 0));
        TieziDetailsActivity mine = follow(main, TieziDetailsActivity.class);
        waitFor(() -> text(mine, R.id.content_tv).equals("我的帖子"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.del_iv).getVisibility());
        click(mine, R.id.del_iv);
        // Deletion asks for confirmation, and only the positive button goes through.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(mine::isFinishing);
        // After the delete, the newest post on the server is OTHER's.
        assertEquals("别人的帖子", firstPost(token(ME)).get("content").getAsString());
    }

    @Test
    public void newPostSendsTextAnonymityAndImagesAndReloadsTheList() throws Exception {
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 0);
        click(tab.getView().findViewById(R.id.right_icon_ll));
        ReleaseTieziActivity release = follow(main, ReleaseTieziActivity.class);
        // Sending with no text must be refused before anything else is filled in.
        click(release, R.id.right_icon_ll);
        assertEquals("请输入内容", toast());

        ((TextView) release.findViewById(R.id.title_et)).setText("待产包清单");
        ((TextView) release.findViewById(R.id.content_et)).setText("分享我的待产包");
        ((SwitchButton) release.findViewById(R.id.status_tv)).toggle(false);
        click(release, R.id.release_trends_add);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        // The album option starts the picker for a result, so the request intent is taken from the
        // started-for-result record.
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(release).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, picked("a.png", "b.png"));
        RecyclerView grid = release.findViewById(R.id.release_trends_rv);
        // Two images plus the add tile give 3.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        layout(release);
        // Position 2 is the add tile, after the two images.
        View plus = grid.findViewHolderForAdapterPosition(2).itemView;
        touch(grid, MotionEvent.ACTION_DOWN, plus.getX() + 5, plus.getY() + 5);
        touch(grid, MotionEvent.ACTION_UP, plus.getX() + 5, plus.getY() + 5);
        picker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(release).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, picked("c.png"));
        // The lists under the grid change only on the main thread, never while it is busy.
        Thread.sleep(100);
        // Still 3 right after the result; 4 once c.png is added.
        assertEquals(3, grid.getAdapter().getItemCount());
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // Dragging one image onto the delete strip takes the count from 4 back to 3.
        dragFirstImageOntoTheStrip(release, grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        click(release, R.id.right_icon_ll);
        waitFor(release::isFinishing);
        assertEquals("发布成功", toast());
        // Sending finishes the screen and reloads the tab, which must now hold only the new post.
        waitFor(() -> list(tab).getAdapter().getItemCount() == 1);
        View row = row(tab, 0);
        assertEquals("匿名", text(row, R.id.nickname_tv));
        assertEquals("分享我的待产包", text(row, R.id.content_tv));
        // Two images remain after the drag, and the title typed earlier is stored on the server.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("待产包清单", firstPost(token(ME)).get("title").getAsString());
    }

    @Test
    public void shareSendsTheDownloadPageToTheWeChatTimeline() {
        post(OTHER, "分享给朋友", 0, "");
        MainActivity main = login();
        YunfuCommunicatefragment tab = openTab(main, 1);
        // Sharing is tried from the list row and from the detail screen, and each must produce the
        // same WeChat intent.
        click(row(tab, 0).findViewById(R.id.share_ll));
        assertSharedToWeChat();

        click(row(tab, 0));
        TieziDetailsActivity detail = follow(main, TieziDetailsActivity.class);
        waitFor(() -> text(detail, R.id.content_tv).equals("分享给朋友"));
        click(detail, R.id.share_ll);
        assertSharedToWeChat();
    }

    /** What the WeChat SDK handed to the (absent) WeChat app: the download page, to the timeline. */
    private static void assertSharedToWeChat() {
        // The shared intent is read from the application's started list, not from the activity.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The content extra must be this exact string, which carries the app id value.
        assertEquals("weixin://sendreq?appid=WECHAT_APP_ID", sent.getStringExtra("_mmessage_content"));
        // The request is rebuilt from the intent's extras, so its scene, transaction and message
        // can be checked.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The transaction id must begin with webpage, and the thumbnail bytes must not be empty.
        assertTrue(req.transaction.startsWith("webpage"));
        assertEquals("新生儿", req.message.title);
        assertEquals("http://app.example/web/download", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    /** Long-presses the first picked image and drops it on the delete strip, as a finger would. */
    private static void dragFirstImageOntoTheStrip(ReleaseTieziActivity release, RecyclerView grid) {
        // Coordinates are taken from a layout of the whole window, and the finger goes down at the
        // centre of the first item.
        layout(release);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // The main looper is run for one second after DOWN so the long press can fire, which shows
        // the delete strip.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView strip = release.findViewById(R.id.release_trends_tv);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A second layout places the newly shown strip before its screen position is read.
        layout(release);
        int[] gridAt = new int[2], stripAt = new int[2];
        grid.getLocationOnScreen(gridAt);
        strip.getLocationOnScreen(stripAt);
        // The move puts the item's bottom 10 px below the strip's top. For example, with the grid
        // at 200, the strip at 1700, y at 150 and the item bottom at 300, dropY is 150 + 1500 -
        // 300 + 10 = 1360, which moves the bottom to 1510 in grid space.
        float dropY = y + stripAt[1] - gridAt[1] - first.getBottom() + 10;
        touch(grid, MotionEvent.ACTION_MOVE, x, dropY);
        // The strip text is checked only after one full draw of the grid into an off-screen bitmap
        // of the grid's size.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("松手即可删除", strip.getText().toString());
        touch(grid, MotionEvent.ACTION_UP, x, dropY);
        // After UP, the looper runs for another second so the drop can finish before the count is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // ---- helpers ----

    private static void touch(View view, int action, float x, float y) {
        // Each event uses the same time for down and event time, with meta state 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The decor view is measured and laid out to the full display size, so views that were
        // just shown have real positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /** Opens the community tab and waits for its first page: n posts, or the empty state. */
    private static YunfuCommunicatefragment openTab(MainActivity main, int n) {
        // The tab's fragment is found among those MainActivity has added; with no community
        // fragment the test fails.
        click(main, R.id.rb_bus_page);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YunfuCommunicatefragment) {
                YunfuCommunicatefragment tab = (YunfuCommunicatefragment) f;
                // n == 0 waits for the EMPTY state, because an empty page has no count to wait on.
                waitFor(() -> n == 0 ? state(tab) == MultiStateView.ViewState.EMPTY : list(tab).getAdapter().getItemCount() == n);
                return tab;
            }
        }
        throw new AssertionError("no community tab");
    }

    private static MultiStateView.ViewState state(YunfuCommunicatefragment tab) {
        return ((MultiStateView) tab.getView().findViewById(R.id.stateView)).getViewState();
    }

    private static SmartRefreshLayout refresh(YunfuCommunicatefragment tab) {
        return tab.getView().findViewById(R.id.refreshLayout);
    }

    private static RecyclerView list(YunfuCommunicatefragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView plList(TieziDetailsActivity detail) {
        return detail.findViewById(R.id.pl_recycler);
    }

    /** Row i of a list, after laying the list out tall enough to hold it. */
    private static View row(RecyclerView rv, int i) {
        // The list is measured at most 20000 tall and laid out to its measured height, so each row
        // up to that height has a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View row(YunfuCommunicatefragment tab, int i) {
        return row(list(tab), i);
    }

    private static View comment(TieziDetailsActivity detail, int i) {
        return row(plList(detail), i);
    }

    private static View reply(View comment, int i) {
        return row((RecyclerView) comment.findViewById(R.id.recyclerView), i);
    }

    private static int likeIcon(View root) {
        // Gives the resource id the like icon's background was created from, for comparison with
        // the mipmap ids.
        return shadowOf(root.findViewById(R.id.like_num_iv).getBackground()).getCreatedFromResId();
    }

    /** Types into the open comment dialog and sends. */
    private static void send(String text) {
        // The comment dialog is the newest dialog, so the text and the send button are both found
        // there.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.content_et)).setText(text);
        click(dialog.findViewById(R.id.release_tv));
    }

    /** What the image picker hands back: real image files. */
    private static Intent picked(String... names) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        // Each name becomes an 8x8 PNG in the cache dir; an existing file of that name is
        // overwritten.
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    // ---- posts set up over HTTP, as another user of the server would ----

    private JsonObject call(String path, String token, String... fields) {
        // fields alternate name and value; an odd count fails at fields[i + 1].
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(form.build());
        // A null token sends no Authorization header, which is how token() logs in.
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try {
            // Any failure, including a body that is not a JSON object, becomes an AssertionError,
            // so setup errors fail the test.
            return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String token(String mobile) {
        // Each call logs in again with the shared password and returns data.token from the answer.
        return call("api/auth/login", null, "mobile", mobile, "password", "123456")
                .getAsJsonObject("data").get("token").getAsString();
    }

    private void post(String mobile, String content, int hidden, String images) {
        // Posts have an empty title; hidden is 0 or 1, and images is a comma-separated list of
        // server paths, or empty for none.
        call("api/topic/add", token(mobile), "title", "", "content", content, "is_hidden", "" + hidden, "images", images);
    }

    private JsonObject firstPost(String token) {
        // Element 0 of page 1 is the newest post; a page with no posts throws instead.
        return call("api/topic/index", token, "page", "1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }
}
