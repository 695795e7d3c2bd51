// Not a stand-in: a way in to the animation library's (Lottie's) own reader of a property's keyframe
// list, which the library keeps to this package; parser.ConfirmationTimer hands its reading on to it.
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

import parser.FeatureStore;

public final class KeyframeLists {

    private KeyframeLists() {
    }

    public static <T> List<Keyframe<T>> read(JsonReader reader, LottieComposition composition, float scale,
            FeatureStore<T> values, boolean multiDimensional) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, values::parse, multiDimensional);
    }
}
