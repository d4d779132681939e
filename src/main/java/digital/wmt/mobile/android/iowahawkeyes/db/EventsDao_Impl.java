/*
 * Maps events between Room's SQLite tables and the app's event types, serving both one-shot
 * coroutine reads and observable LiveData reads. Writes run one of the Room adapters inside the
 * transaction that __write opens. Reads build a statement with __acquire and hand it to
 * __liveData, which re-runs it when a table changes, or to __execute, which runs it once. Both
 * paths reach __read, which opens the cursor and passes it to one of the __read* row mappers. The
 * single __dBConverter converts dates and times in both directions, so bound and read values share
 * one storage format. Each acquired statement is released once: by __execute after its run, or
 * when the LiveData's callable is finalized.
 */
package digital.wmt.mobile.android.iowahawkeyes.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEventsCount;
import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef;
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategories;
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory;
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent;
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;

/**
 * Room DAO for `events` and its sport links in `event_sport_item`. Each query runs the SQL of its
 * EventsDao method with the values bound as arguments; an id list expands to one placeholder per
 * id, so an empty list gives IN (), which matches nothing. Reads marked @Transaction run inside a
 * transaction, LiveData reads re-run when one of their tables changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDao_Impl implements EventsDao {
  // The database every adapter and query runs against; its invalidation tracker drives the
  // LiveData reads and its transactions wrap the writes.
  private final RoomDatabase __db;

  // Writes whole SportEvent rows through __bindSportEvent; used by insertEvents.
  private final EntityInsertionAdapter<SportEvent> __insertionAdapterOfSportEvent;

  // Turns a LocalDate into a Long and a LocalTime into a String for binding, and back again for
  // reading; the same instance serves both directions.
  private final DBConverter __dBConverter = new DBConverter();

  // Writes event-to-sport link rows; used by insertEventSportCrossRefs.
  private final EntityInsertionAdapter<EventSportItemCrossRef> __insertionAdapterOfEventSportItemCrossRef;

  // Rewrites every column of the row whose id equals the event's id; used by updateEvent.
  private final EntityDeletionOrUpdateAdapter<SportEvent> __updateAdapterOfSportEvent;

  // Builds the three write adapters against the given database; the read methods need no setup
  // here.
  public EventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEvent = new EntityInsertionAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // Replacing an event deletes its old row first, and with it (ON DELETE CASCADE) its
        // event_sport_item rows.
        return "INSERT OR REPLACE INTO `events` (`id`,`name`,`date`,`time`,`location`,`status`,`status_short`,`result`,`result_text`,`home_result`,`opponent_result`,`game_state`,`is_upcoming_event`,`is_tba`,`is_conference_event`,`is_exhibition_event`,`result_url`,`note_url`,`tickets_url`,`opponent_team_name`,`opponent_school_name`,`opponent_team_logo`,`season`,`has_stats`,`stats_url`,`notification_on`,`broadcast_string`,`is_all_day`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is shared with the update adapter, so both statements keep one column order.
      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        __bindSportEvent(stmt, value);
      }
    };
    // Adds a link between an event and a sport; storing a pair that is already present replaces it
    // with the same values.
    this.__insertionAdapterOfEventSportItemCrossRef = new EntityInsertionAdapter<EventSportItemCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `event_sport_item` (`event_id`,`sport_id`) VALUES (?,?)";
      }

      // Both ids are bound with no null branch, so each link needs both ids set.
      @Override
      public void bind(SupportSQLiteStatement stmt, EventSportItemCrossRef value) {
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getSportId());
      }
    };
    this.__updateAdapterOfSportEvent = new EntityDeletionOrUpdateAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `events` SET `id` = ?,`name` = ?,`date` = ?,`time` = ?,`location` = ?,`status` = ?,`status_short` = ?,`result` = ?,`result_text` = ?,`home_result` = ?,`opponent_result` = ?,`game_state` = ?,`is_upcoming_event` = ?,`is_tba` = ?,`is_conference_event` = ?,`is_exhibition_event` = ?,`result_url` = ?,`note_url` = ?,`tickets_url` = ?,`opponent_team_name` = ?,`opponent_school_name` = ?,`opponent_team_logo` = ?,`season` = ?,`has_stats` = ?,`stats_url` = ?,`notification_on` = ?,`broadcast_string` = ?,`is_all_day` = ? WHERE `id` = ?";
      }

      // Positions 1 to 28 set every column, including id, and position 29 fills the WHERE id. The
      // row is therefore found by the event's own id, and its id is rewritten to the same value.
      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        __bindSportEvent(stmt, value);
        stmt.bindLong(29, value.getId());
      }
    };
  }

  // Binds the 28 columns in the order of both adapters' column lists, so any change to either SQL
  // string must change this order too. Nullable text and Long values go through the helpers below,
  // which bind NULL for null.
  private void __bindSportEvent(SupportSQLiteStatement stmt, SportEvent value) {
      stmt.bindLong(1, value.getId());
      bindString(stmt, 2, value.getName());
      bindLong(stmt, 3, __dBConverter.timestampFromLocalDate(value.getDate()));
      bindString(stmt, 4, __dBConverter.timestampFromLocalTime(value.getTime()));
      bindString(stmt, 5, value.getLocation());
      bindString(stmt, 6, value.getStatus());
      bindString(stmt, 7, value.getStatus_short());
      bindString(stmt, 8, value.getResult());
      bindString(stmt, 9, value.getResult_text());
      bindString(stmt, 10, value.getHome_result());
      bindString(stmt, 11, value.getOpponent_result());
      bindString(stmt, 12, value.getGame_state());
      // Nullable Booleans are stored as 1, 0 or NULL: true binds 1, false binds 0 and null binds
      // NULL. __readEvent turns them back the same way, with any non-zero value read as true.
      bindLong(stmt, 13, value.is_upcoming_event() == null ? null : (value.is_upcoming_event() ? 1L : 0L));
      bindLong(stmt, 14, value.is_tba() == null ? null : (value.is_tba() ? 1L : 0L));
      bindLong(stmt, 15, value.is_conference_event() == null ? null : (value.is_conference_event() ? 1L : 0L));
      bindLong(stmt, 16, value.is_exhibition_event() == null ? null : (value.is_exhibition_event() ? 1L : 0L));
      bindString(stmt, 17, value.getResult_url());
      bindString(stmt, 18, value.getNote_url());
      bindString(stmt, 19, value.getTickets_url());
      bindString(stmt, 20, value.getOpponent_team_name());
      bindString(stmt, 21, value.getOpponent_school_name());
      bindString(stmt, 22, value.getOpponent_team_logo());
      bindString(stmt, 23, value.getSeason());
      bindLong(stmt, 24, value.getHas_stats() == null ? null : (value.getHas_stats() ? 1L : 0L));
      bindString(stmt, 25, value.getStats_url());
      // notification_on is bound straight from a plain boolean with no null branch, unlike the
      // other flags.
      stmt.bindLong(26, value.getNotification_on() ? 1 : 0);
      bindString(stmt, 27, value.getBroadcast_string());
      bindLong(stmt, 28, value.is_all_day() == null ? null : (value.is_all_day() ? 1L : 0L));
  }

  // Sends a null string to bindNull, so each nullable text column can be bound in a single call.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // The Long counterpart: null binds NULL, and any other value binds as an integer, such as a
  // converted date.
  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  /**
   * Acquires the statement for the SQL, whose "?" stand for the arguments in order: a date is
   * bound as DBConverter's epoch millis, a list of ids takes one placeholder per id.
   */
  private RoomSQLiteQuery __acquire(final String sql, final Object... args) {
    // First pass: copy the SQL character by character, widening each '?' whose argument is a List
    // into one placeholder per element. _argCount counts the final number of bind slots, and _arg
    // tracks which argument the current '?' belongs to.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    int _argCount = 0;
    int _arg = 0;
    for (int _i = 0; _i < sql.length(); _i++) {
      final char _c = sql.charAt(_i);
      // The && short-circuits, so args is only indexed at a '?'; SQL with no '?' and no args, as
      // in getEventDatesWithCountForCurrentSeasons, never touches the array. Example: "date >= ?
      // AND sport_id IN (?)" with (date, [3, 7]) becomes "date >= ? AND sport_id IN (?,?)", and
      // _argCount is 3.
      if (_c == '?' && args[_arg] instanceof List) {
        final int _inputSize = ((List<?>) args[_arg++]).size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _argCount += _inputSize;
      } else {
        // A '?' for a single value stays as it is and takes one slot.
        if (_c == '?') {
          _arg++;
          _argCount++;
        }
        _stringBuilder.append(_c);
      }
    }
    // Sizes the statement to the widened count, so every slot filled below exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    // The second pass binds in argument order, which must match the order of the '?' in the SQL.
    // Continuing the example, slot 1 gets the date, and slots 2 and 3 get 3 and 7. A null list
    // element binds NULL.
    for (final Object _value : args) {
      if (_value instanceof List) {
        for (Long _item : (List<Long>) _value) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        continue;
      }
      // Anything that is not a List or a LocalDate is cast to Long, so callers pass only Long,
      // LocalDate, List<Long> or null. A null date or id binds NULL; "date >= ?" then matches no
      // row, while "date IS ?" matches the undated events.
      final Long _tmp = _value instanceof LocalDate ? __dBConverter.timestampFromLocalDate((LocalDate) _value) : (Long) _value;
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    return _statement;
  }

  // Wraps a statement as LiveData that re-runs the read whenever Room's invalidation tracker
  // reports a change to one of the listed tables, so each query must list every table its SQL
  // reads. The same statement is reused across runs.
  private <T> LiveData<T> __liveData(final String[] tables, final boolean inTransaction,
      final RoomSQLiteQuery _statement, final Function<Cursor, T> reader) {
    return __db.getInvalidationTracker().createLiveData(tables, inTransaction, new Callable<T>() {
      @Override
      public T call() throws Exception {
        return __read(inTransaction, _statement, reader);
      }

      // Releases the statement only when the callable itself is collected, since the LiveData may
      // call it again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the read once through CoroutinesRoom and returns its Object result, which is either the
  // value or the suspension marker, as a Kotlin suspend function does when called from Java.
  private <T> Object __execute(final boolean inTransaction, final RoomSQLiteQuery _statement,
      final Function<Cursor, T> reader, final Continuation<? super T> continuation) {
    return CoroutinesRoom.execute(__db, inTransaction, new Callable<T>() {
      @Override
      public T call() throws Exception {
        try {
          return __read(inTransaction, _statement, reader);
        } finally {
          // Released right after the single run, whether the read succeeds or throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Shared by both read paths. With inTransaction set, the cursor is opened and fully mapped
  // inside one transaction, so a reader that issues a second query, like
  // __readFirstEventWithCategories, sees the same data.
  private <T> T __read(final boolean inTransaction, final RoomSQLiteQuery _statement,
      final Function<Cursor, T> reader) {
    if (inTransaction) {
      __db.beginTransaction();
    }
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final T _result = reader.apply(_cursor);
        // Marked successful only after the reader returns; a reader that throws ends the
        // transaction without this mark.
        if (inTransaction) {
          __db.setTransactionSuccessful();
        }
        return _result;
      } finally {
        // The inner finally runs first, so the cursor closes before endTransaction.
        _cursor.close();
      }
    } finally {
      if (inTransaction) {
        __db.endTransaction();
      }
    }
  }

  // Runs a write inside one transaction. If work throws partway, for example when one row of a
  // list fails, endTransaction runs without setTransactionSuccessful and every row written so far
  // is rolled back, so a list is stored whole or not at all. The coroutine result is Unit.
  private Object __write(final Runnable work, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          work.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Maps the current cursor row to a SportEvent, looking up every column by name, so it works with
  // any SELECT * FROM events result whatever the column order; a missing column throws. The
  // lookups are repeated for each row it is called on.
  private SportEvent __readEvent(Cursor _cursor) {
    final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOf3 = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
    final int _cursorIndexOf4 = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
    final int _cursorIndexOf5 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOf6 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_short");
    final int _cursorIndexOf7 = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
    final int _cursorIndexOf8 = CursorUtil.getColumnIndexOrThrow(_cursor, "result_text");
    final int _cursorIndexOf9 = CursorUtil.getColumnIndexOrThrow(_cursor, "home_result");
    final int _cursorIndexOf10 = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_result");
    final int _cursorIndexOf11 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state");
    final int _cursorIndexOf12 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming_event");
    final int _cursorIndexOf13 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tba");
    final int _cursorIndexOf14 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_conference_event");
    final int _cursorIndexOf15 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exhibition_event");
    final int _cursorIndexOf16 = CursorUtil.getColumnIndexOrThrow(_cursor, "result_url");
    final int _cursorIndexOf17 = CursorUtil.getColumnIndexOrThrow(_cursor, "note_url");
    final int _cursorIndexOf18 = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
    final int _cursorIndexOf19 = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_name");
    final int _cursorIndexOf20 = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_school_name");
    final int _cursorIndexOf21 = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_team_logo");
    final int _cursorIndexOf22 = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
    final int _cursorIndexOf23 = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stats");
    final int _cursorIndexOf24 = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_url");
    final int _cursorIndexOf25 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_on");
    final int _cursorIndexOf26 = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_string");
    final int _cursorIndexOf27 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_all_day");
    // Dates arrive as nullable Longs and times as Strings for DBConverter. Nullable flags read
    // NULL as null and any non-zero value as true, while notification_on is read with no null
    // check.
    return new SportEvent(_cursor.getLong(_cursorIndexOf0),
        _cursor.getString(_cursorIndexOf1),
        __dBConverter.localDateFromTimestamp(_cursor.isNull(_cursorIndexOf2) ? null : _cursor.getLong(_cursorIndexOf2)),
        __dBConverter.localTimeFromTimestamp(_cursor.getString(_cursorIndexOf3)),
        _cursor.getString(_cursorIndexOf4),
        _cursor.getString(_cursorIndexOf5),
        _cursor.getString(_cursorIndexOf6),
        _cursor.getString(_cursorIndexOf7),
        _cursor.getString(_cursorIndexOf8),
        _cursor.getString(_cursorIndexOf9),
        _cursor.getString(_cursorIndexOf10),
        _cursor.getString(_cursorIndexOf11),
        _cursor.isNull(_cursorIndexOf12) ? null : _cursor.getInt(_cursorIndexOf12) != 0,
        _cursor.isNull(_cursorIndexOf13) ? null : _cursor.getInt(_cursorIndexOf13) != 0,
        _cursor.isNull(_cursorIndexOf14) ? null : _cursor.getInt(_cursorIndexOf14) != 0,
        _cursor.isNull(_cursorIndexOf15) ? null : _cursor.getInt(_cursorIndexOf15) != 0,
        _cursor.getString(_cursorIndexOf16),
        _cursor.getString(_cursorIndexOf17),
        _cursor.getString(_cursorIndexOf18),
        _cursor.getString(_cursorIndexOf19),
        _cursor.getString(_cursorIndexOf20),
        _cursor.getString(_cursorIndexOf21),
        _cursor.getString(_cursorIndexOf22),
        _cursor.isNull(_cursorIndexOf23) ? null : _cursor.getInt(_cursorIndexOf23) != 0,
        _cursor.getString(_cursorIndexOf24),
        _cursor.getInt(_cursorIndexOf25) != 0,
        _cursor.getString(_cursorIndexOf26),
        _cursor.isNull(_cursorIndexOf27) ? null : _cursor.getInt(_cursorIndexOf27) != 0);
  }

  /**
   * The category columns are read only where the query returns them; "SELECT * FROM events"
   * gives none, so they stay null.
   */
  private List<EventWithCategory> __readEventsWithCategory(Cursor _cursor) {
    // getColumnIndex returns -1 for a column the result lacks, where __readEvent's
    // getColumnIndexOrThrow would throw.
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "category_name");
    final int _cursorIndexOfCategorySplashImageUrl = CursorUtil.getColumnIndex(_cursor, "category_splash_image_url");
    final List<EventWithCategory> _result = new ArrayList<EventWithCategory>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // category_id also checks isNull, so a NULL id reads as null rather than 0.
      final Long _tmpCategoryId = _cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
      final String _tmpCategoryName = _cursorIndexOfCategoryName == -1 ? null : _cursor.getString(_cursorIndexOfCategoryName);
      final String _tmpCategorySplashImageUrl = _cursorIndexOfCategorySplashImageUrl == -1 ? null : _cursor.getString(_cursorIndexOfCategorySplashImageUrl);
      _result.add(new EventWithCategory(__readEvent(_cursor), _tmpCategoryId, _tmpCategoryName, _tmpCategorySplashImageUrl));
    }
    return _result;
  }

  private SportEvent __readFirstEvent(Cursor _cursor) {
    // Positions on the first row; an empty result gives null instead of throwing.
    return _cursor.moveToFirst() ? __readEvent(_cursor) : null;
  }

  private EventWithCategory __readFirstEventWithCategory(Cursor _cursor) {
    // Maps every row and keeps the first; an empty result gives null.
    final List<EventWithCategory> _list = __readEventsWithCategory(_cursor);
    return _list.isEmpty() ? null : _list.get(0);
  }

  /**
   * The event and, through event_sport_item, its sports; read inside the caller's transaction.
   */
  private EventWithCategories __readFirstEventWithCategories(Cursor _cursor) {
    final SportEvent _event = __readFirstEvent(_cursor);
    if (_event == null) {
      return null;
    }
    // Looks up the sports linked to the event through the join table; the IN (?) holds exactly one
    // id, the event's own.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `sports`.*,_junction.`event_id` FROM `event_sport_item` AS _junction INNER JOIN `sports` ON (_junction.`sport_id` = `sports`.`sportId`) WHERE _junction.`event_id` IN (?)", 1);
    _statement.bindLong(1, _event.getId());
    final Cursor _relationCursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The relation cursor and its statement are both released here, inside the caller's
      // transaction, before the outer cursor closes.
      return new EventWithCategories(_event, __readSports(_relationCursor));
    } finally {
      _relationCursor.close();
      _statement.release();
    }
  }

  // Maps every row of a sports result to a SportItem by column name. Nullable numbers and flags
  // read NULL as null, and flags read any non-zero value as true. The extra event_id column from
  // the join query is not read.
  private List<SportItem> __readSports(Cursor _cursor) {
    final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
    final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf3 = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOf4 = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOf5 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
    final int _cursorIndexOf6 = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
    final int _cursorIndexOf7 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
    final int _cursorIndexOf8 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
    final int _cursorIndexOf9 = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
    final int _cursorIndexOf10 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
    final int _cursorIndexOf11 = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
    final int _cursorIndexOf12 = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
    final int _cursorIndexOf13 = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
    final int _cursorIndexOf14 = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
    final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new SportItem(_cursor.getLong(_cursorIndexOf0),
          _cursor.isNull(_cursorIndexOf1) ? null : _cursor.getInt(_cursorIndexOf1),
          _cursor.getString(_cursorIndexOf2),
          _cursor.getString(_cursorIndexOf3),
          _cursor.getString(_cursorIndexOf4),
          _cursor.getString(_cursorIndexOf5),
          _cursor.getString(_cursorIndexOf6),
          _cursor.isNull(_cursorIndexOf7) ? null : _cursor.getInt(_cursorIndexOf7) != 0,
          _cursor.isNull(_cursorIndexOf8) ? null : _cursor.getInt(_cursorIndexOf8) != 0,
          _cursor.isNull(_cursorIndexOf9) ? null : _cursor.getLong(_cursorIndexOf9),
          _cursor.isNull(_cursorIndexOf10) ? null : _cursor.getInt(_cursorIndexOf10) != 0,
          _cursor.isNull(_cursorIndexOf11) ? null : _cursor.getInt(_cursorIndexOf11) != 0,
          _cursor.getString(_cursorIndexOf12),
          _cursor.getString(_cursorIndexOf13),
          _cursor.isNull(_cursorIndexOf14) ? null : _cursor.getLong(_cursorIndexOf14)));
    }
    return _result;
  }

  // Reads column 0 of each row, so the query must select the date first; a NULL date reaches
  // DBConverter as a null Long.
  private List<LocalDate> __readDates(Cursor _cursor) {
    final List<LocalDate> _result = new ArrayList<LocalDate>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(__dBConverter.localDateFromTimestamp(_cursor.isNull(0) ? null : _cursor.getLong(0)));
    }
    return _result;
  }

  // Pairs each date with its count; the count is read with getInt.
  private List<DateWithEventsCount> __readDateCounts(Cursor _cursor) {
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
    final List<DateWithEventsCount> _result = new ArrayList<DateWithEventsCount>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final LocalDate _tmpDate = __dBConverter.localDateFromTimestamp(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate));
      _result.add(new DateWithEventsCount(_tmpDate, _cursor.getInt(_cursorIndexOfCount)));
    }
    return _result;
  }

  // Reads one number from column 0 and returns null when there is no row or the value is NULL.
  // COUNT(*) always yields one row, so the count queries get a number, which is 0 when nothing
  // matches.
  private Long __readCount(Cursor _cursor) {
    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
  }

  // All events are inserted in one transaction; an event whose id is already stored is replaced.
  @Override
  public Object insertEvents(final List<SportEvent> data, final Continuation<? super Unit> continuation) {
    return __write(() -> __insertionAdapterOfSportEvent.insert(data), continuation);
  }

  /**
   * Each row needs its event stored already (foreign key on event_id).
   */
  @Override
  public Object insertEventSportCrossRefs(final List<EventSportItemCrossRef> data,
      final Continuation<? super Unit> continuation) {
    return __write(() -> __insertionAdapterOfEventSportItemCrossRef.insert(data), continuation);
  }

  // Finds the row by event.getId(); if no row has that id, nothing changes.
  @Override
  public Object updateEvent(final SportEvent event, final Continuation<? super Unit> continuation) {
    return __write(() -> __updateAdapterOfSportEvent.handle(event), continuation);
  }

  // Dated events on or after dateFrom, ordered by date and then time. Only events is watched,
  // since the SQL reads no other table.
  @Override
  public LiveData<List<EventWithCategory>> getEvents(final LocalDate dateFrom) {
    final String _sql = "SELECT * FROM events WHERE date >= ? AND date IS NOT NULL ORDER BY date ASC, time ASC";
    return __liveData(new String[]{"events"}, true, __acquire(_sql, dateFrom), this::__readEventsWithCategory);
  }

  // Distinct dates of events linked to any of sportIds whose sport's default_season_id is listed
  // in seasons, with no date bound. Example: sportIds [3], where sport 3's season is missing from
  // seasons, gives an empty list.
  @Override
  public Object getEventDatesForCurrentSeasons(final List<Long> sportIds, final Continuation<? super List<LocalDate>> continuation) {
    final String _sql = "SELECT DISTINCT date FROM events WHERE date IS NOT NULL AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?) AND sport_id IN (SELECT sportId FROM sports WHERE default_season_id IN (SELECT seasonId FROM seasons))) ORDER BY date ASC";
    return __execute(true, __acquire(_sql, sportIds), this::__readDates, continuation);
  }

  // The inner query filters and sorts, then GROUP BY date keeps one row per distinct date, giving
  // one event per day.
  @Override
  public LiveData<List<EventWithCategory>> getEventsExcerpt(final LocalDate dateFrom) {
    final String _sql = "SELECT * FROM (SELECT * FROM events WHERE date >= ? AND date IS NOT NULL ORDER BY date ASC, time ASC) GROUP BY date";
    return __liveData(new String[]{"events"}, true, __acquire(_sql, dateFrom), this::__readEventsWithCategory);
  }

  // Dated events on or before dateTo, newest date first, with no row limit.
  @Override
  public LiveData<List<EventWithCategory>> getAllTopEvents(final LocalDate dateTo) {
    final String _sql = "SELECT * FROM events WHERE date IS NOT NULL AND date <= ? ORDER BY date DESC";
    return __liveData(new String[]{"events"}, true, __acquire(_sql, dateTo), this::__readEventsWithCategory);
  }

  // Same filter and order as getAllTopEvents(dateTo), cut to at most five rows.
  @Override
  public LiveData<List<EventWithCategory>> getTopEvents(final LocalDate dateTo) {
    final String _sql = "SELECT * FROM events WHERE date IS NOT NULL AND date <= ? ORDER BY date DESC LIMIT 5";
    return __liveData(new String[]{"events"}, true, __acquire(_sql, dateTo), this::__readEventsWithCategory);
  }

  // Dated events up to dateTo that are linked to any of sportIds, oldest first with time breaking
  // ties, all rows. event_sport_item is watched too, so adding or removing a link re-runs the
  // read. An event linked to two of the listed sports still appears once, because it is matched
  // through IN.
  @Override
  public LiveData<List<EventWithCategory>> getTopEvents(final LocalDate dateTo, final List<Long> sportIds) {
    final String _sql = "SELECT * FROM events WHERE date IS NOT NULL AND date <= ? AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) ORDER BY date ASC, time ASC";
    return __liveData(new String[]{"events","event_sport_item"}, true, __acquire(_sql, dateTo, sportIds), this::__readEventsWithCategory);
  }

  // Same filter and order as getTopEvents(dateTo, sportIds): every dated event up to dateTo linked
  // to one of sportIds.
  @Override
  public LiveData<List<EventWithCategory>> getAllTopEvents(final LocalDate dateTo, final List<Long> sportIds) {
    final String _sql = "SELECT * FROM events WHERE date IS NOT NULL AND date <= ? AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) ORDER BY date ASC, time ASC";
    return __liveData(new String[]{"events","event_sport_item"}, true, __acquire(_sql, dateTo, sportIds), this::__readEventsWithCategory);
  }

  // One-shot coroutine form of the same query; the result does not follow later changes.
  @Override
  public Object getTopEventsSync(final LocalDate dateTo, final List<Long> sportIds, final Continuation<? super List<EventWithCategory>> continuation) {
    final String _sql = "SELECT * FROM events WHERE date IS NOT NULL AND date <= ? AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) ORDER BY date ASC, time ASC";
    return __execute(true, __acquire(_sql, dateTo, sportIds), this::__readEventsWithCategory, continuation);
  }

  // Distinct dates from dateFrom on that have an event linked to one of sportIds, oldest first.
  @Override
  public Object getEventDates(final LocalDate dateFrom, final List<Long> sportIds, final Continuation<? super List<LocalDate>> continuation) {
    final String _sql = "SELECT DISTINCT date FROM events WHERE date >= ? AND date IS NOT NULL AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) ORDER BY date ASC";
    return __execute(true, __acquire(_sql, dateFrom, sportIds), this::__readDates, continuation);
  }

  // dateFrom binds to the first '?' and the ids to the second, matching their order in the SQL.
  @Override
  public LiveData<List<EventWithCategory>> getEvents(final LocalDate dateFrom, final List<Long> sportIds) {
    final String _sql = "SELECT * FROM events WHERE date >= ? AND date IS NOT NULL AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) ORDER BY date ASC, time ASC";
    return __liveData(new String[]{"events","event_sport_item"}, true, __acquire(_sql, dateFrom, sportIds), this::__readEventsWithCategory);
  }

  // Same per-date reduction as getEventsExcerpt(dateFrom), applied to events linked to one of
  // sportIds.
  @Override
  public LiveData<List<EventWithCategory>> getEventsExcerpt(final LocalDate dateFrom, final List<Long> sportIds) {
    final String _sql = "SELECT * FROM (SELECT * FROM events WHERE date >= ? AND date IS NOT NULL AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) ORDER BY date ASC, time ASC) GROUP BY date";
    return __liveData(new String[]{"events","event_sport_item"}, true, __acquire(_sql, dateFrom, sportIds), this::__readEventsWithCategory);
  }

  // sportIds comes before date in the arguments because the id placeholder comes first in the SQL.
  // Example: ids [3, 7] widen IN (?) to IN (?,?), binding 3 and 7 and then the date in slot 3.
  // With a null date, "date IS ?" matches the undated events.
  @Override
  public LiveData<List<EventWithCategory>> getEventsFor(final LocalDate date, final List<Long> sportIds) {
    final String _sql = "SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) AND date IS ? ORDER BY time ASC";
    return __liveData(new String[]{"events","event_sport_item"}, true, __acquire(_sql, sportIds, date), this::__readEventsWithCategory);
  }

  // One-shot form of getEventsFor(date, sportIds), with the same SQL and argument order.
  @Override
  public Object getEventsForDate(final LocalDate date, final List<Long> sportIds, final Continuation<? super List<EventWithCategory>> continuation) {
    final String _sql = "SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) AND date IS ? ORDER BY time ASC";
    return __execute(true, __acquire(_sql, sportIds, date), this::__readEventsWithCategory, continuation);
  }

  // Every event on the given date regardless of sport, ordered by time; a null date selects the
  // undated events through IS.
  @Override
  public Object getEventsForDate(final LocalDate date, final Continuation<? super List<EventWithCategory>> continuation) {
    final String _sql = "SELECT * FROM events WHERE date IS ? ORDER BY time ASC";
    return __execute(true, __acquire(_sql, date), this::__readEventsWithCategory, continuation);
  }

  // Reads without a transaction, since a single query on one table needs none; a missing id gives
  // null.
  @Override
  public Object getEvent(final long id, final Continuation<? super SportEvent> continuation) {
    final String _sql = "SELECT * FROM events WHERE id = ?";
    return __execute(false, __acquire(_sql, id), this::__readFirstEvent, continuation);
  }

  // Only events columns are selected, so the category fields of the result are null; a missing id
  // gives null.
  @Override
  public Object getEventWithCategory(final long id, final Continuation<? super EventWithCategory> continuation) {
    final String _sql = "SELECT * FROM events WHERE id = ?";
    return __execute(true, __acquire(_sql, id), this::__readFirstEventWithCategory, continuation);
  }

  // Also watches event_sport_item and sports because __readFirstEventWithCategories queries them,
  // so relinking or editing a sport re-runs the read. The transaction makes the event and its
  // sports one snapshot. A missing id emits null.
  @Override
  public LiveData<EventWithCategories> getEventAsync(final long id) {
    final String _sql = "SELECT * FROM events WHERE id = ?";
    return __liveData(new String[]{"event_sport_item","sports","events"}, true, __acquire(_sql, id), this::__readFirstEventWithCategories);
  }

  // Observable form of getEventsForDate(date), with the same SQL.
  @Override
  public LiveData<List<EventWithCategory>> getEventsFor(final LocalDate date) {
    final String _sql = "SELECT * FROM events WHERE date IS ? ORDER BY time ASC";
    return __liveData(new String[]{"events"}, true, __acquire(_sql, date), this::__readEventsWithCategory);
  }

  // Distinct dates on or after dateFrom that have at least one event, across all sports, oldest
  // first.
  @Override
  public Object getEventDates(final LocalDate dateFrom, final Continuation<? super List<LocalDate>> continuation) {
    final String _sql = "SELECT DISTINCT date FROM events WHERE date >= ? AND date IS NOT NULL ORDER BY date ASC";
    return __execute(true, __acquire(_sql, dateFrom), this::__readDates, continuation);
  }

  // Counts joined rows, not distinct events: the LEFT JOINs give one row per sport link, plus one
  // row with a NULL sport for an unlinked event. Example: on one date, an event linked to sports 3
  // and 7 plus one unlinked event count 3. LIMIT 3 keeps the first three dates, and the date
  // comparison leaves out undated events.
  @Override
  public LiveData<List<DateWithEventsCount>> getEventDatesWithCount(final LocalDate dateFrom) {
    final String _sql = "SELECT events.date, COUNT(events.id) AS count FROM events LEFT OUTER JOIN event_sport_item ON events.id = event_sport_item.event_id LEFT OUTER JOIN sports ON event_sport_item.sport_id = sports.sportId WHERE events.date >= ? GROUP BY events.date ORDER BY events.date ASC LIMIT 3";
    return __liveData(new String[]{"events","event_sport_item","sports"}, true, __acquire(_sql, dateFrom), this::__readDateCounts);
  }

  // The WHERE on sports.default_season_id drops rows whose sport's season is not in seasons, and
  // rows of unlinked events, whose joined sport columns are NULL. There is no date bound, so the
  // three earliest matching dates come back, past ones included, with each event counted once per
  // qualifying sport.
  @Override
  public LiveData<List<DateWithEventsCount>> getEventDatesWithCountForCurrentSeasons() {
    final String _sql = "SELECT events.date, COUNT(events.id) AS count FROM events LEFT OUTER JOIN event_sport_item ON events.id = event_sport_item.event_id LEFT OUTER JOIN sports ON event_sport_item.sport_id = sports.sportId WHERE sports.default_season_id IN (SELECT seasonId FROM seasons) GROUP BY events.date ORDER BY events.date ASC LIMIT 3";
    return __liveData(new String[]{"events","event_sport_item","sports","seasons"}, true, __acquire(_sql), this::__readDateCounts);
  }

  // Counts dated events on or after dateFrom across all sports; see __readCount for the empty
  // case.
  @Override
  public LiveData<Long> getEventsCount(final LocalDate dateFrom) {
    final String _sql = "SELECT COUNT(*) FROM events WHERE date >= ? AND date IS NOT NULL ORDER BY date ASC, time ASC";
    return __liveData(new String[]{"events"}, true, __acquire(_sql, dateFrom), this::__readCount);
  }

  // Counts dated events from dateFrom linked to any of sportIds; an event linked to several of the
  // listed sports counts once, because it is matched through IN.
  @Override
  public LiveData<Long> getEventsCount(final LocalDate dateFrom, final List<Long> sportIds) {
    final String _sql = "SELECT COUNT(*) FROM events WHERE date >= ? AND date IS NOT NULL AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (?)) ORDER BY date ASC, time ASC";
    return __liveData(new String[]{"events","event_sport_item"}, true, __acquire(_sql, dateFrom, sportIds), this::__readCount);
  }

  // sportId binds to the first '?' and dateFrom to the second, as in the SQL.
  @Override
  public LiveData<List<EventWithCategory>> getEventsForSport(final long sportId, final LocalDate dateFrom) {
    final String _sql = "SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id = ?) AND date >= ? AND date IS NOT NULL ORDER BY date ASC, time ASC";
    return __liveData(new String[]{"events","event_sport_item"}, true, __acquire(_sql, sportId, dateFrom), this::__readEventsWithCategory);
  }

  // The scalar subquery yields sportId only if that sport's default_season_id is listed in
  // seasons, and NULL otherwise. Since sport_id = NULL matches no link, a sport outside the
  // current seasons gives an empty list. No date filter or ORDER BY applies, and all four tables
  // the SQL reads are watched.
  @Override
  public LiveData<List<EventWithCategory>> getEventsForSportForCurrentSeason(final long sportId) {
    final String _sql = "SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id = (SELECT sportId FROM sports WHERE default_season_id IN (SELECT seasonId FROM seasons) AND sportId = ?))";
    return __liveData(new String[]{"events","event_sport_item","sports","seasons"}, true, __acquire(_sql, sportId), this::__readEventsWithCategory);
  }
}
