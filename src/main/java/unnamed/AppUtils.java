/*
 * Static helpers for the theme app. They check installed packages and running processes, start the
 * launcher's main screen, find this app's own wallpaper service, open store or web pages through
 * view intents, write a small JSON marker file to external storage and read the default display's
 * width. The methods keep no shared state and can be called in any order. The helpers that call
 * startActivity catch its failure, so a missing handler never throws to the caller; openStorePage
 * falls back to openMarketPage or a toast.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import app.theme.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class AppUtils {
 
    private static int initFlag = 0;

  

    // 保证cobo_service正常运行服务
    public static void ensureCoboService(Context ctx) {

        // --------cobo_service---------
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Walks the running processes and stops at the first one whose name contains the service
        // suffix; null entries are skipped.
        for (ActivityManager.RunningAppProcessInfo info : manager
                .getRunningAppProcesses()) {
            if (info != null) {
                // A substring match, so any process whose name contains this suffix counts,
                // whatever package owns it.
                if (info.processName.contains(":cobo_service_new")) {
                    isRunning = true;
                    break;
                }
            }
        }

        // The service is started only when no matching process was found and the fixed launcher
        // package is installed; otherwise the method does nothing.
        if (!isRunning) {
            if (AppUtils.isPackageInstalled(ctx, "app.selravio.launcher"))
                AppHelper.startService(ctx);
        }
    }

   
  
    
   
 
    /**
     * 检查包是否存在
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // getPackageInfo with flags 0 throws NameNotFoundException for an unknown package, which
        // maps to false; a non-null result means installed.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

  

	/**
	 * 启动launcher的主页面
	 */
	public static void startLauncherActivity(Context context,
			String packageName) {

		// With a null or empty package name the intent stays implicit, so any activity handling
		// this action can receive it; otherwise it is limited to that package.
		Intent intent = new Intent("app.selravio.launcher.action.MAIN");
		// NEW_TASK is required because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!TextUtils.isEmpty(packageName)) {
			intent.setPackage(packageName);
		}
		// A failure, such as no activity matching the action, is only printed, so the caller gets
		// no signal.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	   /**
	    * Queries every installed wallpaper service with its metadata and parses each into a
	    * WallpaperInfo. It returns the component of the first one whose package equals this app's
	    * package. Services whose metadata fails to parse are skipped, and null is returned when
	    * none match.
	    */
	   public static ComponentName getWallpaperComponent(Context ctx) {
		        List<ResolveInfo> services = ctx.getPackageManager().queryIntentServices(
		                new Intent(WallpaperService.SERVICE_INTERFACE),
		                PackageManager.GET_META_DATA);
		        for (ResolveInfo service : services) {
		            try {
		                WallpaperInfo wallpaperInfo = new WallpaperInfo(ctx, service);
		                if (ctx.getPackageName().equals(wallpaperInfo.getPackageName()) )  {
		                	return wallpaperInfo.getComponent();
		                }
		            } catch (XmlPullParserException e) {
		                continue;
		            } catch (IOException e) {
		                continue;
		            }
		        }

		        return null;
		    }

  


	/**
	 * 打开google play商店页面
	 */
	public static void openMarketPage(Context ctx, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Any store app that claims the market scheme can handle this; if none does, startActivity
		// throws and the no_gp toast is shown instead.
		intent.setData(Uri.parse("market://details?id=" + packageName));
		try {
			ctx.startActivity(intent);
		} catch (Exception e) {
			 
			String text = ctx.getString(R.string.no_gp);
			Toast.makeText(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		}
	}
	  private static String buildShareUrl(String name,String packageName) {
	        return TextUtils.isEmpty(packageName) ?
	                ApiUrls.gpJumpUrl + "?theme=" + name :
	                "market://details?id=" + packageName + "&referrer=utm_source%3D"
	                        + URLEncoder.encode(name);
	    }
	

	  /**
	     * No package name opens the website page, otherwise the market page.
	     */
	    public static void openStorePage(Context ctx,String name, String packageName) {
	        // An empty package opens the web URL with a browsable intent, and a failure is ignored
	        // without any message.
	        if (TextUtils.isEmpty(packageName)) {
	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.addCategory(Intent.CATEGORY_BROWSABLE);
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.setData(Uri.parse(buildShareUrl(name,packageName)));
	            try {
	                ctx.startActivity(intent);
	            } catch (Exception e) {
	            }
	        } else {
	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            // Pins the market URI to the store package so no other app receives it.
	            intent.setPackage("com.android.vending");
	            intent.setData(Uri.parse(buildShareUrl(name,packageName)));
	            try {
	                ctx.startActivity(intent);
	            } catch (Exception e) {

	               // When the pinned store can't be started, a zh_CN locale retries with the
	               // unpinned intent of openMarketPage; any other locale only shows the toast.
	               if (ctx.getResources().getConfiguration().locale.toString().equals("zh_CN")){
	            	   openMarketPage(ctx,packageName);
	               }else {  
	                String text = ctx.getString(R.string.no_gp);
	                Toast.makeText(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	               }
	            }
	        }
	    }

	    /**
	     * Builds the intent without starting it. A non-empty extra is appended raw after
	     * utm_source%3D and is not encoded here, unlike the name in buildShareUrl.
	     */
	    public static Intent buildMarketIntent(String packageName, String extra) {
	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.setPackage("com.android.vending");
	        if (TextUtils.isEmpty(extra)) {
	            intent.setData(Uri.parse("market://details?id=" + packageName));
	        } else {
	            intent.setData(Uri.parse("market://details?id=" + packageName
	                    + "&referrer=utm_source%3D"
	                    + extra));
	        }
	        return intent;
	    }

	    public static boolean isExternalStorageMounted() {
	        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	    }

	    /**
	     * Returns the source.json path under the external storage root when storage is mounted,
	     * else null, which writeSourceJson treats as nothing to do.
	     */
	    public static final String getSourceJsonPath() {
	        if (isExternalStorageMounted()) {
	            return Environment.getExternalStorageDirectory() + File.separator
	                    + "cobolauncher" + File.separator + ".theme" + File.separator + "source.json";
	        } else
	            return null;
	    }

	    public static void writeSourceJson(Context ctx) {
	        String path = getSourceJsonPath();
	        if (!TextUtils.isEmpty(path)) {
	            JSONObject json = new JSONObject();
	            try {
	                // The payload is this package's name plus the current epoch time in
	                // milliseconds.
	                json.put("source", ctx.getPackageName());
	                json.put("time", System.currentTimeMillis());
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	            File f = new File(path);
	            // Creates missing parent directories first; without them FileOutputStream would
	            // throw FileNotFoundException.
	            if (!f.getParentFile().exists())
	                f.getParentFile().mkdirs();
	            PrintStream out = null;
	            try {
	                // Overwrites any existing file. An open failure is only printed, and the
	                // finally block closes the stream whenever it was opened.
	                out = new PrintStream(new FileOutputStream(f));
	                out.print(json.toString());
	            } catch (FileNotFoundException e) {
	                e.printStackTrace();
	            } finally {
	                if (out != null)
	                    out.close();
	            }
	        }
	    }

	  
    /**
     * 获取用于测量的Display实例
     */
    public static Display getDefaultDisplay(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels as the default display reports it, so it follows the current
        // orientation.
        return getDefaultDisplay(context).getWidth();
    }
}
