/*
 * Concrete binding for a form with an included header item, an included button, an email text
 * field and a container layout, driven by an ExportViewModel. setFormState stores the model and
 * marks it dirty. executeBindings then copies the model's export type into the footer item's
 * subtitle, and a full invalidate also binds two fixed string resources. Included bindings are
 * invalidated, checked and executed together with this one, so one pass updates the whole form.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

import app.jalrira.ExportViewModel;

public class EmailBinding extends TextfieldFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the container, hosts two included layouts placed in slots 1 and 2; the email
        // field is found by id in slot 3, for four slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[]{"rabo_menu_item", "rabo_button"},
            new int[]{1, 2},
            new int[]{R.layout.rabo_menu_item, R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etxt_email, 3);
    }

    /**
     * Bits: 0x1 and 0x2 record changes reported by the two included bindings, 0x4 a new form state
     * and 0x8 a full invalidate.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public EmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RaboButtonBinding) bindings[2]
            , (RaboTextfield) bindings[3]
            , (LinearLayout) bindings[0]
            , (MenuItemBinding) bindings[1]
            );
        setContainedBinding(this.headerItem);
        this.container.setTag(null);
        setContainedBinding(this.footerItem);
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
        // Pending work in an included binding counts here, because executeBindings runs it through
        // executeBindingsOn.
        if (this.footerItem.hasPendingBindings()) {
            return true;
        }
        if (this.headerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: every block in executeBindings tests a mask
                // containing 0x8, so a full pass redoes everything.
                mDirtyFlags = 0x8L;
        }
        this.footerItem.invalidateAll();
        this.headerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public void setFormState(@Nullable ExportViewModel FormState) {
        this.mFormState = FormState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the footer item and 1 is the header item; only a whole-object change
        // (BR._all) marks either dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterItem((MenuItemBinding) object, fieldId);
            case 1 :
                return onChangeHeaderItem((RaboButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterItem(MenuItemBinding FooterItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderItem(RaboButtonBinding HeaderItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExportViewModel formState = this.mFormState;
        String formExportType = null;
        // 0xC matches a new form state (0x4) or a full pass (0x8). For example, after only
        // setFormState, dirtyFlags is 0x4: the export type is read and set as the subtitle, and
        // the fixed strings are not rebound.
        long formStateFlags = dirtyFlags & 0xcL;
        // A null form state leaves formExportType null, so the subtitle is set to null below.
        if (formStateFlags != 0 && formState != null) {
            formExportType = formState.getExportType();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewTextBinder.bindStringResource(getRoot(), R.string.daily_totals_title_export_button, this.headerItem);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.type, this.footerItem);
        }
        if (formStateFlags != 0) {
            this.footerItem.setSubtitle(formExportType);
        }
        executeBindingsOn(this.footerItem);
        executeBindingsOn(this.headerItem);
    }
}
