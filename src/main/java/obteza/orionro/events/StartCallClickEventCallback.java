/*
 * Event object holding one string that is set at construction.
 */
package obteza.orionro.events;

public class StartCallClickEventCallback {
    public final String startCall;

    public StartCallClickEventCallback(String startCall) {
        this.startCall = startCall;
    }
}
