package support.annotation;

import java.lang.annotation.Annotation;

/**
 * Instance of an annotation that has no arguments.
 */
public final class AnnotationInstance implements NoArgsAnnotation {

    /**
     * Shared singleton; equals accepts any NoArgsAnnotation, so all instances compare equal,
     * matching the constant hashCode of zero.
     */
    public static final NoArgsAnnotation instance = new AnnotationInstance();

    @Override
    public Class<? extends Annotation> annotationType() {
        return NoArgsAnnotation.class;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof NoArgsAnnotation;
    }

    @Override
    public String toString() {
        return "@" + NoArgsAnnotation.class.getName() + "()";
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
