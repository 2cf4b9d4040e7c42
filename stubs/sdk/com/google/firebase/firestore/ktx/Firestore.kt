// Stand-in for the Cloud Firestore Kotlin extensions (com.google.firebase:firebase-firestore-ktx): no
// registry reachable here serves them. Firebase.firestore gives the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
