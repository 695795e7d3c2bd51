// Stand-in for the app's backend server (which can't be had): orders (OrderApi), order groups
// (OrderGroupApi), the statistics over them (StatsApi) and the iDEAL status event stream per order
// (GET sse/order/{id}, text/event-stream, the path OrderSseConnector builds on its host setting).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Req;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps orders and order groups as JSON objects in the request's contract and answers the order,
 * group, search and statistics routes from them. When an order is created paid, or setOrderStatus
 * makes it paid, paid lowers stock and books cash into a ledger. After that, computeGroup rebuilds
 * the totals, VAT, paid and open amounts and state of the order's group. Every query filters and
 * sorts through select. The event stream reads the order's status under the server lock and waits
 * on orderEvents, whose counter setOrderStatus raises and notifies.
 */
final class OrderRoutes {

    static final int PAID = 1;
    static final int FAILED = 0;
    static final int PENDING = -1;

    private final BackendServer server;

    OrderRoutes(BackendServer server) {
        this.server = server;
    }

    void register(Routes.Registrar auth) {
        auth.add("POST", "order", r -> Reply.json(result(createOrder(server, r, r.obj(), null))));
        auth.add("GET", "order/{order_id}", this::getOrder);
        auth.add("GET", "orders", this::getOrders);
        auth.add("GET", "orders/totals", this::getTotals);
        auth.add("GET", "orders/search", this::search);
        auth.add("GET", "order-group", r -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject g : r.contract.orderGroups.values()) if (!Json.bool(g, "closed")) open.add(g);
            return Reply.list(open);
        });
        auth.add("GET", "order-group/{order_group_id}", r -> {
            JsonObject g = group(r);
            return g == null ? Reply.notFound("order group") : Reply.json(g);
        });
        auth.add("POST", "order-group", this::createGroup);
        auth.add("PUT", "order-group/{order_group_id}", this::updateGroup);
        auth.add("DELETE", "order-group/{order_group_id}", r -> r.contract.orderGroups.remove(Long.parseLong(r.var("order_group_id"))) == null
                ? Reply.notFound("order group") : Reply.noContent());
        auth.add("PUT", "order-group/{order_group_id}/reference", r -> {
            JsonObject g = group(r);
            if (g == null) return Reply.notFound("order group");
            g.addProperty("reference", Json.str(r.obj(), "reference"));
            g.addProperty("modified_date_time", Dates.now());
            return Reply.noContent();
        });
        auth.add("POST", "order-group/{order_group_id}/order", r -> {
            JsonObject g = group(r);
            if (g == null) return Reply.notFound("order group");
            return Reply.json(result(createOrder(server, r, r.obj(), g.get("id").getAsLong())));
        });
        auth.add("GET", "stats/payments", this::paymentStats);
        auth.add("GET", "stats/products", this::productStats);
        auth.add("GET", "stats/revenue", this::revenueStats);
        // The event stream holds its thread while it waits, so it runs outside the store's lock.
        server.route("GET", "sse/order/{order_id}", true, this::events);
    }

    // ---- orders ----

    static JsonObject createOrder(BackendServer server, Req r, JsonObject body, Long groupId) {
        Contract c = r.contract;
        // The external id is the order's key: an order sent again (the app's order sync re-sends
        // the orders it keeps locally) is answered with the one already held.
        String externalId = Json.str(body, "external_id");
        for (JsonObject held : c.orders.values()) {
            if (externalId != null && !externalId.isEmpty() && externalId.equals(Json.str(held, "external_id"))) return held;
        }
        JsonObject o = body.deepCopy();
        long id = c.nextId();
        o.addProperty("id", id);
        o.addProperty("contract", c.id);
        if (Json.str(o, "date") == null || Json.str(o, "date").isEmpty()) o.addProperty("date", Dates.now());
        if (Json.str(o, "phone_date") == null || Json.str(o, "phone_date").isEmpty()) o.add("phone_date", o.get("date"));
        if (Json.lng(o, "user_id") == null || Json.lng(o, "user_id") < 0) o.addProperty("user_id", r.account().userId);
        if (groupId != null) o.addProperty("order_group_id", groupId);
        if (Json.str(o, "transaction_id") == null) o.addProperty("transaction_id", "T" + id);
        if (Json.lng(o, "status") == null) o.addProperty("status", PENDING);
        if ("IDEAL".equalsIgnoreCase(Json.str(o, "payment_type"))) {
            String qr = server.accounts.token().substring(0, 20);
            o.addProperty("qr_code_id", qr);
            o.addProperty("qr_code_url", server.getUrl() + "ideal/" + qr);
            o.addProperty("omnikassa_order_id", "OK" + id);
            o.addProperty("status", PENDING);
        }
        c.orders.put(id, o);
        if (Json.lng(o, "status") == PAID) paid(c, o);
        Long group = Json.lng(o, "order_group_id");
        if (group != null && c.orderGroups.containsKey(group)) computeGroup(c, c.orderGroups.get(group));
        return o;
    }

    static JsonObject result(JsonObject o) {
        JsonObject res = new JsonObject();
        res.add("id", o.get("id"));
        res.addProperty("transaction_id", Json.str(o, "transaction_id"));
        res.addProperty("omnikassa_order_id", Json.str(o, "omnikassa_order_id") == null ? "" : Json.str(o, "omnikassa_order_id"));
        res.addProperty("qr_code_id", Json.str(o, "qr_code_id"));
        res.addProperty("qr_code_url", Json.str(o, "qr_code_url"));
        return res;
    }

    /** What a paid order does to the store: its stock goes down, cash goes into its ledger. */
    static void paid(Contract c, JsonObject o) {
        String site = Json.str(o, "site_id");
        for (JsonElement e : Json.arr(o, "order_items")) {
            JsonObject item = e.getAsJsonObject();
            Long product = Json.lng(item, "favorite_id");
            JsonObject row = product == null || site == null ? null : Routes.stockRow(c, site, product);
            if (row != null && (!row.has("auto_follow") || Json.bool(row, "auto_follow"))) {
                long available = Json.lng(row, "available") == null ? 0 : Json.lng(row, "available");
                long quantity = Json.lng(item, "quantity") == null ? 1 : Json.lng(item, "quantity");
                row.addProperty("available", available - quantity);
            }
        }
        Long ledger = Json.lng(o, "ledger_id");
        if (ledger != null && "CASH".equalsIgnoreCase(Json.str(o, "payment_type")) && c.ledgers.containsKey(ledger.intValue())) {
            JsonObject event = new JsonObject();
            event.addProperty("value", cents(Json.dec(Json.obj(o, "sale_price"), "amount")));
            JsonObject user = Routes.byId(c.users, "id", Json.str(o, "user_id"));
            event.addProperty("username", user == null ? "" : Json.str(user, "email"));
            event.addProperty("action", "TRANSACTION");
            event.add("order_id", o.get("id"));
            event.addProperty("remark", "");
            LedgerRoutes.addEvent(c.ledgers.get(ledger.intValue()), event, c);
        }
    }

    /** Sets an order's status in the store and wakes its event streams. */
    static void setOrderStatus(BackendServer server, Contract c, JsonObject o, int status) {
        Long before = Json.lng(o, "status");
        o.addProperty("status", status);
        if (status == PAID && (before == null || before != PAID)) paid(c, o);
        Long group = Json.lng(o, "order_group_id");
        if (group != null && c.orderGroups.containsKey(group)) computeGroup(c, c.orderGroups.get(group));
        synchronized (server.orderEvents) {
            server.orderEventCount++;
            server.orderEvents.notifyAll();
        }
    }

    private Reply getOrder(Req r) {
        JsonObject o = r.contract.orders.get(Long.parseLong(r.var("order_id")));
        if (o == null) return Reply.notFound("order");
        return Reply.json(dto(o));
    }

    private static JsonObject dto(JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("order", o);
        return d;
    }

    /** The orders the query's range and filters select, newest first. */
    private static List<JsonObject> select(Req r, boolean paidOnly) {
        LocalDateTime from = Dates.from(r.q("start_date"));
        LocalDateTime until = Dates.until(r.q("end_date"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.contract.orders.values()) {
            if (paidOnly && (Json.lng(o, "status") == null || Json.lng(o, "status") != PAID)) continue;
            if ((from != null || until != null) && !Dates.within(Dates.parse(Json.str(o, "date")), from, until)) continue;
            if (!matches(r.q("site_id"), Json.str(o, "site_id"))) continue;
            if (!matches(r.q("terminal_id"), Json.str(o, "terminal_id"))) continue;
            if (!matches(r.q("ledger_id"), Json.str(o, "ledger_id"))) continue;
            String method = r.q("payment_method");
            if (method != null && !method.equalsIgnoreCase(Json.str(o, "payment_type"))
                    && !method.equalsIgnoreCase(Json.str(o, "payment_method"))) continue;
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.str(o, "date"))).reversed());
        return out;
    }

    /** A filter given as one value or a comma-separated list. */
    private static boolean matches(String filter, String value) {
        if (filter == null) return true;
        for (String f : filter.split(",")) if (f.trim().equals(value)) return true;
        return false;
    }

    private Reply getOrders(Req r) {
        List<JsonObject> all = select(r, false);
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        all = all.subList(Math.min(all.size(), Math.max(0, offset)), all.size());
        Integer limit = r.q("limit") == null ? null : Integer.parseInt(r.q("limit"));
        if (limit != null && limit > 0) {
            all = all.subList(0, Math.min(all.size(), limit));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : all) list.add(dto(o));
        return Reply.json(list);
    }

    private Reply getTotals(Req r) {
        Map<LocalDate, List<JsonObject>> days = new java.util.TreeMap<>();
        for (JsonObject o : select(r, true)) {
            LocalDateTime t = Dates.parse(Json.str(o, "date"));
            if (t != null) days.computeIfAbsent(t.toLocalDate(), d -> new ArrayList<>()).add(o);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, List<JsonObject>> day : days.entrySet()) {
            JsonObject revenue = new JsonObject();
            revenue.addProperty("date", day.getKey().toString());
            revenue.add("totals", totals(day.getValue()));
            list.add(revenue);
        }
        return Reply.json(list);
    }

    /**
     * The name the revenue screens read a payment's totals under: a card (PIN) order's as CREDITCARD
     * where its card (payment_method, the brand the terminal gave) says credit, else as DEBITCARD.
     */
    private static String paymentName(JsonObject o) {
        String type = String.valueOf(Json.str(o, "payment_type"));
        if (!type.equals("PIN")) return type;
        String card = Json.str(o, "payment_method");
        return card != null && card.toUpperCase(Locale.ROOT).contains("CREDIT") ? "CREDITCARD" : "DEBITCARD";
    }

    private static JsonObject totals(List<JsonObject> orders) {
        Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            byType.computeIfAbsent(paymentName(o), k -> new ArrayList<>()).add(o);
            total = total.add(Json.dec(Json.obj(o, "sale_price"), "amount"));
        }
        JsonArray types = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> t : byType.entrySet()) {
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal[] amounts = new BigDecimal[6];
            java.util.Arrays.fill(amounts, BigDecimal.ZERO);
            String[] rates = {"zero", "low", "regular"};
            for (JsonObject o : t.getValue()) {
                JsonObject price = Json.obj(o, "sale_price");
                sum = sum.add(Json.dec(price, "amount"));
                for (int i = 0; i < 3; i++) {
                    BigDecimal base = Json.dec(price, "vat_" + rates[i] + "_base");
                    BigDecimal vat = Json.dec(price, "vat_" + rates[i]);
                    amounts[2 * i] = amounts[2 * i].add(base.add(vat));
                    amounts[2 * i + 1] = amounts[2 * i + 1].add(base);
                }
            }
            JsonObject a = new JsonObject();
            for (int i = 0; i < 3; i++) {
                a.addProperty(rates[i] + "_inclusive", amounts[2 * i]);
                a.addProperty(rates[i] + "_exclusive", amounts[2 * i + 1]);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("type", t.getKey());
            summary.addProperty("count", t.getValue().size());
            summary.addProperty("total", sum);
            summary.add("amounts", a);
            types.add(summary);
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("orders", orders.size());
        totals.addProperty("total", total);
        totals.add("payments_by_type", types);
        return totals;
    }

    private Reply search(Req r) {
        String ref = r.q("reference") == null ? "" : r.q("reference").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject o : select(r, false)) {
            if (contains(o, ref, "reference", "receipt_name", "external_id", "transaction_id")) {
                JsonObject x = o.deepCopy();
                x.addProperty("response_type", "ORDER");
                found.add(x);
            }
        }
        LocalDateTime from = Dates.from(r.q("start_date"));
        LocalDateTime until = Dates.until(r.q("end_date"));
        for (JsonObject g : r.contract.orderGroups.values()) {
            if (!contains(g, ref, "reference")) continue;
            if (!Dates.within(Dates.parse(Json.str(g, "created_date_time")), from, until)) continue;
            if (!matches(r.q("site_id"), Json.str(g, "site_id"))) continue;
            JsonObject x = g.deepCopy();
            x.addProperty("response_type", "ORDER_GROUP");
            found.add(x);
        }
        return Reply.json(found);
    }

    private static boolean contains(JsonObject o, String term, String... keys) {
        for (String k : keys) {
            String v = Json.str(o, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(term)) return true;
        }
        return false;
    }

    // ---- order groups ----

    private static JsonObject group(Req r) {
        return r.contract.orderGroups.get(Long.parseLong(r.var("order_group_id")));
    }

    private Reply createGroup(Req r) {
        JsonObject g = r.obj().deepCopy();
        long id = r.contract.nextId();
        g.addProperty("id", id);
        if (Json.lng(g, "user_id") == null) g.addProperty("user_id", r.account().userId);
        g.addProperty("created_date_time", Dates.now());
        g.addProperty("modified_date_time", Dates.now());
        if (!g.has("order_items") || g.get("order_items").isJsonNull()) g.add("order_items", new JsonArray());
        r.contract.orderGroups.put(id, g);
        computeGroup(r.contract, g);
        return Reply.json(g);
    }

    private Reply updateGroup(Req r) {
        JsonObject g = group(r);
        if (g == null) return Reply.notFound("order group");
        Json.merge(g, r.obj(), "id", "orders", "created_date_time", "closed_amount", "open_amount", "total_amount", "closed");
        g.addProperty("modified_date_time", Dates.now());
        computeGroup(r.contract, g);
        return Reply.noContent();
    }

    /** Totals, paid and open amounts, VAT and state of a group, from its items and its orders. */
    static void computeGroup(Contract c, JsonObject g) {
        if (g == null) return;
        BigDecimal total = BigDecimal.ZERO;
        Map<String, BigDecimal> vat = new LinkedHashMap<>();
        Map<String, BigDecimal> base = new LinkedHashMap<>();
        for (JsonElement e : Json.arr(g, "order_items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject price = Json.obj(item, "price");
            long quantity = Json.lng(item, "quantity") == null ? 1 : Json.lng(item, "quantity");
            BigDecimal line = Json.dec(price, "amount").multiply(BigDecimal.valueOf(quantity));
            total = total.add(line);
            String type = Json.str(price, "vat_type") == null ? "ZERO" : Json.str(price, "vat_type").toUpperCase(Locale.ROOT);
            int rate = type.equals("REGULAR") || type.equals("HIGH") ? 2100 : type.equals("LOW") ? 900 : 0;
            BigDecimal lineBase = line.multiply(BigDecimal.valueOf(10000)).divide(BigDecimal.valueOf(10000L + rate), 2, RoundingMode.HALF_UP);
            String key = type.equals("HIGH") ? "REGULAR" : type;
            base.merge(key, lineBase, BigDecimal::add);
            vat.merge(key, line.subtract(lineBase), BigDecimal::add);
        }
        JsonObject discount = Json.obj(g, "discount");
        if (discount != null) {
            BigDecimal percent = Json.dec(discount, "percent");
            total = total.subtract(total.multiply(percent).divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_DOWN));
        }
        total = total.setScale(2, RoundingMode.HALF_UP);
        BigDecimal closed = BigDecimal.ZERO;
        boolean pending = false;
        JsonArray orders = new JsonArray();
        long id = g.get("id").getAsLong();
        for (JsonObject o : c.orders.values()) {
            Long group = Json.lng(o, "order_group_id");
            if (group == null || group != id) continue;
            orders.add(o);
            Long status = Json.lng(o, "status");
            if (status != null && status == PAID) closed = closed.add(Json.dec(Json.obj(o, "sale_price"), "amount"));
            if (status != null && status == PENDING) pending = true;
        }
        BigDecimal open = total.subtract(closed).max(BigDecimal.ZERO);
        g.addProperty("total_amount", total);
        g.addProperty("closed_amount", closed);
        g.addProperty("open_amount", open);
        g.addProperty("closed", total.signum() > 0 && open.signum() == 0);
        g.addProperty("split", closed.signum() > 0 && open.signum() > 0);
        // Partly paid counts as pending too: the rest is still to be paid, the items can no longer change.
        g.addProperty("pending", pending || (closed.signum() > 0 && open.signum() > 0));
        g.add("orders", orders);
        BigDecimal vatSum = BigDecimal.ZERO;
        BigDecimal baseSum = BigDecimal.ZERO;
        for (String rate : new String[]{"ZERO", "LOW", "REGULAR"}) {
            BigDecimal v = vat.getOrDefault(rate, BigDecimal.ZERO);
            BigDecimal b = base.getOrDefault(rate, BigDecimal.ZERO);
            g.addProperty("total_amount_" + rate.toLowerCase(Locale.ROOT) + "_vat", v);
            g.addProperty("total_amount_" + rate.toLowerCase(Locale.ROOT) + "_vat_base", b);
            vatSum = vatSum.add(v);
            baseSum = baseSum.add(b);
        }
        g.addProperty("total_amount_vat", vatSum);
        g.addProperty("total_amount_vat_base", baseSum);
    }

    // ---- stats ----

    private Reply paymentStats(Req r) {
        Map<String, JsonObject> byMethod = new LinkedHashMap<>();
        for (JsonObject o : select(r, true)) {
            String method = Json.str(o, "payment_method") != null ? Json.str(o, "payment_method") : Json.str(o, "payment_type");
            JsonObject s = byMethod.computeIfAbsent(String.valueOf(method), m -> {
                JsonObject x = new JsonObject();
                x.addProperty("start_date_time", r.q("start_date"));
                x.addProperty("end_date_time", r.q("end_date"));
                x.addProperty("total_count", 0);
                x.addProperty("total_amount", BigDecimal.ZERO);
                x.addProperty("payment_method", m);
                x.addProperty("payment_method_name", m);
                return x;
            });
            s.addProperty("total_count", s.get("total_count").getAsInt() + 1);
            s.addProperty("total_amount", Json.dec(s, "total_amount").add(Json.dec(Json.obj(o, "sale_price"), "amount")));
        }
        return Reply.list(sortAndLimit(new ArrayList<>(byMethod.values()), r));
    }

    private Reply productStats(Req r) {
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (JsonObject o : select(r, true)) {
            for (JsonElement e : Json.arr(o, "order_items")) {
                JsonObject item = e.getAsJsonObject();
                String key = Json.str(item, "favorite_id") != null ? Json.str(item, "favorite_id") : "name:" + Json.str(item, "name");
                JsonObject s = byProduct.computeIfAbsent(key, k -> {
                    JsonObject x = new JsonObject();
                    Long fav = Json.lng(item, "favorite_id");
                    x.addProperty("favorite_id", fav == null ? 0 : fav);
                    x.addProperty("name", Json.str(item, "name"));
                    x.addProperty("start_date_time", r.q("start_date"));
                    x.addProperty("end_date_time", r.q("end_date"));
                    x.addProperty("total_count", 0);
                    x.addProperty("total_amount", BigDecimal.ZERO);
                    x.addProperty("total_unit_amount", BigDecimal.ZERO);
                    x.add("unit", item.get("unit"));
                    x.add("unit_base", item.get("unit_base"));
                    x.add("uses_unit", item.get("uses_unit"));
                    return x;
                });
                long quantity = Json.lng(item, "quantity") == null ? 1 : Json.lng(item, "quantity");
                s.addProperty("total_count", s.get("total_count").getAsLong() + quantity);
                s.addProperty("total_amount", Json.dec(s, "total_amount").add(Json.dec(Json.obj(item, "price"), "amount").multiply(BigDecimal.valueOf(quantity))));
                s.addProperty("total_unit_amount", Json.dec(s, "total_unit_amount").add(Json.dec(item, "unit_amount")));
            }
        }
        return Reply.list(sortAndLimit(new ArrayList<>(byProduct.values()), r));
    }

    private static List<JsonObject> sortAndLimit(List<JsonObject> list, Req r) {
        String key = "COUNT".equalsIgnoreCase(r.q("sort_by")) ? "total_count" : "total_amount";
        Comparator<JsonObject> cmp = Comparator.comparing(o -> Json.dec(o, key));
        if (!"ASCENDING".equalsIgnoreCase(r.q("sort_direction"))) cmp = cmp.reversed();
        list.sort(cmp);
        int limit = r.q("limit") == null ? list.size() : Integer.parseInt(r.q("limit"));
        return limit > 0 && limit < list.size() ? list.subList(0, limit) : list;
    }

    private Reply revenueStats(Req r) {
        LocalDateTime from = Dates.from(r.q("start_date"));
        LocalDateTime until = Dates.until(r.q("end_date"));
        if (from == null || until == null) return Reply.error(400, "start_date and end_date are required");
        List<JsonObject> orders = select(r, true);
        String period = r.q("period") == null ? "MONTH" : r.q("period").toUpperCase(Locale.ROOT);
        String type = r.q("type") == null ? "DAY" : r.q("type").toUpperCase(Locale.ROOT);
        JsonObject stats = bucket(orders, from, until, null, null);
        JsonArray periods = new JsonArray();
        for (LocalDateTime[] p : split(from, until, period)) {
            JsonObject outer = bucket(orders, p[0], p[1], period, type);
            JsonArray inner = new JsonArray();
            for (LocalDateTime[] q : split(p[0], p[1], type)) inner.add(bucket(orders, q[0], q[1], type, type));
            outer.add("periods", inner);
            periods.add(outer);
        }
        stats.add("periods", periods);
        return Reply.json(stats);
    }

    private static JsonObject bucket(List<JsonObject> orders, LocalDateTime from, LocalDateTime until, String period, String type) {
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (!Dates.within(Dates.parse(Json.str(o, "date")), from, until)) continue;
            count++;
            amount = amount.add(Json.dec(Json.obj(o, "sale_price"), "amount"));
        }
        JsonObject b = new JsonObject();
        if (period != null) {
            b.addProperty("period", period);
            b.addProperty("type", type);
        }
        b.addProperty("start_date_time", Dates.format(from));
        b.addProperty("end_date_time", Dates.format(until));
        b.addProperty("total_count", count);
        b.addProperty("total_amount", amount);
        b.add("periods", new JsonArray());
        return b;
    }

    /** The range cut at the borders of the unit (HOUR, DAY, WEEK, MONTH, YEAR). */
    private static List<LocalDateTime[]> split(LocalDateTime from, LocalDateTime until, String unit) {
        List<LocalDateTime[]> out = new ArrayList<>();
        LocalDateTime start = from;
        while (!start.isAfter(until) && out.size() < 1000) {
            LocalDateTime next;
            switch (unit) {
                case "HOUR": next = start.truncatedTo(ChronoUnit.HOURS).plusHours(1); break;
                case "WEEK": next = start.toLocalDate().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay(); break;
                case "MONTH": next = start.toLocalDate().withDayOfMonth(1).plusMonths(1).atStartOfDay(); break;
                case "YEAR": next = start.toLocalDate().withDayOfYear(1).plusYears(1).atStartOfDay(); break;
                default: next = start.toLocalDate().plusDays(1).atStartOfDay(); break;
            }
            LocalDateTime end = next.minusNanos(1).isAfter(until) ? until : next.minusNanos(1);
            out.add(new LocalDateTime[]{start, end});
            start = next;
        }
        return out;
    }

    /**
     * The order's status changes as server-sent events: "orderPending" while it waits,
     * "orderSuccess" once paid, "orderFailed" once failed (the stream ends after either).
     */
    private Reply events(Req r) throws IOException, InterruptedException {
        long id = Long.parseLong(r.var("order_id"));
        synchronized (server) {
            if (!r.contract.orders.containsKey(id)) return Reply.notFound("order");
        }
        r.exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        r.exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        r.exchange.sendResponseHeaders(200, 0);
        OutputStream out = r.exchange.getResponseBody();
        Long sent = null;
        long deadline = System.currentTimeMillis() + 180_000L;
        int eventId = 0;
        try {
            while (System.currentTimeMillis() < deadline) {
                long status;
                String data;
                long seen;
                synchronized (server.orderEvents) {
                    seen = server.orderEventCount;
                }
                synchronized (server) {
                    JsonObject o = r.contract.orders.get(id);
                    if (o == null) break;
                    status = Json.lng(o, "status") == null ? PENDING : Json.lng(o, "status");
                    JsonObject d = new JsonObject();
                    d.add("id", o.get("id"));
                    d.addProperty("status", status);
                    d.addProperty("qr_code_id", Json.str(o, "qr_code_id"));
                    data = BackendServer.GSON.toJson(d);
                }
                if (sent == null || sent != status) {
                    String name = status == PAID ? "orderSuccess" : status == FAILED ? "orderFailed" : "orderPending";
                    write(out, "id: " + (++eventId) + "\nevent: " + name + "\ndata: " + data + "\n\n");
                    sent = status;
                    if (status == PAID || status == FAILED) break;
                }
                synchronized (server.orderEvents) {
                    if (seen == server.orderEventCount) server.orderEvents.wait(15_000L);
                }
                write(out, ": waiting\n\n");
            }
        } catch (IOException closedByClient) {
            // the app closed the stream
        } finally {
            try {
                out.close();
            } catch (IOException ignored) { }
            r.exchange.close();
        }
        return BackendServer.STREAMED;
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    static long cents(BigDecimal amount) {
        return amount.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).longValue();
    }
}
