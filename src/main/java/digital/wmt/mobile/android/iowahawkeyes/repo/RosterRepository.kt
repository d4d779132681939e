/*
 * Loads a sport's people for one season from the REST client and converts them to RosterPerson.
 * The coach, roster and staff getters each pass a fixed type string to getRosters. getRosters
 * walks every page and hands each page's data to getPersons.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.content.Context
import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.rest.PersonGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient

class RosterRepository(context: Context) {

    private val restClient = RestClient()
    private val sportsDao = DBHelper.getInstance(context).database.sportsDao
    private val configDao = DBHelper.getInstance(context).database.configDao

    suspend fun getCoaches(sportId: Long, seasonId: Long): List<RosterPerson> {
        return getRosters(sportId, "coach", seasonId)
    }

    suspend fun getRoster(sportId: Long, seasonId: Long): List<RosterPerson> {
        return getRosters(sportId, "roster", seasonId)
    }

    suspend fun getOtherStaff(sportId: Long, seasonId: Long) : List<RosterPerson> {
        return getRosters(sportId, "staff", seasonId)
    }

    suspend fun getRosters(sportId: Long, type: String, seasonId: Long): List<RosterPerson> {
        val result: MutableList<RosterPerson> = ArrayList()
        try {
            //Fetch the first page to learn the page count
            var page: Long = 1
            var people = restClient.getRostersForSport(sportId, seasonId, type, page)
            // A missing response or pagination block counts as one page; with total_pages 3, pages
            // 2 and 3 are fetched next.
            val pages = people?.meta?.pagination?.total_pages ?: 1
            result.addAll(getPersons(people?.data, seasonId))

            if (pages > 1) {
                for (i in 2..pages) {
                    // page is raised before each fetch, so it always equals i.
                    page++
                    people = restClient.getRostersForSport(sportId, seasonId, type, page)
                    result.addAll(getPersons(people?.data, seasonId))
                }
            }
        } catch (e: Exception) {
            // Any failure ends paging, and pages already added stay, so callers may get a partial
            // or empty list.
            e.printStackTrace()
        }

        return result
    }

    private suspend fun getPersons(data: List<PersonGson>?, seasonId: Long): List<RosterPerson> {
        val result: MutableList<RosterPerson> = ArrayList()
        // A null page body adds no people.
        data?.forEach { person -> result.add(RosterPerson.fromGson(person, seasonId)) }
        return result
    }

}
