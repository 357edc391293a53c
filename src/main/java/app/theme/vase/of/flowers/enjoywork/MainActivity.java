/*
 * Main screen of a theme package: it works out which launcher to apply to, binds that launcher's
 * remote service and shows tabbed pages. The home package comes from the "home" extra, or from a
 * server config request when the extra is empty; binding falls back to the selravio launcher
 * package. homeService is never assigned in this class and starts null; applyTheme, resetSettings
 * and onActivityResult use it to set or reset the theme. Static accessors let other classes read
 * or write private fields, and version codes saved in "main_prefs" separate new users from updated
 * ones.
 */
package app.theme.vase.of.flowers.enjoywork;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.theme.R;
import app.theme.view.PagerSlidingTabStrip;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import unnamed.AdLoader;
import unnamed.ApiUrls;
import unnamed.ApplyFragment;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.BindHandler;
import unnamed.ConfigErrorListener;
import unnamed.ConfigResponseListener;
import unnamed.CustomDialog;
import unnamed.DataReporter;
import unnamed.DeviceInfo;
import unnamed.DialogConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.DimensionUtils;
import unnamed.ErrorLogger;
import unnamed.FragmentFactory;
import unnamed.ILauncherService;
import unnamed.KeyVerifier;
import unnamed.PageChangeListener;
import unnamed.ServiceConnectionHandler;
import unnamed.StatsReporter;

public class MainActivity extends FragmentActivity {
	private static boolean debug = false;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private String[] tabTitles;
	private String[] internalTitles;
	private String ownPkg;
	private ApplyFragment firstFragment;
	/**
	 * Incremented only through nextBindAttempt.
	 */
	private int bindAttempts = 0;
	private String homePkg;
	public ILauncherService homeService = null;
	private boolean fromLauncher = false;
	private boolean onLauncher = false;
	/**
	 * Lets onResume skip its rebind message on the first resume after onCreate, which has already
	 * called bindHomeService.
	 */
	private boolean firstResume = true;
	private WallpaperInfo wallpaper;
	private String leadText;
	public Object lock = new Object();
	private String buttonText;
	/**
	 * Receives message 3 from onCreate, and message 2 from onResume when no service is set after
	 * the first resume.
	 */
	private Handler handler = new BindHandler(this);
	/**
	 * Tab index from the "currenttab" extra; sendTabNotification reports it once and then clears
	 * it to 0, while currentTab keeps the value for tab selection.
	 */
	private int initialTab;
	private int currentTab;
    private String appName;
	private String uninstallPkg;

