/*
 * Volley callback that puts a loaded thumbnail into an image view only if the view still wants
 * that URL.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ThumbnailListener implements ImageLoader.ImageListener {
    final ThemeListAdapter adapter;
    final ImageView imageView;

    ThumbnailListener(ThemeListAdapter themeListAdapter, ImageView view) {
        adapter = themeListAdapter;
        imageView = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageBitmap(null);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (response.getBitmap() != null) {
            // The binders set the view's tag to the URL they requested, so a response for an older
            // URL on a recycled view is skipped.
            if(imageView.getTag().equals(response.getRequestUrl())) {
                imageView.setImageBitmap(response.getBitmap());
            }
        } else {
            imageView.setImageBitmap(null);
        }
    }
}
