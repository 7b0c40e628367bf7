package unnamed;

/**
 * Called when the user confirms a confirm dialog.
 */
public interface PermissionCallback {
    void onConfirm();
}
