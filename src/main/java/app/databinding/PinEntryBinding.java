/*
 * Declares an abstract binding for a text-input layout. It holds an icon, a FlexboxLayout of
 * chips, an EditText, and title, subtitle, helper and error TextViews. Static inflate helpers let
 * DataBindingUtil build the concrete binding for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class PinEntryBinding extends ViewDataBinding {

    public static final int UNSET = 0;
    public final ImageView icon;
    public final FlexboxLayout chipsContainer;
    public final EditText etxtInput;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView helperView;
    public final TextView errorView;

    /**
     * The constructor stores pinContainer as chipsContainer and input as etxtInput. Callers read
     * the field names, not the parameter names.
     */
    public PinEntryBinding(Object component, View root, int count, ImageView icon, FlexboxLayout pinContainer, RelativeLayout pinView, EditText input, TextView titleView, TextView subtitleView, TextView helperView, TextView errorView) {
        super(component, root, count);
        this.icon = icon;
        this.chipsContainer = pinContainer;
        this.etxtInput = input;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.helperView = helperView;
        this.errorView = errorView;
    }

  /** Inflates the rabo_textfield_default layout and builds its binding. */
  public static PinEntryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_textfield_default, root, attachToRoot);
  }

  public static PinEntryBinding inflate(android.view.LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the caller attaches the root view.
    return inflate(inflater, null, false);
  }
}
