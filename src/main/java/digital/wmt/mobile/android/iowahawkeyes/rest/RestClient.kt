/*
 * Builds one Retrofit IowaApi over OkHttp, with a lenient Gson and logging, base and optional mock
 * interceptors, and exposes suspend fetchers that run each call synchronously with execute(). Most
 * fetchers return the body on a 2xx and null otherwise, rethrowing IOException and
 * RuntimeException and swallowing other exceptions. Both news fetchers go through
 * requestAndSaveState, which records each URL's outcome in the shared webRequestsSent map and
 * refuses a URL already recorded. getHeaders and downloadFile build a new OkHttpClient per call,
 * and push feedback is posted through HttpURLConnection.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategory
import digital.wmt.mobile.android.iowahawkeyes.data.NewsImage
import digital.wmt.mobile.android.iowahawkeyes.data.NewsWithSportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.db.NewsDao
import digital.wmt.mobile.android.iowahawkeyes.util.Constants
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import okhttp3.Dispatcher
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.LocalDate
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Values stored per URL in webRequestsSent; a URL with no entry has not passed through
 * requestAndSaveState on this instance.
 */
const val STATE_LOADING = 0
const val STATE_SUCCESS = 1
const val STATE_ERROR = -1

/**
 * context is used only to build MockedInterceptor, so it can stay null while
 * Constants.ENABLE_MOCK_API is false.
 */
class RestClient (private val context: Context? = null) {

    // Constants.API_BASE_URL, or the JVM property api.base.url where it is set
    private val baseUrl = System.getProperty("api.base.url") ?: Constants.API_BASE_URL

    /**
     * Shared by every OkHttpClient built here; init sets BASIC level, which logs request and
     * response lines without headers or bodies.
     */
    private val loggingInterceptor = HttpLoggingInterceptor()

    private val api: IowaApi
    /**
     * Added after the logging interceptor, so logged requests show the request as it was before
     * BaseInterceptor runs.
     */
    private val baseInterceptor: Interceptor = BaseInterceptor

    /**
     * Maps the full request URL to a STATE_ value, touched only in getState and setState under a
     * lock on this instance. Entries are never removed, so a URL stays recorded, even as
     * STATE_ERROR, for the instance's lifetime.
     */
    @Volatile
    private var webRequestsSent = HashMap<String, Int>();

    /**
     * The logging level is set and Gson built before getOkHttpClient and Retrofit use them; api, a
     * val, must be assigned here.
     */
    init {
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        Log.d("WebQueue", "Rest client constructor, map size: " + webRequestsSent.size)


        // Lenient parsing accepts loosely formed JSON; WMTAdapterFactory reads empty objects and
        // arrays as null, and CSField values go through CSFieldDeserializer.
        val gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapterFactory(WMTAdapterFactory())
            .registerTypeAdapter(CSField::class.java, CSFieldDeserializer())
            .create()

        val okHttpClient = getOkHttpClient()

        // Retrofit rejects a base URL whose path does not end in '/', and sendPostRequest appends
        // a relative path to baseUrl directly.
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(IowaApi::class.java)
    }

    /**
     * Builds a new client with its own dispatcher on every call. maxRequestsPerHost limits only
     * calls queued with enqueue, not the execute() calls made here. The mock interceptor, when
     * enabled, is added last and sees the request after the other two.
     */
    private fun getOkHttpClient() : OkHttpClient {
        val dispatcher = Dispatcher()
        dispatcher.maxRequestsPerHost = 10

        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(baseInterceptor)
            .apply { if (Constants.ENABLE_MOCK_API) addInterceptor(MockedInterceptor(context)) }
            .dispatcher(dispatcher)
            .build()
    }

    // States: 0 = loading, 1 = success, -1 = error
    private suspend fun getState(url: String): Int? {
        synchronized(this) {
            val state = webRequestsSent[url]
            val stateName = when(state) {
                STATE_LOADING -> "STATE_LOADING"
                STATE_SUCCESS -> "STATE_SUCCESS"
                STATE_ERROR -> "STATE_ERROR"
                else -> "NULL"
            }
            Log.d("WebQueue", "GET State: " + stateName + " for " + url)
            return state
        }
    }

