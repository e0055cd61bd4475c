/*
 * Event object holding one string, fixed when it is built.
 */
package obteza.orionro.events;

public class GetPendingCallEvent {

    public final String pendingcallNumber;

    public GetPendingCallEvent(String pendingcallNumber) {
        this.pendingcallNumber = pendingcallNumber;
    }
}
