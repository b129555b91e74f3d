package app.dialog;

/**
 * A listener of this type also hears when VideoActionDialog2 closes.
 */
public interface DismissCallback<T> extends ResultCallback<T> {
    void onDismiss();
}
