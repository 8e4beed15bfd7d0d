/*
 * Maps an InstructorResponse to the repository Instructor, passing id, largeUrl and the Instagram
 * and Spotify links through as they are and replacing missing text with defaults; the JvmName
 * annotation names the class Java sees.
 */
@file:JvmName("InstructorResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.util.logging.Logger2

fun InstructorResponse.toInstructor(themePersistence: ThemeStore): Instructor {
    Logger2.logDebug()

    return Instructor(
        id = id,
        bio = bio ?: "",
        name = name ?: "Instructor",
        largeUrl = photoUrls?.largeUrl,
        // Without a thumbnail, fall back to the theme's mark image.
        thumbnailUrl = photoUrls?.thumbnailUrl ?: themePersistence.darkMark,
        instagramHandle = instagramHandle,
        instagramUrl = instagramUrl,
        spotifyUrl = spotifyUrl
    )
}
