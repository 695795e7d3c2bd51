package graphics;

/** Float arithmetic for color blending. */
public final class ColorMath {
    private ColorMath() {
    }

    /**
     * Returns (end - start) * fraction + offset. Called with offset == start it gives the value a
     * fraction of the way from start to end (0 gives start, 1 gives end).
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
