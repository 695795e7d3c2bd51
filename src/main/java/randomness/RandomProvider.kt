/*
 * A source of a Random instance; subclasses decide which instance is returned.
 */
package randomness

import java.util.Random

/**
 * Supplies the java.util.Random that random numbers are drawn from.
 */
abstract class RandomProvider {
    abstract fun random(): Random
}
