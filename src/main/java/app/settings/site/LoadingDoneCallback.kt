/*
 * Marks loading as finished in the view model, whatever outcome it receives.
 */
package app.settings.site

import api.service.Outcome

class LoadingDoneCallback(val viewModel: SiteDetailsViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        viewModel.loadingState.postValue(LoadingState.LOADING_DONE)
    }
}
