// Stand-in for kohii 1.x's Rebinder (kohii-core, see media/VolumeInfo.kt): the tag of a bound media,
// by which a later bind finds its playable again.
package kohii.v1.core

class Rebinder(val tag: Any)
