// Stand-in for kohii 1.x's Kohii engine (kohii-exoplayer): the one served kohii-exoplayer, 1.1.0.2011003,
// builds its players through ExoPlayer 2.11 constructors and Player components that no served ExoPlayer
// (2.14.2, 2.19.1) has. The app's ExoPlayer parts (Player, ui.PlayerView) are the real 2.14.2; this engine
// keeps what kohii keeps for the app: managers per fragment with their buckets, media set up and bound to
// containers, one playable per tag, play/pause state and the volume applied to a playback. Nothing is
// decoded or drawn.
package kohii.v1.exoplayer

import androidx.fragment.app.Fragment
import kohii.v1.core.Binder
import kohii.v1.core.Binding
import kohii.v1.core.MediaPlayable
import kohii.v1.core.Manager
import kohii.v1.core.Playable
import kohii.v1.core.Playback
import kohii.v1.core.Scope
import kohii.v1.media.VolumeInfo
import java.util.WeakHashMap
import android.view.ViewGroup

class Kohii private constructor() {
    internal val managers = mutableListOf<Manager>()
    internal val bindings = WeakHashMap<ViewGroup, Binding>()
    private val playables = HashMap<Any, Playable>()

    companion object {
        operator fun get(fragment: Fragment): Kohii = Kohii()
    }

    fun register(fragment: Fragment): Manager =
        managers.firstOrNull { it.fragment === fragment } ?: Manager(fragment).also { managers += it }

    fun setUp(uri: String, options: Binder.Options.() -> Unit): Binder =
        Binder(this, uri, Binder.Options().apply(options))

    fun applyVolumeInfo(volumeInfo: VolumeInfo, target: Any, scope: Scope) {
        if (scope == Scope.PLAYBACK && target is Playback) target.volumeInfo = volumeInfo
    }

    internal fun playable(tag: Any?, uri: String): Playable =
        tag?.let { playables.getOrPut(it) { MediaPlayable(uri) } } ?: MediaPlayable(uri)
}
