/*
 * Shows a list dialog of actions for a scanned EAN code, and builds a non-cancelable loading
 * dialog with a transparent window that is handed to the item click handler. The list always holds
 * the first and third option strings, and holds the second only when the product manager's filter
 * returns products. Item clicks go to EanItemClickListener with the dialog reference, listener,
 * activity, code and loading dialog. The cancel button and dismissal each dispatch to the scan
 * dialog listener.
 */
package app.barcode.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ListBinding5
import app.databinding.TextValueBinding
import app.remote.ProductManager
import app.ui2.DialogClickListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import kotlin.jvm.internal.Ref

object BarcodeFoundDialog {
    fun show(activity: BaseActivity, eanCode: String, listener: ScanDialogListener) {
        // The click listener is built before the dialog exists, so it gets this reference, which
        // create() fills further down.
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        val memo = ""
        val layoutInflater = LayoutInflater.from(activity)
        val loadingDialogRef = Ref.ObjectRef<AlertDialog>()

        val loadingBuilder = AlertDialog.Builder(activity)
        val loadingBinding = DataBindingUtil.inflate<TextValueBinding>(layoutInflater, R.layout.rabo_loading_indicator, null, false)
        loadingBinding.setText(memo)
        loadingBinding.container.textView.visibility = View.GONE
        loadingBinding.container.setModel(DialogClickListener(loadingDialogRef, null))
        loadingBuilder.setView(loadingBinding.root)
        loadingBuilder.setCancelable(false)
        // The loading dialog is created here but not shown; only the item click listener receives
        // it.
        loadingDialogRef.element = loadingBuilder.create()

        loadingDialogRef.element.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val items = ArrayList<String>()
        items.add(activity.getString(R.string.new_barcode_found_option_1))
        // With no products the second option is left out, so the third option moves from position
        // 2 to position 1.
        val products = ProductManager.instance.filterByName(false)
        if (products.isNotEmpty()) {
            items.add(activity.getString(R.string.new_barcode_found_option_2))
        }
        items.add(activity.getString(R.string.new_barcode_found_option_3))

        val adapter = ArrayAdapter(activity, R.layout.list_msg_dialog_item, items)
        val listView = DataBindingUtil.inflate<ListBinding5>(layoutInflater, R.layout.list_msg_dialog, null, false)
        listView.emptyText.text = activity.getString(R.string.new_barcode_found_message)
        listView.listView.adapter = adapter
        listView.listView.onItemClickListener = EanItemClickListener(dialogRef, listener, activity, eanCode, loadingDialogRef.element)

        val dialogBuilder = AlertDialog.Builder(activity)
        val title = activity.getString(R.string.new_barcode_found_title)
        dialogBuilder.setTitle(title)
        dialogBuilder.setView(listView.root)
        dialogBuilder.setNegativeButton(activity.getString(R.string.cancel), ClickDispatchListener(listener))
        dialogRef.element = dialogBuilder.create()
        dialogRef.element.show()
        // The dismiss listener is attached after show(), and Android also runs it when the
        // negative button closes the dialog.
        dialogRef.element.setOnDismissListener(DismissDispatchListener(listener))
    }
}
