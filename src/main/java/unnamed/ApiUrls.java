package unnamed;

/**
 * The addresses of the theme server.
 */
public class ApiUrls {

	/**
	 * Every address is built on this base, which ends in a slash so names append directly.
	 */
	static final String themeServer = "https://mgr.themes.example/theme/";

	public static final String gpJumpUrl = themeServer + "gpjump.php";

	public static final String themeRecommendUrl = themeServer + "check_themes.php";

	public static final String iconRecommendUrl = themeServer + "check_icons.php";

	public static final String launcherRecUrl = themeServer + "launcher.php";

	/**
	 * Returns the address of the list of a tab
	 * @param postId
	 * @return list address
	 */
	public static String getRecommendUrl(int postId) {
		return themeServer + "recommend/" + postId;
	}

	/**
	 * Returns the address that the name of a preview image follows
	 * @param size
	 * @return preview address
	 */
	public static String getPreviewUrl(int size) {
		// Ends in a slash so an image file name can be appended. Size 0 gives themeServer +
		// "preview/0/".
		return themeServer + "preview/" + size + "/";
	}
}
