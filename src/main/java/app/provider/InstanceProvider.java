/*
 * A single no-argument factory method whose result is an untyped Object, so it must be cast before
 * use.
 */
package app.provider;

/**
 * Supplies an instance on each get(); whether it is new or shared is up to the implementation.
 */
public interface InstanceProvider {
    Object get();
}
