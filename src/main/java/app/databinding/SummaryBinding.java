/*
 * Abstract binding for a details layout: eight included rows, each a text-fields binding, a totals
 * panel with subtotal, tax and total labels, a footer panel, a toolbar and two more labels. It has
 * no variables of its own; row content is set through each row's binding, and the inflate helpers
 * create the concrete binding via DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /**
   * Rows are child bindings; set their content with their own setters, such as setFirstName or
   * setValue.
   */
  @NonNull public final TextFieldsBinding firstRow;

  @NonNull public final TextFieldsBinding secondRow;

  @NonNull public final TextFieldsBinding thirdRow;

  @NonNull public final TextFieldsBinding fourthRow;

  @NonNull public final TextFieldsBinding fifthRow;

  @NonNull public final TextFieldsBinding sixthRow;

  @NonNull public final TextFieldsBinding seventhRow;

  @NonNull public final TextFieldsBinding eighthRow;

  @NonNull public final LinearLayout totalsPanel;

  @NonNull public final TextView subtotalLabel;

  @NonNull public final TextView taxLabel;

  @NonNull public final TextView totalLabel;

  @NonNull public final LinearLayout footerPanel;

  @NonNull public final Toolbar actionBar;

  @NonNull public final TextView value1;

  @NonNull public final TextView dateLabel;

  /**
   * Fields are stored by position: the noteLabel argument is kept as value1, so callers must keep
   * this parameter order even where the names differ.
   */
  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextFieldsBinding firstRow, TextFieldsBinding secondRow, TextFieldsBinding thirdRow,
      TextFieldsBinding fourthRow, TextFieldsBinding fifthRow, TextFieldsBinding sixthRow,
      TextFieldsBinding seventhRow, TextFieldsBinding eighthRow, LinearLayout totalsPanel,
      TextView subtotalLabel, TextView taxLabel, TextView totalLabel, LinearLayout footerPanel,
      Toolbar actionBar, TextView noteLabel, TextView dateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.totalsPanel = totalsPanel;
    this.subtotalLabel = subtotalLabel;
    this.taxLabel = taxLabel;
    this.totalLabel = totalLabel;
    this.footerPanel = footerPanel;
    this.actionBar = actionBar;
    this.value1 = noteLabel;
    this.dateLabel = dateLabel;
  }

  /** Inflates the fragment_ledger_event_details layout and builds its binding. */
  public static SummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger_event_details, root, attachToRoot);
  }

  public static SummaryBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root view.
    return inflate(inflater, null, false);
  }
}
