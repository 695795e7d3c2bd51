/*
 * Predicate that matches a VatRate2 whose name equals the given name exactly, with case counting.
 */
package app.remote

import app.model.VatRate2

internal class NameFilter(private val name: String) : Function1<VatRate2, Boolean> {
    override fun invoke(it: VatRate2): Boolean {
        return it.name == name
    }
}
