package app.tokens

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Survives configuration changes, so state and the typed name persist across them.
 */
class ManageTokensViewModel : ViewModel() {
    val state = MutableLiveData<TokensUiState>()
    var tokenName = ""

    init {
        state.setValue(TokensUiState.NONE)
    }
}
