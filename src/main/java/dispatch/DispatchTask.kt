/*
 * Abstract base over MainDispatcher that only this module can subclass.
 */
package dispatch

import scheduler.MainDispatcher

public abstract class DispatchTask internal constructor() : MainDispatcher()
