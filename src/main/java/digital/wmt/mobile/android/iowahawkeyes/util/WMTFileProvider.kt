/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import androidx.core.content.FileProvider

class WMTFileProvider : FileProvider() {
}
