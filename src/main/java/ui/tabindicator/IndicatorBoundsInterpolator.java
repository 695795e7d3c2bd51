/*
 * Moves a TabLayout indicator between two tabs. The left and right edges are interpolated with
 * different sine curves, so the indicator stretches toward the destination and then shrinks onto
 * it. The start and end edges come from calculateIndicatorWidthForTab for each title. Each edge is
 * eased by direction, and top and bottom keep the indicator's current values.
 */
package ui.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public class IndicatorBoundsInterpolator extends TabIndicatorInterpolator {

    /**
     * This maps 0 to 0 and 1 to 1 and lags in between. At t=0.5 it gives 1-cos(π/4) ≈ 0.293, while
     * sin(π/4) ≈ 0.707.
     */
    public static float easeInSine(float t) {
        return (float) (1.0 - Math.cos((t * Math.PI) / 2.0));
    }

    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            Drawable indicator) {
        RectF startBounds =
                calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, endTitle);
        float leftFraction;
        float rightFraction;

        // Moving right: the left edge accelerates and the right edge decelerates; mirrored otherwise
        if (startBounds.left < endBounds.left) {
            leftFraction = easeInSine(fraction);
            rightFraction = (float) Math.sin((fraction * Math.PI) / 2.0);
        } else {
            leftFraction = (float) Math.sin((fraction * Math.PI) / 2.0);
            rightFraction = easeInSine(fraction);
        }
        // The float edges are truncated to int before lerp. For example, moving right at fraction
        // 0.5 from left 0/right 100 to left 200/right 300 gives left 0+round(0.293·200)=59 and
        // right 100+round(0.707·200)=241.
        indicator.setBounds(
                AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction),
                indicator.getBounds().top,
                AnimationUtils.lerp(
                        (int) startBounds.right,
                        (int) endBounds.right,
                        rightFraction),
                indicator.getBounds().bottom);
    }
}
