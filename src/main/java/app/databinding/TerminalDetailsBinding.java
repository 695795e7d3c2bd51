/*
 * Binds the terminal details screen: an included header and six included rows, each given a fixed
 * title and, for the data rows, a subtitle from a Terminal or a Site. setAccount() and setUser()
 * store their value, set a dirty bit under the lock and request a rebind. executeBindings()
 * snapshots and clears the bits, pushes titles and subtitles into the row bindings, and then runs
 * each child binding. An empty serial number, software version or OS version is replaced by the
 * unknown string, while terminal id and type are passed as they are. invalidateAll() and
 * hasPendingBindings() cover this binding and all seven children.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.Site;
import app.model.Terminal;

import com.mividex.pinbox.mpos.R;

public class TerminalDetailsBinding extends ToolbarAccountBinding {

    /**
     * Nine slots: the root at slot 0 hosts rabo_header in slot 1 and rabo_menu_item_terminal six
     * times in slots 2 to 7, and the toolbar is found by id into slot 8.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sparseViewIds;

    public final DetailBinding headerBinding;
    public final FieldBinding osBinding;
    public final FieldBinding serialBinding;
    public final FieldBinding siteBinding;
    public final FieldBinding softwareBinding;
    public final FieldBinding terminalIdBinding;
    public final FieldBinding terminalTypeBinding;
    /**
     * Bit 0x1 marks the site, 0x2 the terminal and 0x4 the fixed titles; -1 leaves every bit set
     * until the first invalidateAll() call.
     */
    public long dirtyFlags = -1;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0, new String[]{"rabo_header", "rabo_menu_item_terminal", "rabo_menu_item_terminal", "rabo_menu_item_terminal", "rabo_menu_item_terminal", "rabo_menu_item_terminal", "rabo_menu_item_terminal"}, new int[]{1, 2, 3, 4, 5, 6, 7}, new int[]{R.layout.rabo_header, R.layout.rabo_menu_item_terminal, R.layout.rabo_menu_item_terminal, R.layout.rabo_menu_item_terminal, R.layout.rabo_menu_item_terminal, R.layout.rabo_menu_item_terminal, R.layout.rabo_menu_item_terminal});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.toolbar, 8);
    }

    public TerminalDetailsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, includes, sparseViewIds));
    }

    private TerminalDetailsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The toolbar comes from slot 8; zero local fields are declared, so nothing is observed.
        super(component, root, 0, (Toolbar) bindings[8]);
        this.headerBinding = (DetailBinding) bindings[1];
        if (headerBinding != null) {
            // Each included binding gets this one as its container, so its rebind requests go
            // through this binding.
            headerBinding.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.terminalIdBinding = (FieldBinding) bindings[2];
        if (terminalIdBinding != null) {
            terminalIdBinding.mContainingBinding = this;
        }
        this.terminalTypeBinding = (FieldBinding) bindings[3];
        if (terminalTypeBinding != null) {
            terminalTypeBinding.mContainingBinding = this;
        }
        this.siteBinding = (FieldBinding) bindings[4];
        if (siteBinding != null) {
            siteBinding.mContainingBinding = this;
        }
        this.serialBinding = (FieldBinding) bindings[5];
        if (serialBinding != null) {
            serialBinding.mContainingBinding = this;
        }
        this.softwareBinding = (FieldBinding) bindings[6];
        if (softwareBinding != null) {
            softwareBinding.mContainingBinding = this;
        }
        this.osBinding = (FieldBinding) bindings[7];
        if (osBinding != null) {
            osBinding.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setAccount(Terminal account) {
        // The Terminal is stored with bit 0x2, which the 0x6 mask reads.
        this.mAccount = account;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public void setUser(Site user) {
        // The Site is stored with bit 0x1, which the 0x5 mask reads.
        this.mUser = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag_l;
        synchronized (this) {
            // Snapshot and clear under the lock, so setter calls made during this pass mark the
            // next pass.
            dirtyFlag_l = dirtyFlags;
            dirtyFlags = 0;
        }
        Site item = mUser;
        String str1 = null;
        boolean z_isEmpty = false;
        boolean z_isEmpty_str5 = false;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        boolean z_isEmpty_str = false;
        Terminal item1 = mAccount;
        // The display name is read only under mask 0x5 and only for a non-null site; a null site
        // leaves the site subtitle null.
        if ((dirtyFlag_l & (0x5L)) != 0 && (item != null)) {
            str1 = item.getDisplayName();
        }
        if ((dirtyFlag_l & (0x6L)) != 0) {
            // A null terminal leaves all five strings null; serial, software and OS then become
            // unknown, while the terminal id and type subtitles stay null.
            if (item1 != null) {
                str2 = item1.getSerialNumber();
                str3 = item1.getType();
                str4 = item1.getEft4Version();
                str5 = item1.getExternalId();
                str6 = item1.getOsVersion();
            }
            // missing values are shown as "unknown"
            z_isEmpty = TextUtils.isEmpty(str2);
            z_isEmpty_str5 = TextUtils.isEmpty(str4);
            z_isEmpty_str = TextUtils.isEmpty(str6);
            if ((dirtyFlag_l & (0x6L)) != 0) {
                if (z_isEmpty) {
                    dirtyFlag_l |= 0x40L;
                }
                else {
                    dirtyFlag_l |= 0x20L;
                }
            }
            if ((dirtyFlag_l & (0x6L)) != 0) {
                if (z_isEmpty_str5) {
                    dirtyFlag_l |= 0x10L;
                }
                else {
                    dirtyFlag_l |= 0x8L;
                }
            }
            if ((dirtyFlag_l & (0x6L)) != 0) {
                if (z_isEmpty_str) {
                    dirtyFlag_l |= 0x100L;
                }
                else {
                    dirtyFlag_l |= 0x80L;
                }
            }
        }
        // Example: a serial number of "" makes z_isEmpty true, so str2 becomes the unknown string,
        // while a software version of "5.2" is kept.
        if ((dirtyFlag_l & (0x6L)) != 0) {
            if (z_isEmpty_str5) {
                str4 = mRoot.getResources().getString(R.string.unknown);
            }
            if (z_isEmpty) {
                str2 = mRoot.getResources().getString(R.string.unknown);
            }
            if (z_isEmpty_str) {
                str6 = mRoot.getResources().getString(R.string.unknown);
            }
        }

        // Titles are written only under bit 0x4, which only invalidateAll() sets, so setAccount()
        // and setUser() never rewrite them. The header is handed the details string resource
        // through ViewTextBinder2.
        if ((dirtyFlag_l & (0x4L)) != 0) {
            ViewTextBinder2.setTextFromResource(mRoot, R.string.details, headerBinding);
            terminalIdBinding.setTitle(mRoot.getResources().getString(R.string.receipt_detail_terminal_id));
            terminalTypeBinding.setTitle(mRoot.getResources().getString(R.string.terminal_type));
            siteBinding.setTitle(mRoot.getResources().getString(R.string.site));
            serialBinding.setTitle(mRoot.getResources().getString(R.string.serial_number));
            softwareBinding.setTitle(mRoot.getResources().getString(R.string.software_version));
            osBinding.setTitle(mRoot.getResources().getString(R.string.os_version));
        }
        if ((dirtyFlag_l & (0x6L)) != 0) {
            // Row mapping: terminal id takes the external id, type takes the type, serial takes
            // the serial number, software takes the EFT4 version and OS takes the OS version.
            this.terminalIdBinding.setSubtitle(str5);
            this.terminalTypeBinding.setSubtitle(str3);
            this.serialBinding.setSubtitle(str2);
            this.softwareBinding.setSubtitle(str4);
            this.osBinding.setSubtitle(str6);
        }
        if ((dirtyFlag_l & (0x5L)) != 0) {
            // The site row depends only on the site, so a terminal change leaves it untouched
            // unless bit 0x4 is also set.
            this.siteBinding.setSubtitle(str1);
        }
        // Children run after their titles and subtitles are set, so new values show in this same
        // pass; the header runs first, then the rows in slot order.
        executeBindingsOn(headerBinding);
        executeBindingsOn(this.terminalIdBinding);
        executeBindingsOn(terminalTypeBinding);
        executeBindingsOn(siteBinding);
        executeBindingsOn(serialBinding);
        executeBindingsOn(softwareBinding);
        executeBindingsOn(osBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns as soon as this binding or any child has pending work, checking the children in
        // slot order.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (terminalIdBinding.hasPendingBindings()) {
            return true;
        }
        if (terminalTypeBinding.hasPendingBindings()) {
            return true;
        }
        if (siteBinding.hasPendingBindings()) {
            return true;
        }
        if (serialBinding.hasPendingBindings()) {
            return true;
        }
        if (softwareBinding.hasPendingBindings()) {
            return true;
        }
        if (osBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4 alone; the first executeBindings() run still fills the data rows, since
            // masks 0x5 and 0x6 both contain 0x4.
            dirtyFlags = 0x4L;
        }
        // Each child is invalidated before the rebind is requested, so the coming pass rewrites
        // their views as well.
        headerBinding.invalidateAll();
        terminalIdBinding.invalidateAll();
        terminalTypeBinding.invalidateAll();
        siteBinding.invalidateAll();
        serialBinding.invalidateAll();
        softwareBinding.invalidateAll();
        osBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

}
