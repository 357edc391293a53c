/*
 * ArrayAdapter that shows its items in rows of itemsPerPage cells, so the list sees rows while
 * subclasses build views for single items. For each row, getView builds or reuses a horizontal
 * LinearLayout that holds one equal-width FrameLayout slot per cell. It then asks newItemView to
 * build or rebind the item view in each slot. Slots past the end of the data keep their width, but
 * their content is hidden or left empty, so a short last row lines up with the rows above.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public abstract class PagedArrayAdapter extends ArrayAdapter {
    protected Activity activity;
    protected Integer itemsPerPage;
    private final boolean initialized = false;
    public PagedArrayAdapter(Activity activity, List list, Integer itemsPerPage) {
        super(activity, 0, list);
        this.activity = activity;
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public int getCount() {
        // Counts rows by rounding up; for example, 10 items with 3 per row gives (10 + 2) / 3 = 4
        // rows.
        return ((super.getCount() + itemsPerPage - 1) / itemsPerPage);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout container = null;
        // reuse container view
        if (convertView != null) {
            container = (LinearLayout) convertView;
        } else {
            // create new container view
            container = new LinearLayout(activity);
            container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setOrientation(LinearLayout.HORIZONTAL);
        }

        // make child views
        for (int i = (itemsPerPage * position), c = 0; i < itemsPerPage * position + itemsPerPage; i++, c++) {
            // reuse child view
            if (c < container.getChildCount()) {
                FrameLayout item = (FrameLayout) container.getChildAt(c);
                if(i < super.getCount()) {
                    View view = item.getChildAt(0);
                    // The old child is passed in for reuse. If the subclass returns a different
                    // view, that view replaces the old one in the slot.
                    View itemView = newItemView(i, getItem(i),view);
                    if(itemView != view) {
                        item.removeAllViews();
                        item.addView(itemView);
                        view = itemView;
                    }
                    if(view!=null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view = item.getChildAt(0);
                    if(view!=null) {
                        // Only the inner view is hidden, not the slot, so the slot still takes its
                        // share of the row width.
                        view.setVisibility(View.GONE);
                    }
                }
                // create new child view
            } else {
                FrameLayout item = new FrameLayout(activity);
                // Width 0 with weight 1 splits the row evenly among the slots.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                item.setLayoutParams(layoutParams);

                // Padding is applied only when a slot is first created, and null means no padding.
                Rect r = getItemPadding();
                if(r!=null) {
                    item.setPadding(r.left, r.top, r.right, r.bottom);
                }

                if(i < super.getCount()) {
                    View itemView = newItemView(i, getItem(i),null);
                    item.addView(itemView);
                }
                container.addView(item);

            }
        }

        return container;
    }

    public Rect getItemPadding() {
        return null;
    }

    protected abstract View newItemView(int position, Object object, View convert);
}
