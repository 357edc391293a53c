package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final AnimationHelper host;
	final View view;
	final AnimationHelper.AnimationHolder holder;
	final int position;
	final Object data;
	
	PreDrawListener(AnimationHelper host, View view, AnimationHelper.AnimationHolder holder, int position, Object data) {
		this.host = host;
		this.view = view;
		this.holder = holder;
		this.position = position;
		this.data = data;
	}

	@Override
	public boolean onPreDraw() {
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		AnimationHelper.runAnimation(host, holder, position, data);
		return true;
	}
}
