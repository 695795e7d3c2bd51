package common

/**
 * Fixed defaults. [blockedPins]: access codes too easy to guess to be chosen as a new PIN (runs
 * up and down, and even/odd runs); codes with fewer than 3 different digits are refused apart.
 */
object DefaultCategory {
    val blockedPins: List<String> = listOf(
        "01234", "12345", "23456", "34567", "45678", "56789", "67890",
        "98765", "87654", "76543", "65432", "54321", "43210", "09876",
        "13579", "97531", "02468", "24680", "86420", "08642"
    )
}
