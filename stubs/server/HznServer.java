/*
 * Stand-in for the school's backend server, which cannot be had: one small working replacement
 * on the JDK's HTTP server with Gson, seeded from seed.json. It serves every client of the app
 * (network.Network, OkHttpNetWork, drake Net and the Retrofit NetWorkManager); each endpoint
 * works on the stored data, and what is posted is kept for later calls.
 * Alone: java -cp ... server.HznServer [port]; in-process: HznServer.start(0).
 *
 * Wire conventions (every client takes the base URL from the setting hzn.server):
 * - network.Network, drake Net (apiRequest/apiRequestPut) and the Retrofit NetWorkManager post to
 *   <base><function> ("Order", "AttdPlan", "ElectronSchoolCard" ...) with a field "action"; the
 *   route is "<function>/<action>" ("Order/5"). Network sends a form (post) or a multipart form
 *   whose files are parts named "file", in order (file: Call.files); drake and Retrofit send a JSON
 *   object {"action":n, field: value ...} (drake Put and apiRequestPut go out as PUT: Call.method).
 *   Fields are named by NetworkConstant's arrays, the request beans' Gson names or the names given
 *   to Network.setParam. They answer answer(code, message, data): {"code":0,"message":..,"data":..}
 *   (code 0 = ok; Retrofit's ResponseBean needs data to be an object).
 * - utils.OkHttpNetWork and drake's builderV1 (V1Server) post a form to <base>api/<Name>, fields
 *   named by OkHttpConstparas.<Name>_Arr. They answer v1(type, message, data):
 *   {"type":"0","message":..,"data":..}; the app reads type ("0" = ok), message (an add answers
 *   the new record's key there) and data as text (an array or object as its JSON).
 * - A route named by the whole path ("login", "files") is found first. Every answer carries
 *   "message", the text shown to the user. A path without a route answers 404.
 * - Endpoint groups are classes of this package with static register(HznServer), called from the
 *   constructor; they route(path, endpoint), work on data() and keep new records under newKey().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class HznServer {
    public static final int DEFAULT_PORT = 8765;
    public static final Gson GSON = new Gson();

    /** One endpoint: returns what is sent back (a JsonElement, String or byte[]). */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** A stored upload. */
    public static final class Upload {
        public final String field, fileName, url;

        Upload(String field, String fileName, String url) {
            this.field = field;
            this.fileName = fileName;
            this.url = url;
        }
    }

    /** One request: its path, its fields (query, form, multipart or JSON body) and its files. */
    public static final class Call {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public JsonObject json;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A field of the request; "" when absent. */
        public String param(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null ? "" : v;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final Path filesDir;
    private final AtomicLong keys = new AtomicLong(System.currentTimeMillis());
    private JsonObject data;

    private HznServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        filesDir = Files.createTempDirectory("hzn-files");
        reset();
        SessionApi.register(this);
        route("files", call -> {
            JsonObject out = new JsonObject();
            for (Upload u : call.files) out.addProperty(u.field, u.url);
            return out;
        });
        OrderApi.register(this);
        WhiteListApi.register(this);
        PostApi.register(this);
        OrgApi.register(this);
        LiveApi.register(this);
        NetworkDiskApi.register(this);
        CodeApi.register(this);
        AssessmentApi.register(this);
        LeaveApi.register(this);
        AccountApi.register(this);
        AttendanceApi.register(this);
        FunctionApi.register(this);
        NoticeApi.register(this);
        WhereApi.register(this);
        CourseApi.register(this);
        ElectronSchoolCardApi.register(this);
        SchoolInspectApi.register(this);
        GrowApi.register(this);
        AppealApi.register(this);
    }

    /** Starts a server on the loopback address (port 0: a free one). */
    public static HznServer start(int port) throws IOException {
        HznServer server = new HznServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HznServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("hzn stand-in server at " + server.url() + " (set -Dhzn.server=" + server.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed data. */
    public synchronized void reset() throws IOException {
        try (Reader r = new InputStreamReader(HznServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        writeAppPackage();
    }

    /** The stored data, seeded from seed.json; endpoints read and change it under the server's lock. */
    public synchronized JsonObject data() {
        return data;
    }

    /** A new record key. */
    public String newKey() {
        return Long.toString(keys.incrementAndGet(), 36).toUpperCase();
    }

    /** Registers an endpoint under a path ("Class/7", "api/AddNotice" ...); answers the one it replaces. */
    public Endpoint route(String path, Endpoint endpoint) {
        return routes.put(path, endpoint);
    }

    /** The answer of Network, drake Net and Retrofit: code 0 = ok. */
    public static JsonObject answer(int code, String message, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        out.add("data", GSON.toJsonTree(data));
        return out;
    }

    /** The answer of OkHttpNetWork (api/...): type "0" = ok. */
    public static JsonObject v1(String type, String message, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("message", message);
        out.add("data", GSON.toJsonTree(data));
        return out;
    }

    /** Stores a file under a new name and gives its address. */
    public String store(String fileName, byte[] bytes) throws IOException {
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = newKey() + "_" + safe;
        Files.write(filesDir.resolve(name), bytes);
        return url() + "files/" + name;
    }

    /** The app package offered for download: a zip holding the release named in the seed. */
    private void writeAppPackage() throws IOException {
        JsonObject app = data.getAsJsonObject("app");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.json"));
            zip.write(app.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Files.write(filesDir.resolve(app.get("file").getAsString()), bytes.toByteArray());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                Path f = filesDir.resolve(path.substring(6)).normalize();
                if (!f.startsWith(filesDir) || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f));
                }
                return;
            }
            Call call = read(ex, path);
            Endpoint endpoint = routes.getOrDefault(path, routes.get(path + "/" + call.param("action")));
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (this) {
                out = endpoint.handle(call);
            }
            if (out instanceof byte[]) send(ex, 200, "application/octet-stream", (byte[]) out);
            else send(ex, 200, "application/json; charset=utf-8",
                    (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Call read(HttpExchange ex, String path) throws IOException {
        Call call = new Call(ex.getRequestMethod(), path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, call.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), call);
        } else if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) call.json = e.getAsJsonObject();
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        return call;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Call call) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                call.files.add(new Upload(name, fileName, store(fileName, content)));
            } else {
                call.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
