/*
 * Part of the stand-in host: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in its
 * method signatures, and SDK 35 lacks it; this empty class lets WallpaperManager load on SDK 35.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
