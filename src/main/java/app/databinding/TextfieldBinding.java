/*
 * Abstract binding for the fragment_sheet_mail_preview layout, holding an included
 * RaboButtonBinding, a RaboTextfield, a container and an included MenuItemBinding, plus a
 * ReceiptMailViewModel set through an abstract setter. The inflate helpers use DataBindingUtil,
 * which creates the concrete binding class for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.receipt.mail.ReceiptMailViewModel;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

public abstract class TextfieldBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public TextfieldBinding(Object component, View view, int i,
                            RaboButtonBinding labelBinding, RaboTextfield textfield,
                            LinearLayout container,
                            MenuItemBinding menuItemBinding) {
        super(component, view, i);
        this.labelBinding = labelBinding;
        this.textfield = textfield;
        this.container = container;
        this.menuItemBinding = menuItemBinding;
    }

    /**
     * Not final, unlike the views: subclasses store it in setViewModel and it can be replaced
     * later.
     */
    public ReceiptMailViewModel viewModel;
    public final RaboButtonBinding labelBinding;
    public final LinearLayout container;
    public final MenuItemBinding menuItemBinding;
    public final RaboTextfield textfield;

    public abstract void setViewModel(ReceiptMailViewModel viewModel);

  /** Inflates the fragment_sheet_mail_preview layout and builds its binding. */
  public static TextfieldBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_mail_preview, root, attachToRoot);
  }

  /**
   * Passes no parent and false, so the returned view is not attached and gets no layout params
   * from a parent.
   */
  public static TextfieldBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
