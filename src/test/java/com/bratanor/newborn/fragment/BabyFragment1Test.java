/*
 * Drives the baby tab of MainActivity after logging in with a chosen number and checks what its
 * four icons lead to. These are the profile screen that saves each field to the server, the photo
 * sheet that passes a picked image on to the release screen, and the milestone post and list
 * screens with paging, refresh and failure. With user_id cleared, three of the icons send the user
 * to LoginActivity instead. server.users and phal read or write the same server data the app uses,
 * so screen text is compared with stored user fields. find walks a dialog's view tree to reach its
 * number wheel and its confirm button.
 */
package com.bratanor.newborn.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.BabyActivity;
import com.bratanor.newborn.activity.DashijiActivity;
import com.bratanor.newborn.activity.DashijiReleaseActivity;
import com.bratanor.newborn.activity.EditImageReleaseActivity;
import com.bratanor.newborn.activity.LoginActivity;
import com.bratanor.newborn.activity.MainActivity;
import com.bratanor.newborn.https.ApiManager;
import com.bratanor.newborn.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the 婴儿窝 tab (BabyFragment1). */
public class BabyFragment1Test extends AppTest {

    /**
     * Every test enters here: it logs in with the shared password, then switches MainActivity to
     * the baby tab.
     */
    private MainActivity babyTab(String mobile) {
        MainActivity main = login(mobile, "123456");
        click(main, R.id.rb_message_page);
        settle();
        return main;
    }

