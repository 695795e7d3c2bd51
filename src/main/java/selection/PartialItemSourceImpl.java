/*
 * Implements PartialItemSource over logs_terminal with Room primitives. The constructor prepares
 * an insert adapter and a shared delete statement once, and each later call reuses them. getItems
 * runs a fresh SELECT and maps every row to a LogTerminalEntry, while clearItems and addItem each
 * run in their own transaction. All three methods refuse to run inside a suspending Room
 * transaction.
 */
package selection;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.LogTerminalEntry;
import order.selection.PartialItemSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the `logs_terminal` table of the log database: reads all terminal log rows, clears them, and
 * appends one row at a time (the id is left to AUTOINCREMENT).
 */
public final class PartialItemSourceImpl implements PartialItemSource {
    /**
     * These are created once per instance and reused by every call; the database is passed in by
     * the caller.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<LogTerminalEntry> insertionAdapter;
    private final SharedSQLiteStatement clearStatement;

    public PartialItemSourceImpl(RoomDatabase database) {
        this.database = database;
        // The insert adapter compiles its statement when first used and reuses it, binding one
        // entry for each insert.
        this.insertionAdapter = new EntityInsertionAdapter<LogTerminalEntry>(database) {
            @Override
            public String createQuery() {
                return "INSERT INTO `logs_terminal` (`time`,`level`,`tag`,`message`,`extra`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogTerminalEntry entry) {
                // Bind positions 1 to 5 follow the column order in createQuery, so changing one
                // means changing the other.
                statement.bindString(1, entry.getTime());
                statement.bindString(2, entry.getLevel());
                statement.bindString(3, entry.getTag());
                statement.bindString(4, entry.getMessage());
                statement.bindString(5, entry.getExtra());
            }
        };
        // The delete statement is shared across calls instead of being compiled each time.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM logs_terminal";
            }
        };
    }

    @Override
    public List<LogTerminalEntry> getItems() {
        // The 0 tells Room the query has no placeholders to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM logs_terminal", 0);
        // Throws when the current thread is inside a suspending Room transaction, where this
        // blocking call must not run.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up once before the loop, and a missing column throws
            // IllegalArgumentException rather than reading the wrong column.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int level = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            int tag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int message = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int extra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            // Sized to the row count, so an empty table gives an empty list, never null.
            List<LogTerminalEntry> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Rows come in whatever order SQLite returns them, because the query has no ORDER
                // BY.
                result.add(new LogTerminalEntry(cursor.getInt(id), cursor.getString(time), cursor.getString(level),
                        cursor.getString(tag), cursor.getString(message), cursor.getString(extra)));
            }
            return result;
        } finally {
            // The cursor is closed and the query released even when reading throws, so the pooled
            // query object goes back to Room.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void clearItems() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released only after it ends,
        // so the next caller can reuse it.
        SupportSQLiteStatement statement = clearStatement.acquire();
        database.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, leaving the table as it was.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(statement);
        }
    }

    @Override
    public void addItem(LogTerminalEntry item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insert binds this item and executes the statement once; an exception skips the
            // success mark, so endTransaction rolls the insert back.
            insertionAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
