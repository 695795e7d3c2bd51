/*
 * Keeps one Handler that configure attaches to the root JUL logger at most once. Every record that
 * reaches the root is then written with Log.println, with its level mapped to a priority and its
 * logger name cut down to a tag. configure also sets each named logger's level, which decides what
 * gets through; uninstall detaches the same handler.
 */
package logbridge

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * Routes java.util.logging records to android.util.Log. [configure] takes logger names with an
 * android.util.Log priority (0 = everything, Log.VERBOSE..Log.ASSERT) and installs the handler on the
 * root logger; [uninstall] takes it off again.
 */
object LogBridge {

    /**
     * A single instance, so the contains check and removeHandler both recognise it.
     */
    private val handler = object : Handler() {
        override fun publish(record: LogRecord) {
            if (!isLoggable(record)) return
            // Keeps the last 23 characters: a 30-character logger name loses its first 7.
            val tag = (record.loggerName ?: "jul").takeLast(23)
            // This is the raw message; placeholder parameters are not filled in.
            val message = record.message ?: ""
            val thrown = record.thrown
            Log.println(priorityOf(record.level), tag,
                if (thrown != null) message + "\n" + Log.getStackTraceString(thrown) else message)
        }

        override fun flush() {}

        override fun close() {}
    }

    @JvmStatic
    fun configure(levels: Map<String, Int>) {
        val root = LogManager.getLogManager().getLogger("")
        // Repeated calls add no second handler, which would otherwise print every line twice.
        if (!root.handlers.contains(handler)) root.addHandler(handler)
        for ((name, priority) in levels) {
            Logger.getLogger(name).level = levelOf(priority)
        }
    }

    @JvmStatic
    fun uninstall() {
        LogManager.getLogManager().getLogger("").removeHandler(handler)
    }

    /**
     * Example: 0 or Log.VERBOSE (2) gives ALL, 3 gives FINE, 4 gives INFO, 5 gives WARNING, and 6,
     * 7 or anything higher gives SEVERE.
     */
    private fun levelOf(priority: Int): Level = when {
        priority <= Log.VERBOSE -> Level.ALL
        priority == Log.DEBUG -> Level.FINE
        priority == Log.INFO -> Level.INFO
        priority == Log.WARN -> Level.WARNING
        else -> Level.SEVERE
    }

    /**
     * Uses thresholds, so in-between levels round down: CONFIG, which lies between FINE and INFO,
     * prints as DEBUG, and FINER and FINEST print as VERBOSE.
     */
    private fun priorityOf(level: Level): Int = when {
        level.intValue() >= Level.SEVERE.intValue() -> Log.ERROR
        level.intValue() >= Level.WARNING.intValue() -> Log.WARN
        level.intValue() >= Level.INFO.intValue() -> Log.INFO
        level.intValue() >= Level.FINE.intValue() -> Log.DEBUG
        else -> Log.VERBOSE
    }
}
