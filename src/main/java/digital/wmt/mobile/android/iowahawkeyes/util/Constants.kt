/*
 * Holds compile-time settings for the API base URL, database and PDF file names, mock API switch
 * and deep link scheme.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

class Constants {
    companion object {
        const val API_BASE_URL = "https://mobile.sportsapp.example/api/"
        const val PDF_FILE_NAME = "PdfFile.pdf"
        const val DB_NAME = "wmtiowa.db"
        const val ENABLE_MOCK_API = false
        const val DEEPLINK_SCHEME = "wmt-hawkeyesports"
    }
}
