/*
 * Shows one order's details on a screen with an embedded map and a set of action buttons. When the
 * view is created it reads the order id from the arguments into the view model, wires the buttons,
 * shows a shimmer placeholder and enqueues an OrderApi request whose result reaches the view model
 * through ResultObserver and GetOrderCallback. The MapView's lifecycle calls are forwarded from
 * the matching fragment callbacks. An OK activity result for the request code checked below leads
 * to a location permission request, and once that is granted, to a Bluetooth printer search. The
 * search is handled by PrinterSearchCallback, which uses this fragment's loadingDialog and
 * viewModel.
 */
package app.orderdetails

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import api.service.Api
import api.service.OrderApi
import app.base.BaseFragment
import app.base.ClickListener
import bluetooth.BluetoothPrinter
import app.cart.CartFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.info.InfoActivity
import app.databinding.MapScreenBinding
import app.ui.dispatch.MapInitRunnable
import kotlin.jvm.internal.Ref
import app.logging.ApplicationLogger
import app.ui.NavigationClickListener
import receipt2.ReceiptFragment
import app.remote.Cart
import app.remote.GetOrderCallback
import app.ui2.DialogUtils
import app.ui2.ShimmerViews

class OrderDetailsFragment : BaseFragment(), OnMapReadyCallback {

	lateinit var binding: MapScreenBinding
	@JvmField
	var skeletonContainer: ViewGroup? = null
	lateinit var viewModel: OrderDetailsViewModel
	@JvmField
	var mapView: MapView? = null
	@JvmField
	var googleMap: GoogleMap? = null
	private var expanded = false
	@JvmField
	var loadingDialog:AlertDialog? = null

	override fun onMapReady(map: GoogleMap) {
		googleMap = map
		// Map setup is posted to the current thread's message queue, so it runs after this
		// callback returns rather than inside it.
		Handler().post(MapInitRunnable(this))
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Only an OK result for this request code goes on to the permission request; every other
		// result falls through to the base handler.
		if (requestCode == 3627 && resultCode == RESULT_OK) {
			requestLocationPermission()
		} else {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = MapScreenBinding.inflate(inflater, container, false)
		// Scoped to the fragment, so the same instance survives configuration changes, but orderId
		// and afterPay are still rewritten from the arguments each time the view is made.
		viewModel = ViewModelProvider(this)[OrderDetailsViewModel::class.java]
		mapView = binding.mapView

		// With no arguments, orderId stays 0 and afterPay false, and the request below is sent for
		// id 0.
		arguments?.let {
			viewModel.orderId = it.getLong("order_id")
			viewModel.afterPay = it.getBoolean("after_pay")
		}

		binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

		// Without a context, loadingDialog stays null, and every later show or dismiss on it is
		// skipped.
		context?.let {
			loadingDialog = DialogUtils.showLoadingDialog(it)
		}

		// Null on first creation; otherwise holds the map state saved under the same key in
		// onSaveInstanceState.
		var mapViewBundle: Bundle? = null
		if (savedInstanceState != null) {
			mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
		}

		mapView?.onCreate(mapViewBundle)

		// expanded is kept on the fragment instance, not in saved state, so a recreated view
		// reuses it while a new fragment starts collapsed.
		binding.mapPanel.setExpanded(expanded)
		binding.mapPanel.setModel(object:ClickListener{
			override fun onClick() {
				expanded = !expanded
				binding.mapPanel.collapse.setExpanded(expanded, false)
			}
		})

		// These buttons start hidden here; their click models are still set below.
		binding.lastRow.button.visibility = GONE
		binding.cancelButton.button.visibility = GONE
		binding.loginRow.button.visibility = GONE
		binding.saveButton.button.visibility = GONE

		// Does nothing until the order has loaded; the cancel button opens the same receipt sheet.
		binding.loginRow.setModel(object: ClickListener {
			override fun onClick() {
				viewModel.order?.let {
					ReceiptFragment.newInstance(it.id, false).show(childFragmentManager,  "bottom_sheet_ledger_export")
				}
			}
		})
		binding.saveButton.setModel(object: ClickListener {
			override fun onClick() {
				// The cart is cleared only when it holds an active order, then the host activity
				// closes with RESULT_OK.
				if (Cart.activeOrder != null) Cart.clear()

				activity?.setResult(RESULT_OK)
				activity?.finish()
			}
		})
		binding.lastRow.setModel(object : ClickListener {
			override fun onClick() {
				CartFragment().show(childFragmentManager, "retour_sheet")
			}
		})
		binding.cancelButton.setModel(object: ClickListener {
			override fun onClick() {
				viewModel.order?.let {
					ReceiptFragment.newInstance(it.id, false).show(childFragmentManager, "bottom_sheet_ledger_export")
				}
			}
		})
		binding.firstRow.button.visibility = GONE
		binding.firstRow.setModel(object: ClickListener {
			override fun onClick() {
				val intent = Intent(context, InfoActivity::class.java)
				intent.putExtra("fragment_type", "fragment_payment_pending")
				startActivity(intent)
			}
		})

		// Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
		// added again with the next view.
		viewModel.state.observe(viewLifecycleOwner, ReceiptFragmentController(this, 0))
		skeletonContainer = ShimmerViews.addShimmerPlaceholder(binding.mapContainer,
			mapOf(
				Pair(1, R.layout.skeleton_order_details)
			)
		)
		ShimmerViews.showCrossfade(skeletonContainer, binding.scrollView)
		val orderId = viewModel.orderId
		val resultObserver = ResultObserver(viewModel)
		// The order is fetched again each time the view is created; enqueue returns at once and
		// the result arrives later through the callback chain.
		ApplicationLogger.dispatch(1, "ORDER", "Getting order...", "Order id: $orderId")
		val service = Api.createClient().create(OrderApi::class.java)
		val callback = GetOrderCallback(resultObserver)
		service.getOrder(orderId).enqueue(callback)
		return binding.root
	}

	override fun onDestroy() {
		mapView?.onDestroy()
		super.onDestroy()
	}

	override fun onLowMemory() {
		mapView?.onLowMemory()
		super.onLowMemory()
	}

	/**
	 * Pause, low memory and destroy reach the MapView before super; start and resume reach it
	 * after super, and so does stop.
	 */
	override fun onPause() {
		mapView?.onPause()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		mapView?.onResume()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		// The bundle is attached to outState before the MapView writes into it, so the map state
		// ends up under the key read back in onCreateView.
		var mapViewBundle = outState.getBundle("MapViewBundleKey")
		if (mapViewBundle == null) {
			mapViewBundle = Bundle()
			outState.putBundle("MapViewBundleKey", mapViewBundle)
		}
		mapView?.onSaveInstanceState(mapViewBundle)
	}

	override fun onStart() {
		super.onStart()
		mapView?.onStart()
	}

	override fun onStop() {
		super.onStop()
		mapView?.onStop()
	}

	fun requestLocationPermission() {
		// Coarse and fine location must both be granted before the printer search starts; a denial
		// does nothing further.
		Dexter.withContext(context).withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).withListener(object:MultiplePermissionsListener{
			override fun onPermissionsChecked(report: MultiplePermissionsReport) {
				if (report.areAllPermissionsGranted()) {
					context?.let {
						// set by the search callback once the saved printer is found
						val found = Ref.BooleanRef()
						BluetoothPrinter.searchPrinters(it, PrinterSearchCallback(found, this@OrderDetailsFragment, it))
					}
				}
			}

			override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
				// The request goes on without showing any rationale.
				token?.continuePermissionRequest()
			}

		}).check()
	}

	companion object {
		const val LOCATION_REQUEST_CODE = 0
	}
}
