/*
 * Holds the views of the fragment_discount layout for a generated subclass, which finds the views
 * and passes them to the constructor. The static inflate methods build such a binding through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypad;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountDisplay;

public abstract class KeypadPagerBinding extends ViewDataBinding {
    public final DiscountDisplay discountDisplay;
    public final CustomKeypad keypad;
    public final RadioGroup radioGroup;
    public final Toolbar toolbar;
    public final ViewPager pager;

    /**
     * Subclasses must pass the views in this parameter order; localFieldsCount goes to
     * ViewDataBinding, which uses it to size its table of observed fields.
     */
    public KeypadPagerBinding(final Object binding, final View root, final int localFieldsCount, final DiscountDisplay discountDisplay, final CustomKeypad keypad, final RadioButton radioButtonDiscount, final RadioButton radioButtonNavigation, final RadioGroup radioGroup, final Toolbar toolbar, final ViewPager pager) {
        super( binding, root, localFieldsCount);
        this.discountDisplay = discountDisplay;
        this.keypad = keypad;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
        this.pager = pager;
    }

  /** Inflates the fragment_discount layout and builds its binding. */
  public static KeypadPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_discount, root, attachToRoot);
  }

  /**
   * Passes no parent and attachToRoot false, so the view comes back unattached and the caller must
   * add it to a container itself.
   */
  public static KeypadPagerBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
