/*
 * Abstract local base for the marker delegate; its constructor passes null and 0 to BaseStub.
 */
package app.maps.internal;

import app.stub.BaseStub;

public abstract class MarkerDelegateStub extends BaseStub implements MarkerDelegate {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  protected MarkerDelegateStub() {
    super(null, 0);

  }
}
