// Stand-in for Lottie's package-private keyframes parser (com.airbnb.lottie.parser.KeyframesParser):
// reads one animatable property of a Lottie document, {"k": value} or {"k": [keyframe, ...]}, into
// Lottie's public Keyframe list; each value is read by the FeatureStore given.
package parser;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ConfirmationTimer {

    private static final Interpolator LINEAR = new LinearInterpolator();

    private ConfirmationTimer() {
    }

    /**
     * Reads the property object the reader stands at. A static value gives one static keyframe; a
     * keyframe list gives one keyframe per entry, each ending where the next one starts. With
     * multiDimensional, separate x and y easing curves of a keyframe are kept apart.
     */
    public static <T> List<Keyframe<T>> load(JsonReader reader, LottieComposition composition, float scale,
            FeatureStore<T> valueParser, boolean multiDimensional) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.STRING) {
            // An expression instead of a property: it is not evaluated, so there are no keyframes.
            reader.skipValue();
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (!"k".equals(reader.nextName())) {
                reader.skipValue();
                continue;
            }
            if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                keyframes.add(new Keyframe<>(valueParser.parse(reader, scale)));
                continue;
            }
            reader.beginArray();
            if (reader.peek() == JsonReader.Token.NUMBER) {
                // A static value made of numbers ([x, y, ...]): the value parser reads from inside the
                // array, and whatever it leaves is skipped.
                keyframes.add(new Keyframe<>(valueParser.parse(reader, scale)));
                while (reader.hasNext()) {
                    reader.skipValue();
                }
            } else {
                while (reader.hasNext()) {
                    keyframes.add(readKeyframe(reader, composition, scale, valueParser, multiDimensional));
                }
            }
            reader.endArray();
        }
        reader.endObject();
        linkKeyframes(keyframes);
        return keyframes;
    }

    private static <T> Keyframe<T> readKeyframe(JsonReader reader, LottieComposition composition, float scale,
            FeatureStore<T> valueParser, boolean multiDimensional) throws IOException {
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        float[][] out = null;
        float[][] in = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o":
                    out = readControlPoint(reader);
                    break;
                case "i":
                    in = readControlPoint(reader);
                    break;
                case "h":
                    hold = reader.nextInt() == 1;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        if (hold) {
            // A hold keyframe keeps its value until the next keyframe.
            return new Keyframe<>(composition, startValue, startValue, LINEAR, startFrame, null);
        }
        if (out == null || in == null) {
            return new Keyframe<>(composition, startValue, endValue, LINEAR, startFrame, null);
        }
        if (multiDimensional && (out[0].length > 1 || out[1].length > 1 || in[0].length > 1 || in[1].length > 1)) {
            Interpolator xInterpolator = easing(out, in, 0);
            Interpolator yInterpolator = easing(out, in, 1);
            return new Keyframe<>(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame, null);
        }
        return new Keyframe<>(composition, startValue, endValue, easing(out, in, 0), startFrame, null);
    }

    /** Reads {"x": n or [n, ...], "y": n or [n, ...]} as {xs, ys}. */
    private static float[][] readControlPoint(JsonReader reader) throws IOException {
        float[] xs = {0f};
        float[] ys = {0f};
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("x".equals(name)) {
                xs = readNumbers(reader);
            } else if ("y".equals(name)) {
                ys = readNumbers(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new float[][] {xs, ys};
    }

    private static float[] readNumbers(JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return new float[] {(float) reader.nextDouble()};
        }
        List<Float> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }
        reader.endArray();
        if (values.isEmpty()) {
            return new float[] {0f};
        }
        float[] numbers = new float[values.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = values.get(i);
        }
        return numbers;
    }

    /**
     * The cubic bezier easing from (0,0) to (1,1) through the out and in control points of one
     * dimension (the last one given where a point has fewer).
     */
    private static Interpolator easing(float[][] out, float[][] in, int dimension) {
        float x1 = pick(out[0], dimension);
        float y1 = pick(out[1], dimension);
        float x2 = pick(in[0], dimension);
        float y2 = pick(in[1], dimension);
        if (x1 == y1 && x2 == y2) {
            return LINEAR;
        }
        // Time must move forward along the curve, so the x of each control point stays in 0..1.
        return PathInterpolatorCompat.create(clamp(x1), y1, clamp(x2), y2);
    }

    private static float pick(float[] values, int dimension) {
        return values[Math.min(dimension, values.length - 1)];
    }

    private static float clamp(float x) {
        return Math.max(0f, Math.min(1f, x));
    }

    /**
     * Each keyframe ends at the next one's start and, without an end value of its own, moves toward
     * the next one's start value. A last entry holding only a time (no value) just marks where the
     * one before ends, and is dropped; a last keyframe without an end value keeps its start value.
     */
    private static <T> void linkKeyframes(List<Keyframe<T>> keyframes) {
        for (int i = 0; i < keyframes.size() - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null && next.startValue != null) {
                keyframe.endValue = next.startValue;
            }
        }
        if (keyframes.size() > 1 && keyframes.get(keyframes.size() - 1).startValue == null) {
            keyframes.remove(keyframes.size() - 1);
        }
        if (!keyframes.isEmpty()) {
            Keyframe<T> last = keyframes.get(keyframes.size() - 1);
            if (last.endValue == null) {
                last.endValue = last.startValue;
            }
        }
    }
}
