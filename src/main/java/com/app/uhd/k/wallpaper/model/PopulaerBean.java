package com.app.uhd.k.wallpaper.model;

/**
 * A wallpaper of the most downloaded listing; it has the same fields as every listed wallpaper.
 */
public class PopulaerBean extends CategoryWallpaperBean {
}
