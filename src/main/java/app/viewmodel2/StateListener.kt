/*
 * Reports loading start, integer percentage progress and completion.
 */
package app.viewmodel2

interface StateListener {
    fun onLoading()
    fun onProgress(percentage:Int)
    fun onDone()
}
