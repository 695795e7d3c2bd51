/*
 * Binding for a card layout with no variables. The constructor finds eight views by id and passes
 * them to CashChangeBinding. The only dirty bit is invalidate-all, and executeBindings only clears
 * the flags because there is nothing to write. As a result, hasPendingBindings is true only
 * between invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;
import com.mividex.pinbox.mpos.ui.payment.cash.ChangeCalculator;

public class PaymentCardBinding extends CashChangeBinding {

	public static final SparseIntArray VIEW_IDS;

	static {
		// These ids fill slots 1-8 and the root takes slot 0, which is why the array size below is
		// 9.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.txt_reference, 1);
		VIEW_IDS.put(R.id.main_content, 2);
		VIEW_IDS.put(R.id.card, 3);
		VIEW_IDS.put(com.karumi.dexter.R.id.title, 4);
		VIEW_IDS.put(com.karumi.dexter.R.id.icon, 5);
		VIEW_IDS.put(R.id.btn_details, 6);
		VIEW_IDS.put(R.id.btn_done, 7);
		VIEW_IDS.put(R.id.view_change_calculator, 8);
	}

	public PaymentCardBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
	}

	private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 means nothing is observed, which is why onFieldChange always
		// returns false.
		super(bindingComponent, root, 0, (RaboButton) bindings[6],
				(RaboButton) bindings[7], (LinearLayout) bindings[3],
				(ImageView) bindings[5], (LinearLayout) bindings[2],
				(TextView) bindings[4], (TextView) bindings[1],
				(ChangeCalculator) bindings[8]
		);
		((RelativeLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The flags are assigned rather than ORed, because 0x1 is the only bit this binding
			// has.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// The flags are cleared under the lock so that hasPendingBindings reports false once this
		// pass has run.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	// dirty flags
	public long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
