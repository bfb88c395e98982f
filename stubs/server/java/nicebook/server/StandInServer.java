/*
 * Stand-in for the book server: not the real service, a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the endpoints of normalkit.XmPorxyOfNet (paths from XmBaseUrl)
 * from a data folder of made-up books. Every answer is computed from that folder on each request:
 *   books.json              the books (XmSheet fields; chapterNum, chapterLast and words are counted)
 *   chapters/<id>/<n>.txt   chapter n (from 1) of book <id>: the first line is its title, the rest its text
 *   xmdats/...              voice data (*.dat) and fonts (fonts/*.ttf), sent as they are
 * Endpoints (JSON in the shapes of the faritem / bookparts beans; an unknown id or file is a 404):
 *   GET bookinfo/{id}        XmSheetBase {code, data: XmSheet}
 *   GET audiolist/{id}       SheetWordBase {code, msg, data: {_id, ..., chapterUrl, chapterCon: [{num, cid, tit}]}};
 *                            chapterUrl + num = http://<host>/chapter/{id}/{n}
 *   GET chapter/{id}/{n}     WordVector {chapter: {title, body}}; the signed query XmFar adds is not checked
 *   GET search/result?bid=   BaseSheet {data: [ChowkSheet]}: books whose name, author, category or tag match
 *   GET search/mind?title=   SeekBond {data: [names and authors that contain the text]}
 *   GET bycate/list?gender&indexid&tablename&offset&limit    GoryBase: the gender's books of one category
 *   GET bytag/list?gender&ratepk&predNameFa&offset&limit     GoryBase: the gender's books with one tag
 *   GET cloud/checknew?situationId=id1,id2                   SheetWordReplaceBase: the books' latest state
 *   GET xmdats/<file>        the file's bytes
 * Sort keys (indexid / ratepk): hotplay = most read, score = best rated, newxs = latest update,
 * endxs = finished books only. Paging: offset is the 1-based position of the first book (the app's
 * first page sends 1, or 0 for related books), limit the page size.
 * Run: java -cp <classes>:gson.jar nicebook.server.StandInServer [port] [dataDir], then start the app
 * with -Dnicebook.base=http://127.0.0.1:PORT/ -Dnicebook.dat=http://127.0.0.1:PORT/xmdats/
 */
