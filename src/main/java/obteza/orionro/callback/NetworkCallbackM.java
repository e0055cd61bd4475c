/*
 * Callback with a single success notice and no failure path.
 */
package obteza.orionro.callback;

public interface NetworkCallbackM {
    void success();

}
