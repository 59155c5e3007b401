/*
 * Global static state that every editor screen shares for the life of the process. reset puts all
 * seven flags back to false, after which each slot shows its picked photo again.
 */
package app.collage2;

/**
 * One flag per slot 1 to 7: true while the slot shows its filtered photo, overlayBitmap(N + 8),
 * instead of its picked photo overlayBitmapN.
 */
public class SlotFlags {
    public static boolean slot1Filled;
    public static boolean slot2Filled;
    public static boolean slot3Filled;
    public static boolean slot4Filled;
    public static boolean slot5Filled;
    public static boolean slot6Filled;
    public static boolean slot7Filled;

    public static void reset() {
        slot1Filled = false;
        slot2Filled = false;
        slot3Filled = false;
        slot4Filled = false;
        slot5Filled = false;
        slot6Filled = false;
        slot7Filled = false;
    }
}
