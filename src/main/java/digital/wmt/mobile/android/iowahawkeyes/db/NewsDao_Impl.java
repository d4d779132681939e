/*
 * Stores news articles, their links to sports and categories, and the categories in a Room-managed
 * SQLite database, and reads them back as one article, per-sport groups, paged lists and compact
 * sport blocks. Writes go through four insertion adapters built once in the constructor; each runs
 * on a coroutine inside its own transaction. Reads build a RoomSQLiteQuery, bind arguments in the
 * order their placeholders appear in the SQL, and map cursor columns by name into News, SportItem,
 * NewsWithPages and SportNewsBlock objects. One-shot suspend reads release their statement when
 * the cursor closes. LiveData reads keep their statement until the callable is finalized, because
 * the query reruns whenever a watched table changes. Dates and times pass through the one shared
 * __dBConverter in both directions.
 */
package digital.wmt.mobile.android.iowahawkeyes.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import digital.wmt.mobile.android.iowahawkeyes.data.News;
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategory;
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategoryCrossRef;
import digital.wmt.mobile.android.iowahawkeyes.data.NewsImage;
import digital.wmt.mobile.android.iowahawkeyes.data.NewsSportItemCrossRef;
import digital.wmt.mobile.android.iowahawkeyes.data.NewsVideo;
import digital.wmt.mobile.android.iowahawkeyes.data.NewsWithPages;
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem;
import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews;
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements NewsDao against the RoomDatabase handed to the constructor. Its only state is that
 * handle, four insertion adapters and one converter, all final and set during construction, so
 * every method below reads shared, unchanging fields and builds its own statement per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // The database every query, transaction and invalidation tracker call in this class goes
  // through. The LiveData and paging results register their table observers on it, so they only
  // refresh for writes made through this same database instance.
  private final RoomDatabase __db;

  // Writes rows of the news table. The nested image and video objects of a News are flattened into
  // the image_ and video_ prefixed columns, and the readers below rebuild them from those same
  // columns.
  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

  // Writes news-to-sport link rows, one newsId paired with one sportId. Every sport-based query
  // below inner-joins news_sport, so an article reaches a sport only through a row written here.
  private final EntityInsertionAdapter<NewsSportItemCrossRef> __insertionAdapterOfNewsSportItemCrossRef;

  // Writes category rows keyed by newsCategoryId. The category-filtered group and paging queries
  // join against these rows, so a filter id without a row here matches nothing in those queries.
  private final EntityInsertionAdapter<NewsCategory> __insertionAdapterOfNewsCategory;

  // Writes news-to-category link rows. Most queries inner-join news_category, which drops any
  // article that has no link row at all, even when no category filter is applied.
  private final EntityInsertionAdapter<NewsCategoryCrossRef> __insertionAdapterOfNewsCategoryCrossRef;

  // A single converter instance shared by every bind and read path. Dates and times are written
  // with its timestampFrom methods and parsed with the matching localDateFromTimestamp and
  // localTimeFromTimestamp methods, so stored and parsed formats stay paired.
  private final DBConverter __dBConverter = new DBConverter();

  // Only stores the database handle and builds the adapters; no SQL runs here. Each adapter pairs
  // an INSERT statement with a bind method that fills the placeholders from one entity.
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The twelve placeholders line up one-to-one with the twelve column names, and bind fills them
    // by position. Adding a column therefore means changing the column list, the placeholder count
    // and every index number after it, all together.
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key conflicts with an existing row replaces that row
        // instead of failing the insert, so saving an article that is already stored overwrites
        // the stored copy with the new values.
        return "INSERT OR REPLACE INTO `news` (`newsId`,`title`,`excerpt`,`date`,`time`,`permalink`,`post_format`,`image_image`,`image_alt`,`video_url`,`video_type`,`video_excerpt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        // Index 1 is newsId, bound as a plain long, so it is never NULL. Each nullable string
        // below is checked first and gets an explicit bindNull instead of passing null to
        // bindString.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getExcerpt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExcerpt());
        }
        final Long _tmp;
        // The converter turns the date into a Long, and it is stored in an integer column. A null
        // result binds NULL; SQLite ranks NULL below every value, so undated articles come last
        // under the date DESC orderings used by the queries below.
        _tmp = __dBConverter.timestampFromLocalDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final String _tmp_1;
        // Time is converted to a String rather than a number, so the time column holds text and
        // the date DESC, time DESC orderings compare times as text. Any change to the converter's
        // time format changes that sort order.
        _tmp_1 = __dBConverter.timestampFromLocalTime(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPermalink());
        }
        if (value.getPost_format() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPost_format());
        }
        final NewsImage _tmp_2;
        _tmp_2 = value.getImage();
        // Columns 8 and 9 must be bound even when the article has no image. SQLite keeps bindings
        // between executions of a reused statement, so a skipped index would carry over the
        // previous article's value when a list is inserted. Binding NULL to both prevents that.
        if (_tmp_2 != null) {
          if (_tmp_2.getImage() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_2.getImage());
          }
          if (_tmp_2.getAlt() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_2.getAlt());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final NewsVideo _tmp_3;
        _tmp_3 = value.getVideo();
        // Columns 10 to 12 follow the same rule for the video: a present object binds each field
        // or NULL, and an absent object binds NULL to all three. Three NULLs read back as a null
        // NewsVideo.
        if (_tmp_3 != null) {
          if (_tmp_3.getUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_3.getUrl());
          }
          if (_tmp_3.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_3.getType());
          }
          if (_tmp_3.getExcerpt() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3.getExcerpt());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // Link rows carry two primitive longs, so no null branch is needed. Every sport-based query
    // joins on these two ids.
    this.__insertionAdapterOfNewsSportItemCrossRef = new EntityInsertionAdapter<NewsSportItemCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `news_sport` (`newsId`,`sportId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSportItemCrossRef value) {
        // Index 1 is the article id and index 2 the sport id, matching the column order in the
        // INSERT text above.
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getSportId());
      }
    };
    // newsCategoryId is the id the IN filters below compare against; slug and name are optional
    // text. In the result, name is kept apart from sports.name because the queries alias it to
    // nc_name.
    this.__insertionAdapterOfNewsCategory = new EntityInsertionAdapter<NewsCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `news_categories` (`newsCategoryId`,`slug`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsCategory value) {
        // The category id is a primitive long and so never NULL. slug and name bind NULL when
        // absent.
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
      }
    };
    // These are the rows that every query joining news_category relies on. An article with no row
    // here disappears from any query that inner-joins news_category, whether or not that query
    // filters by category.
    this.__insertionAdapterOfNewsCategoryCrossRef = new EntityInsertionAdapter<NewsCategoryCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `news_category` (`newsId`,`newsCategoryId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsCategoryCrossRef value) {
        // The article id goes to index 1 and the category id to index 2.
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getNewsCategoryId());
      }
    };
  }

  // Saves a batch of articles in one transaction. Every element is written; otherwise, if any
  // insert throws, the batch is rolled back as a whole. An empty list opens and commits a
  // transaction that writes nothing. The caller suspends until the write completes and receives
  // Unit.
  @Override
  public Object insertNews(final List<News> data, Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run this callable as a transaction; the suspend result
    // reaches the caller through continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction is called before the try, so the endTransaction in finally only closes
        // a transaction that was actually opened.
        __db.beginTransaction();
        try {
          // insert goes through the list and executes the compiled INSERT OR REPLACE once per
          // element, with that element's values bound. Duplicate ids within one list leave the
          // last element's values in the table.
          __insertionAdapterOfNews.insert(data);
          // Marking success is the last step inside the try. Anything that throws before it leaves
          // the transaction unmarked, so the endTransaction below rolls back every row already
          // inserted in this batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs: it commits if the transaction was marked successful and rolls back
          // otherwise, and then the exception, if any, reaches the caller through the coroutine.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes sport links as an all-or-nothing batch, like insertNews. It neither reads nor checks
  // the news or sports tables. A link whose ids have no matching article or sport row matches
  // nothing in the inner joins below.
  @Override
  public Object insertNewsSportCrossRefs(final List<NewsSportItemCrossRef> data,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same transaction pattern as insertNews: open before the try, mark success only after
        // every link is inserted, end in finally.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsSportItemCrossRef.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes category rows as one transaction. The getAllNewsGroups, getNewsGroupsForSelectedSports
  // and getNewsForSport overloads that take a category list join against these rows, so ids passed
  // to them need a stored category here to match.
  @Override
  public Object insertNewsCategories(final List<NewsCategory> data,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any row fails, the whole batch rolls back, leaving the categories as they were before
        // the call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsCategory.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes article-category links as one transaction. Until a link exists, the article is missing
  // from every query that inner-joins news_category.
  @Override
  public Object insertNewsCategoryCrossRef(final List<NewsCategoryCrossRef> data,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction spans the whole list, so observers of news_category are notified once
        // for the batch when it commits, rather than once per row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsCategoryCrossRef.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads one article by newsId on a coroutine, outside a transaction. The query runs exactly
  // once, so the statement is released in the same finally that closes the cursor. The method
  // returns null when no row matches.
  @Override
  public Object getNewsById(final long id, Continuation<? super News> continuation) {
    final String _sql = "SELECT * FROM news WHERE newsId = ?";
    // acquire hands back a pooled statement sized for one argument. It must be released exactly
    // once after use, which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the single id goes to index 1.
    _statement.bindLong(_argIndex, id);
    // false means the read is not wrapped in a transaction. The News, or null, resumes the caller
    // through continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<News>() {
      @Override
      public News call() throws Exception {
        // The false argument asks for no read-committed copy of the cursor, and the null means no
        // cancellation signal. The cursor is used only inside this try.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once before reading, so the mapping does not
          // depend on the table's column order. A missing column throws instead of silently
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final News _result;
          // moveToFirst returning false means no article with this id, and the result is null.
          // Only the first row is ever read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpExcerpt;
            _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
            final Long _tmp_1;
            // getLong on a NULL column would give 0, so the date is checked for NULL first and
            // handed to the converter as a null Long.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final org.threeten.bp.LocalDate _tmpDate;
            _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_1);
            final String _tmp_2;
            // time is stored as text, so getString already returns null for a NULL column, and
            // that value goes straight to the converter.
            _tmp_2 = _cursor.getString(_cursorIndexOfTime);
            final org.threeten.bp.LocalTime _tmpTime;
            _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_2);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpPost_format;
            _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
            final NewsImage _tmpImage;
            // The image object is rebuilt only when at least one of its two columns is non-null.
            // Both NULL gives a null image, which matches how bind writes a missing image.
            if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
              final String _tmpImage_1;
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
              final String _tmpAlt;
              _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
              _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
            }  else  {
              _tmpImage = null;
            }
            final NewsVideo _tmpVideo;
            // The video is rebuilt when any of its three columns is non-null. One non-null field
            // is enough, and the other two then stay null inside the object.
            if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfVideoType);
              final String _tmpExcerpt_1;
              _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
              _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
            }  else  {
              _tmpVideo = null;
            }
            // The constructor takes image before post_format, while the table stores post_format
            // first. Argument positions here are not the column order, so edits must follow the
            // constructor.
            _result = new News(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and the statement released after. Once released, the
          // statement returns to the pool and must not be bound or queried again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same single-article lookup as getNewsById, but observable. The LiveData reruns the callable
  // each time the news table is invalidated and emits the current row, or null if the article is
  // not stored.
  @Override
  public LiveData<News> getNewsByIdLiveData(final long id) {
    final String _sql = "SELECT * FROM news WHERE newsId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only news is watched, which covers every table this query reads. false runs each recompute
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<News>() {
      @Override
      public News call() throws Exception {
        // Each rerun opens a fresh cursor on the same bound statement. The statement is not
        // released here, because later invalidations need it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final News _result;
          // An empty result emits null rather than keeping the last value, so observers also see
          // the article disappear after it is deleted.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpExcerpt;
            _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final org.threeten.bp.LocalDate _tmpDate;
            // The same converter calls as every other reader, so a date written by the news
            // adapter parses back to the same LocalDate here.
            _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTime);
            final org.threeten.bp.LocalTime _tmpTime;
            _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_2);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpPost_format;
            _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
            final NewsImage _tmpImage;
            // The image and video rules match getNewsById: all-NULL columns mean no object.
            if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
              final String _tmpImage_1;
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
              final String _tmpAlt;
              _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
              _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
            }  else  {
              _tmpImage = null;
            }
            final NewsVideo _tmpVideo;
            if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfVideoType);
              final String _tmpExcerpt_1;
              _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
              _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
            }  else  {
              _tmpVideo = null;
            }
            _result = new News(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound with the id for the next
          // recompute.
          _cursor.close();
        }
      }

      // Releases the statement only when the callable is garbage-collected, since the LiveData may
      // rerun the query any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one entry per named sport that has an article linked to one of the given categories,
  // ordered by sports.position. Each entry carries the sport, one article from its group and a
  // count. The SQL is assembled per call because the IN list needs one placeholder per category.
  // An empty category list produces IN (), which SQLite evaluates as false, so the list is empty.
  @Override
  public LiveData<List<SportItemWithSingleNews>> getAllNewsGroups(final List<Long> categories) {
    // The statement text depends on the list size, so it cannot be a fixed constant. Two calls
    // with lists of different lengths yield different SQL strings.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // SELECT * pulls every column of every joined table, so newsId, sportId and newsCategoryId
    // each appear more than once. The inner select on news_categories renames its name to nc_name,
    // which leaves sports.name as the only name column, the one the SportItem mapping reads.
    _stringBuilder.append(", COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN (SELECT * FROM news ORDER BY news.date DESC, news.time DESC) AS news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId, news_categories.name AS nc_name FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = categories.size();
    // appendPlaceholders writes n comma-separated question marks; for example, three categories
    // give ?,?,?. The bind loop below must fill exactly that many, in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY sports.sportId folds each sport's joined rows into one, and COUNT(*) counts those
    // rows, not distinct articles. Example: a sport with two articles, one in one listed category
    // and one in two, gives count 1 + 2 = 3. The article columns come from one of the folded rows.
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE sports.name IS NOT NULL GROUP BY sports.sportId ORDER BY sports.position ASC");
    final String _sql = _stringBuilder.toString();
    // The category ids are the only arguments, so they take indices 1 to n. With n = 0, the
    // statement has no arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : categories) {
      // A null category binds NULL, which never equals any id in an IN test. That element matches
      // nothing, while the other ids in the list still match.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All five tables the query reads are watched. Inserting news, links or categories through
    // this class therefore makes the list recompute and re-emit.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports","news_sport","news","news_category","news_categories"}, false, new Callable<List<SportItemWithSingleNews>>() {
      @Override
      public List<SportItemWithSingleNews> call() throws Exception {
        // Every recompute runs the full grouped query again; there is no incremental update.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // sportId and newsId each name a column that appears more than once in the result. Every
          // lookup of the same name returns the same index, so _cursorIndexOfId and
          // _cursorIndexOfSportId point at one column, and so do the three newsId indices.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          // count is the COUNT(*) alias from the SQL, not a table column, so it exists only in
          // these grouped queries.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // getCount sizes the list to the number of grouped rows, which is one per sport that
          // passed the filters.
          final List<SportItemWithSingleNews> _result = new ArrayList<SportItemWithSingleNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportItemWithSingleNews _item;
            final int _tmpCount;
            // count is read before either object because it belongs to the grouped row itself, not
            // to the sport or the article.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // The SportItem is null only if every sport column is NULL. The inner join on sportId
            // keeps every returned row's sportId non-null, so a SportItem is always built here.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final Integer _tmpPosition;
              // position is nullable and is read into an Integer, so a missing position stays null
              // instead of becoming 0. SQLite sorts NULL first under the ORDER BY position ASC.
              if (_cursor.isNull(_cursorIndexOfPosition)) {
                _tmpPosition = null;
              } else {
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              }
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              // Booleans are stored as integers: NULL stays null, 0 becomes false and any other
              // value true, so a stored 2 reads as true.
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              // The season ids are nullable Longs, checked for NULL before getLong so that a
              // missing season is not read as 0.
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              // Same NULL check for the roster season, which is the last SportItem constructor
              // argument.
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              // Fifteen values in constructor order; the code column fills the _tmpShortName slot
              // and the id comes from the shared sportId column.
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // The News is null only when all its columns are NULL. newsId comes through inner
            // joins and is therefore non-null, so an article is always built for each group.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              // The date is handled as in getNewsById: NULL check, then the converter.
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final long _tmpSportId_1;
              _tmpSportId_1 = _cursor.getLong(_cursorIndexOfId_3);
              final NewsImage _tmpImage;
              // Image and video are rebuilt with the same all-NULL rule as the single-article
              // readers.
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              // Same argument order as every News construction in this class: image before
              // post_format.
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            // Each grouped row becomes one entry of sport, single article and count, appended in
            // sports.position order.
            _item = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the bound category ids stay on the statement for the next
          // recompute.
          _cursor.close();
        }
      }

      // The statement holds the category bindings and is needed for every recompute, so it is
      // released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same grouping as the category-filtered overload, with no category filter, so the SQL is a
  // fixed string with no arguments. It still inner-joins news_category, so an article without any
  // category link is left out of both the groups and their counts.
  @Override
  public LiveData<List<SportItemWithSingleNews>> getAllNewsGroups() {
    // Without the news_categories subquery there is no nc_name column, and name again refers only
    // to sports.name.
    final String _sql = "SELECT *, COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN (SELECT * FROM news ORDER BY news.date DESC, news.time DESC) AS news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId WHERE sports.name IS NOT NULL GROUP BY sports.sportId ORDER BY sports.position ASC";
    // Zero arguments; the statement is reused for every recompute and released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Four tables are watched; news_categories is not read by this query, so writes to it do not
    // trigger a reload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports","news_sport","news","news_category"}, false, new Callable<List<SportItemWithSingleNews>>() {
      @Override
      public List<SportItemWithSingleNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<SportItemWithSingleNews> _result = new ArrayList<SportItemWithSingleNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportItemWithSingleNews _item;
            final int _tmpCount;
            // With no category filter, COUNT(*) counts every article-category pair of the sport.
            // An article linked to three categories adds 3 to its sport's count.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // As in the filtered overload, the inner join keeps sportId non-null, so this check
            // always produces a SportItem.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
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
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              // Integer-to-Boolean mapping: null stays null, 0 becomes false, and anything else
              // becomes true.
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // The three newsId lookups resolve to one column that is non-null through the joins,
            // so the article is always built.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final long _tmpSportId_1;
              _tmpSportId_1 = _cursor.getLong(_cursorIndexOfId_3);
              final NewsImage _tmpImage;
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              // image is passed before post_format, as in every other News construction here.
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            _item = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the argument-free statement lives until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Groups like getAllNewsGroups(), but only for sports whose is_selected equals 1. It does not
  // join news_category, so articles with no category links are included, and count is the number
  // of news_sport links per sport.
  @Override
  public LiveData<List<SportItemWithSingleNews>> getNewsGroupsForSelectedSports() {
    // is_selected = 1 matches only the stored value 1, while the Boolean mapping below turns any
    // non-zero value into true. A sport stored with 2 would read as selected yet not appear here.
    final String _sql = "SELECT *, COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN (SELECT * FROM news ORDER BY news.date DESC, news.time DESC) AS news ON news.newsId = news_sport.newsId WHERE sports.name IS NOT NULL AND sports.is_selected = 1 GROUP BY sports.sportId ORDER BY sports.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Three tables are watched: a change to is_selected in sports, a new link or a new article all
    // trigger a recompute.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports","news_sport","news"}, false, new Callable<List<SportItemWithSingleNews>>() {
      @Override
      public List<SportItemWithSingleNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          // Only news and news_sport carry newsId in this result, so one fewer newsId lookup is
          // made than in the category-joined queries.
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<SportItemWithSingleNews> _result = new ArrayList<SportItemWithSingleNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportItemWithSingleNews _item;
            final int _tmpCount;
            // Here COUNT(*) is the number of news_sport rows for the sport. Example: three
            // articles linked to the sport give 3, whatever categories they have.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // sportId is non-null through the inner join, so a SportItem is always built.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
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
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              // is_selected is mapped back to a Boolean as in the other readers; on rows from this
              // query it is always true, because only value 1 passes the WHERE clause.
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // This null check tests one fewer newsId index than the category-joined variants,
            // matching the lookups above.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final NewsImage _tmpImage;
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            _item = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the statement is reused until finalize.
          _cursor.close();
        }
      }

      // Released at collection time, as for every LiveData query in this class.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Combines the selected-sport filter with the category filter. Only sports with is_selected = 1
  // are grouped, and only their article-category pairs whose category is in the list and has a
  // news_categories row are counted.
  @Override
  public LiveData<List<SportItemWithSingleNews>> getNewsGroupsForSelectedSports(
      final List<Long> categories) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Same join chain as getAllNewsGroups(categories). The nc_name alias again keeps sports.name
    // the only name column.
    _stringBuilder.append(", COUNT(*) as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN (SELECT * FROM news ORDER BY news.date DESC, news.time DESC) AS news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId, news_categories.name AS nc_name FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = categories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The selected-sport condition is added to the WHERE clause after the join, so the category
    // filter still shapes count.
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId WHERE sports.name IS NOT NULL AND sports.is_selected = 1 GROUP BY sports.sportId ORDER BY sports.position ASC");
    final String _sql = _stringBuilder.toString();
    // _argCount is just n. For example, categories [4, 9] give IN (?,?), with 4 at index 1 and 9
    // at index 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : categories) {
      // A null element binds NULL and cannot match any category; the remaining ids still filter
      // normally.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All five read tables are watched, so changing a sport's selection or a category link
    // recomputes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports","news_sport","news","news_category","news_categories"}, false, new Callable<List<SportItemWithSingleNews>>() {
      @Override
      public List<SportItemWithSingleNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // One entry per selected sport that still has a matching article; an unselected sport is
          // absent, not present with a null article.
          final List<SportItemWithSingleNews> _result = new ArrayList<SportItemWithSingleNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportItemWithSingleNews _item;
            final int _tmpCount;
            // count for this row: matching article-category pairs of a selected sport.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // The inner join keeps sportId non-null, so this check always builds the SportItem.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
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
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // newsId is non-null through the joins, so the article is always built.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final long _tmpSportId_1;
              _tmpSportId_1 = _cursor.getLong(_cursorIndexOfId_3);
              final NewsImage _tmpImage;
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            // The list follows sports.position ascending, because the ORDER BY is applied after
            // grouping.
            _item = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Per-run cleanup is only the cursor; the statement with its category bindings lives
          // until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a paging factory over every article linked to sportId and to a listed category, newest
  // first, each paired with its pagination row for queryType. The LEFT JOIN keeps articles that
  // have no such pagination row and gives them null page and totalPages. An article in several
  // listed categories appears once per matching category.
  @Override
  public DataSource.Factory<Integer, NewsWithPages> getNewsForSport(final long sportId,
      final List<Long> categories, final String queryType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Placeholder order in the SQL is the categories first, then queryType inside the pagination
    // subquery, then sportId in the outer WHERE. This is not the parameter order, so binding uses
    // computed indices.
    _stringBuilder.append(" FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId INNER JOIN (SELECT news_categories.newsCategoryId FROM news_categories WHERE news_categories.newsCategoryId IN (");
    final int _inputSize = categories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only pagination rows with the given query_type reach the join, so rows stored for other
    // query types never attach to an article here.
    _stringBuilder.append(")) AS news_categories ON news_category.newsCategoryId = news_categories.newsCategoryId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY news.date DESC, news.time DESC");
    final String _sql = _stringBuilder.toString();
    // One for queryType, n for the categories and one for sportId. Example with 3 categories:
    // indices 1 to 3 are the categories, 4 is queryType, 5 is sportId, and _argCount is 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : categories) {
      if (_item == null) {
        // A null category binds NULL and matches no row of news_categories.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is set from n instead of relying on where the loop stopped, so it is also right
    // for an empty category list, where queryType lands at 1.
    _argIndex = 1 + _inputSize;
    // A null queryType binds NULL. pagination.query_type = NULL is never true, so every article is
    // still listed, but with null page fields.
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    // sportId takes the last index, n + 2, matching the outer WHERE placeholder.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, sportId);
    // The factory builds a new data source each time the pager asks for one, and all of them share
    // the one statement bound above.
    return new DataSource.Factory<Integer, NewsWithPages>() {
      @Override
      public LimitOffsetDataSource<NewsWithPages> create() {
        // LimitOffsetDataSource runs the statement one page at a time with LIMIT and OFFSET, and
        // invalidates itself when any of the five named tables changes. false means pages are not
        // loaded inside a transaction.
        return new LimitOffsetDataSource<NewsWithPages>(__db, _statement, false, "news","news_sport","news_category","news_categories","pagination") {
          @Override
          protected List<NewsWithPages> convertRows(Cursor cursor) {
            // news, news_sport and news_category all contribute a newsId column, so
            // _cursorIndexOfId, _cursorIndexOfId_1 and _cursorIndexOfId_2 all look up the same
            // name and resolve to the same index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            // page and totalPages come from the pagination side of the left join and are NULL for
            // articles with no pagination row.
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            // The cursor covers only the current page, so this list has at most one page of rows.
            final List<NewsWithPages> _result = new ArrayList<NewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsWithPages _item_1;
              final Long _tmpPage;
              // The NULL checks matter here: getLong would turn a missing pagination row into page
              // 0, which would look like a real page.
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPages;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPages = null;
              } else {
                _tmpTotalPages = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final News _tmpNews;
              // The article columns come from the inner-joined news row, so newsId is non-null and
              // the News is always built; only the page fields can be null.
              if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final long _tmpId;
                _tmpId = cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                final String _tmpExcerpt;
                _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
                final Long _tmp;
                if (cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getLong(_cursorIndexOfDate);
                }
                final org.threeten.bp.LocalDate _tmpDate;
                _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
                final String _tmp_1;
                _tmp_1 = cursor.getString(_cursorIndexOfTime);
                final org.threeten.bp.LocalTime _tmpTime;
                _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_1);
                final String _tmpPermalink;
                _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                final String _tmpPost_format;
                _tmpPost_format = cursor.getString(_cursorIndexOfPostFormat);
                final long _tmpSportId;
                _tmpSportId = cursor.getLong(_cursorIndexOfId_1);
                final long _tmpNewsId;
                _tmpNewsId = cursor.getLong(_cursorIndexOfId_2);
                final NewsImage _tmpImage;
                if (!(cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt))) {
                  final String _tmpImage_1;
                  _tmpImage_1 = cursor.getString(_cursorIndexOfImageImage);
                  final String _tmpAlt;
                  _tmpAlt = cursor.getString(_cursorIndexOfImageAlt);
                  _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
                }  else  {
                  _tmpImage = null;
                }
                final NewsVideo _tmpVideo;
                if (!(cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                  final String _tmpUrl;
                  _tmpUrl = cursor.getString(_cursorIndexOfVideoUrl);
                  final String _tmpType;
                  _tmpType = cursor.getString(_cursorIndexOfVideoType);
                  final String _tmpExcerpt_1;
                  _tmpExcerpt_1 = cursor.getString(_cursorIndexOfVideoExcerpt);
                  _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
                }  else  {
                  _tmpVideo = null;
                }
                _tmpNews = new News(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
              }  else  {
                _tmpNews = null;
              }
              // Each row becomes an article with its optional page numbers, in date DESC, time
              // DESC order across pages.
              _item_1 = new NewsWithPages(_tmpNews,_tmpPage,_tmpTotalPages);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  // Unfiltered variant: every article of the sport that has at least one news_category link,
  // newest first, with its pagination row for queryType. Because news_category is still
  // inner-joined, an article with two category links appears twice in the paged list.
  @Override
  public DataSource.Factory<Integer, NewsWithPages> getNewsForSport(final long sportId,
      final String queryType) {
    // Two placeholders: queryType takes index 1 because it appears first, inside the pagination
    // subquery, and sportId takes index 2 in the outer WHERE.
    final String _sql = "SELECT * FROM news INNER JOIN news_sport ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId LEFT JOIN (SELECT * FROM pagination WHERE pagination.query_type = ?) AS pagination ON pagination.object_id = news.newsId WHERE news_sport.sportId = ? ORDER BY news.date DESC, news.time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null queryType binds NULL, which matches no pagination row, so all page fields come back
    // null.
    if (queryType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    // A new data source per request from the pager, all sharing this two-argument statement.
    return new DataSource.Factory<Integer, NewsWithPages>() {
      @Override
      public LimitOffsetDataSource<NewsWithPages> create() {
        // Four tables are watched; news_categories is not part of this query.
        return new LimitOffsetDataSource<NewsWithPages>(__db, _statement, false, "news","news_sport","news_category","pagination") {
          @Override
          protected List<NewsWithPages> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(cursor, "post_format");
            final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(cursor, "image_image");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(cursor, "image_alt");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
            final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "video_excerpt");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "newsId");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "totalPages");
            final List<NewsWithPages> _result = new ArrayList<NewsWithPages>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsWithPages _item;
              final Long _tmpPage;
              // Missing pagination rows give NULL here, which is kept as a null Long rather than
              // 0.
              if (cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = cursor.getLong(_cursorIndexOfPage);
              }
              final Long _tmpTotalPages;
              if (cursor.isNull(_cursorIndexOfTotalPages)) {
                _tmpTotalPages = null;
              } else {
                _tmpTotalPages = cursor.getLong(_cursorIndexOfTotalPages);
              }
              final News _tmpNews;
              // The inner joins keep newsId non-null, so the News is always built.
              if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfExcerpt) && cursor.isNull(_cursorIndexOfDate) && cursor.isNull(_cursorIndexOfTime) && cursor.isNull(_cursorIndexOfPermalink) && cursor.isNull(_cursorIndexOfPostFormat) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt) && cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final long _tmpId;
                _tmpId = cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                final String _tmpExcerpt;
                _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
                final Long _tmp;
                if (cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getLong(_cursorIndexOfDate);
                }
                final org.threeten.bp.LocalDate _tmpDate;
                _tmpDate = __dBConverter.localDateFromTimestamp(_tmp);
                final String _tmp_1;
                _tmp_1 = cursor.getString(_cursorIndexOfTime);
                final org.threeten.bp.LocalTime _tmpTime;
                _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_1);
                final String _tmpPermalink;
                _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                final String _tmpPost_format;
                _tmpPost_format = cursor.getString(_cursorIndexOfPostFormat);
                final long _tmpSportId;
                _tmpSportId = cursor.getLong(_cursorIndexOfId_1);
                final long _tmpNewsId;
                _tmpNewsId = cursor.getLong(_cursorIndexOfId_2);
                final NewsImage _tmpImage;
                if (!(cursor.isNull(_cursorIndexOfImageImage) && cursor.isNull(_cursorIndexOfImageAlt))) {
                  final String _tmpImage_1;
                  _tmpImage_1 = cursor.getString(_cursorIndexOfImageImage);
                  final String _tmpAlt;
                  _tmpAlt = cursor.getString(_cursorIndexOfImageAlt);
                  _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
                }  else  {
                  _tmpImage = null;
                }
                final NewsVideo _tmpVideo;
                if (!(cursor.isNull(_cursorIndexOfVideoUrl) && cursor.isNull(_cursorIndexOfVideoType) && cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                  final String _tmpUrl;
                  _tmpUrl = cursor.getString(_cursorIndexOfVideoUrl);
                  final String _tmpType;
                  _tmpType = cursor.getString(_cursorIndexOfVideoType);
                  final String _tmpExcerpt_1;
                  _tmpExcerpt_1 = cursor.getString(_cursorIndexOfVideoExcerpt);
                  _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
                }  else  {
                  _tmpVideo = null;
                }
                _tmpNews = new News(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
              }  else  {
                _tmpNews = null;
              }
              // Articles and page numbers are paired one row at a time, in the order the query
              // returns them.
              _item = new NewsWithPages(_tmpNews,_tmpPage,_tmpTotalPages);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Finds the newest article of one named sport that is in a listed category and not in
  // excludeIds, and returns it with its sport and a fixed count of 3; returns null when nothing
  // qualifies. There is no GROUP BY; rows are ordered by date, then time, and only the first is
  // read.
  @Override
  public Object getNewsGroupsForSportExcludeIds(final List<Long> categories, final long sportId,
      final List<Long> excludeIds, Continuation<? super SportItemWithSingleNews> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // 3 as count is a literal, so the returned row carries 3 however many articles match. The
    // category filter is on news_category.newsCategoryId directly, so unlike the getAllNewsGroups
    // variants, a category needs no news_categories row to match.
    _stringBuilder.append(", 3 as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId WHERE sports.name IS NOT NULL AND sports.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize = categories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // An empty excludeIds list gives NOT IN (), which SQLite treats as true for every row, so
    // nothing is excluded.
    _stringBuilder.append(") AND news.newsId NOT IN (");
    final int _inputSize_1 = excludeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // sports.position cannot change the order here, since every row belongs to the one sport bound
    // at index 1.
    _stringBuilder.append(") ORDER BY news.date DESC, news.time DESC, sports.position ASC");
    final String _sql = _stringBuilder.toString();
    // Example: 2 categories and 3 excluded ids give sportId at 1, the categories at 2 and 3, the
    // excluded ids at 4 to 6, and _argCount 6.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // sportId is the first placeholder in the SQL even though it is the second parameter.
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    for (Long _item : categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Jumps past the category block. With an empty category list the excluded ids start at 2,
    // though that list then matches no rows anyway.
    _argIndex = 2 + _inputSize;
    for (Long _item_1 : excludeIds) {
      // A null excluded id binds NULL. x NOT IN (..., NULL) is never true in SQL, so one null in
      // this list makes the query return no row and the method return null.
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // A single read outside a transaction; the result, or null, resumes the caller through
    // continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<SportItemWithSingleNews>() {
      @Override
      public SportItemWithSingleNews call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final SportItemWithSingleNews _result;
          // Only the first ordered row, the newest qualifying article, becomes the result, and an
          // empty cursor gives null. An article in two listed categories produces two rows, but
          // only one is read.
          if(_cursor.moveToFirst()) {
            final int _tmpCount;
            // Always 3, from the literal column.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // sportId is non-null through the inner join, so a SportItem is built whenever a row
            // exists.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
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
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // newsId is non-null through the joins, so the article is always present in a non-null
            // result.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final long _tmpSportId_1;
              _tmpSportId_1 = _cursor.getLong(_cursorIndexOfId_3);
              final NewsImage _tmpImage;
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            // The count 3 travels with the single sport and article into the result.
            _result = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and statement are both finished here. A later call builds and binds a new
          // statement, so nothing carries over between calls.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Newest article of the sport not in excludeIds, across all categories, but only among articles
  // with a news_category row, since the join remains. An article in several categories yields
  // several rows; only the first is read, so that does not change the result.
  @Override
  public Object getNewsGroupsForSportExcludeIds(final long sportId, final List<Long> excludeIds,
      Continuation<? super SportItemWithSingleNews> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The SQL is the same as the category-filtered overload minus the newsCategoryId IN clause;
    // count is still the literal 3.
    _stringBuilder.append(", 3 as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId WHERE sports.name IS NOT NULL AND sports.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news.newsId NOT IN (");
    final int _inputSize = excludeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY news.date DESC, news.time DESC, sports.position ASC");
    final String _sql = _stringBuilder.toString();
    // Example: excluding ids [10, 11] makes _argCount 3, with sportId at 1, 10 at 2 and 11 at 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    for (Long _item : excludeIds) {
      // A null here makes NOT IN unknown for every other id, so no row passes and the result is
      // null.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<SportItemWithSingleNews>() {
      @Override
      public SportItemWithSingleNews call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final SportItemWithSingleNews _result;
          // Only the first row, ordered newest first, is read; no row gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // The SportItem check always passes on a returned row because sportId comes through an
            // inner join.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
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
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // Non-null newsId through the joins, so the article is built whenever a row exists.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final long _tmpSportId_1;
              _tmpSportId_1 = _cursor.getLong(_cursorIndexOfId_3);
              final NewsImage _tmpImage;
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            // Same result shape as the category overload: sport, newest article and the literal
            // count.
            _result = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // One-shot cleanup: the cursor is closed and the statement goes back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Newest article of the sport among those whose category is in the list, with count fixed at 3.
  // It behaves like getNewsGroupsForSportExcludeIds without the exclusion clause. An empty
  // category list gives IN (), so the result is null.
  @Override
  public Object getNewsGroupsForSportNoExcluding(final List<Long> categories, final long sportId,
      Continuation<? super SportItemWithSingleNews> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Same joins as the exclude variants; only the WHERE clause differs.
    _stringBuilder.append(", 3 as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId WHERE sports.name IS NOT NULL AND sports.sportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND news_category.newsCategoryId IN (");
    final int _inputSize = categories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY news.date DESC, news.time DESC, sports.position ASC");
    final String _sql = _stringBuilder.toString();
    // Example: categories [7, 8] give sportId at 1, 7 at 2, 8 at 3, and _argCount 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    for (Long _item : categories) {
      // A null category binds NULL and cannot match; if it is the only element, no row qualifies
      // and the result is null.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<SportItemWithSingleNews>() {
      @Override
      public SportItemWithSingleNews call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final SportItemWithSingleNews _result;
          // The newest qualifying row becomes the result; none gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // sportId is non-null through the inner join, so the SportItem is always built on a
            // returned row.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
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
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // newsId is non-null here, so the article is always built.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final long _tmpSportId_1;
              _tmpSportId_1 = _cursor.getLong(_cursorIndexOfId_3);
              final NewsImage _tmpImage;
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            // count comes from the literal 3 read above, not from the number of matching articles.
            _result = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The one-shot statement is released right after its only use.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Newest article of a named sport that has at least one category link; a fixed SQL string with
  // one bound argument. The result is null when the sport has no such article or has no name.
  @Override
  public Object getNewsGroupsForSportNoExcluding(final long sportId,
      Continuation<? super SportItemWithSingleNews> continuation) {
    // sports.name IS NOT NULL drops unnamed sports, so an unnamed sport with articles still yields
    // null.
    final String _sql = "SELECT *, 3 as count FROM sports INNER JOIN news_sport ON sports.sportId = news_sport.sportId INNER JOIN news ON news.newsId = news_sport.newsId INNER JOIN news_category ON news.newsId = news_category.newsId WHERE sports.name IS NOT NULL AND sports.sportId = ? ORDER BY news.date DESC, news.time DESC, sports.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only placeholder is the sport id at index 1.
    _statement.bindLong(_argIndex, sportId);
    return CoroutinesRoom.execute(__db, false, new Callable<SportItemWithSingleNews>() {
      @Override
      public SportItemWithSingleNews call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfSplashImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_image_url");
          final int _cursorIndexOfHasRoster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_roster");
          final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "is_has_schedule");
          final int _cursorIndexOfDefaultSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_season_id");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfNotificationsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_on");
          final int _cursorIndexOfStatsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_link");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDefaultRosterSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "default_roster_season_id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPostFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "post_format");
          final int _cursorIndexOfImageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_image");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_alt");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
          final int _cursorIndexOfVideoExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_excerpt");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final SportItemWithSingleNews _result;
          // The first row after ordering is the newest linked article; an empty cursor gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final SportItem _tmpSportItem;
            // Always true on a returned row, because sportId comes through the inner join.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfSplashImageUrl) && _cursor.isNull(_cursorIndexOfHasRoster) && _cursor.isNull(_cursorIndexOfHasSchedule) && _cursor.isNull(_cursorIndexOfDefaultSeason) && _cursor.isNull(_cursorIndexOfIsSelected) && _cursor.isNull(_cursorIndexOfNotificationsOn) && _cursor.isNull(_cursorIndexOfStatsLink) && _cursor.isNull(_cursorIndexOfTopic) && _cursor.isNull(_cursorIndexOfDefaultRosterSeason) && _cursor.isNull(_cursorIndexOfSportId))) {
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
              final String _tmpShortName;
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpSplashImageUrl;
              _tmpSplashImageUrl = _cursor.getString(_cursorIndexOfSplashImageUrl);
              final Boolean _tmpHasRoster;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasRoster)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasRoster);
              }
              _tmpHasRoster = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpHasSchedule;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasSchedule)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasSchedule);
              }
              _tmpHasSchedule = _tmp_1 == null ? null : _tmp_1 != 0;
              final Long _tmpDefaultSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultSeason)) {
                _tmpDefaultSeason = null;
              } else {
                _tmpDefaultSeason = _cursor.getLong(_cursorIndexOfDefaultSeason);
              }
              final Boolean _tmpIsSelected;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_2 == null ? null : _tmp_2 != 0;
              final Boolean _tmpNotificationsOn;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfNotificationsOn)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsOn);
              }
              _tmpNotificationsOn = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpStatsLink;
              _tmpStatsLink = _cursor.getString(_cursorIndexOfStatsLink);
              final String _tmpTopic;
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
              final Long _tmpDefaultRosterSeason;
              if (_cursor.isNull(_cursorIndexOfDefaultRosterSeason)) {
                _tmpDefaultRosterSeason = null;
              } else {
                _tmpDefaultRosterSeason = _cursor.getLong(_cursorIndexOfDefaultRosterSeason);
              }
              final long _tmpSportId;
              _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
              _tmpSportItem = new SportItem(_tmpId,_tmpPosition,_tmpName,_tmpShortName,_tmpUrl,_tmpIconUrl,_tmpSplashImageUrl,_tmpHasRoster,_tmpHasSchedule,_tmpDefaultSeason,_tmpIsSelected,_tmpNotificationsOn,_tmpStatsLink,_tmpTopic,_tmpDefaultRosterSeason);
            }  else  {
              _tmpSportItem = null;
            }
            final News _tmpSingleNews;
            // The article is always built when a row exists, since newsId is non-null through the
            // joins.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPermalink) && _cursor.isNull(_cursorIndexOfPostFormat) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final long _tmpNewsId;
              _tmpNewsId = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpExcerpt;
              _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
              }
              final org.threeten.bp.LocalDate _tmpDate;
              _tmpDate = __dBConverter.localDateFromTimestamp(_tmp_4);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTime);
              final org.threeten.bp.LocalTime _tmpTime;
              _tmpTime = __dBConverter.localTimeFromTimestamp(_tmp_5);
              final String _tmpPermalink;
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
              final String _tmpPost_format;
              _tmpPost_format = _cursor.getString(_cursorIndexOfPostFormat);
              final long _tmpSportId_1;
              _tmpSportId_1 = _cursor.getLong(_cursorIndexOfId_3);
              final NewsImage _tmpImage;
              if (!(_cursor.isNull(_cursorIndexOfImageImage) && _cursor.isNull(_cursorIndexOfImageAlt))) {
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImageImage);
                final String _tmpAlt;
                _tmpAlt = _cursor.getString(_cursorIndexOfImageAlt);
                _tmpImage = new NewsImage(_tmpImage_1,_tmpAlt);
              }  else  {
                _tmpImage = null;
              }
              final NewsVideo _tmpVideo;
              if (!(_cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoExcerpt))) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfVideoType);
                final String _tmpExcerpt_1;
                _tmpExcerpt_1 = _cursor.getString(_cursorIndexOfVideoExcerpt);
                _tmpVideo = new NewsVideo(_tmpUrl,_tmpType,_tmpExcerpt_1);
              }  else  {
                _tmpVideo = null;
              }
              _tmpSingleNews = new News(_tmpId_1,_tmpTitle,_tmpExcerpt,_tmpDate,_tmpTime,_tmpPermalink,_tmpImage,_tmpPost_format,_tmpVideo);
            }  else  {
              _tmpSingleNews = null;
            }
            // Wraps the sport, the newest article and the literal count 3.
            _result = new SportItemWithSingleNews(_tmpSportItem,_tmpSingleNews,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor first, then statement, as in every suspend read here.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds a SportNewsBlock for one sport. A subquery picks the single newest article linked to
  // the sport, in a listed category and not excluded, and the outer query joins it to the sports
  // row. Because that join is inner, a sport with no qualifying article yields no row and the
  // method returns null. Only a subset of article fields is selected, under aliases the cursor
  // mapping reads by name.
  @Override
  public Object getSportNewsBlocksExcludeIds(final List<Long> articleCategories, final long sportId,
      final List<Long> excludedIds, Continuation<? super SportNewsBlock> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The subquery renames news columns (title to newsTitle, permalink to newsUrl, image_image to
    // newsImageUrl, and so on), and the outer SELECT refers to those aliases. Renaming a column
    // means editing both levels and the index lookups below.
    _stringBuilder.append("select sports.sportId as sportId, sports.name as sportName, news.newsId as newsId, news.newsTitle as newsTitle, news.newsDate as newsDate, news.newsExcerpt as newsExcerpt, news.newsImageUrl as newsImageUrl, news.newsUrl as newsUrl, news.newsFormat as newsFormat from sports inner join (select news.newsId as newsId, news_sport.sportId as newsSportId, news.title as newsTitle, news.date as newsDate, news.excerpt as newsExcerpt, news.image_image as newsImageUrl, news.permalink as newsUrl, news.post_format as newsFormat from news inner join news_sport on news.newsId = news_sport.newsId inner join news_category on news.newsId = news_category.newsId where newsSportId = ");
    _stringBuilder.append("?");
    // An empty excludedIds list gives NOT IN (), which excludes nothing.
    _stringBuilder.append(" and news.newsId not in (");
    final int _inputSize = excludedIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and news_category.newsCategoryId in (");
    final int _inputSize_1 = articleCategories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // limit 1 inside the subquery keeps only the newest article after ordering by date and time,
    // so the outer join yields at most one row for the sport.
    _stringBuilder.append(") order by news.date desc, news.time desc limit 1) as news on news.newsSportId = sports.sportId where sportId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The parameter order (categories, sportId, excludedIds) differs from the placeholder order
    // (sportId, excludedIds, categories, sportId). Example with 2 excluded ids and 3 categories:
    // sportId at 1, excluded ids at 2 and 3, categories at 4 to 6, sportId again at 7, so
    // _argCount is 7.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // sportId is bound twice: here for the subquery filter and at the last index for the outer
    // filter.
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    for (Long _item : excludedIds) {
      // A null excluded id makes NOT IN never true, so the subquery returns nothing and the result
      // is null.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The categories start after the excluded block, at index 2 plus the number of excluded ids.
    _argIndex = 2 + _inputSize;
    for (Long _item_1 : articleCategories) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The last index is 1 + excluded + 1 + categories, which is the final placeholder in the SQL.
    _argIndex = 1 + _inputSize + 1 + _inputSize_1;
    _statement.bindLong(_argIndex, sportId);
    // A single read outside a transaction; the block, or null, resumes the caller.
    return CoroutinesRoom.execute(__db, false, new Callable<SportNewsBlock>() {
      @Override
      public SportNewsBlock call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(_cursor, "sportName");
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "newsTitle");
          final int _cursorIndexOfNewsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDate");
          final int _cursorIndexOfNewsExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "newsExcerpt");
          final int _cursorIndexOfNewsImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsImageUrl");
          final int _cursorIndexOfNewsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsUrl");
          final int _cursorIndexOfNewsFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "newsFormat");
          final SportNewsBlock _result;
          // At most one row can come back because of limit 1; none means null.
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportName;
            _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpNewsTitle;
            _tmpNewsTitle = _cursor.getString(_cursorIndexOfNewsTitle);
            final org.threeten.bp.LocalDate _tmpNewsDate;
            final Long _tmp;
            // newsDate is checked for NULL before getLong, so a missing date reaches the converter
            // as null instead of 0.
            if (_cursor.isNull(_cursorIndexOfNewsDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfNewsDate);
            }
            _tmpNewsDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmpNewsExcerpt;
            _tmpNewsExcerpt = _cursor.getString(_cursorIndexOfNewsExcerpt);
            final String _tmpNewsImageUrl;
            _tmpNewsImageUrl = _cursor.getString(_cursorIndexOfNewsImageUrl);
            final String _tmpNewsUrl;
            _tmpNewsUrl = _cursor.getString(_cursorIndexOfNewsUrl);
            final String _tmpNewsFormat;
            _tmpNewsFormat = _cursor.getString(_cursorIndexOfNewsFormat);
            // The block carries no time, no image alt and no video, because those columns are not
            // selected.
            _result = new SportNewsBlock(_tmpSportId,_tmpSportName,_tmpNewsId,_tmpNewsTitle,_tmpNewsDate,_tmpNewsExcerpt,_tmpNewsImageUrl,_tmpNewsUrl,_tmpNewsFormat);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is single-use and is released here after the only query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same block without a category filter. It also drops the news_category join, so unlike
  // getNewsGroupsForSportExcludeIds(sportId, excludeIds), an article with no category links can be
  // chosen.
  @Override
  public Object getSportNewsBlocksExcludeIds(final long sportId, final List<Long> excludedIds,
      Continuation<? super SportNewsBlock> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Without the category join each article appears once in the subquery, and limit 1 takes the
    // newest one not excluded.
    _stringBuilder.append("select sports.sportId as sportId, sports.name as sportName, news.newsId as newsId, news.newsTitle as newsTitle, news.newsDate as newsDate, news.newsExcerpt as newsExcerpt, news.newsImageUrl as newsImageUrl, news.newsUrl as newsUrl, news.newsFormat as newsFormat from sports inner join (select news.newsId as newsId, news_sport.sportId as newsSportId, news.title as newsTitle, news.date as newsDate, news.excerpt as newsExcerpt, news.image_image as newsImageUrl, news.permalink as newsUrl, news.post_format as newsFormat from news inner join news_sport on news.newsId = news_sport.newsId where newsSportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and news.newsId not in (");
    final int _inputSize = excludedIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by news.date desc, news.time desc limit 1) as news on news.newsSportId = sports.sportId where sportId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Example: excluding [10, 11] gives sportId at 1, 10 and 11 at 2 and 3, sportId again at 4,
    // and _argCount 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    for (Long _item : excludedIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The final sportId goes right after the excluded block, at 1 + excluded + 1.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, sportId);
    return CoroutinesRoom.execute(__db, false, new Callable<SportNewsBlock>() {
      @Override
      public SportNewsBlock call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(_cursor, "sportName");
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "newsTitle");
          final int _cursorIndexOfNewsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDate");
          final int _cursorIndexOfNewsExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "newsExcerpt");
          final int _cursorIndexOfNewsImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsImageUrl");
          final int _cursorIndexOfNewsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsUrl");
          final int _cursorIndexOfNewsFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "newsFormat");
          final SportNewsBlock _result;
          // One row or none, as limited in the subquery; none yields null.
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportName;
            _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpNewsTitle;
            _tmpNewsTitle = _cursor.getString(_cursorIndexOfNewsTitle);
            final org.threeten.bp.LocalDate _tmpNewsDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfNewsDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfNewsDate);
            }
            _tmpNewsDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmpNewsExcerpt;
            _tmpNewsExcerpt = _cursor.getString(_cursorIndexOfNewsExcerpt);
            final String _tmpNewsImageUrl;
            _tmpNewsImageUrl = _cursor.getString(_cursorIndexOfNewsImageUrl);
            final String _tmpNewsUrl;
            _tmpNewsUrl = _cursor.getString(_cursorIndexOfNewsUrl);
            final String _tmpNewsFormat;
            _tmpNewsFormat = _cursor.getString(_cursorIndexOfNewsFormat);
            // Same nine fields in constructor order as the other block readers.
            _result = new SportNewsBlock(_tmpSportId,_tmpSportName,_tmpNewsId,_tmpNewsTitle,_tmpNewsDate,_tmpNewsExcerpt,_tmpNewsImageUrl,_tmpNewsUrl,_tmpNewsFormat);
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

  // Block for the newest article of the sport in a listed category, with no exclusions. An empty
  // category list gives IN (), so no article qualifies and the result is null.
  @Override
  public Object getSportNewsBlocksNoExcluding(final List<Long> articleCategories,
      final long sportId, Continuation<? super SportNewsBlock> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select sports.sportId as sportId, sports.name as sportName, news.newsId as newsId, news.newsTitle as newsTitle, news.newsDate as newsDate, news.newsExcerpt as newsExcerpt, news.newsImageUrl as newsImageUrl, news.newsUrl as newsUrl, news.newsFormat as newsFormat from sports inner join (select news.newsId as newsId, news_sport.sportId as newsSportId, news.title as newsTitle, news.date as newsDate, news.excerpt as newsExcerpt, news.image_image as newsImageUrl, news.permalink as newsUrl, news.post_format as newsFormat from news inner join news_sport on news.newsId = news_sport.newsId inner join news_category on news.newsId = news_category.newsId where newsSportId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and news_category.newsCategoryId in (");
    final int _inputSize = articleCategories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // limit 1 in the subquery picks the single newest article in the listed categories.
    _stringBuilder.append(") order by news.date desc, news.time desc limit 1) as news on news.newsSportId = sports.sportId where sportId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Example: categories [7, 8] give sportId at 1, 7 and 8 at 2 and 3, sportId again at 4, and
    // _argCount 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    for (Long _item : articleCategories) {
      // A null category binds NULL and matches nothing; the other ids still apply.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The last placeholder, 1 + categories + 1, takes sportId again for the outer filter.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, sportId);
    return CoroutinesRoom.execute(__db, false, new Callable<SportNewsBlock>() {
      @Override
      public SportNewsBlock call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(_cursor, "sportName");
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "newsTitle");
          final int _cursorIndexOfNewsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDate");
          final int _cursorIndexOfNewsExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "newsExcerpt");
          final int _cursorIndexOfNewsImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsImageUrl");
          final int _cursorIndexOfNewsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsUrl");
          final int _cursorIndexOfNewsFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "newsFormat");
          final SportNewsBlock _result;
          // A row exists only if some article in the listed categories is linked to the sport.
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportName;
            _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpNewsTitle;
            _tmpNewsTitle = _cursor.getString(_cursorIndexOfNewsTitle);
            final org.threeten.bp.LocalDate _tmpNewsDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfNewsDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfNewsDate);
            }
            _tmpNewsDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmpNewsExcerpt;
            _tmpNewsExcerpt = _cursor.getString(_cursorIndexOfNewsExcerpt);
            final String _tmpNewsImageUrl;
            _tmpNewsImageUrl = _cursor.getString(_cursorIndexOfNewsImageUrl);
            final String _tmpNewsUrl;
            _tmpNewsUrl = _cursor.getString(_cursorIndexOfNewsUrl);
            final String _tmpNewsFormat;
            _tmpNewsFormat = _cursor.getString(_cursorIndexOfNewsFormat);
            _result = new SportNewsBlock(_tmpSportId,_tmpSportName,_tmpNewsId,_tmpNewsTitle,_tmpNewsDate,_tmpNewsExcerpt,_tmpNewsImageUrl,_tmpNewsUrl,_tmpNewsFormat);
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

  // The simplest block query: the newest article of the sport regardless of category or
  // exclusions, joined to its sports row. Both placeholders take the same sportId. The result is
  // null only when the sport has no linked article or no sports row.
  @Override
  public Object getSportNewsBlocksNoExcluding(final long sportId,
      Continuation<? super SportNewsBlock> continuation) {
    // Neither news_category nor an IN list is involved, so the SQL is fixed and has exactly two
    // placeholders.
    final String _sql = "select sports.sportId as sportId, sports.name as sportName, news.newsId as newsId, news.newsTitle as newsTitle, news.newsDate as newsDate, news.newsExcerpt as newsExcerpt, news.newsImageUrl as newsImageUrl, news.newsUrl as newsUrl, news.newsFormat as newsFormat from sports inner join (select news.newsId as newsId, news_sport.sportId as newsSportId, news.title as newsTitle, news.date as newsDate, news.excerpt as newsExcerpt, news.image_image as newsImageUrl, news.permalink as newsUrl, news.post_format as newsFormat from news inner join news_sport on news.newsId = news_sport.newsId where newsSportId = ? order by news.date desc, news.time desc limit 1) as news on news.newsSportId = sports.sportId where sportId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 filters the subquery to the sport's articles; index 2 filters the outer sports row
    // to the same sport.
    _statement.bindLong(_argIndex, sportId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sportId);
    return CoroutinesRoom.execute(__db, false, new Callable<SportNewsBlock>() {
      @Override
      public SportNewsBlock call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
          final int _cursorIndexOfSportName = CursorUtil.getColumnIndexOrThrow(_cursor, "sportName");
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfNewsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "newsTitle");
          final int _cursorIndexOfNewsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newsDate");
          final int _cursorIndexOfNewsExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "newsExcerpt");
          final int _cursorIndexOfNewsImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsImageUrl");
          final int _cursorIndexOfNewsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newsUrl");
          final int _cursorIndexOfNewsFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "newsFormat");
          final SportNewsBlock _result;
          // One row at most because of limit 1; none gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpSportId;
            _tmpSportId = _cursor.getLong(_cursorIndexOfSportId);
            final String _tmpSportName;
            _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpNewsTitle;
            _tmpNewsTitle = _cursor.getString(_cursorIndexOfNewsTitle);
            final org.threeten.bp.LocalDate _tmpNewsDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfNewsDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfNewsDate);
            }
            // The date goes through the same converter as every other reader, so blocks and full
            // articles show the same date.
            _tmpNewsDate = __dBConverter.localDateFromTimestamp(_tmp);
            final String _tmpNewsExcerpt;
            _tmpNewsExcerpt = _cursor.getString(_cursorIndexOfNewsExcerpt);
            final String _tmpNewsImageUrl;
            _tmpNewsImageUrl = _cursor.getString(_cursorIndexOfNewsImageUrl);
            final String _tmpNewsUrl;
            _tmpNewsUrl = _cursor.getString(_cursorIndexOfNewsUrl);
            final String _tmpNewsFormat;
            _tmpNewsFormat = _cursor.getString(_cursorIndexOfNewsFormat);
            _result = new SportNewsBlock(_tmpSportId,_tmpSportName,_tmpNewsId,_tmpNewsTitle,_tmpNewsDate,_tmpNewsExcerpt,_tmpNewsImageUrl,_tmpNewsUrl,_tmpNewsFormat);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released, ending this one-shot query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
