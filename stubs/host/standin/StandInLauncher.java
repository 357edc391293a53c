/*
 * Stand-in for the launcher that this theme themes (app.selravio.launcher), a host program that is not here.
 * A plain ILauncherService.Stub that keeps the theme it is set to, shown as installed and bound for
 * the launcher's remote service action.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ILauncherService;

public class StandInLauncher extends ILauncherService.Stub {

	public static final String PACKAGE = "app.selravio.launcher";
	public String theme = "";
	private String title = "";
	private String label = "";

	/** Shows the launcher as installed and hands this stand-in to whoever binds its remote service. */
	public static StandInLauncher install(Application app) {
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(info);
		StandInLauncher launcher = new StandInLauncher();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("app.selravio.launcher.remote_service").setPackage(PACKAGE),
				new ComponentName(PACKAGE, PACKAGE + ".RemoteService"), launcher);
		return launcher;
	}

	@Override public void setTitle(String s) { title = s; }
	@Override public String getTitle() { return title; }
	@Override public void setLabels(String s, String s1) { label = s; }
	@Override public String getTheme() { return theme; }
	@Override public List getHiddenItems() { return new ArrayList(); }
	@Override public List getPinnedItems() { return new ArrayList(); }
	@Override public void reset() { theme = ""; }
	@Override public String getStatus() { return theme.isEmpty() ? "default" : "themed"; }
	@Override public boolean isEnabled() { return true; }
	@Override public void setCallback(IBinder ibinder) { }
	@Override public int getState() { return 0; }
	@Override public void setColor(int i) { }
	@Override public int getCount() { return 0; }
	@Override public void setPosition(int i) { }
	@Override public String getLabel() { return label; }
	@Override public void setTheme(String s) { theme = s; }
	@Override public void refresh() { }
	@Override public IBinder asBinder() { return this; }
}
