/*
 * Event object carrying one string, assigned once in its constructor.
 */
package obteza.orionro.events;

public class GetResolvedCallEvent  {

    public final String resolvedCallNumber;

    public GetResolvedCallEvent(String resolvedCallNumber) {
        this.resolvedCallNumber = resolvedCallNumber;
    }

}
