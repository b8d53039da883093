package com.app.uhd.k.wallpaper.model;

/**
 * A wallpaper of the newest listing; it has the same fields as every listed wallpaper.
 */
public class NewBean extends CategoryWallpaperBean {
}
