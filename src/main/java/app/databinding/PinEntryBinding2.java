/*
 * Abstract binding base that keeps final references to a container, an included header binding, an
 * editable input field, a toolbar and a title text, and declares a view-model setter. The static
 * inflate methods hand inflation of one layout to DataBindingUtil, which returns the binding built
 * for it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ui.wifi.WifiViewModel;

public abstract class PinEntryBinding2 extends ViewDataBinding {
    
        public static final int bindingFlag = 0;
        /**
         * Holds the value for setViewModel; nothing in this class assigns it.
         */
        public WifiViewModel mViewModel;
        public final LinearLayout container;
        public final RaboButtonBinding header;
        public final EditText inputField;
        public final Toolbar toolbar;
        public final TextView titleText;
    public PinEntryBinding2(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , RaboButtonBinding header
        , EditText inputField
        , Toolbar toolbar
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.header = header;
        this.inputField = inputField;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public abstract void setViewModel(WifiViewModel viewModel);

  /** Inflates the fragment_terminal_update_wifi layout and builds its binding. */
  public static PinEntryBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_terminal_update_wifi, root, attachToRoot);
  }

  public static PinEntryBinding2 inflate(android.view.LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root view with no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }
}
