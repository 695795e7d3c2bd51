/*
 * Process-wide Boolean flag held in an AtomicReference, starting as null.
 */
package app.splits;

import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public final class SplitsFlagHolder {
  public static final AtomicReference<Boolean> splitsFlag = new AtomicReference<>(null);
}
