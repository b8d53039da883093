/*
 * Robolectric tests for browsing, run against the wallpaper server replacement that the Server
 * rule starts for each test. They check grid and list contents, paging, server errors and the name
 * filter. newLoadsPageByPageUntilAShortPage swaps the AsyncTask executor for the requests list, so
 * each request runs only when runRequests is called. The other tests let background work run and
 * poll with waitUntil until the views show the result.
 */
package com.app.uhd.k.wallpaper;

import static com.app.uhd.k.wallpaper.AppDriver.openStarted;
import static com.app.uhd.k.wallpaper.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.app.uhd.k.wallpaper.activity.CategoryActivity;
import com.app.uhd.k.wallpaper.activity.MainActivity;
import com.app.uhd.k.wallpaper.adapter.WallpaperNewAdapter;
import com.app.uhd.k.wallpaper.commone.EndlessScrollListener;
import com.app.uhd.k.wallpaper.model.CategoryBean;
import com.app.uhd.k.wallpaper.model.CategoryWallpaperBean;
import com.app.uhd.k.wallpaper.model.NewBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** The app's background tasks, held until runRequests() runs them. */
    private final List<Runnable> requests = new ArrayList<>();

    /**
     * Runs queued tasks oldest first, including any queued while they run, then idles the main
     * looper so their results reach the views.
     */
    private void runRequests() {
        while (!requests.isEmpty()) {
            requests.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollToEnd(GridView grid) {
        // Selecting the last position scrolls the grid there, which lets the scroll listener see
        // the end and ask for the next page.
        grid.setSelection(grid.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alias(GridView grid, int position) {
        return ((CategoryWallpaperBean) grid.getItemAtPosition(position)).getAlias_title();
    }

    private static List<String> firstAliases(GridView grid) {
        // The grid must hold at least three items.
        return Arrays.asList(alias(grid, 0), alias(grid, 1), alias(grid, 2));
    }

    @Test
    public void newLoadsPageByPageUntilAShortPage() {
        // Every AsyncTask now lands in requests instead of running, so the test decides when each
        // page request happens.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.newgrid);
        View footer = ((View) grid.getParent()).findViewById(R.id.footer_li);
        runRequests();
        // The first page holds 30 wallpapers, and the footer stays hidden while no request is
        // pending.
        assertEquals(30, grid.getCount());
        assertEquals(Arrays.asList("aurora-9", "skyline-27", "street-23"), firstAliases(grid));
        assertEquals(View.GONE, footer.getVisibility());

        scrollToEnd(grid);
        // Reaching the end queues exactly one request and shows the footer until that request
        // completes.
        assertEquals(1, requests.size());
        assertEquals(View.VISIBLE, footer.getVisibility());
        runRequests();
        // The second page adds 6, so 30 + 6 = 36; positions 29 and 30 sit on either side of the
        // page boundary.
        assertEquals(36, grid.getCount());
        assertEquals("forest-26", alias(grid, 29));
        assertEquals("lake-22", alias(grid, 30));
        assertEquals(View.GONE, footer.getVisibility());

        // the second page was short, so the end asks for no more
        scrollToEnd(grid);
        assertTrue(requests.isEmpty());
    }

    @Test
    public void popularListsTheMostDownloadedFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.populargrid);
        // Here background work runs on the real executor, so the test polls instead of calling
        // runRequests.
        waitUntil("the Popular grid", () -> grid.getCount() > 0);
        assertEquals(30, grid.getCount());
        assertEquals(Arrays.asList("lake-22", "desert-7", "mountain-30"), firstAliases(grid));
    }

    @Test
    public void categoryListOpensTheCategoryGrid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(2);
        ListView list = activity.findViewById(R.id.parallaxListView);
        // Also waits for the thumbnail drawable, so the row is fully bound before it is clicked.
        waitUntil("the category rows", () -> list.getChildCount() == 3
                && ((ImageView) list.getChildAt(1).findViewById(R.id.cat_thumb)).getDrawable() != null);
        assertEquals("City", ((TextView) list.getChildAt(1).findViewById(R.id.cat_name)).getText().toString());

        // Clicking row 1 starts CategoryActivity; openStarted builds it from the intent
        // MainActivity sent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        CategoryActivity category = openStarted(activity, CategoryActivity.class).get();
        assertEquals("City", ((TextView) category.findViewById(R.id.cat_title_tv)).getText().toString());
        GridView grid = category.findViewById(R.id.cat_grid);
        waitUntil("the category grid", () -> grid.getCount() > 0);
        assertEquals(12, grid.getCount());
        assertEquals(Arrays.asList("forest-2", "Sun/Set neon-5", "bridge-8"), firstAliases(grid));

        Toolbar toolbar = category.findViewById(R.id.cattoolbar);
        // Clicks every ImageButton in the toolbar, which includes its navigation button, and
        // expects that click to finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(category.isFinishing());
    }

    @Test
    public void categoryListShowsEachCategoryOnceWhenItsPageComesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_pager);
        // No animation, so the page change takes effect at once.
        pager.setCurrentItem(2, false);
        ListView list = activity.findViewById(R.id.parallaxListView);
        waitUntil("the category rows", () -> list.getCount() == 3);
        // two pages away the list's view goes; coming back builds it and fetches again
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.parallaxListView));
        pager.setCurrentItem(2, false);
        ListView again = activity.findViewById(R.id.parallaxListView);
        waitUntil("the category rows again", () -> again.getAdapter() != null);
        // Three rows after the second fetch means no category appears twice.
        assertEquals(3, again.getCount());
    }

    @Test
    public void serverErrorsAndFailuresShowInAToastAndLeaveTheGrid() {
        // The server does not know this id, so its error text reaches a toast and the grid stays
        // empty.
        CategoryBean unknown = new CategoryBean();
        unknown.setCategory_id("99");
        unknown.setCategory_name("Gone");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("carbean", unknown);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        waitUntil("the error toast", () -> ShadowToast.shownToastCount() == 1);
        assertEquals("Unknown category: 99", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) category.findViewById(R.id.cat_grid)).getCount());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.newgrid);
        GridView popular = activity.findViewById(R.id.populargrid);
        waitUntil("the New and Popular grids", () -> grid.getCount() > 0 && popular.getCount() > 0);
        // With the server gone, scrolling to the end sends a page request that cannot connect. The
        // toast count is 2 because the category error toast came first, and the 30 loaded items
        // stay in the grid.
        server.server.stop();
        scrollToEnd(grid);
        waitUntil("the failure toast", () -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertEquals(30, grid.getCount());
    }

    @Test
    public void newwallReturnsTheJsonOfOnePage() throws Exception {
        // newwall takes the offset as a string. Offset 30 gives the second page, whose 6 items
        // start with lake-22, the same wallpaper the New grid shows at position 30.
        JSONObject page = new JSONObject(SukareeApi.newwall("30"));
        assertEquals("ok", page.getString("msg"));
        JSONArray data = page.getJSONArray("data");
        assertEquals(6, data.length());
        assertEquals("lake-22", data.getJSONObject(0).getString("alias_title"));
        // an offset that is not a number gets an error answer, and newwall gives null
        assertNull(SukareeApi.newwall("x"));
    }

    @Test
    public void nameFilterKeepsOnlyWhatTheAdapterLetsThrough() {
        WallpaperNewAdapter adapter = new WallpaperNewAdapter(RuntimeEnvironment.getApplication());
        NewBean neon = new NewBean();
        neon.setAlias_title("neon-5");
        adapter.updateItemBeans(Arrays.asList(neon, new NewBean()));
        // the New adapter lets no name through a filter
        adapter.getFilter().filter("neon");
        // Filtering finishes on another thread and posts its result back, so the count is polled.
        waitUntil("the filter", () -> adapter.getCount() == 0);
        // an empty filter lets every item through again
        adapter.getFilter().filter("");
        waitUntil("the filter", () -> adapter.getCount() == 2);

        // a page added under a filter shows; removing its row keeps the items before it
        adapter.getFilter().filter("neon");
        waitUntil("the filter", () -> adapter.getCount() == 0);
        NewBean added = new NewBean();
        adapter.addPageItemBeans(Arrays.asList(added));
        assertSame(added, adapter.getItem(0));
        adapter.removeItem(0);
        adapter.getFilter().filter("");
        waitUntil("the filter", () -> adapter.getCount() == 2);
        // With the added item removed, clearing the filter shows the two first items again, neon
        // still first.
        assertSame(neon, adapter.getItem(0));
    }

    @Test
    public void scrollListenerWithoutACallbackLoadsNothing() {
        // near the end, with no callback to call and no NullPointerException
        new EndlessScrollListener().onScroll(null, 0, 10, 10);
    }
}
