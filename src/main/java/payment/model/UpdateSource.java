/*
 * Three constants telling whether an update concerns configuration, software or an unknown source.
 */
package payment.model;

public enum UpdateSource {
    CONFIGURATION,
    SOFTWARE,
    UNKNOWN
}
