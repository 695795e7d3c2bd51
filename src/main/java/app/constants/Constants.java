/*
 * Holds a single shared integer constant, ZERO, set to 0.
 */
package app.constants;

/**
 * Application constants
 */
public final class Constants {


    public static final int ZERO = 0x0;
}
