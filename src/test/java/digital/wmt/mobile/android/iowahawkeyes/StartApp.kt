package digital.wmt.mobile.android.iowahawkeyes

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches SplashActivity as a phone's launcher does, against the stand-in API server,
 * lets the app run, and prints each screen it reaches with its texts, writing a PNG of each into target/start/.
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() = AppDriver().use { driver ->
        driver.launch()
        val seen = mutableListOf<String>()
        var last = ""
        var settledAt = System.currentTimeMillis()
        runCatching {
            driver.waitUntil(30000) {
                val screen = driver.describe()
                if (screen != last) {
                    last = screen
                    settledAt = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - settledAt > 1500 && seen.lastOrNull() != screen) {
                    seen += screen
                    println("screen ${seen.size}: $screen")
                    driver.screenshot(File("target/start/screen-${seen.size}.png"))
                }
                System.currentTimeMillis() - settledAt > 5000
            }
        }
        println("showing: ${driver.describe()}")
    }
}
