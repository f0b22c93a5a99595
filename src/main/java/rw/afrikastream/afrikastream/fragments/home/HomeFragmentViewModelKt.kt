/*
 * Holds the per-language cache keys for the home catalog and the id that marks the currently
 * watching row.
 */
@file:JvmName("HomeFragmentViewModelKt")

package rw.afrikastream.afrikastream.fragments.home

const val HOME_VOD_DATA_KIN = "home_catalog_data_kin"
const val HOME_VOD_DATA_EN = "home_catalog_data_en"
const val HOME_VOD_DATA_FR = "home_catalog_data_fr"
const val CURRENTLY_WATCHING_ROW_ID = -1
