/*
 * Callback interface whose single method is invoked after the app language changes.
 */
package locale

interface LanguageListener {
    fun onLanguageChanged()
}
