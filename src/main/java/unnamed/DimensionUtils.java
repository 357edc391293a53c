/*
 * Converts dp or sp to pixels with the system display metrics, dropping the fraction; for example,
 * 10dp gives 15 at density 1.5 and 13 at 1.33.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dimensions to pixels with the system display metrics.
 */
public class DimensionUtils {

	public static int dipToPx(float dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
	}

	public static int spToPx(float sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
	}
}
