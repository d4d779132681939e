// Stand-in for kohii 1.x's Playable (kohii-core, see media/VolumeInfo.kt): one media, kept by its tag
// across binds. It keeps whether it plays; nothing is decoded or drawn (the PlayerView stays empty).
package kohii.v1.core

interface Playable {
    fun isPlaying(): Boolean
}

internal class MediaPlayable(val uri: String) : Playable {
    var playing = false

    override fun isPlaying(): Boolean = playing
}
