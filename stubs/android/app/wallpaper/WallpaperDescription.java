package android.app.wallpaper;

/**
 * Stand-in for Android 16's wallpaper description, which SDK 35's android-all lacks while
 * Robolectric 4.18.1's ShadowWallpaperManager names it in its methods: with it on the test class
 * path, WallpaperManager loads under SDK 35. Nothing calls it.
 */
public final class WallpaperDescription {
}
