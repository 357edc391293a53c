package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import app.theme.R;
import app.theme.fragment.ThemeObj;
import app.theme.vase.of.flowers.enjoywork.MainActivity;
import app.theme.view.RefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInLauncher;
import standin.StandInServers;

public class MainScreenTest extends AppTestBase {
	private StandInLauncher launcher;

	private MainActivity open(Intent intent) throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Ready once both lists exist and no flipper shows child 1. The waitFor result is ignored,
		// so a test still runs after a timeout.
		waitFor(() -> find(activity.getWindow().getDecorView(), ListView.class).size() == 2
				&& find(activity.getWindow().getDecorView(), ViewFlipper.class).stream().allMatch(f -> f.getDisplayedChild() != 1));
		return activity;
	}

	/** Opens the main screen with the launcher installed and using the given theme, once it is bound. */
	private MainActivity openBound(String theme) throws InterruptedException {
		launcher = StandInLauncher.install(app);
		launcher.theme = theme;
		MainActivity activity = open(new Intent());
		// The launcher service binds after the activity starts, so homeService fills in later.
		assertTrue(waitFor(() -> activity.homeService != null));
		return activity;
	}

	private static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(find(((ViewGroup) view).getChildAt(i), type));
		}
		return found;
	}

	private static ThemeListAdapter adapter(MainActivity activity, int tab) {
		// List 0 holds themes and list 1 icons, in view tree order. The list wraps its adapter
		// because it has headers or footers.
		ListView list = find(activity.getWindow().getDecorView(), ListView.class).get(tab);
		return (ThemeListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Whether an image view shows a loaded bitmap; an image cleared with setImageBitmap(null) holds an empty BitmapDrawable. */
	private static boolean showsBitmap(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
	}

	/** The item views of the first row of a list. */
	private static ViewGroup firstRow(ThemeListAdapter adapter) {
		// With no view to reuse, a fresh row is inflated.
		return (ViewGroup) adapter.getView(0, null, null);
	}

	@Test
	public void openingShowsTabsAndApplyPageAndTakesTheLauncherConfig() throws Exception {
		MainActivity activity = open(new Intent());
		assertEquals(Arrays.asList("Beautify", "Themes", "Icons"), texts(activity.findViewById(R.id.tabs)));
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.apply_viewpager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.apply_indicator).getVisibility());
		// The button text arrives with the launcher config, after the screen opens.
		assertTrue(waitFor(() -> "Get Selravio Launcher".equals(((Button) activity.findViewById(R.id.apply_setter_theme)).getText().toString())));
		assertEquals(Arrays.asList("This theme runs on Selravio Launcher"), texts(activity.findViewById(R.id.apply_title)));
		assertEquals(Arrays.asList("Get the launcher to use this theme"), texts(activity.findViewById(R.id.apply_need_home)));
		assertEquals("app.selravio.launcher", app.getSharedPreferences("main_prefs", 0).getString("homepkg", null));
		assertTrue(waitFor(() -> reported("ea=new_user") && reported("ea=open&ev=0")));
		assertTrue(waitFor(() -> app.getSharedPreferences("cobo_theme_ad", 0).getInt("ad_duration_main", 0) == 5));
		// Opening the main screen schedules exactly two alarms.
		assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
		assertTrue(Analytics.events.contains("open=" + app.getPackageName()));
	}

	@Test
	public void aLauncherConfigWithoutTheLeadTextStillTakesTheButtonText() throws Exception {
		StandInServers.catalog.getAsJsonObject("launcher").remove("txt");
		MainActivity activity = open(new Intent());
		assertTrue(waitFor(() -> "Get Selravio Launcher".equals(((Button) activity.findViewById(R.id.apply_setter_theme)).getText().toString())));
	}

	@Test
	public void currentTabExtraOpensThatTabAndCountsTheTapOnce() throws Exception {
		// setup runs through resume. The extra pause and resume check that the notification tap is
		// counted once, not on every resume.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currenttab", 2)).setup();
		assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.view_pager)).getCurrentItem());
		controller.pause().resume();
		assertEquals(1, Collections.frequency(Analytics.events, "tap_notification_icon=" + app.getPackageName()));
	}

	@Test
	public void applySetsTheThemeOnTheBoundLauncher() throws Exception {
		// The launcher is bound but uses no theme, so the button offers Apply.
		MainActivity activity = openBound("");
		assertEquals("Apply", ((Button) activity.findViewById(R.id.apply_setter_theme)).getText().toString());
		activity.findViewById(R.id.apply_setter_theme).performClick();
		// The click writes this package's name as the launcher's theme.
		assertEquals(app.getPackageName(), launcher.theme);
		assertEquals("app.selravio.launcher.action.MAIN", nextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
		assertTrue(Analytics.events.contains("apply=" + app.getPackageName()));
	}

	@Test
	public void applyWhenTheThemeIsInUseSaysSo() throws Exception {
		MainActivity activity = openBound(app.getPackageName());
		activity.findViewById(R.id.apply_setter_theme).performClick();
		assertEquals("This theme is in use", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void applyWithoutTheLauncherOpensItsStorePage() throws Exception {
		MainActivity activity = open(new Intent());
		assertTrue(waitFor(() -> activity.getHomePkg() != null));
		activity.findViewById(R.id.apply_setter_theme).performClick();
		// source.json is written before the store opens.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "cobolauncher/.theme/source.json").exists());
		Intent store = nextStartedActivity();
		// Here the space in the referrer is encoded as "+", unlike the theme row links below.
		assertEquals("market://details?id=app.selravio.launcher&referrer=utm_source%3DVase+of+Flowers", store.getDataString());
		assertEquals("com.android.vending", store.getPackage());
		assertTrue(Analytics.events.contains("tap_next=Get Selravio Launcher"));
		assertTrue(waitFor(() -> reported("ea=ck_need&ev=Get+Selravio+Launcher")));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void themesTabListsThemesNotInstalledWithTheNewSign() throws Exception {
		MainActivity activity = open(new Intent());
		ThemeListAdapter themes = adapter(activity, 0);
		// getCount counts rows. Items are indexed one by one, so four items fill two rows.
		assertEquals(2, themes.getCount());
		List<String> packages = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			packages.add(((ThemeObj.ThemeData) themes.getItem(i)).n);
		}
		assertEquals(Arrays.asList("app.theme.blue.sky", "app.theme.autumn.leaves", "app.theme.night.city", "app.theme.spring.garden"), packages);
		ViewGroup row = firstRow(themes);
		// A row holds two item views and one more child.
		assertEquals(3, row.getChildCount());
		// The first theme is dated today and carries the new sign; the second does not.
		assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(R.id.sign).getVisibility());
		assertEquals(View.INVISIBLE, row.getChildAt(1).findViewById(R.id.sign).getVisibility());

		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		// This referrer keeps its space unencoded.
		assertEquals("market://details?id=app.theme.blue.sky&referrer=utm_source%3DVase of Flowers", nextStartedActivity().getDataString());
		assertTrue(Analytics.events.contains("tap_themes_image=" + app.getPackageName()));
		ImageView preview = (ImageView) row.getChildAt(0).findViewById(R.id.preview_img);
		assertTrue(waitFor(() -> showsBitmap(preview)));
	}

	@Test
	public void listRowsAndPreviewsStayWhenReusedOrEvicted() throws Exception {
		MainActivity activity = open(new Intent());
		ListView list = find(activity.getWindow().getDecorView(), ListView.class).get(0);
		assertNotSame(list.getChildAt(0), list.getChildAt(list.getChildCount() - 1));
		ThemeListAdapter themes = adapter(activity, 0);
		// Binding row 0 into the view made for row 1 must leave the third child with one child,
		// not one added per bind.
		ViewGroup row = (ViewGroup) themes.getView(0, themes.getView(1, null, null), null);
		assertEquals(1, ((ViewGroup) row.getChildAt(2)).getChildCount());

		ImageView preview = (ImageView) row.getChildAt(0).findViewById(R.id.preview_img);
		assertTrue(waitFor(() -> showsBitmap(preview)));
		Drawable shown = preview.getDrawable();
		// A late response for some other URL must not replace the bitmap this view already shows.
		new ThumbnailListener(themes, preview).onResponse(themes.imageLoader.new ImageContainer(
				Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "https://mgr.themes.example/theme/preview/0/night.png", null, null), false);
		assertSame(shown, preview.getDrawable());
		// Evicting the cache must not recycle a bitmap still on screen.
		BitmapCacheProvider.getBitmapCache().evictAll();
		assertFalse(((BitmapDrawable) shown).getBitmap().isRecycled());
	}

	@Test
	public void pullingTheListDownRefreshesIt() throws Exception {
		MainActivity activity = open(new Intent());
		RefreshLayout refresh = find(activity.getWindow().getDecorView(), RefreshLayout.class).get(0);
		// A 390 px downward drag starts a refresh, which then ends with a toast.
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
		assertTrue(refresh.isRefreshing());
		assertTrue(waitFor(() -> !refresh.isRefreshing()));
		assertEquals("The list is up to date", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aServerErrorShowsTheRetryViewWhoseTapLoadsAgain() throws Exception {
		// The servers answer with errors, so the flipper shows child 2, the retry view; child 0 is
		// the list.
		StandInServers.failing = true;
		MainActivity activity = open(new Intent());
		ViewFlipper themes = find(activity.getWindow().getDecorView(), ViewFlipper.class).get(0);
		assertTrue(waitFor(() -> themes.getDisplayedChild() == 2));
		StandInServers.failing = false;
		themes.getChildAt(2).performClick();
		assertTrue(waitFor(() -> themes.getDisplayedChild() == 0));
		assertEquals(2, adapter(activity, 0).getCount());
	}

	@Test
	public void iconsTabListsNamedIconPacksTwoARow() throws Exception {
		MainActivity activity = open(new Intent());
		ThemeListAdapter icons = adapter(activity, 1);
		assertTrue(icons instanceof IconPackAdapter);
		assertEquals(2, icons.getCount());
		ViewGroup row = firstRow(icons);
		assertEquals(Arrays.asList("Round Icons", "Flat Icons"), texts(row));
		// Here it is the second icon pack that carries the new sign.
		assertEquals(View.INVISIBLE, row.getChildAt(0).findViewById(R.id.sign).getVisibility());
		assertEquals(View.VISIBLE, row.getChildAt(1).findViewById(R.id.sign).getVisibility());
		ImageView preview = (ImageView) row.getChildAt(0).findViewById(R.id.preview_img);
		assertTrue(waitFor(() -> showsBitmap(preview)));
		((ThemeObj.ThemeData) icons.getItem(0)).cin = "";
		icons.getView(0, row, null);
		assertFalse(showsBitmap(preview));
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		assertEquals("market://details?id=app.icons.round&referrer=utm_source%3DVase of Flowers", nextStartedActivity().getDataString());
		assertTrue(Analytics.events.contains("tap_icons_image=" + app.getPackageName()));
	}

	@Test
	public void confirmingTheUninstallResetsTheLauncherAndAsksTheSystem() throws Exception {
		MainActivity activity = openBound(app.getPackageName());
		// The listener does not use the clicked view, so null is passed.
		new UninstallClickListener(activity).onClick(null);
		// right_btn confirms; left_btn, in the next test, cancels.
		ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
		assertEquals("", launcher.theme);
		Intent uninstall = nextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:app.selravio.launcher", uninstall.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancellingTheUninstallOnlyCloses() throws Exception {
		MainActivity activity = open(new Intent());
		new UninstallClickListener(activity).onClick(null);
		assertEquals("Uninstall", texts(ShadowDialog.getLatestDialog().findViewById(R.id.title)).get(0));
		ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(nextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refreshAsksForTheLauncherConfigAgain() throws Exception {
		MainActivity activity = open(new Intent());
		// Opening makes exactly one config request, and the refresh makes the second.
		assertTrue(waitFor(() -> requests("/theme/launcher.php") == 1));
		new RefreshClickListener(activity).onClick(null);
		assertTrue(waitFor(() -> requests("/theme/launcher.php") == 2));
	}

	@Test
	public void themesDatedTodayAreNew() {
		ThemeObj.ThemeData today = new ThemeObj.ThemeData();
		today.t = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		ThemeObj.ThemeData older = new ThemeObj.ThemeData();
		older.t = "2020-01-01";
		ThemeObj.ThemeData undated = new ThemeObj.ThemeData();
		// getNewFlag gives 1 for an item dated today and 2 for any other date or none. cancelFlag
		// turns 1 into 2.
		assertEquals(1, today.getNewFlag());
		assertEquals(2, older.getNewFlag());
		assertEquals(2, undated.getNewFlag());
		today.cancelFlag();
		assertEquals(2, today.getNewFlag());
	}
}
