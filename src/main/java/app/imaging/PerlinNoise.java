/*
 * Produces 2D gradient noise from static tables shared by all callers: a shuffled permutation of
 * 0..255 and random unit gradient vectors, each table extended to 514 entries. noise builds the
 * tables on its first call, using the needsInit flag. It then hashes the integer cell corners
 * through perm, takes dot products of the corner offsets with their gradients, and blends them
 * using the fade curve. The Random is unseeded, so the values differ from run to run.
 */
package app.imaging;

import java.util.Random;

public abstract class PerlinNoise {
    private static Random random = new Random();
    static int[] perm = new int[514];
    static float[][] gradient3 = new float[514][3];
    static float[][] gradient2 = new float[514][2];
    static float[] gradient1 = new float[514];
    static boolean needsInit = true;

    private static void init() {
        int j;
        for (int i = 0; i < 256; i++) {
            perm[i] = i;
            // nextPositive() % 512 - 256 lies in -256..255, so each component before normalizing
            // is in -1..0.996.
            gradient1[i] = (nextPositive() % 512) - 256;
            gradient1[i] = gradient1[i] / 256.0f;
            for (j = 0; j < 2; j++) {
                gradient2[i][j] = (nextPositive() % 512) - 256;
                gradient2[i][j] = gradient2[i][j] / 256.0f;
            }
            normalize2(gradient2[i]);
            for (int k = 0; k < 3; k++) {
                gradient3[i][k] = (nextPositive() % 512) - 256;
                gradient3[i][k] = gradient3[i][k] / 256.0f;
            }
            normalize3(gradient3[i]);
        }
        // Shuffle the permutation table
        for (int i = 255; i >= 0; i--) {
            int saved = perm[i];
            int swapIndex = nextPositive() % 256;
            perm[i] = perm[swapIndex];
            perm[swapIndex] = saved;
        }
        // Duplicate the tables so lookups can run past 255 without wrapping
        for (j = 0; j < 258; j++) {
            int target = j + 256;
            perm[target] = perm[j];
            gradient1[target] = gradient1[j];
            for (int k = 0; k < 2; k++) {
                gradient2[target][k] = gradient2[j][k];
            }
            for (int k = 0; k < 3; k++) {
                gradient3[target][k] = gradient3[j][k];
            }
        }
    }

    public static float lerp(float t, float from, float to) {
        return from + (t * (to - from));
    }

    public static float noise(float x, float y) {
        if (needsInit) {
            needsInit = false;
            init();
        }
        // The 4096 shift makes the int cast act as a floor for x >= -4096. For example, -0.5
        // becomes 4095.5, giving cell 4095 and offset 0.5.
        float shiftedX = x + 4096.0f;
        int cellX = (int) shiftedX;
        // Masking keeps indices in 0..255, and x1 wraps to 0 after 255 (4095 & 255 is 255).
        int x0 = cellX & 255;
        int x1 = (x0 + 1) & 255;
        float dx0 = shiftedX - cellX;
        float dx1 = dx0 - 1.0f;
        float shiftedY = y + 4096.0f;
        int cellY = (int) shiftedY;
        int y0 = cellY & 255;
        int y1 = (y0 + 1) & 255;
        float dy0 = shiftedY - cellY;
        float dy1 = dy0 - 1.0f;
        int row0 = perm[x0];
        int row1 = perm[x1];
        // row0 + y1 can reach 255 + 255 = 510, which is why perm was extended past 255.
        int corner00 = perm[row0 + y0];
        int corner10 = perm[y0 + row1];
        int corner01 = perm[row0 + y1];
        int corner11 = perm[row1 + y1];
        float fadeX = fade(dx0);
        float fadeY = fade(dy0);
        float bottom = lerp(fadeX, dx0 * gradient2[corner00][0] + (dy0 * gradient2[corner00][1]), dx1 * gradient2[corner10][0] + (dy0 * gradient2[corner10][1]));
        // At integer points dx0 and dy0 are 0, so both fades are 0 and the result is 0; noise(3,
        // 7) returns 0.
        return lerp(fadeY, bottom, lerp(fadeX, dx0 * gradient2[corner01][0] + (gradient2[corner01][1] * dy1), (dx1 * gradient2[corner11][0]) + (dy1 * gradient2[corner11][1]))) * 1.5f;
    }

    private static void normalize2(float[] vector) {
        float x = vector[0];
        float y = vector[1];
        float length = (float) Math.sqrt((x * x) + (y * y));
        vector[0] = vector[0] / length;
        vector[1] = vector[1] / length;
    }

    static void normalize3(float[] vector) {
        float x = vector[0];
        float y = vector[1];
        float z = vector[2];
        float length = (float) Math.sqrt((x * x) + (y * y) + (z * z));
        vector[0] = vector[0] / length;
        vector[1] = vector[1] / length;
        vector[2] = vector[2] / length;
    }

    private static int nextPositive() {
        // Clearing the sign bit gives 0..2^31-1, so the % results in init are never negative.
        return random.nextInt() & Integer.MAX_VALUE;
    }

    private static float fade(float t) {
        // 3t^2 - 2t^3 has zero slope at 0 and 1. For example, fade(0.25) = 0.0625 * 2.5 = 0.15625.
        return t * t * (3.0f - (t * 2.0f));
    }
}
