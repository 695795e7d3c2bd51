/*
 * search hands the work to ReceiptPrinter.PrinterSearchTask with the Bluetooth target. print reads
 * the chosen address and the saved width on the caller's thread. A new thread then builds and
 * sends the receipt, and the result is posted to the main looper. Every failure ends as a
 * DetailViewModel value: a port exception while opening gives ErrorOpenPort, a failed write gives
 * ErrorWritePort, and anything else gives ErrorUnknown.
 */
package app.receipt.printer

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.model.Order
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import prefs.PreferencesHelper

/**
 * The printing facade: searches Bluetooth receipt printers and prints an order on the printer
 * chosen in the printer settings ("printer_address", paper width "paper_size").
 */
object PrinterPrinter {

    /** Only Bluetooth printers are offered. */
    private const val SEARCH_TARGET = "BT:"

    private const val PORT_SETTINGS = ""

    private const val TIMEOUT_MILLIS = 10000

    /** Listener of the last print job. */
    @JvmField
    var resultListener: PrintResultListener? = null

    /** Searches printers in the background; the listener gets them on the main thread. */
    fun search(context: Context, listener: PrinterSearchListener) {
        ReceiptPrinter.PrinterSearchTask(context, listener).execute(SEARCH_TARGET)
    }

    /**
     * Builds the receipt of [order] and sends it to the chosen printer in the background; the
     * listener hears the result on the main thread. A 2 inch (384 dots) paper gets the narrow
     * layout. [showItems] prints the order lines.
     */
    fun print(context: Context, order: Order?, listener: PrintResultListener, showItems: Boolean) {
        // The thread keeps the application context when there is one and falls back to the given
        // context otherwise.
        val appContext = context.applicationContext ?: context
        val receiptPrinter = ReceiptPrinter()
        receiptPrinter.printResultListener = listener
        resultListener = listener

        val preferences = PreferencesHelper.preferences(appContext)
        val address = preferences.getString("printer_address", "") ?: ""
        // -1 means no width has been saved, and send then uses the model's own paper.
        val savedWidth = preferences.getInt("paper_size", -1)

        Thread {
            val result = try {
                send(appContext, receiptPrinter, order, address, savedWidth, showItems)
            } catch (e: StarIOPortException) {
                DetailViewModel.ErrorOpenPort
            } catch (e: Exception) {
                DetailViewModel.ErrorUnknown
            }
            // The flag is true only for DetailViewModel.Success and is posted together with the
            // detailed result.
            Handler(Looper.getMainLooper()).post(
                ResultDispatchTask(receiptPrinter.cashRegisterFragment2, result == DetailViewModel.Success, result)
            )
        }.start()
    }

    private fun send(
        context: Context,
        receiptPrinter: ReceiptPrinter,
        order: Order?,
        address: String,
        savedWidth: Int,
        showItems: Boolean
    ): DetailViewModel {
        // Nothing is opened when the order or the printer address is missing.
        if (order == null || address.isEmpty()) return DetailViewModel.ErrorUnknown

        // The chosen printer must still be paired; its name tells the model.
        val portInfo = StarIOPort.searchPrinter(SEARCH_TARGET, context)
            .find { "BT:" + it.macAddress == address }
            ?: return DetailViewModel.ErrorOpenPort
        // Dropping the first three characters removes the "BT:" target prefix, leaving the printer
        // name that PrinterModels matches.
        val modelCode = PrinterModels.getModelCode(portInfo.portName.substring(3))
        // The !! holds because paperSizeKey only returns keys of PaperSizes.sizes. With nothing
        // saved, a TSP143 gives "3inch", which is 576 dots, so the wide layout is built.
        val width = savedWidth.takeIf { it != -1 }
            ?: PaperSizes.sizes[PrinterModels.paperSizeKey(modelCode)]!!.dotWidth

        val commands = receiptPrinter.buildReceipt(order, context, width == 384, modelCode, showItems)

        val port = StarIOPort.getPort(address, PORT_SETTINGS, TIMEOUT_MILLIS, context)
        try {
            port.writePort(commands, 0, commands.size)
        } catch (e: StarIOPortException) {
            return DetailViewModel.ErrorWritePort
        } finally {
            // The port is released whether the write succeeded or failed.
            StarIOPort.releasePort(port)
        }
        return DetailViewModel.Success
    }
}
