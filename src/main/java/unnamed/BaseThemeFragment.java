/*
 * Abstract fragment that loads theme entries from a recommend URL chosen by a post id. It drops
 * entries whose package is already installed and shows the rest in a ListView inside a
 * ViewFlipper. The flipper's children act as states: child 1 while loading, child 0 for the list
 * and child 2 for an error page whose tap retries. loadData sends a Volley request at most once
 * per ten minutes once a list exists, and otherwise redispatches the cached list. A response
 * passes through onThemeResponse, dispatchThemes and postUpdate; subclasses supply the adapter and
 * theme clicks.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.theme.R;
import app.theme.fragment.ThemeObj;
import app.theme.vase.of.flowers.enjoywork.ThemeApplication;
import app.theme.view.RefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public abstract class BaseThemeFragment extends Fragment {
	static final String TAG = BaseThemeFragment.class.getSimpleName();
	Activity activity;
	private ListView listView;
	protected LinearLayout frontLayout;
	RefreshLayout refreshLayout;
	/**
	 * Cached filtered list; null until the first response, then cleared and refilled in place on
	 * each later one.
	 */
	protected ArrayList themes;
	protected ThemeListAdapter adapter;

	protected int pageSize = 36;
	protected int loadState = 0;
	protected int postId;
	protected boolean loaded = false;
	/**
	 * Set on every pause so that the next resume calls loadData.
	 */
	private boolean pendingReload = false;
	private String url;
	ViewFlipper flipper;
	/**
	 * Stamped when a request is sent, not when it succeeds, so a failed request also defers the
	 * next one unless themes is still null.
	 */
	private long lastLoadTime;

	/**
	 * Reflectively creates the given subclass, which needs an accessible no-arg constructor, and
	 * stores postId under the ":postid" argument that setupViews reads. Returns null if creation
	 * fails.
	 */
	public static BaseThemeFragment createInstance(Class clazz, int postId) {
		BaseThemeFragment fragment = null;
		try {
			fragment = (BaseThemeFragment) clazz.newInstance();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if (fragment == null)
			return null;
		Bundle args = new Bundle();
		args.putInt(":postid", postId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.pendingReload) {
			loadData();
			this.pendingReload = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: setupViews needs the views from bindViews, and loadData needs the url
		// that setupViews builds.
		flipper = (ViewFlipper) inflater.inflate(R.layout.theme_base, container, false);
		bindViews(flipper);
		setupViews();
		loadData();
		return flipper;
	}

	private void setupViews() {
		postId = getArguments().getInt(":postid", 0);
		url = ApiUrls.getRecommendUrl(postId);
		Log.d(TAG, "url:" + url);
		refreshLayout.setOnRefreshListener(new RefreshReloader(this));
		refreshLayout.setOnLoadListener(new LoadMoreListener(this));
		// The listener is attached only if the layout has a third child, which serves as the error
		// page.
		if (flipper.getChildAt(2) != null)
			flipper.getChildAt(2).setOnClickListener(new RetryClickListener(this));
	}

	public void loadData() {
		// Example: after a request at time t, a call at t+5 min with a list already cached takes
		// the else branch, while one at t+11 min passes the 600000 ms check and requests again.
		if (this.themes == null || System.currentTimeMillis() - lastLoadTime > 10 * 60 * 1000) {
			Log.d(TAG, "loadData from diskcache~~");
			this.lastLoadTime = System.currentTimeMillis();
			String requestUrl = url + DeviceInfo.getQueryString(getActivity());
			ThemeRequest request = new ThemeRequest(requestUrl, ThemeObj.class, null, new ThemeSuccessListener(this),
					new ThemeErrorListener(this));
			// 2500 ms initial timeout, 2 retries and a backoff multiplier of 1, so the timeout
			// does not grow between attempts.
			request.setRetryPolicy(new DefaultRetryPolicy(2500, 2, 1f));
			AppHelper.onRequestStart();
			ThemeApplication.getRequestQueue().add(request);
		} else {
			Log.d(TAG, "loadData from memorycache~~");
			dispatchThemes(themes);
		}
	}

	private void dispatchThemes(ArrayList themes) {
		Log.d(TAG, "onResponse:" + themes.size() + ", mActivity:" + activity + ", mActivity.isFinish:"
				+ activity.isFinishing());
		if (activity == null || activity.isFinishing())
			return;
		// Posts the field this.themes; every call here passes that same list.
		postUpdate(this.themes, new RefreshHandler(this));
	}

	void onThemeResponse(ThemeObj response) {
		if (activity == null || activity.isFinishing())
			return;
		if (themes == null) {
			themes = new ArrayList();
		}
		themes.clear();
		// Keeps only entries for which isPackageInstalled(activity, theme.n) is false, in response
		// order.
		for (int i = 0; i < response.data.length; i++) {
			ThemeObj.ThemeData theme = response.data[i];
			if (!AppUtils.isPackageInstalled(activity, theme.n)){
				themes.add(response.data[i]);
			}
		}
		dispatchThemes(themes);
	}

	protected void onApkLoadFinished() {
		Log.d(TAG, "finishApkLoad:");
		if (activity == null || activity.isFinishing())
			return;
		flipper.setDisplayedChild(0);
		// The first completion builds the adapter, adds 4 dp spacer header and footer views before
		// setAdapter, and attaches it. Later completions refresh the list 500 ms afterwards
		// through ThemeListRefresher.
		if (adapter == null) {
			createAdapter();
			// createAdapter must assign adapter, since it is used right after.
			adapter.setClickListener(this);
			TextView header = new TextView(activity);
			header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					DimensionUtils.dipToPx(4.0F)));
			TextView footer = new TextView(activity);
			footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					DimensionUtils.dipToPx(4.0F)));
			listView.addHeaderView(header);
			listView.addFooterView(footer);
			listView.setAdapter(adapter);
		} else {
			refreshLayout.postDelayed(new ThemeListRefresher(this), 500);
		}
	}

	protected abstract void createAdapter();

	/**
	 * By default the data is ignored and message 0 is sent to the handler.
	 */
	protected void postUpdate(ArrayList data, Handler handler) {
		if (handler != null)
			handler.sendEmptyMessage(0);
	}

	public abstract void onThemeClick(View view, ThemeObj.ThemeData theme);

	void onLoadError(VolleyError error) {
		flipper.setDisplayedChild(2);
	}

	private void bindViews(View v) {
		listView = (ListView) v.findViewById(R.id.listview);
		refreshLayout = (RefreshLayout) v.findViewById(R.id.lyt_refresh);
		// Shows the loading child until data or an error arrives.
		flipper.setDisplayedChild(1);
		frontLayout = (LinearLayout) v.findViewById(R.id.lyt_front);
	}

	@Override
	public void onPause() {
		this.pendingReload = true;
		super.onPause();
	}

	final void notifyAdapterChanged() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
}
