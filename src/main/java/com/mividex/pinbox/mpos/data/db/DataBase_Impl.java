/*
 * Defines the app's local SQLite store through Room: eight tables, their runtime schema check, a
 * bulk wipe, and lazily created DAO objects. Room calls createOpenHelper, which wraps a
 * RoomOpenHelper.Delegate and builds the open helper from the DatabaseConfiguration it receives.
 * Through that delegate, createAllTables builds the schema on first creation, onValidateSchema
 * compares every table with the live database, and dropAllTables clears everything for a
 * destructive migration. onOpen must run before DAO work: it stores the open database and starts
 * the invalidation tracker. The tracker watches the same eight table names. The DAO getters share
 * this instance's lock, and each DAO is given this database when it is built.
 */
package com.mividex.pinbox.mpos.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.PendingItemStore;
import app.dao.CategoryDaoImpl;
import app.dao.CartItemStore;
import app.dao.LedgerDaoImpl;
import app.dao.OrderDao;
import app.dao.ProductDao;

import app.dao.SettingDao;

import app.dao.SiteDao;

import app.dao.TerminalDao;

import app.dao.UserDao;


import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Concrete Room database for the abstract DataBase type. The table names in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must stay in step:
 * a table added to one list but not the others is either never checked, never observed, or left
 * behind when the database is cleared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  // Each DAO field starts null and is filled on first use by its getter. Every field is volatile
  // so that the unlocked null check in a getter sees a completely published reference written by
  // another thread under the lock. Without volatile, a thread could see a non-null reference
  // before the constructor's writes are visible to it.
  public volatile PendingItemStore categoryDaoImpl;

  public volatile CartItemStore ledgerDaoImpl;

  public volatile ProductDao productDao;

  public volatile OrderDao orderDao;

  public volatile SettingDao settingDao;

  public volatile SiteDao siteDao;

  public volatile TerminalDao terminalDao;

  public volatile UserDao userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
    // The Delegate argument 7 is the schema version. When the stored version differs, Room runs
    // migrations and then calls onValidateSchema. The first hash string given to RoomOpenHelper
    // below must equal the one written into room_master_table by createAllTables. Any schema
    // change here therefore needs the version, both SQL statements and the validation maps to
    // change together.
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Every statement uses IF NOT EXISTS, so rerunning creation against a partly built file
        // does not fail on tables that are already there. No table declares foreign keys or
        // indices, which matches the empty sets built in onValidateSchema.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `receiptName` TEXT, `contract` TEXT NOT NULL, `email` TEXT NOT NULL, `userRole` TEXT NOT NULL, `siteIds` TEXT, PRIMARY KEY(`id`))");
        // Column nullability here must match the notNull flags in onValidateSchema. For example,
        // price is INTEGER NOT NULL in this statement and true in the products map; if one changes
        // without the other, validation fails on open.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` INTEGER NOT NULL, `vat_percentage` INTEGER, `sequence` INTEGER, `visible` INTEGER NOT NULL, `category_id` INTEGER, `sequence_in_category` INTEGER, `ean` TEXT, `unit` TEXT, `unitBase` REAL, `usesUnit` INTEGER NOT NULL, `image_id` INTEGER, `provider` TEXT, `image` TEXT, `thumbnail` TEXT, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT, `siteId` TEXT, PRIMARY KEY(`key`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER, `color` TEXT, `type` TEXT NOT NULL, `disabled_sites` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The primary key of orders is the text column external_id. id is NOT NULL but has no
        // unique constraint, so two rows may share an id. Money columns such as amount, the vat
        // columns, paid_amount and change_amount are declared INTEGER.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`external_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `contract` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `payment_type` TEXT NOT NULL, `payment_method` TEXT, `date` TEXT NOT NULL, `phone_date` TEXT NOT NULL, `terminal_date` TEXT, `show_vat` INTEGER NOT NULL, `reference` TEXT, `receipt_name` TEXT, `order_items` TEXT, `site_id` TEXT NOT NULL, `terminal_id` TEXT, `status` INTEGER NOT NULL, `ledger_id` INTEGER, `transaction_id` TEXT, `aid` TEXT, `pan` TEXT, `authorization_code` TEXT, `response_code` INTEGER, `card_token` TEXT, `third_party_id` TEXT, `order_group_id` INTEGER, `name` TEXT, `transactionType` TEXT, `latitude` REAL, `longitude` REAL, `accuracy` REAL, `amount` INTEGER NOT NULL, `vatRegular` INTEGER NOT NULL, `vatLow` INTEGER NOT NULL, `vatZero` INTEGER NOT NULL, `vatRegularBase` INTEGER NOT NULL, `vatLowBase` INTEGER NOT NULL, `vatZeroBase` INTEGER NOT NULL, `percent` INTEGER, `description` TEXT, `paid_amount` INTEGER, `change_amount` INTEGER, PRIMARY KEY(`external_id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`externalId` TEXT NOT NULL, `name` TEXT, `terminals` TEXT NOT NULL, `ideal_enabled` TEXT, `contract` TEXT NOT NULL, `shop_id` INTEGER, `shop_name` TEXT, PRIMARY KEY(`externalId`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ledger` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `siteId` TEXT NOT NULL, `currentBalance` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `terminals` (`externalId` TEXT NOT NULL, `serialNumber` TEXT, `type` TEXT, `eft4Version` TEXT, `osVersion` TEXT, PRIMARY KEY(`externalId`))");
        // The single row in room_master_table records the schema identity hash. It is written with
        // INSERT OR REPLACE, so creating the tables again overwrites the row instead of adding a
        // second one.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0671bcfe69fcce059c80e58a1a7433cb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // With no foreign keys between the tables, the drop order has no effect on success.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `users`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `products`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `settings`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `categories`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `orders`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sites`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ledger`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `terminals`");
        // mCallbacks stays null when no callbacks were registered, so the loop is guarded.
        // Callbacks are told about the destructive migration only after all eight tables are gone.
        if (DataBase_Impl.this.mCallbacks != null) {
          int size = DataBase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            DataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs once, when the database file is first created. Callbacks are invoked in
        // registration order.
        if (DataBase_Impl.this.mCallbacks != null) {
          int size = DataBase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            DataBase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The order matters here. mDatabase is set first, then the invalidation tracker is
        // initialised on this connection, and only then are the user callbacks invoked. A callback
        // that queries or observes tables therefore finds both already in place.
        DataBase_Impl.this.mDatabase = supportSQLiteDatabase;
        DataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (DataBase_Impl.this.mCallbacks != null) {
          int size = DataBase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            DataBase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs before any migration step and removes Room's FTS sync triggers so that migrations
        // can alter tables freely.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Validation builds the expected TableInfo for each table, reads the actual one with
        // TableInfo.read, and returns a failure for the first table that differs. The tables are
        // checked in the order users, products, settings, categories, orders, sites, ledger,
        // terminals. Each map's initial capacity equals its column count: 8 here, 16 for products
        // and 41 for orders.
        HashMap<String, TableInfo.Column> usersColumns = new HashMap<>(8);
        // In each Column, the third argument marks NOT NULL and the fourth is the position in the
        // primary key: 1 for the sole key column and 0 for all others. The null fifth argument
        // means no default value is expected, so adding a DEFAULT to the CREATE statement without
        // updating it here would break equality.
        usersColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        usersColumns.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        usersColumns.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        usersColumns.put("receiptName", new TableInfo.Column("receiptName", "TEXT", false, 0, null, 1));
        usersColumns.put("contract", new TableInfo.Column("contract", "TEXT", true, 0, null, 1));
        usersColumns.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        usersColumns.put("userRole", new TableInfo.Column("userRole", "TEXT", true, 0, null, 1));
        usersColumns.put("siteIds", new TableInfo.Column("siteIds", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> usersForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> usersIndices = new HashSet<>(0);
        TableInfo usersInfo = new TableInfo("users", usersColumns, usersForeignKeys, usersIndices);
        // TableInfo.read inspects the live database. TableInfo.equals compares the name, the
        // columns, the foreign keys and the indices, so an extra column, a changed type or a
        // changed nullability is enough to fail.
        TableInfo usersExisting = TableInfo.read(supportSQLiteDatabase, "users");
        if (!usersInfo.equals(usersExisting)) {
          // The failure message shows the expected and the found schema one after the other. For
          // example, a users table missing siteIds fails here, and products through terminals are
          // never examined.
          return new RoomOpenHelper.ValidationResult(false, "users(com.mividex.pinbox.mpos.data.models.User).\n Expected:\n" + usersInfo + "\n Found:\n" + usersExisting);
        }
        HashMap<String, TableInfo.Column> productsColumns = new HashMap<>(16);
        productsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        productsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        productsColumns.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        productsColumns.put("vat_percentage", new TableInfo.Column("vat_percentage", "INTEGER", false, 0, null, 1));
        productsColumns.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        productsColumns.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
        productsColumns.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
        productsColumns.put("sequence_in_category", new TableInfo.Column("sequence_in_category", "INTEGER", false, 0, null, 1));
        productsColumns.put("ean", new TableInfo.Column("ean", "TEXT", false, 0, null, 1));
        productsColumns.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
        productsColumns.put("unitBase", new TableInfo.Column("unitBase", "REAL", false, 0, null, 1));
        productsColumns.put("usesUnit", new TableInfo.Column("usesUnit", "INTEGER", true, 0, null, 1));
        productsColumns.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 0, null, 1));
        productsColumns.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        productsColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        productsColumns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> productsForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> productsIndices = new HashSet<>(0);
        TableInfo productsInfo = new TableInfo("products", productsColumns, productsForeignKeys, productsIndices);
        TableInfo productsExisting = TableInfo.read(supportSQLiteDatabase, "products");
        if (!productsInfo.equals(productsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.mividex.pinbox.mpos.data.models.Product).\n Expected:\n" + productsInfo + "\n Found:\n" + productsExisting);
        }
        HashMap<String, TableInfo.Column> settingsColumns = new HashMap<>(4);
        settingsColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        settingsColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        settingsColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        settingsColumns.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> settingsForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> settingsIndices = new HashSet<>(0);
        TableInfo settingsInfo = new TableInfo("settings", settingsColumns, settingsForeignKeys, settingsIndices);
        TableInfo settingsExisting = TableInfo.read(supportSQLiteDatabase, "settings");
        if (!settingsInfo.equals(settingsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(com.mividex.pinbox.mpos.data.models.Setting).\n Expected:\n" + settingsInfo + "\n Found:\n" + settingsExisting);
        }
        HashMap<String, TableInfo.Column> categoriesColumns = new HashMap<>(6);
        categoriesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        categoriesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        categoriesColumns.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        categoriesColumns.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        categoriesColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        categoriesColumns.put("disabled_sites", new TableInfo.Column("disabled_sites", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> categoriesForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> categoriesIndices = new HashSet<>(0);
        TableInfo categoriesInfo = new TableInfo("categories", categoriesColumns, categoriesForeignKeys, categoriesIndices);
        TableInfo categoriesExisting = TableInfo.read(supportSQLiteDatabase, "categories");
        if (!categoriesInfo.equals(categoriesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.mividex.pinbox.mpos.data.models.Category).\n Expected:\n" + categoriesInfo + "\n Found:\n" + categoriesExisting);
        }
        // At 41 entries, orders is the largest table. A column added to the orders CREATE
        // statement must also be added here, or validation reports a mismatch on every open.
        HashMap<String, TableInfo.Column> ordersColumns = new HashMap<>(41);
        ordersColumns.put("external_id", new TableInfo.Column("external_id", "TEXT", true, 1, null, 1));
        ordersColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        ordersColumns.put("contract", new TableInfo.Column("contract", "TEXT", true, 0, null, 1));
        ordersColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        ordersColumns.put("payment_type", new TableInfo.Column("payment_type", "TEXT", true, 0, null, 1));
        ordersColumns.put("payment_method", new TableInfo.Column("payment_method", "TEXT", false, 0, null, 1));
        ordersColumns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        ordersColumns.put("phone_date", new TableInfo.Column("phone_date", "TEXT", true, 0, null, 1));
        ordersColumns.put("terminal_date", new TableInfo.Column("terminal_date", "TEXT", false, 0, null, 1));
        ordersColumns.put("show_vat", new TableInfo.Column("show_vat", "INTEGER", true, 0, null, 1));
        ordersColumns.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, 1));
        ordersColumns.put("receipt_name", new TableInfo.Column("receipt_name", "TEXT", false, 0, null, 1));
        ordersColumns.put("order_items", new TableInfo.Column("order_items", "TEXT", false, 0, null, 1));
        ordersColumns.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 0, null, 1));
        ordersColumns.put("terminal_id", new TableInfo.Column("terminal_id", "TEXT", false, 0, null, 1));
        ordersColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        ordersColumns.put("ledger_id", new TableInfo.Column("ledger_id", "INTEGER", false, 0, null, 1));
        ordersColumns.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0, null, 1));
        ordersColumns.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        ordersColumns.put("pan", new TableInfo.Column("pan", "TEXT", false, 0, null, 1));
        ordersColumns.put("authorization_code", new TableInfo.Column("authorization_code", "TEXT", false, 0, null, 1));
        ordersColumns.put("response_code", new TableInfo.Column("response_code", "INTEGER", false, 0, null, 1));
        ordersColumns.put("card_token", new TableInfo.Column("card_token", "TEXT", false, 0, null, 1));
        ordersColumns.put("third_party_id", new TableInfo.Column("third_party_id", "TEXT", false, 0, null, 1));
        ordersColumns.put("order_group_id", new TableInfo.Column("order_group_id", "INTEGER", false, 0, null, 1));
        ordersColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        ordersColumns.put("transactionType", new TableInfo.Column("transactionType", "TEXT", false, 0, null, 1));
        ordersColumns.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        ordersColumns.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        ordersColumns.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, 1));
        ordersColumns.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
        ordersColumns.put("vatRegular", new TableInfo.Column("vatRegular", "INTEGER", true, 0, null, 1));
        ordersColumns.put("vatLow", new TableInfo.Column("vatLow", "INTEGER", true, 0, null, 1));
        ordersColumns.put("vatZero", new TableInfo.Column("vatZero", "INTEGER", true, 0, null, 1));
        ordersColumns.put("vatRegularBase", new TableInfo.Column("vatRegularBase", "INTEGER", true, 0, null, 1));
        ordersColumns.put("vatLowBase", new TableInfo.Column("vatLowBase", "INTEGER", true, 0, null, 1));
        ordersColumns.put("vatZeroBase", new TableInfo.Column("vatZeroBase", "INTEGER", true, 0, null, 1));
        ordersColumns.put("percent", new TableInfo.Column("percent", "INTEGER", false, 0, null, 1));
        ordersColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        ordersColumns.put("paid_amount", new TableInfo.Column("paid_amount", "INTEGER", false, 0, null, 1));
        ordersColumns.put("change_amount", new TableInfo.Column("change_amount", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> ordersForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> ordersIndices = new HashSet<>(0);
        TableInfo ordersInfo = new TableInfo("orders", ordersColumns, ordersForeignKeys, ordersIndices);
        TableInfo ordersExisting = TableInfo.read(supportSQLiteDatabase, "orders");
        if (!ordersInfo.equals(ordersExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.mividex.pinbox.mpos.data.models.Order).\n Expected:\n" + ordersInfo + "\n Found:\n" + ordersExisting);
        }
        HashMap<String, TableInfo.Column> sitesColumns = new HashMap<>(7);
        sitesColumns.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 1, null, 1));
        sitesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        sitesColumns.put("terminals", new TableInfo.Column("terminals", "TEXT", true, 0, null, 1));
        sitesColumns.put("ideal_enabled", new TableInfo.Column("ideal_enabled", "TEXT", false, 0, null, 1));
        sitesColumns.put("contract", new TableInfo.Column("contract", "TEXT", true, 0, null, 1));
        sitesColumns.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", false, 0, null, 1));
        sitesColumns.put("shop_name", new TableInfo.Column("shop_name", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> sitesForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> sitesIndices = new HashSet<>(0);
        TableInfo sitesInfo = new TableInfo("sites", sitesColumns, sitesForeignKeys, sitesIndices);
        TableInfo sitesExisting = TableInfo.read(supportSQLiteDatabase, "sites");
        if (!sitesInfo.equals(sitesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "sites(com.mividex.pinbox.mpos.data.models.Site).\n Expected:\n" + sitesInfo + "\n Found:\n" + sitesExisting);
        }
        HashMap<String, TableInfo.Column> ledgerColumns = new HashMap<>(4);
        ledgerColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        ledgerColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        ledgerColumns.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, 1));
        ledgerColumns.put("currentBalance", new TableInfo.Column("currentBalance", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> ledgerForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> ledgerIndices = new HashSet<>(0);
        TableInfo ledgerInfo = new TableInfo("ledger", ledgerColumns, ledgerForeignKeys, ledgerIndices);
        TableInfo ledgerExisting = TableInfo.read(supportSQLiteDatabase, "ledger");
        if (!ledgerInfo.equals(ledgerExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "ledger(com.mividex.pinbox.mpos.data.models.Ledger).\n Expected:\n" + ledgerInfo + "\n Found:\n" + ledgerExisting);
        }
        HashMap<String, TableInfo.Column> terminalsColumns = new HashMap<>(5);
        terminalsColumns.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 1, null, 1));
        terminalsColumns.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, 1));
        terminalsColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        terminalsColumns.put("eft4Version", new TableInfo.Column("eft4Version", "TEXT", false, 0, null, 1));
        terminalsColumns.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> terminalsForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> terminalsIndices = new HashSet<>(0);
        TableInfo terminalsInfo = new TableInfo("terminals", terminalsColumns, terminalsForeignKeys, terminalsIndices);
        TableInfo terminalsExisting = TableInfo.read(supportSQLiteDatabase, "terminals");
        // The test is inverted for the last table. A match means all eight tables passed, so
        // success is returned with no message. A mismatch falls through to the failure below.
        if (terminalsInfo.equals(terminalsExisting)) {
          return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "terminals(com.mividex.pinbox.mpos.data.models.Terminal).\n Expected:\n" + terminalsInfo + "\n Found:\n" + terminalsExisting);
      }
    }, "0671bcfe69fcce059c80e58a1a7433cb", "1e1b4872d6a41dae87c7eae849f21f9b");
    // The builder takes the context from the configuration, and the helper is named after the
    // configuration's database name. The RoomOpenHelper built above is installed as the SQLite
    // callback, so its create, upgrade and open hooks drive the delegate.
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);

    builder.name(databaseConfiguration.name).callback(roomOpenHelper);
    // The factory given in the configuration decides how the underlying SQLite helper is built.
    // This method only supplies the configuration.
    return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean there are no shadow tables and no views to map onto base tables.
    // Only the eight listed tables are watched, so a write to any table missing from this list
    // would not notify observers.
    return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "users", "products", "settings", "categories", "orders", "sites", "ledger", "terminals");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and the VACUUM can
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so either every table is emptied or, on failure,
      // none is. Without foreign keys the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `sites`");
      _db.execSQL("DELETE FROM `ledger`");
      _db.execSQL("DELETE FROM `terminals`");
      super.setTransactionSuccessful();
    } finally {
      // The steps in finally run even when a delete throws. endTransaction commits only if
      // setTransactionSuccessful was reached and otherwise rolls back.
      super.endTransaction();
      // A FULL WAL checkpoint copies logged changes back into the main file, so the VACUUM that
      // follows can shrink it. The cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller was already in an outer
      // transaction, this check skips VACUUM, and the rows are still deleted once that transaction
      // commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room reads this map to learn which type converters each DAO needs. Eight DAO types are
    // listed, each with an empty list, so no DAO here requires a type converter.
    HashMap hashMap = new HashMap();
    hashMap.put(UserDao.class, Collections.emptyList());
    hashMap.put(ProductDao.class, Collections.emptyList());
    hashMap.put(SettingDao.class, Collections.emptyList());
    hashMap.put(PendingItemStore.class, Collections.emptyList());
    hashMap.put(TerminalDao.class, Collections.emptyList());
    hashMap.put(OrderDao.class, Collections.emptyList());
    hashMap.put(SiteDao.class, Collections.emptyList());
    hashMap.put(CartItemStore.class, Collections.emptyList());
    return hashMap;
  }

  // Double-checked lazy creation. The unlocked read serves the common case, and the second null
  // check under the lock ensures that only one UserDao is created even when threads race. The
  // value is copied to a local inside the lock so the returned reference is the one seen there.
  // The same pattern, locking on this instance, repeats in every getter below.
  @Override
  public UserDao getOctonaryDao() {
    UserDao userDao2;
    if (this.userDao != null) {
      return this.userDao;
    }
    synchronized (this) {
      if (this.userDao == null) {
        this.userDao = new UserDao(this);
      }
      userDao2 = this.userDao;
    }
    return userDao2;
  }

  // Same lazy, locked creation as getOctonaryDao, for the products DAO.
  @Override
  public ProductDao getQuaternaryDao() {
    ProductDao productDao2;
    if (this.productDao != null) {
      return this.productDao;
    }
    synchronized (this) {
      if (this.productDao == null) {
        this.productDao = new ProductDao(this);
      }
      productDao2 = this.productDao;
    }
    return productDao2;
  }

  // Same lazy, locked creation as getOctonaryDao, for the settings DAO.
  @Override
  public SettingDao getQuinaryDao() {
    SettingDao settingDao2;
    if (this.settingDao != null) {
      return this.settingDao;
    }
    synchronized (this) {
      if (this.settingDao == null) {
        this.settingDao = new SettingDao(this);
      }
      settingDao2 = this.settingDao;
    }
    return settingDao2;
  }

  // Same lazy, locked creation as getOctonaryDao. The backing field is named categoryDaoImpl although
  // it is typed PendingItemStore.
  @Override
  public PendingItemStore getPrimaryDao() {
    PendingItemStore categoryDaoImpl2;
    if (this.categoryDaoImpl != null) {
      return this.categoryDaoImpl;
    }
    synchronized (this) {
      if (this.categoryDaoImpl == null) {
        // The concrete object built is CategoryDaoImpl and is kept as a PendingItemStore.
        // getPrimaryDao's callers therefore see only the PendingItemStore type.
        this.categoryDaoImpl = new CategoryDaoImpl(this);
      }
      categoryDaoImpl2 = this.categoryDaoImpl;
    }
    return categoryDaoImpl2;
  }

  // Same lazy, locked creation as getOctonaryDao, for the orders DAO.
  @Override
  public OrderDao getTertiaryDao() {
    OrderDao orderDao2;
    if (this.orderDao != null) {
      return this.orderDao;
    }
    synchronized (this) {
      if (this.orderDao == null) {
        this.orderDao = new OrderDao(this);
      }
      orderDao2 = this.orderDao;
    }
    return orderDao2;
  }

  // Same lazy, locked creation as getOctonaryDao, for the sites DAO.
  @Override
  public SiteDao getSenaryDao() {
    SiteDao siteDao2;
    if (this.siteDao != null) {
      return this.siteDao;
    }
    synchronized (this) {
      if (this.siteDao == null) {
        this.siteDao = new SiteDao(this);
      }
      siteDao2 = this.siteDao;
    }
    return siteDao2;
  }

  // Same lazy, locked creation as getOctonaryDao. The backing field is named ledgerDaoImpl although it
  // is typed CartItemStore.
  @Override
  public CartItemStore getSecondaryDao() {
    CartItemStore ledgerDaoImpl2;
    if (this.ledgerDaoImpl != null) {
      return this.ledgerDaoImpl;
    }
    synchronized (this) {
      if (this.ledgerDaoImpl == null) {
        // The concrete object built is LedgerDaoImpl and is kept as a CartItemStore.
        // getSecondaryDao's callers therefore see only the CartItemStore type.
        this.ledgerDaoImpl = new LedgerDaoImpl(this);
      }
      ledgerDaoImpl2 = this.ledgerDaoImpl;
    }
    return ledgerDaoImpl2;
  }

  // Same lazy, locked creation as getOctonaryDao, for the terminals DAO.
  @Override
  public TerminalDao getSeptenaryDao() {
    TerminalDao terminalDao2;
    if (this.terminalDao != null) {
      return this.terminalDao;
    }
    synchronized (this) {
      if (this.terminalDao == null) {
        this.terminalDao = new TerminalDao(this);
      }
      terminalDao2 = this.terminalDao;
    }
    return terminalDao2;
  }
}
