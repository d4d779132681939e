/*
 * Keeps the app's configuration in the local database in step with the server and manages the
 * Firebase topic subscriptions that follow from it. refreshAppConfig drives a refresh: it stores
 * the home page block positions in shared preferences, saves the app config and its images, menu,
 * ads, sports and push locations through the DAOs, then replaces the sport seasons. Saving push
 * locations re-registers geofences using the permission flags and the pending intent captured in
 * init. A permission granted after construction is not seen by that instance. The sport-toggle and
 * global-settings methods work out which topics to subscribe to from the stored sports and the
 * "notifications" preference.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.messaging.FirebaseMessaging
import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig
import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig
import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.data.ImagesConfig
import digital.wmt.mobile.android.iowahawkeyes.data.PushLocation
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.db.DBConverter
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.home.HomePageConfig
import digital.wmt.mobile.android.iowahawkeyes.rest.AppConfigAdvertisement
import digital.wmt.mobile.android.iowahawkeyes.rest.AppConfigGson
import digital.wmt.mobile.android.iowahawkeyes.rest.AppConfigImages
import digital.wmt.mobile.android.iowahawkeyes.rest.CSBlock
import digital.wmt.mobile.android.iowahawkeyes.rest.CustomPageGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

class ConfigRepository(context: Context) {
    /**
     * Obtained once from configDao in init. This class never assigns them and only writes the rows
     * behind them through the same DAO.
     */
    val appConfig: LiveData<AppConfig>
    val imagesConfig: LiveData<ImagesConfig>
    val adsConfig: LiveData<AdsConfig>
    val appMenu: LiveData<List<AppMenuItem>>

    private val restClient = RestClient(context)
    private val configDao = DBHelper.getInstance(context).database.configDao
    private val sportsDao = DBHelper.getInstance(context).database.sportsDao
    private val internalFileStorage: File
    /**
     * Every access goes through ?., so when this is null, reads fall back to their defaults and
     * writes are skipped.
     */
    private val prefs: SharedPreferences?
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * When null, restartGeofences neither removes nor adds any geofences.
     */
    private val geofencePendingIntent: PendingIntent?
    private val geofencingClient: GeofencingClient
    private val hasFineLocationPermission: Boolean
    private val hasBgLocationPermission: Boolean

    init {
        appConfig = configDao.getAppConfig()
        imagesConfig = configDao.getImagesConfig()
        adsConfig = configDao.getAdsConfig()
        appMenu = configDao.getAppMenuItems()
        internalFileStorage = context.filesDir
        prefs = Prefs.getPrefs(context)
        geofencePendingIntent = Utils.getGeofencePendingIntent(context)
        geofencingClient = LocationServices.getGeofencingClient(context)
        hasFineLocationPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Below Android Q there is no separate background location permission, so the flag counts
        // as granted there.
        hasBgLocationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    suspend fun getAppConfigSync(): AppConfig? {
        return configDao.getAppConfigSync()
    }

    /**
     * Posts LOADING, then runs three fetches in order. A null response skips its step quietly. Any
     * exception stops the remaining steps and posts an error with its message, while steps already
     * done stay saved. The home config comes first, so the block indexes in preferences are set
     * before anything else.
     */
    suspend fun refreshAppConfig(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        try {
            restClient.getHomeConfig()?.let { setHomeConfig(it) }
            restClient.getAppConfig()?.let { saveAppConfig(it) }
            restClient.getSeasons()?.data?.let {
                // Delete then insert replaces every season, but only when data is non-null, so a
                // missing response keeps the old seasons.
                sportsDao.deleteAllSeasonsSync()
                sportsDao.insertSportSeasons(it)
            }
            networkState.postValue(NetworkState.SUCCESS)
        } catch (e: Exception) {
            networkState.postValue(NetworkState.error(e.message))
            e.printStackTrace()
        }
    }

    private suspend fun saveAppConfig(config: AppConfigGson) {
        // save config and move the default topic subscription if it changed
        val appConfig = AppConfig.fromGson(config)
        // Read before insertAppConfig below overwrites the row, so the previously stored default
        // topic is still known here.
        val currentConfig = configDao.getAppConfigSync()
        val newDefaultTopic = appConfig.default_topic
        val currentDefaultTopic = currentConfig?.default_topic
        // Skipped only when both topics are non-null and equal. Example: stored "a" and new "a"
        // leaves subscriptions alone; stored null and new "a" subscribes to "a"; stored "a" and
        // new "b" unsubscribes "a" and subscribes "b".
        if (currentDefaultTopic == null || newDefaultTopic == null || newDefaultTopic != currentDefaultTopic) {
            currentDefaultTopic?.let { if (it != "") Utils.unsubscribeFromChannel(it) }
            newDefaultTopic?.let {
                // The "notifications" preference defaults to true when absent. When prefs is null
                // the comparison is null == true, so nothing is subscribed.
                if (it != "" && prefs?.getBoolean("notifications", true) == true) {
                    Utils.subscribeToChannel(it)
                }
            }
        }
        configDao.insertAppConfig(appConfig)

        config.images?.let {
            updateAppImages(it)
        }

        config.app_menu?.let {
            updateMenuItems(it)
        }

        config.advertisement?.let {
            updateAdsConfig(it)
        }

        config.sports?.let {
            updateSportItems(it)
        }

        // Parsed in the device's default time zone. The hour difference is device time minus
        // server time, truncated toward zero. A device 2.5 hours ahead stores 2, and one 30
        // minutes behind stores 0. A null parse result gives 0. A parse exception is caught and
        // leaves the stored value unchanged.
        config.server_time?.time?.let { timeStr ->
            val serverTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            try {
                val serverDate = serverTimeFormat.parse(timeStr)
                val cal = Calendar.getInstance()
                val currentDate = cal.time
                val diffInHours = ((currentDate.time - (serverDate?.time ?: currentDate.time)) / 3600000).toInt()
                Log.d("ConfigRepository", "Diff with server: $diffInHours hours")
                prefs?.edit()?.putInt("timeDiffInHours", diffInHours)?.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //save geofences
        val geofencesGsonArray = config.locations_topics
        // A null list clears the stored locations but does not call restartGeofences, so
        // registered geofences and location topic subscriptions are left as they are.
        if (geofencesGsonArray == null) {
            configDao.clearPushLocations()
        } else {
            val pushLocations = mutableListOf<PushLocation>()
            geofencesGsonArray.forEach { locationTopicGson ->
                Log.d("Geofences", "${locationTopicGson.location_name}: ${locationTopicGson.location_address?.lat}, ${locationTopicGson.location_address?.long} [${locationTopicGson.radius} feets]")
                val pushLocation = PushLocation.fromGson(locationTopicGson)
                // Only a location with both coordinates at 0.0 is dropped. One zero coordinate
                // alone is kept.
                if (pushLocation.lat != 0.0 || pushLocation.lon != 0.0) {
                    pushLocations.add(pushLocation)
                }
            }
            configDao.insertPushLocations(pushLocations)
            restartGeofences(pushLocations)
        }
    }

    /**
     * Only unsubscribes. The stored push location rows are kept, and locations with a null topic
     * are skipped.
     */
    suspend fun unsubscribeFromGeoPushes() {
        for (pushLocation in configDao.getPushLocations()) {
            pushLocation.topicName?.let { Utils.unsubscribeFromChannel(it) }
        }
    }

    /**
     * Returns null when the stored locations yield no geofences, so a caller can tell there is
     * nothing to register.
     */
    suspend fun getGeofenceRequest(): GeofencingRequest? {
        return Utils.getGeofencesList(configDao.getPushLocations()).let {
            if (it.isNotEmpty()) {
                Utils.getGeofencingRequest(it)
            } else {
                null
            }
        }
    }

    /**
     * The lint warning is suppressed because the geofencing calls are gated on the permission
     * flags captured in init.
     */
    @SuppressLint("MissingPermission")
    private suspend fun restartGeofences(pushLocations: List<PushLocation>) {
        // Runs before any check, so location topics are dropped even when permissions are missing
        // or location is disabled.
        unsubscribeFromGeoPushes()
        try {
            if (hasFineLocationPermission && hasBgLocationPermission){
                // Defaults to false, so geofences are added only after this preference has been
                // set to true.
                val isLocationEnabled = prefs?.getBoolean("prefLocationEnabled", false) ?: false
                //remove before adding anything
                geofencePendingIntent?.let {
                    geofencingClient
                        .removeGeofences(it)
                        .addOnSuccessListener { Log.d("Geofence", "geofences removed") }
                        .addOnFailureListener { e -> e.printStackTrace() }
                }

                if (isLocationEnabled) {
                    val geofences = Utils.getGeofencesList(pushLocations)
                    if (geofences.isNotEmpty()) {
                        geofencePendingIntent?.let {
                            val request = Utils.getGeofencingRequest(geofences)
                            geofencingClient
                                .addGeofences(request, it)
                                .addOnSuccessListener { Log.d("Geofence", "geofences added") }
                                .addOnFailureListener { e -> e.printStackTrace() }
                        }
                    } else {
                        Log.d("Geofence", "failed start tracking geofences during new config loading - no locations")
                    }
                } else {
                    Log.d("Geofence", "failed start tracking geofences during new config loading - locations are disabled")
                }
            } else {
                Log.d("Geofence", "failed start tracking geofences during new config loading - location permission are disabled")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getHomePageConfig(): HomePageConfig {
        val adsConfig = configDao.getAdsConfigSync()
        val adsUrl = adsConfig?.ads_url
        // Example: news_blocks_count null gives 5, 0 or -2 gives 5, and 3 gives 3.
        val newsBlocksCount = adsConfig?.news_blocks_count ?: 5

        var blocksCount = 5
        if (newsBlocksCount > 0) {
            adsConfig?.news_blocks_count?.let {
                blocksCount = it
            }
        }

        // Counts how many of the three block indexes setHomeConfig found in the last layout.
        var dynamicBlocksCount = 0

        val indexGameInProgressBlock = prefs?.getInt("indexGameInProgressBlock", -1) ?: -1
        if (indexGameInProgressBlock > -1) {
            dynamicBlocksCount++
        }
        val indexNewsBlock = prefs?.getInt("indexNewsBlock", -1) ?: -1
        if (indexNewsBlock > -1) {
            dynamicBlocksCount++
        }
        var indexTopEventsBlock = prefs?.getInt("indexTopEventsBlock", -1) ?: -1
        if (indexTopEventsBlock > -1) {
            dynamicBlocksCount++
        }
        // Once any index is set, the missing ones pass through as -1. Example: with only news at
        // 2, news is 2 and top events is -1.
        val topEventsTitle = prefs?.getString("titleTopEventsBlock", null) ?: "Top Events"

        // without any dynamic block the news block goes first and top events second
        return HomePageConfig(adsUrl, blocksCount, indexGameInProgressBlock, if (dynamicBlocksCount > 0) indexNewsBlock else 0, if (dynamicBlocksCount > 0) indexTopEventsBlock else 1, topEventsTitle)
    }

    /**
     * Returns early on null input or blocks, keeping the previous indexes. Otherwise all three
     * indexes are reset to -1 first, so blocks dropped from the layout lose their position. The
     * stored title is not reset. When a block type repeats, the last index wins. Each put is
     * committed on its own.
     */
    private suspend fun setHomeConfig(input: CustomPageGson?) {
        val homePage = input ?: return
        val blocksList = homePage.data?.blocks ?: return
        prefs?.edit()?.putInt("indexGameInProgressBlock", -1)?.commit()
        prefs?.edit()?.putInt("indexNewsBlock", -1)?.commit()
        prefs?.edit()?.putInt("indexTopEventsBlock", -1)?.commit()
        for (i in blocksList.indices) {
            val block = blocksList[i]
            // A block with a null type is skipped. Unknown types match no branch and are ignored.
            when (block.type ?: continue) {
                "schedule_event_in_progress", "schedule_event_in_progress_by_wmt" -> {
                    Log.d("ConfigRepository", "Game in progress block index: $i")
                    prefs?.edit()?.putInt("indexGameInProgressBlock", i)?.commit()
                }
                "sport_category_news_block" -> {
                    Log.d("ConfigRepository", "News block index: $i")
                    prefs?.edit()?.putInt("indexNewsBlock", i)?.commit()
                }
                "top_events" -> {
                    Log.d("ConfigRepository", "Top events block index: $i")
                    prefs?.edit()?.putInt("indexTopEventsBlock", i)?.commit()
                    getTopEventsTitle(block)?.let {
                        prefs?.edit()?.putString("titleTopEventsBlock", it)?.commit()
                    }
                }
            }
        }
    }

    /**
     * Returns the value of the last field named "title", or null when the block has no fields or
     * no such field.
     */
    private suspend fun getTopEventsTitle(block: CSBlock): String? {
        var title: String? = null
        if (block.type == "top_events") {
            block.fields?.forEach { field ->
                if (field.field == "title") {
                    title = field.value as String?
                }
            }
        }
        return title
    }

    /**
     * Each sport's position is its index in the server array. The notification and selection flags
     * are carried over from the stored row with the same id, and new sports start with both false.
     * Subscriptions are recomputed afterwards from the saved rows.
     */
    private suspend fun updateSportItems(items: Array<SportItem>) {
        val updatedItems = mutableListOf<SportItem>()
        items.forEachIndexed { index, sportItem ->
            sportItem.position = index
            val oldItem = sportsDao.getSport(sportItem.id)
            sportItem.notifications_on = oldItem?.notifications_on ?: false
            sportItem.is_selected = oldItem?.is_selected ?: false
            updatedItems.add(sportItem)
        }
        sportsDao.insertSportItems(updatedItems)
        updateGlobalNotificationsSettings()
    }

    /**
     * If the insert throws, clearAllDirtyMenuItems never runs and every row stays marked old until
     * the next update.
     */
    private suspend fun updateMenuItems(items: Array<AppMenuItem>) {
        configDao.markAppMenuItemsDirtyFlag(1) //mark all records like "old" data
        configDao.insertAppMenuItems(items.asList()) // save new data
        // delete all records still marked as "old"
        configDao.clearAllDirtyMenuItems()
    }

    /**
     * Written with the fixed id 1L, the same id updateAppImages uses for its single images row.
     */
    private suspend fun updateAdsConfig(config: AppConfigAdvertisement) {
        configDao.insertAdsConfig(
            AdsConfig(
                1L,
                config.advertisement_url,
                config.google_analytics_code,
                config.event_blocks_count,
                config.news_blocks_count
            )
        )
    }

    /**
     * With an existing row, each image is downloaded only when isNewFile says so. Its path and URL
     * change only if the download returns a file, so a failure keeps the old image. dateUpdated is
     * never changed here and is set only when the row is first created.
     */
    private suspend fun updateAppImages(images: AppConfigImages) {
        configDao.getImagesConfigSync()?.let {
            images.splash_image?.let { splash_image ->
                if (isNewFile(splash_image, it.dateUpdated)) {
                    restClient.downloadFile(splash_image, "splash_image", internalFileStorage)?.let { file ->
                        it.splash_image_path = file.path
                        it.splash_image_url = splash_image
                    }
                }
            }

            images.logo_image?.let { logo_image ->
                if (isNewFile(logo_image, it.dateUpdated)) {
                    restClient.downloadFile(logo_image, "logo_image", internalFileStorage)?.let { file ->
                        it.logo_image_path = file.path
                        it.logo_image_url = logo_image
                    }
                }
            }

            images.logo_image_small?.let { logo_image_small ->
                if (isNewFile(logo_image_small, it.dateUpdated)) {
                    restClient.downloadFile(logo_image_small, "logo_image_small", internalFileStorage)?.let { file ->
                        it.logo_image_small_path = file.path
                        it.logo_image_small_url = logo_image_small
                    }
                }
            }

            configDao.insertImagesConfig(it)
        } ?: run {
            val splashImagePath = downloadImage(images.splash_image, "splash_image")
            val splashImageUrl = if (splashImagePath != null) images.splash_image else null
            val logoImagePath = downloadImage(images.logo_image, "logo_image")
            val logoImageUrl = if (logoImagePath != null) images.logo_image else null
            val logoImageSmallPath = downloadImage(images.logo_image_small, "logo_image_small")
            val logoImageSmallUrl = if (logoImageSmallPath != null) images.logo_image_small else null
            configDao.insertImagesConfig(
                ImagesConfig(
                    1L,
                    splashImagePath,
                    logoImagePath,
                    logoImageSmallPath,
                    splashImageUrl,
                    logoImageUrl,
                    logoImageSmallUrl,
                    LocalDateTime.now()
                )
            )
        }
    }

    /**
     * item.is_selected is the value before the toggle, and allSports is the stored state, read
     * before any change. When exactly one selected sport has notifications on, every other topic
     * is unsubscribed. When nothing is selected, nothing has notifications and the global switch
     * is on, every topic is subscribed. Unsubscribes run first, so a topic in both lists ends up
     * subscribed. Example: deselecting an item with nothing selected puts its topic in both lists,
     * and it stays subscribed.
     */
    suspend fun changeNotificationOnSportSelected(item: SportItem) {
        val isGlobalNotificationsOn = prefs?.getBoolean("notifications", true) ?: true
        val allSports = sportsDao.getAllSportsSync()
        val topicsToSubscribe = mutableListOf<String>()
        val topicsToUnsubscribe = mutableListOf<String>()

        // A null is_selected gives false, so the item is treated as becoming unselected and its
        // topic is unsubscribed.
        val willBeSelected = item.is_selected?.not() ?: false

        if (willBeSelected && isGlobalNotificationsOn) {
            item.topic?.let {
                topicsToSubscribe.add(it)
            }
        } else {
            item.topic?.let {
                topicsToUnsubscribe.add(it)
            }
        }

        val selectedItems = allSports.filter { it.is_selected == true }
        val selectedSportWithNotifications = allSports.filter { it.is_selected == true && it.notifications_on == true }

        if (selectedSportWithNotifications.size == 1) {
            allSports.filter { it.notifications_on == false || it.is_selected == false }
                .map { it.topic }
                .filter { it != null }
                .forEach {
                    topicsToUnsubscribe.add(it!!)
                }
        } else if (selectedSportWithNotifications.isEmpty() && isGlobalNotificationsOn && selectedItems.isEmpty()) {
            allSports.map { it.topic }
                .filter { it != null }
                .forEach {
                    topicsToSubscribe.add(it!!)
                }
        }

        topicsToUnsubscribe.forEach {
            unsubscribeFor(it)
        }
        if (isGlobalNotificationsOn) {
            topicsToSubscribe.forEach {
                subscribeFor(it)
            }
        }
    }

    /**
     * Same rules and order as changeNotificationOnSportSelected, keyed on the item's
     * notifications_on toggle instead of its selection.
     */
    suspend fun changeNotificationStatusFor(sportItem: SportItem) {
        val isGlobalNotificationsOn = prefs?.getBoolean("notifications", true) ?: true
        val allSports = sportsDao.getAllSportsSync()
        val topicsToSubscribe = mutableListOf<String>()
        val topicsToUnsubscribe = mutableListOf<String>()

        // A null notifications_on gives false, so the topic is unsubscribed.
        val notificationsWillBeOn = sportItem.notifications_on?.not() ?: false

        if (notificationsWillBeOn && isGlobalNotificationsOn) {
            sportItem.topic?.let {
                topicsToSubscribe.add(it)
            }
        } else {
            sportItem.topic?.let {
                topicsToUnsubscribe.add(it)
            }
        }

        val selectedItems = allSports.filter { it.is_selected == true }
        val selectedSportWithNotifications = allSports.filter { it.is_selected == true && it.notifications_on == true }

        if (selectedSportWithNotifications.size == 1) {
            allSports.filter { it.notifications_on == false || it.is_selected == false }
                .map { it.topic }
                .filter { it != null }
                .forEach {
                    topicsToUnsubscribe.add(it!!)
                }
        } else if (selectedSportWithNotifications.isEmpty() && isGlobalNotificationsOn && selectedItems.isEmpty()) {
            allSports.map { it.topic }
                .filter { it != null }
                .forEach {
                    topicsToSubscribe.add(it!!)
                }
        }

        topicsToUnsubscribe.forEach {
            unsubscribeFor(it)
        }
        if (isGlobalNotificationsOn) {
            topicsToSubscribe.forEach {
                subscribeFor(it)
            }
        }
    }

    /**
     * With notifications on, the default topic is subscribed. Then, if any sport is selected,
     * topics of sports that are selected with notifications on are subscribed and those with
     * either flag false are unsubscribed. Otherwise every topic is subscribed. With notifications
     * off, the default and all sport topics are unsubscribed. Example: A selected with
     * notifications on, B selected with them off, C unselected gives subscriptions to the default
     * topic and A, and unsubscriptions from B and C. A flag that is null rather than false leaves
     * its sport in neither list.
     */
    private suspend fun updateGlobalNotificationsSettings() {
        val notificationsOn = prefs?.getBoolean("notifications", true) ?: true
        val appConfig = configDao.getAppConfigSync()
        val defaultTopic = appConfig?.default_topic
        val topicsToSubscribe = mutableListOf<String>()
        val topicsToUnsubscribe = mutableListOf<String>()

        val allSports = sportsDao.getAllSportsSync()
        // Holds the non-null topics of every sport, selected or not.
        val allTopics = allSports.map { it.topic }.filter { it != null }
        val selectedItemsSize = allSports.filter { it.is_selected == true }.size
        if (notificationsOn) {
            if (defaultTopic != null) {
                topicsToSubscribe.add(defaultTopic)
            }
            if (selectedItemsSize != 0) {
                allSports.filter { it.notifications_on == true && it.is_selected == true }
                    .map { it.topic }
                    .filter { it != null }
                    .forEach {
                        topicsToSubscribe.add(it!!)
                    }
                allSports.filter { it.notifications_on == false || it.is_selected == false }
                    .map { it.topic }
                    .filter { it != null }
                    .forEach {
                        topicsToUnsubscribe.add(it!!)
                    }
            } else {
                allTopics.forEach {
                    topicsToSubscribe.add(it!!)
                }
            }
        } else {
            if (defaultTopic != null) {
                topicsToUnsubscribe.add(defaultTopic)
            }
            allTopics.forEach {
                topicsToUnsubscribe.add(it!!)
            }
        }

        // Unlike the toggle methods, subscribes run before unsubscribes here.
        topicsToSubscribe.forEach {
            subscribeFor(it)
        }
        topicsToUnsubscribe.forEach {
            unsubscribeFor(it)
        }
    }

    /**
     * Fire-and-forget: the caller gets no result or error, and the work runs on the IO dispatcher.
     */
    fun updateGlobalNotificationsSettingsAsync() {
        ioScope.launch {
            updateGlobalNotificationsSettings()
        }
    }

    /**
     * The returned Task is not awaited, and its outcome is only logged. A null topic does nothing.
     * The same holds for unsubscribeFor.
     */
    private fun subscribeFor(topic: String?) {
        topic?.let { notNullTopic ->
            FirebaseMessaging.getInstance().subscribeToTopic(notNullTopic)
                .addOnCompleteListener { task ->
                    Log.d("ConfigRepository", "Subscribe to $notNullTopic: ${task.isSuccessful}")
                }
        }
    }

    private fun unsubscribeFor(topic: String?) {
        topic?.let { notNullTopic ->
            FirebaseMessaging.getInstance().unsubscribeFromTopic(notNullTopic)
                .addOnCompleteListener { task ->
                    Log.d("ConfigRepository", "Unsubscribe from $notNullTopic: ${task.isSuccessful}")
                }
        }
    }

    /**
     * Starts at true, so missing headers or a missing "date" header lead to a download. With a
     * date, the image is downloaded only when that date converts and is after dateOfPrevUpdate.
     * Example: a header date later than the stored dateUpdated returns true.
     */
    private suspend fun isNewFile(imageUrl: String, dateOfPrevUpdate: LocalDateTime?): Boolean {
        var isNewDownload = true
        val headers = restClient.getHeaders(imageUrl)
        if (headers != null) {
            headers.getDate("date")?.let { timestamp ->
                val lastModify = DBConverter().timestampToLocalDateTime(timestamp.time)
                isNewDownload = lastModify != null && lastModify.isAfter(dateOfPrevUpdate)
            }
        }
        Log.d("ImagesDate", "${if (isNewDownload) "Download" else "Not download"}: $imageUrl")
        return isNewDownload
    }

    /**
     * Returns a path only when the download produced an existing regular file. A null URL returns
     * null without any request.
     */
    private suspend fun downloadImage(imageUrl: String?, filename: String): String? {
        if (imageUrl == null) {
            return null
        }
        val file = restClient.downloadFile(imageUrl, filename, internalFileStorage)
        if (file != null && file.exists() && file.isFile) {
            return file.path
        }
        return null
    }
}
