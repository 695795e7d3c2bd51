/*
 * Bottom sheet offering two export types; its rows report through ExportTypeClickListener to the
 * parent fragment, which onCreate casts to ExportListener.
 */
package app.export;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mividex.pinbox.mpos.R;

import app.databinding.LabelBinding;

public class ExportTypeSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public LabelBinding binding;
    public ExportListener listener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // A parent of another type fails the cast; a missing parent casts as null and leaves
            // listener null.
            this.listener = (ExportListener) getParentFragment();
        } catch (ClassCastException unused) {
            throw new ClassCastException("Calling fragment must implement BottomSheetListener interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false because the fragment attaches the returned root itself.
        this.binding = (LabelBinding) DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_export_type, viewGroup, false);
        // The label row reports option 0 and the value row option 1.
        this.binding.label.setOnClickListener(new ExportTypeClickListener(this,0));
        this.binding.value.setOnClickListener(new ExportTypeClickListener(this,1));
        return this.binding.getRoot();
    }
}
