package rw.afrikastream.afrikastream

/**
 * Page count for the onboarding slider.
 */
private const val NUM_PAGES = 4
