/*
 * Abstract binding for a cart item layout with an icon, a title, an edit text, a quantity selector
 * with minus, plus and value labels, and a bottom row. It holds the bound variables selected,
 * hint, label, title, unit, value and editable, and concrete subclasses implement the abstract
 * setters that store them and rebind the views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;

public abstract class QuantityEditBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final LinearLayout bottomLayout;
    public final LinearLayout buttonRow;
    public final EditText editText;
    public final ImageView iconView;
    public final QuantitySelector quantitySelector;
    public final TextView minusLabel;
    public final TextView plusLabel;
    public final TextView titleView;
    public final TextView valueLabel;
    /**
     * The protected variables can be read through getters but can only be written through the
     * abstract setters; title and unit are public fields with no getter.
     */
    protected boolean selected;
    public boolean getSelected() { return selected; }
    protected String hint;
    public String getHint() { return hint; }
    protected String label;
    public String getLabel() { return label; }
    public String title;
    public String unit;
    protected String value;
    public String getValue() { return value; }
    protected boolean editable;
    public boolean getEditable() { return editable; }

    public QuantityEditBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView, TextView titleView, LinearLayout buttonRow, EditText editText, LinearLayout bottomLayout, QuantitySelector quantitySelector, TextView minusLabel, TextView plusLabel, TextView valueLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.buttonRow = buttonRow;
        this.editText = editText;
        this.iconView = iconView;
        this.quantitySelector = quantitySelector;
        this.minusLabel = minusLabel;
        this.plusLabel = plusLabel;
        this.titleView = titleView;
        this.valueLabel = valueLabel;
    }
    public abstract void setSelected(boolean selected);
    public abstract void setHint(String hint);
    public abstract void setLabel(String label);
    public abstract void setTitle(String title);
    public abstract void setUnit(String unit);
    public abstract void setValue(String value);
    public abstract void setEditable(boolean editable);

  /** Inflates the rabo_cart_item layout and builds its binding. */
  public static QuantityEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to this type, so the layout's registered binding class must
    // extend it or a ClassCastException is thrown.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_cart_item, root, attachToRoot);
  }

  public static QuantityEditBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, the view is returned unattached and the caller must add it.
    return inflate(inflater, null, false);
  }
}
