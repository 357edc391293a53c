/*
 * Lazily creates and holds two Volley request queues, one for themes and one for icon packs, each
 * with its own disk cache under the images folder of the cache directory. getInstance builds one
 * manager with double-checked locking and keeps the first caller's context. newRequestQueue
 * chooses the HTTP stack by platform level, sizes the cache in megabytes and starts the queue
 * before returning it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestQueueManager {
    private RequestQueue themeQueue;
    private RequestQueue iconPackQueue;
    private Context appContext;
    private static RequestQueueManager instance;
    private static Object lock = new Object();
    private static final String imageDir = "images" + File.separator;

    private RequestQueueManager(Context context) {
        this.appContext = context;
    }

    /**
     * Only the first call's context is kept; contexts passed later are ignored.
     */
    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RequestQueueManager(context);
                }
            }
        }
        return instance;
    }

    public RequestQueue getThemeQueue() {
        if (themeQueue == null) {
            // 24 MB disk cache under images/theme.
            themeQueue = newRequestQueue("theme", 24);
        }
        return themeQueue;
    }

    public RequestQueue getIconPackQueue() {
        if (iconPackQueue == null) {
            // 16 MB disk cache under images/iconpack.
            iconPackQueue = newRequestQueue("iconpack", 16);
        }
        return iconPackQueue;
    }

    private RequestQueue newRequestQueue(String name, int cacheSizeMB) {
        File cache = new File(appContext.getCacheDir(), imageDir + name);

        // Falls back to volley/0 if the app's own package can't be found; only the Apache client
        // stack uses it.
        String userAgent = "volley/0";
        try {
            String packageName = appContext.getPackageName();
            PackageInfo info = appContext.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpStack stack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            stack = new HurlStack();
        } else {
            // Older platforms use the Apache HTTP client stack.
            stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
        }
        Network network = new BasicNetwork(stack);
        // Example: 24 MB becomes 24 * 1024 * 1024 = 25165824 bytes.
        DiskBasedCache diskCache = new DiskBasedCache(cache, cacheSizeMB * 1024 * 1024);
        // Three network dispatcher threads; start() is needed or queued requests never run.
        RequestQueue queue = new RequestQueue(diskCache, network, 3);
        queue.start();
        return queue;
    }

}
