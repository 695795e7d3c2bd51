/*
 * Concrete binding for a list screen with two included menu-item rows, an included header, a
 * toolbar and a RecyclerView, driven by a CategoriesViewModel. The constructor maps eleven views,
 * links the included bindings to this one and forces a first full bind. Setters and invalidateAll
 * record work as bits in mDirtyFlags. executeBindings takes and clears those bits under a lock,
 * writes fixed texts on a full invalidation, refreshes the two row highlights from the model, then
 * flushes each included binding. Bit 0x08 marks a full invalidation, 0x04 a new model, and 0x01
 * and 0x02 changes of the two observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

import ui.categories.CategoriesViewModel;

/**
 * Binding implementation for the categories settings screen.
 */
public class CategoriesBinding extends RecyclerListBinding2 {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEW_IDS;
	static {
		// Sized to the eleven binding slots; each setIncludes call maps an include inside the view
		// at the first index to the slot given in its int array, here 4, 5 and 6.
		INCLUDES =
				new ViewDataBinding.IncludedLayouts(11);
		INCLUDES.setIncludes(1, new String[]{"rabo_menu_item"}, new int[]{4},
				new int[]{R.layout.rabo_menu_item});
		INCLUDES.setIncludes(2, new String[]{"rabo_menu_item"}, new int[]{5},
				new int[]{R.layout.rabo_menu_item});
		INCLUDES.setIncludes(3, new String[]{"rabo_header"}, new int[]{6},
				new int[]{R.layout.rabo_header});
		VIEW_IDS = new SparseIntArray();
		// Views found by id rather than by binding tag take slots 7 to 10.
		VIEW_IDS.put(R.id.toolbar, 7);
		VIEW_IDS.put(R.id.txt_no_categories, 8);
		VIEW_IDS.put(R.id.recycler_view, 9);
		VIEW_IDS.put(R.id.txt_categories, 10);
	}

	public final DetailBinding categoriesHeader;
	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x08.
	 */
	public long mDirtyFlags = -1L;

	public CategoriesBinding(DataBindingComponent dataBindingComponent, View root) {
		// map the views once and hand them to the constructor below
		this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 11, INCLUDES, VIEW_IDS));
	}

	private CategoriesBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
		// The 2 is the number of observed fields, matching the two cases handled in onFieldChange.
		super(dataBindingComponent, root, 2, (LinearLayout) bindings[3], (MenuItemBinding) bindings[4],
				(MenuItemBinding) bindings[5],
				(LinearLayout) bindings[2],
				(RecyclerView) bindings[9],
				(Toolbar) bindings[7],
				(TextView) bindings[10],
				(TextView) bindings[8]);

		this.rootContainer.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);

		this.categoriesHeader = (DetailBinding) bindings[6];
		// Setting mContainingBinding makes the child's rebind requests go through this binding.
		if (this.categoriesHeader != null) {
			this.categoriesHeader.mContainingBinding = this;
		}

		if (this.headerRow != null) {
			this.headerRow.mContainingBinding = this;
		}

		if (this.footerRow != null) {
			this.footerRow.mContainingBinding = this;
		}

		this.listContainer.setTag(null);

		// The tag lets DataBindingUtil.getBinding find this binding from its root view.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void setListItems(CategoriesViewModel listItems) {
		this.mListItems = listItems;
		synchronized (this) {
			mDirtyFlags |= 4;
		}
		notifyPropertyChanged(137);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {

		long dirtyFlags;
		// Copying and clearing in one locked step means bits set by a concurrent setter land in
		// the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		CategoriesViewModel listItems = this.mListItems;
		boolean usesProducts = false, stockEnabled = false;

		// 0x0c is 0x04 plus 0x08; with a null model both flags stay false and the rows are shown
		// unhighlighted.
		if ((dirtyFlags & 0x0cL) != 0 && listItems != null) {
			usesProducts = listItems.isUsingProducts();
			stockEnabled = listItems.isStockEnabled();
		}

		if ((dirtyFlags & 0x08L) != 0) {

			ViewTextBinder2.setTextFromResource(mRoot, R.string.categories_manage, categoriesHeader);
			ResourceTextBinder.setTextFromResource(mRoot, R.string.use_products, headerRow);
			headerRow.setEnabled(true);
			headerRow.setVisible(true);
			ResourceTextBinder.setTextFromResource(mRoot, R.string.use_stock, footerRow);
			footerRow.setEnabled(true);
			footerRow.setVisible(true);
		}

		// After setListItems the flags are 0x04: 0x04 & 0x08 is zero, so the texts are skipped,
		// but 0x04 & 0x0c is not, so only the highlights refresh.
		if ((dirtyFlags & 0x0cL) != 0) {
			headerRow.setHighlighted(usesProducts);
			footerRow.setHighlighted(stockEnabled);
		}

		headerRow.executePendingBindings();
		footerRow.executePendingBindings();
		categoriesHeader.executePendingBindings();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}

		if (headerRow.hasPendingBindings()) {
			return true;
		}

		if (footerRow.hasPendingBindings()) {
			return true;
		}

		if (categoriesHeader.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			// Assignment, not OR, so any pending 0x01 to 0x04 bits are dropped; 0x08 alone still
			// passes both masks in executeBindings.
			mDirtyFlags = 0x08L;
		}

		headerRow.invalidateAll();
		footerRow.invalidateAll();
		categoriesHeader.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x01L);
			case 1:
				return onMenuItemChange((MenuItemBinding) object, fieldId, 0x02L);
		}
		return false;
	}

	/** -------------------------------- Boilerplate Databinding ----------------------------------------- */

	private boolean onMenuItemChange(MenuItemBinding binding, int localField, long dirtyFlag) {

		// fieldId 0 means the whole observed object changed; only then is a bit set and true
		// returned, so the base class requests a rebind.
		if (localField == 0) {
			synchronized (this) {
				mDirtyFlags |= dirtyFlag;
			}
			return true;
		}

		return false;
	}
}
