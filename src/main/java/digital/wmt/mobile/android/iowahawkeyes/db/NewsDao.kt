/*
 * Room queries that read news per sport, build per-sport news blocks and groups, and write news,
 * categories and their link tables. Paged lists come back as DataSource.Factory for the paging
 * library, screen data as LiveData, and single blocks through suspend calls. Most single-sport
 * reads come in pairs: one selects only the sport row, and the other joins the sport's latest news
 * filtered by categories; each has an ExcludeIds form. Queries marked @SkipQueryVerification are
 * not checked against the schema at build time, so a wrong column name surfaces only as a runtime
 * SQL error.
 */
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

@Dao
interface NewsDao {

    /**
     * Joins through news_sports_ref and sorts newest published first. The factory hands pages of
     * this ordering to the paging library and invalidates them when the queried tables change.
     */
    @Transaction
    @Query(
        "SELECT * FROM news " +
                "INNER JOIN news_sports_ref ON news.id = news_sports_ref.news_id " +
                "WHERE news_sports_ref.sport_id = :sportId " +
                "ORDER BY published_date DESC"
    )
    fun getNewsForSport(sportId: Long, queryType: String): DataSource.Factory<Int, NewsWithPages>

    /**
     * Adds a category join, so only news linked to one of the given categories is kept; an empty
     * list yields no rows.
     */
    @Transaction
    @Query(
        "SELECT * FROM news " +
                "INNER JOIN news_sports_ref ON news.id = news_sports_ref.news_id " +
                "INNER JOIN news_category_ref ON news.id = news_category_ref.news_id " +
                "WHERE news_sports_ref.sport_id = :sportId " +
                "AND news_category_ref.category_id IN (:categories) " +
                "ORDER BY published_date DESC"
    )
    fun getNewsForSport(
        sportId: Long,
        categories: List<Long>,
        queryType: String,
    ): DataSource.Factory<Int, NewsWithPages>

