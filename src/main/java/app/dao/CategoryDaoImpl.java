/*
 * Keeps Category rows in the `categories` table through Room. setItems upserts a whole list in one
 * transaction, clear deletes every row in its own transaction, and getItems reads all rows back
 * into new Category objects. The disabled-sites list is stored as a single text column. The one
 * ValueConverter instance turns it into a string when writing and back into a list when reading.
 * The write methods assert they are off the main thread. getItems only asserts that no suspending
 * transaction is active.
 */
package app.dao;

import android.database.Cursor;

import app.convert.ValueConverter;
import app.model.Category;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CategoryDaoImpl implements PendingItemStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Category> insertionAdapter;
    public final SharedSQLiteStatement clearStatement;
    /**
     * One converter serves both directions, so joinList on insert and splitList on read must stay
     * inverse for a list to survive a round trip.
     */
    public final ValueConverter converter = new ValueConverter();

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a key replace the stored one instead of
                // failing the insert. The six placeholders match bind indexes 1 to 6 below, so
                // column order here and in bind must change together.
                return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`sequence`,`color`,`type`,`disabled_sites`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category category) {
                // The id is bound with no null check, unlike the nullable fields that follow.
                statement.bindLong(1, category.getId());
                if (category.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, category.getName());
                }
                if (category.getSequence() == null) {
                    statement.bindNull(3);
                } else {
                    // The nullable Integer sequence is unboxed only after the null check, then
                    // widened to long for binding.
                    statement.bindLong(3, (long) category.getSequence().intValue());
                }
                if (category.getColor() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, category.getColor());
                }
                if (category.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, category.getType());
                }
                // A null join result is stored as SQL NULL, and getItems then passes null back
                // into splitList.
                String joinList = converter.joinList(category.getDisabledSites());
                if (joinList == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, joinList);
                }
            }
        };
        // The shared statement is compiled once and reused; each acquire must be paired with a
        // release.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM categories";
            }
        };
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it returns to reuse even when the delete throws.
        SupportSQLiteStatement acquire = this.clearStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this call endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public void setItems(List<Category> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Every element is bound and inserted inside one transaction, so an exception partway
            // leaves none of the list committed.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Category> getItems() {
        // The query has zero bind arguments; the acquired object is released in the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from categories", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Each lookup throws if the column is absent, so a schema mismatch fails before any
            // row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "sequence");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "color");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "disabled_sites");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndex);
                String str = null;
                String string = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                Integer valueOf = query.isNull(columnIndex3) ? null : Integer.valueOf(query.getInt(columnIndex3));
                String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string3 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                // str stays null for a NULL column, so splitList receives null in that case.
                if (!query.isNull(columnIndex6)) {
                    str = query.getString(columnIndex6);
                }
                List<String> splitList = this.converter.splitList(str);
                arrayList.add(new Category(i, string, valueOf, string2, string3, splitList));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            query.close();
            acquire.release();
        }
    }
}
