package obteza.orionro;

import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void signInShowsHomeWithCounts() {
        MainActivity main = signIn();
        waitUntil(() -> !((TextView) main.findViewById(R.id.pendincount)).getText().toString().isEmpty());
        assertEquals("3", ((TextView) main.findViewById(R.id.pendincount)).getText().toString());
    }
}
