// Server stand-in (test code): a small working replacement for the company server the app calls at
// https://crm-api.example/. It listens on 127.0.0.1 and sets the JVM's https.proxyHost/https.proxyPort,
// so the app's OkHttp asks this proxy port to CONNECT to the server and speaks TLS through the tunnel
// to the HTTPS server here, which holds a certificate for crm-api.example (server.p12; the JVM's
// trust store is set to trust.p12, which holds that certificate alone). Requests are dispatched on the
// lower-cased path; each area's handlers (LoginApi, CallsApi, ...) answer from the state in Data.
package crmserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CrmServer {

    /** Answers one endpoint; the result (normally an envelope from {@link #reply}) is sent as JSON. */
    public interface Handler {
        Object handle(Request r);
    }

    public final Data data;
    private final HttpsServer http;
    private final ServerSocket tunnel;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "crm-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> handlers = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String DIR = "stubs/server/crmserver/";
    private static final char[] PASSWORD = "crmserver".toCharArray();

    private CrmServer(Data data) throws IOException {
        this.data = data;
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this::serve);
        http.setExecutor(threads);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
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
            s.threads.execute(s::tunnel);
            System.setProperty("javax.net.ssl.trustStore", DIR + "trust.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(s.tunnel.getLocalPort()));
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        if (String.valueOf(tunnel.getLocalPort()).equals(System.getProperty("https.proxyPort"))) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        http.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** TLS with the certificate and key for crm-api.example from server.p12. */
    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(DIR + "server.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, PASSWORD);
            SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
            c.init(km.getKeyManagers(), null, null);
            // Sets up the JDK's TLS classes now, while its own providers come first: Robolectric
            // puts Conscrypt first for each test, and the JDK's classes can't start up with it.
            c.createSSLEngine();
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The proxy port: each connection's CONNECT is answered and its bytes joined to the HTTPS server. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                threads.execute(() -> join(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void join(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), port())) {
            InputStream in = c.getInputStream();
            // The CONNECT request's head ends with an empty line: four line-end bytes in a row.
            for (int ends = 0, b; ends < 4 && (b = in.read()) >= 0; ) ends = b == '\r' || b == '\n' ? ends + 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            threads.execute(() -> copy(server, c));
            copy(c, server);
        } catch (IOException ignored) {
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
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
            URI uri = ex.getRequestURI(); // origin form (/service/...) through the tunnel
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
