/*
 * Runs the PIN payment screen and sends the order to the terminal. onCreateView grows the card to
 * fill the free space once layout is done, then advances the payment controller after 500 ms.
 * onStart registers this fragment as OrderRequestManager.currentUser and builds an Order from the
 * cart, the running session, the current user, the terminal and the site cache. It checks the
 * amount, then hands the order to OrdersManager. Results come back through the ViewListener
 * callbacks. Each callback unregisters the fragment and writes a result code to counter.
 * onTextChanged slides a footer into view when the terminal reports certain Dutch status texts.
 */
package app.pin

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.PathInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import java.math.BigDecimal
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.viewmodel2.ViewListener

import app.remote.OrderRequestManager
import app.remote.CurrentUserHolder
import app.remote.Cart
import app.remote.OrderGroupRepository
import app.remote.SettingsManager
import app.remote.OrderRequestHandler
import app.remote.OrdersManager
import app.remote.SiteCache

import app.model.User
import app.model.VatRate
import app.model.SalePrice
import app.model.ProductPrice
import app.model.Order
import model.OrderItem
import app.model.ResultInfo
import app.model.ErrorCode

import payment2.PaymentHelper
import payment2.PaymentViewModel

import app.databinding.LottieLoadingBinding

import app.network.NetworkLocationStorage

import app.ui2.ViewHeightAnimator

class PinViewFragment : Fragment(), ViewListener {

	companion object {
		const val REQUEST_NONE = 0x0000
	}

	lateinit var binding: LottieLoadingBinding
	/**
	 * Both view models are scoped to the host activity, so the activity and its other fragments
	 * share these instances and their controller, terminalEvents, terminalId, relatedReference and
	 * counter values.
	 */
	@get:JvmName("pinViewModelValue") val pinViewModel: PaymentViewModel by activityViewModels()
	@get:JvmName("paymentViewModelValue") val paymentViewModel: SettingsViewModel by activityViewModels()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = LottieLoadingBinding.inflate(inflater, container, false)
		binding.messageView.text = pinViewModel.labelText()
		// The message view is collapsed when the label is empty, so it takes no space in the
		// layout.
		binding.messageView.visibility = if (pinViewModel.labelText().isNotEmpty()) View.VISIBLE else View.GONE

