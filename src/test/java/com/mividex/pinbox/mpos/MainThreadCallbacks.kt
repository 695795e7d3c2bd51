package com.mividex.pinbox.mpos

/**
 * On a device Retrofit delivers callbacks on the main thread: it picks its Android platform when
 * java.vm.name is "Dalvik". The JVM under Robolectric is not Dalvik, so Retrofit would run the
 * callbacks on OkHttp's threads, where the app's LiveData and views may not be touched. [install]
 * gives Retrofit (as loaded in the test's sandbox) the platform it has on a device; tests then run
 * the callbacks with the main looper (shadowOf(Looper.getMainLooper()).idle()).
 */
object MainThreadCallbacks {

    fun install() {
        val loader = MainThreadCallbacks::class.java.classLoader
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        val platform = try {
            Class.forName("retrofit2.Platform", true, loader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        val field = platform.getDeclaredField("PLATFORM").apply { isAccessible = true }
        val android = Class.forName("retrofit2.Platform\$Android", true, loader)
        if (android.isInstance(field.get(null))) return
        // Retrofit was first used in this sandbox before install(): swap its platform.
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val base = unsafeClass.getMethod("staticFieldBase", java.lang.reflect.Field::class.java).invoke(unsafe, field)
        val offset = unsafeClass.getMethod("staticFieldOffset", java.lang.reflect.Field::class.java).invoke(unsafe, field) as Long
        val instance = android.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        unsafeClass.getMethod("putObject", Any::class.java, Long::class.javaPrimitiveType, Any::class.java)
            .invoke(unsafe, base, offset, instance)
    }
}
