/*
 * Callback that reports the outcome of a network step as success or failure.
 */
package obteza.orionro.callback;

public interface NetworkCallbackN {
    void success();

    void failure();
}
