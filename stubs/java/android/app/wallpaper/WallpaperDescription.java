/*
 * Stand-in for the platform's WallpaperDescription (Android 16), for the host only: Robolectric
 * 4.18.1's WallpaperManager shadow names it in a method, and SDK 35's android-all lacks it, so
 * without it WallpaperManager cannot load under Robolectric. Nothing here uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
