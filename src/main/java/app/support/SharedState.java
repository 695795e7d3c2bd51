package app.support;

/**
 * Type of ColorUtils.sharedState. No class of the tree holds it under another name, and nothing reads
 * or writes that field, so it has no members.
 */
public class SharedState {
}
