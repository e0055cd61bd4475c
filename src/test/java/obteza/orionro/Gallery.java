package obteza.orionro;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The phone's picture store as the screens query it: each content uri with its file (DATA). */
public class Gallery extends ContentProvider {
    static final List<String> files = new ArrayList<>();

    /** Puts an empty store under the "media" authority. */
    static void install() {
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    static Uri add(String path) {
        files.add(path);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    static String path(Uri uri) {
        return files.get((int) ContentUris.parseId(uri) - 1);
    }

    /** Writes a small JPEG at this path, as the camera or the gallery would have it. */
    static String jpeg(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
        return path;
    }

    /** The answer to a pick or a capture: the camera writes into the uri it was given, the gallery hands back a new picture. */
    static Intent answer(Intent asked) throws Exception {
        Uri into = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (into != null) {
            jpeg(path(into));
            return new Intent();
        }
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + files.size() + ".jpg");
        return new Intent().setData(add(jpeg(pic.getPath())));
    }

    @Override public boolean onCreate() { files.clear(); return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        for (int i = 0; i < files.size(); i++)
            if (uri.getLastPathSegment().equals(String.valueOf(i + 1)) || (args != null && files.get(i).equals(args[0])))
                c.addRow(new Object[]{files.get(i), i + 1});
        return c;
    }

    /** A new picture the camera is to write (or a file already there). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String data = values.getAsString(MediaStore.Images.Media.DATA);
        return add(data != null ? data : new File(getContext().getFilesDir(), "camera" + files.size() + ".jpg").getPath());
    }

    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
