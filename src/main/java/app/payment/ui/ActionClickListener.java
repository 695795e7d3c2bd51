/*
 * One click handler class serves several CheckoutFragment buttons, and the action code given at
 * construction selects the behaviour. The actions toggle the tax display, open the result preview,
 * show the order options sheet, push the current cart into the active order, open the save-order
 * dialog, or ask before deleting the order. Branches 0 and 3 read the fragment's viewModel, and
 * branch 0 also reads its binding and adapter. Each of these must be set before a click, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.payment.preview.PreviewResultActivity;

import app.databinding.ListScreenBinding2;
import app.model.OrderGroup;
import app.remote.Cart;
import app.remote.OrderGroupManager;
import app.ui2.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import order.safe.SafeOrderSheet;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Codes 0 to 5 are handled explicitly, and any other value, negatives included, falls to the
    * delete-order prompt.
    */
   public final int action;

   public final CheckoutFragment owner;

   public ActionClickListener(CheckoutFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CheckoutFragment fragment;
      switch(this.action) {
      case 0:
         fragment = this.owner;
         CashRegisterViewModel taxViewModel = fragment.viewModel;
         if (taxViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         // XOR with true flips the flag. The new value picks the label, so when the flag is now
         // true the footer offers to hide tax.
         boolean enabled = taxViewModel.enabled ^ true;
         taxViewModel.enabled = enabled;
         ListScreenBinding2 binding = fragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         TextView footerView = binding.footerView;
         int textRes;
         if (enabled) {
            textRes = R.string.payment_hide_tax;
         } else {
            textRes = R.string.payment_show_tax;
         }

         footerView.setText(fragment.getString(textRes));
         RecyclerView.Adapter<?> adapter = fragment.adapter;
         if (adapter != null) {
            // notifyDataSetChanged rebinds the list after the flag flips; a missing adapter throws
            // instead of returning.
            adapter.notifyDataSetChanged();
            return;
         }

         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      case 1:
         fragment = this.owner;
         // Opens PreviewResultActivity with an empty "reference" extra.
         fragment.startActivity((new Intent(fragment.getContext(), PreviewResultActivity.class)).putExtra("reference", ""));
         return;
      case 2:
         fragment = this.owner;
         ShowOrderNameDialogFunction showOrderNameDialog = new ShowOrderNameDialogFunction(fragment);
         // Both callbacks go into static fields of SafeOrderSheet before the sheet is shown. They
         // keep a reference to this fragment until they are replaced.
         SafeOrderSheet.openQueueAction = new OpenOrderQueueAction(fragment);
         SafeOrderSheet.orderNameAction = showOrderNameDialog;
         (new SafeOrderSheet()).show(fragment.getChildFragmentManager(), "bottom_sheet_safe_order_options");
         return;
      case 3:
         fragment = this.owner;
         CashRegisterViewModel orderViewModel = fragment.viewModel;
         if (orderViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         OrderGroup activeOrder = Cart.activeOrder;
         // With no active order the click does nothing and breaks out of the switch. Otherwise the
         // state is set to LOADING first, then the Cart items and discount are copied into the
         // order and sent to OrderGroupManager with RefreshOrderGroupAction as the callback.
         if (activeOrder != null) {
            orderViewModel.state.setValue(OrderGroupState.LOADING);
            activeOrder.setOrderItems(Cart.cartItems);
            activeOrder.setDiscount(Cart.discount);
            OrderGroupManager.INSTANCE.updateOrderGroup(activeOrder, RefreshOrderGroupAction.INSTANCE);
            return;
         }
         break;
      case 4:
         fragment = this.owner;
         // Codes 4 and 5 behave identically, each opening the save-order dialog with false.
         fragment.showSaveOrderDialog(false);
         return;
      case 5:
         fragment = this.owner;
         fragment.showSaveOrderDialog(false);
         return;
      default:
         fragment = this.owner;
         Context context = fragment.getContext();
         String title = fragment.getString(R.string.delete_order_dialog_title);
         String message = fragment.getString(R.string.delete_order_dialog_message);
         String okText = fragment.getString(R.string.action_ok);
         String cancelText = fragment.getString(R.string.cancel);
         // The confirmation dialog hands its result to OrderGroupDeleteListener, with false passed
         // as the sixth argument.
         DialogUtils.DialogCompanion.showAlertDialog(context, title, message, okText, cancelText, false, new OrderGroupDeleteListener(fragment));
         return;
      }

   }
}
