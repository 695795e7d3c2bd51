/*
 * Concrete binding for a category edit form that pushes a CategoryDetailsViewModel's category into
 * several included child bindings. The constructor maps the inflated views into 13 slots, hands
 * them to ContentToolbarBinding, links each child to this parent and runs invalidateAll. A long
 * bitmask records pending work: 0x20 marks a full pass (fixed strings and listener wiring), 0x10
 * marks a new view model, and 0x1 to 0x8 mark changes reported by the included bindings.
 * executeBindings snapshots and clears the mask under a lock, applies only the matching groups and
 * then flushes every child. Text typed into the name field flows back into the category through
 * categoryListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.category.CategoryDetailsViewModel;
import app.model.Category;

import com.mividex.pinbox.mpos.R;

import java.util.List;

public class CategoryFormBinding extends ContentToolbarBinding {

    /**
     * Watches property id 131 of the name field binding. When it changes, the field's mHint is
     * copied into the view model's category as its name; nothing happens if the view model or its
     * category is null.
     */
    public ViewDataBinding.PropertyChangedInverseListener categoryListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {

            String nameFieldLabelField = searchField.mHint;

            CategoryDetailsViewModel categoryFlag = viewModel;
            Category categoryModel = null;
            // The null checks are chained: the category is fetched only when a view model exists,
            // and the flag stays true only if that category is non-null.
            boolean categoryFlag_boolean = (categoryFlag != null) ? true : false;
            if (categoryFlag_boolean) {
                categoryModel = categoryFlag.getCategory();
                categoryFlag_boolean = (categoryModel == null) ? false : true;
            }
            if (categoryFlag_boolean) {

                categoryModel.setName(nameFieldLabelField);

            }
        }
    };

    /**
     * Holds the inverse listener last installed on the name field. It is passed as the old
     * listener to setBindingInverseListener, so the swap removes it before adding
     * categoryListener.
     */
    public androidx.databinding.InverseBindingListener pendingBinding;

    /**
     * Starts with all bits set, but the invalidateAll call at the end of the constructor replaces
     * it with 0x20.
     */
    public long dirtyFlags = -1L;

    public CategoryFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 13 slots, placing included layouts according to INCLUDES and id-only
        // views according to VIEW_IDS; the resulting indexes must match the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private CategoryFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, which are the four included bindings
        // reported through onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4, (ButtonBinding) bindings[9],
                (RaboButtonBinding) bindings[8], (TextView) bindings[11], (View) bindings[4],
                (LinearLayout) bindings[2], (EditTextBinding) bindings[5],
                (View) bindings[3], (MenuItemBinding) bindings[7], (LinearLayout) bindings[12],
                (Toolbar) bindings[10]);
        if (navButton != null) {
            // Linking each child to this parent makes a child's rebind request go through this
            // binding instead of running on its own.
            navButton.mContainingBinding = this;
        }

        if (actionButton != null) {
            actionButton.mContainingBinding = this;
        }

        // Clearing the tags removes the markers that mapBindings used to find these views.
        container.setTag(null);

        if (searchField != null) {
            searchField.mContainingBinding = this;
        }

        ((LinearLayout) bindings[0]).setTag(null);

        ((LinearLayout) bindings[1]).setTag(null);

        // visibilityDetail is declared in this class rather than in the superclass, so it is
        // assigned here from slot 6 and linked like the other children.
        visibilityDetail = (DetailBinding) bindings[6];
        if (visibilityDetail != null) {
            visibilityDetail.mContainingBinding = this;
        }

        if (menuItem != null) {
            menuItem.mContainingBinding = this;
        }

        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(CategoryDetailsViewModel category) {
        this.viewModel = category;
        synchronized (this) {
            // Bit 0x10 marks a new view model, and executeBindings picks it up through its 0x30
            // checks.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step, so a bit that a setter sets during
        // this pass schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Category categoryModel = null;
        String categoryGetName = null;
        List<String> categoryGetDisabledSites = null;
        boolean categoryFlag_boolean = false;
        String labelNameField = null;
        boolean disabledSitesListBoolean = false;

        CategoryDetailsViewModel category = this.viewModel;

        // Both 0x10 and 0x20 lead here. For example, after only setViewModel the mask is 0x10: it
        // matches 0x30 but not 0x20, so only the label and the highlight are refreshed.
        if ((dirtyFlags & 0x30L) != 0) {
            categoryModel = (category != null) ? category.getCategory() : null;
            categoryFlag_boolean = (categoryModel == null) ? false : true;
            if (categoryFlag_boolean) {
                categoryGetName = categoryModel.getName();
                categoryGetDisabledSites = categoryModel.getDisabledSites();
                // True only when the disabled-sites list exists and is empty; a null list gives
                // false.
                disabledSitesListBoolean = (categoryGetDisabledSites != null) ? categoryGetDisabledSites.isEmpty() : false;
                labelNameField = categoryGetName;
            }
        }

        // Only invalidateAll sets bit 0x20, so the fixed strings, the menu visibility and the
        // listener wiring run on the first pass and after each full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {
            this.navButton.setTitle(mRoot.getResources().getString(R.string.delete_category));

            ViewTextBinder.bindStringResource(mRoot, R.string.action_save, this.actionButton);

            TitleResourceBinder.setTitleFromResource(mRoot, R.string.settings_categories_name, this.searchField);

            ViewTitleUtils.setTitle(mRoot, R.string.settings_categories_name, this.searchField);

            // pendingBinding still holds the previous listener at this point (null on the first
            // pass) and is updated only further down, so this call has to come first.
            setBindingInverseListener(this.searchField, pendingBinding, categoryListener);

            ViewTextBinder2.setTextFromResource(mRoot, R.string.settings_categories_visibility, visibilityDetail);

            ResourceTextBinder.setTextFromResource(mRoot, R.string.settings_categories_visibility_all, this.menuItem);

            this.menuItem.setVisible(true);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // If there is no view model or category, both values keep their defaults: the label is
            // cleared and the highlight is turned off.
            searchField.setLabel(labelNameField);

            menuItem.setHighlighted(disabledSitesListBoolean);
        }

        if ((dirtyFlags & 0x20L) != 0) {

            pendingBinding = categoryListener;
        }

        // The children are flushed after this binding has set their inputs, so they render the
        // values just passed to them.
        searchField.executePendingBindings();
        visibilityDetail.executePendingBindings();
        menuItem.executePendingBindings();
        actionButton.executePendingBindings();
        navButton.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this mask has any bit set or if any of the five child bindings
        // still has work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (searchField.hasPendingBindings()) {
            return true;
        }

        if (visibilityDetail.hasPendingBindings()) {
            return true;
        }

        if (menuItem.hasPendingBindings()) {
            return true;
        }

        if (actionButton.hasPendingBindings()) {
            return true;
        }

        if (navButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x20 also satisfies every 0x30 check, a full pass
            // reapplies the view-model values as well.
            dirtyFlags = 0x20L;
        }
        searchField.invalidateAll();
        visibilityDetail.invalidateAll();
        menuItem.invalidateAll();
        actionButton.invalidateAll();
        navButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which included binding changed. For each one, only fieldId 0
        // sets its bit (0x1 to 0x8) and returns true, which tells the framework a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityItem((MenuItemBinding) object, fieldId);

            case 1:
                return onChangeNameField((EditTextBinding) object, fieldId);

            case 2:
                return onChangeDeleteButton((ButtonBinding) object, fieldId);

            case 3:
                return onChangeSaveButton((RaboButtonBinding) object, fieldId);

        }
        return false;
    }

    private boolean onChangeVisibilityItem(MenuItemBinding VisibilityItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameField(EditTextBinding nameFieldBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeleteButton(ButtonBinding DeleteButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSaveButton(RaboButtonBinding SaveButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sized 13 to match the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final DetailBinding visibilityDetail;

    static {
        // The view in slot 0 hosts rabo_button in slot 8 and rabo_button_outline in slot 9,
        // matching the RaboButtonBinding and ButtonBinding casts in the constructor.
        INCLUDES.setIncludes(
                0,
                new String[]{"rabo_button", "rabo_button_outline"},
                new int[]{8, 9},
                new int[]{R.layout.rabo_button, R.layout.rabo_button_outline});
        // The view in slot 1 hosts rabo_textfield in slot 5, which is cast to EditTextBinding.
        INCLUDES.setIncludes(
                1,
                new String[]{"rabo_textfield"},
                new int[]{5},
                new int[]{R.layout.rabo_textfield});
        // The view in slot 2 hosts rabo_header in slot 6 (visibilityDetail) and rabo_menu_item in
        // slot 7.
        INCLUDES.setIncludes(
                2,
                new String[]{"rabo_header", "rabo_menu_item"},
                new int[]{6, 7},
                new int[]{R.layout.rabo_header, R.layout.rabo_menu_item});
        // Views that have ids but are not included layouts get the fixed slots 3, 4, 10, 11 and
        // 12.
        VIEW_IDS.put(R.id.hint, 3);
        VIEW_IDS.put(R.id.colorpicker, 4);
        VIEW_IDS.put(R.id.toolbar, 10);
        VIEW_IDS.put(R.id.cantchange, 11);
        VIEW_IDS.put(R.id.site_list, 12);
    }


}
