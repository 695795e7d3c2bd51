/*
 * Each level method passes its priority, a mark and a fixed-width level name to write(), which
 * offers the message to the handler held in sink and falls back to print(). The instance property
 * reads and writes the same sink field, so a handler installed through either one takes effect for
 * all later calls. All the tag functions return either the plain name or the class's simple name.
 */
package app.logging

import android.util.Log

/**
 * Logging facade of the terminal and host code. Every message goes to the installed handler
 * ([instance], e.g. TerminalLogWrapper); when none is installed or it declines the message, it is
 * printed to the console.
 */
object Logger2 {

    /** Receives a message; returns true when it has taken it. */
    interface Sink {
        fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?): Boolean
    }

    /**
     * Handlers implement onLogMessage only; log() already has a body that forwards to it with no
     * extra args.
     */
    interface LogHandler : Sink {
        fun onLogMessage(priority: Int, tag: String?, msg: String?, tr: Throwable?, vararg args: Any): Boolean

        override fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?): Boolean =
            onLogMessage(priority, tag, msg, tr)
    }

    @JvmField
    var sink: LogHandler? = null

    @JvmStatic
    var instance: LogHandler?
        get() = sink
        set(value) {
            sink = value
        }

    /**
     * NOTICE shares the INFO priority and ALERT uses ASSERT, so a handler cannot tell a notice
     * from an info message by its priority alone.
     */
    private const val NOTICE = Log.INFO
    private const val ALERT = Log.ASSERT

    @JvmStatic
    fun tag(name: String): String = name

    /**
     * For an anonymous class the simple name is empty, so the tag is empty too.
     */
    @JvmStatic
    fun tag(cls: Class<*>): String = tag(cls.simpleName)

    @JvmStatic
    fun tagOf(name: String): String = tag(name)

    @JvmStatic
    fun tagOf(cls: Class<*>): String = tag(cls)

    @JvmStatic
    fun tagFor(name: String): String = tag(name)

    @JvmStatic
    fun tagFor(cls: Class<*>): String = tag(cls)

    @JvmStatic
    fun tagForName(name: String): String = tag(name)

    @JvmStatic
    fun tagForClass(cls: Class<*>): String = tag(cls)

    @JvmStatic
    fun tagFromName(name: String): String = tag(name)

    @JvmStatic
    fun getLogger(cls: Class<*>): String = tag(cls)

    @JvmStatic
    @JvmOverloads
    fun verbose(tag: String?, msg: String?, tr: Throwable? = null) = write(Log.VERBOSE, "\uD83D\uDCAC", "VERBOSE", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, msg: String?, tr: Throwable? = null) = write(Log.DEBUG, "\u2705\ufe0f", "DEBUG__", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, msg: String?, tr: Throwable? = null) = debug(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String?, msg: String?, tr: Throwable? = null) = write(Log.INFO, "\u2139\ufe0f", "INFO___", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun notice(tag: String?, msg: String?, tr: Throwable? = null) = write(NOTICE, "\uD83D\uDD14", "NOTICE_", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, msg: String?, tr: Throwable? = null) = write(Log.WARN, "\u26a0\ufe0f", "WARNING", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun warning(tag: String?, msg: String?, tr: Throwable? = null) = warn(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, tr: Throwable? = null) = write(Log.ERROR, "\u274c", "ERROR__", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun exception(tag: String?, msg: String?, tr: Throwable? = null) = write(Log.ERROR, "\uD83D\uDCA5", "EXCEPT_", tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun alert(tag: String?, msg: String?, tr: Throwable? = null) = write(ALERT, "\uD83D\uDEA8", "ALERT__", tag, msg, tr)

    /** Console output used when no handler takes a message. */
    @JvmStatic
    fun print(mark: String, level: String, tag: String?, msg: String?) {
        println("$mark $level ${tag ?: ""}: ${msg ?: ""}")
    }

    /**
     * The sink is read once into a local, so the null check and the call both use the same
     * handler.
     */
    private fun write(priority: Int, mark: String, level: String, tag: String?, msg: String?, tr: Throwable?) {
        val handler = sink
        if (handler == null || !handler.log(priority, tag, msg, tr)) {
            // The handler receives the throwable itself, while the console gets its stack trace
            // appended to the message after a newline.
            print(mark, level, tag, if (tr == null) msg else "$msg\n${Log.getStackTraceString(tr)}")
        }
    }
}
