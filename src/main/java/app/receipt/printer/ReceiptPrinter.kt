/*
 * Builds the byte stream of Star printer commands for a shop receipt from an Order and its
 * per-site receipt settings, and searches for Bluetooth Star printers. buildReceipt first chooses
 * the emulation and code page from the model code. It then emits its sections in a fixed order:
 * logo, header, merchant block, items, totals and VAT, a signature or a rule, registration
 * numbers, customer, date, payment data, cash amounts, footer and cut. Every text fragment is
 * encoded with the charset chosen at the start. Print outcomes flow from cashRegisterFragment2 to
 * printResultListener, and PrinterSearchTask reports the printers it finds on the main thread.
 */
package app.receipt.printer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import app.model.CurrencyFormatter
import app.model.CurrencyFormats
import app.model.Order
import model.OrderItem
import app.model.VatRate
import app.remote.SettingsManager
import com.mividex.pinbox.mpos.R
import com.starmicronics.stario.PortInfo
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import com.starmicronics.starioextension.ICommandBuilder.AlignmentPosition
import com.starmicronics.starioextension.ICommandBuilder.CodePageType
import com.starmicronics.starioextension.ICommandBuilder.CutPaperAction
import com.starmicronics.starioextension.ICommandBuilder.FontStyleType
import com.starmicronics.starioextension.StarIoExt
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import locale.LanguageManager

class ReceiptPrinter {
    /**
     * Callback for a print attempt. The outcome is decided only by comparing result with
     * DetailViewModel.Success. Anything else, including other DetailViewModel values, counts as a
     * failure.
     */
    var cashRegisterFragment2: CashRegisterFragment2 = object : CashRegisterFragment2 {
        override fun onStatus(success: Boolean, result: DetailViewModel) {
            when {
                result == DetailViewModel.Success -> {
                    // Safe calls mean that with no listener registered, the outcome is silently
                    // dropped.
                    printResultListener?.onSuccess()
                }
                else -> {
                    printResultListener?.onFailure()
                }
            }
        }
    }

    /**
     * Receives the success or failure forwarded by cashRegisterFragment2. It is null until a
     * caller sets it.
     */
    var printResultListener: PrintResultListener? = null

    /** Receipt logo bitmap, printed on the wide layout when set. */
    var cachedLogoBitmap: Bitmap? = null

