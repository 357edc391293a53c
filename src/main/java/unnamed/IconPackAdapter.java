/*
 * Grid adapter for icon packs. Each cell shows a preview thumbnail loaded through Volley from the
 * icon pack request queue and the shared bitmap cache, an installed badge, and the pack's name.
 * The parent paged adapter calls newItemView for each slot and passes back the previous cell view
 * for reuse. When no name is given, the package's app label is looked up and stored back into the
 * data object, so later binds skip the lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.R;
import app.theme.fragment.ThemeObj;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class IconPackAdapter extends ThemeListAdapter {


    @Override
    protected View newItemView(int position, Object object, View convert) {
        return bindThemeView(position, (ThemeObj.ThemeData) object,convert);
    }

    public IconPackAdapter(Activity activity, List list, Integer itemsPerPage, int thumbSize) {
        super(activity, list, itemsPerPage, thumbSize);
    }

    @Override
    protected void initImageLoader() {
        imageLoader = new ImageLoader(RequestQueueManager.getInstance(activity).getIconPackQueue(), BitmapCacheProvider.getBitmapCache());
    }

    /**
     * Stored as the cell's tag so a recycled cell does not repeat findViewById.
     */
    class IconPackHolder {
        ImageView previewImage;
        ImageView installedSign;
        TextView nameView;
        ImageView selectedSign;

        private IconPackHolder() {}
    }

    @Override
    protected View bindThemeView(int position, ThemeObj.ThemeData data, View convertView) {
        View v = convertView;
        final IconPackHolder tholder;
        if (v == null) {
            v = View.inflate(activity, R.layout.iconpack_item, null);
            tholder = new IconPackHolder();
            tholder.previewImage = (ImageView) v.findViewById(R.id.preview_img);
            tholder.installedSign = (ImageView) v.findViewById(R.id.sign);
            tholder.nameView = (TextView) v.findViewById(R.id.name);
            tholder.selectedSign = (ImageView) v.findViewById(R.id.selected_sign);
            v.setTag(tholder);
        } else {
            tholder = (IconPackHolder) v.getTag();
        }
        if(data.installed){
            tholder.installedSign.setVisibility(View.VISIBLE);
        }else{
            tholder.installedSign.setVisibility(View.INVISIBLE);
        }
        final String pkgName = data.n;
        // The selected badge is hidden on every bind, and nothing here shows it.
        tholder.selectedSign.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(data.cin)) {
            String url = null;
            // Values starting with http: are used as full URLs. Anything else is a path appended
            // to the preview base for this thumb size; for example, a.png becomes
            // getPreviewUrl(thumbSize) + a.png.
            if (data.cin.startsWith("http:")) {
                url = data.cin;
            } else {
                url = ApiUrls.getPreviewUrl(thumbSize) + data.cin;
            }
            // The tag records which URL this view now wants, so ThumbnailListener can drop a late
            // response meant for an earlier item. The bitmap is cleared first so a recycled view
            // does not show the old preview while loading.
            tholder.previewImage.setTag(url);
            tholder.previewImage.setImageBitmap(null);
            imageLoader.get(url, newThumbnailListener(tholder.previewImage));
        } else {
            // An empty tag matches no request URL, so any pending load for the previous item is
            // ignored.
            tholder.previewImage.setTag("");
            tholder.previewImage.setImageBitmap(null);
        }
        if(TextUtils.isEmpty(data.d)){
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo ai = null;

            if (ai == null) {
                // A package that is not installed throws, which leaves the name empty.
                try {
                    ai = pm.getApplicationInfo(pkgName, 0);
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    ai = null;
                }
            }
            if (ai != null) {
                data.d = (String) pm.getApplicationLabel(ai);
            }
        }
        tholder.nameView.setText(data.d);
        // A new listener is attached on every bind so a recycled cell acts on its current item.
        v.setOnClickListener(new IconPackClickListener(this,data));
        return v;
    }

}
