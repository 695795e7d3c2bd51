/*
 * Binds a deposit-or-withdraw amount screen made of two included bindings, a text field and a
 * button, plus an icon, a title and a subtitle. setAmount stores the LedgerEventViewModel and sets
 * bit 0x4; invalidateAll sets 0x8 and invalidates both children. executeBindings reads the model's
 * description and type and chooses every string and the icon from whether the type is DEPOSIT. On
 * a full pass it also hooks amountWatcher onto the text field so edits flow back into the model's
 * description. Each pass ends by flushing both children.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.data.managers.TransactionType;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;

import ledgerevent.LedgerEventViewModel;

public class CurrencyFieldBinding extends CurrencyFieldBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Holds the inverse listener last registered on the text field; it starts null and becomes
   * amountWatcher after the first full pass.
   */
  public InverseBindingListener amountBinding;
  /**
   * Runs when the included text field reports the property id given here, or a change to all
   * properties. It copies the field's mHint into the model's description and does nothing while no
   * model is set.
   */
  public ViewDataBinding.PropertyChangedInverseListener amountWatcher =  new
      ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
          String worker_t_string = textFieldBinding.mHint;
          LedgerEventViewModel viewModel = model;
          boolean isMutable = (viewModel != null)?true : false;
          if(isMutable){
            viewModel.setDescription(worker_t_string);
          }
        }
      };

  public long dirtyFlags = -1;

  public final ImageView iconView;
  public final TextView subtitleView;
  public final TextView titleView;

  public CurrencyFieldBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, sIncludes,
            sViewsWithIds));
  }

  private CurrencyFieldBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    // The 2 is the count of observed local fields, matching the two cases in onFieldChange; slots
    // 4 and 5 come from the includes declared in the static block.
    super(paramDataBindingComponent, paramView, 2,
        (RaboButtonBinding) arrayOfObject[5], (EditTextBinding) arrayOfObject[4],
        (RaboTextfieldCurrency) arrayOfObject[7], (Toolbar) arrayOfObject[6]);
    // region updating buttonBindings
    setContainedBinding(this.buttonBinding);
    //endregion

    //region updating textFieldBindings
    setContainedBinding(this.textFieldBinding);
    //endregion

    //region updating NON-DATABINDING views per data binding.
    ((LinearLayout) arrayOfObject[0]).setTag(null);
    this.iconView = ((ImageView) arrayOfObject[1]);
    this.iconView.setTag(null);
    this.titleView = ((TextView) arrayOfObject[2]);
    this.titleView.setTag(null);
    this.subtitleView = ((TextView) arrayOfObject[3]);
    this.subtitleView.setTag(null);
    //endregion

    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setAmount(LedgerEventViewModel transactionViewModel) {
    this.model = transactionViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(137);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Case 0 is the text field binding and case 1 the button binding. A change with field id 0
    // sets that child's bit and returns true, so ViewDataBinding schedules a rebind; any other id
    // or case returns false.
    switch (paramInt1) {
      default: {
        return false;
      }
      case 0: {
        EditTextBinding editTextBindingVal = (EditTextBinding) paramObject;
        if (paramInt2 == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1: {
        RaboButtonBinding raboButtonBindingVal = (RaboButtonBinding) paramObject;
        if (paramInt2 == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsVal = 0;
    String eventType = null;
    String hint = null;
    boolean isDeposit = false;
    Drawable drawableVal = null;
    String title_string = null;
    String subtitle_string = null;

    synchronized (this) {
      dirtyFlagsVal = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    //region LOCAL_VARIABLES
    LedgerEventViewModel addEventViewModel = this.model;
    //endregion
    // field name - type -  LedgerEventViewModel

    //region BATCH_FINDING
    if ((dirtyFlagsVal & 0xC) != 0) {
      // batch finding
      //region LOCAL_VARIABLES_BATCH_FINDING:
      if (addEventViewModel != null) {
        // read addEventViewModel.description
        eventType = addEventViewModel.getDescription();
        // read addEventViewModel.type
        isDeposit = TransactionType.DEPOSIT == addEventViewModel.getType();
      }
      //endregion
      if ((dirtyFlagsVal & 0xC) != 0) {
        if (isDeposit) {
          dirtyFlagsVal |= 0x20L;
          dirtyFlagsVal |= 0x80L;
          dirtyFlagsVal |= 0x200L;
          dirtyFlagsVal |= 0x800L;
        } else {
          dirtyFlagsVal |= 0x10L;
          dirtyFlagsVal |= 0x40L;
          dirtyFlagsVal |= 0x100L;
          dirtyFlagsVal |= 0x400L;
        }
      }

      // Example: a model whose type is DEPOSIT yields R.string.deposit for the button, ic_deposit,
      // deposit_money and deposit_money_hint; any other type, or a null model, yields the withdraw
      // set.
      if (isDeposit) {
        hint = getRoot().getResources().getString(R.string.deposit);
      } else {
        hint = getRoot().getResources().getString(R.string.withdraw);
      }
      int iconId = isDeposit ? R.drawable.ic_deposit : R.drawable.ic_withdraw;
      drawableVal = AppCompatResources.getDrawable(this.iconView.getContext(), iconId);
      int drawId = (isDeposit) ? R.string.deposit_money : R.string.withdraw_money;
      title_string = this.titleView.getResources().getString(drawId);
      subtitle_string = (isDeposit) ? this.subtitleView.getResources().getString(R.string.deposit_money_hint) : this.subtitleView.getResources().getString(R.string.withdraw_money_hint);
    }

    // Mask 0xC is setAmount (0x4) or invalidateAll (0x8); with a null model the label is set to
    // null.
    if ((dirtyFlagsVal & 0xC) != 0) {
      // update the RaboButtonBinding
      this.buttonBinding.setText(hint);
      //update UI component
      this.textFieldBinding.setLabel(eventType);

      //Manual updating the UI Component
      this.iconView.setImageDrawable(drawableVal);
      TextViewBindingAdapter.setText(this.titleView, title_string);
      TextViewBindingAdapter.setText(this.subtitleView, subtitle_string);
    }
    // Only invalidateAll's bit 0x8 reaches this block, which sets the text field's title and
    // registers amountWatcher on it.
    if ((dirtyFlagsVal & 0x8L) != 0) {
      ViewTitleUtils.setTitle(getRoot(), R.string.add_description_optional, this.textFieldBinding);

      //region UPDATING_BINDING
      ViewDataBinding.setBindingInverseListener(this.textFieldBinding, this.amountBinding, this.amountWatcher);
      //endregion
    }
    // Recorded after registering because setBindingInverseListener swaps callbacks only when the
    // old and new listeners differ, so later full passes do not add the watcher a second time.
    if((dirtyFlagsVal & 0x8L) != 0){
      this.amountBinding = this.amountWatcher;
    }
    // region BATCH_FINDING END
    this.textFieldBinding.executePendingBindings();
    this.buttonBinding.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in either child counts, so a clean mask here can still report true.
    if (this.textFieldBinding.hasPendingBindings()) {
      return true;
    }
    if (this.buttonBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x8L;
    }
    // The included text field and button keep their own dirty state, so they are invalidated too.
    this.textFieldBinding.invalidateAll();
    this.buttonBinding.invalidateAll();
    requestRebind();
  }

  static {
    // Eight slots in all: the includes under the root, rabo_textfield and rabo_button, land in
    // slots 4 and 5, and the toolbar and amount field take slots 6 and 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[]{"rabo_textfield", "rabo_button"}, new int[]{4, 5},
        new int[]{R.layout.rabo_textfield, R.layout.rabo_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.etxt_amount, 7);
  }
}
