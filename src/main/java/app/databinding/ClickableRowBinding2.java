/*
 * Binds a clickable row with a title: the selected flag picks the text colour and background, the
 * label sets the text, and a tap goes to the current click handler. Setters record a change bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. Bit 0x1 is selected, 0x2 the listener, 0x4
 * the label, and 0x8 the full refresh set by invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import app.base.ClickListener;

import com.mividex.pinbox.mpos.R;

public class ClickableRowBinding2 extends BaseItemBinding implements PositionClickListener.Callback {

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x8 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        int selectedTextColor = 0;
        java.lang.String label = this.label;
        Drawable containerAndroidBackgroundC = null;
        // Mask 0x9 matches a selected change or a full refresh. For example, after
        // setSelected(true) alone the flags are 0x1, so colour and background are recomputed while
        // the label and listener are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            if (selected) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
            selectedTextColor = ViewDataBinding.getColorFromResource(this.titleText, selected ? R.color.ceramic : R.color.rabo_blue);
            containerAndroidBackgroundC = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.container.getContext(), selected ? R.drawable.background_rounded_4dp_selected : R.drawable.background_rounded_4dp_outline);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.container.setBackground(containerAndroidBackgroundC);
            this.titleText.setTextColor(selectedTextColor);
        }
        // The click listener is attached only on a full refresh, since mCallback1 is final and
        // never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, label);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public ClickableRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ClickableRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onItemClick does not read this id, as the row has a single click target.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable ClickListener listener) {
        this.clickHandler = listener;
        synchronized(this) {
            // Bit 0x2 has no view update in executeBindings; the handler is read at click time in
            // onItemClick instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackView) {
        // Reads the handler at click time, so a tap before setListener, or after it was set to
        // null, does nothing.
        ClickListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick();
        }
    }

}
