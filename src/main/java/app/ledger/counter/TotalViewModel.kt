package app.ledger.counter

import androidx.lifecycle.ViewModel

class TotalViewModel : ViewModel() {
    // Maps each value to its quantity
    var quantities: MutableMap<Long, Int> = mutableMapOf()

    fun total(): Long {
        // Each entry adds value times quantity, so {500: 3, 200: 2} gives 1900; an empty map gives
        // 0 and no bound on overflow is enforced.
        return quantities.entries.sumOf { (value, quantity) -> value * quantity }
    }
}
