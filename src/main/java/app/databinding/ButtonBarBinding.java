/*
 * Abstract data-binding class for the fragment_order_group_details layout. Its constructor hands
 * the binding component, root view and observed field count to ViewDataBinding, and keeps the
 * primary button, the details section, two title rows, two lists and the toolbar as public final
 * fields. The static inflate methods go through DataBindingUtil, which returns the concrete
 * binding for that layout with these fields already filled.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RaboButtonBinding primaryButton;
    public final DetailsCollapseBinding4 details;
    public final DetailBinding itemsTitle;
    public final LinearLayout itemsList;
    public final DetailBinding splitTitle;
    public final LinearLayout ordersList;
    public final androidx.appcompat.widget.Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Called from a concrete subclass; each view argument is stored unchanged in the field for the
     * same role.
     */
    public ButtonBarBinding(Object bindingComponent, View root, int localFieldCount, RaboButtonBinding primaryButton
            , DetailsCollapseBinding4 details, DetailBinding itemsTitle, LinearLayout itemsList
            , DetailBinding splitTitle, LinearLayout ordersList, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.details = details;
        this.itemsTitle = itemsTitle;
        this.itemsList = itemsList;
        this.splitTitle = splitTitle;
        this.ordersList = ordersList;
        this.toolbar = toolbar;
    }

  /** Inflates the fragment_order_group_details layout and builds its binding. */
  public static ButtonBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_order_group_details, root, attachToRoot);
  }

  /**
   * With no parent and no attach, the caller must add the returned root view to a container
   * itself.
   */
  public static ButtonBarBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
