package mf

/**
 * ClassReference bases its equality and hash on this jClass.
 */
public interface ClassBasedDeclarationContainer : kotlin.reflect.KDeclarationContainer {

    /**
     * Returns the runtime Java class which represents this declaration container.
     */
    public val jClass: Class<*>

}
