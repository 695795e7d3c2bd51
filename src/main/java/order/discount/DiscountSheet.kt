package order.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.databinding.KeypadPagerBinding
import app.remote.Cart
import app.viewmodel2.ChangeType
import app.viewmodel2.ItemChangeListener
import app.viewmodel2.StateListener
import model.OrderItem
import app.model.PaymentLine
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import com.mividex.pinbox.mpos.ui.discount.DiscountActivity
import obdevia.ObdeVia
import java.math.BigDecimal
import ui.discounttotal.DiscountTotalFragment
import discount.DiscountUnitFragment

/**
 * A screen that provides a user interface for inserting a discount amount.
 */
class DiscountSheet : BaseFragment(), ItemChangeListener {

	companion object {
		// VIEW MODE CONSTANTS
		/** Page Constants */
		const val PAGE_NONE: Int = -1
		const val PAGE_TOTAL: Int = 0
		const val PAGE_UNIT: Int = 1

		/** Fragment Argument Constants */
		const val ARG_VALUE = "start_value"
		const val ARG_POSITION = "position"
		const val ARG_TYPE = "type"

		fun newInstance(startValue: Long, position: Int, discountType: String?): DiscountSheet {
			val args = Bundle().apply {
				putLong(ARG_VALUE, startValue)
				putInt(ARG_POSITION, position)
				putString(ARG_TYPE, discountType)
			}
			return DiscountSheet().apply { arguments = args }
		}
	}

	lateinit var binding: KeypadPagerBinding
	private lateinit var viewModel: DiscountViewModel

	// VIEW MODE

	private var position = PAGE_NONE

	private var discountType = "AMOUNT"

	// METHODS

	/**
	 * Pulls data from the view model and updates the view accordingly.
	 */
	private fun updateDisplays() {
		binding.discountDisplay.setType(viewModel.currentDiscountType)
		binding.discountDisplay.setValue(viewModel.currentValue)

		if (binding.pager.currentItem == PAGE_UNIT) {
			binding.discountDisplay.setHint(getString(R.string.discount_unit))
		} else {
			binding.discountDisplay.setHint(getString(R.string.discount))
		}
	}

	/**
	 * Drops the pending discounts and leaves the discount screen.
	 */
	fun closeSheet() {
		// Pending discounts are dropped on every exit, so only a confirm applies them.
		viewModel.discountsByIndex.clear()

		if (activity is DiscountActivity) {
			activity?.finish()
			activity?.overridePendingTransition(0, android.R.anim.fade_out)
		} else {
			parentFragmentManager.popBackStack()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = KeypadPagerBinding.inflate(inflater, container, false)

		viewModel = ViewModelProvider(requireActivity()).get(DiscountViewModel::class.java)
		// The shared view model outlives this sheet, so old discounts are cleared before the items
		// are reloaded.
		viewModel.discountsByIndex.clear()
		viewModel.items = viewModel.loadItems()

		// Fetch the arguments
		arguments?.apply {
			val value = getLong(ARG_VALUE, 0)
			position = getInt(ARG_POSITION, -1)
			discountType = getString(ARG_TYPE, DiscountType.AMOUNT.name)
			viewModel.clearValue()
			// A PERCENT start value is divided by 100 first; 2500 starts the keypad at 25.
			viewModel.appendDigit(if(discountType == DiscountType.PERCENT.name) value.div(100f).toInt() else value.toInt())
			if (position > -1) {
				// The delay lets the adapter attach before switching, so a given position opens on
				// the unit page.
				binding.pager.postDelayed({ binding.pager.currentItem = PAGE_UNIT }, 100)
			}
		}

		binding.toolbar.setNavigationOnClickListener { closeSheet() }

		// RADIO GROUP
		binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
			when (checkedId) {
				R.id.rbtn_total -> binding.pager.currentItem = PAGE_TOTAL
				R.id.rbtn_unit -> binding.pager.currentItem = PAGE_UNIT
			}
		}
		binding.radioGroup.check(R.id.rbtn_total)

		// PAGER ADAPTER
		binding.pager.adapter = DiscountPagerAdapter(childFragmentManager)
		binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageSelected(position: Int) {
				when (position) {
					PAGE_TOTAL -> binding.radioGroup.check(R.id.rbtn_total)
					PAGE_UNIT -> binding.radioGroup.check(R.id.rbtn_unit)
				}

				updateDisplays()
			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
			override fun onPageScrollStateChanged(state: Int) {}
		})

