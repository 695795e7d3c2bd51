package d4

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * The upload step's hold on its event store [c]: events that were sent are recorded there
 * (ActionDispatcher kind 1, run as a critical section).
 */
class i_2(val c: EventStore)
