package common

/**
 * Fixed defaults. [blockedPins]: access codes too easy to guess to be chosen as a new PIN (runs
 * up and down, and even/odd runs); codes with fewer than 3 different digits are refused apart.
 * [defaultColors]: the colour swatches a category can take, white (no colour) first; [cat]: the
 * colour of a new category.
 */
object DefaultCategory {
    val blockedPins: List<String> = listOf(
        "01234", "12345", "23456", "34567", "45678", "56789", "67890",
        "98765", "87654", "76543", "65432", "54321", "43210", "09876",
        "13579", "97531", "02468", "24680", "86420", "08642"
    )

    val defaultColors: List<String> = mutableListOf(
        "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
        "#00BCD4", "#009688", "#4CAF50", "#CDDC39", "#FFC107", "#FF9800", "#795548", "#9E9E9E"
    )

    val cat: String = "#FFFFFF"
}
