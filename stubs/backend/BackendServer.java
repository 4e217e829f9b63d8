// Stand-in for the app's PHP backend (the User/*.php paths of ApiCall and ApiCalls), for local runs and tests.
// Users, bets, deposits and withdrawals the app creates live in memory; what the app never sends (markets,
// rates, settings, funded players, settlement and approval) is read from stubs/backend-data.json on every
// request (see the "_comment" at the top of that file for how the two are merged). The banner images
// (User/images/NAME) are the placeholder files in stubs/images.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class BackendServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter REQUEST_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter BET_TIME = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH);
    private static final DateTimeFormatter MARKET_TIME = DateTimeFormatter.ofPattern("H:mm[:ss]");
    private static final int MINIMUM_BET = 10;
    private static final Path IMAGES = Paths.get("stubs/images");

    private final HttpServer server;
    private final Path dataFile;
    private final Clock clock;
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();

    // The data file as last read successfully.
    private JsonObject data = new JsonObject();
    // State the app creates: users by mobile, money spent by mobile, and the rows.
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> spent = new HashMap<>();
    private final List<JsonObject> bets = new ArrayList<>();
    private final List<JsonObject> gdBets = new ArrayList<>();
    private final List<JsonObject> deposits = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private int nextId = 1;

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer PORT [DATA_FILE]   (default data file stubs/backend-data.json)");
            System.exit(2);
        }
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/backend-data.json");
        BackendServer backend = start(Integer.parseInt(args[0]), file);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/ with data file " + file.toAbsolutePath());
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        return start(port, dataFile, Clock.systemDefaultZone());
    }

    /** As start(port, dataFile), with the clock that gives the server's "now". */
    public static BackendServer start(int port, Path dataFile, Clock clock) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile, clock);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private BackendServer(int port, Path dataFile, Clock clock) throws IOException {
        this.dataFile = dataFile;
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);

        routes.put("LoginSelnolix.php", this::login);
        routes.put("RegisterSelnolix1.php", this::register);
        routes.put("RegisterSelnolix.php", this::register);
        routes.put("GetCurrentTimeDetailsSelnolix.php", f -> currentTime());
        routes.put("addDepoSelnolix.php", this::addDeposit);
        routes.put("getDepoSelnolix.php", f -> list(rows(deposits, "deposits"), "player_key", f.get("unique_key")));
        routes.put("getWithdrawalSelnolix.php", f -> list(rows(withdrawals, "withdrawals"), "unique_key", f.get("unique_key")));
        routes.put("addWithdrawSelnolix.php", this::addWithdrawal);
        routes.put("GetUserByPlayerKeySelnolix.php", this::userData);
        routes.put("GetPlayedMatchByMarketSelnolix.php", f -> history(rows(bets, "bets"), f, true, false));
        routes.put("getPlayedMatchSelnolix.php", f -> history(rows(bets, "bets"), f, false, false));
        routes.put("getWinPlayedMatchSelnolix.php", f -> history(rows(bets, "bets"), f, false, true));
        routes.put("GameRateSelnolix.php", f -> rates("rates"));
        routes.put("GetLiveMarketsSelnolix.php", f -> array("markets"));
        routes.put("BidLiveSelnolix.php", f -> bet(f, bets, "b", "markets", false));
        routes.put("BidLiveSelnolixMulti.php", f -> bet(f, bets, "b", "markets", true));
        routes.put("BetLiveGDRajdhani.php", f -> bet(f, gdBets, "g", "gd_markets", false));
        routes.put("getSupportNumberSelnolix.php", f -> object("settings"));
        routes.put("GameRateGDRajdhani.php", f -> rates("gd_rates"));
        routes.put("GetLiveMarkets2GDRajdhani.php", f -> array("gd_markets"));
        routes.put("getPlayedMatchGDRajdhani.php", f -> history(rows(gdBets, "gd_bets"), f, false, false));
        routes.put("getWinPlayedMatchGDRajdhani.php", f -> history(rows(gdBets, "gd_bets"), f, false, true));
        routes.put("BetLiveGDRajdhaniMulti.php", f -> bet(f, gdBets, "g", "gd_markets", true));
        routes.put("GetPlayedMatchByMarketGDRajdhani.php", f -> history(rows(gdBets, "gd_bets"), f, true, false));
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.contains("/User/images/")) {
            image(exchange, IMAGES.resolve(path.substring(path.lastIndexOf('/') + 1)));
            return;
        }
        JsonElement answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
            form.putAll(form(body));
            synchronized (this) {
                readData();
                Function<Map<String, String>, JsonElement> route = path.contains("/User/")
                        ? routes.get(path.substring(path.lastIndexOf('/') + 1)) : null;
                answer = route == null ? fail("Unknown endpoint " + path) : route.apply(form);
            }
        } catch (RuntimeException e) {
            answer = fail("Server error: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The banner images (User/images/NAME) are the placeholder files of stubs/images; another name is not found. */
    private static void image(HttpExchange exchange, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(exchange, 200, file.toString().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Re-reads the data file; on a missing or broken file the last good copy stays. */
    private void readData() {
        try {
            JsonElement read = JsonParser.parseString(Files.readString(dataFile));
            if (read.isJsonObject()) {
                data = read.getAsJsonObject();
            } else {
                System.err.println("backend: " + dataFile + " is not a JSON object, keeping the last good copy");
            }
        } catch (NoSuchFileException e) {
            System.err.println("backend: no data file " + dataFile);
        } catch (IOException | RuntimeException e) {
            System.err.println("backend: cannot read " + dataFile + " (" + e.getMessage() + "), keeping the last good copy");
        }
    }

    // ---- users ----

    private JsonElement register(Map<String, String> f) {
        String name = value(f, "name");
        String mobile = value(f, "mobile");
        String password = value(f, "password");
        if (name.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            return fail("Name, mobile number and password are required");
        }
        if (user(mobile) != null) {
            return fail("Mobile number already registered");
        }
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("device_id", value(f, "device_id"));
        u.addProperty("player_key", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        users.put(mobile, u);
        return ok("Registration Successful");
    }

    private JsonElement login(Map<String, String> f) {
        JsonObject u = user(value(f, "mobile"));
        if (u == null || !str(u, "password").equals(value(f, "password"))) {
            return fail("Invalid mobile number or password");
        }
        JsonObject answer = ok("Login Successful");
        answer.addProperty("player_key", str(u, "player_key"));
        answer.addProperty("user_type", "user");
        return answer;
    }

    private JsonElement userData(Map<String, String> f) {
        JsonObject u = userByKey(value(f, "player_key"));
        if (u == null) {
            return fail("User not found, please login again");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[] {"player_id", "player_key", "name", "mobile", "password", "balance"}) {
            row.addProperty(key, str(u, key));
        }
        JsonObject answer = ok("ok");
        answer.addProperty("app_link", str(object("settings"), "app_link"));
        answer.add("data", row);
        return answer;
    }

    /** A player by mobile: the app-made user with the file's player of that mobile laid over it, or null. */
    private JsonObject user(String mobile) {
        JsonObject made = users.get(mobile);
        JsonObject file = null;
        for (JsonElement e : array("players")) {
            if (e.isJsonObject() && mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                file = e.getAsJsonObject();
            }
        }
        if (mobile.isEmpty() || (made == null && file == null)) {
            return null;
        }
        JsonObject u = made == null ? new JsonObject() : made.deepCopy();
        if (file != null) {
            for (String key : file.keySet()) {
                u.add(key, file.get(key));
            }
        }
        if (str(u, "player_key").isEmpty()) {
            u.addProperty("player_key", mobile);
        }
        if (str(u, "player_id").isEmpty()) {
            u.addProperty("player_id", mobile);
        }
        int credit = file == null ? 0 : number(str(file, "balance"), 0);
        u.addProperty("balance", String.valueOf(credit - spent.getOrDefault(mobile, 0)));
        return u;
    }

    private JsonObject userByKey(String key) {
        Set<String> mobiles = new LinkedHashSet<>(users.keySet());
        for (JsonElement e : array("players")) {
            if (e.isJsonObject()) {
                mobiles.add(str(e.getAsJsonObject(), "mobile"));
            }
        }
        for (String mobile : mobiles) {
            JsonObject u = user(mobile);
            if (u != null && !key.isEmpty() && key.equals(str(u, "player_key"))) {
                return u;
            }
        }
        return null;
    }

    private void spend(JsonObject u, int amount) {
        spent.merge(str(u, "mobile"), amount, Integer::sum);
    }

    // ---- deposits and withdrawals ----

    private JsonElement addDeposit(Map<String, String> f) {
        JsonObject u = userByKey(value(f, "unique_key"));
        if (u == null) {
            return fail("User not found, please login again");
        }
        int minimum = number(str(object("settings"), "minimum_deposit"), 0);
        int amount = number(value(f, "amount"), -1);
        if (amount <= 0 || amount < minimum) {
            return fail("Minimum deposit is " + minimum);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", "d" + nextId++);
        row.addProperty("user_mobile", or(value(f, "user_mobile"), str(u, "mobile")));
        row.addProperty("player_key", str(u, "player_key"));
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("date", or(value(f, "date"), now().format(DATE)));
        row.addProperty("time", or(value(f, "time"), now().format(REQUEST_TIME)));
        row.addProperty("razorpay_payment_id", value(f, "razorpay_payment_id"));
        row.addProperty("status", "processing");
        deposits.add(row);
        return ok("Deposit request submitted, it will be credited after verification");
    }

    private JsonElement addWithdrawal(Map<String, String> f) {
        JsonObject u = userByKey(value(f, "unique_key"));
        if (u == null) {
            return fail("User not found, please login again");
        }
        JsonObject settings = object("settings");
        if ("false".equalsIgnoreCase(str(settings, "isWithdrawEnabled"))) {
            return fail("Withdrawals are closed now");
        }
        int minimum = number(str(settings, "minimum_withdrawal"), 0);
        int amount = number(value(f, "amountWithdraw"), -1);
        int balance = number(str(u, "balance"), 0);
        if (amount <= 0 || amount < minimum) {
            return fail("Minimum withdrawal is " + minimum);
        }
        if (amount > balance) {
            return fail("Insufficient balance");
        }
        spend(u, amount);
        JsonObject row = new JsonObject();
        row.addProperty("id", "w" + nextId++);
        row.addProperty("unique_key", str(u, "player_key"));
        row.addProperty("amountWithdraw", String.valueOf(amount));
        row.addProperty("balanceAfterWithdraw", String.valueOf(balance - amount));
        row.addProperty("withdrawMethod", value(f, "withdrawMethod"));
        row.addProperty("withdrawNumber", value(f, "withdrawNumber"));
        row.addProperty("date", or(value(f, "date"), now().format(DATE)));
        row.addProperty("time", or(value(f, "time"), now().format(REQUEST_TIME)));
        row.addProperty("status", "processing");
        withdrawals.add(row);
        return ok("Withdraw request placed");
    }

    // ---- bets ----

    /** A single bet (bet_digit, bet_amount) or a multi bet ("bets": [{"digit","amount"}, ...]); all or nothing. */
    private JsonElement bet(Map<String, String> f, List<JsonObject> made, String prefix, String marketsKey, boolean multi) {
        JsonObject u = userByKey(value(f, "betting_user"));
        if (u == null) {
            return fail("User not found, please login again");
        }
        String closed = closedReason(marketsKey, value(f, "market_name"), value(f, "market_bet_type"));
        if (closed != null) {
            return fail(closed);
        }
        List<String[]> items = new ArrayList<>();
        if (multi) {
            try {
                for (JsonElement e : JsonParser.parseString(value(f, "bets")).getAsJsonArray()) {
                    items.add(new String[] {str(e.getAsJsonObject(), "digit"), str(e.getAsJsonObject(), "amount")});
                }
            } catch (RuntimeException e) {
                return fail("Bets must be a JSON list of {digit, amount}");
            }
        } else {
            items.add(new String[] {value(f, "bet_digit"), value(f, "bet_amount")});
        }
        if (items.isEmpty()) {
            return fail("No bet given");
        }
        int total = 0;
        for (String[] item : items) {
            if (item[0].isEmpty()) {
                return fail("Enter a digit for every bet");
            }
            int amount = number(item[1], -1);
            if (amount < MINIMUM_BET) {
                return fail("Minimum bet is " + MINIMUM_BET);
            }
            total += amount;
        }
        int balance = number(str(u, "balance"), 0);
        if (total > balance) {
            return fail("Insufficient balance");
        }
        spend(u, total);
        for (String[] item : items) {
            balance -= number(item[1], 0);
            JsonObject row = new JsonObject();
            row.addProperty("id", prefix + nextId++);
            row.addProperty("user_name", or(value(f, "user_name"), str(u, "name")));
            row.addProperty("user_uniId", or(value(f, "user_uniId"), str(u, "player_id")));
            row.addProperty("market_name", value(f, "market_name"));
            row.addProperty("market_bet_type", value(f, "market_bet_type"));
            row.addProperty("bet_digit", item[0]);
            row.addProperty("play_type", value(f, "play_type"));
            row.addProperty("bet_amount", String.valueOf(number(item[1], 0)));
            row.addProperty("bet_date", or(value(f, "bet_date"), now().format(DATE)));
            row.addProperty("bet_time", or(value(f, "bet_time"), now().format(BET_TIME)));
            row.addProperty("betting_user", str(u, "player_key"));
            row.addProperty("bet_status", "pending");
            row.addProperty("remaining_balance", String.valueOf(balance));
            made.add(row);
        }
        return ok("Bid Placed Successfully");
    }

    /** Null while the market takes bets: not disabled, and now before its closing time for session "close", else before its opening time. */
    private String closedReason(String marketsKey, String marketName, String session) {
        JsonObject market = null;
        for (JsonElement e : array(marketsKey)) {
            if (e.isJsonObject() && marketName.equalsIgnoreCase(str(e.getAsJsonObject(), "market_name"))) {
                market = e.getAsJsonObject();
            }
        }
        if (market == null) {
            return "Unknown market " + marketName;
        }
        if ("true".equalsIgnoreCase(str(market, "isMarketDisable"))) {
            return "Market is Closed";
        }
        String time = str(market, "close".equalsIgnoreCase(session) ? "marketClosingTime" : "marketOpeningTime");
        try {
            return now().toLocalTime().isBefore(LocalTime.parse(time, MARKET_TIME)) ? null : "Market is Closed";
        } catch (RuntimeException e) {
            return "Market time is not set";
        }
    }

    private JsonElement history(List<JsonObject> rows, Map<String, String> f, boolean byMarket, boolean winsOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            boolean match = str(row, "betting_user").equals(value(f, "unique_key"))
                    && (!winsOnly || "win".equalsIgnoreCase(str(row, "bet_status")))
                    && (!byMarket || (str(row, "market_name").equals(value(f, "market_name"))
                        && str(row, "play_type").equals(value(f, "play_type"))
                        && str(row, "bet_date").equals(value(f, "date"))));
            if (match) {
                list.add(row);
            }
        }
        JsonObject answer = ok("ok");
        answer.add("data", list);
        return answer;
    }

    // ---- rows, settings, rates, time ----

    /** App-made rows newest first with the file's row of the same id laid over each, then the file's other rows. */
    private List<JsonObject> rows(List<JsonObject> made, String fileKey) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : made) {
            rows.add(row.deepCopy());
        }
        Collections.reverse(rows);
        for (JsonElement e : array(fileKey)) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject file = e.getAsJsonObject();
            JsonObject same = null;
            for (JsonObject row : rows) {
                if (str(row, "id").equals(str(file, "id"))) {
                    same = row;
                }
            }
            if (same == null) {
                rows.add(file.deepCopy());
            } else {
                for (String key : file.keySet()) {
                    same.add(key, file.get(key));
                }
            }
        }
        return rows;
    }

    private JsonElement list(List<JsonObject> rows, String keyField, String key) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            if (key != null && !key.isEmpty() && key.equals(str(row, keyField))) {
                list.add(row);
            }
        }
        JsonObject answer = ok("ok");
        answer.add("data", list);
        return answer;
    }

    private JsonElement rates(String fileKey) {
        if (!data.has(fileKey)) {
            return fail("Game rates are not available");
        }
        JsonArray list = new JsonArray();
        list.add(object(fileKey));
        JsonObject answer = ok("ok");
        answer.add("data", list);
        return answer;
    }

    private JsonElement currentTime() {
        LocalDateTime now = now();
        JsonObject answer = new JsonObject();
        answer.addProperty("hour", now.getHour());
        answer.addProperty("minute", now.getMinute());
        answer.addProperty("seconds", now.getSecond());
        return answer;
    }

    private LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    // ---- small helpers ----

    private JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject object(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static String value(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }

    private static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("msg", msg);
        return o;
    }
}
