// Stand-in for kohii 1.x's Manager (kohii-core, see media/VolumeInfo.kt): the playbacks of one fragment,
// whose containers sit in the bucket views added to it; plays and pauses their playables.
package kohii.v1.core

import android.view.View
import android.view.ViewParent
import androidx.fragment.app.Fragment

class Manager(internal val fragment: Fragment) {
    internal val buckets = mutableListOf<View>()
    internal val playbacks = mutableListOf<Playback>()

    fun addBucket(view: View): Manager {
        buckets += view
        return this
    }

    fun play(playable: Playable) {
        (playable as MediaPlayable).playing = true
        playbacks.filter { it.playable === playable }.forEach { playback ->
            playback.listeners.toList().forEach { it.onPlaying(playback) }
        }
    }

    fun pause(playable: Playable) {
        (playable as MediaPlayable).playing = false
    }

    /** Whether [container] lies inside one of this manager's buckets. */
    internal fun holds(container: View): Boolean {
        var parent: ViewParent? = container.parent
        while (parent != null) {
            if (buckets.any { it === parent }) return true
            parent = parent.parent
        }
        return false
    }
}
