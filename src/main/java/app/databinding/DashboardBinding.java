/*
 * Abstract binding base that holds final references to an image view, a header binding, four row
 * bindings and a footer layout, all passed in by a subclass constructor. The static inflate
 * methods hand layout inflation to DataBindingUtil, which returns the binding built for that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardBinding extends ViewDataBinding {
    
        public static final int bindingFlag = 0;
        public final android.widget.ImageView imageView;
        public final RaboButtonBinding headerContainer;
        public final TitledRecyclerBinding rowOne;
        public final TitledRecyclerBinding rowTwo;
        public final TitledRecyclerBinding rowThree;
        public final TitledRecyclerBinding rowFour;
        public final LinearLayout footer;
    public DashboardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , RaboButtonBinding headerContainer
        , TitledRecyclerBinding rowOne
        , TitledRecyclerBinding rowTwo
        , TitledRecyclerBinding rowThree
        , TitledRecyclerBinding rowFour
        , LinearLayout footer
    ) {
        // localFieldCount tells the base class how many observable fields a subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.headerContainer = headerContainer;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.footer = footer;
    }

  /** Inflates the fragment_sheet_filter_revenue layout and builds its binding. */
  public static DashboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_filter_revenue, root, attachToRoot);
  }

  public static DashboardBinding inflate(android.view.LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root view that received no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }
}
