/*
 * Stores and reads pagination rows keyed by query type and object id.
 */
package digital.wmt.mobile.android.iowahawkeyes.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import digital.wmt.mobile.android.iowahawkeyes.data.Pagination

@Dao
interface PagesDao {

    @Query("SELECT * FROM pagination WHERE query_type = :queryType " +
            "AND object_id = :objectId")
    suspend fun getPagesFor(queryType: String, objectId: Long): Pagination?

    @Query("SELECT * FROM pagination WHERE query_type = :queryType " +
            "ORDER BY page DESC " +
            "LIMIT 1")
    /**
     * Returns the row with the highest page for this query type, across all object ids, or null
     * when none is stored.
     */
    suspend fun getLastKnownPaginationFor(queryType: String): Pagination?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPages(pages: List<Pagination>)

    /**
     * Removes the pages of every object for that query type.
     */
    @Query("DELETE FROM pagination WHERE query_type = :queryType")
    suspend fun clearPagesFor(queryType: String)
}
