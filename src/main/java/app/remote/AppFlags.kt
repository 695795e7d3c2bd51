package app.remote

/**
 * AppFlags — misc runtime flags shared across the package.
 */
object AppFlags {
    /**
     * Defaults to off; both flags reset only on process restart.
     */
    var enabled: Boolean = false

    var counter: Int = 0
}
