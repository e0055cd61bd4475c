/*
 * Event object carrying a single string, set once when it is built.
 */
package obteza.orionro.events;

public class GetPendingCallMapsEvent {

    public final String pendingcallNumber;

    public GetPendingCallMapsEvent(String pendingcallNumber) {
        this.pendingcallNumber = pendingcallNumber;
    }
}