    /**
     * Generate a shop receipt using StarIoExt's ICommandBuilder.
     *
     * Emulation and codepage are selected through [PrinterModels] based on [modelCode].
     *
     * @param order          domain model
     * @param context        used to resolve string resources
     * @param isCashRegister true for the narrow cash-register layout
     * @param modelCode      printer model code
     * @param showItems      true to print the order lines and order discount
     */
    fun buildReceipt(
        order: Order,
        context: Context,
        isCashRegister: Boolean,
        modelCode: Int,
        showItems: Boolean
    ): ByteArray {
        // --- Settings ---
        val settings = SettingsManager
        // The address setting is only the default for the top text. A receipt_free_text_top
        // setting replaces it whenever that setting exists, even with a blank value, and then the
        // top text is skipped altogether.
        var freeTextTop = settings.findSetting("receipt_address", order.siteId)

        val freeTextTopCustom = settings.findSetting("receipt_free_text_top", order.siteId)
        if (freeTextTopCustom != null) { freeTextTop = freeTextTopCustom }

        // Each setting is looked up per order.siteId and may be null. It may also exist with a
        // blank value. Every print block below checks both before printing.
        val merchantName  = settings.findSetting("receipt_merchant_name",          order.siteId)
        val streetAndHouse= settings.findSetting("receipt_street_and_house_number", order.siteId)
        val postalCode    = settings.findSetting("receipt_postal_code",             order.siteId)
        val city          = settings.findSetting("receipt_city",                    order.siteId)
        val phoneNumber   = settings.findSetting("receipt_phone_number",            order.siteId)
        val contactEmail  = settings.findSetting("receipt_contact_email",           order.siteId)
        val kvkNumber     = settings.findSetting("receipt_kvk",                     order.siteId)
        val btwNumber     = settings.findSetting("receipt_btw",                     order.siteId)

        val freeTextBottom = settings.findSetting("receipt_free_text_bottom", order.siteId)

        // --- Print width: narrow for the cash register ---
        val printWidth = if (isCashRegister) 32 else 48

        // --- Builder + codepage from PrinterModels ---
        val builder = StarIoExt.createCommandBuilder(PrinterModels.emulation(modelCode))

        // The charset must match the code page command sent to the printer. Otherwise the printer
        // would decode the text bytes with a different table than the one used to encode them.
        val charset: Charset
        if (PrinterModels.isUtf8(modelCode)) {
            charset = Charset.forName("UTF-8")
            // The code page command goes into the builder before any text, so it applies to every
            // fragment that follows.
            builder.appendCodePage(CodePageType.UTF8)
        } else {
            // Fall back to UTF-8 when CP1252 is not available
            charset = try {
                // Charset.forName throws UnsupportedCharsetException when the JVM lacks the
                // charset. The catch then switches both the encoding and the printer code page to
                // UTF-8 together.
                Charset.forName("Windows-1252").also {
                    builder.appendCodePage(CodePageType.CP1252)
                }
            } catch (e: UnsupportedCharsetException) {
                Charset.forName("UTF-8").also {
                    builder.appendCodePage(CodePageType.UTF8)
                }
            }
        }

        builder.appendAlignment(AlignmentPosition.Center)

        // --- Logo bitmap ---
        val logoBitmap = cachedLogoBitmap
        // The logo is printed only on the wide layout. It is printed at the bitmap's own pixel
        // width, so the caller must size cachedLogoBitmap to fit the paper.
        if (!isCashRegister && logoBitmap != null) {
            builder.appendBitmap(logoBitmap, true, logoBitmap.width, true)
        }

        // --- Header ---
        val isSuccess  = order.status == 1
        // Status 1 means success and -10 means pro forma; every other status prints the
        // failed-payment header. Pro forma is tested first, so its header wins.
        val isProForma = order.status == -10
        val headerText = when {
            isProForma -> context.getString(R.string.pro_forma)
            isSuccess  -> context.getString(R.string.payment_pin_success)
            else       -> context.getString(R.string.payment_failed_other_payment)
        }

        builder.appendLineFeed(2)
        val contentBuilderVal = StringBuilder()
        var contentBuilder: StringBuilder = contentBuilderVal
        if (!isCashRegister) {
            // Double width and height apply only to the header on the wide layout. They are reset
            // to 1×1 right after the header so the rest of the receipt prints at normal size.
            builder.appendMultiple(2, 2)
        }
        contentBuilder.append(headerText).append("\n")
        // The header is sent as emphasized (bold) text. It ends with its own newline, and then one
        // extra line feed follows.
        builder.appendEmphasis(contentBuilder.toString().toByteArray(charset))
        if (!isCashRegister) {
            builder.appendMultiple(1, 1)
        }
        builder.appendLineFeed(1)

        // --- Address / contact block ---
        val merchantNameValue = merchantName?.value
        if (merchantNameValue != null && !merchantNameValue.isBlank()) {
            contentBuilder = StringBuilder()
            contentBuilder.append(merchantNameValue).append("\n")
            builder.append(contentBuilder.toString().toByteArray(charset))
        }
        if (freeTextTop != null && !freeTextTop.value.isNullOrBlank()) {
            contentBuilder = StringBuilder()
            contentBuilder.append(freeTextTop.value).append("\n")
            builder.append(contentBuilder.toString().toByteArray(charset))
        }
        builder.appendLineFeed(1)
        if (streetAndHouse != null && !streetAndHouse.value.isNullOrBlank()) {
            contentBuilder = StringBuilder()
            contentBuilder.append(streetAndHouse.value).append("\n")
            builder.append(contentBuilder.toString().toByteArray(charset))
        }
        // The postal code is written without a newline so the city can follow on the same line.
        // For example, postal code "1234 AB" and city "Town" print as "1234 AB Town".
        if (postalCode != null && !postalCode.value.isNullOrBlank()) {
            builder.append(postalCode.value.toString().toByteArray(charset))
        }
        if (city != null && !city.value.isNullOrBlank()) {
            builder.append((" " + city.value + "\n").toByteArray(charset))
        } else {
            builder.append("\n".toByteArray(charset))
        }
        if (phoneNumber != null && !phoneNumber.value.isNullOrBlank()) {
            builder.append((phoneNumber.value + "\n").toByteArray(charset))
        }
        if (contactEmail != null && !contactEmail.value.isNullOrBlank()) {
            builder.append((contactEmail.value + "\n").toByteArray(charset))
        }

        // --- Items ---
        builder.appendAlignment(AlignmentPosition.Left)
        // dashedLine already ends with "\n", so the following line feed leaves one blank line
        // under the rule.
        builder.append(dashedLine(printWidth).toByteArray(charset))
        builder.appendLineFeed(1)
        // With showItems false, the item lines, the order discount and the closing rule are all
        // skipped. The totals still print directly under the first rule.
        if (showItems) {
            if (order.orderItems != null) {
                for (item in order.orderItems.orEmpty()) {
                    builder.appendFontStyle(FontStyleType.A)

                    // The line total is quantity times item.price.amountInCents, and AmountFormats.bindRatio
                    // is given 100.0 as its divisor, so the amount is in cents here.
                    val lineTotalAmount = item.quantity * item.price.amountInCents
                    // A new euro format is built for each item. The per-item discount amount below
                    // also uses it.
                    val euroFormat = CurrencyFormats.createLocaleFormat("nl", 2, 10)
                    euroFormat.setCurrency(Currency.getInstance("EUR"))
                    val priceText = AmountFormats.bindRatio(lineTotalAmount.toDouble(), 100.0, euroFormat, "nf.format(amount / 100.0)")
                    val priceTextWidth = priceText.length
                    // The name gets whatever columns remain after the price, so the price is
                    // right-aligned to printWidth. For example, with a width of 32 and a
                    // 7-character price, the name gets 25 columns.
                    val availableCharsForName = printWidth - priceTextWidth

                    var productName = item.name
                    if (productName.length > availableCharsForName) {
                        // A too-long name is cut so that it plus "... " fills exactly the
                        // available width. For example, a 30-character name with 25 columns left
                        // becomes 21 characters plus "... ", which needs 0 padding spaces.
                        productName = productName.substring(0, availableCharsForName - 4) + "... "
                    }

                    val spacesNeeded = availableCharsForName - productName.length
                    builder.append(productName.toByteArray(charset))
                    // Spaces are sent one at a time to pad the name out to the price column. A
                    // non-positive count sends none.
                    for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
                    builder.append((priceText + "\n").toByteArray(charset))

                    // Quantity × unit price sub-line
                    val qtyPrefix = itemQuantityLine(item)
                    if (qtyPrefix.isNotEmpty()) {
                        builder.append((qtyPrefix + "\n").toByteArray(charset))
                    }

                    // Unit price sub-line (usesUnit items only)
                    val noteLine = itemNoteLine(item)
                    if (noteLine.isNotEmpty()) {
                        builder.append((noteLine + "\n").toByteArray(charset))
                    }

                    // Per-item discount sub-line
                    if (item.discountAmountCents > 0L) {
                        builder.append(" ".toByteArray(charset))
                        val maxDescWidth = printWidth - 1
                        val desc = item.discountDescription
                            ?: context.getString(R.string.discount)
                        val truncDesc = if (desc.length > maxDescWidth) {
                            // The description is truncated the same way as the item name, with
                            // "... " filling the last four columns of the allowed width.
                            desc.substring(0, maxDescWidth - 4) + "... "
                        } else {
                            desc
                        }
                        val descWidth = maxDescWidth - truncDesc.length
                        val discountLabel: String = if (item.discountType == "AMOUNT") {
                            // An AMOUNT discount is per unit, so it is multiplied by quantity. For
                            // example, 50 cents with quantity 3 gives 150 cents, which is
                            // formatted as 1.50 euro with a leading "- ".
                            val discountCents = item.discountAmountCents * item.quantity
                            val discountEuros = euroFormat.format(discountCents / 100.0)
                            "- " + discountEuros
                        } else {
                            // Any other discount type is shown as a whole-number percentage of
                            // discountAmount, with the fraction dropped by toInt.
                            val pct = item.discountAmount?.toInt()
                            "- $pct%"
                        }
                        val spacesNeeded = descWidth - discountLabel.length
                        builder.append(truncDesc.toByteArray(charset))
                        for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
                        builder.append((discountLabel + "\n").toByteArray(charset))
                    }
                }
            }
            // The font is reset to A here even when there are no items, so the order discount and
            // the totals use it.
            builder.appendFontStyle(FontStyleType.A)
            val discount = order.discount
            // Order-level discount
            if (discount != null && discount.percent > 0) {
                val discountText = context.getString(R.string.discount)
                val discountPercent = (discount.percent / 100).toString() + "%"
                builder.append(discountText.toByteArray(charset))
                // The discount label is left-aligned and the percentage right-aligned. The
                // percentage has no newline of its own, and the line feed below ends the line.
                val spacesNeeded = printWidth - (discountText.length + discountPercent.length)
                for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
                builder.append(discountPercent.toByteArray(charset))
            }
            builder.appendLineFeed(1)
            builder.append(dashedLine(printWidth).toByteArray(charset))
            builder.appendLineFeed(1)
        }


        // Counts how many of the three VAT amounts (regular, low, zero) are non-zero. When more than one is
        // present, a combined VAT line is printed and each per-rate line uses the multi-rate
        // string. When only one is present, the combined line is skipped and the single-value
        // string is used.
        var vatBedragen = 0

        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 0.00 would not equal ZERO. Here any zero value counts as absent.
        if (order.salePrice.vatRegular.compareTo(BigDecimal.ZERO) != 0) {
            vatBedragen++
        }
        if (order.salePrice.vatLow.compareTo(BigDecimal.ZERO) != 0) {
            vatBedragen++
        }
        if (order.salePrice.vatZero.compareTo(BigDecimal.ZERO) != 0) {
            vatBedragen++
        }

        // --- Totals ---
        val totalProductsLabel: String
        var totalProducts = 0
        // The product count sums quantities rather than lines, so two units of one item count as
        // 2. This count does not depend on showItems.
        if (order.orderItems != null) {
            for (item in order.orderItems.orEmpty()) {
                totalProducts += item.quantity
            }
        }

        // A count above 1 uses the plural string. Both 0 and 1 use the singular string.
        if (totalProducts > 1) {
            totalProductsLabel = context.getString(
                R.string.total_products,
                totalProducts.toString()
            )
        } else {
            totalProductsLabel = context.getString(
                R.string.total_product,
                totalProducts.toString()
            )
        }

        val totalProductsPrice = order.salePrice.amount
        val totalProductsPriceFormat = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
            "nl",
            2
        )
        totalProductsPriceFormat.setCurrency(Currency.getInstance("EUR"))
        val totalProductsPriceVal =
            totalProductsPriceFormat.format(totalProductsPrice)
        // Label and total are emphasized and padded to opposite edges. When they together reach
        // printWidth or more, no padding is added and the two run together.
        builder.appendEmphasis(totalProductsLabel.toByteArray(charset))
        var spacesNeeded = printWidth - (totalProductsLabel.length + totalProductsPriceVal.length)
        if (spacesNeeded > 0) {
            for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
        }
        builder.appendEmphasis((totalProductsPriceVal + "\n").toByteArray(charset))

