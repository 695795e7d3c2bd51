/*
 * Mutable holder filled field by field while a confirmation prompt is read; its parts are untyped
 * and stay null until set, and expectedFields is fixed at construction.
 */
package app.confirmation;

/**
 * Collects the parts of a terminal confirmation prompt while its fields are read: the prompt text,
 * the option codes and the verification method those codes select.
 */
public final class ConfirmationBuilder {

    /** How many fields the prompt is expected to carry (text and options). */
    public final int expectedFields;

    public Object text;

    public Object options;

    public Object verificationMethod;

    public ConfirmationBuilder(int expectedFields) {
        this.expectedFields = expectedFields;
    }
}
