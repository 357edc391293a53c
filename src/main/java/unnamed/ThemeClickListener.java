/*
 * Passes a click on a theme item to the theme adapter's click listener, along with the theme data
 * bound when this listener was created.
 */
package unnamed;

import android.view.View;

import app.theme.fragment.ThemeObj;

class ThemeClickListener implements View.OnClickListener {
    final ThemeAdapter adapter;
    final ThemeObj.ThemeData themeData;

    ThemeClickListener(ThemeAdapter themeAdapter, ThemeObj.ThemeData data) {
        adapter = themeAdapter;
        themeData = data;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up at click time, and a null listener simply ignores the click.
        if(adapter.clickListener!=null) {
            adapter.clickListener.onThemeClick(v,themeData);
        }
    }
}
