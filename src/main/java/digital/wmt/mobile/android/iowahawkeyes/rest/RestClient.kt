package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * Load-state codes; a new state needs a value distinct from these three.
 */
const val STATE_LOADING = 0
const val STATE_SUCCESS = 1
const val STATE_ERROR = -1
