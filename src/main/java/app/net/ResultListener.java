/*
 * Receives one request's outcome: the reply text, or a failure with no detail.
 */
package app.net;

public interface ResultListener {
    public void onSuccess(String reply);

    public void onFailure();
}
