/*
 * Holds a generic Type at runtime. It comes either from the type argument of an anonymous
 * subclass, such as new TypeToken<List<String>>(){}, or from an explicit Type. Either constructor
 * canonicalizes the type with Gson's internal helpers, then caches its raw class and hash.
 * Equality and toString use the canonical type.
 */
package reflect.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {

    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    @SuppressWarnings("unchecked")
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A raw `new TypeToken()` or a subclass that gives no type argument has a plain Class
        // superclass, and it is rejected here.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // For new TypeToken<List<String>>(){}, the argument is List<String>, so rawType becomes
        // List.
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality ignores the concrete subclass and compares types only. An anonymous token and a
        // Type-built token for the same type are equal.
        return o instanceof TypeToken<?>
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
