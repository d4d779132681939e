// Stand-in for Firebase common ktx (not served here): the `Firebase` receiver that the ktx
// extension properties (such as `Firebase.auth`) hang on.
package com.google.firebase.ktx

object Firebase
