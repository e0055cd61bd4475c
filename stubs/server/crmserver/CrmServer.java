// Server stand-in (test code): a small working replacement for the company server the app calls at
// http://crm-api.example/. It listens on 127.0.0.1 and sets the JVM's http.proxyHost/http.proxyPort,
// so the app's OkHttp sends each request, with its full URL, here. Requests are dispatched on the
// lower-cased path; each area's handlers (LoginApi, CallsApi, ...) answer from the state in Data.
package crmserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class CrmServer {

    /** Answers one endpoint; the result (normally an envelope from {@link #reply}) is sent as JSON. */
    public interface Handler {
        Object handle(Request r);
    }

    public final Data data;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private CrmServer(Data data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "crm-server");
            t.setDaemon(true);
            return t;
        }));
        LoginApi.register(this);
        CallsApi.register(this);
        IndentApi.register(this);
        ExpenseApi.register(this);
        SurveyApi.register(this);
        InstallationApi.register(this);
    }

    /** Starts the server on a free port with the seed state and routes the JVM's HTTP through it. */
    public static CrmServer start() {
        return start(Data.SEED);
    }

    public static CrmServer start(String seedFile) {
        try {
            CrmServer s = new CrmServer(new Data(seedFile));
            s.http.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.port()));
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Registers the handler for a path as the app writes it (matched without regard to case). */
    public void on(String path, Handler h) {
        handlers.put(key(path), h);
    }

    private static String key(String path) {
        return path.replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI(); // absolute form (http://crm-api.example/...) when sent to a proxy
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            Handler h = handlers.get(key(path));
            byte[] body = Request.readAll(ex.getRequestBody());
            if (h == null) {
                send(ex, 404, "{\"status\":\"404\",\"message\":\"Not found: " + path + "\",\"result\":[]}");
                return;
            }
            Request r = new Request(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("Content-Type"), uri.getRawQuery(), body);
            Object answer;
            try {
                synchronized (data) {
                    answer = h.handle(r);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("Server error: " + e);
            }
            send(ex, 200, GSON.toJson(answer));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- answers ----

    /** The envelope every endpoint answers with: status and message as text, result an array. */
    public static Map<String, Object> reply(String status, String message, List<Rec> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("result", rows);
        return m;
    }

    public static Map<String, Object> ok(String message, Rec... rows) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : rows) list.add(r);
        return reply("200", message, list);
    }

    /** "200" with the rows, also when there are none. */
    public static Map<String, Object> rows(List<Rec> rows) {
        return reply("200", "Success", rows);
    }

    /** "200" with the rows, or "210" with an empty list when there are none. */
    public static Map<String, Object> rowsOr210(List<Rec> rows) {
        return rows.isEmpty() ? reply("210", "No Record Found.", rows) : rows(rows);
    }

    /** An answer with this status and no rows. */
    public static Map<String, Object> status(String status, String message) {
        return reply(status, message, new ArrayList<Rec>());
    }

    /** "209", a refusal, with the reason as message. */
    public static Map<String, Object> fail(String message) {
        return status("209", message);
    }

    /** Keeps an uploaded photo (file part plus the owner's id field) for the entity; no file is a refusal. */
    public static Map<String, Object> upload(Data d, Request r, String entity, String idKey, String userKey) {
        if (!r.hasFile()) return fail("Please select an image.");
        if (r.get(idKey).isEmpty()) return fail(idKey + " is missing.");
        Rec img = new Rec("ImageId", Data.newId(), "Entity", entity, "EntityId", r.get(idKey), "UserId", r.get(userKey),
                "FileName", r.fileName, "Size", String.valueOf(r.fileBytes.length));
        d.images.add(img);
        return ok("Image Uploaded Successfully.", img.pick("ImageId", "FileName"));
    }

    /** The rows, each cut down to the keys. */
    public static List<Rec> pick(List<Rec> rows, String... keys) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : rows) out.add(r.pick(keys));
        return out;
    }
}
