/*
 * Three input kinds, numeric, text and UNKNOWN, as plain constants with no attached data.
 */
package payment.model;

public enum InputType {
    NUMERIC,
    TEXT,
    UNKNOWN
}
