/*
 * Declares a nested functional interface whose single method receives a javax.inject Provider.
 */
package k8

import javax.inject.Provider

/**
 * A value that is provided later.
 */
interface a_2 {
    /** Handed the provider once the value is available. */
    fun interface a_3<T> {
        fun c(provider: Provider<T>)
    }
}
