/*
 * Runs the login screen once under native graphics and records what it shows. show() lays the
 * window out at 720 by 1280 pixels, draws it into a bitmap saved as a PNG, and writes a .txt of
 * the same name holding the activity's class name followed by every visible text, or its hint in
 * brackets when the text is empty.
 */
package obteza.orionro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Starts the app as a phone would (run: mvn -q test -Dtest=StartApp): the server stand-in, the
 * permissions a user grants, a position, then the launcher. Writes the texts on screen and a
 * picture of it under target/screens/. Its name is outside surefire's test patterns.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // settle lets work posted during start-up finish before the screen is captured.
        Activity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        show(launcher, "start");
    }

    /**
     * Native graphics mode makes the draw produce real pixels; the directory is created if missing
     * and earlier files with the same name are overwritten.
     */
    static void show(Activity a, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter w = new PrintWriter(new File(dir, name + ".txt"))) {
            w.println(a.getClass().getSimpleName());
            texts(root, w);
        }
        System.out.println("Screen " + a.getClass().getSimpleName() + " written to " + new File(dir, name + ".png"));
    }

    private static void texts(View v, PrintWriter w) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field prints its hint in brackets; a field with no hint gives "[null]",
            // which is left out.
            String s = t.getText().length() > 0 ? t.getText().toString() : "[" + t.getHint() + "]";
            if (!"[null]".equals(s)) w.println(s);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), w);
        }
    }
}