		binding.card.viewTreeObserver.apply {
			if (isAlive)
				addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
					override fun onGlobalLayout() {
						// The listener removes itself so the animation runs once, on the first
						// layout pass, when measured heights are available.
						binding.card.viewTreeObserver.removeOnGlobalLayoutListener(this)

						// 32dp in pixels
						val sizeAdjustment =
							(requireContext().resources.displayMetrics.densityDpi.toFloat() / 160 * 32).toInt()
						// At 480 dpi sizeAdjustment is 480 / 160 * 32 = 96 px; toInt drops any
						// fraction.
						val contentHeight = binding.card
						val contentHeightValue = contentHeight.measuredHeight
						val avHeight = binding.emptyLayout.measuredHeight

						// The animated value is the free height: emptyLayout height minus 32dp
						// minus the card height, e.g. 1800 − 96 − 600 = 1104 px.
						// ViewHeightAnimator receives the card's starting height and the card
						// itself.
						ValueAnimator.ofInt(avHeight - sizeAdjustment - contentHeightValue).apply {
							interpolator = PathInterpolator(0.75f, 0f, 0.16f, 0.98f)
							addUpdateListener(ViewHeightAnimator(contentHeightValue, contentHeight))
							duration = 500L
							start()
						}

						// The 500 ms delay matches the animation duration, so the controller moves
						// to gotoNext once the card has finished growing. Handler() binds to the
						// calling thread's looper, here the main thread.
						Handler().postDelayed(
							{ getPinViewModel().controller.value = PaymentController.gotoNext },
							500L
						)
					}
				})
		}

		getPinViewModel().terminalEvents.value = true
		// The screen stays on from view creation until onDestroy clears the flag.
		activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		return binding.root
	}

	override fun onDestroy() {
		OrderRequestManager.currentUser = null
		activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		super.onDestroy()
	}

	override fun onStart() {
		super.onStart()

		// From here until a callback clears currentUser, OrderRequestManager results are delivered
		// to this fragment. onDestroy also clears it.
		OrderRequestManager.currentUser = this
		val reference = getPinViewModel().terminalId.value ?: ""
		val paymentViewModel = getPaymentViewModel()
		// Locale.ROOT keeps the digits ASCII. There is no zone in the pattern, so the time is
		// written in the device's default zone without an offset.
		val formatter = SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss",
			Locale.ROOT
		)
		val currentUser = CurrentUserHolder.currentUser ?: User()
		// VAT is included only when there is no related reference and the vat_enabled setting is
		// enabled. A missing setting counts as disabled, and a related reference always turns VAT
		// off.
		val includeVat = paymentViewModel.relatedReference.let {
			if (it.isNullOrEmpty()) {
				return@let SettingsManager.findSetting("vat_enabled", "")?.isEnabled ?: false
			}
			false
		}
		// The site lookup uses the first 6 characters of the terminal id
		val terminalId = OrderRequestManager.terminal?.terminalId?.let {
			// E.g. "12345678" becomes "123456", ids of six characters or fewer stay whole, and
			// with no terminal terminalId is null.
			if (it.length > 6) it.substring(0, 6) else it
		}
		// When no cached site has a terminal with this id, the site id is sent as an empty
		// string.
		val email = terminalId?.let { region ->
			SiteCache.sites.find { site ->
				site.terminals.any { t -> t.externalId == region }
			}
		}?.externalId ?: ""
		// What is to be paid now: the session amount, the open or split amount, or the cart total.
		val orderValue = Cart.getPayableTotal()
		// The payable total is divided by 100, so 1250 becomes an amount of 12.50. The six VAT
		// fields are calculateVat for the regular, low and zero rates with false and then with
		// true, or all zero when VAT is not included.
		val dataValues =
			SalePrice(
				orderValue.toBigDecimal().divide(BigDecimal(100)),
				if (includeVat) PaymentHelper.calculateVat(
					VatRate.REGULAR,
					false
				) else BigDecimal.ZERO,
				if (includeVat) PaymentHelper.calculateVat(
					VatRate.LOW,
					false
				) else BigDecimal.ZERO,
				if (includeVat) PaymentHelper.calculateVat(
					VatRate.ZERO,
					false
				) else BigDecimal.ZERO,
				if (includeVat) PaymentHelper.calculateVat(
					VatRate.REGULAR,
					true
				) else BigDecimal.ZERO,
				if (includeVat) PaymentHelper.calculateVat(
					VatRate.LOW,
					true
				) else BigDecimal.ZERO,
				if (includeVat) PaymentHelper.calculateVat(
					VatRate.ZERO,
					true
				) else BigDecimal.ZERO
			)

		val discounts = Cart.discount
		val username = OrderRequestManager.currentUser
		val memo = currentUser.receiptName
		// With a running session the order holds one nameless item priced at the session amount
		// divided by 100 at the zero VAT rate, and the cart items are ignored.
		val orderData = if (OrdersManager.currentSession != null) listOf(
			OrderItem(
				name = "",
				quantity = 1,
				price = ProductPrice(
					BigDecimal(OrdersManager.currentSession!!.amount).divide(
						BigDecimal(100)
					),
					vatRate = VatRate.ZERO
				)
			)
		) else Cart.snapshotItems()

		// 16 random alphanumeric characters
		fun orderId() =
			("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".let { source ->
				SecureRandom().let { rand ->
					StringBuilder().apply {
						// Each of the 16 characters is picked from the source string with
						// SecureRandom.
						for (i in 0 until 16)
							append(source[rand.nextInt(61)].code.toByte().toChar())
					}
				}
			}.toString())

		// The -1L and status -1 are fixed values for every new order. date and phoneDate come from
		// two separate Date() calls and can differ by a few milliseconds.
		val toBeSent = Order(
			orderId(),
			-1L,
			currentUser.contract,
			currentUser.id,
			"PIN",
			date = formatter.format(Date()),
			phoneDate = formatter.format(Date()),
			salePrice = dataValues,
			showVat = includeVat,
			discount = discounts,
			reference = reference,
			receiptName = memo,
			orderItems = orderData,
			siteId = email,
			terminalId = terminalId,
			status = -1,
			thirdPartyId = paymentViewModel.relatedReference,
			orderGroupId = Cart.activeOrder?.id
		)

		// busy guards against a second send. While it is set, onStart builds the order but sends
		// nothing. This file resets busy only on the two rejection paths; after handleOrder it
		// stays true here.
		if (!OrderRequestManager.busy) {
			OrderRequestManager.busy = true
			val enabled = NetworkLocationStorage.enabled
			when {
				// The limits are exclusive: 99999.99 passes, while 100000.00 and -100000.00 are
				// rejected. The rejection goes to currentUser, which is this fragment, so
				// onItemSelected unregisters it and sets counter to 0.
				toBeSent.salePrice.amount >= BigDecimal.valueOf(100000L) -> {
					OrderRequestManager.currentUser?.onItemSelected(
						ResultInfo(
							ErrorCode.AMOUNT_INVALID,
							"Amount is too high"
						)
					)
					OrderRequestManager.busy = false
				}
				toBeSent.salePrice.amount <= BigDecimal.valueOf(-100000L) -> {
					OrderRequestManager.currentUser?.onItemSelected(
						ResultInfo(
							ErrorCode.AMOUNT_INVALID,
							"Amount is too low"
						)
					)
					OrderRequestManager.busy = false
				}
				else -> {
					// orderRequest is set before handleOrder so the handler can see the order being
					// processed.
					OrderRequestManager.orderRequest = toBeSent
					// enabled is read from NetworkLocationStorage when the request starts, and
					// that value goes into the handler.
					OrdersManager.handleOrder(toBeSent, OrderRequestHandler(toBeSent, enabled))
				}
			}
		}
	}

	override fun onRefresh() {
		OrderRequestManager.currentUser = null
		// Counter codes written by these callbacks are 1 from onViewChanged, 0 from onRefresh and
		// onItemSelected, and -1 from onItemRemovedFrom.
		getPaymentViewModel().counter.value = 0
	}

	override fun onViewChanged(order: Order) {
		OrderRequestManager.currentUser = null
		Cart.run {
			// The selected group is reloaded from the repository. When there is no selection, or
			// it is no longer found, the cart is marked dirty instead.
			activeOrder?.let { selected ->
				OrderGroupRepository.findOrderGroup(selected.id)?.let { updated ->
					activeOrder = updated
					// The lambda must yield a non-null value, or the elvis below would also mark
					// the cart dirty after a successful reload.
					Unit
				} ?: markDirty()
			} ?: markDirty()
		}
		getPaymentViewModel().counter.value = 1
	}

	override fun onItemSelected(data: ResultInfo) {
		OrderRequestManager.currentUser = null
		getPaymentViewModel().counter.value = 0
	}

	override fun onTextChanged(text: String) {
		// Trimming and lowercasing let "Autorisatie ..." or " Verwerken ... " match. Each matching
		// text runs the slide again, so a repeated status shifts the views a second time.
		val str = text.trim().lowercase(Locale.ROOT)

		when (str) {
			"een moment a.u.b.",
			"autorisatie", "autorisatie ...",
			"authorisatie ...", "verwerken ..." -> {
				// The footer is placed one content width to the right, then the overlay and footer
				// both move left by that width. The overlay slides out as the footer slides into
				// its place. ViewPropertyAnimator starts on its own, without start().
				val startAnimationWidth = binding.contentLayout.width

				binding.footerLayout.visibility = View.VISIBLE
				binding.footerLayout.x += startAnimationWidth.toFloat()

				binding.overlayLayout
					.animate()
					.translationXBy(-startAnimationWidth.toFloat())
					.setDuration(500L)
					.setInterpolator(PathInterpolator(.75f, 0f, .16f, .98f))

				binding.footerLayout
					.animate()
					.translationXBy(-startAnimationWidth.toFloat())
					.setDuration(500L)
					.setInterpolator(PathInterpolator(.75f, 0f, .16f, .98f))
			}
		}
	}

	override fun onItemRemovedFrom(data: ResultInfo) {
		OrderRequestManager.currentUser = null
		getPaymentViewModel().counter.value = -1
	}

	fun getPinViewModel(): PaymentViewModel {
		return pinViewModel
	}

	fun getPaymentViewModel(): SettingsViewModel {
		return paymentViewModel
	}

}

// The card whose height is animated is the content layout.
private val LottieLoadingBinding.card get() = contentLayout
