/*
 * Declares the root views of a screen with bottom navigation, a content frame and an overlay
 * frame. It also keeps two flags that control whether a label and a badge are visible. New flag
 * values reach a subclass through the two abstract setters, and the public boolean fields hold the
 * flags.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout contentFrame;

  public final FrameLayout overlayFrame;

  public boolean labelVisible;

  public boolean badgeVisible;

  public MainNavigationBinding(Object bindingComponent, View view, int localFieldCount,
                               BottomNavigationView bottomNavigation, FrameLayout contentFrame, LinearLayout linearLayout, FrameLayout overlayFrame) {
    super(bindingComponent, view, localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
  }

  public abstract void setLabelVisible(boolean labelVisible);

  public abstract void setBadgeVisible(boolean badgeVisible);
}
