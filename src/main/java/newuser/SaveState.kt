/*
 * Progress of saving a new user: not started, running, finished.
 */
package newuser

enum class SaveState {

	NONE,
	SAVING,
	SAVED

}
