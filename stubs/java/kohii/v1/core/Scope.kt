// Stand-in for kohii 1.x's Scope (kohii-core, see media/VolumeInfo.kt): how far an applied volume reaches;
// here only the one playback it is applied to.
package kohii.v1.core

enum class Scope { PLAYBACK }
