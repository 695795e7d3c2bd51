/*
 * Binds a site detail screen to a site view model and writes the edited site name back to it.
 * setItem sets bit 0x4 and invalidateAll sets 0x8; executeBindings reads the site name, read-only
 * state, external ID and shop name through null-checked chains, sets fixed labels only on a full
 * rebind, and then pushes the values into the included bindings and the read-only notice. A
 * two-way link on the header bar calls into the view model through the inverse listener that a
 * full rebind installs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.BR;
import com.mividex.pinbox.mpos.R;

public class SiteDetailBinding extends RecyclerBinding8 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Nine slots: root 0; a LinearLayout at 1 that includes a text field at 3, two menu items
        // at 4 and 5 and a header at 6; the read-only TextView at 2; and the toolbar and recycler
        // view found by ID at 7 and 8.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1, new String[] {"rabo_textfield", "rabo_menu_item", "rabo_menu_item", "rabo_header"}, new int[] {3, 4, 5, 6}, new int[] {com.mividex.pinbox.mpos.R.layout.rabo_textfield, com.mividex.pinbox.mpos.R.layout.rabo_menu_item, com.mividex.pinbox.mpos.R.layout.rabo_menu_item, com.mividex.pinbox.mpos.R.layout.rabo_header});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.mividex.pinbox.mpos.R.id.toolbar, 7);
        viewsWithIds.put(com.mividex.pinbox.mpos.R.id.recycler_view, 8);
    }
    @Nullable
    public androidx.databinding.InverseBindingListener mNameListener;
    /**
     * onChange runs when header bar property 131 changes; it copies the header bar's mHint into
     * the item's site name and does nothing while no item is set.
     */
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener mNameInverseBindingAdapter = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of item.siteName
            java.lang.String headerBarHint = headerBar.mHint;
            app.settings.site.SiteDetailsViewModel item = SiteDetailBinding.this.item;
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setSiteName(headerBarHint);
            }
        }
    };
    // dirty bits: 0x1/0x2 included bindings, 0x4 item, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final MenuItemBinding id;
    @NonNull
    public final DetailBinding terminals;
    @NonNull
    public final android.widget.TextView readOnlyText;

    public SiteDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private SiteDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 3, 5, 7 and 8 go to the superclass; slots 4, 6 and 2 are kept in this class's
        // own fields below.
        super(bindingComponent, root, 2
            , (EditTextBinding) bindings[3]
            , (MenuItemBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        setContainedBinding(this.headerBar);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.id = (MenuItemBinding) bindings[4];
        setContainedBinding(this.id);
        this.terminals = (DetailBinding) bindings[6];
        setContainedBinding(this.terminals);
        this.readOnlyText = (TextView) bindings[2];
        this.readOnlyText.setTag(null);
        setContainedBinding(this.searchBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit 0x8 replaces any pending bits; executeBindings tests it both
                // alone and through the 0xc mask, so the first pass loads both the labels and the
                // item values.
                mDirtyFlags = 0x8L;
        }
        headerBar.invalidateAll();
        id.invalidateAll();
        searchBar.invalidateAll();
        terminals.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        if (id.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (terminals.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.settings.site.SiteDetailsViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x4 refreshes only the item-derived values, not the fixed labels; 137 is the
            // property id reported to observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 sets bit 0x1 and id 1 sets 0x2, in both cases only for whole-object changes.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItem((MenuItemBinding) object, fieldId);
            case 1 :
                return onChangeHeaderBar((EditTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuItem(MenuItemBinding MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBar(EditTextBinding HeaderBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive mid-pass set new bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemSiteName = null;
        app.settings.site.SiteDetailsViewModel item = this.item;
        app.model.Site itemSite = null;
        boolean itemReadOnly = false;
        int readOnlyTextVisibility = 0;
        app.model.Shop itemSiteShop = null;
        java.lang.String itemSiteExternalId = null;
        java.lang.String javaLangStringItemSiteShopName = null;

        // 0xc is item bit 0x4 or full-rebind bit 0x8. Every value starts as null or false, so a
        // null item gives null labels, setEnabled(false) and a GONE notice.
        if ((dirtyFlags & 0xcL) != 0) {


                if (item != null) {
                    // read item.siteName
                    javaLangStringItemSiteName = item.getSiteName();
                    // read item.site
                    itemSite = item.getSite();
                    // read item.readOnly
                    itemReadOnly = item.isReadOnly();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(itemReadOnly) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Each step of item.site.shop.name is null-checked, so a missing site or shop
                // leaves the external ID or shop name null without a NullPointerException.
                if (itemSite != null) {
                    // read item.site.shop
                    itemSiteShop = itemSite.getShop();
                    // read item.site.externalId
                    itemSiteExternalId = itemSite.getExternalId();
                }


                // read itemReadOnly ? View.VISIBLE : View.GONE
                readOnlyTextVisibility = ((itemReadOnly) ? ((int)View.VISIBLE) : ((int)View.GONE));


                if (itemSiteShop != null) {
                    // read item.site.shop.name
                    javaLangStringItemSiteShopName = itemSiteShop.getName();
                }
        }
        // Static labels, checked states and the inverse listener are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.site_detail_name_label, this.headerBar);
            // Passes the stored listener, which is null on the first pass, together with the
            // adapter, so the header bar's two-way link moves to the adapter.
            setBindingInverseListener(this.headerBar, mNameListener, mNameInverseBindingAdapter);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.site_id, this.id);
            this.id.setChecked(true);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.settings_site_terminals, this.terminals);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.shop, this.searchBar);
            this.searchBar.setChecked(true);
        }
        // Item values are written on both item and full-rebind passes; for example, readOnly true
        // shows the notice with VISIBLE, while false or a null item hides it with GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerBar.setLabel(javaLangStringItemSiteName);
            this.headerBar.setEnabled(itemReadOnly);
            this.id.setLabel(itemSiteExternalId);
            this.readOnlyText.setVisibility(readOnlyTextVisibility);
            this.searchBar.setLabel(javaLangStringItemSiteShopName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Stored after the call above, so the next full rebind passes this adapter as the
            // previous listener.
            mNameListener = mNameInverseBindingAdapter;
        }
        // Included bindings execute last, so the labels and states just set are applied in this
        // pass.
        executeBindingsOn(headerBar);
        executeBindingsOn(id);
        executeBindingsOn(searchBar);
        executeBindingsOn(terminals);
    }
}
