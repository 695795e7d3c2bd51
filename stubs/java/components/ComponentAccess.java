// Stand-in for Firebase components' container access (Firebase is not served here): one registered
// instance of a type, or every registered instance of a type.
package components;

import java.util.Set;

public interface ComponentAccess extends ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> getSet(Class<T> type);
}
