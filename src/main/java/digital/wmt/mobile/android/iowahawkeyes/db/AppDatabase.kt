/*
 * Room database definition that ties fourteen entity tables to schema version 5 and applies
 * DBConverter to every entity and DAO. It exposes five DAOs whose implementations Room generates
 * at build time. DBHelper builds the single instance and supplies the migrations that bring older
 * schemas up to version 5.
 */
package digital.wmt.mobile.android.iowahawkeyes.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig
import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig
import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.ImagesConfig
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategory
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategoryCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.NewsSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.Pagination
import digital.wmt.mobile.android.iowahawkeyes.data.PushLocation
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason

/**
 * Raising version needs a matching Migration in DBHelper. Changing any listed entity without
 * raising the version makes Room refuse to open an existing database, because the stored schema
 * hash no longer matches.
 */
@Database(
    entities = [AppConfig::class, AdsConfig::class, ImagesConfig::class, AppMenuItem::class,
        PushLocation::class, News::class, NewsCategory::class, Pagination::class, SportItem::class,
        SportEvent::class, NewsSportItemCrossRef::class, SportSeason::class, EventSportItemCrossRef::class,
        NewsCategoryCrossRef::class],
    version = 5
)
@TypeConverters(DBConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val configDao: ConfigDao
    abstract val newsDao: NewsDao
    abstract val sportsDao: SportsDao
    abstract val eventsDao: EventsDao
    abstract val pagesDao: PagesDao
}
