/*
 * Shows a fixed list of ready-made views in a ViewPager. Each page's key object is the view
 * itself, which is added when the page is created and removed when it is destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public ViewPagerAdapter(List list) {
        views = list;
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) views.get(i), 0);
        return views.get(i);
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) views.get(i));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because instantiateItem returns the same view it added.
        return view == obj;
    }

    private List views;
}
