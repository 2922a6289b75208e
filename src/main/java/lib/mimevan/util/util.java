package lib.mimevan.util;

public class util {
    /**
     * Linear interpolation: t 0 gives a, t 1 gives b.
     */
    static public float Lerp(final float a, final float b, final float t) {
        return a + (b - a) * t;
    }
}
