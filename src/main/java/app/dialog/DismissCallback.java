package app.dialog;

/**
 * A listener of this type also hears when MediaActionDialog closes.
 */
public interface DismissCallback<T> extends ResultCallback<T> {
    void onDismiss();
}
