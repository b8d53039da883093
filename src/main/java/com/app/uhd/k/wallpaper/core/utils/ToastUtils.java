package com.app.uhd.k.wallpaper.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public ToastUtils() {
    }

    public static void showShort(Context paramContext, String paramString) {
        Toast.makeText(paramContext, paramString, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context paramContext, int paramInt) {
        Toast.makeText(paramContext, paramInt, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context paramContext, String paramString) {
        Toast.makeText(paramContext, paramString, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context paramContext, int paramInt) {
        Toast.makeText(paramContext, paramInt, Toast.LENGTH_LONG).show();
    }
}