        // The combined VAT line appears only when at least two rates have VAT. For example,
        // regular 2.10 with low 0.45 and zero 0 gives a count of 2, so it prints.
        if (vatBedragen > 1) {
            // BTW fracties totalen
            val btwTotalLabel = context.getString(R.string.daily_totals_details_vat)
            // The combined VAT total is the sum of the three VAT amounts. The amount printed on the
            // right is the sum of their bases.
            val btwTotalPrice = order.salePrice.vatRegular.add(order.salePrice.vatLow).add(order.salePrice.vatZero)

            val btwTotalPriceFormat = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            btwTotalPriceFormat.setCurrency(Currency.getInstance("EUR"))
            val totalBtwPriceVal = btwTotalPriceFormat.format(btwTotalPrice)

            // The label and the VAT sum are joined with no separator. The sum of the bases is then
            // right-aligned on the same line.
            val totalBtwLine = btwTotalLabel + totalBtwPriceVal

            val brutoVal = order.salePrice.vatRegularBase.add(order.salePrice.vatLowBase).add(order.salePrice.vatZeroBase)

            val bruto = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            bruto.setCurrency(Currency.getInstance("EUR"))
            val brutoPriceVal = bruto.format(brutoVal)
            builder.append(totalBtwLine.toByteArray(charset))

            spacesNeeded = printWidth - (totalBtwLine.length + brutoPriceVal.length)
            if (spacesNeeded > 0) {
                for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
            }
            builder.append((brutoPriceVal + "\n").toByteArray(charset))
        }

