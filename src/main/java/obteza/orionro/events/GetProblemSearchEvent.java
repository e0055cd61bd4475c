/*
 * Event object holding one string, assigned once in its constructor.
 */
package obteza.orionro.events;

public class GetProblemSearchEvent  {

    public final String pendingcallNumber;

    public GetProblemSearchEvent(String pendingcallNumber) {
        this.pendingcallNumber = pendingcallNumber;
    }
}
