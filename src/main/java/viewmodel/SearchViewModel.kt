package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {

    /**
     * Starts as an empty string, so observers never see null.
     */
    var email: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }

}