        // Each rate block pairs one VAT amount with its base: regular at 21%, low at
        // 9%, and zero at 0%. The blocks print in this fixed order, and only when their VAT
        // amount is non-zero.
        if (order.salePrice.vatRegular.compareTo(BigDecimal.ZERO) != 0) {

            // The multi-rate string is used when the combined line was printed, and the
            // single-value string otherwise. All three rate blocks use the same count to choose.
            val value = if (vatBedragen > 1) {
                R.string.daily_totals_details_vat_value
            } else {
                R.string.daily_totals_details_vat_single_value
            }
            // VAT percentage label for the rate
            val btwLabel = context.getString(
                value,
                when (VatRate.REGULAR) {
                    VatRate.ZERO -> "0%"
                    VatRate.LOW -> "9%"
                    VatRate.REGULAR -> "21%"
                    else -> ""
                }
            )

            val btwPrice = order.salePrice.vatRegular
            val btwPriceFormat = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            btwPriceFormat.setCurrency(Currency.getInstance("EUR"))
            val btwPriceVal = btwPriceFormat.format(btwPrice)
            // Each rate line shows the label with its VAT amount on the left and the base amount
            // right-aligned. The padding rule is the same as for the totals line.
            val amountPart = btwLabel + btwPriceVal

            val brutoPrice = order.salePrice.vatRegularBase
            val bruto = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            bruto.setCurrency(Currency.getInstance("EUR"))
            val brutoPriceVal = bruto.format(brutoPrice)

            builder.append(amountPart.toByteArray(charset))

            spacesNeeded = printWidth - (amountPart.length + brutoPriceVal.length)
            if (spacesNeeded > 0) {
                for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
            }
            builder.append((brutoPriceVal + "\n").toByteArray(charset))
        }

