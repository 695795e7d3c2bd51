/*
 * Maps Product rows, each with an optional embedded Image, to and from the `products` table of a
 * Room database. The constructor builds two reusable statements that the methods share: an insert
 * adapter whose bind callback flattens a Product into sixteen positional parameters, and a
 * delete-all statement. clear and setItems each run inside their own transaction off the main
 * thread. getItems reads every row through a pooled query and rebuilds Product and Image objects
 * column by column. Prices pass through the shared ValueConverter in both directions, so
 * amountToCents and centsToAmount must stay each other's inverse for a price to survive a round
 * trip.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import app.convert.ValueConverter;
import app.model.Image;
import app.model.Product;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class ProductDao implements OrderStore {

    /**
     * Database that every statement and query here runs against; it also owns the transactions
     * opened in clear and setItems.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every setItems call. Its SQL and its bind order
     * must change together, because parameters are matched by position only.
     */
    public final androidx.room.EntityInsertionAdapter<Product> insertionAdapter;

    /**
     * Shared compiled DELETE: clear acquires it and must hand it back with release so that later
     * calls can reuse it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * One converter instance serves both the insert binding (price to a Long) and the read path
     * (Long back to a price). Field initialisers run before the constructor body, so the adapter
     * below can already capture it.
     */
    public final ValueConverter converter = new ValueConverter();

    public ProductDao(RoomDatabase database) {
        super();
        this.database = database;


        // The anonymous adapter reads converter from the enclosing instance each time bind runs,
        // not once at construction.
        insertionAdapter = new androidx.room.EntityInsertionAdapter<Product>(database) {
            @Override
            public String createQuery() {
                // Sixteen column names and sixteen placeholders; bind fills indexes 1 to 16 in
                // exactly this order. OR REPLACE makes a row that collides on a unique key
                // overwrite the stored row instead of failing the insert.
                return "INSERT OR REPLACE INTO `products` (`id`,`name`,`price`,`vat_percentage`,`sequence`,`visible`,`category_id`,`sequence_in_category`,`ean`,`unit`,`unitBase`,`usesUnit`,`image_id`,`provider`,`image`,`thumbnail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Product entity) {
                // The id is bound with no null branch, so getId must always yield a value. SQLite
                // parameter indexes start at 1, not 0.
                stmt.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                // The price goes through the converter first, and a null result is stored as SQL
                // NULL rather than as zero.
                final Long _tmp = converter.amountToCents(entity.getPrice());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (entity.getVatValue() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, entity.getVatValue());
                }
                if (entity.getSequence() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, entity.getSequence());
                }
                // Booleans are stored as integers, true as 1 and false as 0. getItems treats any
                // non-zero value as true, so a stored 2 also reads back as true.
                final int _tmp_1 = entity.isVisible() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (entity.getCategoryId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getCategoryId());
                }
                if (entity.getSequenceInCategory() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, entity.getSequenceInCategory());
                }
                if (entity.getEan() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getEan());
                }
                if (entity.getUnit() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getUnit());
                }
                if (entity.getUnitBase() == null) {
                    stmt.bindNull(11);
                } else {
                    // unitBase is written with bindDouble, which widens the value. getItems reads
                    // it back with getFloat, so the value round-trips only at float precision.
                    stmt.bindDouble(11, entity.getUnitBase());
                }
                final int _tmp_2 = entity.isUsesUnit() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                // The embedded Image occupies columns 13 to 16. With no image, all four are bound
                // NULL, which is exactly the state getItems reads back as a null image.
                final Image _tmpImage = entity.getImage();
                if (_tmpImage != null) {
                    stmt.bindLong(13, _tmpImage.getId());
                    if (_tmpImage.getProvider() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpImage.getProvider());
                    }
                    if (_tmpImage.getImage() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpImage.getImage());
                    }
                    if (_tmpImage.getThumbnail() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpImage.getThumbnail());
                    }
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
            }
        };
        // Shared so that repeated clear calls reuse one compiled DELETE instead of preparing it
        // each time.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM products";
                return _query;
            }
        };
    }

    /**
     * Deletes every product row in its own transaction and throws from assertNotMainThread if
     * called on the main thread. The release sits in the finally block, so it runs whether the
     * delete commits or throws.
     */
    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // begin transaction
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back instead of committing it.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Inserts or replaces the whole list in one transaction, so a failure partway through keeps
     * none of the rows from this call. Rows already in the table but absent from the list are
     * kept; removing them needs clear, which commits separately.
     */
    @Override
    public void setItems(List<Product> items) {
        database.assertNotSuspendingTransaction();
        // begin transaction
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every stored product in a new list, which is empty rather than null when the table
     * has no rows. The query has no ORDER BY, so callers cannot rely on the order of the results.
     */
    @Override
    public List<Product> getItems() {
        final String _sql = "select * from products";
        // Pooled query with zero bound arguments. It is released in the finally block so that it
        // returns to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal. The live cursor is therefore read directly and closed below.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws here rather than once per row.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfVatPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vat_percentage");
            final int _cursorIndexOfSequence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final int _cursorIndexOfVisible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfSequenceInCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_in_category");
            final int _cursorIndexOfEan = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
            final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUnitBase = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unitBase");
            final int _cursorIndexOfUsesUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usesUnit");
            final int _cursorIndexOfImageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
            final int _cursorIndexOfProvider = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            // Capacity is taken from the row count, so the list never has to grow while it is
            // filled.
            final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Product _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfPrice);
                }
                // The stored Long is turned back into a price, and a NULL column reaches the
                // converter as null.
                final BigDecimal _tmpPrice = converter.centsToAmount(_tmp);
                final Integer _tmpVatPercentage;
                if (_cursor.isNull(_cursorIndexOfVatPercentage)) {
                    _tmpVatPercentage = null;
                } else {
                    _tmpVatPercentage = _cursor.getInt(_cursorIndexOfVatPercentage);
                }
                final Integer _tmpSequence;
                if (_cursor.isNull(_cursorIndexOfSequence)) {
                    _tmpSequence = null;
                } else {
                    _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                }
                final boolean _tmpVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_1 != 0;
                final Integer _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                }
                final Integer _tmpSequenceInCategory;
                if (_cursor.isNull(_cursorIndexOfSequenceInCategory)) {
                    _tmpSequenceInCategory = null;
                } else {
                    _tmpSequenceInCategory = _cursor.getInt(_cursorIndexOfSequenceInCategory);
                }
                final String _tmpEan;
                if (_cursor.isNull(_cursorIndexOfEan)) {
                    _tmpEan = null;
                } else {
                    _tmpEan = _cursor.getString(_cursorIndexOfEan);
                }
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                final Float _tmpUnitBase;
                if (_cursor.isNull(_cursorIndexOfUnitBase)) {
                    _tmpUnitBase = null;
                } else {
                    _tmpUnitBase = _cursor.getFloat(_cursorIndexOfUnitBase);
                }
                final boolean _tmpUsesUnit;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUsesUnit);
                _tmpUsesUnit = _tmp_2 != 0;
                final Image _tmpImage;
                // The image counts as absent only when all four of its columns are NULL. If any
                // one of them holds a value, an Image is built and the remaining NULL strings are
                // passed through as null.
                if (_cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfProvider) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpImage = null;
                } else {
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfImageId);
                    final String _tmpProvider;
                    if (_cursor.isNull(_cursorIndexOfProvider)) {
                        _tmpProvider = null;
                    } else {
                        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                    }
                    final String _tmpImage_1;
                    if (_cursor.isNull(_cursorIndexOfImage)) {
                        _tmpImage_1 = null;
                    } else {
                        _tmpImage_1 = _cursor.getString(_cursorIndexOfImage);
                    }
                    final String _tmpThumbnail;
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _tmpThumbnail = null;
                    } else {
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                    }
                    _tmpImage = new Image(_tmpId_1,_tmpProvider,_tmpImage_1,_tmpThumbnail);
                }
                // Product's constructor takes the image right after visible, not in table-column
                // order, so these arguments follow the constructor rather than the SELECT.
                _item = new Product(_tmpId,_tmpName,_tmpPrice,_tmpVatPercentage,_tmpSequence,_tmpVisible,_tmpImage,_tmpCategoryId,_tmpSequenceInCategory,_tmpEan,_tmpUnit,_tmpUnitBase,_tmpUsesUnit);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
