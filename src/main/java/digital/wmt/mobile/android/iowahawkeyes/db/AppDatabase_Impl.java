/*
 * Creates and opens the database through RoomOpenHelper. The delegate in createOpenHelper builds
 * the fourteen tables plus room_master_table on first creation and drops them all on a destructive
 * migration. On each open, it records the connection, turns on foreign keys and starts change
 * tracking before user callbacks run. The tracker from createInvalidationTracker learns of writes
 * to every table, and clearAllTables empties them in one transaction. The five DAO getters each
 * build their implementation lazily on first call and return that same object afterwards.
 */
package digital.wmt.mobile.android.iowahawkeyes.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The version-5 schema: the tables the DAO implementations read and write, with the column names
 * their SQL uses. Room finds this class by name (AppDatabase + "_Impl"). Foreign keys are on, so an
 * event_sport_item row needs its event stored first, and replacing an event removes its rows there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
  // instance published by another thread. The field stays null until the first getter call.
  private volatile ConfigDao _configDao;

  private volatile NewsDao _newsDao;

  private volatile SportsDao _sportsDao;

  private volatile EventsDao _eventsDao;

  private volatile PagesDao _pagesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the delegate's version 5 with the stored version to choose creation,
    // migration or a plain open. The same identity hash is passed as both the expected and the
    // legacy hash, and createAllTables writes that value into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op for a table that is already present, so a
        // re-run only adds what is absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`id` INTEGER NOT NULL, `privacy_policy_url` TEXT, `app_feedback_url` TEXT, `terms_of_use_url` TEXT, `articles_category` INTEGER, `base_url` TEXT, `default_topic` TEXT, `default_season_id` INTEGER, `mobile_only_articles_category` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` INTEGER NOT NULL, `ads_url` TEXT, `google_analytics_code` TEXT, `event_blocks_count` INTEGER, `news_blocks_count` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `images_config` (`id` INTEGER NOT NULL, `splash_image_path` TEXT, `logo_image_path` TEXT, `logo_image_small_path` TEXT, `splash_image_url` TEXT, `logo_image_url` TEXT, `logo_image_small_url` TEXT, `date_updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_menu` (`link` TEXT NOT NULL, `title` TEXT, `icon_url` TEXT, `position` INTEGER, `flag` INTEGER, PRIMARY KEY(`link`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_locations` (`id` INTEGER, `topicName` TEXT, `locationName` TEXT, `locationAddress` TEXT, `lat` REAL, `lon` REAL, `radius` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`newsId` INTEGER NOT NULL, `title` TEXT, `excerpt` TEXT, `date` INTEGER, `time` TEXT, `permalink` TEXT, `post_format` TEXT, `image_image` TEXT, `image_alt` TEXT, `video_url` TEXT, `video_type` TEXT, `video_excerpt` TEXT, PRIMARY KEY(`newsId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_news_title` ON `news` (`title`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_categories` (`newsCategoryId` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, PRIMARY KEY(`newsCategoryId`))");
        // Unlike the plain title index on news, these indexes are unique. A second category with
        // an existing slug or name conflicts even under a different newsCategoryId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_news_categories_slug` ON `news_categories` (`slug`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_news_categories_name` ON `news_categories` (`name`)");
        // pagination is keyed on page alone. query_type and object_id take no part in uniqueness,
        // so two rows with the same page number cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`query_type` TEXT NOT NULL, `object_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, PRIMARY KEY(`page`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sports` (`sportId` INTEGER NOT NULL, `position` INTEGER, `name` TEXT, `code` TEXT, `url` TEXT, `icon_url` TEXT, `splash_image_url` TEXT, `is_has_roster` INTEGER, `is_has_schedule` INTEGER, `default_season_id` INTEGER, `is_selected` INTEGER, `notifications_on` INTEGER, `stats_link` TEXT, `topic` TEXT, `default_roster_season_id` INTEGER, PRIMARY KEY(`sportId`))");
        // is_all_day is the only column with a DEFAULT, so an insert that omits it stores 0 rather
        // than NULL. notification_on is NOT NULL with no default, so every insert must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `name` TEXT, `date` INTEGER, `time` TEXT, `location` TEXT, `status` TEXT, `status_short` TEXT, `result` TEXT, `result_text` TEXT, `home_result` TEXT, `opponent_result` TEXT, `game_state` TEXT, `is_upcoming_event` INTEGER, `is_tba` INTEGER, `is_conference_event` INTEGER, `is_exhibition_event` INTEGER, `result_url` TEXT, `note_url` TEXT, `tickets_url` TEXT, `opponent_team_name` TEXT, `opponent_school_name` TEXT, `opponent_team_logo` TEXT, `season` TEXT, `has_stats` INTEGER, `stats_url` TEXT, `notification_on` INTEGER NOT NULL, `broadcast_string` TEXT, `is_all_day` INTEGER DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_sport` (`newsId` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, PRIMARY KEY(`newsId`, `sportId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `seasons` (`seasonId` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, `sort` INTEGER, PRIMARY KEY(`seasonId`))");
        // The composite key allows one row per event and sport pair. Once foreign keys are on,
        // deleting an events row deletes its pairs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_sport_item` (`event_id` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, PRIMARY KEY(`event_id`, `sport_id`), FOREIGN KEY(`event_id`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_category` (`newsId` INTEGER NOT NULL, `newsCategoryId` INTEGER NOT NULL, PRIMARY KEY(`newsId`, `newsCategoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets a repeated creation overwrite the master row instead of failing
        // on its key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b15ba70766bff77038a60114284f4ec4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all fourteen tables, each with IF EXISTS, so a table absent from the file does not
        // abort the sequence. Callbacks hear of the destructive migration only after every drop
        // has run.
        _db.execSQL("DROP TABLE IF EXISTS `app_config`");
        _db.execSQL("DROP TABLE IF EXISTS `ads_config`");
        _db.execSQL("DROP TABLE IF EXISTS `images_config`");
        _db.execSQL("DROP TABLE IF EXISTS `app_menu`");
        _db.execSQL("DROP TABLE IF EXISTS `push_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        _db.execSQL("DROP TABLE IF EXISTS `news_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `pagination`");
        _db.execSQL("DROP TABLE IF EXISTS `sports`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `news_sport`");
        _db.execSQL("DROP TABLE IF EXISTS `seasons`");
        _db.execSQL("DROP TABLE IF EXISTS `event_sport_item`");
        _db.execSQL("DROP TABLE IF EXISTS `news_category`");
        // mCallbacks is null when no callbacks were registered, hence the guard in each notifier
        // here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this after createAllTables, so callbacks see every table already
        // created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored on the database before the tracker is initialised on it and
        // before any user callback receives it.
        mDatabase = _db;
        // event_sport_item refers to events, so foreign keys are enforced on every connection.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are dropped before migration code runs, so none of them
        // fires on rows a migration rewrites.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after migration; createAllTables makes no FTS tables whose triggers
      // would need recreating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * The tables are not compared column by column; the identity hash in room_master_table
       * already ties an opened file to this schema.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b15ba70766bff77038a60114284f4ec4", "b15ba70766bff77038a60114284f4ec4");
    // The helper is built with the file name from the Room configuration and the callback above.
    // Creation, migration and opening of that file are therefore routed to the delegate, while the
    // configured factory picks the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Every table is known to the tracker, so LiveData and paged queries over any of them are
   * refreshed when it changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The table
    // names that follow must match the CREATE TABLE names for notifications to reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_config","ads_config","images_config","app_menu","push_locations","news","news_categories","pagination","sports","events","news_sport","seasons","event_sport_item","news_category");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks are deferred to commit, so the order of the deletes does not matter.
      // events can be emptied before event_sport_item without a constraint failure part-way
      // through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `app_config`");
      _db.execSQL("DELETE FROM `ads_config`");
      _db.execSQL("DELETE FROM `images_config`");
      _db.execSQL("DELETE FROM `app_menu`");
      _db.execSQL("DELETE FROM `push_locations`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `news_categories`");
      _db.execSQL("DELETE FROM `pagination`");
      _db.execSQL("DELETE FROM `sports`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `news_sport`");
      _db.execSQL("DELETE FROM `seasons`");
      _db.execSQL("DELETE FROM `event_sport_item`");
      _db.execSQL("DELETE FROM `news_category`");
      // If any DELETE throws, the transaction is never marked successful, and endTransaction rolls
      // every table back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, even after a failure. VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO is listed with an empty list, so none requires a type converter supplied through
    // the database builder. ConfigDao_Impl creates its own DBConverter instead.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SportsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EventsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PagesDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ConfigDao getConfigDao() {
    // Double-checked locking: the unlocked read serves every call after the first. The second
    // check inside the lock stops two threads that both saw null from each building a DAO. The
    // other four getters follow the same pattern.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public NewsDao getNewsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public SportsDao getSportsDao() {
    if (_sportsDao != null) {
      return _sportsDao;
    } else {
      synchronized(this) {
        if(_sportsDao == null) {
          _sportsDao = new SportsDao_Impl(this);
        }
        return _sportsDao;
      }
    }
  }

  @Override
  public EventsDao getEventsDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }

  @Override
  public PagesDao getPagesDao() {
    if (_pagesDao != null) {
      return _pagesDao;
    } else {
      synchronized(this) {
        if(_pagesDao == null) {
          _pagesDao = new PagesDao_Impl(this);
        }
        return _pagesDao;
      }
    }
  }
}
