/*
 * Holds the mutable, nullable settings for assembling the home page: the ads URL, news items per
 * ad, block positions and the top-events title. getDefault fills in every field except adsUrl.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

/** Home Page that is used to configure the blocks that make up the Home page.
 */
data class HomePageConfig(
  var adsUrl: String? = null,
  var newsPerAd: Int? = null,
  var gameInProgressPosition: Int? = null,
  var newsPosition: Int? = null,
  var topEventsPosition: Int? = null,
  var topEventsTitle: String? = null
) {
  companion object {
    fun getDefault(): HomePageConfig {
      return HomePageConfig(
        adsUrl = null,
        newsPerAd = 5,
        gameInProgressPosition = 0,
        newsPosition = 1,
        topEventsPosition = 2,
        topEventsTitle = "Top Events"
      )
    }
  }

  /**
   * Compares, field by field, the same six properties that the generated data-class equals checks.
   */
  fun isEqual(other: HomePageConfig): Boolean {
    return this.adsUrl == other.adsUrl &&
      this.newsPerAd == other.newsPerAd &&
      this.gameInProgressPosition == other.gameInProgressPosition &&
      this.newsPosition == other.newsPosition &&
      this.topEventsPosition == other.topEventsPosition &&
      this.topEventsTitle == other.topEventsTitle

  }
}
