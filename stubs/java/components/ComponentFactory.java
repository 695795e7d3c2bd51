// Stand-in for com.google.firebase.components.ComponentFactory (Firebase is not served here): builds
// a component from the container it is handed.
package components;

/**
 * Not generic here, so create gives Object, while Firebase's ComponentFactory<T> gives T.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
