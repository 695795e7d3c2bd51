package support.annotation;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

/**
 * Instance of an annotation that has no arguments.
 */
public final class AnnotationInstance implements SkipCallbackExecutor {

    /**
     * Shared singleton; equals accepts any SkipCallbackExecutor, so all instances compare equal,
     * matching the constant hashCode of zero.
     */
    public static final SkipCallbackExecutor instance = new AnnotationInstance();

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof SkipCallbackExecutor;
    }

    @Override
    public String toString() {
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
