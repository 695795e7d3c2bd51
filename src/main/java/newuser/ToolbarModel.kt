/*
 * Holds the new-user form. Each text property copies its value into the held User and revalidates
 * on assignment, and the name fields also rebuild displayName. save copies displayName into the
 * user, passes it to UserRepository and sets saveState to SAVED in the callback.
 */
package newuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.model.User
import app.model.UserRole
import app.remote.UserRepository

class ToolbarModel : ViewModel() {

	/**
	 * Replacing this copies no field values, since setters write only into the User held at that
	 * moment.
	 */
	var repository = User()
	var name: String = ""
			set(value) {
				field = value
				repository.email = value
				validate()
			}

	var firstName: String = ""
			set(value) {
				field = value
				repository.firstName = value
				updateDisplayName()
				validate()
			}
	var lastName: String = ""
			set(value) {
				field = value
				repository.lastName = value
				updateDisplayName()
				validate()
			}

	var displayName = MutableLiveData<String>()
	var isInvalid = MutableLiveData<Boolean>()
	/**
	 * Whether the next step may be taken: while no field is flagged invalid.
	 */
	val nextEnabled: LiveData<Boolean> = Transformations.map(isInvalid) { !it }
	var saveState = MutableLiveData<SaveState>().apply { value = SaveState.NONE }
	/**
	 * A role chosen for the new user, applied by the role screen when it changes.
	 */
	val state = MutableLiveData<UserRole>()
	var autoUpdate = true


	/**
	 * Any empty field makes the form invalid, while whitespace-only text counts as filled.
	 */
	fun validate() {
		isInvalid.value = name.isEmpty() || firstName.isEmpty() || lastName.isEmpty()
	}

	/**
	 * receiptName is null when displayName was never given a value.
	 */
	fun save() {
		saveState.value = SaveState.SAVING
		repository.receiptName = displayName.value
		UserRepository.addUser(repository) {
			saveState.value = SaveState.SAVED
		}
	}

	fun updateDisplayName() {
		// With first name "Ann" and last name empty this gives "Ann ". When autoUpdate is off,
		// displayName keeps its earlier value.
		if(autoUpdate)
			displayName.value = "$firstName $lastName"
	}

	fun setSiteIds(siteIds: List<String>) {
		repository.siteIds = siteIds
	}

}