    private ServiceConnection serviceConnection = new ServiceConnectionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeyVerifier.verify("YOUR_APP_KEY");
        KeyVerifier.setPackageName(getPackageName());
		AdLoader.load(this);
		firstResume = true;
		this.setContentView(R.layout.main_activity);
		Intent intent = getIntent();
		if("launcher".equals(intent.getStringExtra("from"))) {
			fromLauncher = true;
		}
		onLauncher = intent.getBooleanExtra("onlauncher", false);
		homePkg = intent.getStringExtra("home");
        appName = getString(R.string.app_name);
		initialTab = intent.getIntExtra("currenttab",  0);
		// Without a launcher in the extra the activity asks the server for one; otherwise the
		// given package is saved for later launches and for the notification receiver.
		if(TextUtils.isEmpty(homePkg)) {
			String url = ApiUrls.launcherRecUrl + DeviceInfo.getQueryString(this);
			requestPkgUrl(url);
		} else {
			AppHelper.saveHomePackage(getApplicationContext(), homePkg);
		}
		tabTitles = new String[] { getString(R.string.beautify),
				getString(R.string.themes), getString(R.string.icons), };
		internalTitles = new String[] { getString(R.string.app_name), };
		setupTabs();
		bindHomeService();
		handler.sendEmptyMessage(3);
		loadWallpaper();
		// The boolean result is ignored; the call matters for saving the version code and
		// reporting a new or updated user.
		checkFirstRun(this.getApplicationContext());
	}

	private void requestPkgUrl(String url) {
		ErrorLogger.log("MainActivity", "request pkg url:" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
				new ConfigResponseListener(this), new ConfigErrorListener(this));
		jsonObjectRequest.setTag("obj");
		// Same policy as the notification receiver: 3500 ms initial timeout and up to three
		// retries with the default backoff.
		int socketTimeout = 5 * 700;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				3,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);

		AppHelper.onRequestStart();
		ThemeApplication.getRequestQueue().add(jsonObjectRequest);
	}

	public static String getLeadText(MainActivity activity) {
		return activity.leadText;
	}

	public static ApplyFragment getFirstFragment(MainActivity activity) {
		return activity.firstFragment;
	}

	/**
	 * Post-increment, so the first call returns 0 and leaves bindAttempts at 1.
	 */
	public static int nextBindAttempt(MainActivity activity) {
		return activity.bindAttempts++;
	}

	public static Handler getHandler(MainActivity activity) {
		return activity.handler;
	}

	/**
	 * Each setter returns the value it stored.
	 */
	public static String setButtonText(MainActivity activity, String text) {
		activity.buttonText = text;
		return text;
	}

	public static int getBindAttempts(MainActivity activity) {
		return activity.bindAttempts;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static String getButtonText(MainActivity activity) {
		return activity.buttonText;
	}

	public static String setLeadText(MainActivity activity, String text) {
		activity.leadText = text;
		return text;
	}

	public static String getHomePkg(MainActivity activity) {
		return activity.homePkg;
	}

	public static String setHomePkg(MainActivity activity, String pkg) {
		activity.homePkg = pkg;
		return pkg;
	}

	public String getHomePkg() {
		return homePkg;
	}

	public void bindHomeService() {
		ErrorLogger.log("MainActivity", "bindHomeService pkg:" + homePkg);
		// If no package is known but the selravio launcher is installed, it is adopted and saved,
		// so later launches start with it.
		if (TextUtils.isEmpty(homePkg)
				&& AppUtils.isPackageInstalled(this, "app.selravio.launcher")) {
			homePkg = "app.selravio.launcher";
			AppHelper.saveHomePackage(getApplicationContext(), homePkg);
		}

		if (!TextUtils.isEmpty(homePkg)) {
			Intent intent = new Intent("app.selravio.launcher.remote_service");
			intent.setPackage(homePkg);
			this.bindService(intent, serviceConnection,
					Context.BIND_AUTO_CREATE);
		} else {
			// With no package known, binding is still attempted against the selravio launcher
			// package; the return value of bindService is not checked in either branch.
			this.bindService(new Intent("app.selravio.launcher.remote_service").setPackage("app.selravio.launcher"), serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
	}

	private void loadWallpaper() {
		WallpaperManager wpi = WallpaperManager.getInstance(this);
		wallpaper = wpi.getWallpaperInfo();
	}

	private void setupTabs() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setTabPadding(DimensionUtils.dipToPx(20),
				DimensionUtils.dipToPx(20), DimensionUtils.dipToPx(3));
		tabStrip.setTextSize(DimensionUtils.spToPx(14));
		tabStrip.setTextColorStateList(R.color.theme_tab_title_text_selector);
		// The "internal" string resource chooses between one page titled with the app name and
		// three pages for beautify, themes and icons.
		String isInternal = getResources().getString(R.string.internal);
		if (isInternal != null && isInternal.equals("true")) {
			viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
					internalTitles));
			tabStrip.setTextSize(DimensionUtils.spToPx(16));
			tabStrip.setIndicatorColor(getResources().getColor(
					R.color.transparent));
			tabStrip.setShouldExpand(false);
		} else if (isInternal.equals("false")) {
			viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
					tabTitles));
			tabStrip.setIndicatorColor(getResources().getColor(R.color.white));
			tabStrip.setShouldExpand(true);
		}
		// Keeps up to three pages on each side alive, so all three tabs stay created while
		// switching.
		viewPager.setOffscreenPageLimit(3);
		currentTab = initialTab;
		// A single-page adapter hides the strip only when "internal" is "false"; in internal mode
		// the strip is kept and bound even with one page.
		if(((viewPager.getAdapter().getCount() <= 1)) && isInternal.equals("false")) {
			tabStrip.setVisibility(View.GONE);
		} else {
			tabStrip.setViewPager(viewPager);
			// Clamps the requested tab into range: with three pages, currenttab 5 becomes 2 and -1
			// becomes 0.
			int current = Math.min(viewPager.getAdapter().getCount() - 1,
					Math.max(0, currentTab));
			ErrorLogger.log("MainActivity", "current:" + current);
			viewPager.setCurrentItem(current);
		}
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbindService throws IllegalArgumentException when the connection was never registered;
		// any exception here is swallowed so destruction continues.
		try {
		this.unbindService(serviceConnection);
		} catch (Exception e) {}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (debug) {
			Log.d("MainActivity", "onResume");
		}
		// Only from the second resume onward can a still-null service trigger message 2.
		if (!firstResume && homeService == null) {
			handler.sendEmptyMessage(2);
		}
		firstResume = false;
		StatsReporter.getInstance(this.getApplicationContext()).init(this);
		StatsReporter.getInstance(this.getApplicationContext()).reportOpen();
		sendTabNotification();
	}

	private void sendTabNotification() {
		// Values 1 and 2 report taps on the theme and icon notifications; any non-zero value is
		// then cleared, so a relaunch of the same activity instance does not report again.
		if (initialTab != 0) {
			if (initialTab == 1) {
				StatsReporter
						.getInstance(this.getApplicationContext())
						.reportTapNotificationTheme();
                ErrorLogger.debug("MainActivity","--------------sendTabNotificationToThemes");
			} else if (initialTab == 2) {
				StatsReporter
						.getInstance(this.getApplicationContext())
						.reportTapNotificationIcon();
                ErrorLogger.debug("MainActivity","--------------sendTabNotificationToIcons");
			}
			initialTab = 0;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 111, a live wallpaper counts as newly applied when there was none in
		// onCreate or its component differs; then the launcher is opened, given this theme, and
		// the activity finishes.
		if (requestCode == 111) {
			WallpaperManager wpi = WallpaperManager.getInstance(this);
			WallpaperInfo current = wpi.getWallpaperInfo();
			if (current != null
					&& (wallpaper == null || !wallpaper.getComponent().equals(
							current.getComponent()))) {
				AppUtils.startLauncherActivity(this, homePkg);
				try {
					homeService.setTheme(ownPkg);
				} catch (RemoteException e) {
					if (debug) {
						e.printStackTrace();
					}
				}
				finish();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sent on every pause with this package's name as the "pkg" extra, before the start-up
		// stats call.
		Intent intent = new Intent("app.selravio.launcher.theme.apk_action.OPENED");
		intent.putExtra("pkg", this.getPackageName());
		this.sendBroadcast(intent);
		StatsReporter.getInstance(this.getApplicationContext()).startUp(this);
	}

	/**
	 * Used by applyTheme when no launcher service is bound: records the source and opens the store
	 * page for the home launcher.
	 */
	public void notifyHomePkg() {
		ErrorLogger.log("MainActivity", "mHomePkg:" + homePkg);
		AppUtils.writeSourceJson(this);
        AppUtils.openStorePage(this, appName, homePkg);
	}

	public void applyTheme() {
		try {
			ownPkg = this.getPackageName();
			ComponentName wc = AppUtils.getWallpaperComponent(this);
			if (homeService != null) {
				// Already-applied case: the launcher is reset only when AppUtils finds no
				// wallpaper component, then a toast is shown; onLauncher decides between opening
				// the launcher and returning result 5.
				if (homeService.getTheme().equals(ownPkg)) {
					if (wc == null) {
						homeService.reset();
					}
					Toast.makeText(getApplicationContext(),
							R.string.theme_is_using, Toast.LENGTH_SHORT).show();
					if (!onLauncher) {
						AppUtils.startLauncherActivity(this, homePkg);
					} else {
						setResult(5);
					}
					finish();
				} else {
					// Otherwise the theme is switched to this package, and result 5 is set whether
					// or not the launcher was opened first.
					if (!onLauncher) {
						AppUtils.startLauncherActivity(this, homePkg);
					}
					homeService.setTheme(ownPkg);
					setResult(5);
					finish();
				}
			} else {
				notifyHomePkg();
				StatsReporter.getInstance(this.getApplicationContext())
						.reportInstall();
			}
			// Runs on every path that does not throw, including the store-page path that follows
			// the install report.
			StatsReporter.getInstance(this.getApplicationContext())
					.reportApply();
		} catch (RemoteException e) {
			if (debug) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks for the launcher config again and rebinds the launcher service.
	 */
	public void refresh() {
		requestPkgUrl(ApiUrls.launcherRecUrl + DeviceInfo.getQueryString(this));
		bindHomeService();
	}

	/**
	 * Asks the user to confirm the uninstall of a package.
	 *
	 * @param pkg the package to uninstall
	 */
	public void confirmUninstall(String pkg) {
		// Kept in a field so resetSettings can later build the package: URI from it.
		uninstallPkg = pkg;
		CustomDialog dialog = new CustomDialog(this);
		dialog.setTitleText(R.string.uninstall_title);
		dialog.setMessageText(R.string.uninstall_message);
		dialog.setLeftButton(R.string.cancel, new DialogDismissListener(this, dialog));
		dialog.setRightButton(R.string.ok, new DialogConfirmListener(this, dialog));
		dialog.show();
	}

	/**
	 * Resets the bound launcher, then asks the system to uninstall the confirmed package.
	 */
	public void resetSettings() {
		try {
			if (homeService != null) {
				homeService.reset();
			}
		} catch (RemoteException e) {
			if (debug) {
				e.printStackTrace();
			}
		}
		// The uninstall request is sent even when no service is bound or the reset failed;
		// NEW_TASK lets it start as its own task.
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + uninstallPkg));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Calculate and set version code.
	 *
	 * @return true if app is first run
	 */
	public static boolean checkFirstRun(Context context) {
		// 0 is the default for a missing key, so it means no version was ever saved.
		int saved = getSavedVersionCode(context);
		if (saved == 0) { // was not set
			setSavedVersionCode(context,
					DeviceInfo.getVersionCode(context, context.getPackageName()));
			DataReporter.report(context, "new_user");
			return true;
		} else {
			int current = DeviceInfo.getVersionCode(context, context.getPackageName());
			// An equal or lower version leaves the stored value unchanged and reports nothing.
			if (current > saved) { // updated
				setSavedVersionCode(context, current);
				DataReporter.report(context, "up_user");
			}
			return false;
		}
	}

	/**
	 * Both accessors are synchronized on the class, so concurrent calls run one at a time; apply()
	 * writes to disk asynchronously.
	 */
	public static synchronized void setSavedVersionCode(Context context, int version) {
		SharedPreferences sp = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = sp.edit();
		editor.putInt("versioncode", version);
		editor.apply();
	}

	public static synchronized int getSavedVersionCode(Context context) {
		SharedPreferences sp = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
		return sp.getInt("versioncode", 0);
	}

	class TabPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles;

		public TabPagerAdapter(FragmentManager host, String[] titles) {
			super(host);
			this.titles = titles;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public int getItemPosition(java.lang.Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Indexes the titles array directly, so position must be below getCount.
			return titles[position];
		}

		/**
		 * Position 0 creates a fresh ApplyFragment and keeps it in firstFragment; 1 and 2 come
		 * from factory codes 101 and 102, and any other position falls back to 101.
		 */
		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				firstFragment = new ApplyFragment();
				return getFirstFragment(MainActivity.this);
			} else if (1 == position) {
				return FragmentFactory.createFragment(101);
			} else if (2 == position) {
				return FragmentFactory.createFragment(102);
			}
			return FragmentFactory.createFragment(101);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
