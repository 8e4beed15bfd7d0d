/*
 * Converts a ThemeResponse into the repository Theme. The two flags default to false, and the four
 * color strings are parsed into Android color ints. A color that is null or unparsable is logged
 * and rethrown as a ThemeError, while the logos, marks and tab bar image pass through unchanged.
 */
package com.caldano.gritty.api.models

import android.graphics.Color
import com.caldano.gritty.api.ThemeError
import com.caldano.gritty.repository.models.Theme
import com.caldano.gritty.util.logging.Logger2 as Logger

@Throws(ThemeError::class)
fun ThemeResponse.toTheme(): Theme {
    Logger.logDebug()
    val isDarkMode = this.isDarkMode ?: false
    val isMtAttributionEnabled = this.isMtAttributionEnabled ?: false
    // The !! throws inside the try, so a null value and a bad string such as "#12345" both become
    // PrimaryColorError, while "#FF0000" parses to 0xFFFF0000.
    val primaryColor = try {
        Color.parseColor(this.primaryColor!!)
    } catch (e: Exception) {
        Logger.logError(e)
        throw ThemeError.PrimaryColorError
    }
    val secondaryColor = try {
        Color.parseColor(this.secondaryColor!!)
    } catch (e: Exception) {
        Logger.logError(e)
        throw ThemeError.SecondaryColorError
    }
    val tabBarImage = this.tabBarImage

    val primaryForegroundColor = try {
        Color.parseColor(this.primaryForegroundColor!!)
    } catch (e: Exception) {
        Logger.logError(e)
        throw ThemeError.PrimaryColorError
    }

    val secondaryForegroundColor = try {
        Color.parseColor(this.secondaryForegroundColor!!)
    } catch (e: Exception) {
        Logger.logError(e)
        throw ThemeError.SecondaryColorError
    }

    return Theme(
        darkLogo,
        darkMark,
        isDarkMode,
        isMtAttributionEnabled,
        lightLogo,
        lightMark,
        primaryColor,
        secondaryColor,
        tabBarImage,
        primaryForegroundColor,
        secondaryForegroundColor
    )
}
