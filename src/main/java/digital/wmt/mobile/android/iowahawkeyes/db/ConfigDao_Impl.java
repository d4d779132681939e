/*
 * Implements the DAO over the config tables and push_locations using Room's statement and query
 * helpers. Writes go through write or execute, which run on Room's coroutine executor inside a
 * transaction. Inserts use INSERT OR REPLACE adapters, so a row with an existing key is
 * overwritten. Reads are either LiveData that re-queries when its table changes or one-shot
 * suspend calls. Both map cursor rows to data objects through per-entity converters that turn NULL
 * columns into null fields. The app_menu flag column lets callers mark, hide and delete menu rows
 * in separate steps.
 */
package digital.wmt.mobile.android.iowahawkeyes.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig;
import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig;
import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem;
import digital.wmt.mobile.android.iowahawkeyes.data.ImagesConfig;
import digital.wmt.mobile.android.iowahawkeyes.data.PushLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the config tables (app_config, images_config, ads_config, app_menu) and
 * push_locations. Each config table holds the single row with id 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // Every adapter, shared statement and query here runs against this database, and its
  // invalidation tracker drives the LiveData reads.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  private final EntityInsertionAdapter<ImagesConfig> __insertionAdapterOfImagesConfig;

  // Turns ImagesConfig's date-time into the long stored in date_updated and back. It is created
  // per DAO rather than supplied by the database builder.
  private final DBConverter __dBConverter = new DBConverter();

  private final EntityInsertionAdapter<AdsConfig> __insertionAdapterOfAdsConfig;

  private final EntityInsertionAdapter<AppMenuItem> __insertionAdapterOfAppMenuItem;

  private final EntityInsertionAdapter<PushLocation> __insertionAdapterOfPushLocation;

  // Shared statements are compiled once, handed out by acquire and returned by release. Each use
  // must release, or the next acquire compiles a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfClearAllDirtyMenuItems;

  private final SharedSQLiteStatement __preparedStmtOfMarkAppMenuItemsDirtyFlag;

  private final SharedSQLiteStatement __preparedStmtOfClearPushLocations;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE on the primary key id means saving a config whose id is already stored
    // deletes the old row and writes the new one. Repeated saves therefore keep one row per id.
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_config` (`id`,`privacy_policy_url`,`app_feedback_url`,`terms_of_use_url`,`articles_category`,`base_url`,`default_topic`,`default_season_id`,`mobile_only_articles_category`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfig value) {
        // id is bound directly as a non-null long. Every nullable field goes through the helpers
        // below, so null becomes SQL NULL instead of reaching the statement.
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getPrivacy_policy_url());
        bindString(stmt, 3, value.getApp_feedback_url());
        bindString(stmt, 4, value.getTerms_of_use_url());
        bindLong(stmt, 5, value.getArticles_category());
        bindString(stmt, 6, value.getBase_url());
        bindString(stmt, 7, value.getDefault_topic());
        bindLong(stmt, 8, value.getDefault_season_id());
        bindLong(stmt, 9, value.getMobile_only_articles_category());
      }
    };
    this.__insertionAdapterOfImagesConfig = new EntityInsertionAdapter<ImagesConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `images_config` (`id`,`splash_image_path`,`logo_image_path`,`logo_image_small_path`,`splash_image_url`,`logo_image_url`,`logo_image_small_url`,`date_updated`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImagesConfig value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getSplash_image_path());
        bindString(stmt, 3, value.getLogo_image_path());
        bindString(stmt, 4, value.getLogo_image_small_path());
        bindString(stmt, 5, value.getSplash_image_url());
        bindString(stmt, 6, value.getLogo_image_url());
        bindString(stmt, 7, value.getLogo_image_small_url());
        // The date-time is stored as epoch millis through DBConverter.
        bindLong(stmt, 8, __dBConverter.localDateTimeToTimestamp(value.getDateUpdated()));
      }
    };
    this.__insertionAdapterOfAdsConfig = new EntityInsertionAdapter<AdsConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`ads_url`,`google_analytics_code`,`event_blocks_count`,`news_blocks_count`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdsConfig value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getAds_url());
        bindString(stmt, 3, value.getGoogle_analytics_code());
        // The Integer counts are widened to long for binding. A null count passes through the
        // ternary as null and is bound as NULL.
        bindLong(stmt, 4, value.getEvent_blocks_count() == null ? null : value.getEvent_blocks_count().longValue());
        bindLong(stmt, 5, value.getNews_blocks_count() == null ? null : value.getNews_blocks_count().longValue());
      }
    };
    this.__insertionAdapterOfAppMenuItem = new EntityInsertionAdapter<AppMenuItem>(__db) {
      @Override
      public String createQuery() {
        // link is the primary key of app_menu, so re-inserting an item with the same link replaces
        // its title, icon, position and flag.
        return "INSERT OR REPLACE INTO `app_menu` (`link`,`title`,`icon_url`,`position`,`flag`) VALUES (?,?,?,?,?)";
      }

      // A true flag binds 1 and false binds 0. No insert here writes any other flag number, so a
      // value such as 3 can only come from markAppMenuItemsDirtyFlag.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppMenuItem value) {
        bindString(stmt, 1, value.getLink());
        bindString(stmt, 2, value.getTitle());
        bindString(stmt, 3, value.getIcon_url());
        // position is an Integer widened to long. A null stays NULL, which sorts ahead of every
        // number in the menu query's ascending order.
        bindLong(stmt, 4, value.getPosition() == null ? null : value.getPosition().longValue());
        // A null flag stays NULL: the row counts as fresh for the menu sweep.
        bindLong(stmt, 5, value.getFlag() == null ? null : (value.getFlag() ? 1L : 0L));
      }
    };
    this.__insertionAdapterOfPushLocation = new EntityInsertionAdapter<PushLocation>(__db) {
      @Override
      public String createQuery() {
        // A null id lets SQLite choose the next rowid.
        return "INSERT OR REPLACE INTO `push_locations` (`id`,`topicName`,`locationName`,`locationAddress`,`lat`,`lon`,`radius`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushLocation value) {
        bindLong(stmt, 1, value.getId());
        bindString(stmt, 2, value.getTopicName());
        bindString(stmt, 3, value.getLocationName());
        bindString(stmt, 4, value.getLocationAddress());
        // Latitude, longitude and radius are nullable Doubles; a null is stored as NULL, not 0.0.
        bindDouble(stmt, 5, value.getLat());
        bindDouble(stmt, 6, value.getLon());
        bindDouble(stmt, 7, value.getRadius());
      }
    };
    this.__preparedStmtOfClearAllDirtyMenuItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows whose flag is 1. Rows with NULL, 0 or any other flag survive, since
        // flag = 1 is not true for NULL.
        final String _query = "DELETE FROM app_menu WHERE flag = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAppMenuItemsDirtyFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the one parameter into the flag of every app_menu row, with no WHERE clause.
        // Suppose a caller stores 1 here, re-inserts the current items and then calls
        // clearAllDirtyMenuItems. Only rows not replaced in between still carry 1 and are deleted,
        // unless a re-inserted item itself has a true flag.
        final String _query = "UPDATE app_menu SET flag = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPushLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties push_locations entirely. The statement has no parameter, so execute is given
        // null and binds nothing.
        final String _query = "DELETE FROM push_locations";
        return _query;
      }
    };
  }

  // The platform statement rejects a null string, so a null is routed to bindNull instead.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Takes a boxed Long so that callers can pass nullable values; unboxing happens only after the
  // null check.
  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindDouble(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  // Cursor getters return primitives, so the isNull check is what lets a NULL column come back as
  // null instead of a number.
  private static Long getLong(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  private static Integer getInt(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  private static Double getDouble(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getDouble(index);
  }

  /**
   * Runs a one-statement write in its own transaction, as every insert, update and delete here
   * does.
   */
  private Object write(final Runnable work, final Continuation<? super Unit> continuation) {
    // The true flag tells Room this work is transactional when picking its executor, and the
    // callable opens its own transaction as well. If work throws, setTransactionSuccessful is
    // skipped, so the write is rolled back before the exception reaches the coroutine.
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

  // Runs one shared UPDATE or DELETE. arg is bound to parameter 1 only when it is non-null, which
  // fits the two parameterless deletes and the one-parameter flag update.
  private Object execute(final SharedSQLiteStatement shared, final Long arg,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = shared.acquire();
        if (arg != null) {
          _stmt.bindLong(1, arg);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded; callers learn only success or failure.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after the transaction ends and sits in the finally, so the statement
          // returns to the shared pool even when the update throws.
          shared.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAppConfig(final AppConfig config, final Continuation<? super Unit> continuation) {
    // One config row is written with its own commit. An existing row with the same id is replaced,
    // not duplicated.
    return write(() -> __insertionAdapterOfAppConfig.insert(config), continuation);
  }

  @Override
  public Object insertImagesConfig(final ImagesConfig imagesConfig,
      final Continuation<? super Unit> continuation) {
    return write(() -> __insertionAdapterOfImagesConfig.insert(imagesConfig), continuation);
  }

  @Override
  public Object insertAdsConfig(final AdsConfig adsConfig, final Continuation<? super Unit> continuation) {
    return write(() -> __insertionAdapterOfAdsConfig.insert(adsConfig), continuation);
  }

  @Override
  public Object insertAppMenuItems(final List<AppMenuItem> items,
      final Continuation<? super Unit> continuation) {
    // The list overload inserts the items one by one inside the single transaction write opens. A
    // failure part-way through therefore leaves none of them stored.
    return write(() -> __insertionAdapterOfAppMenuItem.insert(items), continuation);
  }

  @Override
  public Object insertPushLocations(final List<PushLocation> items,
      final Continuation<? super Unit> continuation) {
    return write(() -> __insertionAdapterOfPushLocation.insert(items), continuation);
  }

  @Override
  public Object clearAllDirtyMenuItems(final Continuation<? super Unit> continuation) {
    return execute(__preparedStmtOfClearAllDirtyMenuItems, null, continuation);
  }

  @Override
  public Object markAppMenuItemsDirtyFlag(final int flag, final Continuation<? super Unit> continuation) {
    // The int is widened to long for parameter 1. For example, 3 sets every row's flag to 3, and
    // getAppMenuItems then returns an empty list.
    return execute(__preparedStmtOfMarkAppMenuItemsDirtyFlag, (long) flag, continuation);
  }

  @Override
  public Object clearPushLocations(final Continuation<? super Unit> continuation) {
    return execute(__preparedStmtOfClearPushLocations, null, continuation);
  }

  /**
   * The interface's body runs inside one transaction: the delete and the insert commit together.
   */
  @Override
  public Object savePushLocations(final List<PushLocation> items,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConfigDao.DefaultImpls.savePushLocations(ConfigDao_Impl.this, items, __cont), continuation);
  }

  private AppConfig __entityCursorConverter_AppConfig(Cursor _cursor) {
    // getColumnIndexOrThrow throws if the cursor lacks a named column. The converters therefore
    // depend on queries selecting every column of their table, as the SELECT * queries here do.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_url");
    final int _cursorIndexOfAppFeedbackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_feedback_url");
    final int _cursorIndexOfTermsOfUseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_of_use_url");
    final int _cursorIndexOfArticlesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "articles_category");
    final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
    final int _cursorIndexOfDefaultTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "default_topic");
    final int _cursorIndexOfDefaultSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
    final int _cursorIndexOfMobileOnlyArticlesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_only_articles_category");
    // id is NOT NULL in the schema and is read as a primitive. The three numeric settings go
    // through getLong, so a NULL column gives null.
    return new AppConfig(_cursor.getLong(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfPrivacyPolicyUrl),
        _cursor.getString(_cursorIndexOfAppFeedbackUrl),
        _cursor.getString(_cursorIndexOfTermsOfUseUrl),
        getLong(_cursor, _cursorIndexOfArticlesCategory),
        _cursor.getString(_cursorIndexOfBaseUrl),
        _cursor.getString(_cursorIndexOfDefaultTopic),
        getLong(_cursor, _cursorIndexOfDefaultSeasonId),
        getLong(_cursor, _cursorIndexOfMobileOnlyArticlesCategory));
  }

  private ImagesConfig __entityCursorConverter_ImagesConfig(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfSplashImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_path");
    final int _cursorIndexOfLogoImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_path");
    final int _cursorIndexOfLogoImageSmallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_small_path");
    final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
    final int _cursorIndexOfLogoImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_url");
    final int _cursorIndexOfLogoImageSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_image_small_url");
    final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
    // date_updated is read as a nullable Long and turned back into a date-time by the same
    // DBConverter the insert adapter used.
    return new ImagesConfig(_cursor.getLong(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfSplashImagePath),
        _cursor.getString(_cursorIndexOfLogoImagePath),
        _cursor.getString(_cursorIndexOfLogoImageSmallPath),
        _cursor.getString(_cursorIndexOfSplashImageUrl),
        _cursor.getString(_cursorIndexOfLogoImageUrl),
        _cursor.getString(_cursorIndexOfLogoImageSmallUrl),
        __dBConverter.timestampToLocalDateTime(getLong(_cursor, _cursorIndexOfDateUpdated)));
  }

  private AdsConfig __entityCursorConverter_AdsConfig(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAdsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ads_url");
    final int _cursorIndexOfGoogleAnalyticsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "google_analytics_code");
    final int _cursorIndexOfEventBlocksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_blocks_count");
    final int _cursorIndexOfNewsBlocksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "news_blocks_count");
    // The two block counts come back as nullable Integers, matching the widened longs the insert
    // adapter binds.
    return new AdsConfig(_cursor.getLong(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfAdsUrl),
        _cursor.getString(_cursorIndexOfGoogleAnalyticsCode),
        getInt(_cursor, _cursorIndexOfEventBlocksCount),
        getInt(_cursor, _cursorIndexOfNewsBlocksCount));
  }

  private AppMenuItem __entityCursorConverter_AppMenuItem(Cursor _cursor) {
    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
    // flag is read first as a nullable Integer and mapped to a Boolean: NULL gives null, 0 gives
    // false and any other number gives true. A row marked 3 would therefore read as true, although
    // getAppMenuItems never returns such rows.
    final Integer _tmpFlag = getInt(_cursor, _cursorIndexOfFlag);
    return new AppMenuItem(_cursor.getString(_cursorIndexOfLink),
        _cursor.getString(_cursorIndexOfTitle),
        _cursor.getString(_cursorIndexOfIconUrl),
        getInt(_cursor, _cursorIndexOfPosition),
        _tmpFlag == null ? null : _tmpFlag != 0);
  }

  private PushLocation __entityCursorConverter_PushLocation(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
    final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
    final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
    // Every numeric field of a location, the id included, is read through a null-aware helper. A
    // row with NULL lat, lon or radius comes back with null fields.
    return new PushLocation(getLong(_cursor, _cursorIndexOfId),
        _cursor.getString(_cursorIndexOfTopicName),
        _cursor.getString(_cursorIndexOfLocationName),
        _cursor.getString(_cursorIndexOfLocationAddress),
        getDouble(_cursor, _cursorIndexOfLat),
        getDouble(_cursor, _cursorIndexOfLon),
        getDouble(_cursor, _cursorIndexOfRadius));
  }

  /**
   * One row of the given single-row table, or null while it is not stored. The LiveData re-runs
   * the query whenever the table changes.
   */
  private <T> LiveData<T> singleRowLiveData(final String table, final String _sql,
      final java.util.function.Function<Cursor, T> converter) {
    // The query is acquired once and reused, because the LiveData runs it again on every
    // invalidation. It is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The array names the single table whose
    // changes trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{table}, false, new Callable<T>() {
      @Override
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst is false on an empty result, so a missing row gives null rather than an
          // exception.
          return _cursor.moveToFirst() ? converter.apply(_cursor) : null;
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

  private <T> Object singleRow(final String _sql, final java.util.function.Function<Cursor, T> converter,
      final Continuation<? super T> continuation) {
    // The query runs only once here, so the statement is released in the finally right after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<T>() {
      @Override
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? converter.apply(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<AppConfig> getAppConfig() {
    // Only the row with id 1 is read; a config stored under any other id is never returned by this
    // or the other single-row getters.
    return singleRowLiveData("app_config", "SELECT * FROM app_config WHERE id = 1", this::__entityCursorConverter_AppConfig);
  }

  @Override
  public Object getAppConfigSync(final Continuation<? super AppConfig> continuation) {
    return singleRow("SELECT * FROM app_config WHERE id = 1", this::__entityCursorConverter_AppConfig, continuation);
  }

  @Override
  public LiveData<ImagesConfig> getImagesConfig() {
    return singleRowLiveData("images_config", "SELECT * FROM images_config WHERE id = 1", this::__entityCursorConverter_ImagesConfig);
  }

  @Override
  public Object getImagesConfigSync(final Continuation<? super ImagesConfig> continuation) {
    return singleRow("SELECT * FROM images_config WHERE id = 1", this::__entityCursorConverter_ImagesConfig, continuation);
  }

  @Override
  public LiveData<AdsConfig> getAdsConfig() {
    return singleRowLiveData("ads_config", "SELECT * FROM ads_config WHERE id = 1", this::__entityCursorConverter_AdsConfig);
  }

  @Override
  public Object getAdsConfigSync(final Continuation<? super AdsConfig> continuation) {
    return singleRow("SELECT * FROM ads_config WHERE id = 1", this::__entityCursorConverter_AdsConfig, continuation);
  }

  @Override
  public LiveData<List<AppMenuItem>> getAppMenuItems() {
    // IS NOT treats NULL as an ordinary value, so rows with a NULL flag are kept, while flag != 3
    // would have dropped them. Only rows flagged 3 are hidden, and NULL positions sort first.
    final String _sql = "SELECT * FROM app_menu WHERE flag IS NOT 3 ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"app_menu"}, false, new Callable<List<AppMenuItem>>() {
      @Override
      public List<AppMenuItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front. An empty table gives an empty list, not
          // null.
          final List<AppMenuItem> _result = new ArrayList<AppMenuItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_AppMenuItem(_cursor));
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

  @Override
  public Object getPushLocations(final Continuation<? super List<PushLocation>> continuation) {
    // Ordering by id keeps the list order stable across calls. An empty table yields an empty
    // list.
    final String _sql = "SELECT * FROM push_locations ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PushLocation>>() {
      @Override
      public List<PushLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PushLocation> _result = new ArrayList<PushLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_PushLocation(_cursor));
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
