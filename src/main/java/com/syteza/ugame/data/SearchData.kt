/*
 * Declares search-index entries as UGameSearchIndexablesProvider.Data. Each entry combines an XML
 * resource with the launcher icon, OptionActivity's class name and a JumpActions constant. The
 * array is built once, when the object is first accessed, so assistantXml's isROWVersion check
 * runs a single time.
 */
package com.syteza.ugame.data

import com.syteza.ugame.R
import com.syteza.ugame.search.JumpActions
import com.syteza.ugame.search.UGameSearchIndexablesProvider
import com.syteza.ugame.util.isROWVersion

object SearchData {
    val array = arrayOf(
        UGameSearchIndexablesProvider.Data(
            assistantXml(),
            R.mipmap.ic_launcher,
            OptionActivity::class.java.name,
            JumpActions.ACTION_ASSISTANT
        ),
        UGameSearchIndexablesProvider.Data(
            R.xml.xml_only_for_search_in_system_settings_legion_realm,
            R.mipmap.ic_launcher,
            OptionActivity::class.java.name,
            JumpActions.ACTION_REALM
        ),
        UGameSearchIndexablesProvider.Data(
            R.xml.xml_only_for_search_in_system_settings_highlight,
            R.mipmap.ic_launcher,
            OptionActivity::class.java.name,
            JumpActions.ACTION_HIGHLIGHT
        ),
        UGameSearchIndexablesProvider.Data(
            R.xml.xml_only_for_search_in_system_settings_ultrasonic_key,
            R.mipmap.ic_launcher,
            OptionActivity::class.java.name,
            JumpActions.ACTION_US_KEY
        )
    )

    /**
     * Chooses the assistant XML variant by isROWVersion(); it is called only from the array's
     * initializer.
     */
    private fun assistantXml() = if (isROWVersion()) {
        R.xml.xml_only_for_search_in_system_settings_legion_assistant_row
    } else {
        R.xml.xml_only_for_search_in_system_settings_legion_assistant
    }
}
