/*
 * Stores and reads pagination rows on Room, each holding a query type, an object ID, a page and a
 * total page count. Every method is a Kotlin suspend function, seen from Java as taking a
 * Continuation and returning Object. Each hands its work as a Callable to CoroutinesRoom.execute.
 * Writes use an insert adapter or a shared delete statement inside a transaction. Reads bind their
 * arguments first, then map at most one cursor row to a Pagination or null.
 */
package digital.wmt.mobile.android.iowahawkeyes.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.iowahawkeyes.data.Pagination;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PagesDao_Impl implements PagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Pagination> __insertionAdapterOfPagination;

  private final SharedSQLiteStatement __preparedStmtOfClearPagesFor;

  public PagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPagination = new EntityInsertionAdapter<Pagination>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique or primary key
        // replaces it instead of failing, so saving the same key again updates it.
        return "INSERT OR REPLACE INTO `pagination` (`query_type`,`object_id`,`page`,`totalPages`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Pagination entity) {
        // A null query type is stored as SQL NULL. The three numeric fields are bound as longs, so
        // they are never null.
        if (entity.getQuery_type() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getQuery_type());
        }
        statement.bindLong(2, entity.getObject_id());
        statement.bindLong(3, entity.getPage());
        statement.bindLong(4, entity.getTotalPages());
      }
    };
    // One compiled delete is shared across calls; acquiring and releasing it around each use lets
    // Room reuse it rather than compile it again.
    this.__preparedStmtOfClearPagesFor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pagination WHERE query_type = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPages(final List<Pagination> pages,
      final Continuation<? super Unit> continuation) {
    // true asks Room to run the Callable as transactional work. The Callable still opens its own
    // transaction, so the whole list is inserted or none of it is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPagination.insert(pages);
          // Marking success before endTransaction is what commits. If insert throws,
          // endTransaction in finally rolls back every row of this batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearPagesFor(final String queryType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPagesFor.acquire();
        int _argIndex = 1;
        // A null queryType binds NULL. Since query_type = NULL is never true in SQL, that delete
        // removes no rows.
        if (queryType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, queryType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally, so the shared statement is given back even when the delete
          // throws.
          __preparedStmtOfClearPagesFor.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getPagesFor(final String queryType, final long objectId,
      final Continuation<? super Pagination> continuation) {
    final String _sql = "SELECT * FROM pagination WHERE query_type = ? AND object_id = ? LIMIT 1";
    // The query is acquired and bound on the caller's thread, sized for two arguments. It is
    // released inside the Callable once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, objectId);
    return CoroutinesRoom.execute(__db, false, new Callable<Pagination>() {
      @Override
      @Nullable
      public Pagination call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so a result missing any of the four throws rather than
          // reading the wrong column.
          final int _cursorIndexOfQueryType = CursorUtil.getColumnIndexOrThrow(_cursor, "query_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
          final Pagination _result;
          // LIMIT 1 leaves at most one row. An empty cursor makes the result null, for example
          // when no row has this query type and object ID.
          if (_cursor.moveToFirst()) {
            final String _tmpQueryType;
            if (_cursor.isNull(_cursorIndexOfQueryType)) {
              _tmpQueryType = null;
            } else {
              _tmpQueryType = _cursor.getString(_cursorIndexOfQueryType);
            }
            final long _tmpObject_id;
            _tmpObject_id = _cursor.getLong(_cursorIndexOfObjectId);
            final long _tmpPage;
            _tmpPage = _cursor.getLong(_cursorIndexOfPage);
            final long _tmpTotalPages;
            _tmpTotalPages = _cursor.getLong(_cursorIndexOfTotalPages);
            _result = new Pagination(_tmpQueryType,_tmpObject_id,_tmpPage,_tmpTotalPages);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every path, including a throw from the
          // column lookups.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLastKnownPaginationFor(final String queryType,
      final Continuation<? super Pagination> continuation) {
    // Sorting by page descending and taking one row returns the highest page saved for the query
    // type. For rows with pages 1, 2 and 3, it returns the row with page 3, whatever its object
    // ID.
    final String _sql = "SELECT * FROM pagination WHERE query_type = ? ORDER BY page DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Pagination>() {
      @Override
      @Nullable
      public Pagination call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQueryType = CursorUtil.getColumnIndexOrThrow(_cursor, "query_type");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
          final Pagination _result;
          if (_cursor.moveToFirst()) {
            final String _tmpQueryType;
            if (_cursor.isNull(_cursorIndexOfQueryType)) {
              _tmpQueryType = null;
            } else {
              _tmpQueryType = _cursor.getString(_cursorIndexOfQueryType);
            }
            final long _tmpObject_id;
            _tmpObject_id = _cursor.getLong(_cursorIndexOfObjectId);
            final long _tmpPage;
            _tmpPage = _cursor.getLong(_cursorIndexOfPage);
            final long _tmpTotalPages;
            _tmpTotalPages = _cursor.getLong(_cursorIndexOfTotalPages);
            _result = new Pagination(_tmpQueryType,_tmpObject_id,_tmpPage,_tmpTotalPages);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
