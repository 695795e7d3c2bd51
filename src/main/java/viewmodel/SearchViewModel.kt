package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {

    /**
     * Starts as an empty string, so observers never see null.
     */
    var email: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }

    /**
     * The text of the search bar, set by SearchActivity on submit (empty when cleared) and
     * observed by the search result fragments shown under it.
     */
    val query: MutableLiveData<String> = MutableLiveData<String>()

}
