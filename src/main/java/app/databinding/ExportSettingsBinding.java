/*
 * Binding for the export screen that maps sixteen views, hands fifteen of them to its superclass
 * and binds no data. The root is slot 0 and every other view is found by id. executeBindings only
 * clears the single dirty flag set by invalidateAll, and no fields are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;
import com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector.RaboOptionSelector;

/**
 * Binding implementation for the data export screen.
 */
public class ExportSettingsBinding extends MenuFormBinding {

	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		// Ids map to slots 1 to 15 in the order listed; the constructor reads the bindings array
		// by these slot numbers.
		VIEW_IDS.put(R.id.toolbar, 1);
		VIEW_IDS.put(R.id.yearly_export_highlight, 2);
		VIEW_IDS.put(R.id.btn_export, 3);
		VIEW_IDS.put(R.id.skeleton_layout, 4);
		VIEW_IDS.put(R.id.container_monthly_export, 5);
		VIEW_IDS.put(R.id.btn_monthly_export, 6);
		VIEW_IDS.put(R.id.btn_yearly_export, 7);
		VIEW_IDS.put(R.id.yearly_export_help_text, 8);
		VIEW_IDS.put(R.id.container_export_settings, 9);
		VIEW_IDS.put(R.id.etxt_yearly_export_date, 10);
		VIEW_IDS.put(R.id.etxt_email, 11);
		VIEW_IDS.put(R.id.selector_type, 12);
		VIEW_IDS.put(R.id.btn_check_dailytotals, 13);
		VIEW_IDS.put(R.id.btn_check_transactions, 14);
		VIEW_IDS.put(R.id.btn_check_products, 15);
	}

	public long mDirtyFlags = -1L;

	public ExportSettingsBinding(DataBindingComponent dataBindingComponent, View root) {
		// map the views once and hand them to the constructor below
		this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 16, null, VIEW_IDS));
	}

	private ExportSettingsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass constructor's order, not slot order: slot 13
		// (btn_check_dailytotals) comes first and slot 3 (btn_export) fourth.
		super(dataBindingComponent, root, 0, (RaboMenuItem) bindings[13],
				(RaboMenuItem) bindings[15],
				(RaboMenuItem) bindings[14],
				(RaboMenuItem) bindings[3],
				(RaboMenuItem) bindings[6],
				(RaboMenuItem) bindings[7],
				(LinearLayout) bindings[9],
				(LinearLayout) bindings[5],
				(RaboTextfield) bindings[11],
				(RaboTextfield) bindings[10],
				(RaboOptionSelector) bindings[12],
				(RelativeLayout) bindings[4],
				(Toolbar) bindings[1],
				(TextView) bindings[8],
				(FeatureHighlightCard) bindings[2]);

		((LinearLayout) bindings[0]).setTag(null);
		// Registers this binding on its root so DataBindingUtil.getBinding can find it.
		root.setTag(R.id.dataBinding, this);
		// Sets the flag to 1 and schedules the first pass.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// With no variables there is nothing to write; clearing the flag makes
			// hasPendingBindings return false.
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
