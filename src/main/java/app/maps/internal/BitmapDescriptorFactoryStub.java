/*
 * Abstract local base for the bitmap descriptor factory delegate; its constructor passes null and
 * 0 to BaseStub.
 */
package app.maps.internal;

import app.stub.BaseStub;

public abstract class BitmapDescriptorFactoryStub extends BaseStub implements BitmapDescriptorFactoryDelegate {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  protected BitmapDescriptorFactoryStub() {
    super(null, 0);

  }
}
