/*
 * Wraps a Java class as a declaration container that works without reflection support. Equality
 * and hashing follow the wrapped class only, and asking for members always throws.
 */
package mf

internal class ClassReference(
    override val jClass: Class<*>,
    moduleName: String
) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"

    /**
     * Members need kotlin-reflect, which is not available.
     */
    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw kotlin.jvm.KotlinReflectionNotSupportedError()
}
