/*
 * Event object holding a single string, fixed when the object is built.
 */
package obteza.orionro.events;

public class GetQueuedCallMapsEvent
{

    public final String queuedCallNumber;

    public GetQueuedCallMapsEvent(String queuedCallNumber) {
        this.queuedCallNumber = queuedCallNumber;
    }
}