        // The low-rate block has the same layout as the regular one. It uses the vatLow and
        // vatLowBase amounts.
        if (order.salePrice.vatLow.compareTo(BigDecimal.ZERO) != 0) {

            val value = if (vatBedragen > 1) {
                R.string.daily_totals_details_vat_value
            } else {
                R.string.daily_totals_details_vat_single_value
            }
            // VAT percentage label for the rate
            val btwLabel = context.getString(
                value,
                when (VatRate.LOW) {
                    VatRate.ZERO -> "0%"
                    VatRate.LOW -> "9%"
                    VatRate.REGULAR -> "21%"
                    else -> ""
                }
            )

            val btwPrice = order.salePrice.vatLow
            val btwPriceFormat = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            btwPriceFormat.setCurrency(Currency.getInstance("EUR"))
            val btwPriceVal = btwPriceFormat.format(btwPrice)
            val amountPart = btwLabel + btwPriceVal

            val brutoPrice = order.salePrice.vatLowBase
            val bruto = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            bruto.setCurrency(Currency.getInstance("EUR"))
            val brutoPriceVal = bruto.format(brutoPrice)

            builder.append(amountPart.toByteArray(charset))

            spacesNeeded = printWidth - (amountPart.length + brutoPriceVal.length)
            if (spacesNeeded > 0) {
                for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
            }
            builder.append((brutoPriceVal + "\n").toByteArray(charset))
        }

