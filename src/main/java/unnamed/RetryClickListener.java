/*
 * Retry tap on the error page: shows the loading child again and calls loadData.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseThemeFragment fragment;

    RetryClickListener(BaseThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.flipper.setDisplayedChild(1);
        fragment.loadData();
    }
}
