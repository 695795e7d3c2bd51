package app.livedata

/**
 * Told which option of a list was chosen, by its position.
 */
interface StyleSelector {
    fun onSelected(position: Int)
}
