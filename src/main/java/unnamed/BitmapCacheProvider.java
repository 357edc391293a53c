/*
 * Lazily builds one shared bitmap cache sized at twice the default size and returns that same
 * instance on every call.
 */
package unnamed;

public class BitmapCacheProvider {
    private static BitmapCache bitmapCache;
    private final static String cacheName = null;
    
    /**
     * Synchronized so concurrent first calls cannot create two caches.
     */
    public synchronized static BitmapCache getBitmapCache() {
        if(bitmapCache == null) {
            int cacheSize = BitmapCache.defaultCacheSize();
            
            bitmapCache = new BitmapCache(cacheSize*2);
        }
        return bitmapCache;
    }
}
