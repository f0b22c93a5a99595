package rw.afrikastream.afrikastream.ui.video_sms.contentTab

/**
 * Value is in milliseconds: 10 * 60 * 1000 = 600000.
 */
private const val VIDEO_CONTENT_UPDATE_INTERVAL = 10 * 60 * 1000L   /* 10 minutes */
