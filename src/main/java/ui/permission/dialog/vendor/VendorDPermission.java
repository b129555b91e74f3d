package ui.permission.dialog.vendor;

/**
 * Stand-in for one vendor ROM's overlay permission screen; see VendorOverlayPermission.
 */
public class VendorDPermission extends VendorOverlayPermission {
}
