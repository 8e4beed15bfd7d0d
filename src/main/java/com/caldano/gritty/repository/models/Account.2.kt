package com.caldano.gritty.repository.models

import com.caldano.gritty.util.toLocalizedShortDateFromPattern

/**
 * A null birthDate returns null without parsing; the pattern gives the expected birthDate layout.
 */
val Account.formattedBirthDate: String?
   get() = birthDate?.toLocalizedShortDateFromPattern("YYYY-MM-dd")
