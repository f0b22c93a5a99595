/*
 * Builds a CreatePostGalleryViewModel from the context, chat DAO and room id it holds. It ignores
 * which class was asked for and casts the result unchecked.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import rw.afrikastream.afrikastream.repository.database.ChatDao

class CreatePostGalleryViewModelFactory(private val context: Context,private val chatDao: ChatDao,private val roomId:Int) :
        ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CreatePostGalleryViewModel(context,chatDao,roomId) as T
    }
}
