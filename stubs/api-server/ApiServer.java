// Stand-in for the app's own REST backend, which can't be had here: serves every /api/ endpoint IowaApi and RestClient call from data.json beside it (filtering, ordering, paging), placeholder PNGs for image URLs, HTML placeholders for links, and records push feedback.
//
// Run:  java stubs/api-server/ApiServer.java PORT [DATAFILE]     (PORT 0 = a free port)
// Test: ApiServer s = ApiServer.start(0); ...s.baseUrl()...; s.stop();
// Data conventions (data.json):
//  * keys starting with "_" are internal and never sent;
//  * "defaults": {"sport"|"event"|"news"|"feed"|"person": {...}} fill the keys an item lacks;
//  * "_repeat": N (+ "_step": S) makes N items: id+k, _day/_hours + k*S, "{n}" = k+1;
//  * "{field}" / "{field+K}" in a string is that item's field at load ("{id+K}"/"{n+K}" alone -> number);
//  * events: "_day" (from today) -> date; "_sport" -> sport_categories; "_score": "H-O" -> results;
//  * news: "_day" + "_time" -> date; "_sports" -> sport_categories; "_categories" -> categories;
//  * feeds: "_hours" before now (UTC) -> published_at; people: "_sport", "_seasons"; records: "_sport", "_season";
//  * when answering: "/images/..." and "/pages/..." become absolute URLs on this server; "{now}", "{now-2h}",
//    "{now+30m}" -> local "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'" (HomeViewModel's format, Z literal);
//    "{servertime}" -> local "yyyy-MM-dd HH:mm:ss"; "{timezone}", "{gmtoffset}" -> this JVM's zone.
package stubs;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.zip.*;
import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public final class ApiServer {
  public static final String DATA_PROPERTY = "api.server.data", DEFAULT_DATA = "stubs/api-server/data.json";

  /** One POST to pushes/feedback: message_id and type ("delivered" / "opened"). */
  public record PushFeedback(String messageId, String status) {}

  /** One request received; query percent-decoded ("sports[]=1&page=2"), "" when absent. */
  public record Request(String method, String path, String query) {
    @Override public String toString() { return method + " " + path + (query.isEmpty() ? "" : "?" + query); }
  }

  private record Reply(int status, String type, byte[] body) {}

  private static final String JSON = "application/json; charset=utf-8";
  private static final DateTimeFormatter NOW_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),
      SQL_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final Pattern LOAD_TOKEN = Pattern.compile("\\{([a-z_]+)([+-]\\d+)?\\}"),
      NOW_TOKEN = Pattern.compile("\\{now(?:([+-]\\d+)([hm]))?\\}");

  private final HttpServer server;
  private final ExecutorService pool;
  private final Path dataFile;
  private final List<Request> log = new CopyOnWriteArrayList<>();
  private final List<PushFeedback> feedback = new CopyOnWriteArrayList<>();
  private final Map<String, Integer> failures = new ConcurrentHashMap<>();
  private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
  private Map<String, Object> raw;                               // as read, plus test changes
  private final Map<String, Object> db = new LinkedHashMap<>();  // prepared from raw

  // ------------------------------------------------------------------ public API (for tests)

  public ApiServer(int port, Path dataFile) {
    this.dataFile = dataFile;
    reset();
    try {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
    server.setExecutor(pool);
    server.createContext("/", this::handle);
  }

  /** Starts on 127.0.0.1:port (0 = a free port); data from -Dapi.server.data, else stubs/api-server/data.json. */
  public static ApiServer start(int port) { return start(port, defaultDataFile()); }

  public static ApiServer start(int port, Path dataFile) {
    ApiServer s = new ApiServer(port, dataFile);
    s.server.start();
    return s;
  }

  public static Path defaultDataFile() { return Path.of(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)); }
  public int port() { return server.getAddress().getPort(); }
  /** "http://127.0.0.1:PORT" */
  public String origin() { return "http://127.0.0.1:" + port(); }
  /** The app's base URL, shaped like Constants.API_BASE_URL: "http://127.0.0.1:PORT/api/". */
  public String baseUrl() { return origin() + "/api/"; }
  /** Absolute URL of a path here, e.g. url("/images/x.png"). */
  public String url(String path) { return origin() + (path.startsWith("/") ? "" : "/") + path; }
  public void stop() { release(); server.stop(0); pool.shutdownNow(); }

  /** Push feedback received, oldest first. */
  public List<PushFeedback> pushFeedback() { return List.copyOf(feedback); }
  public void clearPushFeedback() { feedback.clear(); }
  /** Requests received, oldest first. */
  public List<Request> requests() { return List.copyOf(log); }
  public int requestCount() { return log.size(); }
  /** Requests whose path starts with the prefix, given with or without "/api/" ("events/150", "/images/"). */
  public int requestCount(String pathPrefix) {
    String p = abs(pathPrefix);
    return (int) log.stream().filter(r -> r.path().startsWith(p)).count();
  }
  public void clearRequests() { log.clear(); }

  /** Replaces what stats/wmt/{streamId} answers. */
  public synchronized void setStats(String streamId, String json) {
    ((Map<String, Object>) raw.computeIfAbsent("stats", k -> new LinkedHashMap<>())).put(streamId, Json.parse(json));
    prepare();
  }
  public void setStats(long streamId, String json) { setStats(String.valueOf(streamId), json); }

  /** Replaces a top-level node of data.json (sports, seasons, events, news, feeds, people, records, stats, custom_pages, config, defaults). */
  public synchronized void replaceNode(String name, String json) { raw.put(name, Json.parse(json)); prepare(); }
  /** A top-level node of the data set as JSON text, as stored (before preparation). */
  public synchronized String node(String name) { return Json.write(raw.get(name)); }

  /** Requests to paths starting with the prefix (with or without "/api/") get this HTTP status until cleared. */
  public void failPath(String pathPrefix, int status) { failures.put(abs(pathPrefix), status); }
  public void clearFailures() { failures.clear(); }

  /** Requests to paths starting with the prefix wait (up to 30 s) until release(). */
  public void hold(String pathPrefix) { held.put(abs(pathPrefix), new CountDownLatch(1)); }
  public void release() { held.values().forEach(CountDownLatch::countDown); held.clear(); }

  /** Rereads the data file; forgets test changes, failures, requests and feedback. */
  public synchronized void reset() {
    try {
      raw = (Map<String, Object>) Json.parse(Files.readString(dataFile, UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException("cannot read " + dataFile.toAbsolutePath(), e);
    }
    prepare();
    failures.clear();
    log.clear();
    feedback.clear();
  }

  public static void main(String[] args) {
    Path data = args.length > 1 ? Path.of(args[1]) : defaultDataFile();
    ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, data);
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println("ApiServer: " + s.baseUrl() + " (data " + data + ")");
  }

  private static String abs(String prefix) { return prefix.startsWith("/") ? prefix : "/api/" + prefix; }

  // ------------------------------------------------------------------ data preparation

  private void prepare() {
    LocalDate today = LocalDate.now();
    Map<String, Object> defs = map(raw.get("defaults"));
    db.clear();
    var sports = expand(raw.get("sports"), defs.get("sport"));
    Map<Long, Object> sportRefs = new LinkedHashMap<>(), cats = new LinkedHashMap<>();
    for (var s : sports) {
      Map<String, Object> ref = new LinkedHashMap<>();
      for (String k : List.of("id", "name", "code")) ref.put(k, s.get(k));
      sportRefs.put(num(s.get("id"), -1), ref);
    }
    db.put("sports", sports);
    db.put("seasons", expand(raw.get("seasons"), null));
    for (var c : expand(raw.get("news_categories"), null)) cats.put(num(c.get("id"), -1), c);

    var events = expand(raw.get("events"), defs.get("event"));
    for (var e : events) {
      LocalDate date = today.plusDays(num(e.get("_day"), 0));
      e.put("date", date.toString());
      e.putIfAbsent("time", "12:00:00");
      if (e.get("_score") instanceof String sc && sc.contains("-")) {
        long h = Long.parseLong(sc.substring(0, sc.indexOf('-')).trim()), o = Long.parseLong(sc.substring(sc.indexOf('-') + 1).trim());
        e.putIfAbsent("game_state", "set_game_results");
        e.put("home_result", String.valueOf(h));
        e.put("opponent_result", String.valueOf(o));
        e.putIfAbsent("result", h > o ? "win" : h < o ? "lose" : "tie");
        e.putIfAbsent("has_stats", true);
        e.putIfAbsent("result_url", "/pages/events/" + e.get("id") + "/results");
        e.putIfAbsent("stats_url", "/pages/events/" + e.get("id") + "/stats");
      }
      e.putIfAbsent("game_state", "set_game_time");
      e.put("_sports", ids(e.get("_sport")));
      List<Object> refs = pick(sportRefs, e.get("_sport"));
      e.put("sport_categories", refs);
      if (!e.containsKey("name"))
        e.put("name", (refs.isEmpty() ? "" : map(refs.get(0)).get("name") + " ") + e.getOrDefault("status_short", "vs") + " " + e.getOrDefault("opponent_team_name", "TBA"));
      e.putIfAbsent("is_upcoming_event", !"set_game_results".equals(e.get("game_state")) && !date.isBefore(today));
      e.put("_when", e.get("date") + "T" + e.get("time"));
    }
    db.put("events", events);

    var news = expand(raw.get("news"), defs.get("news"));
    for (var n : news) {
      n.put("date", today.plusDays(num(n.get("_day"), 0)) + " " + n.getOrDefault("_time", "09:00:00"));
      n.put("categories", pick(cats, n.get("_categories")));
      n.put("sport_categories", pick(sportRefs, n.get("_sports")));
    }
    db.put("news", news);

    LocalDateTime utcNow = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
    var feeds = expand(raw.get("feeds"), defs.get("feed"));
    for (var f : feeds) f.put("published_at", SQL_FMT.format(utcNow.minusHours(num(f.get("_hours"), 0))));
    db.put("feeds", feeds);
    db.put("people", expand(raw.get("people"), defs.get("person")));
    db.put("records", expand(raw.get("records"), null));
    db.put("stats", Json.copy(map(raw.get("stats"))));
    db.put("custom_pages", Json.copy(map(raw.get("custom_pages"))));
    var config = (Map<String, Object>) Json.copy(map(raw.get("config")));
    if (!config.containsKey("sports")) config.put("sports", Json.copy(sports));
    db.put("config", config);
  }

  private static List<Object> pick(Map<Long, Object> from, Object ids) {
    List<Object> r = new ArrayList<>();
    for (Long id : ids(ids)) if (from.containsKey(id)) r.add(Json.copy(from.get(id)));
    return r;
  }

  /** Item keys first, then the defaults it lacks; unrolls "_repeat"; fills "{field}" tokens. */
  private static List<Map<String, Object>> expand(Object list, Object defaults) {
    List<Map<String, Object>> out = new ArrayList<>();
    if (!(list instanceof List)) return out;
    for (Object o : (List<Object>) list) {
      long repeat = num(map(o).get("_repeat"), 1), step = num(map(o).get("_step"), 0);
      for (int k = 0; k < repeat; k++) {
        var m = (Map<String, Object>) Json.copy(map(o));
        map(Json.copy(defaults)).forEach((dk, dv) -> { if (!m.containsKey(dk)) m.put(dk, dv); });
        m.remove("_repeat");
        m.remove("_step");
        if (k > 0) {
          if (m.get("id") instanceof Number) m.put("id", num(m.get("id"), 0) + k);
          for (String key : List.of("_day", "_hours")) if (m.get(key) instanceof Number) m.put(key, num(m.get(key), 0) + k * step);
        }
        m.put("_n", k + 1L);
        m.put("_index", (long) out.size());
        for (var en : m.entrySet()) en.setValue(fill(en.getValue(), m));
        out.add(m);
      }
    }
    return out;
  }

  private static Object fill(Object v, Map<String, Object> item) {
    if (v instanceof Map || v instanceof List) return walk(v, x -> fill(x, item), false);
    if (!(v instanceof String s) || s.indexOf('{') < 0) return v;
    Matcher whole = LOAD_TOKEN.matcher(s);
    if (whole.matches() && item.get(whole.group(1).equals("n") ? "_n" : whole.group(1)) instanceof Number nv)
      return nv.longValue() + (whole.group(2) == null ? 0 : Long.parseLong(whole.group(2)));
    return LOAD_TOKEN.matcher(s).replaceAll(m -> {
      Object val = item.get(m.group(1).equals("n") ? "_n" : m.group(1));
      if (val == null || val instanceof Map || val instanceof List) return Matcher.quoteReplacement(m.group());
      if (m.group(2) != null && val instanceof Number nv) return String.valueOf(nv.longValue() + Long.parseLong(m.group(2)));
      return Matcher.quoteReplacement(String.valueOf(val));
    });
  }

  /** Copies a map or list, mapping each leaf value; drops "_" keys when asked. */
  private static Object walk(Object v, java.util.function.UnaryOperator<Object> leaf, boolean dropInternal) {
    if (v instanceof Map) {
      Map<String, Object> r = new LinkedHashMap<>();
      ((Map<String, Object>) v).forEach((k, x) -> { if (!(dropInternal && k.startsWith("_"))) r.put(k, walk(x, leaf, dropInternal)); });
      return r;
    }
    if (v instanceof List) {
      List<Object> r = new ArrayList<>();
      for (Object x : (List<Object>) v) r.add(walk(x, leaf, dropInternal));
      return r;
    }
    return leaf.apply(v);
  }

  // ------------------------------------------------------------------ HTTP

  private void handle(HttpExchange ex) throws IOException {
    try (ex) {
      String method = ex.getRequestMethod().toUpperCase(), path = decode(ex.getRequestURI().getRawPath()), rq = ex.getRequestURI().getRawQuery();
      byte[] body = ex.getRequestBody().readAllBytes();
      log.add(new Request(method, path, rq == null ? "" : decode(rq)));
      for (var h : held.entrySet()) if (path.startsWith(h.getKey())) try { h.getValue().await(30, TimeUnit.SECONDS); } catch (InterruptedException e) { return; }
      Reply r;
      try {
        r = route(method, path, parseQuery(rq), body, ex.getRequestHeaders().getFirst("Content-Type"));
      } catch (RuntimeException e) {
        r = error(500, String.valueOf(e));
      }
      Headers h = ex.getResponseHeaders();
      h.set("Content-Type", r.type());
      if (method.equals("HEAD")) {
        h.set("Content-Length", String.valueOf(r.body().length));
        ex.sendResponseHeaders(r.status(), -1);
      } else {
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        ex.getResponseBody().write(r.body());
      }
    }
  }

  private Reply route(String method, String path, Map<String, List<String>> q, byte[] body, String contentType) {
    for (var f : failures.entrySet()) if (path.startsWith(f.getKey())) return error(f.getValue(), "injected failure");
    boolean read = method.equals("GET") || method.equals("HEAD");
    if (path.startsWith("/images/")) return read ? new Reply(200, "image/png", png(path)) : error(405, "method not allowed");
    if (path.startsWith("/pages/")) return read ? page(path) : error(405, "method not allowed");
    if (!path.startsWith("/api/")) return error(404, "not found");
    String rel = path.substring(5).replaceAll("/+$", "");
    if (rel.equals("pushes/feedback")) return method.equals("POST") ? pushFeedback(body, contentType) : error(405, "method not allowed");
    if (!read) return error(405, "method not allowed");
    String[] seg = rel.split("/");
    synchronized (this) {
      if (seg.length == 1) {
        switch (seg[0]) {
          case "config": return json(db.get("config"));
          case "seasons": return json(Map.of("data", db.get("seasons")));
          case "events": return json(events(q));
          case "news": return json(news(q));
          case "feeds": return json(feeds(q));
          case "rosters": return json(rosters(q));
          case "records": return json(records(q));
          default: return error(404, "not found");
        }
      }
      if (seg.length == 2 && seg[0].equals("custom-pages")) {
        Object p = map(db.get("custom_pages")).get(seg[1]);
        return p == null ? error(404, "no such page") : json(p);
      }
      if (seg.length == 2 && (seg[0].equals("events") || seg[0].equals("news"))) {
        long id = parseLong(seg[1], Long.MIN_VALUE);
        for (var it : list(seg[0])) if (num(it.get("id"), Long.MAX_VALUE) == id) return json(Map.of("data", it));
        return error(404, "no " + seg[0] + " with id " + seg[1]);
      }
      if (seg.length == 3 && seg[0].equals("stats") && seg[1].equals("wmt")) {
        Object s = map(db.get("stats")).get(seg[2]);
        return s == null ? error(404, "no stats for stream " + seg[2]) : json(s);
      }
    }
    return error(404, "not found");
  }

  // ------------------------------------------------------------------ endpoints

  private Map<String, Object> events(Map<String, List<String>> q) {
    var items = new ArrayList<>(list("events"));
    anyOf(items, longs(q, "sports[]"), "_sports", false);
    Set<Long> seasons = longs(q, "seasons[]");
    seasons.removeIf(s -> s <= 0); // the app sends -1 for a sport without default season: no filter
    if (!seasons.isEmpty()) items.removeIf(e -> !seasons.contains(num(e.get("season"), Long.MIN_VALUE)));
    dateRange(items, q);
    String up = first(q, "is_upcoming");
    if (up != null) items.removeIf(e -> !Boolean.valueOf(up.equals("true") || up.equals("1")).equals(e.get("is_upcoming_event")));
    sort(items, q, Map.of("meta_game_date", "_when", "date", "_when"));
    return paged(items, q);
  }

  private Map<String, Object> news(Map<String, List<String>> q) {
    var items = new ArrayList<>(list("news"));
    anyOf(items, longs(q, "sports[]"), "_sports", false);
    anyOf(items, longs(q, "categories[]"), "_categories", false);
    dateRange(items, q);
    String format = first(q, "post_format"), text = first(q, "query");
    if (format != null && !format.isEmpty()) items.removeIf(n -> !format.equals(n.get("post_format")));
    if (text != null && !text.isEmpty()) items.removeIf(n -> !String.valueOf(n.get("title")).toLowerCase().contains(text.toLowerCase()));
    sort(items, q, Map.of("post_date", "date"));
    if (!q.getOrDefault("include[]", List.of()).contains("video")) // the list answer carries no video
      items.replaceAll(n -> { var m = new LinkedHashMap<>(n); m.remove("video"); return m; });
    return paged(items, q);
  }

  private Map<String, Object> feeds(Map<String, List<String>> q) {
    var items = new ArrayList<>(list("feeds"));
    anyOf(items, longs(q, "sports_ids[]"), "_sports", true);
    List<String> networks = q.getOrDefault("networks[]", List.of());
    if (!networks.isEmpty()) items.removeIf(f -> !networks.contains(String.valueOf(f.get("type"))));
    sort(items, q, Map.of());
    return paged(items, q);
  }

  private Map<String, Object> rosters(Map<String, List<String>> q) {
    var items = new ArrayList<>(list("people"));
    anyOf(items, longs(q, "sport_id"), "_sport", false);
    anyOf(items, longs(q, "season_id"), "_seasons", true);
    List<String> types = q.getOrDefault("roster_type[]", List.of());
    if (!types.isEmpty()) items.removeIf(p -> !types.contains(String.valueOf(p.get("type"))));
    sort(items, q, Map.of());
    return paged(items, q);
  }

  private Map<String, Object> records(Map<String, List<String>> q) {
    String sport = first(q, "sport_id"), season = first(q, "season_id");
    for (var r : list("records"))
      if ((sport == null || num(r.get("_sport"), -1) == parseLong(sport, -2)) && (season == null || num(r.get("_season"), -1) == parseLong(season, -2)))
        return Map.of("records", r);
    return Map.of("records", Map.of()); // none: {} (the app's WMTAdapterFactory reads it as null)
  }

  private Reply pushFeedback(byte[] body, String contentType) {
    String text = new String(body, UTF_8).trim(), id, type;
    if ((contentType != null && contentType.contains("json")) || text.startsWith("{")) {
      Map<String, Object> m = map(Json.parse(text));
      id = m.get("message_id") == null ? null : String.valueOf(m.get("message_id"));
      type = m.get("type") == null ? null : String.valueOf(m.get("type"));
    } else {
      var f = parseQuery(text);
      id = first(f, "message_id");
      type = first(f, "type");
    }
    if (id == null) return error(422, "message_id is required");
    feedback.add(new PushFeedback(id, type));
    return json(Map.of("status", "ok"));
  }

  // ------------------------------------------------------------------ filter, order, page

  private List<Map<String, Object>> list(String name) { return (List<Map<String, Object>>) db.get(name); }

  /** Keeps items whose key holds one of the wanted ids; items without the key pass when keepMissing. */
  private static void anyOf(List<Map<String, Object>> items, Set<Long> wanted, String key, boolean keepMissing) {
    if (!wanted.isEmpty()) items.removeIf(i -> !(keepMissing && !i.containsKey(key)) && Collections.disjoint(ids(i.get(key)), wanted));
  }

  /** date_from / date_to (yyyy-MM-dd), both inclusive, on the item's "date". */
  private static void dateRange(List<Map<String, Object>> items, Map<String, List<String>> q) {
    String from = first(q, "date_from"), to = first(q, "date_to");
    if (from != null && from.length() >= 10) items.removeIf(i -> day(i).compareTo(from.substring(0, 10)) < 0);
    if (to != null && to.length() >= 10) items.removeIf(i -> day(i).compareTo(to.substring(0, 10)) > 0);
  }

  private static String day(Map<String, Object> i) {
    String s = String.valueOf(i.get("date"));
    return s.length() >= 10 ? s.substring(0, 10) : s;
  }

  /** order_by[field] (mapped to a data key, else taken as one; items lacking it keep data order), order_by[ordering]. */
  private static void sort(List<Map<String, Object>> items, Map<String, List<String>> q, Map<String, String> keys) {
    String field = first(q, "order_by[field]");
    if (field == null) return;
    String key = keys.getOrDefault(field, field);
    Comparator<Map<String, Object>> c = (a, b) -> {
      int r = compare(a.getOrDefault(key, a.get("_index")), b.getOrDefault(key, b.get("_index")));
      return r != 0 ? r : compare(a.get("_index"), b.get("_index"));
    };
    items.sort("desc".equalsIgnoreCase(first(q, "order_by[ordering]")) ? c.reversed() : c);
  }

  private static int compare(Object a, Object b) {
    if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
    if (a instanceof Number x && b instanceof Number y) return Double.compare(x.doubleValue(), y.doubleValue());
    return String.valueOf(a).compareTo(String.valueOf(b));
  }

  /** page (from 1; lower reads as 1), per_page (default 25); meta.pagination as the app's PaginationGson reads it. */
  private static Map<String, Object> paged(List<Map<String, Object>> items, Map<String, List<String>> q) {
    long per = Math.max(1, Math.min(1000, parseLong(first(q, "per_page"), 25))), page = Math.max(1, parseLong(first(q, "page"), 1));
    long total = items.size(), from = Math.min(total, (page - 1) * per), to = Math.min(total, page * per);
    Map<String, Object> pagination = new LinkedHashMap<>(), out = new LinkedHashMap<>();
    pagination.put("total", total);
    pagination.put("count", to - from);
    pagination.put("per_page", per);
    pagination.put("current_page", page);
    pagination.put("total_pages", Math.max(1, (total + per - 1) / per));
    out.put("data", new ArrayList<>(items.subList((int) from, (int) to)));
    out.put("meta", Map.of("pagination", pagination));
    return out;
  }

  // ------------------------------------------------------------------ replies

  private Reply json(Object v) {
    LocalDateTime now = LocalDateTime.now();
    return new Reply(200, JSON, Json.write(walk(v, x -> x instanceof String s ? finish(s, now) : x, true)).getBytes(UTF_8));
  }

  private static Reply error(int status, String message) {
    return new Reply(status, JSON, Json.write(Map.of("error", message, "status", (long) status)).getBytes(UTF_8));
  }

  private static Reply page(String path) {
    String t = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    return new Reply(200, "text/html; charset=utf-8", ("<!doctype html><html><head><meta charset=\"utf-8\"><title>" + t
        + "</title></head><body><h1>" + t + "</h1><p>Placeholder page of the stand-in API server.</p></body></html>").getBytes(UTF_8));
  }

  /** Server paths -> absolute URLs; time tokens -> values. */
  private String finish(String s, LocalDateTime now) {
    if (s.startsWith("/images/") || s.startsWith("/pages/")) s = origin() + s;
    if (s.indexOf('{') < 0) return s;
    ZoneId zone = ZoneId.systemDefault();
    return NOW_TOKEN.matcher(s).replaceAll(m -> NOW_FMT.format(m.group(1) == null ? now
            : m.group(2).equals("h") ? now.plusHours(Long.parseLong(m.group(1))) : now.plusMinutes(Long.parseLong(m.group(1)))))
        .replace("{servertime}", SQL_FMT.format(now)).replace("{timezone}", zone.getId())
        .replace("{gmtoffset}", zone.getRules().getOffset(Instant.now()).getId().replace("Z", "+00:00"));
  }

  /** A valid 4x4 solid-colour RGB PNG; the colour follows the path, so different images differ. */
  public static byte[] png(String path) {
    int rgb = path.hashCode() & 0xFFFFFF;
    byte[] rows = new byte[4 * 13];
    for (int p = 0; p < rows.length; p++) rows[p] = p % 13 == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((p % 13 - 1) % 3)));
    Deflater d = new Deflater();
    d.setInput(rows);
    d.finish();
    byte[] buf = new byte[256];
    int n = d.deflate(buf);
    d.end();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
    chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(4).putInt(4).put(new byte[] {8, 2, 0, 0, 0}).array()); // 8-bit RGB
    chunk(out, "IDAT", Arrays.copyOf(buf, n));
    chunk(out, "IEND", new byte[0]);
    return out.toByteArray();
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
    byte[] t = type.getBytes(UTF_8);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
    out.writeBytes(t);
    out.writeBytes(data);
    out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
  }

  // ------------------------------------------------------------------ values

  private static Map<String, List<String>> parseQuery(String raw) {
    Map<String, List<String>> q = new LinkedHashMap<>();
    if (raw != null) for (String part : raw.split("&")) {
      if (part.isEmpty()) continue;
      int eq = part.indexOf('=');
      q.computeIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), x -> new ArrayList<>()).add(eq < 0 ? "" : decode(part.substring(eq + 1)));
    }
    return q;
  }

  private static String decode(String s) {
    try { return URLDecoder.decode(s, UTF_8); } catch (IllegalArgumentException e) { return s; }
  }

  private static String first(Map<String, List<String>> q, String k) {
    List<String> v = q.get(k);
    return v == null || v.isEmpty() ? null : v.get(0);
  }

  private static Set<Long> longs(Map<String, List<String>> q, String k) {
    Set<Long> r = new HashSet<>();
    for (String s : q.getOrDefault(k, List.of())) for (String p : s.split(",")) r.addAll(ids(p));
    return r;
  }

  private static long parseLong(String s, long def) {
    try { return s == null ? def : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return def; }
  }

  private static long num(Object v, long def) {
    return v instanceof Number n ? n.longValue() : v instanceof String s ? parseLong(s, def) : def;
  }

  private static List<Long> ids(Object v) {
    List<Long> r = new ArrayList<>();
    for (Object o : v instanceof List ? (List<Object>) v : Collections.singletonList(v)) {
      long n = num(o, Long.MIN_VALUE);
      if (n != Long.MIN_VALUE) r.add(n);
    }
    return r;
  }

  private static Map<String, Object> map(Object v) { return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>(); }

  // ------------------------------------------------------------------ a small JSON reader/writer

  /** Objects read as LinkedHashMap, arrays as ArrayList, integers as Long, other numbers as Double. */
  public static final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    public static Object parse(String text) {
      Json j = new Json(text);
      Object v = j.value();
      j.ws();
      if (j.i != text.length()) throw j.fail("trailing characters");
      return v;
    }

    public static String write(Object v) {
      StringBuilder sb = new StringBuilder();
      write(sb, v);
      return sb.toString();
    }

    static Object copy(Object v) { return walk(v, x -> x, false); }

    private static void write(StringBuilder sb, Object v) {
      if (v instanceof Map) {
        sb.append('{');
        ((Map<String, Object>) v).forEach((k, x) -> { if (sb.charAt(sb.length() - 1) != '{') sb.append(','); quote(sb, k); sb.append(':'); write(sb, x); });
        sb.append('}');
      } else if (v instanceof List) {
        sb.append('[');
        for (Object x : (List<Object>) v) { if (sb.charAt(sb.length() - 1) != '[') sb.append(','); write(sb, x); }
        sb.append(']');
      } else if (v instanceof Double d) sb.append(Double.isFinite(d) ? d.toString() : "null");
      else if (v == null || v instanceof Boolean || v instanceof Number) sb.append(v);
      else quote(sb, String.valueOf(v));
    }

    private static void quote(StringBuilder sb, String str) {
      sb.append('"');
      for (char c : str.toCharArray()) {
        if (c == '"' || c == '\\') sb.append('\\').append(c);
        else if (c == '\n') sb.append("\\n");
        else if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
        else sb.append(c);
      }
      sb.append('"');
    }

    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private IllegalArgumentException fail(String what) { return new IllegalArgumentException("JSON: " + what + " at " + i); }

    private char next() {
      ws();
      if (i >= s.length()) throw fail("unexpected end");
      return s.charAt(i++);
    }

    private Object value() {
      char c = next();
      if (c == '{' || c == '[') {
        boolean obj = c == '{';
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> l = new ArrayList<>();
        ws();
        if (i < s.length() && s.charAt(i) == (obj ? '}' : ']')) { i++; return obj ? m : l; }
        while (true) {
          if (obj) {
            if (next() != '"') throw fail("expected a key");
            String k = string();
            if (next() != ':') throw fail("expected ':'");
            m.put(k, value());
          } else l.add(value());
          char d = next();
          if (d == (obj ? '}' : ']')) return obj ? m : l;
          if (d != ',') throw fail("expected ','");
        }
      }
      if (c == '"') return string();
      int start = --i;
      while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "+-.".indexOf(s.charAt(i)) >= 0)) i++;
      String t = s.substring(start, i);
      switch (t) {
        case "true": return Boolean.TRUE;
        case "false": return Boolean.FALSE;
        case "null": return null;
        default:
          try {
            return t.matches("-?\\d+") ? (Object) Long.parseLong(t) : (Object) Double.parseDouble(t);
          } catch (NumberFormatException e) {
            throw fail("bad value '" + t + "'");
          }
      }
    }

    private String string() { // after the opening quote
      StringBuilder sb = new StringBuilder();
      while (true) {
        if (i >= s.length()) throw fail("unterminated string");
        char c = s.charAt(i++);
        if (c == '"') return sb.toString();
        if (c != '\\') { sb.append(c); continue; }
        char e = s.charAt(i++);
        if (e == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
        else sb.append(switch (e) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> e; });
      }
    }
  }
}
