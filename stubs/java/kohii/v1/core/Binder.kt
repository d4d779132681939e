// Stand-in for kohii 1.x's Binder (kohii-core, see media/VolumeInfo.kt): a media set up with its options,
// bound to a container view. A new bind to the same container ends the playback it had.
package kohii.v1.core

import android.view.View
import android.view.ViewGroup
import kohii.v1.exoplayer.Kohii

class Binder internal constructor(private val kohii: Kohii, private val uri: String, private val options: Options) {

    class Options {
        var tag: Any? = null
        var repeatMode: Int = 0
        var controller: Playback.Controller? = null
    }

    fun bind(container: ViewGroup): Rebinder? {
        kohii.bindings.remove(container)?.let { old ->
            container.removeOnAttachStateChangeListener(old)
            old.onViewDetachedFromWindow(container)
        }
        val binding = Binding(kohii, container, kohii.playable(options.tag, uri), options.controller)
        kohii.bindings[container] = binding
        container.addOnAttachStateChangeListener(binding)
        if (container.isAttachedToWindow) binding.onViewAttachedToWindow(container)
        return options.tag?.let { Rebinder(it) }
    }
}

/** A playable bound to a container: a playback while the container is attached inside a bucket. */
internal class Binding(
    private val kohii: Kohii,
    private val container: ViewGroup,
    private val playable: Playable,
    private val controller: Playback.Controller?
) : View.OnAttachStateChangeListener {
    private var playback: Playback? = null

    override fun onViewAttachedToWindow(v: View) {
        if (playback != null) return
        val manager = kohii.managers.lastOrNull { it.holds(container) } ?: return
        playback = Playback(manager, container, playable, controller).also { it.activate() }
    }

    override fun onViewDetachedFromWindow(v: View) {
        playback?.deactivate()
        playback = null
    }
}
