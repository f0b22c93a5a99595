/*
 * Lets the user edit the title of an existing video post and submit the change. Navigation
 * arguments supply the video id, URL and title, which onViewCreated copies into fields before
 * pre-filling the title box and attaching an emoji popup and mention and hashtag suggestion
 * adapters. Those adapters are refilled from the view model's LiveData. The toolbar's update item
 * starts disabled and becomes enabled while the title is non-blank; tapping it sends the trimmed
 * title and the id parsed as an Int to the view model. A VIDEO_UPDATED event navigates away.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.editPost

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.fragment_biso_edit_post.view.*
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentBisoEditPostBinding
import rw.afrikastream.afrikastream.views.emoji.EmojiPopup

class EditPostFragment : BaseFragment<EditPostViewModel, EditPostFragment.Events>() {

    /**
     * Created lazily through the InjectorUtils factory; requireContext means the first access must
     * happen while the fragment is attached.
     */
    override val viewModel: EditPostViewModel by viewModels {
        InjectorUtils.provideCreatePostViewModelFactory(requireContext())
    }
    private lateinit var binding: FragmentBisoEditPostBinding

    private lateinit var mContext: Context
    private lateinit var emojiPopup: EmojiPopup
    lateinit var hashtagAdapter: HashtagAdapter<HashTag>
    lateinit var mentionAdapter: MentionAdapter<User>

    var videoId: String? = null
    var videoUrl: String? = null
    var videoTitle: String? = null

    private val args: EditPostFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBisoEditPostBinding.inflate(inflater, container, false)
        // mContext, the lifecycle owner and the options menu are set up only when a context is
        // present; updateVideo later reads mContext for its dialog.
        context?.let {
            mContext = it
            binding.lifecycleOwner = this
            setHasOptionsMenu(true)
            return binding.root
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.menu.biso_update_video)
        setToolbarTitle(R.string.update_post)

        // Copied from the navigation arguments so that the methods below read fields rather than
        // the arguments.
        videoId = args.videoId
        videoUrl = args.videoUrl
        videoTitle = args.videoTitle

        bindUI()
        setupEmojiEditText()
        setupMentionHashtagAdapter()
    }


    private fun bindUI() {
        // The text is set before the listener is attached, so the pre-filled title does not enable
        // the update item; it stays disabled until the user edits.
        view?.et_title?.setText(videoTitle)
        view?.et_title?.afterTextChanged {
            // For example, "  " is blank and disables the item, while "a" enables it.
            toolbarDelegate?.menu?.findItem(R.id.updateVideo)?.isEnabled = it.isNotBlank()
        }

    }

    private fun setupEmojiEditText() {
        // The popup inserts into et_title, and its shown and dismissed callbacks swap the toggle
        // icon between the keyboard and emoji images.
        emojiPopup = EmojiPopup.Builder.fromRootView(binding.root).setOnEmojiPopupShownListener {
            view?.emoji_toggle_btn?.setImageResource(R.drawable.ic_keyboard_black_24dp)
        }.setOnEmojiPopupDismissListener {
            view?.emoji_toggle_btn?.setImageResource(R.drawable.emoji_google_category_smileysandpeople)
        }.build(view?.et_title)
        view?.emoji_toggle_btn?.setOnClickListener { emojiPopup.toggle() }
        view?.emoji_toggle_btn?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.text_grey2),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    private fun setupMentionHashtagAdapter() {
        hashtagAdapter = HashtagAdapter(requireContext())
        mentionAdapter = MentionAdapter(requireContext())

        view?.et_title?.setHashtagAdapter(hashtagAdapter)
        view?.et_title?.setMentionAdapter(mentionAdapter)
        // Suggestions are requested as soon as one character follows the mention or hashtag
        // trigger.
        view?.et_title?.threshold = 1
        view?.et_title?.setHashtagTextChangedListener { _, text ->
            viewModel.getTagsBySearch(text.toString())
        }
        view?.et_title?.setMentionTextChangedListener { _, text ->
            viewModel.getUsersBySearch(text.toString())
        }

        // Each emission replaces the adapter contents wholesale, so results from earlier searches
        // do not accumulate.
        viewModel.usernameLiveData.observe(viewLifecycleOwner,
            Observer { list ->
                mentionAdapter.clear()
                mentionAdapter.addAll(list)
            })
        viewModel.hashtagLiveData.observe(viewLifecycleOwner,
            Observer { list ->
                hashtagAdapter.clear()
                hashtagAdapter.addAll(list)
            })
    }


    private fun updateVideo() {
        // Trimming turns "  hi " into "hi", and a whitespace-only title becomes empty, which shows
        // the dialog instead of submitting.
        val title: String = binding.etTitle.text.toString().trim()
        if (title.isEmpty()) {
            Utils.showDialog(
                mContext,
                getString(R.string.enter_video_title),
                false
            ) { dialog, _ ->
                dialog.dismiss()
            }
            return
        }
        // A null id submits nothing, and a non-numeric id makes toInt throw NumberFormatException.
        if (videoId != null) {
            viewModel.updateVideo(videoId!!.toInt(), title)
        }
    }


    override fun setupToolbar(menuId: Int?, showHome: Boolean) {
        super.setupToolbar(menuId, showHome)
        // Runs after the base setup so the menu exists; the item stays off until bindUI's listener
        // sees a non-blank title.
        toolbarDelegate?.menu?.findItem(R.id.updateVideo)?.isEnabled = false

        view?.toolbar?.setOnMenuItemClickListener {
            // Returning true marks the update click as handled, while other items return false and
            // are left to other handlers.
            when (it.itemId) {
                R.id.updateVideo -> {
                    updateVideo()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onEvent(event: Events) {
        super.onEvent(event)
        when (event) {
            Events.VIDEO_UPDATED -> {
                // Uses a global action, so the navigation works wherever this fragment sits in the
                // graph.
                findNavController().navigate(R.id.global_action_biso)
            }
        }
    }

    enum class Events {
        VIDEO_UPDATED
    }

    /**
     * Shows the progress overlay while loading and removes it from the layout with gone otherwise.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            view?.progress_overlay?.visible()
        } else {
            view?.progress_overlay?.gone()
        }
    }
}
