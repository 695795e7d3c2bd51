// Stand-in for Google Mobile Vision (play-services-vision, not served): the barcode detector. The
// native decoder is not here, so a frame yields no barcode; codes reach the app through the
// scanner's other paths (manual entry, external scanner, activity results).
// formats: the Barcode formats asked for (ALL_FORMATS = 0).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {
    /**
     * Never read here, whereas Mobile Vision's detector decodes only the formats asked for.
     */
    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
