/*
 * Binds a coin-and-bill counting screen. The constructor maps the inflated view tree into an
 * 11-slot array, passes the plain views and an included button binding to the parent class, and
 * keeps two included header bindings of its own. One dirty-flag word records what must be redrawn:
 * invalidateAll and onFieldChange set bits, and executeBindings consumes them on the next rebind.
 * Three string resources are written only on a full refresh, and each child binding is then
 * flushed. The three child bindings are invalidated, checked and flushed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;

public class CountCoinsBinding extends CurrencyFormBinding  {

  /**
   * Slot 1 holds two header includes that land in slots 3 and 4, and slot 2 holds one button
   * include in slot 5; the size 11 must match the count passed to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts includeLayouts;
  public static final SparseIntArray sparseIds;
  static {
    includeLayouts = new ViewDataBinding.IncludedLayouts(11);
    includeLayouts.setIncludes(1,
      new String[]{"rabo_header", "rabo_header"},
      new int[]{3, 4},
      new int[]{R.layout.rabo_header,
      R.layout.rabo_header});
    includeLayouts.setIncludes(2,
      new String[]{"rabo_button"},
      new int[]{5},
      new int[]{R.layout.rabo_button});
    // Views located by id rather than by binding tag, placed in slots 6 through 10 after the
    // include slots.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.toolbar, 6);
    sparseIds.put(R.id.etxt_amount, 7);
    sparseIds.put(R.id.container_coins, 8);
    sparseIds.put(R.id.container_bills, 9);
    sparseIds.put(R.id.display_amount, 10);
  }
  public final DetailBinding coinsHelpHeader;
  public final DetailBinding billsHelpHeader;
  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to the full-refresh
   * bit 0x2. Bit 0x1 marks a change reported by the included button binding.
   */
  public long mDirtyFlags = -1L;

  public CountCoinsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includeLayouts, sparseIds));
  }

  private CountCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the slot layout above: 5 is the button include, 9 and 8 the two
    // containers, 10 the amount display, 7 the amount field and 6 the toolbar.
    super(bindingComponent, root, 1, (RaboButtonBinding) bindings[5], (LinearLayout) bindings[9],
        (LinearLayout) bindings[8], (TextView) bindings[10], (RaboTextfieldCurrency) bindings[7],
        (Toolbar) bindings[6]);
    // Linking each child to this binding sends the child's rebind requests through this parent.
    if (this.header != null) {
      this.header.mContainingBinding = this;
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    this.coinsHelpHeader = (DetailBinding) bindings[3];
    if (this.coinsHelpHeader != null) {
      this.coinsHelpHeader.mContainingBinding = this;
    }
    this.billsHelpHeader = (DetailBinding) bindings[4];
    if (this.billsHelpHeader != null) {
      this.billsHelpHeader.mContainingBinding = this;
    }
    ((LinearLayout) bindings[2]).setTag(null);
    // Registers this binding on the root view so DataBindingUtil.getBinding can find it later.
    root.setTag(R.id.dataBinding, this);
    // Sets the full-refresh bit so the first executeBindings writes the button and help texts.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are read under the lock and the child checks follow outside it, so pending work in
    // any child also makes this binding report pending work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.coinsHelpHeader.hasPendingBindings()) {
      return true;
    }
    if (this.billsHelpHeader.hasPendingBindings()) {
      return true;
    }
    if (this.header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags, so any pending 0x1 is dropped in favour of the broader
      // full-refresh bit.
      mDirtyFlags = 0x2L;
    }
    this.coinsHelpHeader.invalidateAll();
    this.billsHelpHeader.invalidateAll();
    this.header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    boolean changed = false;
    // Only local field 0, the included button binding, is observed; any other id reports no
    // change.
    if (localFieldId != 0) {
      return false;
    }
    RaboButtonBinding changedHeader = (RaboButtonBinding) variable;
    // Only binding id 0 dirties bit 0x1; any other id leaves the flags alone and returns false.
    if (bindingId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reset the flags
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing under one lock means a change that arrives during the writes below
      // sets fresh bits for the next pass and is not lost.
      mDirtyFlags = 0;
    }
    // Texts are written only on a full refresh (0x2); a bare 0x1 change skips straight to flushing
    // the children.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewTextBinder.bindStringResource(mRoot, R.string.continue_next, this.header);
      ViewTextBinder2.setTextFromResource(mRoot, R.string.count_help_coins, this.coinsHelpHeader);
      ViewTextBinder2.setTextFromResource(mRoot, R.string.count_help_bills, this.billsHelpHeader);
    }
    // Children are flushed on every pass, whatever bits were set, so their own pending changes are
    // applied here.
    this.coinsHelpHeader.executePendingBindings();
    this.billsHelpHeader.executePendingBindings();
    this.header.executePendingBindings();
  }
}
