/*
 * Robolectric tests for the knowledge screens opened from tiles of the 孕育宝鉴 tab: lecture
 * categories shown as tabs with paged lists, lecture search, and the parenting and maternal-health
 * article screens. Each tab page is a fragment from a CodePagerAdapter whose RecyclerView sits in
 * a SmartRefreshLayout. Rows open YunFuKnowlegeDetailsActivity, which loads the article into a
 * WebView as HTML. The helpers lay views out 1080 wide so view holders exist. A load counts as
 * finished when the refresh layout's header and footer are hidden again.
 */
package com.bratanor.newborn.activity;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.adapter.CodePagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lectures, lecture search, parenting and maternal-health articles, from the 孕育宝鉴 tab. */
public class KnowlegeTest extends AppTest {

    @Test
    public void lecturesByCategoryPageAndOpen() {
        YunFuKnowlegeActivity lectures = tile(login(), 0, YunFuKnowlegeActivity.class);
        // The tab names come from the category data and are joined with single spaces.
        assertEquals("孕早期 孕中期 孕晚期", tabs(lectures));
        RecyclerView list = page(lectures, 0);
        // The row's texts are the title and the category, each followed by a newline.
        assertEquals("孕早期的身体变化\n孕早期\n", allText(row(list, 0)));
        assertEquals("孕早期饮食要点", text(row(list, 1), R.id.title_tv));

        // The refresh layout is the list's direct parent.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refresh.autoLoadMore(); // page 2 is empty: nothing is added
        waitFor(() -> idle(refresh));
        // Still two rows: loading an empty page appends nothing.
        assertEquals(2, list.getAdapter().getItemCount());
        refresh.autoRefresh(); // page 1 again, in place of the rows shown
        waitFor(() -> idle(refresh));
        // The refresh replaces the rows rather than appending them, so the count stays 2 and does
        // not become 4.
        assertEquals(2, list.getAdapter().getItemCount());

        ((TabLayout) lectures.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView second = page(lectures, 1);
        click(row(second, 0));
        assertDetails(lectures, "孕中期的产检项目", "唐氏筛查");
    }

    @Test
    public void searchListsLecturesWithTheWord() {
        YunFuKnowlegeActivity lectures = tile(login(), 0, YunFuKnowlegeActivity.class);
        click(lectures, R.id.search_ll);
        YunFuKnowlegeSearchActivity search = follow(lectures, YunFuKnowlegeSearchActivity.class);
        click(search, R.id.search_tv);
        // An empty keyword is refused with a toast before any request is sent.
        assertEquals("请输入搜索内容", toast());

        ((TextView) search.findViewById(R.id.search_et)).setText("孕中期");
        click(search, R.id.search_tv);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Two lectures contain the keyword.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("孕中期的运动", text(row(list, 1), R.id.title_tv));
        click(row(list, 1));
        assertDetails(search, "孕中期的运动", "孕妇瑜伽");

        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        offline(() -> {
            refresh.autoLoadMore(); // fails: the next load-more asks for page 2 again
            waitFor(() -> idle(refresh));
            // After the failed load the page counter is still 1.
            assertEquals(1, (int) ReflectionHelpers.getField(search, "page"));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1); // one row shows; the other is off the screen
            refresh.autoRefresh(); // clears the rows; a scroll before the answer finds none to show
            list.scrollBy(0, 300);
            waitFor(() -> idle(refresh));
            assertEquals(0, list.getChildCount());
        });
    }

    @Test
    public void parentingAndMaternalHealthArticles() {
        MainActivity main = login();
        // The same main screen is used for both tiles; tile() switches back to the tab each time.
        YuErKnowlegeActivity yuer = tile(main, 6, YuErKnowlegeActivity.class);
        assertEquals("育儿知识", text(yuer, R.id.title_tv));
        assertEquals("喂养 护理 早教", tabs(yuer));
        RecyclerView list = page(yuer, 0);
        assertEquals("奶粉怎么冲调", text(row(list, 1), R.id.title_tv));
        click(row(list, 1));
        assertDetails(yuer, "奶粉怎么冲调", "水温约四十度");

        ChanFuHealthyActivity chanfu = tile(main, 7, ChanFuHealthyActivity.class);
        assertEquals("产后恢复 产后心理", tabs(chanfu));
        assertEquals("产后盆底肌训练", text(row(page(chanfu, 0), 0), R.id.title_tv));
    }

    /** Opens a tile of the 孕育宝鉴 tab. */
    private static <T extends Activity> T tile(MainActivity main, int position, Class<T> screen) {
        click(main, R.id.rb_laba_page);
        RecyclerView tiles = main.findViewById(R.id.type_recycler);
        // row lays out the tile list first, so the tile's view holder exists.
        click(row(tiles, position));
        return follow(main, screen);
    }

    private static String tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The tabs are added once the categories load, so the test waits for at least one.
        waitFor(() -> tabs.getTabCount() > 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return names.toString();
    }

    /** The list of a tab page, once it shows its rows. */
    private static RecyclerView page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // ViewPager creates its pages while it is measured, so the fragment's view exists after
        // this.
        layOut(pager);
        RecyclerView list = ((CodePagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
        // The wait is for the page's first load to add rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        // Unlike the measured height, the layout height is fixed at 10000.
        view.layout(0, 0, 1080, 10000);
    }

    /** The pull header (first child) and the load-more footer (last child) are hidden again. */
    private static boolean idle(SmartRefreshLayout refresh) {
        // This relies on the header being the first child and the footer the last child of the
        // refresh layout.
        return refresh.getChildAt(0).getVisibility() == View.GONE
                && refresh.getChildAt(refresh.getChildCount() - 1).getVisibility() == View.GONE;
    }

    private static void assertDetails(Activity from, String title, String content) {
        YunFuKnowlegeDetailsActivity details = follow(from, YunFuKnowlegeDetailsActivity.class);
        assertEquals(title, text(details, R.id.title_tv));
        WebView web = details.findViewById(R.id.webView);
        // The article arrives asynchronously, so the test waits for the first loadDataWithBaseURL
        // call before reading its data and MIME type.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(content));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }
}
