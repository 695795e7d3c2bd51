/*
 * Holds two static final arrays of attribute resource ids, with two and seven entries; final fixes
 * each array reference, not its elements.
 */
package app.res;

public final class ResourceIds {

  // Attribute resource ids, in styleable order
  public static final int[] ATTRS_PRIMARY = {
    2130969118,
    2130969535
  };

  public static final int[] ATTRS_SECONDARY = {
    16842931,
    2130969133,
    2130969134,
    2130969135,
    2130969184,
    2130969197,
    2130969198
  };
}
