// Stand-in for the app's backend server (which can't be had): the data of one contract, held in
// memory as the JSON records the app's Retrofit models read and write (their @SerializedName keys):
// sites, settings, users, categories, products (favorites), orders, order groups, ledgers with their
// periods, stock, news, feedback, support messages, images, API sessions and the mails sent.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one contract's data in memory as Gson records, kept in plain lists and in
 * insertion-ordered maps keyed by id. The seeding methods build each record with its JSON keys and
 * store it. Every id comes from one counter that starts at 1 and is shared by all record kinds, so
 * a category and a product never get the same id. The seeders and nextId are synchronized on the
 * contract, but the public collections are not locked when code reads or writes them directly.
 * setting replaces the record for an existing key and site pair instead of adding a duplicate, and
 * a null siteId matches only the contract-wide setting.
 */
public final class Contract {

    public final String id;
    public String merchantName;
    public String legalEmail;
    public String omniContractId;

    public final List<JsonObject> sites = new ArrayList<>();
    public final List<JsonObject> settings = new ArrayList<>();
    public final List<JsonObject> users = new ArrayList<>();
    public final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    public final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    public final Map<Long, JsonObject> orderGroups = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> ledgers = new LinkedHashMap<>();
    public final List<JsonObject> stock = new ArrayList<>();
    public final Map<Long, JsonObject> news = new LinkedHashMap<>();
    public final List<JsonObject> ratings = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final Map<Integer, JsonObject> supportMessages = new LinkedHashMap<>();
    public final Map<Integer, Image> images = new LinkedHashMap<>();
    public final Map<String, JsonObject> apiSessions = new LinkedHashMap<>();
    public final List<JsonObject> features = new ArrayList<>();
    public final List<JsonObject> logs = new ArrayList<>();
    /** Every mail the server sent for this contract (receipts, exports, activation codes). */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** API access credentials (client_secret, name, password) while access is on, else null. */
    public JsonObject apiAccess;
    public JsonObject exportSettings = new JsonObject();

    private int nextId = 1;

    Contract(String id, String merchantName) {
        this.id = id;
        this.merchantName = merchantName;
    }

    /** A new id, unique within this contract. */
    public synchronized int nextId() {
        return nextId++;
    }

    /** An uploaded image: its record and its bytes. */
    public static final class Image {
        public final JsonObject record;
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Image(JsonObject record, String name, String contentType, byte[] bytes) {
            this.record = record;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // ---- seeding ----

    /** Adds a site (external id, name) with its terminals (external ids). */
    public synchronized JsonObject site(String externalId, String name, String... terminalIds) {
        JsonObject site = new JsonObject();
        site.addProperty("external_id", externalId);
        site.addProperty("name", name);
        JsonObject shop = new JsonObject();
        shop.addProperty("id", nextId());
        shop.addProperty("name", name);
        site.add("shop", shop);
        JsonArray terminals = new JsonArray();
        for (String t : terminalIds) {
            JsonObject terminal = new JsonObject();
            terminal.addProperty("external_id", t);
            terminals.add(terminal);
        }
        site.add("terminals", terminals);
        site.addProperty("ideal_enabled", "true");
        site.addProperty("contract", id);
        sites.add(site);
        return site;
    }

    /** Adds a product category (app.model.Category); the id and sequence are assigned. */
    public synchronized JsonObject category(String name, String color) {
        JsonObject c = new JsonObject();
        int categoryId = nextId();
        c.addProperty("id", categoryId);
        c.addProperty("name", name);
        c.addProperty("sequence", Routes.maxOf(categories.values(), "sequence", null, null) + 1);
        c.addProperty("color", color);
        c.addProperty("type", "CUSTOM");
        c.add("disabled_sites", new JsonArray());
        categories.put(categoryId, c);
        return c;
    }

    /** Adds a product (app.model.Product, a "favorite"); categoryId null for none. */
    public synchronized JsonObject product(String name, String price, int vatPercentage, Integer categoryId) {
        JsonObject p = new JsonObject();
        int productId = nextId();
        p.addProperty("id", productId);
        p.addProperty("name", name);
        p.addProperty("price", new java.math.BigDecimal(price));
        p.addProperty("vat_percentage", vatPercentage);
        p.addProperty("sequence", Routes.maxOf(products.values(), "sequence", null, null) + 1);
        p.addProperty("visible", true);
        p.add("image", null);
        p.addProperty("category_id", categoryId);
        p.addProperty("sequence_in_category", categoryId == null ? null
                : (Integer) (Routes.maxOf(products.values(), "sequence_in_category", "category_id", (long) categoryId) + 1));
        p.add("ean", null);
        p.add("unit", null);
        p.add("unit_base", null);
        p.addProperty("uses_unit", false);
        products.put(productId, p);
        return p;
    }

    /** Adds a user record to the contract; the id is assigned. */
    public synchronized JsonObject addUser(String firstName, String lastName, String email, String role, List<String> siteIds) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId());
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", lastName);
        user.addProperty("receipt_name", firstName);
        user.addProperty("contract", id);
        user.addProperty("email", email);
        user.addProperty("user_role", role);
        if (siteIds != null) {
            JsonArray ids = new JsonArray();
            siteIds.forEach(ids::add);
            user.add("site_ids", ids);
        }
        users.add(user);
        return user;
    }

    /** Sets (adds or replaces) a setting; siteId null for the contract-wide one. */
    public synchronized JsonObject setting(String key, String type, String value, String siteId) {
        JsonObject s = findSetting(key, siteId);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("key", key);
            settings.add(s);
        }
        s.addProperty("type", type);
        s.addProperty("value", value);
        s.addProperty("site_id", siteId);
        return s;
    }

    JsonObject findSetting(String key, String siteId) {
        for (JsonObject s : settings) {
            String sk = Json.str(s, "key");
            String ss = Json.str(s, "site_id");
            if (key.equals(sk) && (siteId == null ? ss == null : siteId.equals(ss))) return s;
        }
        return null;
    }

    /** Adds a news item (unread). */
    public synchronized JsonObject news(String title, String body) {
        JsonObject n = new JsonObject();
        long newsId = nextId();
        n.addProperty("id", newsId);
        n.addProperty("date_time", Dates.now());
        n.addProperty("title", title);
        n.addProperty("body", body);
        n.addProperty("read", false);
        news.put(newsId, n);
        return n;
    }

    /** Adds a message from support, shown until it is marked read. */
    public synchronized JsonObject supportMessage(String title, String message) {
        JsonObject m = new JsonObject();
        int messageId = nextId();
        m.addProperty("id", messageId);
        m.addProperty("title", title);
        m.addProperty("message", message);
        m.addProperty("read", false);
        supportMessages.put(messageId, m);
        return m;
    }
}
