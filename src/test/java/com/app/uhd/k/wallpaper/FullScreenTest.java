/*
 * Robolectric tests that open the full-screen pager from the New, Popular and category grids. They
 * check what the pager draws, which wallpaper the set-wallpaper button installs, and how the
 * download button depends on storage permission. Native graphics let centreColour read real
 * pixels, and each server image matches one colour constant, so a colour identifies the image on
 * screen or set as the wallpaper.
 */
package com.app.uhd.k.wallpaper;

import static com.app.uhd.k.wallpaper.AppDriver.centreColour;
import static com.app.uhd.k.wallpaper.AppDriver.openStarted;
import static com.app.uhd.k.wallpaper.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.uhd.k.wallpaper.activity.CategoryActivity;
import com.app.uhd.k.wallpaper.activity.FullScreenActivity;
import com.app.uhd.k.wallpaper.activity.MainActivity;
import com.app.uhd.k.wallpaper.activity.SecFullScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenTest {
    /** The colours of the server's images w2.png, w5.png and w6.png. */
    private static final int GREEN = 0xFF43A047;
    private static final int PURPLE = 0xFF8E24AA;
    private static final int ORANGE = 0xFFFB8C00;
    /**
     * The address street-23 and "Sun/Set neon-5" are both served from; a download request must use
     * it as its source.
     */
    private static final String W5 = "http://wallpaper.ksmobile.com/img/w5.png";

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** Opens the start, taps the thumbnail at position in the grid and opens what it starts. */
    private static ActivityController<SecFullScreenActivity> tapThumbnail(int gridId, int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(gridId);
        waitUntil("the grid", () -> grid.getCount() > 0);
        // Passes no view; the click carries only the position, which picks the wallpaper the pager
        // opens at.
        grid.performItemClick(null, position, position);
        ActivityController<SecFullScreenActivity> full = openStarted(activity, SecFullScreenActivity.class);
        // Waits for the images, so colour checks see a drawn page rather than an empty one.
        waitForImages(full.get());
        return full;
    }

    private static void waitForImages(Activity full) {
        ViewPager pager = full.findViewById(R.id.fullscreen_pager);
        waitUntil("the full images", () -> {
            // Every page the pager holds, its neighbours as well as the current one, must have a
            // drawable, and at least one page must exist.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i).findViewById(R.id.panorama_image_view)).getDrawable() == null) {
                    return false;
                }
            }
            return pager.getChildCount() > 0;
        });
    }

    private static int wallpaperColour(Activity activity) {
        // Reads the corner pixel of the bitmap the app installed as the system wallpaper.
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
    }

    private static DownloadManager downloads(Activity activity) {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void newThumbnailOpensFullScreenAtTheTappedWallpaper() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Gives the shadow sensor manager a gyroscope, so the panorama observer has a sensor to
        // register its listener on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        ActivityController<SecFullScreenActivity> controller = tapThumbnail(R.id.newgrid, 2);
        SecFullScreenActivity full = controller.get();
        ViewPager pager = full.findViewById(R.id.fullscreen_pager);
        // street-23 (w5.png), between aurora-9's and bridge-32's images
        assertEquals(2, pager.getCurrentItem());
        assertEquals(PURPLE, centreColour(full));
        pager.setCurrentItem(3);
        assertEquals(GREEN, centreColour(full));

        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        controller.pause();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void setWallpaperFromPopularSetsTheCurrentImage() {
        // mountain-30 (w6.png)
        SecFullScreenActivity full = tapThumbnail(R.id.populargrid, 2).get();
        full.findViewById(R.id.faboptions_share).performClick();
        // The wallpaper is set only after an image load, so the test waits for the success toast.
        waitUntil("the wallpaper", () -> ShadowToast.showedToast("Wallpaper set Successfully"));
        assertEquals(ORANGE, wallpaperColour(full));
    }

    @Test
    public void downloadQueuesTheImageOnlyWithStoragePermission() {
        // "Sun/Set neon-5" (w5.png)
        SecFullScreenActivity full = tapThumbnail(R.id.newgrid, 27).get();
        // With permission denied, the click ends at the denied toast and no download request
        // exists.
        shadowOf(full.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        full.findViewById(R.id.faboptions_download).performClick();
        assertEquals("Permission Denied\n[android.permission.WRITE_EXTERNAL_STORAGE]", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(downloads(full)).getRequest(0));

        // After granting, the same click queues one request from the w5.png address, saved under
        // HDWallpaper with the alias's slash turned into an underscore.
        shadowOf(full.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        full.findViewById(R.id.faboptions_download).performClick();
        assertEquals("Wallpaper Downloaded Completed", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = shadowOf(downloads(full)).getRequest(0);
        assertEquals(W5, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath(),
                shadowOf(request).getDestination().getPath().endsWith("/HDWallpaper/Sun_Set neon-5.jpg"));
    }

    @Test
    public void categoryThumbnailOpensFullScreenWithTheSameButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(2);
        ListView list = activity.findViewById(R.id.parallaxListView);
        waitUntil("the category rows", () -> list.getChildCount() == 3);
        list.performItemClick(list.getChildAt(1), 1, 1);
        CategoryActivity category = openStarted(activity, CategoryActivity.class).get();
        GridView grid = category.findViewById(R.id.cat_grid);
        waitUntil("the category grid", () -> grid.getCount() > 0);
        // "Sun/Set neon-5" (w5.png), between two w2.png wallpapers
        grid.performItemClick(null, 1, 1);
        // From a category grid the tap opens FullScreenActivity rather than SecFullScreenActivity,
        // yet the buttons behave the same.
        FullScreenActivity full = openStarted(category, FullScreenActivity.class).get();
        waitForImages(full);
        assertEquals(1, ((ViewPager) full.findViewById(R.id.fullscreen_pager)).getCurrentItem());
        assertEquals(PURPLE, centreColour(full));

        full.findViewById(R.id.faboptions_share).performClick();
        waitUntil("the wallpaper", () -> ShadowToast.showedToast("Wallpaper set Successfully"));
        // PURPLE here because the current page shows w5.png.
        assertEquals(PURPLE, wallpaperColour(full));

        // Permission is granted before the click, so the download is queued at once.
        shadowOf(full.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        full.findViewById(R.id.faboptions_download).performClick();
        DownloadManager.Request request = shadowOf(downloads(full)).getRequest(0);
        assertEquals(W5, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/HDWallpaper/Sun_Set neon-5.jpg"));
    }
}
