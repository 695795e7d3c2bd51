// Stand-in for Lottie's package-private value parser interface (com.airbnb.lottie.parser.ValueParser):
// reads one property value at the given scale. Lottie's public parsers (FloatParser, IntegerParser,
// PointFParser, ScaleXYParser, ...) fit it as method references (FloatParser.INSTANCE::parse).
package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface FeatureStore<T> {

    T parse(JsonReader reader, float scale) throws IOException;
}
