// Stand-in for the survey web service that the app posts XML to (the real server can't be had here).
// It computes every answer from survey-data.txt.
package com.evnodex.scanning.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SurveyServer {
    static final String PREFIX = "/scanapp/webservice/", UPDATE = "Update Your App Version";
    static final String[] STAGES = {"thokentry", "surveyentry", "scan", "qc", "checklist", "upload"};

    record User(String userid, String name, String status) {}

    /** A bundle of pages; done[i] is the date STAGES[i] was done, or "" if not yet. */
    record Thok(String jillaId, String jillaName, String talukaId, String talukaName, String village,
                int pages, String[] done) {}

    final Map<String, User> users = new HashMap<>();
    final List<Thok> thoks = new ArrayList<>();

    public static HttpServer start(int port, Path dataFile) throws IOException {
        SurveyServer s = new SurveyServer();
        s.load(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, s::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        // Start from a daemon thread: the dispatcher thread inherits that, so the server won't block JVM exit.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/server/survey-data.txt"));
        System.out.println("Survey stand-in on http://127.0.0.1:" + server.getAddress().getPort() + PREFIX);
        Thread.currentThread().join();
    }

    void load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = Arrays.stream(line.split("\\|", -1)).map(String::strip).toArray(String[]::new);
            if (f[0].equals("user") && f.length == 5) {
                users.put(f[1], new User(f[2], f[3], f[4]));
            } else if (f[0].equals("thok") && f.length == 13) {
                String[] done = Arrays.copyOfRange(f, 7, 13);
                for (int i = 1; i < done.length; i++)
                    if (!done[i].isEmpty() && (done[i - 1].isEmpty() || done[i].compareTo(done[i - 1]) < 0))
                        throw new IOException(file + " line " + (n + 1) + ": stages out of order");
                thoks.add(new Thok(f[1], f[2], f[3], f[4], f[5], Integer.parseInt(f[6]), done));
            } else {
                throw new IOException(file + " line " + (n + 1) + ": bad record");
            }
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring(PREFIX.length()), reply;
            try {
                reply = answer(name, new String(ex.getRequestBody().readAllBytes(), UTF_8));
            } catch (RuntimeException e) { // bad data or version setting
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
                return;
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = reply.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** The reply XML, or null for an unknown endpoint. */
    String answer(String name, String body) {
        boolean old = below(tag(body, "appversion_text"));
        if (name.equals("wslogin.php")) {
            User u = users.get(tag(body, "user_IMEI"));
            if (u == null) return reply(2, "This device is not registered. Please contact the office.", "");
            if (old) return reply(0, UPDATE, "");
            String msg = u.status().equalsIgnoreCase("Active") ? "Login successful"
                    : "Your account is not active. Please contact the office.";
            return reply(1, msg, el("user_name", u.name()) + el("user_status", u.status()) + el("userid", u.userid()));
        }
        String date = tag(body, "date"), jillaId = tag(body, "jilla_id"), talukaId = tag(body, "taluka_id");
        Predicate<String> onDate = d -> d.equals(date);
        List<Thok> ofTaluka = where(t -> t.talukaId().equals(talukaId));
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (name) {
            case "wscounthomedata.php" -> byId(thoks, Thok::jillaId).forEach(ts -> rows.add(
                    areaRow(row("jilla_id", ts.get(0).jillaId(), "jilla_name", ts.get(0).jillaName()), ts)));
            case "wscountjillawisedata.php" -> byId(where(t -> t.jillaId().equals(jillaId)), Thok::talukaId)
                    .forEach(ts -> rows.add(areaRow(talukaRow(ts), ts)));
            case "wscounttalukawisedata.php" -> byVillage(ofTaluka)
                    .forEach(ts -> rows.add(stages(villageRow(ts), ts, d -> !d.isEmpty())));
            case "wscountdatewisedata.php" -> thoks.stream().flatMap(t -> Arrays.stream(t.done()))
                    .filter(d -> !d.isEmpty()).distinct().sorted(Comparator.reverseOrder())
                    .forEach(d -> rows.add(stages(row("date", d), thoks, d::equals)));
            case "wscountdatewisetalukalist.php" -> byId(where(t -> doneOn(t, date)), Thok::talukaId)
                    .forEach(ts -> rows.add(stages(talukaRow(ts), ts, onDate)));
            case "wscountdatewisevillagelist.php" -> byVillage(ofTaluka).stream()
                    .filter(ts -> ts.stream().anyMatch(t -> doneOn(t, date)))
                    .forEach(ts -> rows.add(stages(villageRow(ts), ts, onDate)));
            default -> { return null; }
        }
        if (old) return reply(0, UPDATE, "");
        StringBuilder users = new StringBuilder();
        for (Map<String, Object> r : rows) {
            users.append("<users>");
            r.forEach((k, v) -> users.append(el(k, v)));
            users.append("</users>");
        }
        return reply(1, "Success", users.toString());
    }

    List<Thok> where(Predicate<Thok> p) { return thoks.stream().filter(p).toList(); }

    static boolean doneOn(Thok t, String date) { return Arrays.asList(t.done()).contains(date); }

    /** Groups thoks by a numeric id, ordered by that id. */
    static Collection<List<Thok>> byId(List<Thok> ts, Function<Thok, String> id) {
        return ts.stream().collect(Collectors.groupingBy(id,
                () -> new TreeMap<>(Comparator.comparingLong(Long::parseLong)), Collectors.toList())).values();
    }

    /** Groups thoks by village (taluka id and village name), in data-file order. */
    static Collection<List<Thok>> byVillage(List<Thok> ts) {
        return ts.stream().collect(Collectors.groupingBy(t -> t.talukaId() + "|" + t.village(),
                LinkedHashMap::new, Collectors.toList())).values();
    }

    static Map<String, Object> talukaRow(List<Thok> ts) {
        return row("taluka_id", ts.get(0).talukaId(), "taluka_name", ts.get(0).talukaName());
    }

    static Map<String, Object> villageRow(List<Thok> ts) {
        return totals(row("village_name", ts.get(0).village()), ts);
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> totals(Map<String, Object> r, List<Thok> ts) {
        r.put("total_thok", ts.size());
        r.put("total_page", ts.stream().mapToInt(Thok::pages).sum());
        return r;
    }

    /** Village count and totals, and per stage the number of villages all of whose thoks have it done. */
    static Map<String, Object> areaRow(Map<String, Object> r, List<Thok> ts) {
        Collection<List<Thok>> villages = byVillage(ts);
        r.put("village", villages.size());
        return count(totals(r, ts), villages, (v, s) -> v.stream().noneMatch(t -> t.done()[s].isEmpty()));
    }

    /** Per stage, the number of thoks whose date for that stage matches. */
    static Map<String, Object> stages(Map<String, Object> r, List<Thok> ts, Predicate<String> date) {
        return count(r, ts, (t, s) -> date.test(t.done()[s]));
    }

    /** Adds the six stage tags: per stage, how many items passed it. */
    static <T> Map<String, Object> count(Map<String, Object> r, Collection<T> items, BiPredicate<T, Integer> passed) {
        for (int s = 0; s < STAGES.length; s++) {
            int stage = s;
            r.put(STAGES[s] + "_status", items.stream().filter(x -> passed.test(x, stage)).count());
        }
        return r;
    }

    static String tag(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1).trim() : null;
    }

    /** True when version v is below the current one; a missing or non-numeric version counts as below. */
    static boolean below(String v) {
        long[] a = parts(v), b = parts(System.getProperty("survey.current.version", "1.0"));
        if (a == null) return true;
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    static long[] parts(String v) {
        if (v == null || !v.matches("\\d{1,9}(\\.\\d{1,9})*")) return null;
        return Arrays.stream(v.split("\\.")).mapToLong(Long::parseLong).toArray();
    }

    static String reply(int code, String message, String inner) {
        return "<response>" + el("code", code) + el("message", message) + inner + "</response>";
    }

    static String el(String tag, Object value) {
        String s = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + tag + ">" + s + "</" + tag + ">";
    }
}
