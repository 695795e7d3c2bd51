package order.discount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.OrderItem
import app.model.VatRate
import app.remote.Cart
import app.remote.SettingsManager
import app.viewmodel2.ChangeType
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import java.math.BigDecimal

class DiscountViewModel : ViewModel() {
	// FIELDS
	var valueLive: MutableLiveData<Long>
	/**
	 * Keypad value as typed: cents when the type is AMOUNT, whole percent when it is PERCENT.
	 */
	var currentValue: Long = 0
	var currentDiscountType = DiscountType.AMOUNT
	var items: MutableList<OrderItem>

	/**
	 * Position in [items] list -> discount
	 */
	var discountsByIndex: MutableMap<Int, DiscountItem> = LinkedHashMap()

	var vatType: VatRate

	@JvmField var selectedIndex: Int = 0

	// CONSTRUCTORS

	init {
		val vatString = SettingsManager.findSetting("vat_standard", "")
		var i : Int? = null;
		if (vatString != null) {
			// A missing or empty setting gives a null rate; a value that is not a number throws
			// here.
			i = vatString.getValue()?.toInt()
		}
		vatType = VatRate.lookupByVatValue(i)
		valueLive = MutableLiveData()
		valueLive.setValue(currentValue)
		items = loadItems()
		// -1 means no item is selected, so clearing and saving leave the map alone.
		selectedIndex = -1
	}

	// METHODS

	/**
	 * Appends the given digit to the current long value
	 */
	fun appendDigit(digit: Int) {
		currentValue *= 10
		currentValue += digit

		when (currentDiscountType) {
			DiscountType.AMOUNT -> {
				// The amount is capped at 9999999 cents, i.e. 99999.99.
				if (currentValue > 99999_99) {
					currentValue = 99999_99
				}
			}

			DiscountType.PERCENT -> {
				// A percentage never goes above 100; typing "1","5","0" gives 100.
				if (currentValue > 100) {
					currentValue = 100
				}
			}
		}

		valueLive.postValue(currentValue)
	}

	/**
	 * Removes the currently stored value
	 */
	fun clearValue() {
		if (selectedIndex > -1) {
			discountsByIndex.remove(selectedIndex)
		}
		currentValue = 0
		valueLive.postValue(currentValue)
	}

	/**
	 * Loads the current [items] list
	 */
	fun loadItems(): MutableList<OrderItem> {
		val items = Cart.snapshotItems().toMutableList()
		// Free and negative lines are dropped, so map keys are indices into this filtered list and
		// not into the cart.
		items.removeAll { item -> item.price.amountInCents <= 0 }
		for ((pos, item) in items.withIndex()) {
			val discountType = item.discountAmount
			if (discountType != null) {
				// A stored type name that is not in the enum makes valueOf throw.
				discountsByIndex.put(pos, DiscountItem(item.discountType?.let { DiscountType.valueOf(it) } ?: DiscountType.AMOUNT, discountType))
			}
		}
		return items
	}

	/**
	 * Sets the current [DiscountType] and checks percentage when needed.
	 */
	fun setDiscountType(discountType: DiscountType) {
		currentDiscountType = discountType
		if (discountType === DiscountType.PERCENT && currentValue > 100) {
			currentValue = 100
		}
		valueLive.postValue(currentValue)
	}

	/**
	 * Saves the currently selected discount to the [discountsByIndex] map.
	 * The discount type determines the parsing of the [currentValue], therefor
	 * a discount amount is divided by 100.
	 */
	fun saveSelectedDiscount() {
		if (selectedIndex >= 0) {
			var amount = BigDecimal(currentValue)
			if(currentDiscountType === DiscountType.AMOUNT){
				// Typed cents become currency, so 1250 becomes 12.5.
				amount = amount.divide(BigDecimal(100))
			}

			val item = DiscountItem(currentDiscountType, amount)
			discountsByIndex[selectedIndex] = item
			Cart.notifyListeners(ChangeType.DISCOUNT, null)
		}
	}
}
