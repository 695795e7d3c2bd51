/*
 * Holds each filter row's selected index and its map from filter key to display label.
 */
package app.filter

import androidx.lifecycle.ViewModel

class FilterViewModel : ViewModel() {

    var paymentMethodIndex = 0

    var ledgerIndex = 0

    var siteIndex = 0

    var terminalIndex = 0

    /**
     * Each map is filled by FilterSheetFragment, with "ALL" inserted first.
     */
    var paymentMethods: MutableMap<String, String> = mutableMapOf()

    var ledgers: MutableMap<String, String> = mutableMapOf()

    var sites: MutableMap<String, String> = mutableMapOf()

    var terminals: MutableMap<String, String> = mutableMapOf()

}
