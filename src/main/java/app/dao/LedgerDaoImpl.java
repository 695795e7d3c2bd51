/*
 * Keeps Ledger rows in the `ledger` table through Room, following the same transactional upsert,
 * clear and read-all pattern. Four columns are stored: id, name, siteId and currentBalance. The id
 * and balance are bound as longs without null checks, while name and siteId map null to SQL NULL.
 * Reading builds each Ledger with placeholder values and then overwrites the stored fields through
 * setters.
 */
package app.dao;

import android.database.Cursor;

import app.model.Ledger;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LedgerDaoImpl implements CartItemStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Ledger> insertionAdapter;
    public final SharedSQLiteStatement clearStatement;

    public LedgerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Ledger>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a conflicting row be overwritten instead of failing; the four
                // placeholders match bind indexes 1 to 4.
                return "INSERT OR REPLACE INTO `ledger` (`id`,`name`,`siteId`,`currentBalance`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Ledger ledger) {
                statement.bindLong(1, ledger.getId());
                if (ledger.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ledger.getName());
                }
                if (ledger.getSiteId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ledger.getSiteId());
                }
                // The balance is bound directly as a long, so it has no NULL form in this mapping.
                statement.bindLong(4, ledger.getCurrentBalance());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ledger";
            }
        };
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared delete statement is acquired before the transaction and released in finally,
        // after endTransaction.
        SupportSQLiteStatement acquire = this.clearStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Skipping this call would make endTransaction roll the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public void setItems(List<Ledger> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list is written in a single transaction; a failure on any element commits
            // none of them.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Ledger> getItems() {
        // This reads all rows with no filter or ordering clause and no bind arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from ledger", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "siteId");
            // A missing column throws here, before any Ledger is built.
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "currentBalance");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The empty strings and zeros are placeholders that the setters below replace, and
                // name or siteId may become null. The fifth argument, a new empty list, has no
                // column and is not set afterwards.
                Ledger ledger = new Ledger(0, "", "", 0L, new ArrayList());
                ledger.setId(query.getInt(columnIndex));
                ledger.setName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                ledger.setSiteId(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                ledger.setCurrentBalance(query.getLong(columnIndex4));
                arrayList.add(ledger);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released whether or not mapping succeeds.
            query.close();
            acquire.release();
        }
    }
}
