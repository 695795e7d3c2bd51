/*
 * Binding for a selectable button item. setSelected, setActive and setState store values and set
 * dirty bits, and executeBindings turns those bits into drawables for the button and its
 * ConstraintLayout root. Clicks reach the button through a PositionClickListener that calls back
 * onItemClick, which forwards them to the stored ClickListener. Bits used: 0x1 selected, 0x4
 * state, 0x8 active, 0x10 full rebind.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.listener.PositionClickListener;
import com.mividex.pinbox.mpos.R;
import app.base.ClickListener;

public class SelectableButtonBinding extends BaseButtonBinding implements PositionClickListener.Callback {

    // Binding fields
    public long dirtyFlags = -1;

    // Layout
    public final ConstraintLayout layoutRoot;
    /**
     * Created once with id 1 and reused; executeBindings attaches it only on a full rebind.
     */
    public final View.OnClickListener clickListener;

    public SelectableButtonBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots with no id map: slot 0 is the root and slot 1 is the button, both found
        // through their binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private SelectableButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[1]);

        button.setTag(null);

        layoutRoot = (ConstraintLayout) bindings[0];
        layoutRoot.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // This final field must exist before the first executeBindings, which attaches it on the
        // 0x10 pass.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The stored listener is read only at click time, in onItemClick. executeBindings tests no
     * mask that includes 0x4, so this bit changes no view.
     */
    @Override
    public void setState(@Nullable ClickListener value) { this.state = value;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setSelected(boolean value) { this.isSelected = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public void setActive(boolean value) { this.isActive = value;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override
    public void setIndex(int value) {
    }

    /**
     * Reads state once into a local so that a concurrent setState cannot null it between the check
     * and the call. Position and view are ignored, and a null listener makes the click do nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        ClickListener listener = this.state;
        boolean javaLangObjectNull = false;

        javaLangObjectNull = (listener) != (null);
        if (javaLangObjectNull) {
            listener.onClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean selected = false;
        Drawable buttonBackground = null;
        Drawable activeBackground = null;
        boolean active = false;

        selected = this.isSelected;
        active = this.isActive;
        // finding resources
        int buttonBackgroundViewButtonContextColorIntegerButtonRoundedNoneSelectedViewButtonContextColorIntegerBackgroundRounded4dpWhite = 0;
        int activeBackgroundLayoutRootResourceActiveBackgroundResourceBackgroundRounded4dpWhite = 0;

        // 0x11 means selected changed or a full rebind is due. Example: after invalidateAll the
        // flags are 0x10, so both background blocks and the listener run; after only setSelected
        // they are 0x1, so just the button background is rebuilt.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // These branch bits go only into the local copy and are not read again below.
                dirtyFlags |= selected ? 0x100L : 0x80L;
            }

            buttonBackgroundViewButtonContextColorIntegerButtonRoundedNoneSelectedViewButtonContextColorIntegerBackgroundRounded4dpWhite = (selected) ? R.drawable.button_rounded_none_selected : R.drawable.background_rounded_4dp_white;
            // read to get button context
            Context buttonContext = button.getContext();
            // AppCompatResources resolves the drawable through the button's own context and theme.
            buttonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContext, buttonBackgroundViewButtonContextColorIntegerButtonRoundedNoneSelectedViewButtonContextColorIntegerBackgroundRounded4dpWhite);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= active ? 0x40L : 0x20L;
            }

            activeBackgroundLayoutRootResourceActiveBackgroundResourceBackgroundRounded4dpWhite = (active) ? R.drawable.button_rounded_5dp_outline_selected : R.drawable.background_rounded_4dp_white;
            // read to get root layout context
            Context layoutRootContext = layoutRoot.getContext();
            activeBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutRootContext, activeBackgroundLayoutRootResourceActiveBackgroundResourceBackgroundRounded4dpWhite);
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            this.button.setBackground(buttonBackground);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutRoot.setBackground(activeBackground);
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
            // Uses assignment, not OR, so any pending partial bits are replaced by the single
            // full-rebind bit, which covers them all.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
