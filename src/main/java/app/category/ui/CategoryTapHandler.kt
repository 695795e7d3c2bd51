/*
 * Adapts a no-argument callback to a function of Outcome and ignores the Outcome value.
 */
package app.category.ui

import api.service.Outcome

internal class CategoryTapHandler(private val callback: () -> Unit) : Function1<Outcome, Unit> {
    override fun invoke(it: Outcome) {
        callback()
    }
}
