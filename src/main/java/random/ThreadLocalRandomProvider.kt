/*
 * Supplies the calling thread's own ThreadLocalRandom, fetched anew on each random() call.
 */
package random

import randomness.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {

  override fun random(): Random {
    return ThreadLocalRandom.current()
  }

}
