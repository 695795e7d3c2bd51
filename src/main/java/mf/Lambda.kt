package mf

import java.io.Serializable

/**
 * Base class for lambda classes with a fixed arity.
 */
public abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable
{
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
