package unnamed;

import android.view.View;

/**
 * Finds the views of a view tree
 */
public interface ViewFinder {

    View findView(int id);

    boolean hasView();
}
