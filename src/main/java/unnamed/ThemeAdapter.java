/*
 * Grid adapter for themes. Each cell shows a preview thumbnail loaded through Volley from the
 * theme request queue into the shared bitmap cache, plus a badge when the item is flagged as new.
 * The parent paged adapter calls newItemView for each slot in a row and passes the old cell view
 * for reuse. The binding here fills in that view and attaches a click listener for the item.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.theme.R;
import app.theme.fragment.ThemeObj;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class ThemeAdapter extends ThemeListAdapter{

    @Override
    protected View newItemView(int position, Object object, View convert) {
        return bindThemeView(position, (ThemeObj.ThemeData) object,convert);
    }

    public ThemeAdapter(Activity activity, List list, Integer itemsPerPage, int thumbSize) {
        super(activity, list, itemsPerPage, thumbSize);
    }

    @Override
    protected void initImageLoader() {
        Log.d("Theme","init");
        imageLoader = new ImageLoader(RequestQueueManager.getInstance(activity).getThemeQueue(), BitmapCacheProvider.getBitmapCache());
    }

    /**
     * Cached as the cell's tag. Position is refreshed on each bind because a recycled cell can
     * show a different item.
     */
    class ThemeHolder {
        ImageView previewImage;
        ImageView newSign;
        int position;

        private ThemeHolder() {}
    }

    @Override
    protected View bindThemeView(int position, ThemeObj.ThemeData data, View convertView) {
        Log.d("Theme","getBucketElement");
        View v = convertView;
        final ThemeHolder tholder;
        if (v == null) {
            v = activity.getLayoutInflater().inflate(R.layout.apk_theme_item, null);
            Log.d("Theme","getBucketElement111");
            tholder = new ThemeHolder();
            tholder.previewImage = (ImageView) v.findViewById(R.id.preview_img);
            tholder.newSign = (ImageView) v.findViewById(R.id.sign);
            tholder.position = position;
            Log.d("Theme","getBucketElement222");
            v.setTag(tholder);
        } else {
            tholder = (ThemeHolder) v.getTag();
            tholder.position = position;
        }
        if (!TextUtils.isEmpty(data.cin)) {
            String url = null;
            if (data.cin.startsWith("http:")) {
                url = data.cin;
            } else {
                url = ApiUrls.getPreviewUrl(thumbSize) + data.cin;
            }
            // Follows the same URL rules and stale-response guard as the icon pack cells: the tag
            // names the wanted URL, and the old bitmap is cleared before loading.
            tholder.previewImage.setTag(url);
            tholder.previewImage.setImageBitmap(null);
            imageLoader.get(url, newThumbnailListener(tholder.previewImage));
        } else {
            tholder.previewImage.setTag("");
            tholder.previewImage.setImageBitmap(null);
        }
        // Only a flag value of exactly 1 shows the badge.
        if (data.getNewFlag() == 1) {
            tholder.newSign.setVisibility(View.VISIBLE);
        } else {
            tholder.newSign.setVisibility(View.INVISIBLE);
        }
        v.setOnClickListener(new ThemeClickListener(this,data));
        return v;
    }
}
