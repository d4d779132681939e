package digital.wmt.mobile.android.iowahawkeyes.db

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Transaction
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategory
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategoryCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.NewsSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.NewsWithPages
import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock

/**
 * Several methods below share one SQL string. Their relations are loaded by Room through the
 * annotated return types.
 */
@Dao
interface NewsDao {

    @Transaction
    @Query(
        "SELECT * FROM news " +
                "INNER JOIN news_sports_ref ON news.id = news_sports_ref.news_id " +
                "WHERE news_sports_ref.sport_id = :sportId " +
                "ORDER BY published_date DESC"
    )
    /**
     * Results come newest first, one row per news-to-sport link, and feed a paged DataSource.
     */
    fun getNewsForSport(sportId: Long, queryType: String): DataSource.Factory<Int, NewsWithPages>

    @Transaction
    @Query(
        "SELECT * FROM news " +
                "INNER JOIN news_sports_ref ON news.id = news_sports_ref.news_id " +
                "INNER JOIN news_category_ref ON news.id = news_category_ref.news_id " +
                "WHERE news_sports_ref.sport_id = :sportId " +
                "AND news_category_ref.category_id IN (:categories) " +
                "ORDER BY published_date DESC"
    )
    /**
     * A news item that belongs to several of the given categories appears once for each matching
     * category.
     */
    fun getNewsForSport(
        sportId: Long,
        categories: List<Long>,
        queryType: String,
    ): DataSource.Factory<Int, NewsWithPages>

    @Transaction
    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "LIMIT 1")
    suspend fun getSportNewsBlocksNoExcluding(sportId: Long): SportNewsBlock?

    @Transaction
    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "LIMIT 1")
    @SkipQueryVerification
    suspend fun getSportNewsBlocksNoExcluding(
        articleCategories: List<Long>,
        sportId: Long
    ): SportNewsBlock?

    @Transaction
    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "AND id NOT IN (:excludedIds) " +
            "LIMIT 1")
    /**
     * Returns null when sportId is in excludedIds. An empty excludedIds list excludes nothing.
     */
    @SkipQueryVerification
    suspend fun getSportNewsBlocksExcludeIds(
        sportId: Long,
        excludedIds: List<Long>
    ): SportNewsBlock?

    @Transaction
    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "AND id NOT IN (:excludedIds) " +
            "LIMIT 1")
    @SkipQueryVerification
    suspend fun getSportNewsBlocksExcludeIds(
        articleCategories: List<Long>,
        sportId: Long,
        excludedIds: List<Long>
    ): SportNewsBlock?



    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "LIMIT 1")
    suspend fun getNewsGroupsForSportNoExcluding(sportId: Long): SportItemWithSingleNews?

    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "LIMIT 1")
    @SkipQueryVerification
    suspend fun getNewsGroupsForSportNoExcluding(categories: List<Long>, sportId: Long): SportItemWithSingleNews?

    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "AND id NOT IN (:excludeIds) " +
            "LIMIT 1")
    @SkipQueryVerification
    suspend fun getNewsGroupsForSportExcludeIds(sportId: Long, excludeIds: List<Long>): SportItemWithSingleNews?

    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "AND id NOT IN (:excludeIds) " +
            "LIMIT 1")
    @SkipQueryVerification
    suspend fun getNewsGroupsForSportExcludeIds(categories: List<Long>, sportId: Long, excludeIds: List<Long>): SportItemWithSingleNews?

    @Query("SELECT * FROM sports " +
            "WHERE slug IN (SELECT slug FROM sports " +
            "WHERE enabled_or_pref_selected = 1) " +
            "ORDER BY sort ASC")
    /**
     * Any sport whose slug matches a selected sport is included, even if that sport is not itself
     * selected.
     */
    fun getAllNewsGroups(): LiveData<List<SportItemWithSingleNews>>

    @Query("SELECT * FROM sports " +
            "WHERE slug IN (SELECT slug FROM sports " +
            "WHERE enabled_or_pref_selected = 1) AND category_id IN (:categories)" +
            "ORDER BY sort ASC")
    fun getAllNewsGroups(categories: List<Long>): LiveData<List<SportItemWithSingleNews>>


    @Transaction
    @Query("SELECT * FROM sports " +
            "WHERE slug IN (SELECT slug FROM sports " +
            "WHERE enabled_or_pref_selected = 1) " +
            "ORDER BY sort ASC")
    fun getNewsGroupsForSelectedSports(): LiveData<List<SportItemWithSingleNews>>

    /**
     * The join is on parent_id, so a sport appears once for each matching category row.
     */
    @Transaction
    @Query("SELECT * FROM sports " +
            "INNER JOIN news_category_ref ON sports.parent_id = news_category_ref.category_id " +
            "WHERE slug IN (SELECT slug FROM sports " +
            "WHERE enabled_or_pref_selected = 1) " +
            "AND news_category_ref.category_id IN (:categories)" +
            "ORDER BY sports.sort ASC")
    fun getNewsGroupsForSelectedSports(categories: List<Long>): LiveData<List<SportItemWithSingleNews>>

    /**
     * REPLACE removes any existing row with the same key and writes the new row in its place.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(data: List<News>)


    @Query("SELECT * FROM news WHERE id = :id")
    suspend fun getNewsById(id: Long): News?

    @Query("SELECT * FROM news WHERE id = :id")
    fun getNewsByIdLiveData(id: Long): LiveData<News>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsCategories(data: List<NewsCategory>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsSportCrossRefs(data: List<NewsSportItemCrossRef>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsCategoryCrossRef(data: List<NewsCategoryCrossRef>)
}
