/*
 * Stand-in for the library's web API, which can't be had here: a small HTTP server (JDK only) that
 * serves the catalogue, search, login and member profiles from a data file, and one plain cover
 * image for every book. The app's string api_base_url points at it.
 *
 * Run from the project root: java stubs/LibraryStub.java [port, default 8090] [data file, default stubs/library.txt]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LibraryStub {

    static final int PAGE_SIZE = 5;
    /** The fine, in rupiah, for each day a loan is late. */
    static final int FINE_PER_DAY = 1000;

    private final List<String[]> books = new ArrayList<>();          // title, authors
    private final Map<String, String[]> members = new HashMap<>();   // id -> password, debt
    private final List<String[]> loans = new ArrayList<>();          // member id, title, due date
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> member id
    private byte[] cover;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port, args.length > 1 ? args[1] : "stubs/library.txt");
        System.out.println("Library stand-in on http://localhost:" + port + "/api/");
    }

    /** Reads the data file and serves it on the loopback address until the server is stopped. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        LibraryStub stub = new LibraryStub();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "book": stub.books.add(new String[]{f[1], f[2]}); break;
                case "member": stub.members.put(f[1], new String[]{f[2], f[3]}); break;
                case "loan": stub.loans.add(new String[]{f[1], f[2], f[3]}); break;
                default: // comments and blank lines
            }
        }
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, 0x2E7D32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        stub.cover = png.toByteArray();

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", stub::api);
        server.createContext("/cover.png", exchange -> send(exchange, 200, "image/png", stub.cover));
        server.start();
        return server;
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String coverUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/cover.png";
        switch (path) {
            case "books":
                page(exchange, books, query, coverUrl);
                break;
            case "books/search":
                String term = query.getOrDefault("q", "").toLowerCase();
                List<String[]> found = new ArrayList<>();
                for (String[] book : books) {
                    if ((book[0] + "\n" + book[1]).toLowerCase().contains(term)) found.add(book);
                }
                page(exchange, found, query, coverUrl);
                break;
            case "login":
                Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String[] member = members.get(form.getOrDefault("id", ""));
                if (member != null && member[0].equals(form.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, form.get("id"));
                    json(exchange, 200, "{\"token\":" + quote(token) + "}");
                } else {
                    json(exchange, 401, "{\"message\":\"ID anggota atau kata sandi salah\"}");
                }
                break;
            case "profile":
                profile(exchange, coverUrl);
                break;
            default:
                json(exchange, 404, "{\"message\":\"Tidak ditemukan\"}");
        }
    }

    /** One page of the list; a page past the last one is empty. */
    private static void page(HttpExchange exchange, List<String[]> list, Map<String, String> query, String coverUrl) throws IOException {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int lastPage = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        StringBuilder data = new StringBuilder();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            if (data.length() > 0) data.append(',');
            data.append("{\"title\":").append(quote(list.get(i)[0])).append(",\"authors\":").append(quote(list.get(i)[1]))
                    .append(",\"image\":").append(quote(coverUrl)).append('}');
        }
        json(exchange, 200, "{\"data\":[" + data + "],\"last_page\":" + lastPage + ",\"total\":" + list.size() + "}");
    }

    /** The loans and debt of the member whose token comes in the Authorization header. */
    private void profile(HttpExchange exchange, String coverUrl) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String memberId = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        if (memberId == null) {
            json(exchange, 401, "{\"message\":\"Token tidak berlaku\"}");
            return;
        }
        StringBuilder logs = new StringBuilder();
        for (String[] loan : loans) {
            if (!loan[0].equals(memberId)) continue;
            long late = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(loan[2]), LocalDate.now()));
            if (logs.length() > 0) logs.append(',');
            logs.append("{\"title\":").append(quote(loan[1])).append(",\"image\":").append(quote(coverUrl))
                    .append(",\"due_date\":").append(quote(loan[2])).append(",\"keterlambatan\":").append(late)
                    .append(",\"denda\":").append(late * FINE_PER_DAY).append('}');
        }
        json(exchange, 200, "{\"logs\":[" + logs + "],\"debt\":{\"hutang\":" + quote(members.get(memberId)[1]) + "}}");
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
