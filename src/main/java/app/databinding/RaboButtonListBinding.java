/*
 * Binds a list screen whose included button and total text follow a cart view model and a
 * formatting listener. Each setter stores its variable, sets that variable's dirty bit under the
 * lock and requests a rebind. executeBindings takes and clears the bits, formats the cart total
 * through the listener, disables the button when the total is zero, and then runs the button's own
 * bindings. The bits are 0x1 for a button object change, 0x2 for the listener, 0x4 for details and
 * 0x8 for the first full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartViewModel;
import app.ui2.DialogUtils;

import com.mividex.pinbox.mpos.R;

public class RaboButtonListBinding extends InvoiceListBindingBase {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewIds;

  /**
   * Starts with every bit set; the invalidateAll call in the constructor replaces it with the
   * first-bind bit 0x8.
   */
  public long dirtyFlags = -1;

  public RaboButtonListBinding(DataBindingComponent bindingComponent, View view) {
    // Six slots, laid out by the static tables below: 0 is the container, 1 the footer, 2 the
    // total text, 3 the included button, 4 the content view and 5 the recycler.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIds));
  }

  private RaboButtonListBinding(DataBindingComponent bindingComponent, View view, Object[] data) {
    super(bindingComponent, view, 1, (RaboButtonBinding) data[3], (LinearLayout) data[4], (LinearLayout) data[0], (RecyclerView) data[5], (TextView) data[2]);
    {
      ViewDataBinding c = button;
      if (c != null) {
        // Links the included button to this binding, so its rebind requests go through the parent.
        c.mContainingBinding = this;
      }
    }
    container.setTag(null);
    LinearLayout footer = (LinearLayout) data[1];
    footer.setTag(null);
    totalText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setListener(DialogUtils.DialogCompanion listener) {
    this.listener = listener;

    synchronized (this) {
      // The bit is set before requestRebind, so the scheduled pass sees it.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(129);

    requestRebind();
  }

  @Override
  public void setDetails(CartViewModel details) {
    this.details = details;

    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(137);

    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the bits under the same lock keeps any bit a setter sets after this snapshot for
      // the next pass.
      this.dirtyFlags = 0;
    }
    String totalAmount = null;
    DialogUtils.DialogCompanion listener = this.listener;
    CartViewModel details = this.details;
    // 0xe covers the listener, details and the first bind. For example, setting only the listener
    // (0x2) reformats the text but leaves the button's disabled state alone, because no bit in 0xc
    // is set.
    long totalDirtyFlags = dirtyFlags & 0xeL;
    boolean detailsTotalIsZero = false;

    if (totalDirtyFlags != 0) {
      long detailsTotal;
      if (details != null) {
        detailsTotal = details.getTotal();
      } else {
        // With no details the total counts as 0, which disables the button whenever bit 0x4 or 0x8
        // is set.
        detailsTotal = 0;
      }
      // Mask 0xc means details or initial bind. The button is disabled only when the total is zero,
      // for example total 0 gives disabled and total 250 gives enabled.
      detailsTotalIsZero = (dirtyFlags & 0xcL) != 0 && detailsTotal == 0;
      if (listener != null) {
        totalAmount = listener.formatAmount(detailsTotal, false);
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The refund label is a constant, so it is applied only on the first pass.
      ViewTextBinder.bindStringResource(mRoot, R.string.refund, button);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      button.setDisabled(detailsTotalIsZero);
    }
    if (totalDirtyFlags != 0) {
      TextViewBindingAdapter.setText(totalText, totalAmount);
    }

    // Applies the values just set on the included button within this same pass.
    executeBindingsOn(button);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (button.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    button.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return doDirectionBarButtonListBinding((RaboButtonBinding) object, fieldId);
    }
    return false;
  }

  private boolean doDirectionBarButtonListBinding(RaboButtonBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    includedLayouts.setIncludes(1, new String[]{"rabo_button"}, new int[]{3}, new int[]{R.layout.rabo_button});
    viewIds = new SparseIntArray();
    viewIds.put(com.karumi.dexter.R.id.content, 4);
    viewIds.put(R.id.recycler_view, 5);
  }
}
