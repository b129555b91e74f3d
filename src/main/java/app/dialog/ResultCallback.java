/*
 * Two-outcome callback; dialogs pass either a payload or null to each method.
 */
package app.dialog;

public interface ResultCallback<T> {
    void onPositive(T data);
    void onNegative(T data);
}
