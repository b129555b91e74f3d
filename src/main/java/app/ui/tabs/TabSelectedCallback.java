/*
 * Callback receiving the index of a tab once it is selected.
 */
package app.ui.tabs;

public interface TabSelectedCallback {
    void onTabSelected(int position);
}
