/*
 * Exercises the tab behind rb_laba_page for the seeded user due 120 days from today, and the
 * screens its tiles open. openTab clicks the tab and waits for the header text and a seven-day
 * strip. openTile taps a tile of typeRecycler and follows the screen it started. row lays a list
 * out 4000 wide so every row has a holder. pickDate and confirm drive dialogs by searching the
 * latest dialog's window for views. Every expected date is computed from TODAY, so the assertions
 * hold on any run date.
 */
package com.bratanor.newborn.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.BabyAndMumChangeActivity;
import com.bratanor.newborn.activity.CheckTimeActivity;
import com.bratanor.newborn.activity.MainActivity;
import com.bratanor.newborn.activity.VaccineActivity;
import com.bratanor.newborn.activity.YiZhiGameActivity;
import com.bratanor.newborn.activity.YuChanQiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 孕育宝鉴 tab: the day, baby and mum changes, due date, checks, vaccines, games. */
public class YunYuBaoJianFragmentTest extends AppTest {

    // The seeded user is due in 120 days: day 160 of 280, in the strip of days 155..161.
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void headerAndDayStripShowTodayAndWithoutDueDateTheSetterOpens() {
        MainActivity main = login();
        YunYuBaoJianFragment tab = openTab(main);
        assertEquals("距离出生还有120天", tab.btTv.getText().toString());
        assertEquals("体重约360g    身长约27cm", tab.contentTv.getText().toString());
        assertEquals("宝宝变化:味觉发育", tab.babyTv.getText().toString());
        assertEquals("妈妈变化:肚子明显隆起", tab.mumTv.getText().toString());
        waitFor(() -> tab.headIv.getDrawable() != null);
        assertEquals(7, tab.recyclerView.getAdapter().getItemCount());
        // Strip index 5 is day 160, that is 155 + 5, so its label ends with today's month and day
        // in brackets.
        assertTrue(day(tab, 5).getText().toString().endsWith("(" + TODAY.format(DateTimeFormatter.ofPattern("MM-dd")) + ")"));
        // Today's day (index 5) is drawn black and the first day (index 0) gray when the tab
        // opens.
        assertSelected(tab, 5, 0);

        // The second user has no due date. Opening the tab shows the toast and starts the due-date
        // screen, which follow checks.
        MainActivity other = login("13900000000", "123456");
        click(other, R.id.rb_laba_page);
        waitForToast("请先设置预产期");
        follow(other, YuChanQiActivity.class);
    }

    @Test
    public void aPickedDayStaysSelected() {
        MainActivity main = login();
        YunYuBaoJianFragment tab = openTab(main);
        click(day(tab, 2));
        // Index 2 is day 157, and 280 - 157 gives 123 days left.
        waitFor(() -> tab.btTv.getText().toString().equals("距离出生还有123天"));
        // Settling lets any late answer arrive, so the assertion proves that no earlier request
        // overwrites the picked day.
        settle();
        assertEquals("距离出生还有123天", tab.btTv.getText().toString());
        // The picked index 2 is black and the earlier selection, index 5, is now gray.
        assertSelected(tab, 2, 5);

        // A failure that arrives after the tab has gone still shows its toast.
        offline(() -> {
            // The tap is made without waiting, and the fragment is removed at once, before the
            // failing request can answer.
            day(tab, 3).performClick();
            main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            waitForToast(main.getString(R.string.onFailure));
        });
    }

    @Test
    public void babyAndMumChangesShowForTheDay() {
        MainActivity main = login();
        YunYuBaoJianFragment tab = openTab(main);
        click(tab.babyTv);
        BabyAndMumChangeActivity baby = follow(main, BabyAndMumChangeActivity.class);
        // The change screen gets the day of today's strip entry, 160, as day_num.
        assertEquals(160, baby.getIntent().getIntExtra("day_num", 0));
        waitFor(() -> text(baby, R.id.article_title_tv).equals("味觉发育"));
        assertEquals("宝宝会吞咽羊水。", text(baby, R.id.content_tv));
        // The mum text also starts its screen from the main activity that hosts the tab.
        click(tab.mumTv);
        BabyAndMumChangeActivity mum = follow(main, BabyAndMumChangeActivity.class);
        waitFor(() -> text(mum, R.id.content_tv).equals("注意补钙，预防腿抽筋。"));
    }

