// Stand-in for the shop's unserved backend: takes POST /{action} form fields and answers in the JSON the app's beans read; data in memory, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start: java -cp target/classes:&lt;gson&gt;:&lt;zxing core&gt; backend.ShopBackend 8086 (run in the project folder).
 */
public class ShopBackend {
    interface Action {
        Object run(Map<String, String> p) throws Exception;
    }

    /** A request the backend turns down: answered as resultCode 0 with this text. */
    static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    /** Order tabs by status: 1 unpaid, 2 paid (payment_status "2"; express_status "1" unshipped, "2" shipped), 3 completed. */
    private static final String[] STATUS_TITLES = {"全部", "待付款", "已付款", "已完成"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, JsonObject> skus = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;
    private String base;
    private JsonObject data;
    private int seq = 1000;

    public static void main(String[] args) throws IOException {
        ShopBackend backend = new ShopBackend();
        backend.start(Integer.parseInt(args[0]));
        System.out.println("Backend listening at " + backend.getBaseUrl());
    }

    public String getBaseUrl() {
        return base;
    }

    /** The live data: what the backend holds, for a test to read or to play a part not rebuilt (WeChat's sign-in codes). */
    public JsonObject data() {
        return data;
    }

    /** Port 0 picks a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = new JsonParser().parse(readSeed().replace("{base}", base)).getAsJsonObject();
        for (JsonObject prod : objs(arr("products"))) {
            for (JsonObject main : objs(prod.getAsJsonArray("sku"))) {
                for (JsonObject sku : objs(main.getAsJsonArray("detail"))) {
                    sku.addProperty("main_goods_id", num(prod, "goods_id"));
                    skus.put(str(sku, "goods_id"), sku);
                }
            }
        }
        register();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private String readSeed() throws IOException {
        InputStream in = ShopBackend.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/backend/seed.json");
        }
        return new String(readAll(in), "UTF-8");
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), p);
        int status = 200;
        Object reply;
        try {
            synchronized (this) {
                reply = route(path, p);
            }
        } catch (Refusal r) {
            reply = fail(r.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = fail(String.valueOf(e));
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (reply == null) {
            status = 404;
            body = gson.toJson(fail("unknown action " + path)).getBytes("UTF-8");
        } else if (reply instanceof URI) {
            ex.getResponseHeaders().set("Location", reply.toString());
            status = 302;
            body = new byte[0];
        } else if (reply instanceof byte[]) {
            type = URLConnection.guessContentTypeFromName(path);
            body = (byte[]) reply;
        } else if (reply instanceof String) {
            type = "text/plain; charset=utf-8";
            body = ((String) reply).getBytes("UTF-8");
        } else {
            body = gson.toJson(reply).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object route(String path, Map<String, String> p) throws Exception {
        if (path.startsWith("/s/")) {
            JsonObject link = find("shortUrls", "code", path.substring(3));
            return link == null ? null : URI.create(str(link, "longUrl"));
        }
        if (path.startsWith("/upload/")) {
            return uploads.get(path.substring(1));
        }
        if (path.equals("/qrcode.png")) {
            return qrcode(p.get("text"));
        }
        if (path.startsWith("/img/")) {
            return picture(path);
        }
        if (path.equals("/express")) {
            JsonObject o = find("orders", "orderNo", p.get("order_no"));
            return o == null ? null : str(o, "express_name") + " " + str(o, "express_no") + " " + str(o, "statusTitle");
        }
        if (path.equals("/share_cart")) {
            return find("cartClones", "car_id", p.get("car_id"));
        }
        String name = path.equalsIgnoreCase("/im/IMdata.ashx") ? "im:" + p.get("action") : path.substring(1);
        Action action = actions.get(name.trim().toLowerCase(Locale.ROOT));
        return action == null ? null : action.run(p);
    }

    private static void parseForm(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static byte[] qrcode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The seed's images (avatars, icons): a plain square, its colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 150; x++) {
            for (int y = 0; y < 150; y++) {
                img.setRGB(x, y, name.hashCode() & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- shared helpers

    private void on(String name, Action action) {
        actions.put(name.toLowerCase(Locale.ROOT), action);
    }

    private JsonObject ok(Object d) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 1);
        o.addProperty("resultDesc", "成功");
        o.addProperty("version", 1);
        if (d != null) {
            o.add("data", d instanceof JsonElement ? (JsonElement) d : gson.toJsonTree(d));
        }
        return o;
    }

    private static JsonObject fail(String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.addProperty("resultDesc", desc);
        o.addProperty("version", 1);
        return o;
    }

    /** Adds every field of {@code from} to {@code to}; returns {@code to}. */
    private static JsonObject put(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.add(e.getKey(), e.getValue().deepCopy());
        }
        return to;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], String.valueOf(v));
            }
        }
        return o;
    }

    /** One page of a list, shaped as CommonList / ProductListResult. */
    private JsonObject page(List<JsonObject> all, int pageIndex, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(pageIndex - 1, 0) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(all.get(i));
        }
        return obj("pageIndex", pageIndex, "pageNumber", size, "rowCount", all.size(),
                "imgUrlRoot", str(cfg(), "imgUrlRoot"), "list", list);
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> p) {
        return page(all, pi(p, "pageIndex", 1), 10);
    }

    private JsonObject cfg() {
        return data.getAsJsonObject("config");
    }

    private JsonArray arr(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objs(arr(name))) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    private JsonObject find(String name, String field, String value) {
        for (JsonObject o : objs(arr(name))) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject found(String name, String field, String value, String missing) throws Refusal {
        JsonObject o = find(name, field, value);
        if (o == null) {
            throw new Refusal(missing);
        }
        return o;
    }

    private static void removeIf(JsonArray a, Predicate<JsonObject> test) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            if (test.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String f) {
        return (int) dbl(o, f);
    }

    private static double dbl(JsonObject o, String f) {
        String s = str(o, f);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String p(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null || v.equals("null") ? "" : v;
    }

    private static int pi(Map<String, String> p, String name, int def) {
        String v = p(p, name);
        return v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    private int next() {
        return ++seq;
    }

    private String orderNo() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + next();
    }

    private void add(JsonObject o, String field, double delta) {
        o.addProperty(field, money(dbl(o, field) + delta));
    }

    // ---------------------------------------------------------------- domain helpers

    private JsonObject user(Map<String, String> p) throws Refusal {
        String id = p.containsKey("userId") ? p(p, "userId") : p(p, "user_id");
        return found("users", "userId", id, "用户不存在");
    }

    private JsonObject userById(String id) {
        return find("users", "userId", id);
    }

    private JsonObject product(String goodsId) throws Refusal {
        return found("products", "goods_id", goodsId, "商品不存在");
    }

    private JsonObject sku(String goodsId) throws Refusal {
        JsonObject sku = skus.get(goodsId);
        if (sku == null) {
            throw new Refusal("商品不存在");
        }
        return sku;
    }

    /** A product with the defaults and its brand filled in (ProductInfo shape, SKUs included). */
    private JsonObject info(JsonObject prod) {
        JsonObject o = put(put(new JsonObject(), cfg().getAsJsonObject("productDefaults")), prod);
        JsonObject brand = find("brands", "brand_id", str(prod, "brand_id"));
        o.addProperty("brand_name", str(brand, "brand_name"));
        o.addProperty("brand_icon", str(brand, "logo"));
        o.addProperty("brand_goods", where("products", b -> str(b, "brand_id").equals(str(prod, "brand_id"))).size());
        int total = 0;
        for (JsonObject sku : skus.values()) {
            if (num(sku, "main_goods_id") == num(prod, "goods_id")) {
                total += num(sku, "stock");
            }
        }
        o.addProperty("totalQuantity", total);
        return o;
    }

    /** A product as a list card (ProductCard shape). */
    private JsonObject card(JsonObject prod) {
        JsonObject o = info(prod);
        o.remove("sku");
        o.remove("comment");
        return o;
    }

    private List<JsonObject> cards(List<JsonObject> prods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject prod : prods) {
            list.add(card(prod));
        }
        return list;
    }

    private List<JsonObject> bySales() {
        List<JsonObject> list = objs(arr("products"));
        list.sort((a, b) -> num(b, "sales") - num(a, "sales"));
        return list;
    }

    private int topSort(int sortId) {
        JsonObject sort = find("sorts", "id", "" + sortId);
        return sort == null || num(sort, "parent") == 0 ? sortId : num(sort, "parent");
    }

    private double expressFee(String province, double goodsAmount) {
        JsonObject rule = cfg().getAsJsonObject("expressFee");
        JsonObject remote = rule.getAsJsonObject("remote");
        for (Map.Entry<String, JsonElement> e : remote.entrySet()) {
            if (province.startsWith(e.getKey())) {
                return e.getValue().getAsDouble();
            }
        }
        return goodsAmount >= dbl(rule, "free_over") ? 0 : dbl(rule, "fee");
    }

    private List<JsonObject> cartOf(JsonObject u) {
        return where("carts", c -> str(c, "userId").equals(str(u, "userId")));
    }

    /** A cart group as the app reads it (ShoppingCart with its detial lines and totals). */
    private JsonObject cartView(JsonObject group, JsonObject u) throws Refusal {
        JsonObject prod = product(str(group, "main_goods_id"));
        JsonObject o = card(prod);
        put(o, group);
        JsonArray lines = new JsonArray();
        double amount = 0, sale = 0;
        int quantity = 0;
        for (JsonObject line : objs(group.getAsJsonArray("detial"))) {
            JsonObject sku = sku(str(line, "goods_id"));
            JsonObject l = put(obj("price", dbl(sku, "price"), "user_price", dbl(sku, "user_price"),
                    "title", str(sku, "full_title"), "cover_img", str(sku, "cover_img"),
                    "goods_spec1", str(sku, "title"), "goods_spec2", ""), line);
            amount += num(line, "quantity") * dbl(sku, "user_price");
            sale += num(line, "quantity") * dbl(sku, "price");
            quantity += num(line, "quantity");
            lines.add(l);
        }
        o.add("detial", lines);
        o.addProperty("subAmount", money(amount));
        o.addProperty("subAmountSale", money(sale));
        o.addProperty("subQuantity", quantity);
        o.addProperty("express_fee", expressFee(str(u, "ua_province"), amount));
        return o;
    }

    private JsonObject messageCount(JsonObject u) {
        int orders = where("orders", o -> str(o, "buyer_id").equals(str(u, "userId"))
                && num(o, "status") >= 1 && num(o, "status") <= 2).size();
        int fresh = where("products", o -> num(o, "today") == 1).size();
        int mine = where("messages", m -> str(m, "user_id").equals(str(u, "userId"))).size();
        return obj("order_msg", orders, "my_msg", mine, "shopping_cart", cartOf(u).size(),
                "new_product", fresh, "all_msg", orders + mine);
    }

    private void syncDefaultAddress(JsonObject u) {
        JsonObject a = null;
        for (JsonObject o : where("addresses", o -> str(o, "userId").equals(str(u, "userId")))) {
            if (str(o, "isdefault").equals("True")) {
                a = o;
            }
        }
        for (String f : new String[]{"name", "mobile", "province", "city", "county", "address"}) {
            u.addProperty("ua_" + f, str(a, f));
        }
    }

    private void log(JsonObject u, String type, double amount, String orderNo, String goodsName, int quantity) {
        arr("moneyLogs").add(obj("user_id", str(u, "userId"), "share_type", type,
                "share_amount", fmt(amount), "order_no", orderNo,
                "good_name", goodsName, "goods_price", "", "order_amount", fmt(Math.abs(amount)),
                "quantity", "" + quantity, "share_time", now()));
    }

    /**
     * Creates one unpaid order per OrderAddInfo entry; they share one pay number (the order
     * number itself when there is a single entry). Returns OrderResult.
     */
    private JsonObject createOrders(JsonObject u, String salerId, JsonArray entries, String activityNo) throws Refusal {
        Map<String, Integer> wanted = new HashMap<>();
        for (JsonObject entry : objs(entries)) {
            for (JsonObject g : objs(entry.getAsJsonArray("goods"))) {
                wanted.merge(str(g, "goods_id"), num(g, "quantity"), Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            JsonObject sku = sku(w.getKey());
            if (w.getValue() <= 0 || num(sku, "stock") < w.getValue()) {
                throw new Refusal(str(sku, "full_title") + " 库存不足");
            }
        }
        String payNo = orderNo();
        double total = 0;
        int i = 0;
        for (JsonObject entry : objs(entries)) {
            JsonObject buyer = entry.has("buyer") && entry.get("buyer").isJsonObject()
                    ? entry.getAsJsonObject("buyer") : new JsonObject();
            JsonArray detail = new JsonArray();
            double goods = 0, share = 0;
            int count = 0;
            JsonObject main = null;
            for (JsonObject g : objs(entry.getAsJsonArray("goods"))) {
                JsonObject sku = sku(str(g, "goods_id"));
                int q = num(g, "quantity");
                sku.addProperty("stock", num(sku, "stock") - q);
                goods += q * dbl(sku, "user_price");
                share += q * dbl(sku, "income");
                count += q;
                main = product(str(sku, "main_goods_id"));
                detail.add(obj("goods_id", num(sku, "goods_id"), "title", str(sku, "full_title"),
                        "price", fmt(dbl(sku, "user_price")), "imgUrl", str(sku, "cover_img"),
                        "goods_spec1", str(sku, "title"), "goods_spec2", "", "quantity", q));
            }
            double fee = expressFee(str(buyer, "province"), goods);
            JsonObject brand = find("brands", "brand_id", str(main, "brand_id"));
            JsonObject order = obj(
                    "orderNo", entries.size() == 1 ? payNo : payNo + "-" + (++i), "pay_no", payNo,
                    "buyer_id", str(u, "userId"), "saler_id", salerId, "activity_no", activityNo,
                    "brand_id", num(main, "brand_id"), "brand_name", str(brand, "brand_name"),
                    "brand_icon", str(brand, "logo"), "main_goods_id", num(main, "goods_id"),
                    "accept_name", str(buyer, "user_name"), "accept_phone", str(buyer, "mobile"),
                    "accept_address", str(buyer, "province") + str(buyer, "city") + str(buyer, "county") + str(buyer, "address"),
                    "receiver", str(buyer, "user_name"), "sender", str(entry, "sender"), "message", str(entry, "message"),
                    "status", 1, "statusTitle", "待付款", "order_time", now(), "payment_time", "",
                    "goods_amount", fmt(goods), "goods_count", count, "express_fee", fmt(fee),
                    "payable_amount", fmt(goods + fee), "real_amount", fmt(goods + fee), "share_amount", fmt(share),
                    "payment_id", "", "payment_type", "", "payment_status", "1", "payment_fee", "0.00",
                    "self_buy", str(u, "userId").equals(salerId) ? 1 : 0, "is_ordered", 0, "exchange_type", "",
                    "express_name", "", "express_no", "", "express_status", "1", "express_url", "", "is_comment", "0",
                    "action", new JsonArray(), "detail", detail, "deleted_by", new JsonArray());
            put(order, cfg().getAsJsonObject("kf"));
            arr("orders").add(order);
            total += goods + fee;
            int cartId = num(entry, "shopcart_id");
            if (cartId > 0) {
                removeIf(arr("carts"), c -> num(c, "id") == cartId && str(c, "userId").equals(str(u, "userId")));
            }
        }
        return obj("order_no", payNo, "amount", money(total), "acitvity_no", activityNo);
    }

    private JsonObject order(String no) throws Refusal {
        JsonObject o = find("orders", "orderNo", no);
        return o != null ? o : found("orders", "pay_no", no, "订单不存在");
    }

    private void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("statusTitle", status == 3 ? "已完成" : str(order, "express_status").equals("2") ? "待收货" : "待发货");
    }

    /** Orders the user sells (seller view) or whose brand the user owns (brand view). */
    private List<JsonObject> ordersOf(JsonObject u, boolean brandView) {
        List<String> brands = Arrays.asList(str(u, "brands").split(","));
        return where("orders", o -> !o.getAsJsonArray("deleted_by").contains(u.get("userId"))
                && (brandView ? brands.contains(str(o, "brand_id")) : str(o, "saler_id").equals(str(u, "userId"))));
    }

    private JsonObject orderTabs(JsonObject u, boolean brandView) {
        List<JsonObject> mine = ordersOf(u, brandView);
        String today = now().substring(0, 10);
        List<JsonObject> members = where("orders", o -> num(o, "status") >= 2
                && str(userById(str(o, "saler_id")), "head_id").equals(str(u, "userId")));
        int todayMine = 0, allMine = 0, todayMembers = 0;
        for (JsonObject o : mine) {
            if (num(o, "status") >= 2) {
                allMine++;
                todayMine += str(o, "payment_time").startsWith(today) ? 1 : 0;
            }
        }
        for (JsonObject o : members) {
            todayMembers += str(o, "payment_time").startsWith(today) ? 1 : 0;
        }
        JsonArray tabs = new JsonArray();
        for (int s = 0; s < STATUS_TITLES.length; s++) {
            int count = 0;
            for (JsonObject o : mine) {
                count += s == 0 || num(o, "status") == s ? 1 : 0;
            }
            tabs.add(obj("name", STATUS_TITLES[s], "index", s, "orders", count, "icon_n", "", "icon_p", "", "link", ""));
        }
        return obj("today_my_sales", todayMine, "history_me_sales", allMine,
                "today_member_sales", todayMembers, "history_member_sales", members.size(), "tabs", tabs);
    }

    private JsonObject orderList(Map<String, String> p, boolean brandView) throws Refusal {
        int status = pi(p, "status", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ordersOf(user(p), brandView)) {
            if (status == 0 || num(o, "status") == status) {
                list.add(o);
            }
        }
        return ok(page(newestFirst(list), p));
    }

    private JsonObject userReply(JsonObject u) {
        return put(ok(u), u);
    }

    private JsonObject listReply(JsonObject page) {
        JsonObject o = ok(page);
        o.add("list", page.get("list"));
        o.addProperty("rowCount", "" + num(page, "rowCount"));
        return o;
    }

    // ---------------------------------------------------------------- actions

    private void register() {
        // App shell and configuration
        on("GetIndexMenuV2", p -> ok(page(objs(cfg().getAsJsonArray("menu")), 1, 100)));
        on("GetAppVersion", p -> ok(cfg().get("appVersion")));
        on("GetAd", p -> ok(cfg().get("ad")));
        on("GetAppOption", p -> ok(page(objs(cfg().getAsJsonArray("appOption")), 1, 100)));
        on("GetPayType", p -> ok(page(objs(cfg().getAsJsonArray("payTypes")), 1, 100)));
        on("GetDeliveryList", p -> ok(page(objs(cfg().getAsJsonArray("couriers")), 1, 100)));
        on("GetActivityDesc", p -> ok(cfg().get("activityDesc")));
        on("GetMessageCount", p -> ok(messageCount(user(p))));
        // The code WeChat handed the app stands for a WeChat account ("wxAuth": code, openid, nick_name, headimgurl); used once.
        on("WxLogin", p -> {
            JsonObject auth = found("wxAuth", "code", p(p, "code"), "授权已失效，请重新登录");
            arr("wxAuth").remove(auth);
            JsonObject u = find("users", "openid", str(auth, "openid"));
            if (u == null) {
                int id = next();
                u = put(put(new JsonObject(), cfg().getAsJsonObject("userDefaults")), obj("userId", id,
                        "openid", str(auth, "openid"), "nick_name", str(auth, "nick_name"), "headimgurl", str(auth, "headimgurl"),
                        "user_code", "U" + id, "join_time", now()));
                arr("users").add(u);
            }
            return ok(u);
        });
        on("GetMessageList", p -> {
            JsonObject u = user(p);
            List<JsonObject> list = newestFirst(where("messages", m -> str(m, "user_id").equals(str(u, "userId"))));
            return ok(put(page(list, p), obj("new_msg", list.size())));
        });

        // Profile
        on("GetUserInfo", p -> userReply(user(p)));
        on("UpdateUserinfo", p -> {
            JsonObject u = user(p);
            String field = new String[]{"", "nick_name", "mobile", "ua_address", "wx_money_qrcode", "push_token"}[pi(p, "type", 0)];
            u.addProperty(field, p.get("content"));
            return ok(null);
        });
        on("BindPhone", p -> {
            if (where("sms", s -> str(s, "phone").equals(p(p, "phone")) && str(s, "text").equals(p(p, "code"))).isEmpty()) {
                throw new Refusal("验证码输入错误！");
            }
            user(p).addProperty("mobile", p(p, "phone"));
            return ok(null);
        });
        on("GetCheckCode", p -> {
            user(p);
            arr("sms").add(obj("phone", p(p, "phone"), "text", p(p, "code"), "time", now()));
            System.out.println("SMS to " + p(p, "phone") + ": " + p(p, "code"));
            return ok(null);
        });
        on("ImageUpload", p -> {
            String name = "upload/" + next() + "." + p(p, "fileExtName");
            uploads.put(name, Base64.getMimeDecoder().decode(p(p, "bIamge")));
            return obj("resultCode", "1", "resultDesc", "成功", "imgUrl", base + name, "imgUrlRoot", base);
        });

        // Addresses
        on("GetUserAddressSearchList", p -> {
            JsonObject u = user(p);
            String keyword = p(p, "keyword");
            List<JsonObject> list = where("addresses", a -> str(a, "userId").equals(str(u, "userId"))
                    && (str(a, "name") + str(a, "mobile") + str(a, "province") + str(a, "city")
                    + str(a, "county") + str(a, "address")).contains(keyword));
            list.sort((a, b) -> str(b, "isdefault").compareTo(str(a, "isdefault")));
            return listReply(page(list, p));
        });
        on("AddUserAddress", p -> {
            JsonObject u = user(p);
            JsonObject a = json(p(p, "userAddressInfo"));
            boolean first = where("addresses", o -> str(o, "userId").equals(str(u, "userId"))).isEmpty();
            a.addProperty("id", "" + next());
            a.addProperty("userId", str(u, "userId"));
            a.addProperty("isdefault", first ? "True" : "False");
            arr("addresses").add(a);
            syncDefaultAddress(u);
            return ok(a);
        });
        on("UpdateUserAddress", p -> {
            JsonObject u = user(p);
            JsonObject change = json(p(p, "userAddressInfo"));
            JsonObject a = ownAddress(u, str(change, "id"));
            change.remove("id");
            change.remove("userId");
            change.remove("isdefault");
            put(a, change);
            syncDefaultAddress(u);
            return ok(a);
        });
        on("DelAddress", p -> {
            JsonObject u = user(p);
            JsonObject a = ownAddress(u, p(p, "addressId"));
            arr("addresses").remove(a);
            List<JsonObject> rest = where("addresses", o -> str(o, "userId").equals(str(u, "userId")));
            if (str(a, "isdefault").equals("True") && !rest.isEmpty()) {
                rest.get(0).addProperty("isdefault", "True");
            }
            syncDefaultAddress(u);
            return ok(null);
        });
        on("SetDefaultAddress", p -> {
            JsonObject u = user(p);
            JsonObject a = ownAddress(u, p(p, "addressId"));
            for (JsonObject o : where("addresses", o -> str(o, "userId").equals(str(u, "userId")))) {
                o.addProperty("isdefault", o == a ? "True" : "False");
            }
            syncDefaultAddress(u);
            return ok(null);
        });
        on("GetAddress", p -> ok(parseAddress(p(p, "address"))));

        // Catalogue
        on("GetIndexTop", p -> {
            List<JsonObject> newest = newestFirst(objs(arr("products")));
            List<JsonObject> top = bySales();
            JsonArray mc = new JsonArray(), tj = new JsonArray(), ranking = new JsonArray();
            for (JsonObject s : where("sorts", s -> num(s, "parent") == 0)) {
                mc.add(obj("id", str(s, "id"), "title", str(s, "name"), "icon", str(s, "icon")));
            }
            for (JsonObject prod : top) {
                tj.add(recommend(prod));
                ranking.add(obj("goods_id", num(prod, "goods_id"), "title", str(prod, "title"),
                        "desc", str(prod, "mt_desc"), "cover_img", str(prod, "cover_img"),
                        "sort_id", topSort(num(prod, "sort_id"))));
            }
            return ok(obj("banner_list", cfg().get("banners"), "mc_list", mc,
                    "fl_list", gson.toJsonTree(cards(newest.subList(0, Math.min(4, newest.size())))),
                    "tj_list", tj, "top_list", ranking));
        });
        on("GetIndexLastGoods", p -> ok(page(cards(newestFirst(objs(arr("products")))), p)));
        on("GetTemplateList", p -> {
            int index = pi(p, "index", 0);
            return ok(page(cards(where("products", o -> index == 0 || topSort(num(o, "sort_id")) == index)), p));
        });
        on("GetProductSortList", p -> ok(page(where("sorts", s -> str(s, "parent").equals(p(p, "sort_id"))), 1, 100)));
        on("GetGoodsBySort", p -> {
            int sort = pi(p, "sort_id", 0);
            return ok(page(cards(where("products", o -> num(o, "sort_id") == sort || topSort(num(o, "sort_id")) == sort)), p));
        });
        on("GetMarketGoodsList", p -> {
            int sort = pi(p, "mc_id", 0);
            return ok(page(cards(where("products", o -> topSort(num(o, "sort_id")) == sort)), p));
        });
        on("GetTodayGoods", p -> ok(page(cards(where("products", o -> num(o, "today") == 1)), p)));
        on("GetProductInfo", p -> ok(info(product(p(p, "goods_id")))));
        on("GetProductIntroductList", p -> ok(page(where("introducts", o -> str(o, "goods_id").equals(p(p, "goods_id"))), 1, 100)));
        on("GetLikeProductList", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject prod : bySales()) {
                if (!str(prod, "goods_id").equals(p(p, "goods_id"))) {
                    list.add(recommend(prod));
                }
            }
            return ok(page(list, p));
        });
        on("SearchProduct", p -> {
            String keyword = p(p, "keyword");
            return ok(page(cards(where("products", o -> (str(o, "title") + str(o, "mt_desc")).contains(keyword))), p));
        });
        on("GetAllProductCatList", p -> {
            JsonArray tree = new JsonArray();
            for (JsonObject s : where("sorts", s -> num(s, "parent") == 0)) {
                JsonArray children = new JsonArray();
                for (JsonObject c : where("sorts", c -> num(c, "parent") == num(s, "id"))) {
                    children.add(category(c, new JsonArray()));
                }
                tree.add(category(s, children));
            }
            return put(ok(null), obj("imgUrlRoot", str(cfg(), "imgUrlRoot"), "catList", tree));
        });
        on("GetTemplateByGoodsId", p -> ok(page(where("templates", t -> str(t, "goods_id").equals(p(p, "goods_id"))), 1, 100)));
        on("GetTemplate", p -> {
            JsonObject t = found("templates", "templateId", p(p, "templateId"), "模板不存在");
            JsonObject o = put(card(product(str(t, "goods_id"))), t);
            o.addProperty("sale_url", str(o, "sale_url") + "&uid=" + p(p, "userId"));
            return ok(o);
        });
        on("getSkuProductInfo", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject main : objs(product(p(p, "goods_id")).getAsJsonArray("sku"))) {
                for (JsonObject sku : objs(main.getAsJsonArray("detail"))) {
                    if (str(sku, "title").contains(p(p, "spec1")) && str(sku, "title").contains(p(p, "spec2"))) {
                        list.add(sku);
                    }
                }
            }
            return ok(list);
        });

        // Favourites and shares
        on("SubmitFavorite", p -> {
            String userId = p(p, "user_id"), type = p(p, "favorite_type"), id = p(p, "favorite_id");
            removeIf(arr("favorites"), f -> str(f, "user_id").equals(userId)
                    && str(f, "favorite_type").equals(type) && str(f, "favorite_id").equals(id));
            if (p(p, "type").equals("1")) {
                arr("favorites").add(obj("user_id", userId, "favorite_type", type, "favorite_id", id));
            }
            return ok(null);
        });
        on("GetFavoriteList", p -> {
            JsonObject u = user(p);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : newestFirst(where("favorites", f -> str(f, "user_id").equals(str(u, "userId"))))) {
                JsonObject prod = find("products", "goods_id", str(f, "favorite_id"));
                if (prod != null) {
                    list.add(card(prod));
                }
            }
            return ok(page(list, p));
        });
        on("SubmitShareLogs", p -> {
            JsonObject u = user(p);
            JsonObject prod = product(p(p, "goods_id"));
            prod.addProperty("forward", num(prod, "forward") + 1);
            arr("shareLogs").add(obj("userId", str(u, "userId"), "goods_id", p(p, "goods_id"),
                    "templateId", p(p, "templateId"), "title", p(p, "title"), "shareType", p(p, "shareType"),
                    "shareMode", p(p, "shareMode"), "time", now()));
            return ok(null);
        });
        on("GetShareList", p -> {
            JsonObject u = user(p);
            List<String> seen = new ArrayList<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : newestFirst(where("shareLogs", s -> str(s, "userId").equals(str(u, "userId"))))) {
                if (!seen.contains(str(s, "goods_id"))) {
                    seen.add(str(s, "goods_id"));
                    list.add(card(product(str(s, "goods_id"))));
                }
            }
            return ok(page(list, p));
        });

        // Cart
        on("AddShoppingCart", p -> {
            JsonObject u = user(p);
            JsonObject req = json(p(p, "cartInfo"));
            int main = num(req, "main_goods_id");
            product("" + main);
            JsonObject group = null;
            for (JsonObject c : cartOf(u)) {
                if (num(c, "main_goods_id") == main) {
                    group = c;
                }
            }
            if (group == null) {
                group = obj("id", next(), "userId", str(u, "userId"), "main_goods_id", main,
                        "selectBuy", 1, "selectShare", 0, "detial", new JsonArray());
                arr("carts").add(group);
            }
            for (JsonObject g : objs(req.getAsJsonArray("goods"))) {
                sku(str(g, "goods_id"));
                JsonObject line = null;
                for (JsonObject l : objs(group.getAsJsonArray("detial"))) {
                    if (str(l, "goods_id").equals(str(g, "goods_id"))) {
                        line = l;
                    }
                }
                if (line == null) {
                    line = obj("id", next(), "goods_id", num(g, "goods_id"), "quantity", 0, "shopping_cart_id", num(group, "id"));
                    group.getAsJsonArray("detial").add(line);
                }
                line.addProperty("quantity", num(line, "quantity") + num(g, "quantity"));
            }
            return ok(messageCount(u));
        });
        on("GetShoppingCartList", p -> {
            JsonObject u = user(p);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(cartOf(u))) {
                list.add(cartView(c, u));
            }
            return ok(page(list, p));
        });
        on("UpdateShoppingCartQuantity", p -> {
            for (JsonObject c : cartOf(user(p))) {
                for (JsonObject l : objs(c.getAsJsonArray("detial"))) {
                    if (str(l, "id").equals(p(p, "detail_id"))) {
                        l.addProperty("quantity", pi(p, "quantity", 0));
                        return ok(null);
                    }
                }
            }
            throw new Refusal("购物车商品不存在");
        });
        on("SelectShoppingCart", p -> {
            List<String> ids = Arrays.asList(p(p, "ids").split(","));
            for (JsonObject c : cartOf(user(p))) {
                if (ids.contains(str(c, "id"))) {
                    c.addProperty("selectBuy", pi(p, "selected", 0));
                }
            }
            return ok(null);
        });
        on("DelShoppingCartByParentId", p -> {
            JsonObject u = user(p);
            List<String> ids = Arrays.asList(p(p, "ids").split(","));
            removeIf(arr("carts"), c -> str(c, "userId").equals(str(u, "userId")) && ids.contains(str(c, "id")));
            return ok(messageCount(u));
        });
        on("EmptyShoppingCart", p -> {
            JsonObject u = user(p);
            removeIf(arr("carts"), c -> str(c, "userId").equals(str(u, "userId")));
            return ok(messageCount(u));
        });
        on("CreateShoppingCartClone", p -> {
            JsonObject u = user(p);
            JsonArray list = new JsonArray();
            for (JsonObject c : cartOf(u)) {
                list.add(cartView(c, u));
            }
            int id = next();
            arr("cartClones").add(obj("car_id", id, "userId", str(u, "userId"), "list", list));
            return ok(obj("car_id", id));
        });

        // Orders and payment
        on("GetExpressFee", p -> {
            user(p);
            double goods = 0;
            for (JsonElement e : new JsonParser().parse(p(p, "goodsInfo")).getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                goods += num(g, "quantity") * dbl(sku(str(g, "goods_id")), "user_price");
            }
            double fee = expressFee(p(p, "province"), goods);
            return ok(obj("express_fee", fee, "express_fee_unit", fee, "total_amount", money(goods + fee)));
        });
        on("CreateOrder", p -> {
            JsonObject u = user(p);
            return ok(createOrders(u, p(p, "salerId"), json(p(p, "order_info")).getAsJsonArray("order_info"), ""));
        });
        on("CreateSkuOrder", p -> {
            JsonObject u = user(p);
            found("templates", "templateId", p(p, "templateId"), "模板不存在");
            JsonObject a = json(p(p, "address"));
            JsonArray goods = new JsonArray();
            goods.add(obj("goods_id", p(p, "sku_id"), "quantity", pi(p, "quantity", 0)));
            JsonObject entry = obj("buyer", obj("user_name", str(a, "name"), "mobile", str(a, "mobile"),
                    "province", str(a, "province"), "city", str(a, "city"), "county", str(a, "county"),
                    "address", str(a, "address")), "goods", goods);
            JsonArray entries = new JsonArray();
            entries.add(entry);
            return ok(createOrders(u, str(u, "userId"), entries, ""));
        });
        on("PayByWallet", p -> {
            JsonObject u = user(p);
            String no = p(p, "orderNo");
            List<JsonObject> due = where("orders", o -> (str(o, "orderNo").equals(no) || str(o, "pay_no").equals(no))
                    && num(o, "status") == 1 && str(o, "buyer_id").equals(str(u, "userId")));
            if (due.isEmpty()) {
                throw new Refusal("订单不存在或已支付");
            }
            double total = 0;
            int count = 0;
            for (JsonObject o : due) {
                total += dbl(o, "payable_amount");
                count += num(o, "goods_count");
            }
            if (dbl(u, "amount") < total - 0.001) {
                throw new Refusal("零钱余额不足");
            }
            add(u, "amount", -total);
            u.addProperty("tx_amount", Math.min(dbl(u, "tx_amount"), dbl(u, "amount")));
            for (JsonObject o : due) {
                setStatus(o, 2);
                o.addProperty("payment_time", now());
                o.addProperty("payment_id", "2");
                o.addProperty("payment_type", "零钱");
                o.addProperty("payment_status", "2");
                o.addProperty("payment_fee", str(o, "payable_amount"));
                add(userById(str(o, "saler_id")), "per_income", dbl(o, "share_amount"));
                JsonObject prod = product(str(o, "main_goods_id"));
                prod.addProperty("sales", num(prod, "sales") + num(o, "goods_count"));
                JsonObject act = find("activities", "activity_no", str(o, "activity_no"));
                if (act != null) {
                    act.addProperty("status", 1);
                    act.addProperty("statusDesc", "进行中");
                    act.addProperty("starTime", now());
                }
            }
            JsonObject first = due.get(0).getAsJsonArray("detail").get(0).getAsJsonObject();
            log(u, "100", -total, no, str(first, "title"), count);
            return ok(null);
        });
        on("GetWxAppPackage", p -> {
            JsonObject u = user(p);
            String no = p(p, "orderNo");
            if (where("orders", o -> (str(o, "orderNo").equals(no) || str(o, "pay_no").equals(no))
                    && num(o, "status") == 1 && str(o, "buyer_id").equals(str(u, "userId"))).isEmpty()) {
                return obj("result_code", "FAIL", "return_msg", "订单不存在或已支付");
            }
            // The shop's half of WeChat app pay: a prepay entry signed for the SDK. No WeChat stands
            // behind it, so nothing ever pays it and the order stays unpaid.
            String prepay = "wx" + orderNo(), nonce = UUID.randomUUID().toString().replace("-", "");
            String time = "" + System.currentTimeMillis() / 1000;
            arr("wxPrepays").add(obj("prepay_id", prepay, "order_no", no, "time", now()));
            String text = "appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=YOUR_MCH_ID&prepayid="
                    + prepay + "&timestamp=" + time + "&key=YOUR_MCH_KEY";
            StringBuilder sign = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sign.append(String.format("%02X", b));
            }
            return obj("result_code", "SUCCESS", "appid", "YOUR_WECHAT_APP_ID", "mch_id", "YOUR_MCH_ID", "prepay_id", prepay,
                    "nonce_str", nonce, "timestamp", time, "aginSign", sign);
        });
        on("GetSellerOrderCountAndTabs", p -> ok(orderTabs(user(p), false)));
        on("GetBrandOrderCountAndTabs", p -> ok(orderTabs(user(p), true)));
        on("GetSellerOrderList", p -> orderList(p, false));
        on("GetBrandOrderList", p -> orderList(p, true));
        // The user's sales (the promoter list) whose number, receiver or goods hold the keyword.
        on("SearchOrder", p -> {
            String keyword = p(p, "keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : ordersOf(user(p), false)) {
                String text = str(o, "orderNo") + str(o, "accept_name") + str(o, "accept_phone") + str(o, "accept_address");
                for (JsonObject d : objs(o.getAsJsonArray("detail"))) {
                    text += str(d, "title");
                }
                if (text.contains(keyword)) {
                    list.add(o);
                }
            }
            return ok(page(newestFirst(list), p));
        });
        on("GetOrderInfo", p -> ok(order(p(p, "order_no"))));
        on("UpdateOrderStatusOrInfo", p -> {
            JsonObject u = user(p);
            JsonObject o = order(p(p, "orderNo"));
            switch (p(p, "editType")) {
                case "order_ordered":
                    o.addProperty("is_ordered", 1);
                    break;
                case "order_complete":
                    if (num(o, "status") != 2 || !str(o, "express_status").equals("2")) {
                        throw new Refusal("订单未发货");
                    }
                    setStatus(o, 3);
                    JsonObject saler = userById(str(o, "saler_id"));
                    double share = dbl(o, "share_amount");
                    add(saler, "per_income", -share);
                    add(saler, "tx_amount", share);
                    add(saler, "amount", share);
                    log(saler, "0", share, str(o, "orderNo"), str(o.getAsJsonArray("detail").get(0).getAsJsonObject(), "title"), num(o, "goods_count"));
                    break;
                case "order_delete":
                    o.getAsJsonArray("deleted_by").add(u.get("userId"));
                    break;
                default:
                    ship(o, str(o, "express_name"), str(o, "express_no"));
            }
            return ok(null);
        });
        on("UpdateOrderDelivery", p -> {
            user(p);
            JsonObject o = order(p(p, "order_no"));
            ship(o, p(p, "express_name"), p(p, "express_no"));
            o.addProperty("express_id", p(p, "express_id"));
            return ok(null);
        });

        // Shows
        on("GetShowList", p -> ok(page(newestFirst(where("shows", s -> num(s, "status") == 0)), p)));
        on("GetMyShowList", p -> {
            JsonObject u = user(p);
            return ok(page(newestFirst(where("shows", s -> str(s, "user_id").equals(str(u, "userId")))), p));
        });
        on("AddShow", p -> {
            JsonObject u = user(p);
            JsonObject files = json(p(p, "fileInfo"));
            boolean video = !str(files, "video_path").isEmpty();
            arr("shows").add(obj("id", next(), "user_id", str(u, "userId"), "headimgurl", str(u, "headimgurl"),
                    "nick_name", str(u, "nick_name"), "cover_img", str(files, "cover_img"), "content", p(p, "content"),
                    "status", 0, "view_type", video ? "V" : "P", "goods_id", pi(p, "goods_id", 0),
                    "media_url", str(files, "video_path"),
                    "img_list", files.has("files") ? files.get("files") : new JsonArray(), "browse_amount", 0));
            return ok(null);
        });
        on("DeleteShow", p -> {
            admin(user(p));
            arr("shows").remove(found("shows", "id", p(p, "id"), "秀场不存在"));
            return ok(null);
        });
        on("SetShowStatus", p -> {
            admin(user(p));
            found("shows", "id", p(p, "id"), "秀场不存在").addProperty("status", pi(p, "status", 0));
            return ok(null);
        });

        // Team and wallet
        on("GetMyTeamList", p -> {
            JsonObject u = user(p);
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject m : where("users", m -> str(m, "head_id").equals(str(u, "userId")))) {
                List<JsonObject> sales = where("orders", o -> num(o, "status") >= 2 && str(o, "saler_id").equals(str(m, "userId")));
                List<JsonObject> shares = where("shareLogs", s -> str(s, "userId").equals(str(m, "userId")));
                members.add(obj("id", str(m, "userId"), "nick_name", str(m, "nick_name"), "avatar", str(m, "headimgurl"),
                        "mobile", str(m, "mobile"), "join_time", str(m, "join_time"),
                        "last_sale_time", sales.isEmpty() ? "" : str(sales.get(sales.size() - 1), "payment_time"),
                        "last_share_time", shares.isEmpty() ? "" : str(shares.get(shares.size() - 1), "time"),
                        "sales", sales.size(), "shares", shares.size()));
            }
            JsonObject team = page(members, p);
            JsonObject head = userById(str(u, "head_id"));
            long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(str(u, "join_time")).getTime());
            team.addProperty("head_id", str(head, "userId"));
            team.addProperty("head_name", str(head, "nick_name"));
            team.addProperty("join_days", days);
            return ok(team);
        });
        on("JoinTeam", p -> {
            JsonObject u = user(p);
            JsonObject head = found("users", "userId", p(p, "member_id"), "团队不存在");
            if (num(u, "head_id") != 0 || head == u) {
                throw new Refusal("已加入团队");
            }
            u.addProperty("head_id", num(head, "userId"));
            return ok(null);
        });
        on("GetMoneyLogsList", p -> {
            JsonObject u = user(p);
            JsonObject page = page(newestFirst(where("moneyLogs", l -> str(l, "user_id").equals(str(u, "userId")))),
                    pi(p, "page", 1), pi(p, "pageSize", 10));
            return put(ok(null), obj("list", page.get("list"), "rowCount", "" + num(page, "rowCount")));
        });
        on("SubmitMoneyApply", p -> {
            JsonObject u = user(p);
            double amount = Double.parseDouble(p(p, "amounts"));
            if (amount <= 0 || amount > dbl(u, "tx_amount") + 0.001) {
                throw new Refusal("可提现金额不足");
            }
            add(u, "tx_amount", -amount);
            add(u, "amount", -amount);
            boolean card = p.containsKey("card_no");
            arr("moneyApplies").add(obj("id", "" + next(), "user_id", str(u, "userId"),
                    "user_name", card ? p(p, "user_name") : str(u, "nick_name"),
                    "card_no", card ? p(p, "card_no") : str(u, "wx_money_qrcode"),
                    "card_bank", card ? p(p, "card_bank") : "微信", "phone", card ? p(p, "phone") : str(u, "mobile"),
                    "amounts", fmt(amount), "apply_time", now(), "apply_desc", "", "deal_time", "",
                    "status", "0", "status_title", "待审核"));
            log(u, "101", -amount, "", "提现", 0);
            return ok(null);
        });
        on("GetMoneyApplyList", p -> {
            JsonObject u = user(p);
            return ok(page(newestFirst(where("moneyApplies", a -> str(a, "user_id").equals(str(u, "userId")))), p));
        });

        // Share tools
        on("GetShortUrl", p -> ok(obj("short_url", shortUrl(p(p, "longUrl")))));
        on("AddShortURL", p -> shortUrl(p(p, "longUrl")));
        on("GetProductCommand", p -> {
            JsonObject u = user(p);
            JsonObject prod = product(p(p, "goods_id"));
            for (JsonObject c : objs(arr("commands"))) {
                if (str(c, "goods_id").equals(str(prod, "goods_id")) && str(c, "user_id").equals(str(u, "userId"))) {
                    return ok(c);
                }
            }
            String code = "￥" + Integer.toString(next(), 36).toUpperCase(Locale.ROOT) + "￥";
            JsonObject c = obj("command", code, "command_type", "goods",
                    "command_desc", "【" + str(prod, "title") + "】复制这条信息" + code + "打开APP查看",
                    "goods_id", num(prod, "goods_id"), "user_id", num(u, "userId"));
            arr("commands").add(c);
            return ok(c);
        });
        on("GetCommand", p -> {
            for (JsonObject c : objs(arr("commands"))) {
                if (p(p, "command").contains(str(c, "command"))) {
                    return ok(c);
                }
            }
            throw new Refusal("未识别的口令");
        });
        on("GetMiniCodeImage", p -> {
            JsonObject u = user(p);
            JsonObject prod = product(p(p, "goods_id"));
            return ok(obj("qrcode", qrcodeUrl(str(prod, "sale_url") + "&uid=" + str(u, "userId"))));
        });

        // Lucky-draw activities
        on("CreateActivity", p -> {
            JsonObject u = user(p);
            JsonObject info = json(p(p, "jsonInfo"));
            JsonObject act = info.getAsJsonObject("activity_info");
            String no = "A" + orderNo();
            JsonObject result = createOrders(u, p(p, "salerId"), info.getAsJsonArray("order_info"), no);
            JsonArray goods = new JsonArray();
            JsonObject order = order(str(result, "order_no"));
            for (JsonObject d : objs(order.getAsJsonArray("detail"))) {
                goods.add(obj("title", str(d, "title"), "price", str(d, "price"), "img_url", str(d, "imgUrl")));
            }
            put(act, obj("activity_no", no, "user_id", str(u, "userId"), "addTime", now(), "status", 0,
                    "statusDesc", "待支付", "goods", goods, "main_goods_id", num(order, "main_goods_id")));
            arr("activities").add(act);
            return ok(result);
        });
        on("GetActivity", p -> ok(found("activities", "activity_no", p(p, "activity_no"), "活动不存在")));
        on("GetActivityList", p -> {
            JsonObject u = user(p);
            return ok(page(newestFirst(where("activities", a -> str(a, "user_id").equals(str(u, "userId")))),
                    pi(p, "pageIndex", 1), pi(p, "pageSize", 10)));
        });
        on("GetMiniCodeImageActivity", p -> {
            JsonObject act = found("activities", "activity_no", p(p, "activityNo"), "活动不存在");
            return ok(obj("qrcode", qrcodeUrl("activity_no=" + str(act, "activity_no") + "&salesId=" + p(p, "salesId"))));
        });

        // Brands
        on("GetBrandList", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : objs(arr("brands"))) {
                list.add(put(obj("goods_count", where("products", o -> str(o, "brand_id").equals(str(b, "brand_id"))).size()), b));
            }
            JsonObject page = page(list, pi(p, "pageIndex", 1), pi(p, "pageSize", 10));
            // a brand's logo is a full address (the brand page shows it as it is), so no root goes before it
            page.addProperty("imgUrlRoot", "");
            return put(ok(null), page);
        });
        on("GetBrandGoodsList", p -> ok(page(cards(where("products", o -> str(o, "brand_id").equals(p(p, "brand_id")))), p)));
        on("GetBrandInfo", p -> put(put(ok(null), found("brands", "brand_id", p(p, "brand_id"), "品牌不存在")),
                obj("imgUrlRoot", str(cfg(), "imgUrlRoot"))));
        on("SubmitFranchiserApply", p -> {
            found("brands", "brand_id", p(p, "brand_id"), "品牌不存在");
            return apply(p, "franchiser");
        });
        on("SubmitSupplierApply", p -> apply(p, "supplier"));

        // IM accounts (ApiService, im/IMdata.ashx)
        on("im:Register", p -> {
            String account = p(p, "companyNumber") + "-" + p(p, "userAccount");
            if (find("imAccounts", "imUserAccount", account) != null) {
                JsonObject o = fail("已注册");
                o.addProperty("resultCode", 11);
                return o;
            }
            arr("imAccounts").add(obj("imUserAccount", account, "password", p(p, "userPassword"),
                    "userNickname", p(p, "userNickname"), "userId", p(p, "extUserId"), "status", 1,
                    "phone", "", "userType", "1", "imUserKey", UUID.randomUUID().toString(),
                    "createData", now(), "lastLogininTime", ""));
            return ok(null);
        });
        on("im:Login", p -> {
            JsonObject a = found("imAccounts", "imUserAccount", p(p, "userAccount"), "账号不存在");
            if (!str(a, "password").equals(p(p, "userPassword"))) {
                throw new Refusal("密码错误");
            }
            a.addProperty("lastLogininTime", now());
            JsonObject o = put(new JsonObject(), a);
            o.remove("password");
            return ok(o);
        });
    }

    private JsonObject ownAddress(JsonObject u, String id) throws Refusal {
        JsonObject a = find("addresses", "id", id);
        if (a == null || !str(a, "userId").equals(str(u, "userId"))) {
            throw new Refusal("地址不存在");
        }
        return a;
    }

    private static void admin(JsonObject u) throws Refusal {
        if (num(u, "super_user") != 1) {
            throw new Refusal("没有权限");
        }
    }

    private void ship(JsonObject o, String expressName, String expressNo) throws Exception {
        if (num(o, "status") != 2 || !str(o, "express_status").equals("1")) {
            throw new Refusal("订单不是待发货状态");
        }
        o.addProperty("express_status", "2");
        setStatus(o, 2);
        String url = base + "express?order_no=" + URLEncoder.encode(str(o, "orderNo"), "UTF-8");
        o.addProperty("express_name", expressName);
        o.addProperty("express_no", expressNo);
        o.addProperty("express_url", url);
        JsonArray action = new JsonArray();
        action.add(obj("title", "查看物流", "url", url));
        o.add("action", action);
    }

    private Object apply(Map<String, String> p, String type) throws Refusal {
        user(p);
        JsonObject a = obj("type", type, "time", now());
        for (Map.Entry<String, String> e : p.entrySet()) {
            a.addProperty(e.getKey(), e.getValue());
        }
        arr("applications").add(a);
        return ok(null);
    }

    private String shortUrl(String longUrl) {
        JsonObject link = find("shortUrls", "longUrl", longUrl);
        if (link == null) {
            link = obj("code", Integer.toString(next(), 36), "longUrl", longUrl);
            arr("shortUrls").add(link);
        }
        return base + "s/" + str(link, "code");
    }

    private String qrcodeUrl(String text) throws IOException {
        return base + "qrcode.png?text=" + URLEncoder.encode(text, "UTF-8");
    }

    private JsonObject recommend(JsonObject prod) {
        return obj("goods_id", num(prod, "goods_id"), "title", str(prod, "title"), "price", fmt(dbl(prod, "price")),
                "income", dbl(prod, "income"), "cover_img", str(prod, "cover_img"));
    }

    private JsonObject category(JsonObject sort, JsonArray children) {
        return obj("catId", str(sort, "id"), "name", str(sort, "name"), "filter", "sort_id=" + str(sort, "id"),
                "detail", children, "iconUrl", str(sort, "icon"), "imgUrl", str(sort, "icon"), "advertImgUrl", "",
                "link", "", "orderby", str(sort, "id"), "remark", "", "viewType", "0");
    }

    /** Splits pasted text such as "张三 13800000000 浙江省杭州市西湖区文三路1号" into a UserAddress. */
    private static JsonObject parseAddress(String text) {
        Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
        String mobile = phone.find() ? phone.group() : "";
        String rest = text.replace(mobile, " ").replaceAll("(收货人|收件人|姓名|手机号码|手机号|手机|电话|所在地区|详细地址|地址)[:：]?", " ");
        String name = "", place = "";
        for (String t : rest.split("[\\s,，;；]+")) {
            if (name.isEmpty() && t.length() >= 2 && t.length() <= 4 && !t.matches(".*[省市区县路街号\\d].*")) {
                name = t;
            } else {
                place += t;
            }
        }
        Matcher m = Pattern.compile("^(.+?省|.+?自治区|北京市|天津市|上海市|重庆市)?(.+?(?:自治州|地区|市|州(?!市)|盟))?(.+?(?:区|县|市|旗))?(.*)$").matcher(place);
        m.find();
        String province = m.group(1) == null ? "" : m.group(1);
        String city = m.group(2) == null ? province : m.group(2);
        return obj("name", name, "mobile", mobile, "province", province, "city", city,
                "county", m.group(3) == null ? "" : m.group(3), "address", m.group(4), "store_name", "",
                "postal_code", "", "isdefault", "False", "id", "", "userId", "");
    }
}
