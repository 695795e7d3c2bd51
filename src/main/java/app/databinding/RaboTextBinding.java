/*
 * Binds four boolean flags and a subtitle string onto a status row of text views, built on
 * StatusBinding. Each flag picks between the rabo_primary_dark and ore colour resources for one
 * view, and the subtitle fills valueLabel. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits, then recolours or retexts only
 * the views whose bit, or the full-invalidation bit 32, is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class RaboTextBinding extends StatusBinding {
    public final TextView valueLabel;
    public long dirtyFlags = -1L;

    public RaboTextBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots with no include table or id map; slot 1 is kept here as valueLabel and the
        // rest go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private RaboTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[4],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[5]);
        this.title.setTag(null);
        this.container.setTag(null);
        this.amountView.setTag(null);
        this.feeView.setTag(null);
        this.valueLabel = (TextView) bindings[1];
        this.valueLabel.setTag(null);
        this.totalView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taken and cleared under the lock, so a setter firing mid-pass leaves its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean amountColorState = showTotal;
        boolean titleColorState = loading;
        boolean feeViewColorState = showFee;
        boolean totalViewColorState = confirmed;
        String valueLabelString = subtitle;
        int amountColor;
        // 33 is 32 | 1: a full invalidation or the bit set by setShowFee picks amountView's colour
        // from the flag read above.
        if ((dirtyFlags & 33L) != 0) {
            if ((dirtyFlags & 33L) != 0) {
                dirtyFlags |= amountColorState ? 512L : 256L;
            }
            amountColor = amountColorState ? ViewDataBinding.getColorFromResource(amountView, R.color.rabo_primary_dark) : ViewDataBinding.getColorFromResource(amountView, R.color.ore);
        } else {
            amountColor = 0;
        }
        int titleColor;
        // 34 is 32 | 2, the bit set by setConfirmed; true gives rabo_primary_dark and false gives
        // ore.
        if ((dirtyFlags & 34L) != 0) {
            if ((dirtyFlags & 34L) != 0) {
                dirtyFlags |= titleColorState ? 8192L : 4096L;
            }
            titleColor = titleColorState ? ViewDataBinding.getColorFromResource(title, R.color.rabo_primary_dark) : ViewDataBinding.getColorFromResource(title, R.color.ore);
        } else {
            titleColor = 0;
        }
        int feeViewColor;
        // 36 is 32 | 4, the bit set by setShowTotal, which colours feeView.
        if ((dirtyFlags & 36L) != 0) {
            if ((dirtyFlags & 36L) != 0) {
                dirtyFlags |= feeViewColorState ? 128L : 64L;
            }
            feeViewColor = feeViewColorState ? ViewDataBinding.getColorFromResource(feeView, R.color.rabo_primary_dark) : ViewDataBinding.getColorFromResource(feeView, R.color.ore);
        } else {
            feeViewColor = 0;
        }
        int totalViewColor = 0;
        // 40 is 32 | 8, the bit set by setLoading, which colours totalView.
        if ((dirtyFlags & 40L) != 0) {
            if ((dirtyFlags & 40L) != 0) {
                dirtyFlags |= totalViewColorState ? 2048L : 1024L;
            }
            totalViewColor = totalViewColorState ? ViewDataBinding.getColorFromResource(totalView, R.color.rabo_primary_dark) : ViewDataBinding.getColorFromResource(totalView, R.color.ore);
        }

        // Each colour is applied under the same mask that computed it, so the 0 placeholders for
        // skipped views are never written.
        if ((dirtyFlags & 34L) != 0) {
            title.setTextColor(titleColor);
        }
        if ((dirtyFlags & 33L) != 0) {
            amountView.setTextColor(amountColor);
        }
        if ((dirtyFlags & 36L) != 0) {
            feeView.setTextColor(feeViewColor);
        }
        // 48 is 32 | 16: only setSubtitle or a full invalidation rewrites valueLabel.
        if ((dirtyFlags & 48L) != 0) {
            TextViewBindingAdapter.setText(this.valueLabel, valueLabelString);
        }
        if ((dirtyFlags & 40L) != 0) {
            totalView.setTextColor(totalViewColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 matches every mask in executeBindings, so all five views are refreshed.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setShowFee(boolean showFee) {
        this.showTotal = showFee;
        synchronized (this) {
            // Example: setShowFee(true) sets bit 1, and 1 & 33 is nonzero, so amountView turns
            // rabo_primary_dark while the other views are left alone.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setShowTotal(boolean showTotal) {
        this.showFee = showTotal;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setConfirmed(boolean confirmed) {
        this.loading = confirmed;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.confirmed = loading;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
}
