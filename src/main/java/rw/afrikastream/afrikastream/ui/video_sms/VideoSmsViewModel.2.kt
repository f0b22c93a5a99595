package rw.afrikastream.afrikastream.ui.video_sms

// 10 minutes in milliseconds
private const val CATEGORIES_UPDATE_INTERVAL = 600000L
