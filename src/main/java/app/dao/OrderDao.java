/*
 * Writes, deletes and lists Order rows with hand-written statements against the orders table.
 * insert and remove wrap the insertion and deletion adapters in a transaction. getAll reads every
 * row and rebuilds each Order, turning cents back into amounts with the shared ValueConverter and
 * item JSON back into a list with the shared Gson. bind and getAll must stay in step: a column
 * written in one has to be read by name in the other. A nullable part written as NULLs reads back
 * as null only when all of its columns are NULL.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ListTypeToken;
import app.convert.ValueConverter;
import app.model.Discount;
import app.model.Location;
import app.model.Order;
import app.model.OrderMoney;
import app.model.SalePrice;
import app.model.TransactionMethod;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps orders in the orders table until they reach the server. The embedded method, location,
 * sale price, discount and paid/change amounts are flattened into their own columns (amounts as
 * cents), and the order items are stored as one JSON text.
 */
public final class OrderDao implements ItemCollection {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Order> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Order> deletionAdapter;

    /**
     * Used by both bind and getAll, so amounts and cents must convert the same way in both
     * directions.
     */
    public final ValueConverter converter = new ValueConverter();

    public final Gson gson = new Gson();

    /**
     * Both adapters are made once here and reused for every call.
     */
    public OrderDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Order>(database) {
            @Override
            public String createQuery() {
                // The external id is the primary key, so storing an order again replaces its row.
                return "INSERT OR REPLACE INTO `orders` (`external_id`,`id`,`contract`,`user_id`,`payment_type`,`payment_method`,`date`,`phone_date`,`terminal_date`,`show_vat`,`reference`,`receipt_name`,`order_items`,`site_id`,`terminal_id`,`status`,`ledger_id`,`transaction_id`,`aid`,`pan`,`authorization_code`,`response_code`,`card_token`,`third_party_id`,`order_group_id`,`name`,`transactionType`,`latitude`,`longitude`,`accuracy`,`amount`,`vatRegular`,`vatLow`,`vatZero`,`vatRegularBase`,`vatLowBase`,`vatZeroBase`,`percent`,`description`,`paid_amount`,`change_amount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indices follow the column list of the INSERT, 1 to 41; a column added there needs
            // its ? and its bind here at the same position.
            @Override
            public void bind(SupportSQLiteStatement stmt, Order entity) {
                // Columns bound with bindString take no null, so nullable values go through
                // bindText and bindNumber.
                stmt.bindString(1, entity.getExternalId());
                stmt.bindLong(2, entity.getId());
                stmt.bindString(3, entity.getContract());
                stmt.bindLong(4, entity.getUserId());
                stmt.bindString(5, entity.getPaymentType());
                bindText(stmt, 6, entity.getPaymentMethod());
                stmt.bindString(7, entity.getDate());
                stmt.bindString(8, entity.getPhoneDate());
                bindText(stmt, 9, entity.getTerminalDate());
                stmt.bindLong(10, entity.getShowVat() ? 1 : 0);
                bindText(stmt, 11, entity.getReference());
                bindText(stmt, 12, entity.getReceiptName());
                // Items are stored as one Gson JSON text and read back with ListTypeToken's type.
                bindText(stmt, 13, entity.getOrderItems() == null ? null : gson.toJson(entity.getOrderItems()));
                stmt.bindString(14, entity.getSiteId());
                bindText(stmt, 15, entity.getTerminalId());
                stmt.bindLong(16, entity.getStatus());
                // The ledger id and response code are widened to long here and narrowed with
                // intValue in getAll.
                bindNumber(stmt, 17, entity.getLedgerId() == null ? null : entity.getLedgerId().longValue());
                bindText(stmt, 18, entity.getTransactionId());
                bindText(stmt, 19, entity.getAid());
                bindText(stmt, 20, entity.getPan());
                bindText(stmt, 21, entity.getAuthorizationCode());
                bindNumber(stmt, 22, entity.getResponseCode() == null ? null : entity.getResponseCode().longValue());
                bindText(stmt, 23, entity.getCardToken());
                bindText(stmt, 24, entity.getThirdPartyId());
                bindNumber(stmt, 25, entity.getOrderGroupId());
                // A missing method writes two NULLs. getAll rebuilds a method only when the name
                // or type is set, so a method with both null reads back as none.
                TransactionMethod method = entity.getMethod();
                bindText(stmt, 26, method == null ? null : method.getName());
                bindText(stmt, 27, method == null ? null : method.getTransactionType());
                Location location = entity.getLocation();
                // All three location columns are either NULL together or set together.
                if (location == null) {
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                } else {
                    stmt.bindDouble(28, location.getLatitude());
                    stmt.bindDouble(29, location.getLongitude());
                    stmt.bindDouble(30, location.getAccuracy());
                }
                // The sale price has no null path, so an order must carry one before it is stored.
                SalePrice price = entity.getSalePrice();
                stmt.bindLong(31, converter.amountToCents(price.getAmount()));
                stmt.bindLong(32, converter.amountToCents(price.getVatRegular()));
                stmt.bindLong(33, converter.amountToCents(price.getVatLow()));
                stmt.bindLong(34, converter.amountToCents(price.getVatZero()));
                stmt.bindLong(35, converter.amountToCents(price.getVatRegularBase()));
                stmt.bindLong(36, converter.amountToCents(price.getVatLowBase()));
                stmt.bindLong(37, converter.amountToCents(price.getVatZeroBase()));
                Discount discount = entity.getDiscount();
                // The percent is cast to long; in getAll, a row with a description but no percent
                // reads back as a discount of 0.
                bindNumber(stmt, 38, discount == null ? null : (long) discount.getPercent());
                bindText(stmt, 39, discount == null ? null : discount.getDescription());
                // Only the amount of the paid and change money is kept; getAll builds a new
                // OrderMoney from it.
                bindNumber(stmt, 40, entity.getPaidAmount() == null ? null : converter.amountToCents(entity.getPaidAmount().getAmount()));
                bindNumber(stmt, 41, entity.getChangeAmount() == null ? null : converter.amountToCents(entity.getChangeAmount().getAmount()));
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Order>(database) {
            @Override
            public String createQuery() {
                // Rows are matched by external id alone, so the rest of the passed order does not
                // matter.
                return "DELETE FROM `orders` WHERE `external_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order entity) {
                stmt.bindString(1, entity.getExternalId());
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static void bindNumber(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public void insert(Order order) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the row back.
            insertionAdapter.insert(order);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void remove(Order order) {
        // A null order is ignored; insert has no such check.
        if (order == null) {
            return;
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(order);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Order> getAll() {
        // Acquired from Room's shared query pool with no arguments and given back by release in
        // the finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders", 0);
        database.assertNotSuspendingTransaction();
        // Columns are found by name in every row, so their order in the table does not matter, and
        // a missing column throws.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final List<Order> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Order order = new Order();
                // Required text columns use getString directly; nullable ones go through text and
                // number.
                order.setExternalId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "external_id")));
                order.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
                order.setContract(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "contract")));
                order.setUserId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")));
                order.setPaymentType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "payment_type")));
                order.setPaymentMethod(text(cursor, "payment_method"));
                order.setDate(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date")));
                order.setPhoneDate(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "phone_date")));
                order.setTerminalDate(text(cursor, "terminal_date"));
                // show_vat holds the 1 or 0 written by bind.
                order.setShowVat(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "show_vat")) != 0);
                order.setReference(text(cursor, "reference"));
                order.setReceiptName(text(cursor, "receipt_name"));
                String items = text(cursor, "order_items");
                order.setOrderItems(items == null ? null : gson.fromJson(items, new ListTypeToken().getType()));
                order.setSiteId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "site_id")));
                order.setTerminalId(text(cursor, "terminal_id"));
                order.setStatus(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")));
                Long ledgerId = number(cursor, "ledger_id");
                order.setLedgerId(ledgerId == null ? null : ledgerId.intValue());
                order.setTransactionId(text(cursor, "transaction_id"));
                order.setAid(text(cursor, "aid"));
                order.setPan(text(cursor, "pan"));
                order.setAuthorizationCode(text(cursor, "authorization_code"));
                Long responseCode = number(cursor, "response_code");
                order.setResponseCode(responseCode == null ? null : responseCode.intValue());
                order.setCardToken(text(cursor, "card_token"));
                order.setThirdPartyId(text(cursor, "third_party_id"));
                order.setOrderGroupId(number(cursor, "order_group_id"));
                String name = text(cursor, "name");
                String transactionType = text(cursor, "transactionType");
                if (name != null || transactionType != null) {
                    order.setMethod(new TransactionMethod(name, transactionType));
                }
                int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                int accuracy = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                // Any one non-null location column is enough to build a Location from all three
                // columns.
                if (!cursor.isNull(latitude) || !cursor.isNull(longitude) || !cursor.isNull(accuracy)) {
                    order.setLocation(new Location(cursor.getDouble(latitude), cursor.getDouble(longitude), cursor.getFloat(accuracy)));
                }
                // NULL amount columns pass null to centsToAmount.
                order.setSalePrice(new SalePrice(
                        converter.centsToAmount(number(cursor, "amount")),
                        converter.centsToAmount(number(cursor, "vatRegular")),
                        converter.centsToAmount(number(cursor, "vatLow")),
                        converter.centsToAmount(number(cursor, "vatZero")),
                        converter.centsToAmount(number(cursor, "vatRegularBase")),
                        converter.centsToAmount(number(cursor, "vatLowBase")),
                        converter.centsToAmount(number(cursor, "vatZeroBase"))));
                Long percent = number(cursor, "percent");
                String description = text(cursor, "description");
                if (percent != null || description != null) {
                    order.setDiscount(new Discount(percent == null ? 0 : percent.intValue(), description));
                }
                Long paid = number(cursor, "paid_amount");
                // A NULL paid or change column leaves the money null, while a stored 0 still gives
                // an OrderMoney.
                order.setPaidAmount(paid == null ? null : new OrderMoney(converter.centsToAmount(paid)));
                Long change = number(cursor, "change_amount");
                order.setChangeAmount(change == null ? null : new OrderMoney(converter.centsToAmount(change)));
                result.add(order);
            }
            return result;
        } finally {
            // Closing the cursor and releasing the query run even when a row fails to convert.
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads the column by name and returns null when it is NULL; getAll uses it for every nullable
     * text column.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Same for integers, returned boxed so that NULL stays distinct from 0.
     */
    private static Long number(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
