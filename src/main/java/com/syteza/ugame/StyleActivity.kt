package com.syteza.ugame

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's plain pages (e.g. PrivacyActivity); they take the app's theme (AppTheme) from
 * the manifest.
 */
open class StyleActivity : AppCompatActivity()
