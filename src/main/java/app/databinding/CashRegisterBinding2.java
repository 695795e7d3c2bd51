/*
 * Binds the cash register screen, where two strings and a CashRegisterMode drive the amount text
 * with its colour and size, the title above it, the visibility of the clear icon and of the left
 * and discount containers, and whether the check-out button is disabled. Each setter stores its
 * value, marks a dirty bit and requests a rebind. executeBindings later takes a snapshot of those
 * bits and updates only the views they affect. It then lets the two included bindings, the
 * check-out button and the keypad, run their own pending updates.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode;
import kotlin.text.StringsKt;

public class CashRegisterBinding2 extends CashRegisterBinding {
  
  /**
   * In the mapped views, slot 4 includes a button layout at slot 6 and slot 5 includes a
   * discount-selection layout at slot 7; mapBindings uses this to create those nested bindings.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  /**
   * These views have ids but no binding expressions, and they land in slots 8 to 10 of the
   * 11-entry bindings array.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public final TextView amountText;
  
  public final LinearLayout discountContainer;
  
  /**
   * The pending-change bits are read and cleared under the instance lock, so a bit set after
   * executeBindings takes its snapshot stays for the next pass.
   */
  public long mDirtyFlags;
  
  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    includedLayouts.setIncludes(4, new String[] { "rabo_button" }, new int[] { 6 }, new int[] { R.layout.rabo_button });
    includedLayouts.setIncludes(5, new String[] { "rabo_discount_selection" }, new int[] { 7 }, new int[] { R.layout.rabo_discount_selection });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_display, 8);
    sViewsWithIds.put(R.id.options, 9);
    sViewsWithIds.put(R.id.btn_keyboard, 10);
  }
  
  public CashRegisterBinding2(DataBindingComponent bindingComponent, View view) {
    // mapBindings walks the view tree once and returns 11 slots, indexed as in the two static
    // tables.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includedLayouts, sViewsWithIds));
  }
  
  private CashRegisterBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 2, (ImageView)bindings[10], (RaboButtonBinding)bindings[6], (ImageView)bindings[3], (LinearLayout)bindings[4], (LinearLayout)bindings[0], (TwoTextBinding)bindings[7], (RelativeLayout)bindings[8], (LinearLayout)bindings[9], (TextView)bindings[1]);
    // All bits are set here until invalidateAll at the end narrows the value to the full-rebind
    // bit 0x20.
    this.mDirtyFlags = -1L;
    RaboButtonBinding raboButtonBinding = this.cashRegisterCta;
    // Linking the included binding to this one routes its rebind requests through this binding.
    if (raboButtonBinding != null)
      raboButtonBinding.mContainingBinding = this; 
    // This clears the tags that mapBindings used to find these views.
    this.clearIcon.setTag(null);
    this.leftContainer.setTag(null);
    this.rightContainer.setTag(null);
    TwoTextBinding twoTextBinding = this.keypadBinding;
    if (twoTextBinding != null)
      twoTextBinding.mContainingBinding = this; 
    this.amountText = (TextView)bindings[2];
    this.amountText.setTag(null);
    this.discountContainer = (LinearLayout)bindings[5];
    this.discountContainer.setTag(null);
    this.amountView.setTag(null);
    // This lets DataBindingUtil.getBinding find this binding from the root view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Taking the snapshot and clearing under the lock means a setter called during this pass marks
    // bits for another pass instead of having them wiped here.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // The fragment sets the amount as the subtitle and the hint label as the amount.
    String amountValue = this.mSubtitle;
    String subtitleValue = this.mAmount;
    CashRegisterMode mode = this.mViewModel;
    boolean amountEmpty;
    int amountColor;
    int amountTextSize;
    // Bit 0x4 is the subtitle, 0x8 the amount, 0x10 mode, 0x20 full rebind.
    if ((0x3CL & dirtyFlags) != 0L && (dirtyFlags & 0x2CL) != 0L) {
      amountEmpty = TextUtils.isEmpty(amountValue);
      if ((dirtyFlags & 0x24L) != 0L) {
        long colorFlags;
        long sizeFlags;
        if (amountEmpty) {
          // Bits from 0x40 upward record which branch a derived value took, and later steps test
          // some of them, such as 0x10000, 0x40 and 0x1000000.
          colorFlags = dirtyFlags | 0x80000L;
          sizeFlags = 2097152L;
        } else {
          colorFlags = dirtyFlags | 0x40000L;
          sizeFlags = 1048576L;
        } 
        dirtyFlags = colorFlags | sizeFlags;
      } 
      if ((0x2CL & dirtyFlags) != 0L)
        dirtyFlags |= amountEmpty ? 8388608L : 4194304L; 
      if ((0x24L & dirtyFlags) != 0L) {
        TextView colorView;
        int colorRes;
        if (amountEmpty) {
          colorView = this.amountView;
          colorRes = R.color.ore;
        } else {
          colorView = this.amountView;
          colorRes = R.color.rabo_blue;
        } 
        amountColor = getColorFromResource(colorView, colorRes);
        // An empty mSubtitle gives the ore colour and size 18, while a non-empty one gives
        // rabo_blue and size 24.
        amountTextSize = amountEmpty ? 18 : 24;
      } else {
        // These zeros never reach a view, because colour and size are applied only under the 0x24
        // mask.
        amountColor = 0;
        amountTextSize = 0;
      } 
    } else {
      amountColor = 0;
      amountEmpty = false;
      amountTextSize = 0;
    } 
    // The title depends on both the mode and mSubtitle, so it is recomputed when the subtitle,
    // mode or full-rebind bit is set.
    long modeFlags = dirtyFlags & 0x34L;
    int clearVisibility = 8;
    boolean idle = true;
    int titleRes;
    int titleVisibility;
    int leftVisibility;
    int discountVisibility;
    boolean discount;
    if (modeFlags != 0L) {
      // title above the amount depends on the current mode
      int ordinal = mode.ordinal();
      // Ordinal 3 gives the discount title and ordinal 5 gives quantity. Ordinal 0 gives total
      // when mSubtitle is not blank and amount otherwise. Any other ordinal gives amount.
      if (ordinal != 0) {
        if (ordinal == 3) {
          titleRes = R.string.discount;
        } else if (ordinal == 5) {
          titleRes = R.string.quantity;
        } else {
          titleRes = R.string.amount;
        } 
      } else if (amountValue != null && !StringsKt.isBlank(amountValue)) {
        titleRes = R.string.total;
      } else {
        titleRes = R.string.amount;
      } 
      int modeOrdinal = mode.ordinal();
      boolean showTitle;
      // The title is shown for ordinals 1, 3, 4 and 5, and for ordinal 0 only when mSubtitle is
      // not blank; every other case yields 8 (GONE).
      if (modeOrdinal != 0 ? (modeOrdinal == 1 || modeOrdinal == 3 || modeOrdinal == 4 || modeOrdinal == 5)
          : (amountValue != null && !StringsKt.isBlank(amountValue))) {
        showTitle = true;
      } else {
        showTitle = false;
      } 
      if (modeFlags != 0L)
        dirtyFlags |= showTitle ? 32768L : 16384L; 
      titleVisibility = showTitle ? 0 : 8;
      long visibilityFlags = dirtyFlags & 0x30L;
      if (visibilityFlags != 0L) {
        // The left container is visible only in IDLE mode and the discount container only in
        // DISCOUNT mode.
        if (mode != CashRegisterMode.IDLE)
          idle = false; 
        discount = mode == CashRegisterMode.DISCOUNT;
        if (visibilityFlags != 0L)
          dirtyFlags |= idle ? 2048L : 1024L; 
        if ((dirtyFlags & 0x30L) != 0L) {
          long discountFlags;
          long amountEnterFlags;
          if (discount) {
            discountFlags = dirtyFlags | 0x2000L;
            amountEnterFlags = 131072L;
          } else {
            discountFlags = dirtyFlags | 0x1000L;
            amountEnterFlags = 65536L;
          } 
          dirtyFlags = discountFlags | amountEnterFlags;
        } 
        leftVisibility = idle ? 0 : 8;
        discountVisibility = discount ? 0 : 8;
      } else {
        leftVisibility = 0;
        discountVisibility = 0;
        discount = false;
      } 
    } else {
      titleRes = 0;
      titleVisibility = 0;
      leftVisibility = 0;
      discountVisibility = 0;
      discount = false;
    } 
    // This ends true for DISCOUNT or AMOUNT_ENTER; the 0x10000 bit means the discount test above
    // came out false.
    boolean discountOrAmountEnter = (0x10000L & dirtyFlags) != 0L && mode == CashRegisterMode.AMOUNT_ENTER;
    long amountEnterFlags = dirtyFlags & 0x30L;
    if (amountEnterFlags != 0L) {
      if (discount)
        discountOrAmountEnter = true; 
      if (amountEnterFlags != 0L) {
        if (discountOrAmountEnter) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        } 
      } 
    } else {
      discountOrAmountEnter = false;
    } 
    // an empty amount shows the subtitle instead
    String displayText;
    if ((dirtyFlags & 0x2CL) != 0L) {
      // For example, a null or empty mSubtitle shows mAmount, while an mSubtitle of "5" shows "5".
      displayText = amountEmpty ? subtitleValue : amountValue;
    } else {
      displayText = null;
    } 
    // This widens the previous set with EDIT, relying on bit 0x40, which is set when
    // discountOrAmountEnter was false.
    boolean editing = (dirtyFlags & 0x40L) != 0L && mode == CashRegisterMode.EDIT;
    long editFlags = dirtyFlags & 0x30L;
    if (editFlags != 0L) {
      if (discountOrAmountEnter)
        editing = true; 
      if (editFlags != 0L) {
        if (editing) {
          dirtyFlags |= 0x2000000L;
        } else {
          dirtyFlags |= 0x1000000L;
        } 
      } 
    } else {
      editing = false;
    } 
    // Worked example with EDIT: discount is false so 0x10000 is set, the AMOUNT_ENTER test fails
    // so 0x40 is set, and EDIT then makes editing true and the clear icon VISIBLE. The icon shows
    // for DISCOUNT, AMOUNT_ENTER, EDIT and QUANTITY and is GONE for any other mode.
    boolean showClear = (dirtyFlags & 0x1000000L) != 0L && mode == CashRegisterMode.QUANTITY;
    long clearFlags = dirtyFlags & 0x30L;
    if (clearFlags != 0L) {
      if (editing)
        showClear = true; 
      if (clearFlags != 0L)
        dirtyFlags |= showClear ? 512L : 256L; 
      if (showClear)
        clearVisibility = 0; 
    } else {
      // This value is applied only under the 0x30 mask below, which this branch rules out.
      clearVisibility = 0;
    } 
    // The check-out label never changes, so it is bound only on a full rebind.
    if ((0x20L & dirtyFlags) != 0L) {
      RaboButtonBinding raboButtonBinding = this.cashRegisterCta;
      ViewTextBinder.bindStringResource(mRoot, R.string.check_out, raboButtonBinding);
    } 
    if ((0x24L & dirtyFlags) != 0L) {
      // The check-out button is disabled while the amount is empty.
      this.cashRegisterCta.setDisabled(amountEmpty);
      this.amountView.setTextColor(amountColor);
      TextView amountTextView = this.amountView;
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 18 or 24 sp.
      amountTextView.setTextSize(2, amountTextSize);
    } 
    if ((dirtyFlags & 0x30L) != 0L) {
      this.clearIcon.setVisibility(clearVisibility);
      this.leftContainer.setVisibility(leftVisibility);
      this.discountContainer.setVisibility(discountVisibility);
    } 
    if ((0x34L & dirtyFlags) != 0L) {
      // titleRes is a string resource id, so setText resolves the text from resources.
      this.amountText.setText(titleRes);
      this.amountText.setVisibility(titleVisibility);
    } 
    if ((dirtyFlags & 0x2CL) != 0L)
      TextViewBindingAdapter.setText(this.amountView, displayText); 
    // Included bindings are flushed in the same pass so that their views stay in step with this
    // one.
    this.cashRegisterCta.executePendingBindings();
    this.keypadBinding.executePendingBindings();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in either included binding also counts as pending here.
    if (this.cashRegisterCta.hasPendingBindings())
      return true; 
    if (this.keypadBinding.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every mask that executeBindings tests includes 0x20, so one full pass updates every view.
      this.mDirtyFlags = 32L;
    } 
    this.cashRegisterCta.invalidateAll();
    this.keypadBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean bool = false;
    // Local field 1 is the check-out button binding and local field 0 is the keypad binding. A
    // fieldId of 0 (BR._all, meaning the whole object changed) marks 0x2 or 0x1, and returning
    // true asks the library to rebind.
    switch (localFieldId) {
      default:
        return false;
      case 1:
        RaboButtonBinding raboButtonBinding = (RaboButtonBinding)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            bool = true;
          } 
        } 
        return bool;
      case 0:
        break;
    } 
    TwoTextBinding twoTextBinding = (TwoTextBinding)object;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        bool = true;
      } 
    } 
    return bool;
  }
  
  @Override
  public void setAmount(String amount) {
    this.mAmount = amount;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    // The argument is this variable's BR id, so observers of the binding hear about the change
    // before the rebind is scheduled.
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  
  @Override
  public void setSubtitle(String subtitle) {
    this.mSubtitle = subtitle;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(CashRegisterMode cashRegisterMode) {
    this.mViewModel = cashRegisterMode;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(88);
    super.requestRebind();
  }
}
