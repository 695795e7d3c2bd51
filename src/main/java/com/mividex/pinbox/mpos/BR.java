package com.mividex.pinbox.mpos;

/**
 * Field ids of the app's bindings, as the data-binding compiler would list them. The bindings name
 * only _all (0: every property of the object changed); their setters and setVariable switches use
 * the numeric ids directly.
 */
public class BR {
  public static final int _all = 0;
}
