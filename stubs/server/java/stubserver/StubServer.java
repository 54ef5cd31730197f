/*
 * Replacement for the app's own server, which can't be had here: a small working server on
 * 127.0.0.1 (JDK HttpServer) that answers the app's API (/api/...), the audit shop's interface
 * (/index.php?m=Mobile&c=..&a=..), the stand-in pages of its web front end (/web/) and the images
 * and uploads it names. State lives in Shop; nothing is canned.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String SESSION = "PHPSESSID";
    private final HttpServer http;
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** Each request's address as sent, path and query. */
    public final List<String> sent = new CopyOnWriteArrayList<>();
    public final Shop shop;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        shop = new Shop(this::url);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Requests received so far, and those not yet answered: lets a host wait until the app's
     * conversation with the server has settled.
     */
    public int requests() {
        return requests.get();
    }

    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        sent.add(ex.getRequestURI().toString());
        inFlight.incrementAndGet();
        try {
            // As sent: a path of "//web/" would read as a host "web" to URI's own parts.
            String path = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String sid = cookie(ex, SESSION);
            if (sid == null || sid.length() < 25) {
                sid = shop.newSessionId();
                ex.getResponseHeaders().add("Set-Cookie", SESSION + "=" + sid + "; Path=/");
            }
            if (path.startsWith("/api/")) {
                JSONObject reply = shop.api(path.substring(5), new Shop.Req(sid, params, files));
                send(ex, reply == null ? 404 : 200, "application/json", reply == null ? "{}" : reply.toJSONString());
            } else if (path.equals("/index.php")) {
                JSONObject reply = shop.audit(params.get("c") + "/" + params.get("a"), new Shop.Req(sid, params, files));
                send(ex, reply == null ? 404 : 200, "application/json", reply == null ? "{}" : reply.toJSONString());
            } else if (path.startsWith("/web") || path.startsWith("/index.php/")) {
                send(ex, 200, "text/html; charset=utf-8", Pages.page());
            } else if (path.startsWith("/img/")) {
                sendBytes(ex, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/upload/") && shop.upload(path.substring(8)) != null) {
                sendBytes(ex, "application/octet-stream", shop.upload(path.substring(8)));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            }
        }
        return null;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /**
     * Splits a multipart body: named fields go to params, parts with a file name to files (under
     * the file name).
     */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                files.put(filename, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(key + "=\"");
        return i < 0 ? null : head.substring(i + key.length() + 2, head.indexOf('"', i + key.length() + 2));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    /**
     * The shop's product pictures: a plain tile whose colour follows the picture's name.
     */
    private static synchronized byte[] image(String name) throws IOException {
        byte[] png = IMAGES.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 120; y++) {
                    img.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            IMAGES.put(name, png);
        }
        return png;
    }
}