        // The zero-rate block prints only when vatZero itself is non-zero. This is the same test
        // used to count it above.
        if (order.salePrice.vatZero.compareTo(BigDecimal.ZERO) != 0) {
            val value = if (vatBedragen > 1) {
                R.string.daily_totals_details_vat_value
            } else {
                R.string.daily_totals_details_vat_single_value
            }
            // VAT percentage label for the rate
            val btwLabel = context.getString(
                value,
                when (VatRate.ZERO) {
                    VatRate.ZERO -> "0%"
                    VatRate.LOW -> "9%"
                    VatRate.REGULAR -> "21%"
                    else -> ""
                }
            )

            val btwPrice = order.salePrice.vatZero
            val btwPriceFormat = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            btwPriceFormat.setCurrency(Currency.getInstance("EUR"))
            val btwPriceVal = btwPriceFormat.format(btwPrice)
            val amountPart = btwLabel + btwPriceVal

            val brutoPrice = order.salePrice.vatZeroBase
            val bruto = app.receipt.printer.CurrencyFormats.createCurrencyFormat(
                "nl",
                2
            )
            bruto.setCurrency(Currency.getInstance("EUR"))
            val brutoPriceVal = bruto.format(brutoPrice)

            builder.append(amountPart.toByteArray(charset))

            spacesNeeded = printWidth - (amountPart.length + brutoPriceVal.length)
            if (spacesNeeded > 0) {
                for (i in 0 until spacesNeeded) builder.append(" ".toByteArray(charset))
            }
            builder.append((brutoPriceVal + "\n").toByteArray(charset))
        }
        builder.appendLineFeed(1)

