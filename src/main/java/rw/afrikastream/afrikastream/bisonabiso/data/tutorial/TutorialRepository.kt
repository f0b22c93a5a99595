package rw.afrikastream.afrikastream.bisonabiso.data.tutorial

import io.paperdb.Paper

/**
 * Remembers, per screen key, whether its guide is still to be shown (true until saved false).
 */
object TutorialRepository {

    private const val BOOK = "tutorial"

    fun isGuideShow(key: String): Boolean = Paper.book(BOOK).read(key, true)

    fun saveGuideShow(key: String, show: Boolean) {
        Paper.book(BOOK).write(key, show)
    }
}
