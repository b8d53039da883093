package com.app.uhd.k.wallpaper.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {

    // Check to see if we have a navigation bar defined
    public static boolean hasNavBar(Context mcontext) {
        // getIdentifier returns 0 when the platform has no such resource, so a missing entry
        // counts as no navigation bar.
        int id = mcontext.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return (id > 0 && mcontext.getResources().getBoolean(id));
    }

    // If so, what's its default height?
    public static int NavHeight(Context mcontext) {
        Resources resources = mcontext.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // A missing dimension gives 0, so callers subtract nothing rather than failing.
        if (id > 0)
            return resources.getDimensionPixelSize(id);
        return 0;
    }

    // Get the screen dimmensions and adjust for if we have a nav bar
    public static String VGA(Context mcontext) {
        DisplayMetrics dm = mcontext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Height is reduced only when the platform reports a navigation bar; width is never
        // adjusted.
        if (hasNavBar(mcontext))
            height = height - NavHeight(mcontext);
        StringBuilder builder = new StringBuilder();
        // Result is "widthxheight" in pixels, e.g. 1080 by 1920 with a 96 px bar gives
        // "1080x1824".
        builder.append(width).append("x").append(height);
        return builder.toString();
    }
}
