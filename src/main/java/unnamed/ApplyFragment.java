/*
 * Fragment showing a swipeable strip of three preview images and an apply button whose action
 * depends on whether the home package from AppHelper is installed. onCreateView and onResume both
 * run that check and set the applied flag, the button label and the visibility of the need-home
 * prompt, so coming back after installing refreshes the screen. Tapping the prompt, or the button
 * while not applied, asks the host activity to notify about the home package and logs the theme
 * name to two reporters. Tapping the button while applied asks the host to apply the theme.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.R;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class ApplyFragment extends Fragment implements View.OnClickListener {
    private Button applyButton;
    private TextView needHomeView;
    private TextView titleText;
    /**
     * True only while the home package is installed; onClick uses it to choose between applying
     * and prompting.
     */
    private boolean applied = false;
    private ViewPager previewPager;
    private ArrayList previewViews;
    /**
     * Label sent with reports. It starts as the default_text string and is replaced by any
     * non-empty text passed to updateTexts.
     */
    private String themeName;

    /**
     * Does nothing once the fragment is detached, and empty values leave the current texts alone.
     * It uses titleText and applyButton, which are bound in onCreateView. onResume later sets the
     * button label to setter_theme whenever the home package is installed.
     */
    public void updateTexts(String text, String leadText) {
        if (getActivity() == null)
            return;
        if (!TextUtils.isEmpty(leadText))
            titleText.setText(leadText);
        if (!TextUtils.isEmpty(text)) {
            themeName = text;
            applyButton.setText(text);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeName = getString(R.string.default_text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 判断是否已经安装，并记录重要状态;
        View v = inflater.inflate(R.layout.apply_fragment, container, false);
        bindViews(v);
        String homePkg = AppHelper.getHomePackage(getActivity());
        boolean installed = AppUtils.isPackageInstalled(getActivity(), homePkg);
        if (!installed) {
            applied = false;
            needHomeView.setVisibility(View.VISIBLE);
        } else {
            applyButton.setText(getString(R.string.setter_theme));
            applied = true;
            needHomeView.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 强制刷新状态
        // 判断是否已经安装，并记录重要状态;
        String homePkg = AppHelper.getHomePackage(getActivity());
        boolean installed = AppUtils.isPackageInstalled(getActivity(), homePkg);
        if (installed) {
            applyButton.setText(getString(R.string.setter_theme));
            applied = true;
            needHomeView.setVisibility(View.GONE);
        } else {
            applied = false;
            needHomeView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews(View view) {
        // Must run before the adapter is built, because the adapter is given the previewViews
        // list.
        loadPreviews();
        ViewPagerAdapter adapter = new ViewPagerAdapter(previewViews);
        previewPager = (ViewPager) view.findViewById(R.id.apply_viewpager);
        // Keeps every other page attached: with three previews the limit is 2, so no page is
        // destroyed while swiping.
        previewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        previewPager.setPageMargin(DimensionUtils.dipToPx(20.0F));
        previewPager.setClipChildren(false);
        previewPager.setAdapter(adapter);
        titleText = (TextView) view.findViewById(R.id.apply_title);
        applyButton = (Button) view.findViewById(R.id.apply_setter_theme);
        applyButton.setOnClickListener(this);
        needHomeView = (TextView) view.findViewById(R.id.apply_need_home);
        needHomeView.setOnClickListener(this);
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.apply_indicator);
        indicator.setViewPager(previewPager);
        // The indicator is hidden when there is at most one page.
        if (previewViews.size() <= 1) {
            indicator.setVisibility(View.GONE);
        }
    }

    private void loadPreviews() {
        previewViews = new ArrayList<>();
        addPreview(R.drawable.preview);
        addPreview(R.drawable.preview01);
        addPreview(R.drawable.preview02);
    }

    private void addPreview(int drawableId) {
        Drawable layers[] = new Drawable[2];
        // Layer 0 is a half-transparent white fill (alpha 0x80). Layer 1, the preview, is inset 3
        // px on each side, so the fill shows as a 3 px frame.
        layers[0] = new PaintDrawable(0x80FFFFFF);
        layers[1] = getResources().getDrawable(drawableId);
        LayerDrawable bgDrawable = new LayerDrawable(layers);
        bgDrawable.setLayerInset(1, 3, 3, 3, 3);
        ImageView preview = new ImageView(getActivity());
        preview.setImageDrawable(bgDrawable);
        // Preview views get no id, so their taps reach onClick but match neither branch there.
        preview.setOnClickListener(this);
        previewViews.add(preview);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.apply_need_home) {
            AppHelper.asHomeActivity(getActivity()).notifyHomePkg();
            StatsReporter.getInstance(getActivity()).reportTapNext(themeName);
            DataReporter.reportWithEvent(getActivity(), "ck_need", themeName);
        } else if (id == R.id.apply_setter_theme) {
            // The label was switched to setter_theme when applied became true, so this branch
            // matches what the user sees.
            if (applied) {
                AppHelper.asHomeActivity(getActivity()).applyTheme();
                DataReporter.report(getActivity(), "apply");
            } else {
                AppHelper.asHomeActivity(getActivity()).notifyHomePkg();
                StatsReporter.getInstance(getActivity()).reportTapNext(themeName);
                DataReporter.reportWithEvent(getActivity(), "ck_need", themeName);
            }
        }
    }
}
