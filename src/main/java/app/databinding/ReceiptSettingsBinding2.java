/*
 * Binds the receipt settings screen: a toolbar, a recycler view and four included child bindings,
 * two headers and two menu items. The static tables tell mapBindings to put the included layouts
 * in slots 2 through 5 under the layout in slot 1, and the toolbar and recycler in slots 6 and 7.
 * invalidateAll and hasPendingBindings fan out to all four children. executeBindings sets the
 * header and menu texts once, derives the first item's checked and highlighted state from the
 * current user's role and the model, then runs each child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

import app.model.User;
import app.model.UserRole;
import ui.receipt.ReceiptSettingsViewModel;
import app.remote.CurrentUserHolder;

public class ReceiptSettingsBinding2 extends ToolbarRecyclerPanelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root 0, inner layout 1, includes 2 to 5, views 6 and 7. The include arrays
        // are matched by position, so names, slots and layout ids must stay aligned.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"rabo_header", "rabo_menu_item", "rabo_menu_item", "rabo_header"},
                        new int[] {2, 3, 4, 5},
                        new int[] {R.layout.rabo_header, R.layout.rabo_menu_item, R.layout.rabo_menu_item, R.layout.rabo_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    public final DetailBinding generalBinding;
    public final DetailBinding sitesBinding;

    public long mDirtyFlags = -1L;

    public ReceiptSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReceiptSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, numbered 0 and 1 in onFieldChange, stand for the two menu-item
        // children passed here from slots 3 and 4.
        super(bindingComponent, root, 2
            , (MenuItemBinding) bindings[3]
            , (MenuItemBinding) bindings[4]
            , (RecyclerView) bindings[7]
            , (Toolbar) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.generalBinding = (DetailBinding) bindings[2];
        // Registering each included binding as contained ties its rebinding to this binding's
        // passes.
        setContainedBinding(this.generalBinding);
        this.sitesBinding = (DetailBinding) bindings[5];
        setContainedBinding(this.sitesBinding);
        setContainedBinding(this.first);
        setContainedBinding(this.second);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 is the full-invalidate bit. It also falls inside the model mask 0xc, so a
                // full pass recomputes the model-driven state as well.
                mDirtyFlags = 8L;
        }
        // The children are invalidated too, since their own flags decide what executeBindingsOn
        // rebinds inside them.
        generalBinding.invalidateAll();
        first.invalidateAll();
        second.invalidateAll();
        sitesBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, so the screen is not reported as settled while an
        // included item still needs binding.
        if (generalBinding.hasPendingBindings()) {
            return true;
        }
        if (first.hasPendingBindings()) {
            return true;
        }
        if (second.hasPendingBindings()) {
            return true;
        }
        if (sitesBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 map to the first and second menu items; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirst((MenuItemBinding) object, fieldId);
            case 1 :
                return onChangeSecond((MenuItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 1 only for fieldId 0. Returning true asks for a rebind, and any other field id is
     * ignored.
     */
    private boolean onChangeFirst(MenuItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeFirst, but sets bit 2 for the second item.
     */
    private boolean onChangeSecond(MenuItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptSettingsViewModel model = mModel;
        // 0xc joins setModel's bit 4 with invalidate bit 8. Bits 1 and 2 from child changes fall
        // outside it, so those changes rebind only inside the children.
        long modelDirtyFlags = dirtyFlags & 0xcL;
        boolean highlighted = false;
        boolean checked = false;
        // With a null model both values stay false but are still applied below whenever the mask
        // matches, which clears the first item's highlight and check.
        if (modelDirtyFlags != 0 && model != null) {
            User cachedUser = CurrentUserHolder.INSTANCE.getCurrentUser();
            // A missing current user is replaced by a fresh User, so the role lookup still runs.
            User user = cachedUser == null ? new User() : cachedUser;
            UserRole role = UserRole.Companion.fromName(user.getUserRole());
            // every role except owner and administrator gets the first item checked
            switch (role) {
                // Example: a contract owner or administrator leaves checked false, while any other
                // role falls through to default and sets it true.
                case CONTRACT_OWNER:
                case ADMINISTRATOR:
                    break;
                default:
                    checked = true;
                    break;
            }
            highlighted = model.getGenericReceipt();
        }
        // static texts, bound once after invalidateAll
        if ((dirtyFlags & 0x8L) != 0) {
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.general, this.generalBinding);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.sites, this.sitesBinding);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.receipt_sites_generic, this.first);
            this.first.setVisible(true);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.receipt_settings_default, this.second);
        }
        if (modelDirtyFlags != 0) {
            // Guarded by the same mask as the computation above, so the false defaults are not
            // written when only a child changed.
            this.first.setHighlighted(highlighted);
            this.first.setChecked(checked);
        }
        // The children run after their inputs are set above, so the texts and states written in
        // this pass reach their views in the same pass.
        executeBindingsOn(generalBinding);
        executeBindingsOn(first);
        executeBindingsOn(second);
        executeBindingsOn(sitesBinding);
    }

    @Override
    public void setModel(ReceiptSettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 4 is inside the 0xc model mask but not the 0x8 text mask, so a new model
            // recomputes only the first item's state and leaves the static texts alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

}
