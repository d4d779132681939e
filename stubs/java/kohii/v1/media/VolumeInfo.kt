// Stand-in for kohii 1.x's VolumeInfo (kohii-core; the one served kohii, 1.1.0.2011003, needs ExoPlayer
// 2.11 APIs that no served ExoPlayer has): whether a playback is muted, and its volume.
package kohii.v1.media

class VolumeInfo(val mute: Boolean, val volume: Float)
