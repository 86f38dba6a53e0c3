// Stand-in for the app's backend (test sources only): a JDK HttpServer on a loopback port that keeps its state in
// memory, seeded from the json files beside it, and answers {code, message, data} as the app's ApiResult reads it.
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppConfig2;

public class Backend {

    // 用户，按 token；其他路由模块直接读写这些 JsonObject
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    // 上传的文件，按存储名；GET /files/<name> 取回
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    // 可购买的服务，按 code（PayRoutes 读，各模块 register 时放入）；订单（PayRoutes 写）
    public final Map<String, JsonObject> services = new LinkedHashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b::handle);
        for (Map.Entry<String, JsonElement> e : b.seed("users").entrySet()) {
            b.users.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        b.route("/newapi/file/upload", (p, x) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("url", x.baseUrl() + "/files/" + p.get("file"));
            return answer;
        });
        UserRoutes.register(b);
        PayRoutes.register(b);
        SetMealRoutes.register(b);
        VerifyRoutes.register(b);
        ResumeRoutes.register(b);
        ResumeTwoRoutes.register(b);
        SeekerRoutes.register(b);
        b.server.start();
        AppConfig2.baseUrl = b.baseUrl();
        return b;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    public JsonObject seed(String name) {
        InputStream in = Backend.class.getResourceAsStream("/server/" + name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonObject user(Map<String, String> params) throws ApiError {
        String token = params.get("token");
        JsonObject user = token == null ? null : users.get(token);
        if (user == null) {
            throw new ApiError(401, "请重新登录");
        }
        return user;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
            byte[] file = files.get(path.substring("/files/".length()));
            send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        JsonObject answer = new JsonObject();
        Object data = null;
        int code = 0;
        String message = "success";
        Route route = routes.get(path);
        if (route == null) {
            code = 404;
            message = "unknown path";
        } else {
            try {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> params = type != null && type.startsWith("multipart/form-data")
                        ? multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()))
                        : form(new String(body, StandardCharsets.UTF_8));
                data = route.answer(params, this);
            } catch (ApiError e) {
                code = e.getCode();
                message = e.getMessage();
            } catch (RuntimeException e) {
                code = 400;
                message = String.valueOf(e.getMessage());
            }
        }
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        List<?> list = data == null ? Collections.emptyList() : data instanceof List ? (List<?>) data : Collections.singletonList(data);
        answer.add("data", gson.toJsonTree(list, List.class));
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // multipart/form-data：普通字段作为参数，文件存入 files，参数 "file" 为存储名
    private Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> params = new HashMap<>();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.length() - 2);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename == null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                String stored = (files.size() + 1) + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(stored, bytes);
                params.put(name, stored);
            }
        }
        return params;
    }

    private static String attribute(String head, String key) {
        String marker = " " + key + "=\"";
        int start = head.indexOf(marker);
        if (start < 0) {
            return null;
        }
        start += marker.length();
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
