/*
 * Builds CreateGroupChatAvatarViewModel from the API service, repository and DAO it was given,
 * whatever class is asked for.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChatAvatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.chat.ChatApiService
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao

class CreateGroupChatAvatarViewModelFactory(
    private val chatApiService: ChatApiService,
    private val chatRepository: ChatRepository,
    private val chatDao: ChatDao
) : ViewModelProvider.NewInstanceFactory(){

    /**
     * The result is cast to T without a check, so it matches only requests for
     * CreateGroupChatAvatarViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        CreateGroupChatAvatarViewModel(chatApiService, chatRepository, chatDao) as T


}
