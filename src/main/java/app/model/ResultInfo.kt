package app.model

/**
 * Outcome of a terminal request that did not complete: the kind of error and a text for the log
 * or the user.
 */
data class ResultInfo(val code: ErrorCode, val message: String)
