// Stand-in for material's package-private tab indicator interpolator
// (com.google.android.material.tabs.TabIndicatorInterpolator): where a TabLayout's selection
// indicator stands for a tab; how it moves between two tabs is the subclass's.
package ui.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract here, so a subclass must supply updateIndicatorForOffset; material's own class is
 * concrete and by default slides the indicator's left and right edges linearly between the two
 * tabs' bounds.
 */
public abstract class TabIndicatorInterpolator {

    private static final int MIN_INDICATOR_WIDTH_DP = 24;

    /**
     * The indicator's bounds under {@code tab}, in the TabLayout's tab strip coordinates: the whole
     * tab when the indicator is full width, else the span of the tab's visible content (label and
     * icon), centred and at least 24dp wide. Empty for no tab.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        if (tabLayout.isTabIndicatorFullWidth() || !(tab instanceof TabLayout.TabView)) {
            return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
        }
        ViewGroup tabView = (ViewGroup) tab;
        int contentLeft = Integer.MAX_VALUE;
        int contentRight = Integer.MIN_VALUE;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0) {
                contentLeft = Math.min(contentLeft, child.getLeft());
                contentRight = Math.max(contentRight, child.getRight());
            }
        }
        float left;
        float right;
        if (contentLeft > contentRight) {
            // Nothing laid out inside the tab yet: its centre.
            left = right = tab.getLeft() + tab.getWidth() / 2f;
        } else {
            left = tab.getLeft() + contentLeft;
            right = tab.getLeft() + contentRight;
        }
        float minWidth = MIN_INDICATOR_WIDTH_DP * tab.getResources().getDisplayMetrics().density;
        if (right - left < minWidth) {
            float centre = (left + right) / 2f;
            left = centre - minWidth / 2f;
            right = centre + minWidth / 2f;
        }
        return new RectF(left, tab.getTop(), right, tab.getBottom());
    }

    /** Moves the indicator {@code fraction} of the way from {@code startTitle} to {@code endTitle}. */
    public abstract void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction,
            Drawable indicator);
}
