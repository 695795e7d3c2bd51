package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

/**
 * Base binding for a map screen with buttons, headers and a collapsible panel. The containerLayout
 * argument is stored as mapContainer.
 */
public abstract class MapScreenBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final RaboButtonBinding cancelButton;
    public final ButtonBinding firstRow;
    public final RaboButtonBinding saveButton;
    public final ButtonBinding middleRow;
    public final ButtonBinding lastRow;
    public final RelativeLayout mapContainer;
    public final ScrollView scrollView;
    public final DetailsCollapseBinding3 mapPanel;
    public final LinearLayout footerLayout;
    public final DetailBinding firstHeader;
    public final DetailBinding secondHeader;
    public final MapView mapView;
    public final Toolbar toolbar;

    public MapScreenBinding(Object bindingComponent, View root, int localFieldCount, RaboButtonBinding cancelButton, ButtonBinding firstRow, RaboButtonBinding saveButton, ButtonBinding middleRow, ButtonBinding lastRow, RelativeLayout containerLayout, ScrollView scrollView, DetailsCollapseBinding3 mapPanel, LinearLayout footerLayout, DetailBinding firstHeader, DetailBinding secondHeader, MapView mapView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.firstRow = firstRow;
        this.saveButton = saveButton;
        this.middleRow = middleRow;
        this.lastRow = lastRow;
        this.mapContainer = containerLayout;
        this.scrollView = scrollView;
        this.mapPanel = mapPanel;
        this.footerLayout = footerLayout;
        this.firstHeader = firstHeader;
        this.secondHeader = secondHeader;
        this.mapView = mapView;
        this.toolbar = toolbar;
    }

  /** Inflates the fragment_order_details layout and builds its binding. */
  public static MapScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_order_details, root, attachToRoot);
  }

  public static MapScreenBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
