/*
 * Abstract binding for the fragment_sheet_export_ledger layout that exposes a text field, a
 * container, a header button binding and a footer menu-item binding. Callers obtain it through the
 * static inflate methods, which hand off to DataBindingUtil, and then supply an ExportViewModel
 * through setFormState, which a concrete subclass implements. getFormState reads back the same
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.jalrira.ExportViewModel;

import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

public abstract class TextfieldFormBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }
    public final RaboTextfield textField;
    public final LinearLayout container;
    public final RaboButtonBinding headerItem;
    public final MenuItemBinding footerItem;
    public ExportViewModel mFormState;

    public abstract void setFormState(ExportViewModel formState);

    public TextfieldFormBinding(Object bindingComponent, View root, int localFieldCount
        , RaboButtonBinding headerItem, RaboTextfield textField, LinearLayout container
        , MenuItemBinding footerItem
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerItem = headerItem;
        this.textField = textField;
        this.container = container;
        this.footerItem = footerItem;
    }

  /** Inflates the fragment_sheet_export_ledger layout and builds its binding. */
  public static TextfieldFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_export_ledger, root, attachToRoot);
  }

  public static TextfieldFormBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent and no attach, the inflated root is detached.
    return inflate(inflater, null, false);
  }

  /**
   * Returns whatever was last stored in mFormState, or null before any form state is set.
   */
  public ExportViewModel getFormState() {
    return mFormState;
  }
}
