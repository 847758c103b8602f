// Stand-in for the QWeather v7 API, the app's backend and the plugin download host: one HTTP server on a free loopback port.
package stub;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stub.Json.field;
import static stub.Json.obj;

import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class StubServer {
    /** The newest app version /api/app/upgrade offers; tests may change it. */
    public static volatile String latestVersion = "1.0";

    static final String JSON = "application/json; charset=utf-8", APK = "application/vnd.android.package-archive";
    static final Map<String, String[]> PAGES = Map.of( // file -> title, paragraph
            "service.html", new String[] {"服务协议", "使用本应用即表示您同意本协议的各项条款。"},
            "privacy.html", new String[] {"隐私政策", "我们仅收集提供天气服务所需的位置和手机号。"},
            "empower.html", new String[] {"个性化推荐授权书", "您授权我们向您推荐个性化内容，可随时在设置中关闭。"});

    private final HttpServer server;
    private final ExecutorService pool;
    private final Weather weather;
    private final Map<String, String> codes = new ConcurrentHashMap<>();    // phone -> last SMS code
    private final Map<String, String[]> users = new ConcurrentHashMap<>();  // phone -> {userId, nickname}
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // token -> phone
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final Random random = new SecureRandom();

    private StubServer(int port) throws IOException {
        weather = new Weather();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-http"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start() throws IOException { return new StubServer(0); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String lastCode(String phone) { return codes.get(phone); }

    /** See {@link Weather#hasWarning}: true when the sum of the id's digits is odd. */
    public static boolean hasWarning(String cityId) { return Weather.hasWarning(cityId); }

    public static void main(String[] args) throws Exception {
        System.out.println(new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host;
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            Path plugin = Path.of(System.getProperty("stub.pluginApk", "target/stub-plugin/plugin-colorful.apk"));
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            // Every /v path is answered from computed weather and only the location parameter is
            // read; no key is ever checked, unlike QWeather, which rejects a request without a
            // valid key.
            Json json = path.startsWith("/v") ? weather.answer(path, q.getOrDefault("location", ""))
                    : backend(path, body, q, ex.getRequestHeaders().getFirst("token"), base);
            if (json != null) {
                send(ex, JSON, json.toString().getBytes(UTF_8));
            } else if (path.matches("/download/[^/]+\\.apk")) {
                byte[] apk = new byte[200 * 1024];
                // The download is 200 KB of random bytes seeded by the path, the same on every
                // request, and not an installable package.
                new Random(path.hashCode()).nextBytes(apk);
                send(ex, APK, apk);
            } else if (path.equals("/plugin/plugin-colorful.apk") && Files.isRegularFile(plugin)) {
                send(ex, APK, Files.readAllBytes(plugin));
            } else if (path.startsWith("/image/file/app/") && PAGES.containsKey(path.substring(16))) {
                String[] p = PAGES.get(path.substring(16));
                send(ex, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p[0]
                        + "</title></head><body><h1>" + p[0] + "</h1><p>" + p[1] + "</p></body></html>").getBytes(UTF_8));
            } else if (path.equals("/image/avatar.png")) {
                send(ex, "image/png", png(96, 96, 0xFFFF8C00, true));   // orange disc
            } else if (path.equals("/image/adv.png")) {
                send(ex, "image/png", png(320, 120, 0xFF1E88E5, false)); // blue banner
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        }
    }

    /** The app's own backend; null for an unknown path. */
    private Json backend(String path, String body, Map<String, String> q, String token, String base) {
        String phone = token == null ? null : tokens.get(token);
        switch (path) {
            case "/api/sms/send": {
                String p = field(body, "phone");
                if (p == null || !p.matches("\\d{11}")) return obj("code", "1001", "message", "手机号格式不正确");
                // No SMS goes out here: the six-digit code is only stored and printed, and tests
                // read it back through lastCode.
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(p, code);
                System.out.println("SMS code for " + p + ": " + code);
                return obj("code", "200", "message", "验证码已发送", "data", null);
            }
            case "/api/user/login": {
                String p = field(body, "phone"), code = field(body, "code");
                if (p == null || code == null || !code.equals(codes.get(p))) return obj("code", "1002", "message", "验证码错误");
                String[] user = users.computeIfAbsent(p, k -> new String[] {"" + nextUserId.getAndIncrement(), "用户" + k.substring(k.length() - 4)});
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, p);
                return obj("code", "200", "message", "登录成功", "data", obj("token", t, "userId", user[0], "nickname", user[1],
                        "phone", p, "avatar", base + "/image/avatar.png"));
            }
            case "/api/user/cancel":
                if (phone == null) return obj("code", "4000", "message", "登录已失效");
                users.remove(phone);
                tokens.values().removeIf(phone::equals);
                return obj("code", "200", "message", "账号已注销", "data", null);
            case "/api/adv":
                if (phone == null) return obj("code", "4000", "message", "登录已失效");
                return obj("code", "200", "message", "ok", "imgUrl", base + "/image/adv.png", "logoUrl", base + "/image/adv.png",
                        "advLink", base + "/image/file/app/empower.html", "urlSchema", "", "labelsList", "",
                        "title", "冬季出行好物推荐", "content", "保暖装备限时优惠，点击了解详情。");
            case "/api/app/upgrade": {
                String v = q.getOrDefault("version", "0"), latest = latestVersion;
                if (compare(latest, v) > 0) {
                    return obj("code", "200", "message", "ok", "version", latest, "content", "1. 新增彩色图标插件\n2. 修复已知问题",
                            "url", base + "/download/weather-" + latest + ".apk", "upgrade", true);
                }
                return obj("code", "200", "message", "ok", "version", v, "content", "", "url", "", "upgrade", false);
            }
            default:
                return null;
        }
    }

    /** Compares dotted version numbers: "1.10" > "1.9" > "1"; non-numeric parts count as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0, d; i < Math.max(x.length, y.length); i++) if ((d = Integer.compare(num(x, i), num(y, i))) != 0) return d;
        return 0;
    }

    private static int num(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length); // sets Content-Length
        ex.getResponseBody().write(bytes);
    }

    /** A solid disc or rectangle of one colour, as PNG bytes. */
    private static byte[] png(int w, int h, int argb, boolean disc) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) if (!disc || Math.hypot(x + 0.5 - w / 2.0, y + 0.5 - h / 2.0) <= w / 2.0) img.setRGB(x, y, argb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
