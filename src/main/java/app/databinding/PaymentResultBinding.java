/*
 * Binds a payment result screen. The constructor maps an 11-slot view array, passes three included
 * bindings and several views to the parent, and clears the mapping tags on the views it later
 * writes. Three observed local fields (the included bindings) and a full-refresh bit share one
 * dirty-flag word. executeBindings derives visibilities, colors and an icon from that word, writes
 * them only when bit 0x8 or 0x10 is set, and then always flushes the three child bindings.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

import java.math.BigDecimal;

public class PaymentResultBinding extends ProfileHeaderBinding  {

  /**
   * Slot 1 holds three includes that land in slots 7, 8 and 9, and the toolbar is located by id
   * into slot 10.
   */
  public static final ViewDataBinding.IncludedLayouts includeLayouts;
  public static final SparseIntArray sparseIds;
  static {
    includeLayouts = new ViewDataBinding.IncludedLayouts(11);
    includeLayouts.setIncludes(1,
      new String[]{"rabo_button_text", "rabo_button", "rabo_button"},
      new int[]{7, 8, 9},
      new int[]{R.layout.rabo_button_text,
      R.layout.rabo_button,
      R.layout.rabo_button});
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.toolbar, 10);
  }
  @NonNull
  public final TextView firstInfoText;
  @NonNull
  public final TextView secondInfoText;
  /**
   * Bits 0x1, 0x2 and 0x4 mark changes in the first panel, the left header and the second panel;
   * 0x10 is the full-refresh bit set by invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public PaymentResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includeLayouts, sparseIds));
  }

  private PaymentResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast types must match the included layouts: slot 7 is a label binding, while slots 8 and
    // 9 are button bindings.
    super(bindingComponent, root, 3, (LabelBinding2) bindings[7], (RaboButtonBinding) bindings[8],
        (RaboButtonBinding) bindings[9], (ImageView) bindings[5], (TextView) bindings[6],
        (Toolbar) bindings[10], (TextView) bindings[2]);
    if (this.leftHeader != null) {
      this.leftHeader.mContainingBinding = this;
    }
    if (this.firstPanel != null) {
      this.firstPanel.mContainingBinding = this;
    }
    if (this.secondPanel != null) {
      this.secondPanel.mContainingBinding = this;
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // This class keeps these two info texts itself, not the parent, and fills them in
    // executeBindings.
    this.firstInfoText = (TextView) bindings[3];
    this.firstInfoText.setTag(null);
    this.secondInfoText = (TextView) bindings[4];
    this.secondInfoText.setTag(null);
    this.avatarView.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.leftHeader.hasPendingBindings()) {
      return true;
    }
    if (this.firstPanel.hasPendingBindings()) {
      return true;
    }
    if (this.secondPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full refresh replaces all pending bits with 0x10, which triggers every view write in
      // executeBindings.
      mDirtyFlags = 0x10L;
    }
    this.leftHeader.invalidateAll();
    this.firstPanel.invalidateAll();
    this.secondPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    boolean changed = false;
    // Local field 0 is the first panel (bit 0x1), field 1 the left header (0x2) and field 2 the
    // second panel (0x4); any other id reports no change.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        RaboButtonBinding changedSecondPanel = (RaboButtonBinding) variable;
        if (bindingId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
            changed = true;
          }
        }
        return changed;
      }
      LabelBinding2 changedLeftHeader = (LabelBinding2) variable;
      if (bindingId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    RaboButtonBinding changedFirstPanel = (RaboButtonBinding) variable;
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
      mDirtyFlags = 0;
    }
    // Worked pass after invalidateAll: dirtyFlags is 0x10, so statusFlags is nonzero and the block
    // below computes the status values. After a bare panel change such as 0x1, statusFlags is zero
    // and all three values stay 0.
    long statusFlags = dirtyFlags & 0x18L;
    int secondInfoVisibility;
    int statusColor;
    int firstInfoVisibility;
    if (statusFlags != 0L) {
      if (statusFlags != 0L) {
        dirtyFlags |= 0x20L;
      }
      // TextUtils.isEmpty(null) returns true, so bit 0x10000 is added and the second info text
      // becomes GONE.
      boolean empty = TextUtils.isEmpty(null);
      if ((dirtyFlags & 0x18L) != 0L) {
        dirtyFlags |= empty ? 0x10000L : 0x8000L;
      }
      secondInfoVisibility = empty ? View.GONE : View.VISIBLE;
      Context context = mRoot.getContext();
      // With status fixed at 0, neither the 1 branch nor the -1 branch is taken, so statusColor
      // resolves to R.color.danger.
      Integer status = 0;
      // Throws NullPointerException if the root view's context is null, before any color is looked
      // up.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // Status 1 picks blue, -1 orange, anything else the danger color
      if (status == null || status.intValue() != 1) {
        if (status == null || status.intValue() != -1) {
          statusColor = androidx.core.content.ContextCompat.getColor(context, R.color.danger);
        } else {
          BigDecimal amount = BigDecimal.ZERO;
          if (amount.compareTo(amount) < 0) {
            statusColor = androidx.core.content.ContextCompat.getColor(context, R.color.danger);
          } else {
            statusColor = androidx.core.content.ContextCompat.getColor(context, R.color.rabo_orange);
          }
        }
      } else {
        BigDecimal amount = BigDecimal.ZERO;
        if (amount.compareTo(amount) < 0) {
          statusColor = androidx.core.content.ContextCompat.getColor(context, R.color.danger);
        } else {
          statusColor = androidx.core.content.ContextCompat.getColor(context, R.color.rabo_blue);
        }
      }
      if ((dirtyFlags & 0x18L) != 0L) {
        // These two bits select the danger subtitle color and the thumb_down icon in the next
        // block.
        dirtyFlags = dirtyFlags | 0x80L | 0x2000L;
      }
      firstInfoVisibility = View.GONE;
    } else {
      secondInfoVisibility = 0;
      firstInfoVisibility = 0;
      statusColor = 0;
    }
    int subtitleColor;
    Drawable statusIcon;
    // Continuing the trace, 0x80 and 0x2000 are both set, so subtitleColor becomes R.color.danger,
    // read through getColorFromResource, and statusIcon becomes the thumb_down drawable.
    if ((0x2080L & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x80L) != 0L) {
        dirtyFlags |= 0x200L;
      }
      if ((dirtyFlags & 0x2000L) != 0L) {
        dirtyFlags |= 0x800L;
      }
      subtitleColor = (0x80L & dirtyFlags) != 0L
          ? getColorFromResource(this.subtitleView, R.color.danger) : 0;
      if ((0x2000L & dirtyFlags) != 0L) {
        statusIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.thumb_down);
      } else {
        statusIcon = null;
      }
    } else {
      subtitleColor = 0;
      statusIcon = null;
    }
    // Without 0x8 or 0x10 the derived icon and subtitle color are discarded, and the view writes
    // below are skipped.
    long boundFlags = 0x18L & dirtyFlags;
    if (boundFlags == 0L) {
      statusIcon = null;
      subtitleColor = 0;
    }
    // The header label and the second panel text come from string resources and are written only
    // on a full refresh.
    if ((dirtyFlags & 0x10L) != 0L) {
      this.leftHeader.setLabel(mRoot.getResources().getString(R.string.payment_view_receipt));
      ViewTextBinder.bindStringResource(mRoot, R.string.restart_payment, this.secondPanel);
    }
    // Both info texts and the title receive null text on every status pass. With the traced
    // values, both info texts are GONE and the title and subtitle use the danger color.
    if (boundFlags != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInfoText, null);
      this.firstInfoText.setVisibility(firstInfoVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInfoText, null);
      this.secondInfoText.setVisibility(secondInfoVisibility);
      this.avatarView.setImageDrawable(statusIcon);
      this.subtitleView.setTextColor(subtitleColor);
      this.titleView.setTextColor(statusColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, null);
    }
    // Children are flushed on every pass, so a change flagged only by 0x1, 0x2 or 0x4 still
    // reaches its included layout.
    this.leftHeader.executePendingBindings();
    this.firstPanel.executePendingBindings();
    this.secondPanel.executePendingBindings();
  }
}
