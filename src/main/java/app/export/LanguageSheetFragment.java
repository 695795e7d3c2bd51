/*
 * Bottom sheet with two language rows that report via LanguageClickListener. Its listener comes
 * from setListener or, failing that, from casting the parent fragment in onCreate. A
 * SheetShowListener opens it fully expanded, and it dismisses itself whenever paused.
 */
package app.export;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mividex.pinbox.mpos.R;

import app.databinding.LinearRowsBinding;

public class LanguageSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public LinearRowsBinding binding;
    public ExportListener listener;
    /**
     * Set by setListener so that onCreate keeps an explicitly given listener instead of replacing
     * it with the parent fragment.
     */
    public boolean listenerSet = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!this.listenerSet) {
            try {
                // A parent of another type fails the cast; no parent leaves listener null.
                this.listener = (ExportListener) getParentFragment();
            } catch (ClassCastException unused) {
                throw new ClassCastException("Calling fragment must implement BottomSheetListener interface");
            }
        }
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // The show listener expands the sheet each time the dialog is shown.
        dialog.setOnShowListener(new SheetShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (LinearRowsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_language, viewGroup, false);
        // The first row reports option 0 and the second row option 1.
        this.binding.firstOption.setOnClickListener(new LanguageClickListener(this, 0));
        this.binding.secondOption.setOnClickListener(new LanguageClickListener(this, 1));
        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        // Closes the sheet whenever the fragment pauses, so it does not stay open after the screen
        // is left.
        dismiss();
        super.onPause();
    }

    public void setListener(ExportListener exportListener) {
        this.listener = exportListener;
        this.listenerSet = true;
    }
}
