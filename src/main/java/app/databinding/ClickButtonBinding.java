/*
 * Binds one button to a click listener, an enabled state with a matching text colour, and a label.
 * Each setter stores its value, ORs its own bit into mDirtyFlags, notifies a property id and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and writes
 * only the view properties whose bits were set. Bit 16, set by invalidateAll, covers every
 * property, including the click listener, which is how the constructor's first pass installs
 * everything.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;

public class ClickButtonBinding extends RaboButtonBinding implements PositionClickListener.Callback  {

    /**
     * Sends taps through PositionClickListener, with this binding as callback and id 1, ending in
     * onItemClick. It is built once in the constructor and attached to the button only on a full
     * invalidate.
     */
    public final View.OnClickListener clickListener;

    public long mDirtyFlags = -1L;

    public ClickButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
        , (Button) mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new PositionClickListener(this, 1);
        // Runs after clickListener is assigned, because the full pass it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: a full invalidate replaces any pending bits with bit
                // 16, which executeBindings treats as covering every property.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setModel(ClickListener Listener) {
        this.mModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDisabled(boolean disabledState) {
        this.mDisabled = disabledState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setText(String labelText) {
        this.mText = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The model is read at click time, so a click before setModel, or after it is set to null,
        // does nothing.
        ClickListener model = this.mModel;
        if (model != null) {
            model.onClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean disabled = this.mDisabled;
        String labelText = this.mText;
        // 0x12 combines the disabledState bit (2) with the invalidate bit (16).
        long disabledDirtyFlags = dirtyFlags & 0x12L;
        boolean buttonEnabled = false;
        int textColor;
        if (disabledDirtyFlags != 0) {
            if (disabledDirtyFlags != 0) {
                dirtyFlags |= disabled ? 0x40L : 0x20L;
            }
            // the button is disabled and greyed out while the flag is set
            buttonEnabled = !disabled;
            textColor = disabled
                    ? getColorFromResource(this.button, R.color.stone)
                    : getColorFromResource(this.button, R.color.ceramic);
        } else {
            textColor = 0;
        }
        // 0x18 pairs setText's bit 8 with invalidate bit 16; after setText alone dirtyFlags is 8,
        // so only the label is rewritten while enabled state and colour stay as they were.
        long labelTextDirtyFlags = dirtyFlags & 0x18L;
        if ((dirtyFlags & 0x12L) != 0) {
            this.button.setEnabled(buttonEnabled);
            this.button.setTextColor(textColor);
        }
        if (labelTextDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.button, labelText);
        }
        // Only a full invalidate reattaches the listener, because clickListener is final and never
        // changes after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }

}