    @Test
    public void iconsAskForALoginExceptIcon3() {
        MainActivity main = babyTab("13800000000");
        // icon3 answers with the same toast whether or not a user is logged in.
        click(main, R.id.icon3_iv);
        assertEquals("该功能暂未开放", toast());
        // An empty user_id in preferences makes the three other icons act as if nobody is logged
        // in.
        SPUtils.setString(main, "user_id", "");
        for (int id : new int[]{R.id.icon1_iv, R.id.icon2_iv, R.id.icon4_iv}) {
            click(main, id);
            assertEquals("请先登录", toast());
            // Each click must start LoginActivity; one started intent is taken for each icon, so
            // none is left over for the next.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main, R.id.icon3_iv);
        assertEquals("该功能暂未开放", toast());
    }

    @Test
    public void profileShowsAndSavesEachField() {
        MainActivity main = babyTab("13800000000");
        click(main, R.id.icon1_iv);
        BabyActivity baby = follow(main, BabyActivity.class);
        // The mother label gets its prefix only once the profile has loaded, so later checks wait
        // for that.
        waitFor(() -> text(baby, R.id.mather_name_tv).startsWith("妈妈姓名:"));
        // No toast may appear while the profile loads.
        assertNull(toast());
        assertEquals("妈妈姓名:" + server.users.get("13800000000").nickname, text(baby, R.id.mather_name_tv));
        assertEquals("男", text(baby, R.id.sex_tv));
        // The birth field shows the childbirth value stored for this user.
        assertEquals(server.users.get("13800000000").childbirth, text(baby, R.id.birth_et));

        // Each field is saved through the done action, and the server's user record must then hold
        // the new values.
        done(baby, R.id.baby_name_et, "小宝");
        done(baby, R.id.weight_et, "3.5");
        done(baby, R.id.birth_et, "2024-05-06");
        assertEquals("小宝", server.users.get("13800000000").babyName);
        assertEquals("3.5", server.users.get("13800000000").weight);
        assertEquals("2024-05-06", server.users.get("13800000000").birthday);

        click(baby, R.id.sex_ll);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The sex picker is a dialog; its NumberPicker is found by class in the dialog's view
        // tree.
        NumberPicker wheel = (NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals("女", wheel.getDisplayedValues()[1]);
        // Value 1 is the second label; after confirming, the server must store sex as "2".
        wheel.setValue(1);
        // The confirm button has no id used here, so it is found by its text.
        click(find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("女", text(baby, R.id.sex_tv));
        waitForToast("修改成功");
        waitFor(() -> "2".equals(server.users.get("13800000000").sex));
    }

    private void done(BabyActivity baby, int id, String value) {
        // Focus, text, a cleared toast list, then the Done action: the reset stops an earlier
        // success toast from satisfying the wait below.
        EditText field = (EditText) baby.findViewById(id);
        field.requestFocus();
        field.setText(value);
        ShadowToast.reset();
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("修改成功");
    }

    @Test
    public void photoIsEditedAndPosted() throws Exception {
        MainActivity main = babyTab("13800000000");
        click(main, R.id.icon2_iv);
        // The photograph option must start an activity whose TAKE extra is true.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photograph));
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("TAKE", false));
        click(main, R.id.icon2_iv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The album option must open the image picker's grid.
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(image());
        // The picked image goes back as the picker's result, and the app must then open
        // EditImageReleaseActivity.
        shadowOf(main).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        EditImageReleaseActivity release = follow(main, EditImageReleaseActivity.class);
        assertEquals("宝宝风采", text(release, R.id.title_tv));
        // The path handed on sits under a /newborn/edit/ folder, and parent_id is "0".
        assertTrue(release.getIntent().getStringExtra("path").contains("/newborn/edit/"));
        assertEquals("0", release.getIntent().getStringExtra("parent_id"));
        ((TextView) release.findViewById(R.id.content_et)).setText("第一张照片");
        click(release, R.id.right_icon_ll);
        waitFor(release::isFinishing);
        // The app's post must appear in the server's type "0" list with an upload path; the list
        // is the assertion message.
        String posts = phal("service", "Personal.PostIndex", "type", "0");
        assertTrue(posts, posts.contains("第一张照片") && posts.contains("upload/"));
    }

    @Test
    public void milestonesArePostedAndListed() throws Exception {
        MainActivity main = babyTab("13800000000");
        click(main, R.id.icon4_iv);
        DashijiReleaseActivity release = follow(main, DashijiReleaseActivity.class);
        // Sending with no text must be refused with the input_content string.
        click(release, R.id.fb_tv);
        assertEquals(release.getString(R.string.input_content), toast());
        ((TextView) release.findViewById(R.id.content_et)).setText("第一次翻身");
        click(release, R.id.fb_tv);
        // Sending starts the milestone list screen, so the test waits for that intent before
        // following it.
        waitFor(() -> shadowOf(release).peekNextStartedActivity() != null);
        DashijiActivity list = follow(release, DashijiActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The list is laid out 1080 wide and up to 10000 tall so row 0 has a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 10000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第一次翻身", text(row, R.id.content_tv));
        // The time must have the shape yyyy-MM-dd HH:mm:ss.
        assertTrue(text(row, R.id.time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, list.findViewById(R.id.noData_tv).getVisibility());

        // Fifteen more type "3" posts are saved straight through the API, making 16 with the one
        // from the screen.
        for (int i = 0; i < 15; i++) {
            phal("service", "Personal.SavePost", "content", "记录" + i, "relation_id", "0", "type", "3", "is_zhuanshu", "0");
        }
        click(release, R.id.right_icon_ll);
        DashijiActivity again = follow(release, DashijiActivity.class);
        RecyclerView rv2 = (RecyclerView) again.findViewById(R.id.recyclerView);
        // 16 posts load as 15 on the first page, then 16 after load more, and 15 again after a
        // refresh.
        waitFor(() -> rv2.getAdapter().getItemCount() == 15);
        ((SmartRefreshLayout) again.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> rv2.getAdapter().getItemCount() == 16);
        ((SmartRefreshLayout) again.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rv2.getAdapter().getItemCount() == 15);

        // With the network down, the refresh fails and its failure toast must appear.
        offline(() -> {
            rv2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv2.layout(0, 0, 1080, 800);
            ((SmartRefreshLayout) again.findViewById(R.id.refreshLayout)).autoRefresh();
            // A scroll before the answer comes finds none of the rows that the refresh cleared.
            rv2.scrollBy(0, 5000);
            assertEquals(0, rv2.getChildCount());
            waitForToast(again.getString(R.string.onFailure));
        });
    }

    @Test
    public void emptyMilestoneListSaysSo() {
        // This second user has no milestones, so the list must show noData_tv.
        MainActivity main = babyTab("13900000000");
        click(main, R.id.icon4_iv);
        DashijiReleaseActivity release = follow(main, DashijiReleaseActivity.class);
        click(release, R.id.right_icon_ll);
        DashijiActivity list = follow(release, DashijiActivity.class);
        waitFor(() -> list.findViewById(R.id.noData_tv).getVisibility() == View.VISIBLE);
    }

    private static ImageItem image() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "baby.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 PNG written to the cache dir gives the picker result a file that really
            // decodes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    /** Calls the PhalApi endpoint as the logged-in user, as the app does. */
    private String phal(String... pairs) throws Exception {
        // user_id is always the 13800000000 account's id, set before the pairs, so a user_id pair
        // would replace it.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", server.users.get("13800000000").id + "");
        // pairs alternate key and value; an odd count fails at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        // The call is made synchronously with the app's own service, and the raw body is returned.
        return ApiManager.getInstence().getDailyService().All_JK(map).execute().body().string();
    }

    private static View find(View root, Object what) {
        // A Class matches any view that is an instance of it; anything else matches a Button whose
        // text equals it.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof Button && what.equals(((Button) root).getText().toString())) {
            return root;
        }
        // The search is depth first in child order, and the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no view in this subtree matched.
        return null;
    }
}
