/*
 * Declares an abstract binding for a screen with an app bar, a logo, a back icon, a title TextView
 * and a ViewPager. Static inflate helpers let DataBindingUtil build the concrete binding for that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainPagerBinding extends ViewDataBinding {

    public static final int UNSET = 0;
    public final ImageView logo;
    public final ImageView backIcon;
    public final TextView titleView;
    public final ViewPager pager;

    /**
     * The constructor stores back as backIcon and title as titleView. Callers use the field names.
     */
    public MainPagerBinding(Object component, View root, int count, AppBarLayout main, ImageView logo, ImageView back, TextView title, Toolbar root2, ViewPager pager) {
        super(component, root, count);
        this.logo = logo;
        this.backIcon = back;
        this.titleView = title;
        this.pager = pager;
    }

  /** Inflates the fragment_dashboard layout and builds its binding. */
  public static MainPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_dashboard, root, attachToRoot);
  }

  public static MainPagerBinding inflate(android.view.LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the caller attaches the returned root view.
    return inflate(inflater, null, false);
  }
}
