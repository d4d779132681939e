// Stand-in for kohii 1.x's Playback (kohii-core, see media/VolumeInfo.kt): a playable shown in one
// container while that container is attached inside a manager's bucket. Once attached, its controller
// sets up the renderer (the container); without a controller, or when the controller allows it, it plays
// at once. On detach it pauses when the controller allows.
package kohii.v1.core

import kohii.v1.media.VolumeInfo

class Playback internal constructor(
    val manager: Manager,
    private val container: Any,
    playable: Playable,
    internal val controller: Controller?
) {
    var playable: Playable? = playable
        internal set
    var volumeInfo = VolumeInfo(false, 1F)
        internal set
    internal val listeners = mutableListOf<StateListener>()

    fun addStateListener(listener: StateListener) {
        if (listener !in listeners) listeners += listener
    }

    internal fun activate() {
        manager.playbacks += this
        controller?.setupRenderer(this, container)
        if (controller?.kohiiCanStart() != false) playable?.let { manager.play(it) }
    }

    internal fun deactivate() {
        if (controller?.kohiiCanPause() != false) playable?.let { manager.pause(it) }
        manager.playbacks -= this
    }

    interface Controller {
        fun kohiiCanStart(): Boolean

        fun kohiiCanPause(): Boolean

        fun setupRenderer(playback: Playback, renderer: Any?)
    }

    interface StateListener {
        fun onRendered(playback: Playback) {}

        fun onPlaying(playback: Playback) {}

        fun onBuffering(playback: Playback, playWhenReady: Boolean) {}
    }
}
