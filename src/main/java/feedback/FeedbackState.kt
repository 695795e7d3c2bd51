/*
 * NONE is the starting state; FEEDBACK_LOADED follows the last-feedback fetch.
 */
package feedback

enum class FeedbackState {

    NONE,
    FEEDBACK_LOADED
}
