/*
 * Maps a network TnnUserFragment to a chat UserEntity for the local database, passing id, full
 * name, photo and thumbnail to the constructor in that order.
 */
package rw.afrikastream.afrikastream.repository.database.converters.chat

import rw.afrikastream.afrikastream.fragment.TnnUserFragment
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity

object UserConverter {

    /**
     * Missing name and photos are stored as "".
     */
    fun toDatabase(tnnUserFragment: TnnUserFragment) = UserEntity(
        tnnUserFragment.id,
        tnnUserFragment.full_name ?: "",
        tnnUserFragment.photo ?: "",
        tnnUserFragment.photo_thumb ?: ""
    )
}
