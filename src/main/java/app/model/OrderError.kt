package app.model

/**
 * An order that was refused before it reached the terminal, with its code and message: the same
 * pair as [ResultInfo].
 */
typealias OrderError = ResultInfo