package nicebook.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Arrays;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StandInServer {

    /** One book of books.json; the chapter fields are filled from its chapter files. */
    static final class Book {
        String _id, xsName, xsAuthor, xsIntro, xsCover, majCate, subCate, firstTime, updateTime;
        int is_finish, playView, sex;
        double xsScore;
        List<String> xsTag = new ArrayList<>();
        transient List<String> titles = new ArrayList<>();
        transient List<String> bodies = new ArrayList<>();
        transient int words;
    }

    private final HttpServer server;
    private final File dataDir;
    private final Gson gson = new Gson();

    private StandInServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer standIn = new StandInServer(http, dataDir);
        http.createContext("/", standIn::handle);
        http.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer standIn = start(port, data);
        String base = "http://127.0.0.1:" + standIn.port() + "/";
        System.out.println("Book server stand-in on " + base + " (data: " + data.getAbsolutePath() + ")");
        System.out.println("App settings: -Dnicebook.base=" + base + " -Dnicebook.dat=" + base + "xmdats/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("xmdats/")) {
                File file = new File(dataDir, path);
                if (path.contains("..") || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    // "Range: bytes=a-" / "bytes=a-b" (what FileDownloader sends) gets that part, as a file server answers
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    if (range != null && range.matches("bytes=\\d+-\\d*") && bytes.length > 0) {
                        String[] ab = range.substring(6).split("-", -1);
                        int from = Math.min(Integer.parseInt(ab[0]), bytes.length - 1);
                        int to = ab[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ab[1]), bytes.length - 1);
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                        send(exchange, 206, "application/octet-stream", Arrays.copyOfRange(bytes, from, to + 1));
                    } else {
                        send(exchange, 200, "application/octet-stream", bytes);
                    }
                }
                return;
            }
            Object answer = answer(path.split("/"), query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Host"));
            if (answer == null) {
                send(exchange, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer of one request, or null when the path or the id is unknown. */
    private Object answer(String[] path, Map<String, String> q, String host) throws IOException {
        List<Book> books = books();
        String route = path[0] + (path.length > 1 ? "/" + path[1] : "");
        switch (route) {
            case "search/result": {
                String key = q.getOrDefault("bid", "");
                List<Book> found = sorted(filter(books, b -> !key.isEmpty() && (b.xsName.contains(key)
                        || b.xsAuthor.contains(key) || key.equals(b.majCate) || key.equals(b.subCate)
                        || b.xsTag.contains(key))), "hotplay");
                return map("data", found.stream().map(StandInServer::chowkSheet).collect(Collectors.toList()));
            }
            case "search/mind": {
                String key = q.getOrDefault("title", "");
                Set<String> words = new LinkedHashSet<>();
                for (Book b : key.isEmpty() ? new ArrayList<Book>() : books) {
                    if (b.xsName.contains(key)) words.add(b.xsName);
                    if (b.xsAuthor.contains(key)) words.add(b.xsAuthor);
                }
                return map("data", new ArrayList<>(words));
            }
            case "bycate/list": {
                String cate = q.getOrDefault("tablename", "");
                int gender = number(q.get("gender"));
                return goryPage(filter(books, b -> b.sex == gender
                        && (cate.isEmpty() || cate.equals(b.majCate) || cate.equals(b.subCate))), q.get("indexid"), q);
            }
            case "bytag/list": {
                String tag = q.getOrDefault("predNameFa", "");
                int gender = number(q.get("gender"));
                return goryPage(filter(books, b -> b.sex == gender
                        && (tag.isEmpty() || b.xsTag.contains(tag))), q.get("ratepk"), q);
            }
            case "cloud/checknew": {
                List<Object> replaces = new ArrayList<>();
                for (String id : q.getOrDefault("situationId", "").split(",")) {
                    Book b = find(books, id.trim());
                    if (b != null) {
                        replaces.add(map("_id", b._id, "chapterLast", last(b), "updateTime", b.updateTime,
                                "firstTime", b.firstTime, "chapterNum", b.titles.size()));
                    }
                }
                return map("data", replaces);
            }
        }
        Book book = path.length > 1 ? find(books, path[1]) : null;
        if (book == null) {
            return null;
        }
        switch (path[0]) {
            case "bookinfo":
                return map("code", 0, "data", xmSheet(book));
            case "audiolist": {
                List<Object> chapters = new ArrayList<>();
                for (int i = 0; i < book.titles.size(); i++) {
                    chapters.add(map("num", String.valueOf(i + 1), "cid", String.valueOf(i + 1), "tit", book.titles.get(i)));
                }
                return map("code", 0, "msg", "", "data", map("_id", book._id, "updateTime", book.updateTime,
                        "firstTime", book.firstTime, "chapterNum", book.titles.size(),
                        "chapterUrl", "http://" + host + "/chapter/" + book._id + "/", "chapterCon", chapters));
            }
            case "chapter": {
                int n = path.length == 3 ? number(path[2]) : 0;
                if (n < 1 || n > book.titles.size()) {
                    return null;
                }
                return map("chapter", map("title", book.titles.get(n - 1), "body", book.bodies.get(n - 1)));
            }
            default:
                return null;
        }
    }

    /** Reads books.json and each book's chapter files. */
    private List<Book> books() throws IOException {
        List<Book> books;
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "books.json").toPath(), StandardCharsets.UTF_8)) {
            books = gson.fromJson(reader, new TypeToken<List<Book>>() { }.getType());
        }
        for (Book b : books) {
            b.titles = new ArrayList<>();
            b.bodies = new ArrayList<>();
            for (int n = 1; ; n++) {
                File file = new File(dataDir, "chapters/" + b._id + "/" + n + ".txt");
                if (!file.isFile()) break;
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                int cut = text.indexOf('\n');
                b.titles.add(cut < 0 ? text : text.substring(0, cut).trim());
                b.bodies.add(cut < 0 ? "" : text.substring(cut + 1).trim());
                b.words += b.bodies.get(n - 1).length();
            }
        }
        return books;
    }

    private static Map<String, Object> goryPage(List<Book> books, String sort, Map<String, String> q) {
        if ("endxs".equals(sort)) {
            books = filter(books, b -> b.is_finish == 1);
        }
        List<Book> all = sorted(books, sort);
        int from = Math.min(all.size(), Math.max(0, number(q.get("offset")) - 1));
        int to = Math.min(all.size(), from + Math.max(0, number(q.get("limit"))));
        return map("data", all.subList(from, to).stream().map(StandInServer::goryData).collect(Collectors.toList()));
    }

    private static List<Book> sorted(List<Book> books, String sort) {
        Comparator<Book> order;
        if ("score".equals(sort)) {
            order = Comparator.comparingDouble((Book b) -> b.xsScore).reversed();
        } else if ("newxs".equals(sort)) {
            order = Comparator.comparing((Book b) -> b.updateTime).reversed();
        } else {
            order = Comparator.comparingInt((Book b) -> b.playView).reversed();
        }
        List<Book> copy = new ArrayList<>(books);
        copy.sort(order);
        return copy;
    }

    private static List<Book> filter(List<Book> books, Predicate<Book> test) {
        return books.stream().filter(test).collect(Collectors.toList());
    }

    private static Book find(List<Book> books, String id) {
        return books.stream().filter(b -> b._id.equals(id)).findFirst().orElse(null);
    }

    private static String last(Book b) {
        return b.titles.isEmpty() ? "" : b.titles.get(b.titles.size() - 1);
    }

    /** faritem.XmSheet */
    private static Map<String, Object> xmSheet(Book b) {
        return map("_id", b._id, "xsName", b.xsName, "xsAuthor", b.xsAuthor, "xsIntro", b.xsIntro,
                "xsCover", b.xsCover, "majCate", b.majCate, "subCate", b.subCate, "is_finish", b.is_finish,
                "xsScore", b.xsScore, "words", b.words, "playView", b.playView, "chapterLast", last(b),
                "chapterNum", b.titles.size(), "xsTag", b.xsTag, "sex", b.sex, "updateTime", b.updateTime,
                "firstTime", b.firstTime, "role", b.sex == 0 ? "m" : "f", "ok", true);
    }

    /** faritem.ChowkSheet (playView is a string there) */
    private static Map<String, Object> chowkSheet(Book b) {
        return map("_id", b._id, "cate_sub", b.subCate, "playView", String.valueOf(b.playView), "words", b.words,
                "xsAuthor", b.xsAuthor, "xsCover", b.xsCover, "xsIntro", b.xsIntro, "xsName", b.xsName,
                "xsScore", b.xsScore);
    }

    /** faritem.GoryData */
    private static Map<String, Object> goryData(Book b) {
        return map("_id", b._id, "chapterNum", b.titles.size(), "cate_big", b.majCate, "cate_sub", b.subCate,
                "playView", b.playView, "xsAuthor", b.xsAuthor, "xsCover", b.xsCover, "xsIntro", b.xsIntro,
                "xsName", b.xsName, "xsTag", b.xsTag, "xsScore", b.xsScore);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
