package com.app.uhd.k.wallpaper;

import static com.app.uhd.k.wallpaper.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.uhd.k.wallpaper.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import wallpaperserver.WallpaperServer;

/**
 * Starts the app: MainActivity under Robolectric with the wallpaper server replacement, then saves
 * the window, once the New page's first thumbnails are in, as target/screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WallpaperServer server = WallpaperServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridView grid = activity.findViewById(R.id.newgrid);
            waitUntil("the New page's thumbnails", () -> grid.getChildCount() > 0
                    && ((ImageView) grid.getChildAt(0).findViewById(R.id.new_item)).getDrawable() != null);
            // lets Picasso's fade-in end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View window = activity.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screen));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved the start screen (" + grid.getAdapter().getCount()
                    + " wallpapers on the New page) to " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
