/*
 * One callback that receives the position of the chosen option in its list.
 */
package app.livedata

/**
 * Told which option of a picker list (receipt style, filter option) was chosen, by its position.
 */
interface StyleSelector {
    fun onSelected(position: Int)
}