    @Test
    public void dueDateIsShownPickedComputedAndSaved() {
        MainActivity main = login();
        YunYuBaoJianFragment tab = openTab(main);
        YuChanQiActivity set = openTile(main, tab, 3, YuChanQiActivity.class);
        // LocalDate.toString gives yyyy-MM-dd, the format the screen shows.
        waitFor(() -> text(set, R.id.yuchanqi_tv).equals(TODAY.plusDays(120).toString()));

        click(set, R.id.yuchanqi_ll);
        // Saving 100 days ahead updates the server's user and, through the tab reload, its header.
        pickDate(TODAY.plusDays(100));
        assertEquals(TODAY.plusDays(100).toString(), text(set, R.id.yuchanqi_tv));
        click(set, R.id.sure_tv);
        waitForToast("设置成功");
        assertEquals(TODAY.plusDays(100).toString(), server.users.get("13800000000").childbirth);
        waitFor(() -> tab.btTv.getText().toString().equals("距离出生还有100天"));

        click(set, R.id.jisuan_yunchanqi_ll);
        click(set, R.id.moci_ll);
        pickDate(TODAY.minusDays(30));
        assertEquals(TODAY.minusDays(30).toString(), text(set, R.id.moci_tv));
        click(set, R.id.zhouqi_ll);
        Dialog cycles = ShadowDialog.getLatestDialog();
        NumberPicker cycle = find(cycles.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0);
        // The cycle picker's displayed values run from 17 at index 0 to 60 at its max index.
        assertEquals("17-60", cycle.getDisplayedValues()[0] + "-" + cycle.getDisplayedValues()[cycle.getMaxValue()]);
        // Index 13 displays 17 + 13 = 30, which the cycle field then shows.
        cycle.setValue(13);
        confirm(cycles);
        assertEquals("30", text(set, R.id.zhouqi_tv));
        click(set, R.id.sure_tv);
        waitForToast("设置成功");
        // With the last period 30 days ago and a 30-day cycle, the due date comes out 282 days
        // after that period. Since -30 + 282 = 252, that is today plus 252.
        assertEquals(TODAY.minusDays(30).plusDays(282).toString(), text(set, R.id.yuchanqi_tv));
        assertEquals(TODAY.plusDays(252).toString(), server.users.get("13800000000").childbirth);
        waitFor(() -> tab.btTv.getText().toString().equals("距离出生还有252天"));
        // "update_ycq" reloads the tab and is no day tap: no subscriber fails on it.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }

    @Test
    public void vaccinesAreListedAndConfirmed() {
        MainActivity main = login();
        VaccineActivity vaccines = openTile(main, openTab(main), 1, VaccineActivity.class);
        RecyclerView list = vaccines.findViewById(R.id.recyclerView);
        // The vaccine screen lists six entries for the seeded user.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        View row = row(list, 0);
        assertEquals("疫苗名字:乙肝疫苗(第一针)", text(row, R.id.name_tv));
        click(row.findViewById(R.id.btn_tv));
        // Tapping the row button asks for confirmation, and the positive button sends it.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("确认成功");
        assertTrue(server.users.get("13800000000").vaccines.contains("1"));
        // Once confirmed, the row background takes the yijie colour.
        assertEquals(ContextCompat.getColor(vaccines, R.color.yijie),
                ((ColorDrawable) row(list, 0).findViewById(R.id.ll).getBackground()).getColor());
    }

    @Test
    public void checksShowTheirContentAndTakeANewDate() {
        MainActivity main = login();
        CheckTimeActivity checks = openTile(main, openTab(main), 2, CheckTimeActivity.class);
        RecyclerView list = checks.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("第一次产检", text(row(list, 0), R.id.name_tv));
        // The first check falls on day 42 of 280. With 120 days left, that is today + (120 - 280 +
        // 42) = today - 118.
        assertEquals(TODAY.plusDays(120 - 280 + 42).toString(), text(row(list, 0), R.id.time_tv));

        click(row(list, 0));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("第一次产检", shadowOf(shown).getTitle().toString());
        // The dialog message is the row's date, a newline and the check's content. trim drops any
        // padding around it.
        assertEquals(text(row(list, 0), R.id.time_tv) + "\n确认宫内妊娠，听胎心。", shadowOf(shown).getMessage().toString().trim());
        shown.dismiss();

        // change_tv opens a date picker. A new date of a week ahead is saved and then shown in the
        // row.
        click(row(list, 0).findViewById(R.id.change_tv));
        pickDate(TODAY.plusDays(7));
        waitForToast("修改成功");
        waitFor(() -> text(row(list, 0), R.id.time_tv).equals(TODAY.plusDays(7).toString()));
    }

    @Test
    public void gameOpensWithItsTitleAndGoesBack() {
        MainActivity main = login();
        // Tile 5 opens the game screen, whose back button finishes it.
        YiZhiGameActivity game = openTile(main, openTab(main), 5, YiZhiGameActivity.class);
        assertEquals("益智游戏", text(game, R.id.title_tv));
        click(game, R.id.left_back);
        assertTrue(game.isFinishing());
    }

    /** Shows the tab and waits until its header and day strip are in. */
    private static YunYuBaoJianFragment openTab(MainActivity main) {
        click(main, R.id.rb_laba_page);
        // get throws NoSuchElementException if the tab's fragment isn't attached after the click.
        YunYuBaoJianFragment tab = (YunYuBaoJianFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YunYuBaoJianFragment).findFirst().get();
        // Both the header text and the seven strip entries come from the server, so the test waits
        // for both.
        waitFor(() -> tab.btTv.length() > 0 && tab.recyclerView.getAdapter().getItemCount() == 7);
        return tab;
    }

    private static <T extends Activity> T openTile(MainActivity main, YunYuBaoJianFragment tab, int position, Class<T> screen) {
        click(row(tab.typeRecycler, position));
        return follow(main, screen);
    }

    private static TextView day(YunYuBaoJianFragment tab, int index) {
        return row(tab.recyclerView, index).findViewById(R.id.content_tv);
    }

    private static void assertSelected(YunYuBaoJianFragment tab, int selected, int other) {
        // Selection is read from text colour: black for the selected day, gray4 for another.
        assertEquals(ContextCompat.getColor(tab.getContext(), R.color.black), day(tab, selected).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(tab.getContext(), R.color.gray4), day(tab, other).getCurrentTextColor());
    }

    /** Lays the list out wide and tall enough to hold every row, and returns one. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 4000, list.getMeasuredHeight());
        // A position with no holder gives null here, and itemView then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sets the date picker that is showing, within its range, and confirms it. */
    private static void pickDate(LocalDate date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class, new ArrayList<>()).get(0);
        // Converts the date to epoch millis at the start of that day in the device zone, the scale
        // that getMinDate and getMaxDate use.
        long millis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A date outside the picker's range fails here with a clear message instead of at a later
        // assertion.
        assertTrue("out of the picker's range", picker.getMinDate() <= millis && millis <= picker.getMaxDate());
        // updateDate takes a zero-based month, while getMonthValue is one-based, hence the minus
        // one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        confirm(dialog);
    }

    private static void confirm(Dialog dialog) {
        // Clicks every button whose text is exactly 确定. With no such button nothing happens, and a
        // later assertion fails.
        for (Button button : find(dialog.getWindow().getDecorView(), Button.class, new ArrayList<>())) {
            if (button.getText().toString().equals("确定")) {
                click(button);
            }
        }
    }

    /**
     * Walks the tree depth-first, parent before children, adding matches to out and returning it.
     * Callers take get(0), the first match in tree order, which throws if there is none.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }
}
