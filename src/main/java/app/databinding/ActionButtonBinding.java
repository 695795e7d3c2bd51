/*
 * Binds one Button to a title, an optional count, an enabled flag and a click model. Each setter
 * stores its value, ORs its own bit into dirtyFlags under the object's lock and requests a rebind.
 * executeBindings then takes and clears those bits in one step and pushes only the affected
 * properties to the button. The count doubles as the text colour, and when it equals the danger
 * colour resource it also switches the background to the danger outline. Clicks reach onItemClick
 * through the PositionClickListener, which forwards them to whatever model is set at that moment.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;
import androidx.appcompat.content.res.AppCompatResources;

import com.mividex.pinbox.mpos.R;

public class ActionButtonBinding extends ButtonBinding implements PositionClickListener.Callback {
    
    /**
     * Dirty bits: 0x1 count, 0x2 model, 0x4 enabled, 0x8 title, 0x10 full rebind. invalidateAll
     * replaces the all-ones start value before the constructor returns.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;
    
    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (Button) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built once and reused; executeBindings attaches it only on a full rebind.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every apply test in executeBindings includes 0x10, so
                // 0x10 alone makes every property count as changed.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        // variable ids are the ones the setters report to notifyPropertyChanged
        switch(variableId) {
            case 8 : {
                setModel((ClickListener) variable);
                return true;
            }
            case 9 : {
                setCount((java.lang.Integer) variable);
                return true;
            }
            case 98 : {
                setTitle((java.lang.String) variable);
                return true;
            }
        }
        return false;
    }
    /**
     * executeBindings tests no 0x2 bit. A new model still takes effect, because onItemClick reads
     * mModel at click time.
     */
    @Override
    public void setModel(ClickListener model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    /** Until a screen sets it, the button stays enabled, as on every full rebind. */
    public boolean mEnabled = true;

    /**
     * setVariable has no case for id 17, so only a direct call changes this flag. Its bit 0x4 is
     * part of both the 0x14 enabled mask and the 0x15 text-colour mask.
     */
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs during this pass then
        // sets a fresh bit and gets its own later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer count = this.mCount;
        java.lang.String titleText = this.mTitle;
        boolean countDanger = true;
        boolean countNotNull;
        // On a count change or a full rebind, records whether a count exists; bit 0x100 marks a
        // present count for the danger test below.
        if ((dirtyFlags & 0x11L) != 0) {
            countNotNull = count != null;
            if ((dirtyFlags & 0x800L) != 0) {
                if(countNotNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if(countNotNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            countNotNull = false;
        }
        boolean enabled;
        // Bit 0x800 means the text colour must be computed; a count change, an enabled change or a
        // full rebind sets it. When no bit of 0x15 is set, enabled falls to false but is never
        // applied, because setEnabled needs 0x14.
        if ((dirtyFlags & 0x15L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                dirtyFlags |= 0x800L;
            }
            // the enabled variable is applied when it changed (0x4) or on a full rebind (0x10)
            enabled = this.mEnabled;
        } else {
            enabled = false;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            countNotNull = count != null;
            if ((dirtyFlags & 0x800L) != 0) {
                if(countNotNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if(countNotNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // the count doubles as the text colour, falling back to the primary colour
        int countColor;
        // Example: a count of c gives text colour c. A null count gives the primary dark colour
        // read from resources.
        if ((dirtyFlags & 0x800L) != 0) {
            countColor = countNotNull ? count : ViewDataBinding.getColorFromResource(this.button, R.color.rabo_primary_dark);
        } else {
            countColor = 0;
        }
        // countDanger stays true only when 0x100 is set and the count equals the danger colour
        // resource.
        if ((dirtyFlags & 0x100L) == 0
                || (count == null ? 0 : count) != ViewDataBinding.getColorFromResource(this.button, R.color.danger)) {
            countDanger = false;
        }
        Drawable background;
        if ((dirtyFlags & 0x11L) != 0) {
            if (!countNotNull) {
                countDanger = false;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if(countDanger) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Example: setCount with the danger colour sets 0x1 and then 0x100, so countDanger
            // holds and the danger outline is loaded. Any other count, or null, loads the plain
            // outline.
            background = AppCompatResources.getDrawable(this.button.getContext(), countDanger ? R.drawable.rabo_button_outline_danger : R.drawable.rabo_button_outline);
        } else {
            background = null;
        }
        if ((dirtyFlags & 0x15L) == 0) {
            countColor = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.button.setBackground(background);
        }
        // Uses 0x14, so a change to the count alone never re-applies the enabled state.
        if ((dirtyFlags & 0x14L) != 0) {
            this.button.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.button, titleText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.button.setTextColor(countColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ignores both position and view; with no model set, a click does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean modelJavaLangObjectNull = false;
        ClickListener model = this.mModel;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onClick();
        }
    }
}
