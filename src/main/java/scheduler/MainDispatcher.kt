package scheduler

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * A dispatcher that runs coroutine blocks on the main thread.
 */
abstract class MainDispatcher : MainCoroutineDispatcher()
