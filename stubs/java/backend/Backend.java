// Stand-in for the app's own backend (the server behind R.string.api): a small plain-Java HTTP
// server on the loopback port that R.string.api names. It keeps members, tokens and each screen's
// data in memory and computes every answer from the requests it was sent. The screens' endpoints
// are registered by the *Api classes beside this file, one per area of the app.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    public static final int PORT = 18080;
    private static Backend running;

    /** An endpoint: computes the reply to one call. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One request as the server read it. */
    public static class Call {
        public String method, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public JSONObject json = new JSONObject();
        public Map<String, Object> member;

        /** A value sent in the JSON body, the form, the multipart parts or the query. */
        public String get(String name) {
            String v = json.optString(name, null);
            return v != null ? v : params.get(name);
        }
    }

    private final HttpServer server;
    final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Members by id; each a map of its fields (member_id, user_name, password, api_token, ...). */
    public final Map<String, Map<String, Object>> members = new ConcurrentHashMap<>();
    /** Files uploaded or given, served under uploads/. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int nextMemberId = 1;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        LaunchApi.register(this);
        AccountsApi.register(this);
        PlayApi.register(this);
        LudoApi.register(this);
        WalletApi.register(this);
        ProfileApi.register(this);
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
            running.server.start();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT + "/api/");
    }

    /** Registers an endpoint under api/&lt;path&gt;. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds a member and returns it, with a fresh id and api token. */
    public synchronized Map<String, Object> addMember(String userName, String password, String mobile) {
        Map<String, Object> m = new ConcurrentHashMap<>();
        String id = String.valueOf(nextMemberId++);
        m.put("member_id", id);
        m.put("user_name", userName);
        m.put("password", password);
        m.put("mobile_no", mobile);
        m.put("api_token", UUID.randomUUID().toString().replace("-", ""));
        m.put("status", "1");
        members.put(id, m);
        return m;
    }

    public Map<String, Object> memberBy(String field, String value) {
        for (Map<String, Object> m : members.values()) {
            if (value != null && value.equals(String.valueOf(m.get(field)))) {
                return m;
            }
        }
        return null;
    }

    public static JSONObject reply(boolean ok, String message) {
        try {
            return new JSONObject().put("status", ok ? "true" : "false").put("message", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/uploads/") || path.startsWith("/uploads/")) {
                out = uploads.get(path.substring(path.indexOf("uploads/") + 8));
                type = "application/octet-stream";
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                }
            } else {
                Call call = read(ex, path.startsWith("/api/") ? path.substring(5) : path.substring(1));
                String name = call.path;
                Route route = routes.get(name);
                // An id at the end of the path (e.g. get_match/7) is handed on as the param "id".
                if (route == null && name.contains("/")) {
                    route = routes.get(name.substring(0, name.indexOf('/')));
                    call.params.put("id", name.substring(name.indexOf('/') + 1));
                }
                if (route == null) {
                    code = 404;
                    out = reply(false, "no such endpoint: " + name).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    Object result = route.handle(call);
                    out = String.valueOf(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            out = reply(false, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Call read(HttpExchange ex, String path) throws Exception {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = path;
        ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        form(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = call.headers.getOrDefault("content-type", "");
        if (contentType.startsWith("multipart/")) {
            multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), call);
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (body.length > 0 && body[0] == '{') {
            call.json = new JSONObject(new String(body, StandardCharsets.UTF_8));
        }
        String auth = call.headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.member = memberBy("api_token", auth.substring(7));
        }
        return call;
    }

    private static void form(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Call call) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                call.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                call.fileNames.put(name, fileName);
            } else {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
