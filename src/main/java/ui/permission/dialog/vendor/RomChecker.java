/*
 * Answers every vendor check with a constant false and reads no device property. Callers that
 * branch on these methods therefore always take their default path.
 */
package ui.permission.dialog.vendor;

/**
 * Stand-in for the device ROM detection that the overlay permission code asks about. The vendor
 * ROMs it stood for are not named anywhere in this program, so no vendor is recognised and every
 * device takes the standard Android overlay path in PermissionDialog.
 */
public class RomChecker {
    public static boolean isVendorA() {
        return false;
    }

    public static boolean isVendorB() {
        return false;
    }

    public static boolean isVendorC() {
        return false;
    }

    public static boolean isVendorD() {
        return false;
    }

    public static boolean isVendorE() {
        return false;
    }
}
