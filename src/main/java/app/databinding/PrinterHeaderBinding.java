/*
 * Abstract data binding base for a screen with an included button binding, a content
 * RelativeLayout and a toolbar. Concrete subclasses pass these views in, and the static inflate
 * methods go through DataBindingUtil so that the layout's own binding subclass is created.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PrinterHeaderBinding extends ViewDataBinding {
  public static final int NO_ID;

  public final RaboButtonBinding includedButtonBinding;

  public final RelativeLayout contentLayout;

  public final Toolbar toolbar;

  static {
    NO_ID = 0;
  }

  /**
   * Of the views passed in, only the included button binding, the content layout and the toolbar
   * are kept as fields.
   */
  public PrinterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaboButtonBinding includedButtonBinding, LinearLayout popupButtonBar, LinearLayout popupButtonBarContainer,
      RelativeLayout contentLayout, ViewPager pinnedCardView, RelativeLayout container,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedButtonBinding = includedButtonBinding;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  /** Inflates the fragment_tour layout and builds its binding. */
  public static PrinterHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_tour, root, attachToRoot);
  }

  /**
   * Builds the binding with no parent and not attached, so the caller adds the returned root view
   * itself.
   */
  public static PrinterHeaderBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
