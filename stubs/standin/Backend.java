// Stand-in for the app's backend (sign-in and billing stand-in): an HTTP server on 127.0.0.1 with accounts in
// memory. Nobody ever becomes paid (vipType stays "NONE"), a pre-order pays nothing, a redeem code is refused.
package standin;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    /** The bytes served as download/app.apk. */
    public static final byte[] APK = "PK\u0003\u0004 stand-in apk".getBytes(StandardCharsets.ISO_8859_1);
    private static String baseUrl;
    private static final List<String> log = new CopyOnWriteArrayList<>();
    // phone -> account, token -> phone
    private static final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static int lastId;

    /** Starts the server once per JVM; returns its base URL "http://127.0.0.1:PORT". */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", Backend::handle);
                server.start();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return baseUrl;
    }

    /** Every request so far, as "path?name=value&...", path without its leading slash. */
    public static List<String> requests() {
        return log;
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = params(ex);
            StringBuilder entry = new StringBuilder(path);
            p.forEach((k, v) -> entry.append(entry.indexOf("?") < 0 ? "?" : "&").append(k).append('=').append(v));
            log.add(entry.toString());
            if (path.equals("download/app.apk")) {
                send(ex, "application/vnd.android.package-archive", APK);
                return;
            }
            Object reply = reply(path, p, account(ex));
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            send(ex, "application/json", new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private static synchronized Object reply(String path, Map<String, String> p, Map<String, Object> user) {
        switch (path) {
            case "account/login": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return result(400, "手机号不正确", null);
                }
                Map<String, Object> a = accounts.computeIfAbsent(phone,
                        k -> map("userId", String.valueOf(++lastId), "nickname", "用户" + phone.substring(7)));
                String token = UUID.randomUUID().toString();
                tokens.put(token, phone);
                return result(100, "登录成功", map("access_token", token, "refresh_token", UUID.randomUUID().toString(),
                        "userId", a.get("userId")));
            }
            case "account/me":
                return user == null ? result(401, "请先登录", null) : result(100, "ok", map("nickname", user.get("nickname"),
                        "headImgUrl", "/head/" + user.get("userId") + ".png", "vipType", "NONE", "vipExpiresAt", null));
            case "account/cancellation":
                if (user == null) {
                    return result(401, "请先登录", false);
                }
                accounts.values().remove(user);
                tokens.values().removeIf(phone -> !accounts.containsKey(phone));
                return result(100, "ok", true);
            case "vip/list": {
                List<Object> plans = new ArrayList<>();
                String[][] all = {{"日卡", "DAY", "300"}, {"周卡", "WEEK", "1200"}, {"月卡", "MONTH", "2500"},
                        {"季卡", "SEASON", "6000"}, {"年卡", "YEAR", "16800"}, {"终身卡", "KEEP", "19800"},
                        {"终身卡（学生）", "STUDENT_KEEP", "9900"}};
                for (String[] s : all) {
                    plans.add(map("name", s[0], "price", Integer.parseInt(s[2]), "vipType", s[1], "enable", !s[1].equals("SEASON")));
                }
                return result(100, "ok", plans);
            }
            case "vip/preBuy": {
                if (user == null) {
                    return result(401, "请先登录", null);
                }
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String prepayId = "wx" + user.get("userId") + "_" + p.get("vipType") + "_" + log.size();
                return result(100, "ok", map("partnerId", "1900000109", "prepayId", prepayId, "packageVal", "Sign=WXPay",
                        "nonceStr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", Integer.toHexString((prepayId + nonce).hashCode()).toUpperCase()));
            }
            case "vip/redeem":
                return result(400, "兑换码无效", null);
            case "app/version":
                String latest = System.getProperty("backend.latest", "1.0");
                return result(100, "ok", map("url", latest.equals(p.get("version")) ? "" : "/download/app.apk"));
            default:
                return null;
        }
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static synchronized Map<String, Object> account(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String phone = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        return phone == null ? null : accounts.get(phone);
    }

    // form and multipart parameters (text values only)
    private static Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int name = part.indexOf("name=\"");
                int split = part.indexOf("\r\n\r\n");
                if (name >= 0 && split > 0) {
                    String value = part.substring(split + 4);
                    p.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                            value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
                }
            }
            return p;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
