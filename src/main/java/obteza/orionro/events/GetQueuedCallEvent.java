/*
 * Event object carrying one string that cannot change after construction.
 */
package obteza.orionro.events;

public class GetQueuedCallEvent {

    public final String queuedCallNumber;

    public GetQueuedCallEvent(String queuedCallNumber) {
        this.queuedCallNumber = queuedCallNumber;
    }
}
