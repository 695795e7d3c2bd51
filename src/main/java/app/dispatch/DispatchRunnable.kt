/*
 * Bundles one of eight deferred actions into a single Runnable. Each secondary constructor pairs a
 * target with an argument and stamps a kind number, and run() switches on that number, casts both
 * fields back to the types that constructor accepted, and performs the matching action. The
 * actions cover finishing a scheduler job, handing a provider to a connection or a lazily filled
 * set, dispatching an event, handling a scanned barcode, swapping payment stats, sizing a header
 * image and showing the soft keyboard. The primary constructor is private, so every instance comes
 * from a typed constructor and its kind always matches its field types.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.AggregateType
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity
import com.squareup.picasso.Picasso
import components.LazySet
import components.Connection
import components.EmptyProvider
import app.ui2.DialogUtils
import events.Event
import events.Listener
import header.HeaderImageView
import javax.inject.Provider
import app.model.Image
import app.model.Stock
import app.paymentstats.CountBarsLoader
import app.paymentstats.PaymentMethodsCardView
import app.remote.ProductManager
import app.remote.StockManager
import app.barcode.ui.EditStockAction as CreateStockCallback
import app.export.ReportType
import app.viewmodel2.BooleanCallback
import stockedit.EditStockSheet
class DispatchRunnable private constructor(
	val kind: Int,
	val target: Any, val argument: Any) : Runnable
{
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (kind) {
			// Passing false as the reschedule flag tells the scheduler the job is done and should
			// not be retried.
			0 -> {
				(target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
			}
			1 -> {
				val connection = target as Connection
				val response = argument as Provider<Any?>
				// A connection takes exactly one provider; any delivery after the first throws.
				if (connection.provider !== EmptyProvider.INSTANCE)
					throw IllegalStateException("provide() can be called only once.")
				// The old handler is read and cleared and the provider stored in one locked step,
				// and the captured handler is called only after the lock is released.
				val handler = synchronized(connection) {
					val current = connection.handler
					connection.handler = null
					connection.provider = response
					current
				}
				handler.handle(response)
			}
			2 -> {
				val viewModel = target as LazySet<Any?>
				val response = argument as Provider<Any?>
				// While values is still null, the provider is queued in pending unresolved; once
				// values exists, get() is called at once and only its result is added.
				synchronized(viewModel) {
					val values = viewModel.values
					if (values == null)
						viewModel.pending.add(response)
					else
						values.add(response.get())
				}
			}
			// Only the entry's key is used as the listener; the entry's value is ignored.
			3 -> {
				((target as Map.Entry<*, *>).key as Listener<Any?>).dispatch(argument as Event<Any?>)
			}
			4 -> {
				val activity = target as BarcodeScannerActivity
				val barcode = argument as String
				// The camera is stopped before the lookup, so scanning pauses while the result is
				// handled.
				activity.cameraSource.stop()
				val product = ProductManager.findByEan(barcode)
				// There are three outcomes: an unknown code goes to processProductCode, a
				// unit-based product gets the alert, and any other product opens its stock sheet
				// or gets a new stock entry.
				if (product != null) {
					if (product.isUsesUnit) {
						DialogUtils.showAlertDialog(
							activity,
							activity.getString(R.string.stock_not_available_for_product_title),
							activity.getString(R.string.stock_not_available_for_product_message),
							activity.getString(R.string.stock_not_available_for_product_button),
							activity.getString(R.string.cancel),
							callback = object : BooleanCallback {
								// The choice goes to the scanner as a STOCK selection: the button
								// (index 0) closes the scanner, cancel scans again.
								override fun onResult(value: Boolean) = activity.onExportSelected(
									ReportType.STOCK, if (value) BarcodeScannerActivity.DEFAULT_INDEX else 1)
							})
					} else {
						// The stock is looked up for the current site only.
						val stock = StockManager.findStock(StockManager.siteId, product.id)
						if (stock != null) {
							val sheet = EditStockSheet()
							sheet.setStock(stock)
							sheet.setListener(activity)
							sheet.show(activity.supportFragmentManager, "bottom_sheet_edit_stock")
						} else {
							activity.dialog?.show()
							// No stock entry yet for this product, so create one and sync
							val newStock = Stock(product.id, StockManager.siteId, 1, 5, true)
							// The new entry is queued as pending before the site's stock is
							// updated, and the callback is given both the activity and that entry.
							StockManager.addPendingStock(listOf(newStock))
							StockManager.updateStock(StockManager.siteId, CreateStockCallback(activity, newStock))
						}
					}
				} else {
					activity.processProductCode(barcode)
				}
			}
			5 -> {
				val type = target as AggregateType
				val cardView = argument as PaymentMethodsCardView
				// Ordinal 0 shows amounts, and ordinal 1 switches the metric to COUNT and reloads
				// the current period with a count loader; any other ordinal only fades in.
				when (type.ordinal) {
					0 -> cardView.showAmounts()
					1 -> {
						cardView.metric = AggregateType.COUNT
						cardView.loadStats(cardView.period, AggregateType.COUNT, CountBarsLoader(cardView))
					}
				}
				// The frame fades back to full opacity over 200 ms whichever branch ran.
				cardView.binding.frameLayout.animate().alpha(1.0f).setDuration(200L)
			}
			6 -> {
				val header = target as HeaderImageView
				val image = argument as Image
				// Keep a 16:9 ratio based on the measured width
				val height = (header.binding.image.measuredWidth / 16.0f * 9.0f).toInt()
				header.binding.image.layoutParams.height = height
				header.binding.image.requestLayout()
				// The height is set and a layout requested first, since fit() sizes the image to
				// the view's dimensions, and centerCrop then fills them.
				val request = Picasso.get().load(image.image)
				request.fit()
				request.centerCrop()
				request.into(header.binding.image, null)
			}
			else -> {
				((target as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(argument as View, InputMethodManager.SHOW_IMPLICIT)
			}
		}
	}

	// Kind 7 has no case of its own and runs in run()'s else branch.
	constructor(_target: Context, _argument: View) : this(7,_target, _argument)
	constructor(_target: JobInfoSchedulerService, _argument: JobParameters) : this(0,_target, _argument)
	constructor(_target: Connection, _argument: Provider<*>) : this(1,_target, _argument)
	constructor(_target: LazySet<*>, _argument: Provider<*>) : this(2,_target, _argument)
	constructor(_target: Map.Entry<*, *>, _argument: Event<*>) : this(3,_target, _argument)
	constructor(_target: BarcodeScannerActivity, _argument: String) : this(4,_target, _argument)
	constructor(_target: AggregateType, _argument: PaymentMethodsCardView) : this(5,_target, _argument)
	constructor(_target: HeaderImageView, _argument: Image) : this(6,_target, _argument)
}
