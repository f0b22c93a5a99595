package rw.afrikastream.afrikastream.services

/**
 * In milliseconds: 300000 / 60000 = 5 minutes.
 */
private const val UPDATE_DELAY : Long = (300000 ) // 5minutes delay
const val HOME_VOD_UPDATE_TIME = "home_catalog_update_time"
const val KIDS_VOD_UPDATE_TIME = "kids_catalog_update_time"
