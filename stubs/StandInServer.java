// Stand-in for the Binance REST API (exchangeInfo, ticker/24hr, klines), CoinGecko's coins/markets
// and the app's login backend (app_login.php), serving their paths on 127.0.0.1 from its own data
// files (klines.csv, users.csv). Every answer is computed from those files, re-read on each request.
// Run: java stubs/StandInServer.java [port, default 8077; 0 = any free] [data dir, default stubs/data]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StandInServer {
    static final long DAY = 86_400_000L;
    static Path dir;

    public static void main(String[] a) throws IOException {
        dir = Path.of(a.length > 1 ? a[1] : "stubs/data");
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", a.length > 0 ? Integer.parseInt(a[0]) : 8077), 0);
        s.createContext("/", StandInServer::handle);
        s.setExecutor(Executors.newFixedThreadPool(4));
        s.start();
        System.out.println("listening on http://127.0.0.1:" + s.getAddress().getPort() + "/");
    }

    /** Lines of a data file without blank lines, # comments and the header. */
    static List<String[]> csv(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String l : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8))
            if (!l.isBlank() && !l.startsWith("#")) rows.add(l.trim().split(",", -1));
        return rows.subList(1, rows.size());
    }

    /** symbol -> rows [symbol, open, high, low, close, volume, trades], in file order. */
    static Map<String, List<String[]>> klines() throws IOException {
        Map<String, List<String[]>> m = new LinkedHashMap<>();
        for (String[] r : csv("klines.csv")) m.computeIfAbsent(r[0], k -> new ArrayList<>()).add(r);
        return m;
    }

    static String q(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
    static String f(double d) { return String.format(Locale.ROOT, "%.2f", d); }
    static double d(String s) { return Double.parseDouble(s); }
    static String base(String sym) { return sym.endsWith("USDT") ? sym.substring(0, sym.length() - 4) : sym; }

    static void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath(), m = x.getRequestMethod();
        Map<String, String> qs = new HashMap<>();
        String raw = x.getRequestURI().getQuery();
        if (raw != null) for (String kv : raw.split("&")) { int i = kv.indexOf('='); if (i > 0) qs.put(kv.substring(0, i), kv.substring(i + 1)); }
        int code = 200;
        String body;
        try {
            if (m.equals("GET") && p.startsWith("/icons/") && p.endsWith(".png")) { icon(x, p); return; }
            if (m.equals("POST") && p.equals("/app/rca/api/app_login.php")) {
                String[] r = login(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                code = Integer.parseInt(r[0]);
                body = r[1];
            } else if (!m.equals("GET")) { code = 404; body = "{\"error\":\"Not found\"}"; }
            else if (p.equals("/api/v3/exchangeInfo")) {
                StringJoiner j = new StringJoiner(",");
                for (String s : klines().keySet())
                    j.add("{\"symbol\":" + q(s) + ",\"status\":\"TRADING\",\"baseAsset\":" + q(base(s)) + ",\"quoteAsset\":" + q(s.substring(base(s).length()))
                            + ",\"isSpotTradingAllowed\":true,\"isMarginTradingAllowed\":false}");
                // Each symbol carries only status, assets and two trading flags, and rateLimits is
                // empty, whereas Binance also lists filters, order types and permissions for each
                // symbol, as well as its rate limits.
                body = "{\"timezone\":\"UTC\",\"serverTime\":" + System.currentTimeMillis() + ",\"rateLimits\":[],\"symbols\":[" + j + "]}";
            } else if (p.equals("/api/v3/ticker/24hr") || p.equals("/api/v3/klines")) {
                // A 24hr ticker request without a symbol gets the invalid-symbol 400 here, where
                // Binance answers with tickers for every symbol.
                List<String[]> rows = klines().get(qs.get("symbol"));
                // Only the 1d interval is served; Binance also serves intervals such as 1m, 1h and
                // 1w.
                if (p.endsWith("klines") && !"1d".equals(qs.get("interval"))) { code = 400; body = "{\"code\":-1120,\"msg\":\"Invalid interval.\"}"; }
                else if (rows == null) { code = 400; body = "{\"code\":-1121,\"msg\":\"Invalid symbol.\"}"; }
                else body = p.endsWith("klines") ? klines(rows, qs) : ticker(rows);
            } else if (p.equals("/api/v3/coins/markets")) {
                String host = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + x.getLocalAddress().getPort());
                int per = Integer.parseInt(qs.getOrDefault("per_page", "100")), page = Integer.parseInt(qs.getOrDefault("page", "1"));
                List<String> coins = new ArrayList<>();
                for (List<String[]> rows : klines().values()) {
                    String b = base(rows.get(0)[0]), l = b.toLowerCase(Locale.ROOT);
                    // The id is the lower-case ticker and only five fields are sent, where
                    // CoinGecko uses name-based ids such as bitcoin and adds market cap, volume
                    // and price change fields.
                    coins.add("{\"id\":" + q(l) + ",\"symbol\":" + q(l) + ",\"name\":" + q(b) + ",\"image\":" + q("http://" + host + "/icons/" + l + ".png")
                            + ",\"current_price\":" + rows.get(rows.size() - 1)[4] + "}");
                }
                int from = Math.min(coins.size(), Math.max(0, (page - 1) * per));
                body = "[" + String.join(",", coins.subList(from, Math.min(coins.size(), from + per))) + "]";
            } else { code = 404; body = "{\"error\":\"Not found\"}"; }
        } catch (Exception e) {
            code = 500;
            body = "{\"error\":" + q(String.valueOf(e)) + "}";
        }
        send(x, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The last row is today (UTC); prevClose is the close of the row before it. */
    static String ticker(List<String[]> rows) {
        String[] t = rows.get(rows.size() - 1);
        double last = d(t[4]), prev = rows.size() > 1 ? d(rows.get(rows.size() - 2)[4]) : d(t[1]);
        long now = System.currentTimeMillis();
        return "{\"symbol\":" + q(t[0]) + ",\"priceChange\":" + q(dec(last - prev, t[4])) + ",\"priceChangePercent\":"
                + q(String.format(Locale.ROOT, "%.3f", (last - prev) / prev * 100)) + ",\"prevClosePrice\":" + q(dec(prev, t[4]))
                + ",\"lastPrice\":" + q(t[4]) + ",\"openPrice\":" + q(dec(prev, t[4])) + ",\"highPrice\":" + q(t[2]) + ",\"lowPrice\":" + q(t[3])
                + ",\"volume\":" + q(t[5]) + ",\"quoteVolume\":" + q(f(d(t[5]) * last)) + ",\"openTime\":" + (now - DAY) + ",\"closeTime\":" + now
                + ",\"count\":" + t[6] + "}";
    }

    /** d with as many decimals as the sample price string has. */
    static String dec(double d, String sample) {
        int i = sample.indexOf('.');
        return String.format(Locale.ROOT, "%." + (i < 0 ? 0 : sample.length() - i - 1) + "f", d);
    }

    /** Row i of n opens at today's UTC midnight - (n-1-i) days. */
    static String klines(List<String[]> rows, Map<String, String> qs) {
        int n = rows.size(), limit = Math.min(1000, Integer.parseInt(qs.getOrDefault("limit", "500")));
        long today = System.currentTimeMillis() / DAY * DAY;
        int from = Math.max(0, n - limit);
        if (qs.containsKey("startTime")) {
            long st = Long.parseLong(qs.get("startTime"));
            from = 0;
            while (from < n && today - (n - 1 - from) * DAY < st) from++;
        }
        StringJoiner j = new StringJoiner(",");
        for (int i = from; i < Math.min(n, from + limit); i++) {
            String[] r = rows.get(i);
            long open = today - (n - 1 - i) * DAY;
            double v = d(r[5]), qv = v * (d(r[2]) + d(r[3]) + d(r[4])) / 3;
            j.add("[" + open + "," + q(r[1]) + "," + q(r[2]) + "," + q(r[3]) + "," + q(r[4]) + "," + q(r[5]) + "," + (open + DAY - 1) + ","
                    + q(f(qv)) + "," + r[6] + "," + q(f(v / 2)) + "," + q(f(qv / 2)) + ",\"0\"]");
        }
        return "[" + j + "]";
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** Never LOGIN_SUCCESS: a stand-in for a sign-in and licence service. Returns {HTTP code, body}. */
    static String[] login(String json) throws IOException {
        String email = field(json, "email"), pass = field(json, "password");
        if (email == null || pass == null || email.isEmpty() || pass.isEmpty())
            return new String[]{"400", "{\"success\":false,\"status\":\"BAD_REQUEST\",\"message\":\"E-poçt və şifrə tələb olunur\"}"};
        String status = "INVALID_CREDENTIALS", msg = "E-poçt və ya şifrə yanlışdır", act = "";
        for (String[] u : csv("users.csv")) {
            if (!u[0].equalsIgnoreCase(email) || !u[1].equals(pass)) continue;
            switch (u[2]) {
                case "banned": status = "USER_BANNED"; msg = "Hesabınız bloklanıb"; break;
                case "expired":
                    status = "LICENSE_EXPIRED"; msg = "Lisenziyanızın müddəti bitib";
                    if (u.length > 3 && !u[3].isEmpty()) act = ",\"activationCode\":" + q(u[3]);
                    break;
                default: status = "USER_NOT_ACTIVATED"; msg = "Hesabınız aktivləşdirilməyib";
            }
            break;
        }
        return new String[]{"200", "{\"success\":false,\"status\":\"" + status + "\",\"message\":" + q(msg) + act + "}"};
    }

    /** A 32x32 solid square whose colour is taken from the file name, so icons tell coins apart. */
    static void icon(HttpExchange x, String p) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[32 * 32];
        Arrays.fill(px, Color.HSBtoRGB((p.hashCode() & 0xff) / 256f, 0.6f, 0.8f));
        img.setRGB(0, 0, 32, 32, px, 0, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(x, 200, "image/png", out.toByteArray());
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }
}