    /**
     * Reads only the sport row, at most one; returns null when no row has that id.
     */
    @Transaction
    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "LIMIT 1")
    suspend fun getSportNewsBlocksNoExcluding(sportId: Long): SportNewsBlock?

    @Transaction
    @Query("select sports.sportId as sportId, sports.name as sportName, news.newsId as newsId, " +
            "news.newsTitle as newsTitle, news.newsDate as newsDate, news.newsExcerpt as newsExcerpt, " +
            "news.newsImageUrl as newsImageUrl, news.newsUrl as newsUrl, news.newsFormat as newsFormat " +
            "from sports inner join (select news.newsId as newsId, news_sport.sportId as newsSportId, " +
            "news.title as newsTitle, news.date as newsDate, news.excerpt as newsExcerpt, " +
            "news.image_image as newsImageUrl, news.permalink as newsUrl, news.post_format as newsFormat " +
            "from news inner join news_sport on news.newsId = news_sport.newsId " +
            "inner join news_category on news.newsId = news_category.newsId " +
            "where newsSportId = :sportId " +
            "and news_category.newsCategoryId in (:articleCategories) " +
            "order by news.date desc, news.time desc limit 1) " +
            "as news on news.newsSportId = sports.sportId where sportId = :sportId")
    /**
     * The inner query picks this sport's latest news in the given categories (newest date, then
     * newest time, LIMIT 1) and aliases its columns to SportNewsBlock's names. Joining that result
     * to the sport row returns null when the sport has no such news or when categories is empty.
     */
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
     * Here excludedIds is compared with the sport's own id, not with news ids, so excluding the
     * requested sport's id returns null.
     */
    @SkipQueryVerification
    suspend fun getSportNewsBlocksExcludeIds(
        sportId: Long,
        excludedIds: List<Long>
    ): SportNewsBlock?

    @Transaction
    @Query("select sports.sportId as sportId, sports.name as sportName, news.newsId as newsId, " +
            "news.newsTitle as newsTitle, news.newsDate as newsDate, news.newsExcerpt as newsExcerpt, " +
            "news.newsImageUrl as newsImageUrl, news.newsUrl as newsUrl, news.newsFormat as newsFormat " +
            "from sports inner join (select news.newsId as newsId, news_sport.sportId as newsSportId, " +
            "news.title as newsTitle, news.date as newsDate, news.excerpt as newsExcerpt, " +
            "news.image_image as newsImageUrl, news.permalink as newsUrl, news.post_format as newsFormat " +
            "from news inner join news_sport on news.newsId = news_sport.newsId " +
            "inner join news_category on news.newsId = news_category.newsId " +
            "where newsSportId = :sportId " +
            "and news.newsId not in (:excludedIds) " +
            "and news_category.newsCategoryId in (:articleCategories) " +
            "order by news.date desc, news.time desc limit 1) " +
            "as news on news.newsSportId = sports.sportId where sportId = :sportId")
    /**
     * Works like the categories form of getSportNewsBlocksNoExcluding, but skips news ids in
     * excludedIds, so the next-latest story is picked. An empty excludedIds list excludes nothing.
     */
    @SkipQueryVerification
    suspend fun getSportNewsBlocksExcludeIds(
        articleCategories: List<Long>,
        sportId: Long,
        excludedIds: List<Long>
    ): SportNewsBlock?



    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "LIMIT 1")
    /**
     * Reads only the sport row; returns null when no sport has that id.
     */
    suspend fun getNewsGroupsForSportNoExcluding(sportId: Long): SportItemWithSingleNews?

    @Query("SELECT *, 3 as count FROM sports " +
            "INNER JOIN news_sport ON sports.sportId = news_sport.sportId " +
            "INNER JOIN news ON news.newsId = news_sport.newsId " +
            "INNER JOIN news_category ON news.newsId = news_category.newsId " +
            "WHERE sports.name IS NOT NULL AND sports.sportId = :sportId " +
            "AND news_category.newsCategoryId IN (:categories) " +
            "ORDER BY news.date DESC, news.time DESC, sports.position ASC")
    /**
     * The return type is a single object, so Room keeps only the first row of the result: the
     * sport's newest news in the given categories. Here count is the constant 3, not a tally.
     */
    @SkipQueryVerification
    suspend fun getNewsGroupsForSportNoExcluding(categories: List<Long>, sportId: Long): SportItemWithSingleNews?

    @Query("SELECT * FROM sports " +
            "WHERE id = :sportId " +
            "AND id NOT IN (:excludeIds) " +
            "LIMIT 1")
    /**
     * As in getSportNewsBlocksExcludeIds(sportId, excludedIds), the exclusion list is checked
     * against the sport id.
     */
    @SkipQueryVerification
    suspend fun getNewsGroupsForSportExcludeIds(sportId: Long, excludeIds: List<Long>): SportItemWithSingleNews?

    @Query("SELECT *, 3 as count FROM sports " +
            "INNER JOIN news_sport ON sports.sportId = news_sport.sportId " +
            "INNER JOIN news ON news.newsId = news_sport.newsId " +
            "INNER JOIN news_category ON news.newsId = news_category.newsId " +
            "WHERE sports.name IS NOT NULL AND sports.sportId = :sportId " +
            "AND news_category.newsCategoryId IN (:categories) " +
            "AND news.newsId NOT IN (:excludeIds) " +
            "ORDER BY news.date DESC, news.time DESC, sports.position ASC")
    /**
     * Returns the sport's newest news in the given categories whose id is not in excludeIds; only
     * the first row is kept.
     */
    @SkipQueryVerification
    suspend fun getNewsGroupsForSportExcludeIds(categories: List<Long>, sportId: Long, excludeIds: List<Long>): SportItemWithSingleNews?

    @Query("SELECT * FROM sports " +
            "WHERE slug IN (SELECT slug FROM sports " +
            "WHERE enabled_or_pref_selected = 1) " +
            "ORDER BY sort ASC")
    /**
     * The slug subquery also returns rows that share a slug with a selected row, even if those
     * rows are not selected themselves. Results are ordered by sort.
     */
    fun getAllNewsGroups(): LiveData<List<SportItemWithSingleNews>>

    /**
     * Uses the same slug rule, further limited to sports whose category_id is in categories.
     */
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
     * Grouped by sport, so each selected sport appears once; count is its number of news-to-category
     * links among the given categories.
     */
    @Transaction
    @Query("SELECT *, COUNT(*) as count FROM sports " +
            "INNER JOIN news_sport ON sports.sportId = news_sport.sportId " +
            "INNER JOIN (SELECT * FROM news ORDER BY news.date DESC, news.time DESC) AS news " +
            "ON news.newsId = news_sport.newsId " +
            "INNER JOIN news_category ON news.newsId = news_category.newsId " +
            "INNER JOIN (SELECT news_categories.newsCategoryId, news_categories.name AS nc_name " +
            "FROM news_categories WHERE news_categories.newsCategoryId IN (:categories)) AS news_categories " +
            "ON news_category.newsCategoryId = news_categories.newsCategoryId " +
            "WHERE sports.name IS NOT NULL AND sports.is_selected = 1 " +
            "GROUP BY sports.sportId " +
            "ORDER BY sports.position ASC")
    /**
     * This form filters on sports.is_selected rather than enabled_or_pref_selected, and orders by
     * position rather than sort.
     */
    fun getNewsGroupsForSelectedSports(categories: List<Long>): LiveData<List<SportItemWithSingleNews>>

    /**
     * REPLACE overwrites any stored news row that has the same primary key.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(data: List<News>)


    /**
     * Returns null when no news has this id; the LiveData form emits null in that case.
     */
    @Query("SELECT * FROM news WHERE id = :id")
    suspend fun getNewsById(id: Long): News?

    @Query("SELECT * FROM news WHERE id = :id")
    fun getNewsByIdLiveData(id: Long): LiveData<News>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsCategories(data: List<NewsCategory>)

    /**
     * Link rows are inserted with REPLACE, so re-sending an existing pair rewrites it rather than
     * failing.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsSportCrossRefs(data: List<NewsSportItemCrossRef>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsCategoryCrossRef(data: List<NewsCategoryCrossRef>)
}
