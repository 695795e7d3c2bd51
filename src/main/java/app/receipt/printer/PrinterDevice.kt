/*
 * name and address are read-only aliases of model and connectionType. Data class equality covers
 * all four constructor values. paperSizeKey is looked up again on every read.
 */
package app.receipt.printer

/**
 * A printer found by a search. connectionType is the port name that opens it ("BT:<mac>") and is
 * the address saved as the chosen printer.
 */
data class PrinterDevice(
    val manufacturer: String,
    val model: String,
    val modelCode: Int,
    val connectionType: String
) {
    val name: String
        get() = model

    val address: String
        get() = connectionType

    /** Key of this model's paper in [PaperSizes.sizes]. */
    val paperSizeKey: String
        get() = PrinterModels.paperSizeKey(modelCode)
}
