package mf

import java.io.Serializable

/**
 * Base class for lambda classes with a fixed arity.
 */
public abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable
{
    override fun toString(): String {
        // Renders the function interface the lambda implements, as kotlin does without reflection.
        val str = javaClass.genericInterfaces[0].toString()
        return if (str.startsWith("kotlin.jvm.functions.")) str.substring("kotlin.jvm.functions.".length) else str
    }
}
