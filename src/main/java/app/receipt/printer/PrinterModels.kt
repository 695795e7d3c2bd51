/*
 * Maps a reported printer name to a model code, and answers emulation, UTF-8 support and paper key
 * for each code. getModelCode scans the list in order and takes the first model with a prefix the
 * name starts with, ignoring case. The other lookups find a model by its code, which is not its
 * list position. For "TSP143IIIBI", the prefix TSP143IV fails at its eighth character, then TSP143
 * matches, giving code 2, StarGraphic, no UTF-8 and a 3 inch roll.
 */
package app.receipt.printer

import com.starmicronics.starioextension.StarIoExt

/**
 * Star printer models by the name they report: the command emulation each speaks, whether it
 * prints UTF-8 text, and its paper width.
 */
object PrinterModels {

    private class Model(
        val code: Int,
        val namePrefixes: List<String>,
        val emulation: StarIoExt.Emulation,
        val utf8: Boolean,
        val paperSizeKey: String
    )

    const val UNKNOWN = -1

    // Longer names first, so "TSP100IV" is not taken for "TSP100".
    private val models = listOf(
        Model(0, listOf("POP10", "mPOP"), StarIoExt.Emulation.StarPRNT, true, PaperSizes.TWO_INCH),
        Model(1, listOf("FVP10"), StarIoExt.Emulation.StarLine, false, PaperSizes.THREE_INCH),
        Model(13, listOf("TSP100IV", "TSP143IV"), StarIoExt.Emulation.StarPRNT, true, PaperSizes.THREE_INCH),
        Model(2, listOf("TSP113", "TSP143", "TSP100"), StarIoExt.Emulation.StarGraphic, false, PaperSizes.THREE_INCH),
        Model(3, listOf("TSP654", "TSP650"), StarIoExt.Emulation.StarLine, false, PaperSizes.THREE_INCH),
        Model(4, listOf("TSP743", "TSP700"), StarIoExt.Emulation.StarLine, false, PaperSizes.THREE_INCH),
        Model(5, listOf("TSP847", "TSP800"), StarIoExt.Emulation.StarLine, false, PaperSizes.FOUR_INCH),
        Model(6, listOf("SM-S210i", "SM-S220i", "SM-S230i"), StarIoExt.Emulation.EscPosMobile, false, PaperSizes.TWO_INCH),
        Model(9, listOf("SM-T300i", "SM-T300"), StarIoExt.Emulation.EscPosMobile, false, PaperSizes.THREE_INCH),
        Model(10, listOf("SM-T400i"), StarIoExt.Emulation.EscPosMobile, false, PaperSizes.FOUR_INCH),
        Model(11, listOf("SM-L200"), StarIoExt.Emulation.StarPRNT, true, PaperSizes.TWO_INCH),
        Model(16, listOf("SM-L300"), StarIoExt.Emulation.StarPRNT, true, PaperSizes.THREE_INCH),
        Model(12, listOf("BSC10"), StarIoExt.Emulation.EscPos, false, PaperSizes.THREE_INCH),
        Model(14, listOf("MCP20", "MCP21", "mC-Print2"), StarIoExt.Emulation.StarPRNT, true, PaperSizes.TWO_INCH),
        Model(15, listOf("MCP30", "MCP31", "mC-Print3"), StarIoExt.Emulation.StarPRNT, true, PaperSizes.THREE_INCH)
    )

    /**
     * Shared lookup for the answers below. A code from getModelCode is always found here, and
     * UNKNOWN never is.
     */
    private fun find(code: Int): Model? = models.find { it.code == code }

    /** Model code for a reported name such as "TSP143IIIBI" or "mPOP"; [UNKNOWN] when none fits. */
    fun getModelCode(modelName: String): Int =
        models.find { model -> model.namePrefixes.any { modelName.startsWith(it, ignoreCase = true) } }?.code
            ?: UNKNOWN

    /** Emulation of the model; an unknown model gets Star Line mode. */
    fun emulation(modelCode: Int): StarIoExt.Emulation = find(modelCode)?.emulation ?: StarIoExt.Emulation.StarLine

    /**
     * Only models listed with UTF-8 return true; an unknown model returns false.
     */
    fun isUtf8(modelCode: Int): Boolean = find(modelCode)?.utf8 ?: false

    /** Paper of the model; an unknown model gets a 3 inch roll. */
    fun paperSizeKey(modelCode: Int): String = find(modelCode)?.paperSizeKey ?: PaperSizes.THREE_INCH
}
