/*
 * Room access to the single-row settings tables, the app menu and push locations. Each settings
 * table is read only at id 1, either as LiveData or as a suspend call, so an inserted row must
 * carry id 1 to be seen. The menu is refreshed in three steps: mark every row with
 * markAppMenuItemsDirtyFlag(1), re-insert the new items with REPLACE, then call
 * clearAllDirtyMenuItems, which deletes only the rows still flagged 1.
 */
package digital.wmt.mobile.android.iowahawkeyes.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig
import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig
import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.data.ImagesConfig
import digital.wmt.mobile.android.iowahawkeyes.data.PushLocation

@Dao
interface ConfigDao {

    /**
     * The LiveData emits null while no row with id 1 exists, even though the type is declared
     * non-null.
     */
    @Query("SELECT * FROM app_config WHERE id = 1")
    fun getAppConfig(): LiveData<AppConfig>

    @Query("SELECT * FROM app_config WHERE id = 1")
    suspend fun getAppConfigSync(): AppConfig?

    @Query("SELECT * FROM images_config WHERE id = 1")
    fun getImagesConfig(): LiveData<ImagesConfig>

    @Query("SELECT * FROM images_config WHERE id = 1")
    suspend fun getImagesConfigSync(): ImagesConfig?

    @Query("SELECT * FROM ads_config WHERE id = 1")
    fun getAdsConfig(): LiveData<AdsConfig>

    @Query("SELECT * FROM ads_config WHERE id = 1")
    suspend fun getAdsConfigSync(): AdsConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppConfig(config: AppConfig)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImagesConfig(imagesConfig: ImagesConfig)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdsConfig(adsConfig: AdsConfig)

    /**
     * Rows whose flag is 3 stay in the table but are hidden from this list.
     */
    @Query("SELECT * FROM app_menu WHERE flag IS NOT 3 ORDER BY position ASC")
    fun getAppMenuItems(): LiveData<List<AppMenuItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppMenuItems(items: List<AppMenuItem>)

    /**
     * Deletes the menu rows still marked old (flag 1); fresh rows carry a null flag.
     */
    @Query("DELETE FROM app_menu WHERE flag = 1")
    suspend fun clearAllDirtyMenuItems()

    /**
     * There is no WHERE clause, so every menu row gets the flag, including rows hidden with flag
     * 3; marking with 1 makes those rows deletable by clearAllDirtyMenuItems too.
     */
    @Query("UPDATE app_menu SET flag = :flag")
    suspend fun markAppMenuItemsDirtyFlag(flag: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPushLocations(items: List<PushLocation>)

    @Query("SELECT * FROM push_locations ORDER BY id")
    suspend fun getPushLocations(): List<PushLocation>

    @Query("DELETE FROM push_locations")
    suspend fun clearPushLocations()

    /**
     * The delete and insert run in one transaction, so a failing insert rolls back the delete and
     * readers never see the emptied table.
     */
    @Transaction
    suspend fun savePushLocations(items: List<PushLocation>) {
        clearPushLocations()
        insertPushLocations(items)
    }
}
