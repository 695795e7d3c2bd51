/*
 * A row view that inflates RevenueItemBinding into itself once; setOrder fills it and may be
 * called again for another order. The binding's variables are used under other names. amount
 * receives the time, currency the user's display name, date the payment type label, description
 * the price, and item the click listener.
 */
package app.receipt

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base.ClickListener
import app.databinding.RevenueItemBinding
import app.model.CurrencyFormats
import app.model.Order
import app.remote.UserRepository
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import locale.LanguageManager

/**
 * One order of an order group: its time, the user who took it, the payment type and the amount.
 * Only an order with a third-party id can be clicked.
 */
class OrderSummaryView(context: Context) : FrameLayout(context) {

    private val binding = RevenueItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOrder(order: Order, listener: ClickListener) {
        binding.setAmount(SimpleDateFormat("HH:mm", Locale(LanguageManager.language)).format(order.getParsedDate()))
        // A user id with no known user leaves the name empty.
        binding.setCurrency(UserRepository.instance.findUser(order.userId)?.displayName ?: "")
        binding.setDate(order.getPaymentTypeLabel(context))
        val format = CurrencyFormats.createLocaleFormat("nl", 2, 10)
        format.currency = Currency.getInstance("EUR")
        // Sale prices are in cents here, so 1250 shows as 12,50.
        binding.setDescription(format.format(order.salePrice.getAmountInCents() / 100.0))
        binding.setEnabled(!order.thirdPartyId.isNullOrEmpty())
        binding.setItem(listener)
    }
}
