/*
 * Singleton wrapping the default EventBus. All posts go through Bus, which delivers them on the
 * main thread, while Registry guards register and unregister against repeats. The object, its bus
 * and deviceRegistry all share one EventBus and one Registry.
 */
package bus

import android.os.Handler
import android.os.Looper
import org.greenrobot.eventbus.EventBus

/**
 * The app's message bus over the greenrobot default EventBus: terminal services, host tasks and
 * screens post requests and events here and register themselves to receive them.
 */
object AppBus {

    @JvmField
    val instance: AppBus = this

    @JvmField
    val eventBus: EventBus = EventBus.getDefault()

    @JvmField
    val bus: Bus = Bus(eventBus)

    /** Registry of the external device (terminal) services subscribed to the bus. */
    val deviceRegistry: Registry = bus.registry

    @JvmStatic
    fun getInstance(): AppBus = this

    @JvmStatic
    fun getBus(): Bus = bus

    @JvmStatic
    fun post(event: Any) = bus.post(event)

    /**
     * A sticky event is also kept by EventBus and handed to subscribers that register later.
     */
    @JvmStatic
    fun postSticky(event: Any) = bus.postSticky(event)

    /**
     * send and sendMessage are the same call as post.
     */
    @JvmStatic
    fun send(event: Any) = bus.post(event)

    @JvmStatic
    fun sendMessage(event: Any) = bus.post(event)

    /** Subscribes and unsubscribes receivers; repeated calls do nothing. */
    class Registry(private val eventBus: EventBus) {
        fun register(subscriber: Any) {
            // EventBus throws when a subscriber registers twice, hence the check.
            if (!eventBus.isRegistered(subscriber)) eventBus.register(subscriber)
        }

        fun unregister(subscriber: Any) {
            if (eventBus.isRegistered(subscriber)) eventBus.unregister(subscriber)
        }

        fun isRegistered(subscriber: Any): Boolean = eventBus.isRegistered(subscriber)
    }

    class Bus(@JvmField val eventBus: EventBus) {
        @JvmField
        val registry: Registry = Registry(eventBus)

        /** Delivered on the main thread, where the subscribers (views, Handler()) expect it. */
        fun post(event: Any) = onMain { eventBus.post(event) }

        fun postSticky(event: Any) = onMain { eventBus.postSticky(event) }

        /** Runs [deliver] at once on the main thread; from another thread it is handed to the main thread. */
        private fun onMain(deliver: () -> Unit) {
            // Off the main thread, delivery is queued, so it happens after post returns; queued
            // events keep their order.
            if (Looper.myLooper() == Looper.getMainLooper()) deliver() else Handler(Looper.getMainLooper()).post(deliver)
        }

        fun register(subscriber: Any) = registry.register(subscriber)

        fun unregister(subscriber: Any) = registry.unregister(subscriber)

        fun subscribe(subscriber: Any) = registry.register(subscriber)

        fun unsubscribe(subscriber: Any) = registry.unregister(subscriber)

        fun isSubscribed(subscriber: Any): Boolean = registry.isRegistered(subscriber)
    }
}
