/*
 * Binding for the payment settings screen, filled from a PaymentSettingsViewModel. The layout has
 * three included headers and six included menu-item rows inside one container, plus a toolbar. The
 * constructor maps twelve slots, links every included binding to this one and forces a full bind.
 * mDirtyFlags uses 0x01 to 0x20 for the six observed fields, 0x40 for a new model and 0x80 for a
 * full invalidation. executeBindings loads titles and icons only on 0x80, copies the model's label
 * and switches onto the rows on either 0x40 or 0x80, then flushes all nine included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import androidx.appcompat.content.res.AppCompatResources;
import paymentsettings.PaymentSettingsViewModel;

/**
 * Binding implementation for the payment settings screen.
 */
public class PaymentSettingsBinding extends ToolbarGridBinding2 {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEW_IDS;
	static {
		// Twelve slots: root 0, container 1, and the nine includes inside slot 1 at slots 2 to 10,
		// with headers at 2, 6 and 9 and menu items at 3, 4, 5, 7, 8 and 10. The toolbar sits at
		// 11 and is found by id.
		INCLUDES = new ViewDataBinding.IncludedLayouts(12);
		INCLUDES.setIncludes(1, new String[]{"rabo_header", "rabo_menu_item",
				"rabo_menu_item", "rabo_menu_item", "rabo_header", "rabo_menu_item", "rabo_menu_item"
				, "rabo_header", "rabo_menu_item"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10},
				new int[]{R.layout.rabo_header, R.layout.rabo_menu_item, R.layout.rabo_menu_item,
						R.layout.rabo_menu_item, R.layout.rabo_header, R.layout.rabo_menu_item, R.layout.rabo_menu_item,
						R.layout.rabo_header, R.layout.rabo_menu_item});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.toolbar, 11);
	}

	//region Private Identifiers
	// View holders
	public final DetailBinding vatHeader;
	public final DetailBinding cashHeader;
	public final DetailBinding splitHeader;
	//endregion

	//region Variables
	public long mDirtyFlags = -1L;
	//endregion

	public PaymentSettingsBinding(DataBindingComponent bindingComponent, View root) {
		// map the views once and hand them to the constructor below
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
	}

	private PaymentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 6 is the observed-field count, matching onFieldChange cases 0 to 5; the six
		// menu-item bindings are passed in the superclass constructor's order, as slots 8, 5, 10,
		// 3, 4 and 7.
		super(bindingComponent, root, 6, (MenuItemBinding) bindings[8],
				(MenuItemBinding) bindings[5],
				(MenuItemBinding) bindings[10],
				(MenuItemBinding) bindings[3],
				(MenuItemBinding) bindings[4],
				(MenuItemBinding) bindings[7],
				(Toolbar) bindings[11]);
		((LinearLayout) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
		// Headers are kept here because the superclass constructor does not take them; each child
		// gets mContainingBinding so its rebind requests go through this binding.
		this.vatHeader = (DetailBinding) bindings[2];
		if (this.vatHeader != null) {
			this.vatHeader.mContainingBinding = this;
		}
		this.cashHeader = (DetailBinding) bindings[6];
		if (this.cashHeader != null) {
			this.cashHeader.mContainingBinding = this;
		}
		this.splitHeader = (DetailBinding) bindings[9];
		if (this.splitHeader != null) {
			this.splitHeader.mContainingBinding = this;
		}
		// The row bindings are superclass fields set by the super call above, so they can be
		// linked only after it returns.
		if (this.cellOne != null) {
			this.cellOne.mContainingBinding = this;
		}
		if (this.cellTwo != null) {
			this.cellTwo.mContainingBinding = this;
		}
		if (this.cellThree != null) {
			this.cellThree.mContainingBinding = this;
		}
		if (this.cellFour != null) {
			this.cellFour.mContainingBinding = this;
		}
		if (this.cellFive != null) {
			this.cellFive.mContainingBinding = this;
		}
		if (this.cellSix != null) {
			this.cellSix.mContainingBinding = this;
		}
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void setHeaderData(PaymentSettingsViewModel headerData) {
		this.mHeaderData = headerData;
		synchronized (this) {
			// Bit 0x40 lies in the 0xc0 mask but not in 0x80, so a new model refreshes values
			// without reloading titles or icons.
			mDirtyFlags |= 0x40;
		}
		notifyPropertyChanged(137);
		super.requestRebind();
	}

	//region Implementations
	@Override
	public void executeBindings() {

		long dirtyFlags = 0;
		boolean refund = false;
		boolean splitPayments = false;
		boolean location = false;
		String vatLabel = null;
		boolean vatEnabled = false;
		boolean cashEnabled = false;

		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		PaymentSettingsViewModel headerData = mHeaderData;

		// 0xc0 is 0x40 plus 0x80; a null model leaves the subtitle null and every highlight false.
		if ((dirtyFlags & 0xc0L) != 0 && headerData != null) {

			refund = headerData.employeeCanRefund;
			splitPayments = headerData.splitPaymentsEnabled;
			location = headerData.locationEnabled;;
			vatLabel = headerData.vatLabel;
			vatEnabled = headerData.vatEnabled;
			cashEnabled = headerData.cashEnabled;
		}

		// payment options
		if ((dirtyFlags & 0x80L) != 0) {

			ViewTextBinder2.setTextFromResource(mRoot, R.string.pay, vatHeader);
			ViewTextBinder2.setTextFromResource(mRoot, R.string.help_payment_vat, cashHeader);
			ViewTextBinder2.setTextFromResource(mRoot, R.string.cash_money, splitHeader);

			// cellOne gets only a title here; its changing value comes later as a subtitle from
			// vatLabel.
			ResourceTextBinder.setTextFromResource(mRoot, R.string.contract_vat_default, cellOne);

			// AppCompatResources.getDrawable resolves the icon through the root view's context,
			// which lets vector drawables load on older API levels.
			cellTwo.setIcon(AppCompatResources.getDrawable(mRoot.getContext(), R.drawable.ic_split));
			ResourceTextBinder.setTextFromResource(mRoot, R.string.contract_split_payments, cellTwo);
			cellTwo.setVisible(true);

			cellThree.setIcon(AppCompatResources.getDrawable(mRoot.getContext(), R.drawable.ic_piggy_bank));
			ResourceTextBinder.setTextFromResource(mRoot, R.string.contract_setting_cash, cellThree);
			cellThree.setVisible(true);

			cellFour.setIcon(AppCompatResources.getDrawable(mRoot.getContext(), R.drawable.ic_location));
			ResourceTextBinder.setTextFromResource(mRoot, R.string.contract_setting_location, cellFour);
			cellFour.setVisible(true);

			cellFive.setIcon(AppCompatResources.getDrawable(mRoot.getContext(), R.drawable.ic_retour));
			ResourceTextBinder.setTextFromResource(mRoot, R.string.contract_user_retour_pin, cellFive);
			cellFive.setVisible(true);

			cellSix.setIcon(AppCompatResources.getDrawable(mRoot.getContext(), R.drawable.ic_vat));
			ResourceTextBinder.setTextFromResource(mRoot, R.string.contract_option_use_vat, cellSix);
			cellSix.setVisible(true);
		}

		// payment option values
		if ((dirtyFlags & 0xc0L) != 0) {

			// Example: after setHeaderData the flags are 0x40, so this block runs while the 0x80
			// block above is skipped, and only the subtitle and the five highlights change.
			cellOne.setSubtitle(vatLabel);
			cellTwo.setHighlighted(splitPayments);
			cellThree.setHighlighted(cashEnabled);
			cellFour.setHighlighted(location);
			cellFive.setHighlighted(refund);
			cellSix.setHighlighted(vatEnabled);
		}

		// Every pass flushes all nine included bindings, even when this binding had no bits set.
		vatHeader.executePendingBindings();
		cellFour.executePendingBindings();
		cellFive.executePendingBindings();
		cellTwo.executePendingBindings();
		cashHeader.executePendingBindings();
		cellSix.executePendingBindings();
		cellOne.executePendingBindings();
		splitHeader.executePendingBindings();
		cellThree.executePendingBindings();
	}

	@Override
	public boolean hasPendingBindings() {

		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}

		if (vatHeader.hasPendingBindings()) return true;
		if (cellFour.hasPendingBindings()) return true;
		if (cellFive.hasPendingBindings()) return true;
		if (cellTwo.hasPendingBindings()) return true;
		if (cashHeader.hasPendingBindings()) return true;
		if (cellSix.hasPendingBindings()) return true;
		if (cellOne.hasPendingBindings()) return true;
		if (splitHeader.hasPendingBindings()) return true;
		// The last child's result is returned directly, giving false only when neither this
		// binding nor any child is pending.
		return cellThree.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			// Assigning 0x80 drops any pending lower bits; 0x80 alone still passes both masks in
			// executeBindings.
			mDirtyFlags = 0x80L;
		}

		vatHeader.invalidateAll();
		cellFour.invalidateAll();
		cellFive.invalidateAll();
		cellTwo.invalidateAll();
		cashHeader.invalidateAll();
		cellSix.invalidateAll();
		cellOne.invalidateAll();
		splitHeader.invalidateAll();
		cellThree.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// Each observed field index maps to one bit, from 0 to 0x01 up to 5 to 0x20; other indices
		// return false.
		switch (localFieldId) {
			case 0:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x01L);
			case 1:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x02L);
			case 2:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x04L);
			case 3:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x08L);
			case 4:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x10L);
			case 5:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x20L);
		}

		return false;
	}

	/** -------------------------------- Boilerplate Databinding ----------------------------------------- */

	private boolean onMenuItemChange(MenuItemBinding binding, int localField, long dirtyFlag) {

		// fieldId 0 means the whole observed object changed; only then is the field's bit set and
		// true returned, so the base class requests a rebind.
		if (localField == 0) {
			synchronized (this) {
				mDirtyFlags |= dirtyFlag;
			}
			return true;
		}

		return false;
	}
	//endregion
}
