/*
 * Fetches news articles through RestClient and stores them through the database DAOs, along with
 * their categories, their sport links and pagination rows. It also exposes stored news as
 * LiveData, as paged lists, or as one article group per sport. The category filter comes from
 * getCategoryIds, which reads the app config. The sport list comes from
 * getRequiredSportsCategories, which returns the selected sports, or all sports when none are
 * selected. The group builders walk the sports in order and keep a shared excludedIds list so that
 * no article is picked for two sports, and they sort the results by descending news id. Each load
 * method writes the news rows first, then the pages, the sport links, the categories and the
 * category links.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData

import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategory
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategoryCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.NewsSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.NewsWithPages
import digital.wmt.mobile.android.iowahawkeyes.data.Pagination
import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.db.ConfigDao
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.db.NewsDao
import digital.wmt.mobile.android.iowahawkeyes.db.PagesDao
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.PagedBoundaryCallback
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

class NewsRepository(context: Context) {

    /**
     * One client instance serves every network call in this repository; each call may throw, and
     * the load methods catch that.
     */
    private val restClient: RestClient = RestClient()

    /**
     * All four DAOs are read from the database that DBHelper.getInstance returns for the given
     * context.
     */
    private val configDao: ConfigDao = DBHelper.getInstance(context).database.configDao
    private val newsDao: NewsDao = DBHelper.getInstance(context).database.newsDao
    private val pagesDao: PagesDao = DBHelper.getInstance(context).database.pagesDao
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    /**
     * Fetches a single article and returns only its news part, or null when the client returns
     * null; the result is not written to the database.
     */
    suspend fun loadNewsFromNetwork(id: Long): News? {
        val newsWithRelations = restClient.getNewsById(id)
        return newsWithRelations?.news
    }

    /**
     * Reads the article from the local database only; nothing here triggers a network fetch.
     */
    fun getNewsById(id: Long): LiveData<News> {
        return newsDao.getNewsByIdLiveData(id)
    }

    //region news list specific

    fun getNewsLiveData(
            callback: PagedBoundaryCallback<NewsWithPages>,
            sportId: Long,
            categoryIds: List<Long>
    ): LiveData<PagedList<NewsWithPages>> {
        // An empty category list picks the overload without a category filter. Both branches use
        // the per-sport query type, pages of 25 rows, and pass the given callback to paging as its
        // boundary callback.
        if (categoryIds.isEmpty()) {
            return newsDao.getNewsForSport(
                    sportId,
                    Utils.getQueryTypeForNewsBySport(sportId)
            ).toLiveData(pageSize = 25, boundaryCallback = callback)
        } else {
            return newsDao.getNewsForSport(
                    sportId, categoryIds,
                    Utils.getQueryTypeForNewsBySport(sportId)
            ).toLiveData(pageSize = 25, boundaryCallback = callback)
        }
    }

    //endregion

    //region news groups for a main screen

    fun getNewsGroupsLiveData(categoryIds: List<Long>?, sportIds: List<Long>?): LiveData<List<SportItemWithSingleNews>> {
        // Four cases come from two emptiness checks. sportIds is never passed to the DAO; only
        // whether it is empty picks the selected-sports query. For example, categoryIds = [] with
        // sportIds = [3] ends in getNewsGroupsForSelectedSports().
        return if (categoryIds.isNullOrEmpty()) {
            if (sportIds.isNullOrEmpty()) {
                newsDao.getAllNewsGroups()
            } else {
                newsDao.getNewsGroupsForSelectedSports()
            }
        } else {
            if (sportIds.isNullOrEmpty()) {
                newsDao.getAllNewsGroups(categoryIds)
            } else {
                newsDao.getNewsGroupsForSelectedSports(categoryIds)
            }
        }
    }

    /**
     * Returns whatever pagination row the DAO holds for this query type, or null when it has none.
     */
    suspend fun getLastKnownPage(queryType: String): Pagination? {
        return pagesDao.getLastKnownPaginationFor(queryType)
    }

    /**
     * Fetches page 1 for each required sport, stores it, then reads that sport's group back from
     * the database and posts the growing list as loading. A sport whose fetch throws is skipped,
     * and the rest still load.
     */
    suspend fun loadNewsForGroups(newsLiveData: MediatorLiveData<Response<List<SportItemWithSingleNews>>>) {
        val categoryIds = getCategoryIds()
        val sportIds = getRequiredSportsCategories()

        // Old latest-news page rows are dropped before any fetch, so after this call the table
        // holds only rows from this run. This holds even when every fetch fails.
        pagesDao.clearPagesFor(Utils.getQueryTypeForLatestNews())

        val newsGroups = mutableListOf<SportItemWithSingleNews>()
        val excludedIds = mutableListOf<Long>()

        sportIds.forEach { sportId ->
            val news = try {
                // Each request carries a single sport so that results can be stored and grouped
                // sport by sport.
                restClient.getNews(listOf(sportId), categoryIds, 1, newsDao = newsDao)
            } catch (e: Exception) {
                e.printStackTrace()
                // Continues with the next sport rather than leaving the whole method.
                return@forEach
            }

            val categories = mutableListOf<NewsCategory>()
            val categoriesCrossRefs = mutableListOf<NewsCategoryCrossRef>()

            // Categories are collected per article without removing duplicates, so the same
            // category can appear several times in the insert list.
            news.forEach { item ->
                item.categories?.let {
                    categories.addAll(it)
                    it.forEach { category ->
                        categoriesCrossRefs.add(NewsCategoryCrossRef(newsId = item.news.id, newsCategoryId = category.id))
                    }
                }
            }

            val sportItemsCrossRefs = mutableListOf<NewsSportItemCrossRef>()

            news.forEach { item ->
                item.sportItems?.forEach {
                    sportItemsCrossRefs.add(NewsSportItemCrossRef(newsId = item.news.id, sportId = it.id))
                }
            }

            // Every fetched article gets a row under the latest-news query type; a missing page or
            // totalPages defaults to 1.
            val sportsPages = news.map {
                Pagination(
                        query_type = Utils.getQueryTypeForLatestNews(),
                        page = it.page ?: 1,
                        object_id = it.news.id,
                        totalPages = it.totalPages ?: 1
                )
            }

            // News rows go in before the rows that refer to their ids.
            newsDao.insertNews(news.map { it.news })
            pagesDao.insertPages(sportsPages)
            newsDao.insertNewsSportCrossRefs(sportItemsCrossRefs)
            newsDao.insertNewsCategories(categories)
            newsDao.insertNewsCategoryCrossRef(categoriesCrossRefs)

            // The group is read back from the database after the inserts. It is passed the shared
            // excludedIds, which grows by the article chosen here.
            val newsGroup = getNewsGroupFromDBForSport(sportId, excludedIds)

            newsGroup?.let {
                newsGroups.add(it)
            }

            if (newsGroups.size > 1) {
                // Puts newest ids first: ids 5 then 9 become [9, 5]. A group without news has a
                // null id and ends up last.
                newsGroups.sortByDescending { it.news?.id }
            }

            // Posts a copy after every sport, so later changes to newsGroups do not alter a value
            // already posted. This method never posts anything other than loading.
            newsLiveData.postValue(Response.loading(newsGroups.toList()))
        }
    }

    /**
     * Runs the same fetch-and-store steps as loadNewsForGroups but builds no groups and posts
     * nothing.
     */
    suspend fun loadNewsForSportNewsBlocks() {
        val categoryIds = getCategoryIds()
        val sportIds = getRequiredSportsCategories()

        pagesDao.clearPagesFor(Utils.getQueryTypeForLatestNews())

        sportIds.forEach { sportId ->
            val news = try {
                restClient.getNews(listOf(sportId), categoryIds, 1, newsDao = newsDao)
            } catch (e: Exception) {
                e.printStackTrace()
                return@forEach
            }

            val categories = mutableListOf<NewsCategory>()
            val categoriesCrossRefs = mutableListOf<NewsCategoryCrossRef>()

            news.forEach { item ->
                item.categories?.let {
                    categories.addAll(it)
                    it.forEach { category ->
                        categoriesCrossRefs.add(NewsCategoryCrossRef(newsId = item.news.id, newsCategoryId = category.id))
                    }
                }
            }

            val sportItemsCrossRefs = mutableListOf<NewsSportItemCrossRef>()

            news.forEach { item ->
                item.sportItems?.forEach {
                    sportItemsCrossRefs.add(NewsSportItemCrossRef(newsId = item.news.id, sportId = it.id))
                }
            }

            val sportsPages = news.map {
                Pagination(
                        query_type = Utils.getQueryTypeForLatestNews(),
                        page = it.page ?: 1,
                        object_id = it.news.id,
                        totalPages = it.totalPages ?: 1
                )
            }

            newsDao.insertNews(news.map { it.news })
            pagesDao.insertPages(sportsPages)
            newsDao.insertNewsSportCrossRefs(sportItemsCrossRefs)
            newsDao.insertNewsCategories(categories)
            newsDao.insertNewsCategoryCrossRef(categoriesCrossRefs)
        }
    }

    /**
     * Reads the single article group for one sport from the database after it has been stored,
     * filtered by the configured categories when there are any and skipping the articles already
     * picked for earlier sports in excludedIds, to which its own article is added.
     */
    private suspend fun getNewsGroupFromDBForSport(sportId: Long, excludedIds: MutableList<Long>): SportItemWithSingleNews? {
        var singleNewsBySport : SportItemWithSingleNews? = null

        val categoryIds = getCategoryIds()

        // excludedIds is never null here, so this only tests for emptiness. The first sport takes
        // a NoExcluding query; a later sport passes the ids picked so far, for example [42].
        if (!excludedIds.isNullOrEmpty()) {
            singleNewsBySport = if (categoryIds.isNullOrEmpty()) {
                newsDao.getNewsGroupsForSportExcludeIds(
                        sportId,
                        excludedIds
                )
            } else {
                newsDao.getNewsGroupsForSportExcludeIds(
                        categoryIds,
                        sportId, excludedIds
                )
            }
        } else {
            singleNewsBySport = if (categoryIds.isNullOrEmpty()) {
                newsDao.getNewsGroupsForSportNoExcluding(sportId)
            } else {
                newsDao.getNewsGroupsForSportNoExcluding(
                        categoryIds,
                        sportId
                )
            }
        }

        // Recording the chosen id makes the next sport's query skip this article. A group without
        // news adds nothing.
        singleNewsBySport?.let {
            it.news?.id?.let {
                excludedIds.add(it)
            }
        }

        return singleNewsBySport
    }

    /**
     * Builds the per-sport groups from stored data only, posting after each sport and once more at
     * the end.
     */
    suspend fun getNewsGroupsFromDB(newsLiveData: MediatorLiveData<Response<List<SportItemWithSingleNews>>>) {
        val sportIds = getRequiredSportsCategories()
        val excludedIds = mutableListOf<Long>()
        val categoryIds = getCategoryIds()

        val newsItems = mutableListOf<SportItemWithSingleNews>()

        // The order of sports decides which sport keeps an article that matches several sports:
        // the first one gets it, and later ones exclude it.
        for (sportId in sportIds) {

            val singleNewsBySport =
                    if (excludedIds.isNullOrEmpty()) {
                        if (categoryIds.isNullOrEmpty()) {
                            newsDao.getNewsGroupsForSportNoExcluding(sportId)
                        }
                        else {
                            newsDao.getNewsGroupsForSportNoExcluding(categoryIds, sportId)
                        }
                    } else {
                        if (categoryIds.isNullOrEmpty()) {
                            newsDao.getNewsGroupsForSportExcludeIds(sportId, excludedIds)
                        }
                        else {
                            newsDao.getNewsGroupsForSportExcludeIds(categoryIds, sportId, excludedIds)
                        }
                    }

            singleNewsBySport?.let {
                newsItems.add(it)
                it.news?.id?.let {
                    excludedIds.add(it)
                }
            }

            // Sorting before each post means every partial list is already ordered by descending
            // news id.
            if (newsItems.size > 1) {
                newsItems.sortByDescending { it.news?.id }
            }
            newsLiveData.postValue(Response.loading(newsItems.toList()))
        }

        if (newsItems.size > 1) {
            newsItems.sortByDescending { it.news?.id }
        }
        // The final post hands over newsItems itself, not a copy.
        newsLiveData.postValue(Response.loading(newsItems))
    }

    /**
     * Follows the same selection and exclusion steps as the method above but returns the sorted
     * list instead of posting it.
     */
    suspend fun getNewsGroupsFromDB(): List<SportItemWithSingleNews> {
        val sportIds = getRequiredSportsCategories()
        val excludedIds = mutableListOf<Long>()
        val categoryIds = getCategoryIds()

        val newsItems = mutableListOf<SportItemWithSingleNews>()

        for (sportId in sportIds) {

            val singleNewsBySport =
                    if (excludedIds.isNullOrEmpty()) {
                        if (categoryIds.isNullOrEmpty()) {
                            newsDao.getNewsGroupsForSportNoExcluding(sportId)
                        }
                        else {
                            newsDao.getNewsGroupsForSportNoExcluding(categoryIds, sportId)
                        }
                    } else {
                        if (categoryIds.isNullOrEmpty()) {
                            newsDao.getNewsGroupsForSportExcludeIds(sportId, excludedIds)
                        }
                        else {
                            newsDao.getNewsGroupsForSportExcludeIds(categoryIds, sportId, excludedIds)
                        }
                    }

            singleNewsBySport?.let {
                newsItems.add(it)
                it.news?.id?.let {
                    excludedIds.add(it)
                }
            }
        }

        if (newsItems.size > 1) {
            newsItems.sortByDescending { it.news?.id }
        }

        return newsItems
    }

    suspend fun getNewsForSport(sportId: Long, articleIds: List<Long>, categoryIds: List<Long>): SportItemWithSingleNews? {
        // The caller's articleIds act as the exclusion list. It is only read here, so the caller
        // must add each chosen id itself to avoid repeats.
        return if (!articleIds.isNullOrEmpty()){
            if (categoryIds.isNullOrEmpty()) {
                newsDao.getNewsGroupsForSportExcludeIds(
                        sportId, articleIds
                )
            } else {
                newsDao.getNewsGroupsForSportExcludeIds(
                        categoryIds,
                        sportId, articleIds
                )
            }
        } else {
            if (categoryIds.isNullOrEmpty()) {
                newsDao.getNewsGroupsForSportNoExcluding(sportId)
            } else {
                newsDao.getNewsGroupsForSportNoExcluding(
                        categoryIds,
                        sportId
                )
            }
        }
    }

    suspend fun getSportNewsBlock(sportId: Long, articleIds: List<Long>, categoryIds: List<Long>): SportNewsBlock? {
        // Same branching as getNewsForSport, but the queries return a SportNewsBlock.
        return if (!articleIds.isNullOrEmpty()){
            if (categoryIds.isNullOrEmpty()) {
                newsDao.getSportNewsBlocksExcludeIds(
                        sportId, articleIds
                )
            } else {
                newsDao.getSportNewsBlocksExcludeIds(
                        categoryIds,
                        sportId, articleIds
                )
            }
        } else {
            if (categoryIds.isNullOrEmpty()) {
                newsDao.getSportNewsBlocksNoExcluding(sportId)
            } else {
                newsDao.getSportNewsBlocksNoExcluding(
                        categoryIds,
                        sportId
                )
            }
        }
    }

    //endregion

    //region load news

    suspend fun loadNews(
            page: Long,
            selectedSportId: Long,
            clearPagesOnFirstLoad: Boolean = true) {
        // Loads a single page of news for one sport; the category filter comes from config, as in
        // the other load methods.
        val categoryIds = getCategoryIds()
        val sportIds = listOf(selectedSportId)

        val news = try {
            restClient.getNews(sportIds, categoryIds, page, newsDao = newsDao)
        } catch (e: Exception) {
            e.printStackTrace()
            // On a failed fetch nothing is cleared or written, so the stored pages stay as they
            // were.
            return
        }

        val categories = mutableListOf<NewsCategory>()
        val categoriesCrossRefs = mutableListOf<NewsCategoryCrossRef>()

        news.forEach { item ->
            item.categories?.let {
                categories.addAll(it)
                it.forEach { category ->
                    categoriesCrossRefs.add(NewsCategoryCrossRef(newsId = item.news.id, newsCategoryId = category.id))
                }
            }
        }

        val sportItemsCrossRefs = mutableListOf<NewsSportItemCrossRef>()

        news.forEach { item ->
            item.sportItems?.forEach {
                sportItemsCrossRefs.add(NewsSportItemCrossRef(newsId = item.news.id, sportId = it.id))
            }
        }

        // Pages here are keyed by the selected sport's query type, which keeps them apart from the
        // latest-news rows.
        val pages = news.map {
            Pagination(
                    query_type = Utils.getQueryTypeForNewsBySport(selectedSportId),
                    page = it.page ?: 1,
                    object_id = it.news.id,
                    totalPages = it.totalPages ?: 1
            )
        }

        // Clearing happens only for page 1 with the flag set, after a successful fetch and before
        // the inserts, so the new page-1 rows are kept. Page 2 and beyond append to what is
        // stored.
        if (page == 1L && clearPagesOnFirstLoad) {
            pagesDao.clearPagesFor(Utils.getQueryTypeForNewsBySport(selectedSportId))
        }

        newsDao.insertNews(news.map { it.news })
        pagesDao.insertPages(pages)
        newsDao.insertNewsSportCrossRefs(sportItemsCrossRefs)
        newsDao.insertNewsCategories(categories)
        newsDao.insertNewsCategoryCrossRef(categoriesCrossRefs)
    }

    //endregion

    //region helper methods

    suspend fun getRequiredSportsCategories(): List<Long> {
        // Both queries always run. Selected ids win when there are any: selected [2] with all [1,
        // 2, 3] gives [2], and selected [] gives [1, 2, 3].
        val selectedSports = sportsDao.getSelectedSportsSync().map {
            it.id
        }

        val allSports = sportsDao.getAllSportsSync().map {
            it.id
        }

        return if (selectedSports.isNullOrEmpty()) {
            allSports
        } else {
            selectedSports
        }
    }

    /**
     * Returns zero, one or two ids, with articles_category first. A missing config or missing
     * fields give an empty list, which callers treat as no category filter.
     */
    suspend fun getCategoryIds(): List<Long> {
        val categoryIds = mutableListOf<Long>()

        // The config is read once per field, so the two ids come from separate reads.
        val articlesCategory = configDao.getAppConfigSync()
        articlesCategory?.articles_category?.let { categoryIds.add(it) }

        val mobileOnlyArticlesCategory = configDao.getAppConfigSync()
        mobileOnlyArticlesCategory?.mobile_only_articles_category?.let { categoryIds.add(it) }

        return categoryIds
    }

    //endregion
}
