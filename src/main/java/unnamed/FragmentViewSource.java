package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

class FragmentViewSource implements ViewTarget.ViewProvider {

    final AnimationHelper parent;
    final Fragment fragment;

    FragmentViewSource(AnimationHelper parent, final Fragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public View getView() {
        return fragment.getView();
    }

}
