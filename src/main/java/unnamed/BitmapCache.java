/*
 * In-memory LRU cache from URL to bitmap that serves as Volley's image cache, with every size
 * measured in kilobytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public static int defaultCacheSize() {
        // For example, a 256 MB heap gives 262144 KB, so the cache gets 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        return maxMemory / 8;
    }

    public BitmapCache() {
        this(defaultCacheSize());
    }
    
    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Bytes per row times height, converted to KB to match the budget. For example, a 100×100
        // ARGB_8888 bitmap is 400 × 100 = 40000 bytes and counts as 39. Bitmaps under 1 KB count
        // as 0.
        return (value.getRowBytes() * value.getHeight()) / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
