/*
 * Passes a click on an icon-pack item to the adapter's click listener, along with the theme data
 * bound when this listener was created.
 */
package unnamed;

import android.view.View;

import app.theme.fragment.ThemeObj;

class IconPackClickListener implements View.OnClickListener {
    final IconPackAdapter adapter;
    final ThemeObj.ThemeData themeData;

    IconPackClickListener(IconPackAdapter iconPackAdapter, ThemeObj.ThemeData data) {
        adapter = iconPackAdapter;
        themeData = data;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a later change on the adapter takes effect, and a
        // null listener drops the click.
        if(adapter.clickListener!=null) {
            adapter.clickListener.onThemeClick(v,themeData);
        }
    }
}
