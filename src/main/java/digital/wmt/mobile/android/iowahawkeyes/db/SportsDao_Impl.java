/*
 * Implements SportsDao on a Room database, moving SportItem rows in and out of the `sports` table
 * and SportSeason rows in and out of `seasons`. Writes use helpers built once in the constructor
 * and reused for the object's life. Each write runs in its own database transaction on Room's
 * coroutine executor, so a batch that fails is rolled back as a whole. Reads come in three forms
 * that share one column-to-object mapping: blocking calls that return a snapshot on the caller's
 * thread, suspending calls that resume once, and LiveData that runs its query again whenever the
 * `sports` table is written. Nullable booleans are stored as the integers 1 and 0, or as NULL, and
 * any non-zero stored value reads back as true.
 */
package digital.wmt.mobile.android.iowahawkeyes.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.iowahawkeyes.data.SportItem;
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SportsDao_Impl implements SportsDao {
  /**
   * Every adapter, shared statement and query here is bound to this database. All transactions
   * begin and end on it, and the LiveData queries register with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Upsert helper for the sports table. It is created once, so every insertSportItems call reuses
   * its statement, which is compiled once and bound again for each item.
   */
  private final EntityInsertionAdapter<SportItem> __insertionAdapterOfSportItem;

  /**
   * The same upsert helper for the seasons table. Only insertSportSeasons uses it.
   */
  private final EntityInsertionAdapter<SportSeason> __insertionAdapterOfSportSeason;

  /**
   * Runs an UPDATE that matches one SportItem by sportId. Only updateSportItem uses it.
   */
  private final EntityDeletionOrUpdateAdapter<SportItem> __updateAdapterOfSportItem;

  /**
   * Holds the parameterless delete of every season. Each acquire must be paired with a release so
   * that the shared statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSeasonsSync;

  /**
   * Stores the database and prepares the write helpers. No query runs against the database here.
   */
  public SportsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a SportItem into the sports upsert, one field per placeholder.
    this.__insertionAdapterOfSportItem = new EntityInsertionAdapter<SportItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert. When the new row clashes with a uniqueness
        // constraint of an existing row, SQLite deletes the old row and inserts the new one. Every
        // column, including is_selected and notifications_on, then takes the incoming item's value
        // and does not keep the stored one. The fifteen placeholders are filled by bind below in
        // exactly this column order.
        return "INSERT OR REPLACE INTO `sports` (`sportId`,`position`,`name`,`code`,`url`,`icon_url`,`splash_image_url`,`is_has_roster`,`is_has_schedule`,`default_season_id`,`is_selected`,`notifications_on`,`stats_link`,`topic`,`default_roster_season_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportItem value) {
        // The id comes back as a primitive, so it is bound every time and is never NULL.
        stmt.bindLong(1, value.getId());
        if (value.getPosition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPosition());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon_url());
        }
        if (value.getSplash_image_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSplash_image_url());
        }
        // Nullable booleans are stored as integers by way of an Integer: true becomes 1, false
        // becomes 0, and null stays null so the column gets NULL. For example, is_has_roster true
        // binds 1 at index 8, and is_has_roster null binds NULL there. The same three-way mapping
        // is used for is_has_schedule (9), is_selected (11) and notifications_on (12).
        final Integer _tmp;
        if (value.is_has_roster() == null) {
          _tmp = null;
        } else {
          _tmp = value.is_has_roster() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.is_has_schedule() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_has_schedule() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // default_season_id here and default_roster_season_id at index 15 are nullable longs. Each
        // binds either NULL or its value.
        if (value.getDefault_season_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDefault_season_id());
        }
        final Integer _tmp_2;
        if (value.is_selected() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.is_selected() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getNotifications_on() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getNotifications_on() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getStats_link() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStats_link());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTopic());
        }
        if (value.getDefault_roster_season_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDefault_roster_season_id());
        }
      }
    };
    // The seasons binder has only a slug, a name and a nullable sort besides the id, so it needs
    // no boolean encoding.
    this.__insertionAdapterOfSportSeason = new EntityInsertionAdapter<SportSeason>(__db) {
      @Override
      public String createQuery() {
        // Upsert for seasons: a new row that clashes with a uniqueness constraint of an existing
        // row replaces that row. The four placeholders follow this column order and are filled by
        // the bind method below.
        return "INSERT OR REPLACE INTO `seasons` (`seasonId`,`slug`,`name`,`sort`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportSeason value) {
        // seasonId is bound every time. slug and name bind NULL when absent, and sort binds NULL
        // or its integer value. getAllSeasonsSync later orders by that sort value.
        stmt.bindLong(1, value.getId());
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSort());
        }
      }
    };
    // Update helper for sports. Its bind fills the same fifteen columns as the insert binder and
    // adds one key for the WHERE clause.
    this.__updateAdapterOfSportItem = new EntityDeletionOrUpdateAdapter<SportItem>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all fifteen columns from the item, sportId included, and the
        // sixteenth placeholder picks the row to change. With OR REPLACE, a uniqueness clash
        // caused by the new values deletes the clashing row and the update does not abort. If no
        // row has that sportId, nothing changes and no error is raised.
        return "UPDATE OR REPLACE `sports` SET `sportId` = ?,`position` = ?,`name` = ?,`code` = ?,`url` = ?,`icon_url` = ?,`splash_image_url` = ?,`is_has_roster` = ?,`is_has_schedule` = ?,`default_season_id` = ?,`is_selected` = ?,`notifications_on` = ?,`stats_link` = ?,`topic` = ?,`default_roster_season_id` = ? WHERE `sportId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportItem value) {
        // Indexes 1 to 15 follow the SET list and match the insertion binder exactly, including
        // the 1/0/NULL boolean encoding.
        stmt.bindLong(1, value.getId());
        if (value.getPosition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPosition());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon_url());
        }
        if (value.getSplash_image_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSplash_image_url());
        }
        final Integer _tmp;
        if (value.is_has_roster() == null) {
          _tmp = null;
        } else {
          _tmp = value.is_has_roster() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.is_has_schedule() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_has_schedule() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getDefault_season_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDefault_season_id());
        }
        final Integer _tmp_2;
        if (value.is_selected() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.is_selected() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getNotifications_on() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getNotifications_on() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getStats_link() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStats_link());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTopic());
        }
        if (value.getDefault_roster_season_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDefault_roster_season_id());
        }
        // Index 16 feeds the WHERE clause. It reuses the item's own id, so the row matched is the
        // one whose sportId equals the id being written, and sportId is set to the value it
        // already holds.
        stmt.bindLong(16, value.getId());
      }
    };
    // One DELETE statement shared across calls. acquire hands it out, and a release must follow so
    // that later calls can reuse it.
    this.__preparedStmtOfDeleteAllSeasonsSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every season row is removed. On an empty table it deletes
        // nothing and succeeds.
        final String _query = "DELETE FROM seasons";
        return _query;
      }
    };
  }

  /**
   * Suspends until every item has been upserted. The true flag makes Room run the callable on its
   * transaction executor. The explicit transaction inside makes the batch atomic: if any row
   * fails, the exception reaches the caller and no row from the batch is kept. An empty list opens
   * and commits an empty transaction.
   */
  @Override
  public Object insertSportItems(final List<SportItem> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The steps run in this order: begin, write, mark success, then end in finally.
        // endTransaction commits only when setTransactionSuccessful was reached. If the insert
        // throws, that call is skipped and the finally rolls back everything written so far.
        __db.beginTransaction();
        try {
          // insert runs the upsert once for each item in list order, using the shared statement.
          // If two items in one list clash on a unique key, the later item replaces the earlier
          // one.
          __insertionAdapterOfSportItem.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The same atomic batch upsert as insertSportItems, applied to the seasons table. Its
   * transaction handling and empty-list behaviour are the same.
   */
  @Override
  public Object insertSportSeasons(final List<SportSeason> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportSeason.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends until the row matching item's id has been rewritten. This runs in its own
   * transaction, so the update and any rows deleted by the REPLACE resolution commit together. The
   * row count that handle returns is dropped, so callers cannot tell whether any row matched.
   */
  @Override
  public Object updateSportItem(final SportItem item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends until the seasons table has been emptied inside a transaction on Room's transaction
   * executor. It commits on its own, separately from any later insertSportSeasons call.
   */
  @Override
  public Object deleteAllSeasonsSync(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the finally after
        // the transaction ends. It is therefore returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSeasonsSync.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllSeasonsSync.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData of the selected sports that have a name. Nothing runs until the LiveData
   * has an active observer. From then on, the query runs on Room's query executor, and it runs
   * again each time a write invalidates the sports table, so updateSportItem and insertSportItems
   * cause a fresh list to be delivered.
   */
  @Override
  public LiveData<List<SportItem>> getSelectedSports() {
    // is_selected = 1 matches only rows stored as true, so NULL and 0 are both excluded. Rows with
    // a NULL name are excluded as well. ORDER BY position ASC puts NULL positions first in SQLite,
    // so positions NULL, 2, 1 come back as NULL, 1, 2.
    final String _sql = "SELECT * FROM sports WHERE is_selected = 1 AND name IS NOT NULL ORDER BY position ASC";
    // Taken from Room's statement pool with zero arguments. It is kept for the whole life of the
    // LiveData, because the query can run many times, and is handed back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the sports table is observed, so writes to seasons never trigger this query. false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<List<SportItem>>() {
      @Override
      public List<SportItem> call() throws Exception {
        // false means the cursor is read in place and not copied into memory first. It is closed
        // in the finally below on every path, including exceptions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, and not once per
          // row. A missing column throws IllegalArgumentException, so the wrong data is never read
          // silently.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          // The list is presized to the row count. An empty result gives an empty list, never
          // null.
          final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportItem _item;
            final long _tmpId;
            // sportId is read with getLong into a primitive and has no NULL check, unlike the
            // nullable columns below.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpPosition;
            // Integer and Long columns are checked with isNull first, because getInt and getLong
            // may turn NULL into 0 and lose the difference between "missing" and "zero".
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            // String columns need no check, because getString returns null for a NULL column and
            // the value passes straight through.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpIcon_url;
            _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpSplash_image_url;
            _tmpSplash_image_url = _cursor.getString(_cursorIndexOfSplashImageUrl);
            final Boolean _tmpIs_has_roster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            // Turns the stored integer back into a Boolean: NULL gives null, 0 gives false, and
            // any other value gives true, so a stored 2 reads as true.
            _tmpIs_has_roster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIs_has_schedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIs_has_schedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefault_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefault_season_id = null;
            } else {
              _tmpDefault_season_id = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIs_selected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIs_selected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotifications_on;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotifications_on = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStats_link;
            _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
            final String _tmpTopic;
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            final Long _tmpDefault_roster_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefault_roster_season_id = null;
            } else {
              _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            // The arguments are positional and must match SportItem's declared parameter order.
            // Swapping two arguments of the same type would compile but would mix up the fields.
            _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIcon_url,_tmpSplash_image_url,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpIs_selected,_tmpNotifications_on,_tmpStats_link,_tmpTopic,_tmpDefault_roster_season_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, here and not in finalize. Only the statement
          // lives beyond a single run.
          _cursor.close();
        }
      }

      // finalize runs when the callable is garbage-collected, which can only happen once the
      // LiveData holding it is no longer referenced. Only then is the pooled statement returned.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of getSelectedSports. It runs the same query once on the calling thread and
   * returns a snapshot that never updates. Room rejects calls on the main thread unless the
   * database was built to allow them.
   */
  @Override
  public List<SportItem> getSelectedSportsSync() {
    final String _sql = "SELECT * FROM sports WHERE is_selected = 1 AND name IS NOT NULL ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query inside a coroutine transaction scope. In
    // that case it throws IllegalStateException and does not query.
    __db.assertNotSuspendingTransaction();
    // The statement is released in the same finally as the cursor, because a one-shot query has no
    // later runs that need it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
      final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
      final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
      final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
      final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
      final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
      // When no sport is selected, the loop never runs and the caller gets an empty list.
      final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpIcon_url;
        _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpSplash_image_url;
        _tmpSplash_image_url = _cursor.getString(_cursorIndexOfSplashImageUrl);
        final Boolean _tmpIs_has_roster;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
        }
        _tmpIs_has_roster = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIs_has_schedule;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
        }
        _tmpIs_has_schedule = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpDefault_season_id;
        if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
          _tmpDefault_season_id = null;
        } else {
          _tmpDefault_season_id = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
        }
        final Boolean _tmpIs_selected;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        _tmpIs_selected = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpNotifications_on;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
        }
        _tmpNotifications_on = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpStats_link;
        _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
        final String _tmpTopic;
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        final Long _tmpDefault_roster_season_id;
        if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
          _tmpDefault_roster_season_id = null;
        } else {
          _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
        }
        _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIcon_url,_tmpSplash_image_url,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpIs_selected,_tmpNotifications_on,_tmpStats_link,_tmpTopic,_tmpDefault_roster_season_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking one-shot read of every sport that has a name, selected or not, in position order. Its
   * mapping and cleanup are the same as in getSelectedSportsSync.
   */
  @Override
  public List<SportItem> getAllSportsSync() {
    // Rows with a NULL name are excluded here as well. An item upserted without a name therefore
    // stays in the table but never appears in any list query, although getSport can still find it
    // by id.
    final String _sql = "SELECT * FROM sports WHERE name IS NOT NULL ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
      final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
      final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
      final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
      final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
      final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
      final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpIcon_url;
        _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpSplash_image_url;
        _tmpSplash_image_url = _cursor.getString(_cursorIndexOfSplashImageUrl);
        final Boolean _tmpIs_has_roster;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
        }
        _tmpIs_has_roster = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIs_has_schedule;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
        }
        _tmpIs_has_schedule = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpDefault_season_id;
        if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
          _tmpDefault_season_id = null;
        } else {
          _tmpDefault_season_id = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
        }
        final Boolean _tmpIs_selected;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        _tmpIs_selected = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpNotifications_on;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
        }
        _tmpNotifications_on = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpStats_link;
        _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
        final String _tmpTopic;
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        final Long _tmpDefault_roster_season_id;
        if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
          _tmpDefault_roster_season_id = null;
        } else {
          _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
        }
        _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIcon_url,_tmpSplash_image_url,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpIs_selected,_tmpNotifications_on,_tmpStats_link,_tmpTopic,_tmpDefault_roster_season_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getAllSportsSync. While the LiveData is active, the list is rebuilt
   * whenever the sports table is written.
   */
  @Override
  public LiveData<List<SportItem>> getSports() {
    final String _sql = "SELECT * FROM sports WHERE name IS NOT NULL ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each invalidation runs the whole query again and builds new SportItem objects, so observers
    // receive a new list instance each time, not a patched one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<List<SportItem>>() {
      @Override
      public List<SportItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpIcon_url;
            _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpSplash_image_url;
            _tmpSplash_image_url = _cursor.getString(_cursorIndexOfSplashImageUrl);
            final Boolean _tmpIs_has_roster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIs_has_roster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIs_has_schedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIs_has_schedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefault_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefault_season_id = null;
            } else {
              _tmpDefault_season_id = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIs_selected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIs_selected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotifications_on;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotifications_on = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStats_link;
            _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
            final String _tmpTopic;
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            final Long _tmpDefault_roster_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefault_roster_season_id = null;
            } else {
              _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            _item = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIcon_url,_tmpSplash_image_url,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpIs_selected,_tmpNotifications_on,_tmpStats_link,_tmpTopic,_tmpDefault_roster_season_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends until the row with the given sportId has been read, and resumes with null when there
   * is no such row. Unlike the list queries, it applies no name filter. false means no transaction
   * is opened for this read.
   */
  @Override
  public Object getSport(final long id, final Continuation<? super SportItem> continuation) {
    final String _sql = "SELECT * FROM sports WHERE sportId = ?";
    // The 1 declares one argument slot. It is filled before the callable is scheduled, and bind
    // indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<SportItem>() {
      @Override
      public SportItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final SportItem _result;
          // Only the first row is mapped and any further rows are ignored. An empty cursor leaves
          // the result as null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpIcon_url;
            _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpSplash_image_url;
            _tmpSplash_image_url = _cursor.getString(_cursorIndexOfSplashImageUrl);
            final Boolean _tmpIs_has_roster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIs_has_roster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIs_has_schedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIs_has_schedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefault_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefault_season_id = null;
            } else {
              _tmpDefault_season_id = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIs_selected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIs_selected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotifications_on;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotifications_on = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStats_link;
            _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
            final String _tmpTopic;
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            final Long _tmpDefault_roster_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefault_roster_season_id = null;
            } else {
              _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            _result = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIcon_url,_tmpSplash_image_url,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpIs_selected,_tmpNotifications_on,_tmpStats_link,_tmpTopic,_tmpDefault_roster_season_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The one-shot statement is released after its single run. Releasing it in the finally
          // means an exception during mapping does not keep it out of the pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData form of getSport. The id is fixed when the LiveData is created, and the lookup runs
   * again whenever the sports table is invalidated. It emits null whenever no row has that id.
   */
  @Override
  public LiveData<SportItem> getSportAsync(final long id) {
    final String _sql = "SELECT * FROM sports WHERE sportId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here and reused by every later run, because the statement lives as long as the
    // LiveData.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<SportItem>() {
      @Override
      public SportItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfIsHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfIsHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final SportItem _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpIcon_url;
            _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpSplash_image_url;
            _tmpSplash_image_url = _cursor.getString(_cursorIndexOfSplashImageUrl);
            final Boolean _tmpIs_has_roster;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHasRoster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHasRoster);
            }
            _tmpIs_has_roster = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIs_has_schedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHasSchedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHasSchedule);
            }
            _tmpIs_has_schedule = _tmp_1 == null ? null : _tmp_1 != 0;
            final Long _tmpDefault_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultSeasonId)) {
              _tmpDefault_season_id = null;
            } else {
              _tmpDefault_season_id = _cursor.getLong(_cursorIndexOfDefaultSeasonId);
            }
            final Boolean _tmpIs_selected;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            _tmpIs_selected = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpNotifications_on;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
            }
            _tmpNotifications_on = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpStats_link;
            _tmpStats_link = _cursor.getString(_cursorIndexOfStatsLink);
            final String _tmpTopic;
            _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            final Long _tmpDefault_roster_season_id;
            if (_cursor.isNull(_cursorIndexOfDefaultRosterSeasonId)) {
              _tmpDefault_roster_season_id = null;
            } else {
              _tmpDefault_roster_season_id = _cursor.getLong(_cursorIndexOfDefaultRosterSeasonId);
            }
            _result = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpCode,_tmpUrl,_tmpIcon_url,_tmpSplash_image_url,_tmpIs_has_roster,_tmpIs_has_schedule,_tmpDefault_season_id,_tmpIs_selected,_tmpNotifications_on,_tmpStats_link,_tmpTopic,_tmpDefault_roster_season_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, as in the list LiveData queries,
        // because every later run needs the bound statement.
        _statement.release();
      }
    });
  }

  /**
   * Suspends until all seasons have been read, outside a transaction. An empty table gives an
   * empty list.
   */
  @Override
  public Object getAllSeasonsSync(final Continuation<? super List<SportSeason>> continuation) {
    // SQLite puts NULL sort values first in ascending order, so sorts 2, NULL, 1 come back as
    // NULL, 1, 2. Rows with equal sort values have no defined order between them.
    final String _sql = "SELECT * FROM seasons ORDER BY seasons.sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<SportSeason>>() {
      @Override
      public List<SportSeason> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Seasons are mapped from their own four columns. Looking the columns up by name keeps
          // the mapping independent of the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final List<SportSeason> _result = new ArrayList<SportSeason>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportSeason _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // sort is nullable, so isNull is checked before getInt to keep a missing sort distinct
            // from 0.
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            // The arguments follow SportSeason's constructor order: id, slug, name, sort.
            _item = new SportSeason(_tmpId,_tmpSlug,_tmpName,_tmpSort);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspends until the distinct default season ids across all sports have been collected. There is
   * no name filter here, so sports without a name contribute their ids too.
   */
  @Override
  public Object getSeasonIdsForAllSports(final Continuation<? super List<Long>> continuation) {
    // DISTINCT collapses repeated ids and treats NULL as a single value. Without ORDER BY, the
    // order of the ids is not defined. For example, ids 5, 5, NULL, 7 give three entries, 5, NULL
    // and 7, in some order.
    final String _sql = "SELECT DISTINCT sports.default_season_id from sports";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the row count. An empty sports table gives an empty list.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // The single selected column is at index 0, so no lookup by name is needed. A NULL id
            // is kept as a null element and not skipped, so callers must expect nulls in the list.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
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