		// DISCOUNT DISPLAY
		binding.discountDisplay.listener = object : ObdeVia {
			override fun onClear() {
				viewModel.clearValue()
			}

			override fun onTypeChanged(discountType: DiscountType?) {
				viewModel.setDiscountType(discountType!!)
			}
		}

		//POSITION: KEYPAD STATE
		binding.keypad.setState(CashRegisterMode.DISCOUNT)

		//POSITION: KEYPAD LISTENER
		binding.keypad.listener = object : StateListener {
			override fun onLoading() {
				closeSheet()
			}

			override fun onProgress(digit: Int) {
				// Key code 11 is the zero key.
				viewModel.appendDigit(if (digit == 11) 0 else digit)

				if (binding.pager.currentItem == PAGE_UNIT) {
					// On the unit page each key press saves straight away, so the selected item
					// always holds the shown value.
					viewModel.saveSelectedDiscount()
				}

				updateDisplays()
			}

			override fun onDone() {
				when (binding.pager.currentItem) {
					PAGE_TOTAL -> {
						viewModel.saveSelectedDiscount()

						when (viewModel.currentDiscountType) {
							DiscountType.AMOUNT -> {
								// A total amount discount becomes a negative cart line, e.g. 500
								// cents gives a line of -5.00.
								var amount = BigDecimal(viewModel.currentValue).divide(BigDecimal(100)).negate()
								val item = PaymentLine(amount, vatRate = viewModel.vatType)

								val orderItem = OrderItem(name = "", price = item, quantity = 1)
								Cart.addItem(orderItem)
							}

							DiscountType.PERCENT -> {
								// A percentage is applied to the whole cart and is not added as a
								// line.
								Cart.applyDiscount(viewModel.currentValue.toInt(),"")
							}
						}

						closeSheet()
					}
					PAGE_UNIT -> {
						viewModel.saveSelectedDiscount()

						for ((key, value) in viewModel.discountsByIndex) {
							// The keys are indices into the filtered items, so items must not be
							// reloaded between saving and this loop.
							val item = viewModel.items[key]

							item.applyDiscount(value.discount, value.discountType)
						}

						Cart.notifyListeners(ChangeType.DISCOUNT, null)

						closeSheet()
					}
				}
			}
		}

		viewModel.valueLive.observe(viewLifecycleOwner) { updateDisplays() }

		// The listener is keyed by this fragment's hash code, and the same key removes it in
		// onDestroy.
		Cart.addListener(hashCode(), this)

		updateDisplays()

		return binding.root
	}

	override fun onDestroy() {
		Cart.removeListener(hashCode())

		super.onDestroy();
	}

	// ADAPTER

	// Behavior 1 keeps only the current page resumed.
	inner class DiscountPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, 1) {
		override fun getItem(position: Int): Fragment {
			return when (position) {
				PAGE_TOTAL -> DiscountTotalFragment()
				else -> {
					DiscountUnitFragment().apply {
						// The unit page gets the start position and type this sheet was opened
						// with.
						arguments = Bundle().apply { putInt(ARG_POSITION, this@DiscountSheet.position); putString(ARG_TYPE, this@DiscountSheet.discountType)}
					}
				}
			}
		}

		override fun getCount(): Int {
			return 2
		}

		override fun getItemPosition(any: Any): Int {
			// POSITION_NONE makes the pager rebuild its pages when the data changes, instead of
			// reusing stale fragments.
			return POSITION_NONE
		}
	}

	// EVENT LISTENERS

	override fun onItemAdded(index: Int) {}
	override fun onItemRemoved(index: Int) {}
	override fun onItemChanged(updateType: ChangeType, item: OrderItem?) {}
}
