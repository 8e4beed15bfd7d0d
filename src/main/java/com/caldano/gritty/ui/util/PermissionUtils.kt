/*
 * True only when this context currently holds the named permission; a denied permission returns
 * false.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.wasPermissionGranted(permission: String): Boolean = ContextCompat.checkSelfPermission(
    this,
    permission,
) == PackageManager.PERMISSION_GRANTED