        // --- Signature image ---
        if (order.salePrice.amount.compareTo(BigDecimal.ZERO) < 0 && isSuccess) {
            builder.appendLineFeed(1)
            val signatureText = "    " + context.getString(R.string.signature) + ":\n"
            builder.append(signatureText.toByteArray(charset))
            builder.appendAlignment(AlignmentPosition.Center)

            // The signature image is scaled to 384 pixels on the narrow layout and 500 pixels on
            // the wide one.
            val sigWidth = if (isCashRegister) 384 else 500
            val sigBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.bg_signature)
            builder.appendBitmap(sigBitmap, false, sigWidth, true)
        } else {
            builder.append(dashedLine(printWidth).toByteArray(charset))
        }
        builder.appendLineFeed(1)
        // The image is centered, so alignment is switched back to left before the registration
        // numbers.
        builder.appendAlignment(AlignmentPosition.Left)
        builder.appendLineFeed(1)

        // --- KvK / BTW numbers ---
        if (kvkNumber != null && !kvkNumber.value.isNullOrBlank()) {
            // These labels are fixed text and are not taken from string resources. Each
            // registration number prints only when its setting has a non-blank value.
            builder.append(("KvK-nummer: " + kvkNumber.value + "\n").toByteArray(charset))
        }
        if (btwNumber != null && !btwNumber.value.isNullOrBlank()) {
            builder.append(("BTW-nummer: " + btwNumber.value + "\n").toByteArray(charset))
        }

        // --- Customer info ---
        builder.appendLineFeed(1)
        val helpedText = context.getString(R.string.receipt_detail_helped_title)

        // The "helped by" line and the reference line each print only when their order field is
        // non-empty.
        if (!order.receiptName.isNullOrEmpty()) {
            builder.append((helpedText + " " + order.receiptName + "\n").toByteArray(charset))
        }
        if (!order.reference.isNullOrEmpty()) {
            builder.append(
                (context.getString(R.string.payment_reference, order.reference) + "\n")
                    .toByteArray(charset)
            )
        }
        builder.appendLineFeed(1)

        // --- Date ---
        val outDate = SimpleDateFormat("dd/MM/yyyy, HH:mm:ss", Locale(LanguageManager.language))
        // The order date is read in the yyyy-MM-dd'T'HH:mm:ss pattern and printed as dd/MM/yyyy,
        // HH:mm:ss, using the app language's locale.
        val inDate  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale(LanguageManager.language))
        var dateStr = ""
        try {
            dateStr = outDate.format(inDate.parse(order.date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // When parsing fails, dateStr stays empty and the date line is left out. It is not printed
        // blank.
        if (dateStr.isNotEmpty()) {
            builder.append((context.getString(R.string.date) + ": " + dateStr + "\n").toByteArray(charset))
        }

        // --- Payment metadata ---
        if (!order.paymentType.isNullOrEmpty()) {
            builder.append(
                (context.getString(R.string.receipt_detail_payment_method) + ": " +
                        order.getPaymentTypeLabel(context) + "\n").toByteArray(charset)
            )
        }
        // On a failed payment, the card number line still prints but with an empty value. On pro
        // forma receipts it never prints.
        if (!isProForma && (!order.pan.isNullOrEmpty() || !isSuccess)) {
            builder.append(
                (context.getString(
                    R.string.card_number,
                    if (isSuccess) order.pan else ""
                ) + "\n").toByteArray(charset)
            )
        }
        if (!order.transactionId.isNullOrEmpty()) {
            // The narrow layout uses the short transaction-ID string, and the wide layout uses the
            // full one. Both receive the same transactionId.
            val txKey = if (isCashRegister)
                R.string.transaction_short_id_value
            else
                R.string.transaction_id_value
            builder.append(
                (context.getString(txKey, order.transactionId) + "\n").toByteArray(charset)
            )
        }
        if (!order.terminalId.isNullOrEmpty()) {
            builder.append(
                (context.getString(R.string.terminal_id, order.terminalId) + "\n").toByteArray(charset)
            )
        }
        // The application ID and authorization code lines follow the same rule as the card number.
        // They print the value only on success, print blank on failure, and never print on pro
        // forma.
        if (!isProForma && (!order.aid.isNullOrEmpty() || !isSuccess)) {
            builder.append(
                (context.getString(
                    R.string.application_id,
                    if (isSuccess) order.aid else ""
                ) + "\n").toByteArray(charset)
            )
        }
        if (!isProForma && (!order.authorizationCode.isNullOrEmpty() || !isSuccess)) {
            builder.append(
                (context.getString(
                    R.string.authorization_code,
                    if (isSuccess) order.authorizationCode else ""
                ) + "\n").toByteArray(charset)
            )
        }

        // --- Cash payment details ---
        val paidAmount = order.paidAmount
        // The paid amount is compared as a float, so only an amount that rounds to a non-zero
        // float produces the paid line.
        if (paidAmount != null && paidAmount.amount.toFloat() != BigDecimal.ZERO.toFloat()) {
            val paidLabel = context.getString(R.string.payment_cash_paid)
            val paidFormat = CurrencyFormatter.createCurrencyFormat(
                paidAmount.amount,
                "amount",
                "nl",
                2
            )
            paidFormat.setCurrency(Currency.getInstance("EUR"))
            val paidVal = paidFormat.format(paidAmount.amount)
            builder.append((paidLabel + ": " + paidVal + "\n").toByteArray(charset))
        }
        val changeAmount = order.changeAmount
        // The change line uses the same non-zero test and euro formatting as the paid line.
        if (changeAmount != null && changeAmount.amount.toFloat() != BigDecimal.ZERO.toFloat()) {
            val changeLabel = context.getString(R.string.payment_pay_retour_total)
            val changeFormat = CurrencyFormatter.createCurrencyFormat(
                changeAmount.amount, "amount", "nl", 2
            )
            changeFormat.setCurrency(Currency.getInstance("EUR"))

            val changeVal = changeFormat.format(changeAmount.amount)
            builder.append((changeLabel + ": " + changeVal + "\n").toByteArray(charset))
        }
        // The error code prints only on non-success receipts that carry a responseCode.
        if (order.responseCode != null && !isSuccess) {
            builder.append(
                (context.getString(R.string.error_code) + ": " + order.responseCode + "\n")
                    .toByteArray(charset)
            )
        }

        // --- Footer ---
        if (freeTextBottom != null && !freeTextBottom.value.isNullOrBlank()) {
            builder.appendLineFeed(1)
            builder.append((freeTextBottom.value + "\n").toByteArray(charset))
        }

        // Four line feeds move the last printed line past the cutter before the full cut.
        builder.appendLineFeed(4)
        builder.appendCutPaper(CutPaperAction.FullCut)

        // The accumulated command bytes are returned for the caller to send to the printer.
        // buildReceipt itself performs no I/O.
        return builder.commands
    }

    /**
     * Returns length dashes followed by a newline. For example, a width of 32 gives 33 characters,
     * so callers do not add their own newline after it.
     */
    fun dashedLine(length: Int): String {
        var dashLine = ""
        for (i in 0 until length) dashLine += "-"
        return "$dashLine\n"
    }

    /**
     * Only unit-priced items get this indented unit-price line. Others get an empty string, which
     * the caller treats as "print nothing".
     */
    fun itemNoteLine(item: OrderItem): String {
        return if (item.isUsesUnit()) " ${item.formatUnitPrice()}" else ""
    }

    /**
     * Only items that are not unit-priced and have a quantity above 1 get an indented "quantity ×
     * unit price" line. The unit price comes from amountOriginalInCents, while the main item line
     * totals amountInCents.
     */
    fun itemQuantityLine(item: OrderItem): String {
        return if (!item.isUsesUnit() && item.quantity > 1) {
            val currencyFormat = CurrencyFormats.createLocaleFormat("nl", 2, 10)
            currencyFormat.setCurrency(Currency.getInstance("EUR"))
            // amountOriginalInCents is divided by 100 before formatting.
            val formattedPrice = currencyFormat.format(item.price.amountOriginalInCents.toDouble() / 100.0)
            " ${item.quantity} × $formattedPrice"
        } else {
            ""
        }
    }

    /**
     * Holds the context only weakly, so a pending search does not keep it alive. The listener is
     * held strongly: the callers hand over a fresh listener that nothing else holds.
     */
    class PrinterSearchTask(
        context: Context,
        listener: PrinterSearchListener?
    ) : AsyncTask<Any?, Any?, Any?>() {
        /**
         * Assigned in the init block from the constructor's context. It is read once in
         * doInBackground, where it may already have been cleared.
         */
        val contextWeakRef: WeakReference<Context>
        val listener: PrinterSearchListener? = listener
        /**
         * Written in doInBackground on the worker thread and read in onPostExecute on the main
         * thread. AsyncTask runs these two in that order.
         */
        var foundPorts: MutableList<PortInfo>? = null


        /**
         * The first argument is passed to StarIOPort.searchPrinter as the port search target. The
         * method returns null because results travel through foundPorts instead.
         */
        override fun doInBackground(vararg args: Any?): Any? {
            val context = contextWeakRef.get()

            try {
                foundPorts =
                    StarIOPort.searchPrinter(args[0] as String?, context)
            } catch (e: StarIOPortException) {
                // A failed search becomes an empty list instead of null, so the listener is still
                // called, just with no printers.
                foundPorts = ArrayList<PortInfo>()
            }

            return null
        }

        override fun onPostExecute(param: Any?) {
            super.onPostExecute(param)


            // foundPorts is null only if doInBackground did not assign it. In that case the
            // listener is not called.
            if (foundPorts != null) {
                // Build list of PrinterDevice using our PrinterModels lookup
                val printers = mutableListOf<PrinterDevice>()

                for (p in foundPorts!!) {
                    val name = p.getPortName()

                    // Only ports whose names start with "BT:" are kept. All other connection types
                    // are dropped from the result.
                    if (name.startsWith("BT:")) {

                        // The model name is the port name after the three-character "BT:" prefix;
                        // for example, "BT:ABC" gives "ABC". The model code is then looked up from
                        // that name.
                        val foundModelName = p.getPortName().substring(3)
                        val modelCode = PrinterModels.getModelCode(foundModelName)

                        printers.add(
                            PrinterDevice(
                                manufacturer = "Star Micronics",
                                model = foundModelName,
                                modelCode = modelCode,
                                connectionType = "BT:" + p.getMacAddress()
                            )
                        )
                    }
                }

                // Runs on the main thread after the search.
                listener?.onPrintersFound(printers)
            }
        }

        init {
            // Only a weak reference to the context is stored. A search still running does not keep
            // an Activity or other context from being collected.
            contextWeakRef = WeakReference<Context>(context)
        }
    }
}
