/*
 * Paper storage keys for the kids catalog cache, one per language.
 */
@file:JvmName("KidsFragmentViewModelKt")

package rw.afrikastream.afrikastream.fragments.kids

const val KIDS_DATA_KIN = "kids_catalog_data_kin"
const val KIDS_DATA_EN = "kids_catalog_data_en"
const val KIDS_DATA_FR = "kids_catalog_data_fr"
