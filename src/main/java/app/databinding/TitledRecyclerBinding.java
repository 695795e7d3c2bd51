package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with a title above a list; subclasses bind mTitle onto titleView.
 */
public abstract class TitledRecyclerBinding extends ViewDataBinding {

    /**
     * Kept public so a subclass's bind step can read the value last passed to setHeaderText.
     */
    public String headerText;
    public final LinearLayout container;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public TitledRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView titleView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
    /**
     * Subclasses store the header text and schedule a rebind; null is left to the subclass to handle.
     */
    public abstract void setHeaderText(String headerText);

}
