/*
 * Holds a Room query row: an embedded SportEvent plus nullable category columns, exposed as a
 * HomeItem whose getEvent returns itself while the other getters return null. isEqual compares the
 * category fields, then defers to SportEvent.isEqual.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import digital.wmt.mobile.android.iowahawkeyes.home.HomeItem

data class EventWithCategory(
    // Getter renamed so it does not clash with HomeItem.getEvent()
    @get:JvmName("getSportEvent")
    @Embedded val event: SportEvent,

    @ColumnInfo(name = "category_id")
    val categoryId: Long?,

    @ColumnInfo(name = "category_name")
    val categoryName: String?,

    @ColumnInfo(name = "category_splash_image_url")
    val categorySplashImageUrl: String?
): HomeItem {

    override fun getTopEventsHeader(): HeaderStub? = null
    override fun getAd(): AdStub? = null
    override fun getSportItem(): SportItemWithSingleNews? = null
    override fun getEvent(): EventWithCategory? = this


    /**
     * Field-by-field comparison used by EventWithCategoryDiffCallback.areContentsTheSame; two null
     * category fields count as equal.
     */
    fun isEqual(other : EventWithCategory) : Boolean {
       return (
               categoryId == other.categoryId &&
                categoryName == other.categoryName &&
               categorySplashImageUrl == other.categorySplashImageUrl &&
               event.isEqual(other.event)
       )
    }
}
