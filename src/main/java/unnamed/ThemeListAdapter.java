/*
 * Shared base for the theme and icon pack grids. On top of the paged row adapter, it adds the
 * thumbnail size, a Volley image loader, padding around each slot, and a factory for thumbnail
 * callbacks. Subclasses supply bindThemeView and create the loader in initImageLoader.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import app.theme.R;
import app.theme.fragment.ThemeObj;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public abstract class ThemeListAdapter extends PagedArrayAdapter {
    public ThemeListAdapter(Activity activity, List list, Integer itemsPerPage, int thumbSize) {
        super(activity, list, itemsPerPage);
        this.thumbSize = thumbSize;
        // Called from the constructor after activity and thumbSize are set but before any subclass
        // field initializers run. Overrides may therefore use only fields set here or in the
        // parent.
        initImageLoader();
    }

    @Override
    protected View newItemView(int position, Object object, View convert) {
        return bindThemeView(position, (ThemeObj.ThemeData) object,convert);
    }

    protected int thumbSize;

    protected ImageLoader imageLoader;

    protected BaseThemeFragment clickListener;

    public void setClickListener(BaseThemeFragment listener) {
        clickListener = listener;
    }

    @Override
    public Rect getItemPadding() {
        int l = (int) activity.getResources().getDimension(R.dimen.apk_theme_horizontal_spacing);
        int t = (int) activity.getResources().getDimension(R.dimen.apk_theme_v_spacing);
        // The horizontal spacing goes on the left and right, and the vertical spacing on the top
        // and bottom.
        return new Rect(l,t,l,t);
    }

    protected abstract void initImageLoader();

    protected View bindThemeView(int position, ThemeObj.ThemeData data, View convertView) {
        return null;
    }

    protected ImageLoader.ImageListener newThumbnailListener(ImageView imageView) {
        return new ThumbnailListener(this,imageView);
    }

}
