/*
 * Abstract binding for the fragment_payment_preview layout. It holds the header and list-header
 * included bindings, a collapsible details view, a footer binding, a list, a toolbar and two text
 * views. The expanded and viewModel fields hold variables that are set through abstract setters,
 * so a subclass decides how they reach the views. Inflation goes through DataBindingUtil using the
 * layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;
import app.base.ClickListener;

public abstract class DetailsBinding extends ViewDataBinding  {

    public static final int NONE;
    static {
        NONE = 0;
    }

    public final RaboButtonBinding header;
    public final DetailsCollapse details;
    public final DetailBinding listHeader;
    public final AmountBaseBinding footer;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Public and not final, so a subclass setter writes it before requesting a rebind.
     */
    public boolean expanded;
    public ClickListener viewModel;


    /**
     * The scroll view is accepted in the parameter list but kept in no field, so subclasses cannot
     * reach it through this type.
     */
    public DetailsBinding(Object bindingComponent, View root, int localFieldCount,
                          RaboButtonBinding header, NestedScrollView scrollView, DetailsCollapse details, DetailBinding listHeader, AmountBaseBinding footer, RecyclerView recyclerView, Toolbar toolbar, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.details = details;
        this.listHeader = listHeader;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setViewModel(ClickListener viewModel);

  /** Inflates the fragment_payment_preview layout and builds its binding. */
  public static DetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_payment_preview, root, attachToRoot);
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller has to attach it.
   */
  public static DetailsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
