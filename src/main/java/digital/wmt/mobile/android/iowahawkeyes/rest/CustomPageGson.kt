package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * A custom page: its blocks under "data".
 */
class CustomPageGson {
    var data: CustomPageDataGson? = null
}

class CustomPageDataGson {
    var blocks: List<CSBlock>? = null
}
