/*
 * Binds a Wi-Fi connect screen to a WifiViewModel. Reads go one way: executeBindings reads the
 * ssid and password and, depending on whether the ssid is empty, sets the button's disabled state,
 * the network label, the password field and the visibility of two views. Writes go the other way:
 * a text watcher installed on the first full bind sends each edit of the input field back to the
 * view model's password through an inverse binding listener. mDirtyFlags, which is guarded by
 * synchronized blocks, connects the setter and the header include's change callbacks to the next
 * executeBindings pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import ui.wifi.WifiViewModel;

public class ConnectWifiBinding extends PinEntryBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a header field change, 2 the view model and 4 a full invalidation. Bits 0x8 to
     * 0x40 are set only on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    public final LinearLayout mboundView2;
    /**
     * This listener is attached through the text watcher installed on a full bind. It runs
     * whenever the input field's text changes.
     */
    public InverseBindingListener ssidFieldandroidTextAttrChanged;

    public ConnectWifiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ConnectWifiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[7], (RaboButtonBinding) bindings[5], (EditText) bindings[3], (Toolbar) bindings[6], (TextView) bindings[4]);
        // Each edit copies the field's current text into the view model. Edits made while no view
        // model is set are dropped.
        this.ssidFieldandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.password
                String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                WifiViewModel viewModel = ConnectWifiBinding.this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setPassword(callbackArg_0);
                }
            }
        };

        // Slot 5 holds the rabo_button include, which is registered as a child so that it rebinds
        // with this binding.
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        // Clears the tags of the mapped views once they have been assigned.
        this.inputField.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Slots 1 and 2 are the network label and the container that is hidden while no ssid is
        // set. Neither view has an id, so they are kept here.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.titleText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Runs last so the first pass binds everything, including installing the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set. It is covered by both the mask 4 check and the mask 6 checks in
            // executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or the button include has pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the button include held in header.
        switch (localFieldId) {
            case 0: {
                return onChangeHeader((RaboButtonBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeHeader(RaboButtonBinding raboButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WifiViewModel viewModel = this.mViewModel;
        // Mask 6 covers a view model change or a full invalidation, and it controls every read of
        // ssid and password.
        long dirtyFlagsViewModel = dirtyFlags & 6L;
        boolean textUtilsIsEmptyViewModelSsid = false;
        String viewModelSsid;
        String viewModelPassword;
        int textUtilsIsEmptyViewModelSsidInt8Int0;
        String strMboundView1GetResourcesGetStringR_stringSelectWifiNetwork;

        if (dirtyFlagsViewModel != 0L) {
            if (viewModel != null) {
                viewModelSsid = viewModel.getSsid();
                viewModelPassword = viewModel.getPassword();
            } else {
                viewModelPassword = null;
                viewModelSsid = null;
            }
            // TextUtils.isEmpty treats both null and "" as empty. A null view model therefore
            // counts as having no ssid.
            textUtilsIsEmptyViewModelSsid = TextUtils.isEmpty(viewModelSsid);
            if (dirtyFlagsViewModel != 0L) {
                if (textUtilsIsEmptyViewModelSsid) {
                    // These bits record in the local copy which branch the ssid test took: 0x10
                    // and 0x40 for empty, 0x8 and 0x20 otherwise.
                    dirtyFlags |= 0x10;
                    dirtyFlags |= 0x40;
                }
                else {
                    dirtyFlags |= 0x8;
                    dirtyFlags |= 0x20;
                }
            }
            // GONE while no ssid is set, else VISIBLE
            textUtilsIsEmptyViewModelSsidInt8Int0 = textUtilsIsEmptyViewModelSsid ? 8 : 0;
        } else {
            // When neither bit 2 nor bit 4 is set, these defaults are never applied, because the
            // blocks that would use them are skipped.
            textUtilsIsEmptyViewModelSsidInt8Int0 = 0;
            viewModelPassword = null;
            viewModelSsid = null;
        }
        // Example: ssid "Home" shows "Home" on the label. A null or empty ssid shows the
        // select_wifi_network string instead.
        if ((dirtyFlags & 6) != 0) {
            // read TextUtils.isEmpty(viewModel.ssid) ? mboundView1.getResources().getString(R.string.select_wifi_network) : viewModel.ssid
            strMboundView1GetResourcesGetStringR_stringSelectWifiNetwork = textUtilsIsEmptyViewModelSsid ? this.mboundView1.getResources().getString(R.string.select_wifi_network) : viewModelSsid;
        } else {
            strMboundView1GetResourcesGetStringR_stringSelectWifiNetwork = null;
        }

        // Only on a full invalidation: the button's text is bound from a string resource, and the
        // text watcher is installed once.
        if ((dirtyFlags & 4) != 0) {
            ViewTextBinder.bindStringResource(this.getRoot(), R.string.connect_and_update, this.header);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, ssidFieldandroidTextAttrChanged);
        }
        // With an empty ssid the button is disabled, and the container and title get visibility 8
        // (GONE). With ssid "Home" the button is enabled and both get 0 (VISIBLE).
        if ((dirtyFlags & 6) != 0) {
            // read TextUtils.isEmpty(viewModel.ssid)
            this.header.setDisabled(textUtilsIsEmptyViewModelSsid);
            // read viewModel.password
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelPassword);
            // read TextUtils.isEmpty(viewModel.ssid) ? mboundView1.getResources().getString(R.string.select_wifi_network) : viewModel.ssid
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, strMboundView1GetResourcesGetStringR_stringSelectWifiNetwork);
            // read TextUtils.isEmpty(viewModel.ssid) ? 8 : 0
            this.mboundView2.setVisibility(textUtilsIsEmptyViewModelSsidInt8Int0);
            this.titleText.setVisibility(textUtilsIsEmptyViewModelSsidInt8Int0);
        }
        // Flushes the button include after its text and disabled state have been set.
        this.header.executePendingBindings();
    }

    @Override
    public void setViewModel(@Nullable WifiViewModel viewModel) {
        // Sets bit 2 and requests a rebind, so the next pass rereads both ssid and password.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    static {
        // Eight slots in total. The rabo_button include is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"rabo_button"}, new int[]{5}, new int[]{R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        // The toolbar goes into slot 6 and the ssid button into slot 7.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.btn_ssid, 7);
    }
}
