package app.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun deliversEachValueOnceEvenToANewObserver() {
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String?>()
        val owner = Owner()
        event.observe(owner) { seen.add(it) }
        event.setValue("first")
        // an observer that subscribes later (a recreated screen) does not get the value again
        event.observe(Owner()) { seen.add("again:$it") }
        event.setValue("second")
        assertEquals(listOf("first", "second"), seen)
    }
}
