package mf

/**
 * Something that can be called with a given arity.
 */
public interface FunctionBase<out R> {
    /**
     * Returns the arity of this function.
     */
    public val arity: Int
}
