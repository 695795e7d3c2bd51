/*
 * The keys are the strings PrinterModels stores for each model, so a model's paperSizeKey finds
 * its dot width here: "3inch" gives 576.
 */
package app.receipt.printer

/**
 * The receipt paper widths, by key: 2, 3 and 4 inch rolls and their printable width in dots.
 */
object PaperSizes {

    class PaperSize(val dotWidth: Int)

    const val TWO_INCH = "2inch"
    const val THREE_INCH = "3inch"
    const val FOUR_INCH = "4inch"

    val sizes: Map<String, PaperSize> = mapOf(
        TWO_INCH to PaperSize(384),
        THREE_INCH to PaperSize(576),
        FOUR_INCH to PaperSize(832)
    )
}
