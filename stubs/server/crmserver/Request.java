// Server stand-in (test code): one request to the company server, with its text fields taken from a
// form (x-www-form-urlencoded) or multipart body or the query, and the uploaded photo if any.
package crmserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    public final String method;
    /** The path without scheme, host and leading slash, as sent. */
    public final String path;
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** The uploaded file (the app's part "fuUploadedPhoto"), if one was sent. */
    public String fileName = "";
    public byte[] fileBytes;

    public Request(String method, String path, String contentType, String query, byte[] body) {
        this.method = method;
        this.path = path;
        if (query != null) form(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (b.find()) multipart(body, b.group(1));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The field's value, "" when it was not sent. A field sent under other letter case counts too. */
    public String get(String name) {
        String v = fields.get(name);
        if (v == null) {
            for (Map.Entry<String, String> e : fields.entrySet()) if (e.getKey().equalsIgnoreCase(name)) v = e.getValue();
        }
        return v == null ? "" : v.trim();
    }

    public boolean hasFile() {
        return fileBytes != null && fileBytes.length > 0;
    }

    private void form(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Every part without a filename is a text field with its raw value; a part with one is the file. */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes match
        String delimiter = "--" + boundary;
        int at = all.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            int headersEnd = all.indexOf("\r\n\r\n", start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = all.substring(start, headersEnd);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
                Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
                if (f.find()) {
                    fileName = f.group(1);
                    fileBytes = content;
                } else if (n.find()) {
                    fields.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
