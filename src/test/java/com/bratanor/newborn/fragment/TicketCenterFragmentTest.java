/*
 * Drives the coupon tab of the main screen and the my-coupons screen as a logged-in user against
 * the test server. The tests check row text, paging, taking and using a coupon, and scrolling
 * during a failed refresh. openTicketTab sets server.openCoupon to 1 before logging in and waits
 * for the first rows. row lays the list out tall enough for row holders to exist before it looks
 * one up. loadMore waits on the refresh layout's last child. The server keeps what each step
 * changed for the rest of the test, so the order of steps matters.
 */
package com.bratanor.newborn.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.MainActivity;
import com.bratanor.newborn.activity.MyTicketCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The coupon tab and the user's coupons. */
public class TicketCenterFragmentTest extends AppTest {

    @Test
    public void couponsAreListedPagedAndTakenOnce() {
        MainActivity main = openTicketTab();
        View tab = ticketTab(main).getView();
        assertEquals("客服电话:13700000000", text(tab, R.id.mobile_tv));
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // allText joins every text under the row, one per line, so this gives the title, the price
        // and then the vertical button label one character per line.
        assertEquals("孕妇装八折券\n￥20\n立\n即\n领\n取\n", allText(row(list, 0)));
        assertEquals(3, list.getAdapter().getItemCount());
        ImageView image = row(list, 0).findViewById(R.id.content_iv);
        // The coupon picture arrives asynchronously, so the test waits for a drawable rather than
        // checking it at once.
        waitFor(() -> image.getDrawable() != null);
        // The count stays 3 after asking for the next page, so the first answer already held every
        // coupon.
        loadMore(tab);
        assertEquals(3, list.getAdapter().getItemCount());

        // Taking the first coupon succeeds, and row 0 then holds the next coupon. The refresh
        // below brings back all 3 rows, and taking row 0 again is refused.
        click(row(list, 0).findViewById(R.id.content_tv));
        waitForToast("操作成功");
        assertEquals("产检套餐优惠券", text(row(list, 0), R.id.title_tv));
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waits until the refresh's answer has filled the list again before tapping it.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 0).findViewById(R.id.content_tv));
        waitForToast("您已领取过该优惠券");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void myCouponsAreUsedOnce() {
        MainActivity main = openTicketTab();
        View tab = ticketTab(main).getView();
        // Takes row 1, which is the check-up coupon, so that my-coupons has exactly one entry to
        // show.
        click(row(tab.findViewById(R.id.recyclerView), 1).findViewById(R.id.content_tv));
        waitForToast("操作成功");
        click(tab.findViewById(R.id.right_icon_ll));
        MyTicketCenterActivity mine = follow(main, MyTicketCenterActivity.class);
        assertEquals("我的券", text(mine, R.id.title_tv));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("产检套餐优惠券\n￥50\n立\n即\n使\n用\n", allText(row(list, 0)));
        // Asking for more on my-coupons adds nothing, so the single taken coupon is the whole
        // list.
        loadMore(mine.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());

        // Using a coupon works once. The second tap is refused and the label stays as it was.
        click(row(list, 0).findViewById(R.id.content_tv));
        waitForToast("操作成功");
        assertEquals("已\n使\n用", text(row(list, 0), R.id.content_tv));
        click(row(list, 0).findViewById(R.id.content_tv));
        waitForToast("该优惠券已使用");
        assertEquals("已\n使\n用", text(row(list, 0), R.id.content_tv));
    }

    /** The coupon tab and my coupons: scrolling while a refresh is out neither crashes nor keeps the old rows. */
    @Test
    public void listsThatARefreshEmptiedScrollWithoutTheirOldRows() {
        MainActivity main = openTicketTab();
        View tab = ticketTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Runs the offline scroll first on the coupon tab. The refresh after it restores the 3
        // rows needed to take coupons.
        refreshOfflineAndScroll(tab, list);
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Takes row 0 twice. Each take shifts the list up, so two different coupons are taken and
        // my-coupons shows 2 rows.
        for (int i = 0; i < 2; i++) {
            click(row(list, 0).findViewById(R.id.content_tv));
            waitForToast("操作成功");
        }
        click(tab.findViewById(R.id.right_icon_ll));
        MyTicketCenterActivity mine = follow(main, MyTicketCenterActivity.class);
        RecyclerView mineList = mine.findViewById(R.id.recyclerView);
        waitFor(() -> mineList.getAdapter().getItemCount() == 2);
        refreshOfflineAndScroll(mine.getWindow().getDecorView(), mineList);
    }

    /** One row in sight and the rest below; the user pulls to refresh, scrolls before the answer, and the refresh fails. */
    private static void refreshOfflineAndScroll(View root, RecyclerView list) {
        // A 10 px tall layout keeps one row in sight and the rest below, so scrolling by 1000 has
        // rows to bring in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        // The refresh is started while the server can't be reached. The scroll then runs before
        // its failure arrives.
        offline(() -> {
            ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
            list.scrollBy(0, 1000);
            waitForToast(list.getContext().getString(R.string.onFailure));
        });
        // After the failed refresh the list lays out no rows at all, neither the old ones nor new
        // ones.
        assertEquals(0, list.getChildCount());
    }

    private MainActivity openTicketTab() {
        server.openCoupon = 1;
        MainActivity main = login();
        // The ticket tab button turns visible only after login's asynchronous loading, so the test
        // waits before it clicks.
        waitFor(() -> main.findViewById(R.id.rb_ticket_page).getVisibility() == View.VISIBLE);
        click(main, R.id.rb_ticket_page);
        RecyclerView list = ticketTab(main).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Finds the fragment by type among the main screen's fragments. It gives null if none is
     * attached, and callers then fail on getView.
     */
    private static Fragment ticketTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TicketCenterFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** Asks for the next page and waits until the footer that shows while it loads is gone. */
    private static void loadMore(View root) {
        SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        layout.autoLoadMore();
        // Takes the refresh layout's last child to be the footer.
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        waitFor(() -> footer.getVisibility() == View.GONE);
    }

    private static ViewGroup row(RecyclerView list, int position) {
        // Measures 1080 wide and up to 10000 tall, then lays out at that size so the RecyclerView
        // binds every row. This also undoes the 10 px layout used by refreshOfflineAndScroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        // A position with no holder, such as one past the end, gives null here and throws
        // NullPointerException on itemView.
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }
}
