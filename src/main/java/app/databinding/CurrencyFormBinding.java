/*
 * Holds typed references to the views of a currency entry layout and inflates that layout through
 * DataBindingUtil. The constructor only stores what a subclass passes in: an included button
 * binding, a body and a footer container, a title, the currency text field and a toolbar. The
 * static inflate methods build the binding from the layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;

public abstract class CurrencyFormBinding extends ViewDataBinding {

  public final RaboButtonBinding header;

  public final LinearLayout bodyContainer;

  public final LinearLayout footerContainer;

  public final TextView titleView;

  public final RaboTextfieldCurrency currencyField;

  public final Toolbar toolbar;

  public static final int DEFAULT_FLAG = 0;

  public CurrencyFormBinding(Object bindingComponent, View view, int localFieldCount,
                             RaboButtonBinding header, LinearLayout bodyContainer, LinearLayout footerContainer, TextView titleView, RaboTextfieldCurrency currencyField, Toolbar toolbar) {
    super(bindingComponent, view, localFieldCount);
    this.header = header;
    this.bodyContainer = bodyContainer;
    this.footerContainer = footerContainer;
    this.titleView = titleView;
    this.currencyField = currencyField;
    this.toolbar = toolbar;
  }

  /** Inflates the fragment_ledger_counter layout and builds its binding. */
  public static CurrencyFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil builds the binding class registered for this layout and returns it as this
    // type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger_counter, root, attachToRoot);
  }

  public static CurrencyFormBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view to a hierarchy.
    return inflate(inflater, null, false);
  }
}
