// Stand-in for firebase-common's Kotlin entry point com.google.firebase.ktx.Firebase: the served
// firebase-common 21.0.0 AAR brings a res/raw type that this build's aapt rejects ("First type is not
// attr!"), and PerfectBody needs no FirebaseApp, only this object as the receiver of Firebase.firestore.
package com.google.firebase.ktx

object Firebase
