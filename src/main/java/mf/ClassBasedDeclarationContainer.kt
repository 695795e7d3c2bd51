package mf

/**
 * ClassReference bases its equality and hash on this jClass.
 */
public interface ClassBasedDeclarationContainer : rf.c_2 {

    /**
     * Returns the runtime Java class which represents this declaration container.
     */
    public val jClass: Class<*>

}
