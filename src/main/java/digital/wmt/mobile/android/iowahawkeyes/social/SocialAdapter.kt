package digital.wmt.mobile.android.iowahawkeyes.social

/**
 * Distinct view-type ids for the social list rows.
 */
const val TYPE_TWITTER = 0
const val TYPE_INSTAGRAM_IMG = 1
const val TYPE_INSTAGRAM_VIDEO = 2
const val TYPE_INSTAGRAM_CAROUSEL = 3
