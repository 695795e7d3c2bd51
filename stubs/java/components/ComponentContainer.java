// Stand-in for com.google.firebase.components.ComponentContainer (Firebase is not served here): what
// a component factory is handed to look up its dependencies.
package components;

/**
 * Declares nothing here, while Firebase's ComponentContainer itself offers get, getSet and
 * getProvider.
 */
public interface ComponentContainer {
}
