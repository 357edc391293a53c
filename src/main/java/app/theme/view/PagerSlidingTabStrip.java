package app.theme.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DimensionUtils;
import unnamed.SavedStateCreator;
import unnamed.TabClickListener;
import unnamed.TabLayoutListener;

/**
 * The strip of tab titles above a view pager, with an indicator under the current tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Called when a tab is clicked.
	 */
	public interface OnTabClickListener {
		void onTabClick(int position);
	}

	public OnTabClickListener tabClickListener;
	private final LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int currentPosition;
	private float currentPositionOffset;
	private final Paint rectPaint = new Paint();
	private int indicatorColor = Color.WHITE;
	/**
	 * The indicator is a bar 3 dp high along the bottom edge of the strip.
	 */
	private final int indicatorHeight = DimensionUtils.dipToPx(3);
	private boolean shouldExpand;
	private int tabPaddingLeft;
	private int tabPaddingRight;
	private int tabPaddingVertical;
	private int textSize = DimensionUtils.spToPx(14);
	private ColorStateList textColor;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This stretches the tab container to the strip's width. Without it, the shouldExpand
		// weights have no width to share.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the indicator would never be drawn.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rectPaint.setStyle(Paint.Style.FILL);
	}

	public static ViewPager getPager(PagerSlidingTabStrip strip) {
		return strip.pager;
	}

	/**
	 * Returns the position it stored, so a caller can assign and use it in one expression.
	 */
	public static int setCurrentPosition(PagerSlidingTabStrip strip, int position) {
		strip.currentPosition = position;
		return position;
	}

	public static int getCurrentPosition(PagerSlidingTabStrip strip) {
		return strip.currentPosition;
	}

	public static void scrollToTab(PagerSlidingTabStrip strip, int position, int offset) {
		strip.scrollToChild(position, offset);
	}

	/**
	 * Padding, text size, text colour and shouldExpand are read only while tabs are built here, so
	 * set them first. This replaces the pager's own listener. Other listeners go through
	 * setOnPageChangeListener. The pager must already have an adapter.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(new PageListener());
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPaddingLeft, tabPaddingVertical, tabPaddingRight, tabPaddingVertical);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			if (textColor != null) {
				tab.setTextColor(textColor);
			}
			tab.setOnClickListener(new TabClickListener(this, i));
			// Width 0 with weight 1 shares the strip evenly between tabs; otherwise each tab is as
			// wide as its title.
			tabsContainer.addView(tab, shouldExpand
					? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F)
					: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		updateSelection(pager.getCurrentItem());
		// Tab left edges are only known after layout, so a scroll to the current tab cannot happen
		// inside this call.
		getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	public void setTabPadding(int left, int right, int vertical) {
		tabPaddingLeft = left;
		tabPaddingRight = right;
		tabPaddingVertical = vertical;
	}

	public void setTextSize(int textSizePx) {
		textSize = textSizePx;
	}

	public void setTextColorStateList(int resId) {
		textColor = getResources().getColorStateList(resId);
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}

	private void scrollToChild(int position, int offset) {
		// The position can run past the tab count, for example when it was restored before tabs
		// were built; then nothing scrolls.
		if (tabsContainer.getChildCount() > position) {
			scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
		}
	}

	private void updateSelection(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			tabsContainer.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// No tab exists yet at the current position (none set, or a restored position beyond the
		// tabs), so no indicator is drawn.
		if (tabsContainer.getChildCount() <= currentPosition) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// The bar slides between the current tab and the next one. Offset 0.25, current 0..100 and
		// next 100..250 give left 25 and right 137.5.
		if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * next.getLeft() + (1 - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1 - currentPositionOffset) * right;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), rectPaint);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only the position is kept. The scroll offset is not, so a restored indicator sits fully
		// under one tab.
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPosition = currentPosition;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The state must come from onSaveInstanceState; any other Parcelable fails this cast.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		// Lays out and redraws so the indicator moves to the restored tab.
		requestLayout();
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The position is the left page of the pair being shown; the offset runs from 0 up to
			// below 1.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (tabsContainer.getChildCount() > position) {
				// Scrolling by that fraction of the tab's width moves the strip along with the
				// swipe.
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// At rest the strip snaps to the left edge of the current tab, dropping any
				// leftover offset. pager is set, since this listener is only installed by
				// setViewPager.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Selection changes only here and in setViewPager; the text colour state list follows
			// it.
			updateSelection(position);
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	/**
	 * Superclass state is written before the position. The Parcel constructor must read in that
	 * same order.
	 */
	public static class SavedState extends BaseSavedState {
		int currentPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
