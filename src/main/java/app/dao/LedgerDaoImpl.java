package app.dao;

import android.database.Cursor;

import app.model.Ledger;
import app.ui.dispatch.Database;
import app.ui.dispatch.InsertionAdapter;
import app.ui.dispatch.Query;
import app.ui.dispatch.SharedStatement;

import dbutil.CursorUtil;
import dbutil.DbUtil;
import sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style store for ledger rows: full clear, bulk upsert and full read of the ledger table.
 */
public final class LedgerDaoImpl implements CartItemStore {
    public final Database database;
    public final InsertionAdapter<Ledger> insertionAdapter;
    public final SharedStatement clearStatement;

    public LedgerDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter<Ledger>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites any ledger row with the same id instead of failing.
                return "INSERT OR REPLACE INTO `ledger` (`id`,`name`,`siteId`,`currentBalance`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SqlStatement statement, Ledger ledger) {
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
                // Balance is always bound as a long; there is no null branch for it.
                statement.bindLong(4, ledger.getCurrentBalance());
            }
        };
        this.clearStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ledger";
            }
        };
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is released in finally whether or not the delete succeeds.
        SqlStatement acquire = this.clearStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public void setItems(List<Ledger> list) {
        // The whole list is inserted in one transaction, committed only if every row binds and
        // inserts.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Ledger> getItems() {
        Query acquire = Query.acquire("select * from ledger", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DbUtil.query(this.database, acquire, false, null);
        try {
            int columnIndex = CursorUtil.indexOf(query, "id");
            int columnIndex2 = CursorUtil.indexOf(query, "name");
            int columnIndex3 = CursorUtil.indexOf(query, "siteId");
            int columnIndex4 = CursorUtil.indexOf(query, "currentBalance");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Placeholder values are replaced by the setters below; the empty list passed here
                // is never overwritten.
                Ledger ledger = new Ledger(0, "", "", 0L, new ArrayList());
                ledger.setId(query.getInt(columnIndex));
                ledger.setName(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                ledger.setSiteId(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                // A NULL currentBalance reads as 0 through getLong.
                ledger.setCurrentBalance(query.getLong(columnIndex4));
                arrayList.add(ledger);
            }
            return arrayList;
        } finally {
            // Closing the cursor before releasing the query frees both even when mapping fails.
            query.close();
            acquire.release();
        }
    }
}
