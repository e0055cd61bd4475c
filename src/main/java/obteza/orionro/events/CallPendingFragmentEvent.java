/*
 * Event object carrying one string set once at construction.
 */
package obteza.orionro.events;

public class CallPendingFragmentEvent {

    public final String callresolved;

    public CallPendingFragmentEvent(String callresolved) {
        this.callresolved = callresolved;

    }



}
