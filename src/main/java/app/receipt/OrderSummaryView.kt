package app.receipt

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base.ClickListener
import app.databinding.RevenueItemBinding
import app.model.Order
import app.remote.UserRepository
import app.ui2.DialogUtils
import java.text.SimpleDateFormat
import java.util.Locale
import locale.LanguageManager

/**
 * One order of an order group as a row: the time, the user who took it, the payment type and the
 * amount in euros; a click goes to the listener.
 */
class OrderSummaryView(context: Context) : FrameLayout(context) {

    private val binding: RevenueItemBinding = RevenueItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOrder(order: Order, listener: ClickListener) {
        binding.amount = SimpleDateFormat("HH:mm", Locale(LanguageManager.language)).format(order.getParsedDate())
        binding.currency = UserRepository.findUser(order.userId)?.getDisplayName() ?: ""
        binding.date = order.getPaymentTypeLabel(context)
        binding.description = DialogUtils.formatCurrency(order.salePrice.amount)
        // Only orders with a third-party id can be opened.
        binding.enabled = !order.thirdPartyId.isNullOrEmpty()
        binding.item = listener
    }
}
