/*
 * Models one order record as Gson reads and writes it, with each property tied to its JSON key.
 * Required values are constructor parameters, and optional payment, card and QR details default to
 * null. The no-argument constructor fills the required values with placeholders.
 * getPaymentTypeLabel turns the payment type and method into display text using string resources
 * from a Context. getParsedDate reads the date string into a Date.
 */
package app.model

import model.OrderItem
import android.content.Context
import android.text.TextUtils
import com.mividex.pinbox.mpos.R
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.gson.annotations.SerializedName
import locale.LanguageManager

data class Order(

        @field:SerializedName("external_id")
        var externalId: String,

        @field:SerializedName("id")
        var id: Long,

        @field:SerializedName("contract")
        var contract: String,

        @field:SerializedName("user_id")
        var userId: Int,

        @field:SerializedName("payment_type")
        var paymentType: String,

        @field:SerializedName("payment_method")
        var paymentMethod: String? = null,

        @field:SerializedName("method")
        var method: TransactionMethod? = null,

        @field:SerializedName("date")
        var date: String,

        @field:SerializedName("phone_date")
        var phoneDate: String,

        @field:SerializedName("terminal_date")
        var terminalDate: String? = null,

        @field:SerializedName("location")
        var location: Location? = null,

        @field:SerializedName("sale_price")
        var salePrice: SalePrice,

        @field:SerializedName("show_vat")
        var showVat: Boolean,

        @field:SerializedName("discount")
        var discount: Discount? = null,

        @field:SerializedName("reference")
        var reference: String? = null,

        @field:SerializedName("receipt_name")
        var receiptName: String? = null,

        @field:SerializedName("order_items")
        var orderItems: List<OrderItem>? = null,

        @field:SerializedName("site_id")
        var siteId: String = "",

        @field:SerializedName("terminal_id")
        var terminalId: String? = null,

        @field:SerializedName("status")
        var status: Int,

        @field:SerializedName("ledger_id")
        var ledgerId: Int? = null,

        @field:SerializedName("paid_amount")
        var paidAmount: OrderMoney? = null,

        @field:SerializedName("change_amount")
        var changeAmount: OrderMoney? = null,

        @field:SerializedName("transaction_id")
        var transactionId: String? = null,

        @field:SerializedName("aid")
        var aid: String? = null,

        @field:SerializedName("pan")
        var pan: String? = null,

        @field:SerializedName("authorization_code")
        var authorizationCode: String? = null,

        @field:SerializedName("response_code")
        var responseCode: Int? = null,

        @field:SerializedName("card_token")
        var cardToken: String? = null,

        @field:SerializedName("third_party_id")
        var thirdPartyId: String? = null,

        @field:SerializedName("order_group_id")
        var orderGroupId: Long? = null,

        @field:SerializedName("qr_code_id")
        var qrCodeId: String? = null,

        @field:SerializedName("qr_code_url")
        var qrCodeUrl: String? = null
) {

    // Every required parameter without a default gets a placeholder: "" for strings, -1 for id,
    // userId and status, and a SalePrice of seven zero amounts. orderItems becomes an empty list
    // instead of null. The resulting date is "", which getParsedDate cannot parse.
    constructor() : this(
            externalId = "",
            id = -1L,
            contract = "",
            userId = -1,
            paymentType = "",
            date = "",
            phoneDate = "",
            salePrice = SalePrice(
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO
            ),
            showVat = false,
            orderItems = emptyList(),
            siteId = "",
            status = -1
    )

    // Localized payment type label, followed by the payment method in parentheses when one is set.
    fun getPaymentTypeLabel(context: Context?): String {
        // With a null context the method returns "" at once, so no method suffix is added.
        var label = ""
        if (context == null) {
            return label
        }

        // A payment type not listed here leaves the label empty. Then only the suffix can be
        // added: type "OTHER" with method "X" gives " (X)", with a leading space.
        when (paymentType) {
            "CASH" -> {
                label = context.getString(R.string.daily_totals_transaction_cash)
            }
            "PIN" -> {
                // A PIN order shows the credit card label only when paymentMethod is set and
                // method.transactionType is exactly "CREDITCARD". A null transactionType makes the
                // comparison null, not 0, so the PIN label is used.
                if (paymentMethod != null && method != null && method?.transactionType?.compareTo("CREDITCARD") == 0) {
                    label = context.getString(R.string.daily_totals_transaction_creditcard)
                } else {
                    label = context.getString(R.string.daily_totals_transaction_pin)
                }
            }
            "CREDITCARD" -> {
                label = context.getString(R.string.daily_totals_transaction_creditcard)
            }
            "IDEAL" -> {
                label = context.getString(R.string.payment_ideal)
            }
        }

        // TextUtils.isEmpty is true for both null and "", so neither adds empty parentheses.
        if (!TextUtils.isEmpty(paymentMethod)) {
            label += " ($paymentMethod)"
        }

        return label
    }

    // Builds a new formatter on each call, using the language from LanguageManager. The pattern
    // has no zone or fraction part, so the text is read in the device's default time zone.
    fun getParsedDate(): Date {
        val locale = Locale(LanguageManager.language)
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)

        // parse throws ParseException when the start of date does not match the pattern, for
        // example the "" set by the no-argument constructor.
        return format.parse(this.date)
    }
}
