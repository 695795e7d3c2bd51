// Stand-in for the app's backend server (which can't be had): the endpoints of the Retrofit
// interfaces in api.service (paths, query names and JSON keys as they declare them), answered from
// the in-memory store. Account, users, catalogue, settings, sites, stock, news, feedback, support,
// API sessions, images, receipts and mail are here; orders, order groups, stats and the iDEAL event
// stream in OrderRoutes; ledgers in LedgerRoutes.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Routes {

    private final BackendServer server;

    Routes(BackendServer server) {
        this.server = server;
    }

    /** A handler run under the store's lock. */
    private Handler locked(Handler h) {
        // Every handler registered through pub or auth runs while holding the server's monitor,
        // the same lock completeIdealPayment and completeCardSale take, so the in-memory store is
        // changed by one request at a time.
        return req -> {
            synchronized (server) {
                return h.handle(req);
            }
        };
    }

    private void pub(String method, String path, Handler h) {
        server.route(method, path, false, locked(h));
    }

    private void auth(String method, String path, Handler h) {
        server.route(method, path, true, locked(h));
    }

    void register() {
        // AccountApi, PinApi, DemoApi (and the contracts and features the login chain reads)
        pub("POST", "account/login", this::login);
        // The token endpoint is answered exactly like a password login. A grant_type other than
        // password, a refresh among them, gets 400, so a refresh token handed out by tokens cannot
        // be traded for a new access token here.
        pub("POST", "account/token", this::login);
        pub("POST", "account/activate", this::activate);
        pub("POST", "account/reactivate", this::reactivate);
        pub("GET", "app/details", this::details);
        pub("GET", "account/whats-new", this::whatsNew);
        auth("PUT", "account/pin", this::setPin);
        pub("POST", "demo/login", this::demoLogin);
        auth("GET", "account/contracts", this::contracts);
        auth("GET", "features", this::features);
        // UserApi
        auth("GET", "users", r -> Reply.list(r.contract.users));
        auth("POST", "users", this::addUser);
        auth("PUT", "users/{user_id}", this::updateUser);
        auth("DELETE", "users/{user_id}", this::deleteUser);
        auth("POST", "logout", this::logout);
        // CategoryApi
        auth("GET", "categories", r -> Reply.list(sorted(r.contract.categories.values(), "sequence")));
        auth("POST", "categories", this::addCategory);
        auth("PUT", "categories/sequence", this::reorderCategories);
        auth("PUT", "categories/{category_id}", this::updateCategory);
        auth("DELETE", "categories/{category_id}", this::deleteCategory);
        // FavoriteApi (the products)
        auth("GET", "favorites", r -> Reply.list(sorted(r.contract.products.values(), "sequence")));
        auth("POST", "favorites", this::addFavorite);
        auth("PUT", "favorites/vat", this::changeAllVat);
        auth("PUT", "favorites/{favorite_id}", this::updateFavorite);
        auth("DELETE", "favorites/{favorite_id}", this::deleteFavorite);
        auth("PUT", "categories/{category_id}/favorites/sequence", this::reorderFavorites);
        // ProductSearchApi, StaticConfigApi, ApiService
        auth("GET", "search/product", this::searchProducts);
        auth("GET", "static/config", r -> Reply.json(server.staticConfig));
        auth("POST", "logs", r -> { r.contract.logs.add(r.obj()); return Reply.noContent(); });
        // SettingsApi, SitesApi
        auth("GET", "settings", this::settings);
        auth("PUT", "settings", this::saveSettings);
        auth("DELETE", "settings/{site_id}", r -> deleteSetting(r, r.var("site_id")));
        auth("DELETE", "settings", r -> deleteSetting(r, null));
        auth("PUT", "settings/{setting_key}", this::updateSetting);
        auth("PUT", "sites/{site_id}/settings", this::updateSiteSettings);
        auth("GET", "sites", r -> Reply.list(r.contract.sites));
        auth("PUT", "sites/{site_id}", this::updateSite);
        // StockApi
        auth("GET", "stock", r -> Reply.list(r.contract.stock));
        auth("DELETE", "sites/{siteId}/stock/{productId}", this::deleteStock);
        auth("POST", "sites/{siteId}/stock/available", this::updateStock);
        // NewsApi
        auth("GET", "news", r -> {
            List<JsonObject> news = sorted(r.contract.news.values(), "id");
            java.util.Collections.reverse(news);
            return Reply.list(news);
        });
        auth("PUT", "news/read", this::markAllRead);
        auth("PUT", "news/{news_id}/read", r -> markNews(r, true));
        auth("PUT", "news/{news_id}/unread", r -> markNews(r, false));
        // FeedbackApi, SupportApi
        auth("GET", "feedback/check", this::checkFeedback);
        auth("GET", "feedback/last", r -> r.contract.ratings.isEmpty() ? Reply.noContent()
                : Reply.json(r.contract.ratings.get(r.contract.ratings.size() - 1)));
        auth("POST", "feedback/rating", this::postRating);
        auth("POST", "feedback", this::postFeedback);
        auth("POST", "supportmessage", this::supportMessage);
        auth("PUT", "supportmessage/{message_id}", this::updateSupportMessage);
        // SessionApi
        auth("GET", "api/sessions", r -> Reply.list(r.contract.apiSessions.values()));
        auth("DELETE", "api/sessions/{session_id}", r -> r.contract.apiSessions.remove(r.var("session_id")) == null
                ? Reply.notFound("session") : Reply.noContent());
        auth("POST", "api/sessions", this::createApiSession);
        auth("GET", "api/status", this::apiStatus);
        auth("POST", "api/access", this::enableApiAccess);
        auth("DELETE", "api/access", r -> { r.contract.apiAccess = null; r.contract.apiSessions.clear(); return Reply.noContent(); });
        auth("GET", "api/credentials", r -> r.contract.apiAccess == null ? Reply.notFound("API credentials")
                : Reply.json(r.contract.apiAccess));
        // ImageApi (and the image files its records point at)
        auth("GET", "image/search", this::searchImages);
        auth("GET", "image/{image_id}", this::getImage);
        auth("POST", "image", this::uploadImage);
        server.route("GET", "images/{image_id}/content", false, locked(this::imageContent));
        // ReceiptApi, EmailApi, ExportSettingsApi
        auth("POST", "receipt/preview", this::previewReceipt);
        auth("GET", "receipt/{order_id}", this::orderReceipt);
        auth("POST", "proforma", r -> Reply.bytes("application/pdf", Pdf.of(proformaLines(r.obj()))));
        auth("GET", "order-group/{order_id}/receipt", this::groupReceipt);
        auth("POST", "email/order/{order_id}", r -> mailReceipt(r, false));
        auth("POST", "email/order-group/{order_id}", r -> mailReceipt(r, true));
        auth("POST", "email/proforma", this::mailProforma);
        auth("GET", "email/export/settings", r -> Reply.json(r.contract.exportSettings));
        auth("PUT", "email/export/settings", r -> { r.contract.exportSettings = r.obj(); return Reply.noContent(); });
        auth("POST", "email/export", r -> { mail(r.contract, r.obj(), "export", null); return Reply.noContent(); });

        new OrderRoutes(server).register(this::auth);
        new LedgerRoutes().register(this::auth);
    }

    interface Registrar {
        void add(String method, String path, Handler h);
    }

    // ---- account ----

    private Reply login(Req r) {
        JsonObject b = r.obj();
        String grant = Json.str(b, "grant_type");
        if (grant != null && !grant.equals("password")) return Reply.error(400, "unsupported grant_type " + grant);
        Account a = server.accounts.find(Json.str(b, "username"));
        if (a == null) return Reply.error(401, "unknown e-mail address or wrong access code");
        if (!a.activated || a.accessCode == null) return Reply.error(403, "this account is not activated");
        if (!a.accessCode.equals(Json.str(b, "password"))) {
            return Reply.error(401, "unknown e-mail address or wrong access code");
        }
        return tokens(server.accounts.issue(a, false));
    }

    private Reply activate(Req r) {
        JsonObject b = r.obj();
        Account a = server.accounts.find(Json.str(b, "username"));
        if (a == null) return Reply.notFound("account");
        String code = Json.str(b, "activation_code");
        if (a.activationCode == null || !a.activationCode.equals(code)) return Reply.error(401, "wrong activation code");
        a.activated = true;
        return tokens(server.accounts.issue(a, true));
    }

    private Reply reactivate(Req r) {
        JsonObject b = r.obj();
        Account a = server.accounts.find(Json.str(b, "username"));
        if (a == null) return Reply.notFound("account");
        // A new activation code is made here and only recorded in an outbox by mail; no message
        // leaves the process.
        a.activationCode = server.accounts.token().substring(0, 10).toUpperCase(Locale.ROOT);
        JsonObject m = new JsonObject();
        JsonArray to = new JsonArray();
        to.add(a.email);
        m.add("email", to);
        m.addProperty("subject", "Activation code");
        m.addProperty("body", a.activationCode);
        mail(a.contract(), m, "activation", null);
        return Reply.noContent();
    }

    private Reply details(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("platform", r.q("platform") == null ? "android" : r.q("platform"));
        d.addProperty("version", r.q("version") == null ? "" : r.q("version"));
        d.addProperty("expiration_date", server.versionExpirationDate);
        return Reply.json(d);
    }

    private Reply whatsNew(Req r) {
        if (server.whatsNew.isEmpty()) return Reply.noContent();
        return Reply.json(server.whatsNew.get(server.whatsNew.size() - 1));
    }

    private Reply setPin(Req r) {
        JsonObject b = r.obj();
        String pin = Json.str(b, "pin");
        if (pin == null || !pin.matches("\\d{5}")) return Reply.error(400, "the access code has 5 digits");
        Account a = r.account();
        String current = Json.str(b, "current_pin");
        if (a.accessCode != null) {
            boolean firstAfterActivation = current == null && r.session.viaActivation;
            if (!firstAfterActivation && !a.accessCode.equals(current)) return Reply.error(403, "wrong current access code");
        }
        a.accessCode = pin;
        return Reply.noContent();
    }

    private Reply demoLogin(Req r) {
        // Each call makes a fresh demo account, numbered after the accounts already held, with one
        // owner user and one site. Its random code from code(5) must have at least three distinct
        // characters. The answer carries the contract id, e-mail and code rather than tokens.
        int n = server.accounts.all().size() + 1;
        String email = "demo" + n + "@demo.test";
        String code;
        do {
            code = server.accounts.code(5);
        } while (code.chars().distinct().count() < 3);
        Account a = server.accounts.add(email, code, null);
        a.user("Demo", String.valueOf(n), "CONTRACT_OWNER");
        Contract c = a.contract();
        c.site(c.id + "-1", "Demo", "T" + c.id);
        JsonObject d = new JsonObject();
        d.addProperty("contract", c.id);
        d.addProperty("email", email);
        d.addProperty("code", code);
        return Reply.json(d);
    }

    private Reply contracts(Req r) {
        JsonArray list = new JsonArray();
        Account a = r.account();
        for (Contract c : a.contracts) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("legal_email", c.legalEmail);
            o.addProperty("merchant_name", c.merchantName);
            o.addProperty("smartpin_contract_id", c.id);
            o.addProperty("omni_contract_id", c.omniContractId);
            o.add("user", a.userIn(c));
            o.add("sites", toArray(c.sites));
            o.add("settings", toArray(c.settings));
            list.add(o);
        }
        return Reply.json(list);
    }

    /** The contract's feature flags. */
    private Reply features(Req r) {
        return Reply.list(r.contract.features);
    }

    private Reply logout(Req r) {
        server.accounts.revoke(r.session.accessToken);
        return Reply.noContent();
    }

    private static Reply tokens(Accounts.Session s) {
        JsonObject t = new JsonObject();
        t.addProperty("access_token", s.accessToken);
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", Accounts.TOKEN_SECONDS);
        t.addProperty("refresh_token", s.refreshToken);
        return Reply.json(t);
    }

    // ---- users ----

    private Reply addUser(Req r) {
        JsonObject b = r.obj();
        String email = Json.str(b, "email");
        if (email == null || !email.contains("@")) return Reply.error(400, "a user needs an e-mail address");
        for (JsonObject u : r.contract.users) {
            if (email.equalsIgnoreCase(Json.str(u, "email"))) return Reply.error(409, "user exists");
        }
        JsonObject u = b.deepCopy();
        int id = r.contract.nextId();
        u.addProperty("id", id);
        u.addProperty("contract", r.contract.id);
        r.contract.users.add(u);
        String activation = server.accounts.token().substring(0, 10).toUpperCase(Locale.ROOT);
        // The invited user gets a login with no access code, only an activation code, and that
        // code is only recorded in the outbox by mail.
        server.accounts.addTo(r.contract, email, null, activation).activationCode = activation;
        JsonObject m = new JsonObject();
        JsonArray to = new JsonArray();
        to.add(email);
        m.add("email", to);
        m.addProperty("subject", "Activation code");
        m.addProperty("body", activation);
        mail(r.contract, m, "activation", null);
        return Reply.json(idResponse(id, null));
    }

    private Reply updateUser(Req r) {
        JsonObject u = byId(r.contract.users, "id", r.var("user_id"));
        if (u == null) return Reply.notFound("user");
        Json.merge(u, r.obj(), "id", "contract", "email");
        return Reply.noContent();
    }

    private Reply deleteUser(Req r) {
        JsonObject u = byId(r.contract.users, "id", r.var("user_id"));
        if (u == null) return Reply.notFound("user");
        r.contract.users.remove(u);
        Account login = server.accounts.find(Json.str(u, "email"));
        if (login != null) {
            synchronized (login) {
                login.contracts.remove(r.contract);
            }
        }
        return Reply.noContent();
    }

    // ---- categories and products ----

    private Reply addCategory(Req r) {
        JsonObject c = r.obj().deepCopy();
        int id = r.contract.nextId();
        c.addProperty("id", id);
        if (Json.lng(c, "sequence") == null) c.addProperty("sequence", maxOf(r.contract.categories.values(), "sequence", null, null) + 1);
        if (!c.has("disabled_sites") || c.get("disabled_sites").isJsonNull()) c.add("disabled_sites", new JsonArray());
        r.contract.categories.put(id, c);
        return Reply.json(idResponse(id, c.get("sequence").getAsInt()));
    }

    private Reply updateCategory(Req r) {
        JsonObject c = r.contract.categories.get(intVar(r, "category_id"));
        if (c == null) return Reply.notFound("category");
        Json.merge(c, r.obj(), "id");
        return Reply.noContent();
    }

    private Reply deleteCategory(Req r) {
        int id = intVar(r, "category_id");
        if (r.contract.categories.remove(id) == null) return Reply.notFound("category");
        boolean deleteProducts = "true".equalsIgnoreCase(r.q("delete_products"));
        for (JsonObject p : new ArrayList<>(r.contract.products.values())) {
            Long cat = Json.lng(p, "category_id");
            if (cat == null || cat != id) continue;
            if (deleteProducts) {
                removeProduct(r.contract, p.get("id").getAsInt());
            } else {
                p.add("category_id", null);
                p.add("sequence_in_category", null);
            }
        }
        return Reply.noContent();
    }

    private Reply reorderCategories(Req r) {
        JsonArray ids = Json.arr(r.obj(), "sequence");
        for (JsonElement e : ids) if (!r.contract.categories.containsKey(e.getAsInt())) return Reply.notFound("category " + e);
        int seq = 1;
        for (JsonElement e : ids) r.contract.categories.get(e.getAsInt()).addProperty("sequence", seq++);
        return Reply.list(sorted(r.contract.categories.values(), "sequence"));
    }

    private Reply addFavorite(Req r) {
        JsonObject p = r.obj().deepCopy();
        int id = r.contract.nextId();
        p.addProperty("id", id);
        if (Json.lng(p, "sequence") == null) p.addProperty("sequence", maxOf(r.contract.products.values(), "sequence", null, null) + 1);
        Long cat = Json.lng(p, "category_id");
        if (cat != null && Json.lng(p, "sequence_in_category") == null) {
            p.addProperty("sequence_in_category", maxOf(r.contract.products.values(), "sequence_in_category", "category_id", cat) + 1);
        }
        r.contract.products.put(id, p);
        return Reply.json(idResponse(id, p.get("sequence").getAsInt()));
    }

    private Reply updateFavorite(Req r) {
        int id = intVar(r, "favorite_id");
        JsonObject p = r.contract.products.get(id);
        if (p == null) return Reply.notFound("product");
        // saved as sent: a field the app leaves out is gone; the id and the places the server gave stay
        JsonObject saved = r.obj().deepCopy();
        saved.addProperty("id", id);
        for (String kept : new String[] {"sequence", "sequence_in_category"}) {
            if (!saved.has(kept) && p.has(kept)) saved.add(kept, p.get(kept));
        }
        r.contract.products.put(id, saved);
        return Reply.noContent();
    }

    private Reply deleteFavorite(Req r) {
        return removeProduct(r.contract, intVar(r, "favorite_id")) ? Reply.noContent() : Reply.notFound("product");
    }

    private static boolean removeProduct(Contract c, int id) {
        if (c.products.remove(id) == null) return false;
        c.stock.removeIf(s -> Json.lng(s, "favorite_id") != null && Json.lng(s, "favorite_id") == id);
        return true;
    }

    private Reply reorderFavorites(Req r) {
        int category = intVar(r, "category_id");
        if (!r.contract.categories.containsKey(category)) return Reply.notFound("category");
        JsonArray ids = Json.arr(r.obj(), "sequence");
        for (JsonElement e : ids) if (!r.contract.products.containsKey(e.getAsInt())) return Reply.notFound("product " + e);
        int seq = 1;
        for (JsonElement e : ids) {
            JsonObject p = r.contract.products.get(e.getAsInt());
            p.addProperty("category_id", category);
            p.addProperty("sequence_in_category", seq++);
        }
        List<JsonObject> inCategory = new ArrayList<>();
        for (JsonObject p : r.contract.products.values()) {
            Long c = Json.lng(p, "category_id");
            if (c != null && c == category) inCategory.add(p);
        }
        return Reply.list(sorted(inCategory, "sequence_in_category"));
    }

    private Reply changeAllVat(Req r) {
        Long vat = Json.lng(r.obj(), "vat_percentage");
        if (vat == null) return Reply.error(400, "vat_percentage is required");
        for (JsonObject p : r.contract.products.values()) p.addProperty("vat_percentage", vat);
        return Reply.list(sorted(r.contract.products.values(), "sequence"));
    }

    private Reply searchProducts(Req r) {
        // One catalogue serves every contract. A search_type naming EAN, BARCODE or CODE matches
        // the EAN exactly; any other type matches a case-insensitive part of the name, so an empty
        // query lists every named product.
        String type = r.q("search_type") == null ? "" : r.q("search_type").toUpperCase(Locale.ROOT);
        String query = r.q("query") == null ? "" : r.q("query").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : server.catalogue) {
            boolean byCode = type.contains("EAN") || type.contains("BARCODE") || type.contains("CODE");
            String ean = Json.str(p, "ean");
            String name = Json.str(p, "name");
            if (byCode ? query.equals(ean) : name != null && name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                found.add(p);
            }
        }
        return Reply.list(found);
    }

    // ---- settings and sites ----

    /** The settings as the app looks them up (SettingsManager.findSetting): a site's own under "key[siteId]". */
    private Reply settings(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : r.contract.settings) {
            JsonObject x = s.deepCopy();
            if (Json.str(s, "site_id") != null) x.addProperty("key", Json.str(s, "key") + "[" + Json.str(s, "site_id") + "]");
            out.add(x);
        }
        return Reply.list(out);
    }

    private Reply saveSettings(Req r) {
        for (JsonElement e : r.array()) upsertSetting(r.contract, e.getAsJsonObject(), Json.str(e.getAsJsonObject(), "key"), Json.str(e.getAsJsonObject(), "site_id"));
        return Reply.noContent();
    }

    private Reply updateSetting(Req r) {
        JsonObject b = r.obj();
        upsertSetting(r.contract, b, r.var("setting_key"), Json.str(b, "site_id"));
        return Reply.noContent();
    }

    private Reply updateSiteSettings(Req r) {
        String site = r.var("site_id");
        if (findSite(r.contract, site) == null) return Reply.notFound("site");
        for (JsonElement e : r.array()) upsertSetting(r.contract, e.getAsJsonObject(), Json.str(e.getAsJsonObject(), "key"), site);
        return Reply.noContent();
    }

    private static void upsertSetting(Contract c, JsonObject from, String key, String siteId) {
        if (key == null) throw new BackendServer.BadRequest("a setting needs a key");
        JsonObject s = c.setting(key, Json.str(from, "type"), Json.str(from, "value"), siteId);
        if (Json.str(from, "type") == null) s.addProperty("type", "string");
    }

    private Reply deleteSetting(Req r, String siteId) {
        JsonObject b = r.obj();
        String key = Json.str(b, "key");
        String site = siteId != null ? siteId : Json.str(b, "site_id");
        JsonObject s = key == null ? null : r.contract.findSetting(key, site);
        if (s == null) return Reply.notFound("setting");
        r.contract.settings.remove(s);
        return Reply.noContent();
    }

    private Reply updateSite(Req r) {
        JsonObject site = findSite(r.contract, r.var("site_id"));
        if (site == null) return Reply.notFound("site");
        String name = Json.str(r.obj(), "name");
        if (name != null) site.addProperty("name", name);
        return Reply.noContent();
    }

    static JsonObject findSite(Contract c, String externalId) {
        for (JsonObject s : c.sites) if (externalId != null && externalId.equals(Json.str(s, "external_id"))) return s;
        return null;
    }

    // ---- stock ----

    private Reply deleteStock(Req r) {
        String site = r.var("siteId");
        int product = intVar(r, "productId");
        JsonObject row = stockRow(r.contract, site, product);
        if (row == null) return Reply.notFound("stock");
        r.contract.stock.remove(row);
        return Reply.json(row);
    }

    private Reply updateStock(Req r) {
        String site = r.var("siteId");
        if (findSite(r.contract, site) == null) return Reply.notFound("site");
        JsonArray updates = r.array();
        for (JsonElement e : updates) {
            Long product = Json.lng(e.getAsJsonObject(), "favorite_id");
            if (product == null || !r.contract.products.containsKey(product.intValue())) return Reply.notFound("product " + product);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : updates) {
            JsonObject u = e.getAsJsonObject();
            int product = Json.lng(u, "favorite_id").intValue();
            JsonObject row = stockRow(r.contract, site, product);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("favorite_id", product);
                row.addProperty("site_id", site);
                row.addProperty("auto_follow", true);
                r.contract.stock.add(row);
            }
            if (u.has("available")) row.add("available", u.get("available"));
            if (u.has("minimum")) row.add("minimum", u.get("minimum"));
            if (u.has("auto_follow")) row.add("auto_follow", u.get("auto_follow"));
            rows.add(row);
        }
        return Reply.list(rows);
    }

    static JsonObject stockRow(Contract c, String site, long product) {
        for (JsonObject s : c.stock) {
            Long p = Json.lng(s, "favorite_id");
            if (p != null && p == product && site.equals(Json.str(s, "site_id"))) return s;
        }
        return null;
    }

    // ---- news, feedback, support ----

    private Reply markAllRead(Req r) {
        for (JsonObject n : r.contract.news.values()) n.addProperty("read", true);
        return Reply.list(r.contract.news.values());
    }

    private Reply markNews(Req r, boolean read) {
        JsonObject n = r.contract.news.get(Long.parseLong(r.var("news_id")));
        if (n == null) return Reply.notFound("news item");
        n.addProperty("read", read);
        return Reply.json(n);
    }

    private Reply checkFeedback(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("ask_feedback", r.contract.ratings.isEmpty());
        return Reply.json(o);
    }

    private Reply postRating(Req r) {
        JsonObject rating = r.obj().deepCopy();
        rating.addProperty("id", r.contract.nextId());
        if (Json.str(rating, "date") == null) rating.addProperty("date", Dates.now());
        r.contract.ratings.add(rating);
        return Reply.noContent();
    }

    private Reply postFeedback(Req r) {
        JsonObject f = r.obj().deepCopy();
        f.addProperty("from", r.account().email);
        f.addProperty("received", Dates.now());
        r.contract.feedback.add(f);
        return Reply.noContent();
    }

    private Reply supportMessage(Req r) {
        for (JsonObject m : r.contract.supportMessages.values()) {
            if (!Json.bool(m, "read")) {
                JsonObject out = new JsonObject();
                out.add("id", m.get("id"));
                out.add("title", m.get("title"));
                out.add("message", m.get("message"));
                return Reply.json(out);
            }
        }
        return Reply.noContent();
    }

    private Reply updateSupportMessage(Req r) {
        JsonObject m = r.contract.supportMessages.get(intVar(r, "message_id"));
        if (m == null) return Reply.notFound("support message");
        m.addProperty("read", Json.bool(r.obj(), "read"));
        return Reply.noContent();
    }

    // ---- API sessions ----

    private Reply createApiSession(Req r) {
        if (r.contract.apiAccess == null) return Reply.error(403, "API access is off");
        JsonObject b = r.obj();
        String name = Json.str(b, "name");
        if (name == null || name.isEmpty()) return Reply.error(400, "a session needs a name");
        JsonObject session = new JsonObject();
        // The session record keeps only id, name and creation time. The client_secret and password
        // in the answer are random and are not stored, so nothing here checks them later.
        String id = server.accounts.token().substring(0, 16);
        session.addProperty("id", id);
        session.addProperty("name", name);
        session.addProperty("created_date_time", Dates.now());
        r.contract.apiSessions.put(id, session);
        JsonObject answer = new JsonObject();
        answer.addProperty("client_secret", server.accounts.token());
        answer.addProperty("name", name);
        answer.addProperty("password", server.accounts.code(8));
        return Reply.json(answer);
    }

    private Reply apiStatus(Req r) {
        JsonObject s = new JsonObject();
        s.addProperty("key", "api_access");
        s.addProperty("type", "boolean");
        s.addProperty("value", String.valueOf(r.contract.apiAccess != null));
        s.add("site_id", null);
        return Reply.json(s);
    }

    private Reply enableApiAccess(Req r) {
        // Access is turned on at most once. A repeated call returns the same random credentials,
        // and DELETE api/access clears them together with all sessions.
        if (r.contract.apiAccess == null) {
            JsonObject a = new JsonObject();
            a.addProperty("client_secret", server.accounts.token());
            a.addProperty("name", r.contract.id);
            a.addProperty("password", server.accounts.code(8));
            r.contract.apiAccess = a;
        }
        return Reply.json(r.contract.apiAccess);
    }

    // ---- images ----

    private static final int IMAGE_PAGE = 20;

    private Reply uploadImage(Req r) {
        List<Multipart.Part> parts = Multipart.parse(r.header("Content-Type"), r.body);
        Multipart.Part file = null;
        for (Multipart.Part p : parts) if (p.filename != null || (file == null && !"site_id".equals(p.name))) file = p;
        if (file == null || file.bytes.length == 0) return Reply.error(400, "no image part");
        int id = r.contract.nextId();
        String url = server.getUrl() + "images/" + id + "/content";
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("provider", "upload");
        image.addProperty("image", url);
        image.addProperty("thumbnail", url + "?thumbnail=true");
        Multipart.Part site = Multipart.find(parts, "site_id");
        String name = file.filename != null ? file.filename : file.name;
        r.contract.images.put(id, new Contract.Image(image, name == null ? "" : name,
                file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes));
        if (site != null) image.addProperty("site_id", site.text());
        return Reply.json(image);
    }

    private Reply getImage(Req r) {
        Contract.Image image = r.contract.images.get(intVar(r, "image_id"));
        return image == null ? Reply.notFound("image") : Reply.json(image.record);
    }

    private Reply searchImages(Req r) {
        String term = r.q("query") == null ? "" : r.q("query").toLowerCase(Locale.ROOT);
        int page = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        List<JsonObject> found = new ArrayList<>();
        for (Contract.Image i : r.contract.images.values()) {
            if (i.name.toLowerCase(Locale.ROOT).contains(term)) found.add(i.record);
        }
        int from = Math.min(found.size(), (page - 1) * IMAGE_PAGE);
        return Reply.list(found.subList(from, Math.min(found.size(), from + IMAGE_PAGE)));
    }

    private Reply imageContent(Req r) {
        // This route is registered without auth and looks the id up in every contract of every
        // account, so the image and thumbnail URLs made by uploadImage load without a token. The
        // thumbnail query is ignored, and the full bytes are returned.
        int id = intVar(r, "image_id");
        for (Account a : server.accounts.all()) {
            for (Contract c : a.contracts) {
                Contract.Image i = c.images.get(id);
                if (i != null) return Reply.bytes(i.contentType, i.bytes);
            }
        }
        return Reply.notFound("image");
    }

    // ---- receipts and mail ----

    private Reply previewReceipt(Req r) {
        // The preview is not a rendered receipt. It lists the text form fields as "name: value"
        // lines and each file part by name and size, in a one-page text PDF.
        List<Multipart.Part> parts = Multipart.parse(r.header("Content-Type"), r.body);
        List<String> lines = new ArrayList<>();
        lines.add("RECEIPT PREVIEW - " + r.contract.merchantName);
        for (Multipart.Part p : parts) {
            if (p.name == null || p.filename != null) continue;
            lines.add(p.name + ": " + p.text());
        }
        for (Multipart.Part p : parts) {
            if (p.filename != null) lines.add("logo: " + p.filename + " (" + p.bytes.length + " bytes)");
        }
        return Reply.bytes("application/pdf", Pdf.of(lines));
    }

    private Reply orderReceipt(Req r) {
        JsonObject o = r.contract.orders.get(Long.parseLong(r.var("order_id")));
        if (o == null) return Reply.notFound("order");
        return Reply.bytes("application/pdf", Pdf.of(orderLines(r.contract, o)));
    }

    private Reply groupReceipt(Req r) {
        JsonObject g = r.contract.orderGroups.get(Long.parseLong(r.var("order_id")));
        if (g == null) return Reply.notFound("order group");
        return Reply.bytes("application/pdf", Pdf.of(groupLines(r.contract, g)));
    }

    private Reply mailReceipt(Req r, boolean group) {
        long id = Long.parseLong(r.var("order_id"));
        JsonObject record = group ? r.contract.orderGroups.get(id) : r.contract.orders.get(id);
        if (record == null) return Reply.notFound(group ? "order group" : "order");
        JsonObject body = r.obj();
        if (Json.arr(body, "email").size() == 0) return Reply.error(400, "no recipient");
        byte[] pdf = Pdf.of(group ? groupLines(r.contract, record) : orderLines(r.contract, record));
        mail(r.contract, body, group ? "order_group_receipt" : "order_receipt", pdf);
        return Reply.noContent();
    }

    private Reply mailProforma(Req r) {
        JsonObject body = r.obj();
        if (Json.arr(body, "email").size() == 0) return Reply.error(400, "no recipient");
        mail(r.contract, body, "proforma", Pdf.of(proformaLines(body)));
        return Reply.noContent();
    }

    /** Records a sent mail in the contract's outbox. */
    static void mail(Contract c, JsonObject request, String kind, byte[] attachment) {
        JsonObject m = request.deepCopy();
        m.addProperty("kind", kind);
        m.addProperty("sent", Dates.now());
        if (attachment != null) m.addProperty("attachment_bytes", attachment.length);
        c.outbox.add(m);
    }

    static List<String> orderLines(Contract c, JsonObject o) {
        List<String> lines = new ArrayList<>();
        lines.add(c.merchantName == null ? c.id : c.merchantName);
        lines.add("Order " + Json.str(o, "id") + "  " + Json.str(o, "date"));
        if (Json.str(o, "reference") != null) lines.add("Reference: " + Json.str(o, "reference"));
        itemLines(lines, Json.arr(o, "order_items"));
        JsonObject price = Json.obj(o, "sale_price");
        lines.add("Total: " + Json.dec(price, "amount").setScale(2, java.math.RoundingMode.HALF_UP));
        lines.add("Paid with: " + Json.str(o, "payment_type")
                + (Json.str(o, "payment_method") == null ? "" : " (" + Json.str(o, "payment_method") + ")"));
        lines.add("Status: " + (Json.lng(o, "status") != null && Json.lng(o, "status") == 1 ? "approved" : "not approved"));
        return lines;
    }

    static List<String> groupLines(Contract c, JsonObject g) {
        List<String> lines = new ArrayList<>();
        lines.add(c.merchantName == null ? c.id : c.merchantName);
        lines.add("Order group " + Json.str(g, "id") + "  " + Json.str(g, "reference"));
        itemLines(lines, Json.arr(g, "order_items"));
        lines.add("Total: " + Json.dec(g, "total_amount"));
        lines.add("Paid: " + Json.dec(g, "closed_amount") + "  Open: " + Json.dec(g, "open_amount"));
        return lines;
    }

    static List<String> proformaLines(JsonObject p) {
        List<String> lines = new ArrayList<>();
        lines.add("PROFORMA" + (Json.str(p, "reference") == null ? "" : " - " + Json.str(p, "reference")));
        itemLines(lines, Json.arr(p, "order_items"));
        lines.add("Total: " + Json.dec(Json.obj(p, "sale_price"), "amount"));
        return lines;
    }

    private static void itemLines(List<String> lines, JsonArray items) {
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            JsonObject price = Json.obj(i, "price");
            lines.add(Json.str(i, "quantity") + " x " + Json.str(i, "name") + "  " + Json.dec(price, "amount"));
        }
    }

    // ---- helpers ----

    static JsonObject idResponse(long id, Integer sequence) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("sequence", sequence);
        return o;
    }

    static int intVar(Req r, String name) {
        return Integer.parseInt(r.var(name));
    }

    static JsonObject byId(List<JsonObject> list, String key, String id) {
        for (JsonObject o : list) if (id != null && id.equals(Json.str(o, key))) return o;
        return null;
    }

    static JsonArray toArray(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** Records ordered by a numeric key (absent last). */
    static List<JsonObject> sorted(Iterable<JsonObject> items, String key) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparing((JsonObject o) -> {
            String s = Json.str(o, key);
            return s == null ? "\uffff" : s;
        }, (a, b) -> {
            try {
                return new BigDecimal(a).compareTo(new BigDecimal(b));
            } catch (NumberFormatException e) {
                return a.compareTo(b);
            }
        }));
        return list;
    }

    /** The highest value of [key] among the records (those with [filterKey] == [filterValue]), or 0. */
    static int maxOf(Iterable<JsonObject> items, String key, String filterKey, Long filterValue) {
        int max = 0;
        for (JsonObject o : items) {
            if (filterKey != null) {
                Long f = Json.lng(o, filterKey);
                if (f == null || !f.equals(filterValue)) continue;
            }
            Long v = Json.lng(o, key);
            if (v != null && v > max) max = v.intValue();
        }
        return max;
    }
}
