// Stand-in for the app's backend server (which can't be had): the cash ledgers (LedgerApi), each
// with its periods (one open at a time) and the events booked in them; balances and transaction
// counts follow from the events.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Req;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;

/**
 * Registers the ledger endpoints and keeps each ledger's periods in its record, with one period
 * marked open. create opens the first period with the given start balance. close books an END
 * event, marks the open period closed and opens the next one with the balance plus the cash
 * difference minus skimming. Every event goes through addEvent, which fails when no period is open
 * and then recounts the period from its start balance: deposits add and withdrawals subtract their
 * absolute value, transactions add their signed value and are counted, and END events change
 * nothing. Views are deep copies that split transactions into the reader's own and others' by
 * email.
 */
final class LedgerRoutes {

    void register(Routes.Registrar auth) {
        auth.add("GET", "ledgers", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : r.contract.ledgers.values()) list.add(view(l, r));
            return Reply.json(list);
        });
        auth.add("POST", "ledgers", this::create);
        auth.add("PUT", "ledgers/{ledger_id}", this::update);
        auth.add("DELETE", "ledgers/{ledger_id}", r -> r.contract.ledgers.remove(Routes.intVar(r, "ledger_id")) == null
                ? Reply.notFound("ledger") : Reply.noContent());
        auth.add("POST", "ledgers/{ledger_id}/events", this::event);
        auth.add("GET", "ledgers/{ledger_id}/periods", this::periods);
        auth.add("GET", "ledgers/{ledger_id}/periods/open", r -> {
            JsonObject l = r.contract.ledgers.get(Routes.intVar(r, "ledger_id"));
            if (l == null) return Reply.notFound("ledger");
            JsonObject open = openPeriod(l);
            return open == null ? Reply.notFound("open period") : Reply.json(periodView(open, r));
        });
        auth.add("POST", "ledgers/{ledger_id}/periods/close", this::close);
        auth.add("POST", "ledgers/periods/{period_id}/export", this::export);
    }

    private Reply create(Req r) {
        JsonObject b = r.obj();
        String name = Json.str(b, "name");
        String site = Json.str(b, "site_id");
        if (name == null || name.isEmpty()) return Reply.error(400, "a ledger needs a name");
        if (site != null && Routes.findSite(r.contract, site) == null) return Reply.notFound("site");
        int id = r.contract.nextId();
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("name", name);
        l.addProperty("site_id", site);
        l.add("ledger_periods", new JsonArray());
        Long start = Json.lng(b, "start_balance");
        openPeriod(r.contract, l, start == null ? 0 : start);
        r.contract.ledgers.put(id, l);
        return Reply.json(Routes.idResponse(id, null));
    }

    private Reply update(Req r) {
        JsonObject l = r.contract.ledgers.get(Routes.intVar(r, "ledger_id"));
        if (l == null) return Reply.notFound("ledger");
        JsonObject b = r.obj();
        if (Json.str(b, "name") != null) l.addProperty("name", Json.str(b, "name"));
        if (Json.str(b, "site_id") != null) {
            if (Routes.findSite(r.contract, Json.str(b, "site_id")) == null) return Reply.notFound("site");
            l.addProperty("site_id", Json.str(b, "site_id"));
        }
        return Reply.noContent();
    }

    private Reply event(Req r) {
        JsonObject l = r.contract.ledgers.get(Routes.intVar(r, "ledger_id"));
        if (l == null) return Reply.notFound("ledger");
        JsonObject e = r.obj().deepCopy();
        String action = Json.str(e, "action");
        if (action == null || !List.of("DEPOSIT", "WITHDRAWAL", "TRANSACTION", "END").contains(action.toUpperCase(Locale.ROOT))) {
            return Reply.error(400, "unknown action " + action);
        }
        if (Json.str(e, "username") == null) e.addProperty("username", r.account().email);
        return Reply.json(Routes.idResponse(addEvent(l, e, r.contract), null));
    }

    /** Books an event in the ledger's open period; its id. */
    static int addEvent(JsonObject ledger, JsonObject e, Contract c) {
        JsonObject open = openPeriod(ledger);
        if (open == null) throw new IllegalStateException("the ledger has no open period");
        int id = c.nextId();
        e.addProperty("id", id);
        LocalDateTime at = Dates.parse(Json.str(e, "event_date"));
        e.addProperty("event_date", Dates.iso(at == null ? LocalDateTime.now() : at));
        if (Json.str(e, "remark") == null) e.addProperty("remark", "");
        Json.arr(open, "events").add(e);
        recount(open);
        ledger.addProperty("current_balance", Json.lng(open, "balance"));
        return id;
    }

    /** Balance and transaction totals of a period from its events. */
    private static void recount(JsonObject p) {
        long balance = Json.lng(p, "start_balance") == null ? 0 : Json.lng(p, "start_balance");
        int count = 0;
        long amount = 0;
        for (JsonElement x : Json.arr(p, "events")) {
            JsonObject e = x.getAsJsonObject();
            long value = Json.lng(e, "value") == null ? 0 : Json.lng(e, "value");
            switch (String.valueOf(Json.str(e, "action")).toUpperCase(Locale.ROOT)) {
                case "DEPOSIT": balance += Math.abs(value); break;
                case "WITHDRAWAL": balance -= Math.abs(value); break;
                case "TRANSACTION": balance += value; count++; amount += value; break;
                default: break;
            }
        }
        p.addProperty("balance", balance);
        p.addProperty("transaction_count", count);
        p.addProperty("transaction_amount", amount);
    }

    private Reply periods(Req r) {
        JsonObject l = r.contract.ledgers.get(Routes.intVar(r, "ledger_id"));
        if (l == null) return Reply.notFound("ledger");
        LocalDateTime from = Dates.from(r.q("start_date"));
        LocalDateTime until = Dates.until(r.q("end_date"));
        JsonArray list = new JsonArray();
        for (JsonElement x : Json.arr(l, "ledger_periods")) {
            JsonObject p = x.getAsJsonObject();
            LocalDateTime start = Dates.parse(Json.str(p, "start_date"));
            LocalDateTime end = Dates.parse(Json.str(p, "end_date"));
            boolean startsBeforeEnd = until == null || start == null || !start.isAfter(until);
            boolean endsAfterStart = from == null || end == null || !end.isBefore(from);
            if (startsBeforeEnd && endsAfterStart) list.add(periodView(p, r));
        }
        return Reply.json(list);
    }

    private Reply close(Req r) {
        JsonObject l = r.contract.ledgers.get(Routes.intVar(r, "ledger_id"));
        if (l == null) return Reply.notFound("ledger");
        JsonObject open = openPeriod(l);
        if (open == null) return Reply.notFound("open period");
        JsonObject b = r.obj();
        long difference = Json.lng(b, "cash_difference") == null ? 0 : Json.lng(b, "cash_difference");
        long skimming = Json.lng(b, "skimming") == null ? 0 : Json.lng(b, "skimming");
        LocalDateTime end = Dates.parse(Json.str(b, "end_date"));
        JsonObject counted = new JsonObject();
        counted.addProperty("value", Json.lng(open, "balance") + difference);
        counted.addProperty("username", r.account().email);
        counted.addProperty("action", "END");
        counted.addProperty("remark", Json.str(b, "remark") == null ? "" : Json.str(b, "remark"));
        counted.addProperty("event_date", Dates.iso(end == null ? LocalDateTime.now() : end));
        addEvent(l, counted, r.contract);
        open.addProperty("end_date", Dates.iso(end == null ? LocalDateTime.now() : end));
        open.addProperty("cash_difference", difference);
        open.addProperty("skimming", skimming);
        open.addProperty("open", false);
        long next = Json.lng(open, "balance") + difference - skimming;
        JsonObject period = openPeriod(r.contract, l, next);
        return Reply.json(periodView(period, r));
    }

    private Reply export(Req r) {
        String id = r.var("period_id");
        for (JsonObject l : r.contract.ledgers.values()) {
            for (JsonElement x : Json.arr(l, "ledger_periods")) {
                if (id.equals(Json.str(x.getAsJsonObject(), "id"))) {
                    JsonObject body = r.obj().deepCopy();
                    body.addProperty("ledger_period", Integer.parseInt(id));
                    Routes.mail(r.contract, body, "ledger_export", null);
                    return Reply.noContent();
                }
            }
        }
        return Reply.notFound("ledger period");
    }

    private static JsonObject openPeriod(Contract c, JsonObject ledger, long startBalance) {
        JsonObject p = new JsonObject();
        p.addProperty("id", c.nextId());
        p.addProperty("start_date", Dates.iso(LocalDateTime.now()));
        p.add("end_date", null);
        p.addProperty("start_balance", startBalance);
        p.addProperty("cash_difference", 0);
        p.addProperty("skimming", 0);
        p.addProperty("open", true);
        p.add("events", new JsonArray());
        recount(p);
        Json.arr(ledger, "ledger_periods").add(p);
        ledger.addProperty("current_balance", startBalance);
        return p;
    }

    static JsonObject openPeriod(JsonObject ledger) {
        for (JsonElement x : Json.arr(ledger, "ledger_periods")) {
            if (Json.bool(x.getAsJsonObject(), "open")) return x.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject view(JsonObject ledger, Req r) {
        JsonObject v = ledger.deepCopy();
        JsonArray periods = new JsonArray();
        for (JsonElement x : Json.arr(ledger, "ledger_periods")) periods.add(periodView(x.getAsJsonObject(), r));
        v.add("ledger_periods", periods);
        return v;
    }

    /** A period as the reader sees it: its transactions split into the reader's own and others'. */
    private static JsonObject periodView(JsonObject p, Req r) {
        JsonObject v = p.deepCopy();
        int own = 0, other = 0;
        long ownAmount = 0, otherAmount = 0;
        String me = r.account().email;
        for (JsonElement x : Json.arr(p, "events")) {
            JsonObject e = x.getAsJsonObject();
            if (!"TRANSACTION".equalsIgnoreCase(Json.str(e, "action"))) continue;
            long value = Json.lng(e, "value") == null ? 0 : Json.lng(e, "value");
            if (me.equalsIgnoreCase(String.valueOf(Json.str(e, "username")))) {
                own++;
                ownAmount += value;
            } else {
                other++;
                otherAmount += value;
            }
        }
        v.addProperty("transaction_count_own", own);
        v.addProperty("transaction_count_other", other);
        v.addProperty("transaction_amount_own", ownAmount);
        v.addProperty("transaction_amount_other", otherAmount);
        return v;
    }
}