    /**
     * Overwrites any earlier state for url; values outside the three constants are logged as NULL
     * but still stored.
     */
    private suspend fun setState(url: String, state: Int) {
        synchronized(this) {
            val stateName = when(state) {
                STATE_LOADING -> "STATE_LOADING"
                STATE_SUCCESS -> "STATE_SUCCESS"
                STATE_ERROR -> "STATE_ERROR"
                else -> "NULL"
            }
            Log.d("WebQueue", "SET State: " + stateName + " for " + url)
            webRequestsSent[url] = state
        }
    }

    // Any url that already has a recorded state is not requested again
    private suspend fun<T> requestAndSaveState(req: Call<T>): T? {
        // The key is the full URL with its query string, so page=1 and page=2 of the same endpoint
        // are separate entries.
        val url = req.request().url.toUrl().toString()
        val existingState = getState(url)

        // Thrown outside the try and before any network call; getNews passes it on to its caller,
        // while getNewsById turns it into null.
        if (existingState != null) {
            Log.d("WebQueue", "Cancelling: " + url)
            throw IOException("Cancelling request")
        }

        try {
            val response = req.execute()
            // A 2xx with a body records STATE_SUCCESS and returns it; a 2xx with no body or any
            // non-2xx records STATE_ERROR and returns null.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    setState(url, STATE_SUCCESS)
                    return body
                } else {
                    setState(url, STATE_ERROR)
                    return null
                }
            } else {
                setState(url, STATE_ERROR)
            }
        }
        catch (e: Exception) {
            // Any thrown exception records STATE_ERROR first; IOException and RuntimeException are
            // then rethrown, others give null.
            e.printStackTrace()
            setState(url, STATE_ERROR)
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            return null
        }
        return null
    }

    suspend fun getRostersForSport(sportId: Long, seasonId: Long, rosterType: String?, page: Long): RosterGson? {
        // rosterType, if given, becomes the single entry of the icons list; results come 25 per
        // page, ordered by menu_order ascending.
        val icons = mutableListOf<String>()
        if (rosterType != null) icons.add(rosterType)

        val call = api.getRosters(
             sportId,
             seasonId,
             icons,
             page,
             25,
            "menu_order",
            "asc"
        )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
            return null
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
            return null
        }
    }

    /**
     * Unlike most fetchers here, catches every exception, IOException included, and returns null,
     * so a network failure looks the same as a non-2xx reply.
     */
    suspend fun getSeasonRecords(seasonId: Long, sportId: Long): RecordsDataGson? {
        val call = api.getRecords(
            seasonId,
            sportId
        )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
            return null
        }
        catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Sends one request per sport, each for the given page of up to 100 events in that sport's
     * default season, and concatenates the results in sport order.
     */
    suspend fun getEvents(sports: List<SportItem>, page: Long) : List<EventGson> {
        val events = mutableListOf<EventGson>()

        for (sport in sports) {
            // A null default_season_id is sent as season -1.
            val call = api.getSportEvents(
                sports = listOf(sport.id),
                seasons = listOf(sport.default_season_id ?: -1),
                page = page,
                perPage = 100,
                orderByColumn = "meta_game_date",
                ascDesc = "asc"
            )

            // A non-2xx reply skips that sport silently; a rethrown exception abandons the loop
            // and the events gathered so far.
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    response.body()?.data?.forEach {events.add(it)}
                }
            }
            catch (e: Exception) {
                if (e is IOException || e is java.lang.RuntimeException) {
                    throw e
                }
                e.printStackTrace()
            }
        }

        return events
    }

    /**
     * Fetches one page of events up to today's date, newest first by meta_game_date, in a single
     * request across all given sports and seasons.
     */
    suspend fun getTopEvents(sports: List<Long>, seasons: List<Long>, page: Long, perPage: Int = 25) : List<EventGson> {
        val events = mutableListOf<EventGson>()

        val today = FormatUtils.getDateForQuery(LocalDate.now())
        val call = api.getSportEvents(
            sports = sports,
            seasons = seasons,
            from = null,
            to = today,
            page = page,
            perPage = perPage,
            false,
            orderByColumn = "meta_game_date",
            ascDesc = "desc"
        )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.data?.forEach {events.add(it)}
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return events
    }

    /**
     * Fetches one post through requestAndSaveState and maps it to NewsWithSportItem; returns null
     * on any exception, a non-2xx or empty body, missing data or missing id.
     */
    suspend fun getNewsById(id: Long, include: String? = null): NewsWithSportItem? {
        val call = api.getNewsItem(
            id,
            include
        )

        val result: NewsItemGson? = try {
            requestAndSaveState(call)
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (result?.data != null) {
            // An image object whose image value is null still yields a NewsImage, using an empty
            // string there and keeping alt.
            val newsImage = if (result.data.image != null) {
                NewsImage(
                    result.data.image.image ?: "",
                    result.data.image.alt
                )
            } else {
                null
            }


            // Date and time below are both split from this one value, so either both are set or
            // both are null.
            val localDateTime = if (result.data.date != null) Utils.getLocalDateTime(result.data.date) else null

            // If no id, return null
            if (result.data.id == null) return null

            // Unlike getNews, the video here comes from the response, unwrapped from its data
            // wrapper.
            val newsItem = News(
                id = result.data.id,
                title = result.data.title,
                excerpt = result.data.excerpt,
                date = localDateTime?.toLocalDate(),
                time = localDateTime?.toLocalTime(),
                permalink = result.data.permalink,
                image = newsImage,
                post_format = result.data.post_format,
                video = if (result.data.video != null) result.data.video.data else null
            )

            // Only each sport category's id is kept; other fields of the parsed SportItem are
            // dropped.
            val sports = mutableListOf<SportItem>()
            result.data.sport_categories?.forEach {
                sports.add(SportItem(it.id))
            }

            val categories = mutableListOf<NewsCategory>()
            result.data.categories?.forEach {
                categories.add(
                    NewsCategory(
                        it.id,
                        it.slug,
                        it.name
                    )
                )
            }

            // The trailing 1, 1 take the positions getNews fills with current page and total
            // pages.
            return NewsWithSportItem(newsItem, sports, categories, 1, 1)
        }

        return null
    }

    /**
     * Fetches one page of 25 posts, newest first by post_date, through requestAndSaveState, and
     * maps each into NewsWithSportItem tagged with the response's page numbers.
     */
    suspend fun getNews(sports: List<Long>, categories: List<Long>, page: Long, postFormat: String? = null, newsDao: NewsDao) : List<NewsWithSportItem> {
        val news = mutableListOf<NewsWithSportItem>()

        // The upper date bound is one day past the device's current local date.
        val tomorrow = FormatUtils.getDateForQuery(LocalDate.now().plusDays(1))
        val call = api.getNews(
            sports = sports,
            categories = categories,
            to = tomorrow,
            postFormat = postFormat,
            page = page,
            perPage = 25,
            orderByColumn = "post_date",
            ascDesc = "desc"
        )

        try {
            // A repeated URL throws IOException from requestAndSaveState, which the catch below
            // rethrows, so repeating the same request on this instance fails.
            val fullRequest = requestAndSaveState(call)

            val pagination = fullRequest?.meta?.pagination
            // Without pagination meta, the requested page is reported as current and total pages
            // defaults to 1, e.g. page 3 without meta is tagged 3 and 1.
            val currentPage = pagination?.current_page ?: page
            val totalPages = pagination?.total_pages ?: 1
            val data = fullRequest?.data

            data?.forEach {dataEl ->
                val newsImage = if (dataEl.image != null) {
                    NewsImage(
                        dataEl.image.image ?: "",
                        dataEl.image.alt
                    )
                } else {
                    null
                }

                val localDateTime = if (dataEl.date != null) Utils.getLocalDateTime(dataEl.date) else null

                // If the id is not present, skip this entry
                if (dataEl.id == null) return@forEach

                // video comes only from the stored row; the list response's own video field is
                // ignored, so a post not yet in the database gets a null video.
                val alreadyExists = newsDao.getNewsById(dataEl.id)

                val newsItem = News(
                    id = dataEl.id,
                    title = dataEl.title,
                    excerpt = dataEl.excerpt,
                    date = localDateTime?.toLocalDate(),
                    time = localDateTime?.toLocalTime(),
                    permalink = dataEl.permalink,
                    image = newsImage,
                    post_format = dataEl.post_format,
                    video = alreadyExists?.video
                )

                val sportsList = mutableListOf<SportItem>()
                dataEl.sport_categories?.forEach {
                    sportsList.add(SportItem(it.id))
                }

                val categoriesList = mutableListOf<NewsCategory>()
                dataEl.categories?.forEach {
                    categoriesList.add(
                        NewsCategory(
                            it.id,
                            it.slug,
                            it.name
                        )
                    )
                }

                news.add(NewsWithSportItem(newsItem, sportsList, categoriesList, currentPage, totalPages))
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return news
    }

    /**
     * getSeasons, getAppConfig and getHomeConfig share one pattern: body on 2xx, null on a non-2xx
     * or a swallowed checked exception, IOException and RuntimeException rethrown.
     */
    suspend fun getSeasons(): SeasonsDataGson? {
        val call = api.getSeasons()

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }

    suspend fun getAppConfig(): AppConfigGson? {
        val call = api.getAppConfig()

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }

    suspend fun getHomeConfig(): CustomPageGson? {
        val call = api.getHomeConfig()
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }


    /**
     * Returns the event inside the response's data; null if the body itself is null or the reply
     * is not 2xx.
     */
    suspend fun getEvent(id: Long): EventGson? {
        val call = api.getEvent(
            id
        )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                val meta = response.body()

                if (meta != null) {
                    return meta.data
                }
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }

    /**
     * Every exception from the POST, network errors and error status codes alike, is printed and
     * swallowed, so callers get no sign of failure.
     */
    suspend fun pushFeedback(msgId: String, status: String) {
        try {
            sendPostRequest(msgId, status)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends message_id and type as a URL-encoded form body to baseUrl plus pushes/feedback through
     * HttpURLConnection, so no OkHttp interceptor, mock included, applies. For messageId "a b" and
     * type "opened" the body is message_id=a+b&type=opened.
     */
    @Throws(IOException::class)
    private suspend fun sendPostRequest(messageId: String, type: String) {
        var data = URLEncoder.encode("message_id", "UTF-8") + "=" +
                URLEncoder.encode(messageId, "UTF-8")

        data += "&" + URLEncoder.encode("type", "UTF-8") + "=" +
                URLEncoder.encode(type, "UTF-8")

        val endpoint = baseUrl + "pushes/feedback"
        val url = URL(endpoint)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("User-Agent", Utils.getUserAgent())

        // Send our POST request
        val writer = OutputStreamWriter(connection.outputStream)
        writer.write(data)
        // Flushing sends the body; reading connection.inputStream next completes the exchange,
        // throws IOException on error status codes, and the text read is discarded.
        writer.flush()

        // Get the server response
        BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
            var line: String?
            val sb = StringBuffer()

            // Read Server Response
            while (reader.readLine().also { line = it } != null) {
                // Append server response in string
                sb.append(line)
            }
        }
    }

    /**
     * Fetches one page of 25 feed items, newest first by published_at; a non-2xx logs the error
     * body, or a fixed message when there is none, and returns null.
     */
    suspend fun getFeeds(sports: List<Long>, networks: List<String>, page: Long): FeedGson? {
        val call = api.getFeeds(
            sports = sports,
            networks = networks,
            perPage = 25,
            page = page,
            orderByColumn = "published_at",
            ascDesc = "desc"
        )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
            else {
                val errorString = response.errorBody()?.string() ?: "Error loading social feed"
                Log.e("RestClient", errorString)
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }

    /**
     * Issues a HEAD request with a freshly built client and returns the response headers on 2xx,
     * null on a non-2xx or any exception.
     */
    suspend fun getHeaders(url: String): Headers? {
        val request: Request = Request.Builder()
            .url(url)
            .method("HEAD", null)
            .build()
        try {
            val response = getOkHttpClient().newCall(request).execute()
            if (response.isSuccessful) {
                return response.headers
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Saves the body as filename plus the text after the URL's last '.', e.g. .../logo.png with
     * filename "t" gives t.png. A blank URL, a non-2xx, a missing body or any exception returns
     * null; an existing file of that name is overwritten.
     */
    suspend fun downloadFile(url: String, filename: String, parentFolder: File?): File? {
        // Characters at or below space are trimmed, so a URL of only whitespace or control
        // characters skips the download.
        if (url.trim { it <= ' ' } != "") {
            val indexOfExt = url.lastIndexOf(".") + 1
            val fileExt = url.substring(indexOfExt)
            // A null parentFolder makes File use the name alone, relative to the working
            // directory.
            val newFile = File(parentFolder, "$filename.$fileExt")
            try {
                val request: Request = Request.Builder()
                    .url(url)
                    .build()

                val response = getOkHttpClient().newCall(request).execute()
                if (response.isSuccessful) {
                    val body = response.body

                    if (body != null) {
                        val inputStream = BufferedInputStream(body.byteStream())
                        val outputStream = FileOutputStream(newFile)
                        inputStream.copyTo(outputStream)
                        outputStream.flush()
                        outputStream.close()
                        inputStream.close()
                        return newFile
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return null
    }

    /**
     * Returns one raw page of 25 events with only an upper date bound, newest first.
     */
    suspend fun getPagedEventsToDate(dateTo: LocalDate, sports: List<Long>, seasons: List<Long>, page: Int): EventsDataGson? {
        val to = FormatUtils.getDateForQuery(dateTo)
        val call = api.getSportEvents(
            sports = sports,
            seasons = seasons,
            from = null,
            to = to,
            page = page.toLong(),
            perPage = 25,
            orderByColumn = "meta_game_date",
            ascDesc = "desc"
            )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }

    /**
     * Only a lower date bound is sent and order is ascending, so successive pages move forward in
     * time from dateFrom.
     */
    suspend fun getPagedEventsFromDate(dateFrom: LocalDate, sports: List<Long>, seasons: List<Long>, page: Int): EventsDataGson? {
        val from = FormatUtils.getDateForQuery(dateFrom)

        val call = api.getSportEvents(
            sports = sports,
            seasons = seasons,
            from = from,
            to = null,
            page = page.toLong(),
            perPage = 25,
            orderByColumn = "meta_game_date",
            ascDesc = "asc"
        )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }

    /**
     * No date bounds: pages run through all events of the given sports and seasons in ascending
     * game date.
     */
    suspend fun getPagedEvents(sports: List<Long>, seasons: List<Long>, page: Int) : EventsDataGson? {
        val call = api.getSportEvents(
            sports = sports,
            seasons = seasons,
            from = null,
            to = null,
            page = page.toLong(),
            perPage = 25,
            orderByColumn = "meta_game_date",
            ascDesc = "asc"
            )

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }

    /**
     * Fetches stats for one live stream id: body on 2xx, null otherwise, IOException and
     * RuntimeException rethrown.
     */
    suspend fun getWmtStats(streamId: String): GameStatsWmtGson? {
        val call = api.getLiveGameWmtStats(streamId)

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        }
        catch (e: Exception) {
            if (e is IOException || e is java.lang.RuntimeException) {
                throw e
            }
            e.printStackTrace()
        }

        return null
    }
}
