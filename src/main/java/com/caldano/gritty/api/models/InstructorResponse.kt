/*
 * Carries an instructor as read from JSON, where only id is non-null; toInstructor in
 * InstructorResponseKt turns it into the repository Instructor, filling defaults for missing
 * values.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class InstructorResponse(
    @SerializedName("id") val id: String,
    @SerializedName("bio") val bio: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("photo_urls") val photoUrls: PhotoUrls?,
    @SerializedName("instagram_handle") val instagramHandle: String?,
    @SerializedName("instagram_url") val instagramUrl: String?,
    @SerializedName("spotify_url") val spotifyUrl: String?
) {
    init {
        Logger2.logCreate()
    }
}
