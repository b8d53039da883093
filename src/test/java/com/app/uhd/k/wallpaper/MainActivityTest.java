package com.app.uhd.k.wallpaper;

import static com.app.uhd.k.wallpaper.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.app.uhd.k.wallpaper.activity.MainActivity;
import com.app.uhd.k.wallpaper.model.NewBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    @Test
    public void startShowsThreePagesAndFillsTheNewGrid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("New", pager.getAdapter().getPageTitle(0));
        assertEquals("Popular", pager.getAdapter().getPageTitle(1));
        assertEquals("Category", pager.getAdapter().getPageTitle(2));

        GridView grid = activity.findViewById(R.id.newgrid);
        waitUntil("the New grid", () -> grid.getCount() > 0);
        assertEquals(30, grid.getCount());
        // newest first: 2026-10-26 is the latest date in the server's data
        assertEquals("aurora-9", ((NewBean) grid.getItemAtPosition(0)).getAlias_title());
    }
}
