/*
 * Loads three fonts from the app's assets on first request and keeps each in a static field, so
 * every later call returns that same Typeface whatever context is passed.
 */
package com.app.uhd.k.wallpaper.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtils {
    /**
     * Each field stays null until its getter first runs; the context is only read on that first
     * call.
     */
    private static Typeface eBariol_Regular;
    private static Typeface eBariol_Italic;
    private static Typeface mTitilliumWeb;

    public static Typeface getTypefaceBariol_Regular(Context context) {
        if (eBariol_Regular == null) {
            eBariol_Regular = Typeface.createFromAsset(context.getAssets(), "Bariol_Regular.otf");
        }
        return eBariol_Regular;
    }

    public static Typeface getTypefaceBariol_Italic(Context context) {
        if (eBariol_Italic == null) {
            eBariol_Italic = Typeface.createFromAsset(context.getAssets(), "Bariol_Regular_Italic.otf");
        }
        return eBariol_Italic;
    }

    public static Typeface getTypefaceTitilliumWeb(Context context) {
        if (mTitilliumWeb == null) {
            mTitilliumWeb = Typeface.createFromAsset(context.getAssets(), "TitilliumWeb.ttf");
        }
        return mTitilliumWeb;
    }
}
