// Stand-in for the animation library's (Lottie's) reader of a property's keyframe list, which the
// library keeps package-private: TransportUtils' loads call it under this name, and the reading is
// handed on to the library's own reader (com.airbnb.lottie.parser.KeyframeLists).
package parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.KeyframeLists;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

public final class ConfirmationTimer {

    private ConfirmationTimer() {
    }

    /** Reads the property the reader stands at; each value is read by valueParser at scale. */
    public static <T> List<Keyframe<T>> load(JsonReader reader, LottieComposition composition, float scale,
            FeatureStore<T> valueParser, boolean multiDimensional) throws IOException {
        return KeyframeLists.read(reader, composition, scale, valueParser, multiDimensional);
    }
}
