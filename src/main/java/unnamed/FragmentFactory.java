/*
 * Maps a post id to a new theme fragment. 101 gives an AppListFragment and 102 a
 * ThemeInstallFragment. Any other id throws IllegalArgumentException naming that id.
 */
package unnamed;

public class FragmentFactory {
	
	private final static String TAG = FragmentFactory.class.getSimpleName();

	public static BaseThemeFragment createFragment(int postId) {
		BaseThemeFragment fragment = null;
		switch(postId) {
		case 101:
			fragment = BaseThemeFragment.createInstance(AppListFragment.class, postId);
			break;
		case 102:
			fragment = BaseThemeFragment.createInstance(ThemeInstallFragment.class, postId);
			break;
		default:
			throw new IllegalArgumentException("wrong postid:" + postId);
		}
		return fragment;
	}
	
}
