/*
 * Carries the two string arguments the alert setup screen needs, a crypto name and a crypto id,
 * and converts them to and from a Bundle or a SavedStateHandle under the keys "cryptoName" and
 * "cryptoId". The two writers store both keys, and the two factory methods read them back into a
 * new instance. Either reader throws IllegalArgumentException when a key is absent or holds null.
 * A value written by one of the writers and read back with its matching reader therefore gives an
 * equal object.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AlertSetupFragmentArgs(
  val cryptoName: String,
  val cryptoId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("cryptoName", this.cryptoName)
    result.putString("cryptoId", this.cryptoId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("cryptoName", this.cryptoName)
    result.set("cryptoId", this.cryptoId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlertSetupFragmentArgs {
      // The class loader is set on the bundle before anything is read from it, so any parcelled
      // contents are unparcelled with this app's loader.
      bundle.setClassLoader(AlertSetupFragmentArgs::class.java.classLoader)
      val __cryptoName : String?
      if (bundle.containsKey("cryptoName")) {
        __cryptoName = bundle.getString("cryptoName")
        if (__cryptoName == null) {
          throw IllegalArgumentException("Argument \"cryptoName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cryptoName\" is missing and does not have an android:defaultValue")
      }
      val __cryptoId : String?
      if (bundle.containsKey("cryptoId")) {
        __cryptoId = bundle.getString("cryptoId")
        if (__cryptoId == null) {
          throw IllegalArgumentException("Argument \"cryptoId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cryptoId\" is missing and does not have an android:defaultValue")
      }
      // This is reached only when both values are non-null, so the nullable locals fit the
      // non-null constructor parameters.
      return AlertSetupFragmentArgs(__cryptoName, __cryptoId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlertSetupFragmentArgs {
      val __cryptoName : String?
      if (savedStateHandle.contains("cryptoName")) {
        __cryptoName = savedStateHandle["cryptoName"]
        if (__cryptoName == null) {
          throw IllegalArgumentException("Argument \"cryptoName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cryptoName\" is missing and does not have an android:defaultValue")
      }
      val __cryptoId : String?
      if (savedStateHandle.contains("cryptoId")) {
        __cryptoId = savedStateHandle["cryptoId"]
        if (__cryptoId == null) {
          throw IllegalArgumentException("Argument \"cryptoId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cryptoId\" is missing and does not have an android:defaultValue")
      }
      return AlertSetupFragmentArgs(__cryptoName, __cryptoId)
    }
  }
}
