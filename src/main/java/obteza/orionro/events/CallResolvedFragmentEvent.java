/*
 * Event object carrying one string fixed at construction.
 */
package obteza.orionro.events;

public class CallResolvedFragmentEvent {

    public final String callresolved;

    public CallResolvedFragmentEvent(String callresolved) {
        this.callresolved = callresolved;

    }



}
