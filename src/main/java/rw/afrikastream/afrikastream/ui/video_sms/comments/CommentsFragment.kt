/*
 * Shows and manages the comments for the content whose id arrives in the navigation arguments. The
 * view model is built for that id, gets its database in onCreate and loads comments once the view
 * exists. The comment list LiveData feeds the adapter and the empty-state label. Typed mentions
 * and hashtags trigger view model searches whose LiveData results refill the suggestion adapters.
 * Comment actions go to the view model, which reports back through onEvent with the Events values,
 * and the input field and label are updated there.
 */
package rw.afrikastream.afrikastream.ui.video_sms.comments

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import kotlinx.android.synthetic.main.fragment_video_sms_comments.*

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.OtherProfileFragmentDirections
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentVideoSmsCommentsBinding
import rw.afrikastream.afrikastream.models.Comment
import rw.afrikastream.afrikastream.views.emoji.EmojiPopup
import rw.afrikastream.afrikastream.views.emoji.listeners.OnEmojiPopupDismissListener
import rw.afrikastream.afrikastream.views.emoji.listeners.OnEmojiPopupShownListener

/**
 * Typed on its own Events enum, so the base class hands view model signals to onEvent as these
 * values.
 */
class CommentsFragment : BaseFragment<CommentsViewModel, CommentsFragment.Events>() {

    private val TAG = CommentsFragment::class.java.simpleName

    private val args: CommentsFragmentArgs by navArgs()
    /**
     * Built when the fragment is constructed, with the signed-in user's id or 0 if there is none,
     * so the adapter keeps whichever user was current at that moment.
     */
    private val commentsAdapter = CommentsAdapter(rw.afrikastream.afrikastream.models.User.get()?.id ?: 0)

    /**
     * Picks the submit path: null sends the text as a new comment, non-null sends it to
     * updateComment.
     */
    private var selectedCommentItem: Comment? = null

    /**
     * Assigned only in setupEmojiEditText, which runs from bindUi, so onDestroyView relies on
     * onViewCreated having completed.
     */
    private lateinit var emojiPopup: EmojiPopup

    lateinit var hashtagAdapter: HashtagAdapter<HashTag>
    lateinit var mentionAdapter: MentionAdapter<User>

    private lateinit var binding: FragmentVideoSmsCommentsBinding
    /**
     * The factory gets the content id from the navigation arguments, so this view model instance
     * only serves comments for that one content.
     */
    override val viewModel: CommentsViewModel by viewModels {
        InjectorUtils.provideVideoSmsCommentsViewModelFactory(
            requireContext(),
            args.contentId
        )
    }

    override fun setLoading(show: Boolean) {
        if (show) {
            progress_overlay.visible()
        } else {
            progress_overlay.gone()
        }
    }

    override fun setupToolbar(titleId: Int?, homeButton: Boolean) {
        super.setupToolbar(titleId, homeButton)
        setToolbarTitle(R.string.comments)
        // Tapping the toolbar scrolls to adapter position 0 after a 200 ms delay; the safe call
        // skips the scroll if the view is gone by then.
        toolbar.setOnClickListener { v ->
            Handler().postDelayed(
                {
                    comments_list?.smoothScrollToPosition(0)
                },
                200
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the database is already set when bindUi calls getComments.
        viewModel.initDatabase(InjectorUtils.provideVideoSmsDao(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoSmsCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismisses an open popup before the view it is attached to is torn down.
        if (emojiPopup.isShowing)
            emojiPopup.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comments observer is attached before bindUi asks the view model to load, so the list
        // and empty label follow every emission.
        subscribeToComment()
        setupToolbar(homeButton = true)
        bindUi()
    }

    override fun onEvent(event: Events) {
        super.onEvent(event)
        when (event) {
            Events.COMMENT_CREATED -> {
                tv_no_comments.gone()
                et_comment.setText("")
            }
            Events.COMMENT_UPDATED -> {
                et_comment.setText("")
                tv_no_comments.gone()
            }

            Events.COMMENT_DELETED -> {
                // A null list value counts as not empty, so the label stays hidden until an actual
                // empty list is present.
                if (viewModel.commentsLiveData.value?.isEmpty() == true) tv_no_comments.visible()
            }
            Events.MENTION_CLICKED -> {
                // Opens a profile only when the view model holds a mention user whose inner user
                // id is present; otherwise the event does nothing.
                viewModel.mentionUser?.let {
                    val id = it.tnnUser?.id?.toInt()
                    if (id != null) openUserProfile(id)
                }

            }
        }
    }

    private fun bindUi() {
        viewModel.getComments()
        initCommentsRecycler()
        setupEmojiEditText()
        // The end icon and the post button share one submit path, so both follow the same blank
        // check and create-or-update choice.
        til_edit.setEndIconOnClickListener {
            setupOnSubmitClick()
        }
        iv_post_comment?.setOnClickListener {
            setupOnSubmitClick()
        }
        setupComments()

        setupMentionHashtagAdapter()

        menu_iv?.setOnClickListener {
            findNavController().navigate(R.id.action_menu)
        }
    }

    private fun createComment(text: String) {
        viewModel.createComment(text)
    }

    /**
     * The view model delete runs only from the dialog's confirm callback, which also closes the
     * dialog.
     */
    private fun deleteComment(item: Comment) {
        Utils.showDialog(
            requireContext(),
            getString(R.string.delete_comment_confirmation_msg),
            true,
            object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    viewModel.deleteComment(item)
                    dialog.dismiss()
                }
            })
    }

    private fun initCommentsRecycler() {
        // Reverse layout with stackFromEnd puts adapter position 0 at the bottom and keeps a short
        // list pinned to the bottom edge.
        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            true
        )
        linearLayoutManager.stackFromEnd = true
        comments_list.adapter = commentsAdapter
        comments_list.itemAnimator = DefaultItemAnimator()
        comments_list.layoutManager = linearLayoutManager
    }

    private fun openUserProfile(id: Int) {
        // Own profile only for a signed-in user (non-zero id) matching the clicked id
        if (rw.afrikastream.afrikastream.models.User.get()?.id != 0 &&
            rw.afrikastream.afrikastream.models.User.get()?.id == id
        ) {
            findNavController().navigate(R.id.fragment_profile)
        } else {
            findNavController().navigate(
                OtherProfileFragmentDirections.actionGlobalOtherProfileFragment(id)
            )
        }
    }

    private fun setPagination(recyclerView: RecyclerView) {
    }

    private fun setupComments() {
        // Routes row actions: delete asks for confirmation, hashtags open search with the tag,
        // links open externally, mention text starts a user-name search and a user tap opens that
        // profile.
        commentsAdapter.listener = object : CommentsAdapter.CommentListener {
            override fun onDeleteClick(comment: Comment) {
                deleteComment(comment)
            }

            override fun onEditClick(comment: Comment) {
            }

            override fun onHashtagClick(hashtag: String) {
                val d = NavGraphDirections.actionGlobalBisoSearch(hashtag)
                findNavController().navigate(d)
            }

            override fun onHyperlinkClick(hyperlink: String) {
                rw.afrikastream.afrikastream.util.Utils.openUrl(requireContext(), hyperlink)
            }

            override fun onItemClick(comment: Comment) {

            }

            override fun onLongItemClick(comment: Comment): Boolean {
                // Returning true marks the long press as handled.
                return true
            }

            override fun onMentionClick(mention: String) {
                viewModel.searchUserName(mention)
            }

            override fun onUserClick(user: rw.afrikastream.afrikastream.models.User) {
                openUserProfile(user.id)
            }
        }
    }

    private fun setupEmojiEditText() {

        // Tint of the send icon depends on the input and on the app flavour
        et_comment.afterTextChanged {
            // Runs on every text change; the context check skips tinting while the fragment is
            // detached.
            context?.let { context ->
                val colAccent = if (it.isBlank()) {
                    if ("com.example.app" == "com.example.video_sms") R.color.yellow_lt
                    else R.color.text_grey2
                } else {
                    if ("com.example.app" == "com.example.video_sms") R.color.ocean
                    else R.color.yellow_lt
                }
                // The tint is chosen from whether the text is blank, so the send icon's colour
                // changes as the user starts or clears typing.
                til_edit.setEndIconTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(context, colAccent)))
            }

        }

        if ("com.example.app" == "com.example.video_sms") {

            // The popup is anchored to the layout root and writes into et_comment; the shown and
            // dismiss listeners swap the toggle button between keyboard and emoji icons.
            emojiPopup = EmojiPopup.Builder.fromRootView(binding.root)
                .setOnEmojiPopupShownListener(
                    OnEmojiPopupShownListener { emoji_toggle_btn.setImageResource(R.drawable.ic_keyboard_black_24dp) }
                )
                .setOnEmojiPopupDismissListener(
                    OnEmojiPopupDismissListener { emoji_toggle_btn.setImageResource(R.drawable.ic_icon_emoji) }
                )
                .build(et_comment)
        } else {

            emojiPopup = EmojiPopup.Builder.fromRootView(binding.root)
                .setOnEmojiPopupShownListener(
                    OnEmojiPopupShownListener { emoji_toggle_btn.setImageResource(R.drawable.ic_keyboard_black_24dp) }
                )
                .setOnEmojiPopupDismissListener(
                    OnEmojiPopupDismissListener { emoji_toggle_btn.setImageResource(R.drawable.emoji_google_category_smileysandpeople) }
                )
                .build(et_comment)
        }
        // The same button opens and closes the popup, and the listeners above keep its icon in
        // step.
        emoji_toggle_btn.setOnClickListener {
            emojiPopup.toggle()
        }

        // The colour filter tints whichever icon the listeners set later, since it applies to the
        // image view and not to one drawable.
        emoji_toggle_btn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_grey2), PorterDuff.Mode.SRC_IN)
    }


    private fun setupMentionHashtagAdapter() {
        hashtagAdapter = HashtagAdapter(requireContext())
        mentionAdapter = MentionAdapter(requireContext())

        et_comment.setHashtagAdapter(hashtagAdapter)
        et_comment.setMentionAdapter(mentionAdapter)

        // A threshold of 1 lets suggestions start after a single character following the trigger.
        et_comment.setThreshold(1)
        // Each change in the hashtag or mention text triggers a view model search; results come
        // back through the LiveData observers below.
        et_comment.setHashtagTextChangedListener { _, text ->
            viewModel.searchTag(text.toString())
        }

        et_comment.setMentionTextChangedListener { _, text ->
            viewModel.searchUserName(text.toString())
        }

        viewModel.usernameLiveData.observe(viewLifecycleOwner, Observer {
            // Clearing before adding makes each search result replace the suggestions, not add to
            // earlier ones.
            mentionAdapter?.clear()
            mentionAdapter?.addAll(it)
        })

        viewModel.hashtagLiveData.observe(viewLifecycleOwner, Observer {
            hashtagAdapter?.clear()
            hashtagAdapter?.addAll(it)
        })
    }

    private fun setupOnSubmitClick() {
        val text = et_comment.text.toString()
        // Blank or whitespace-only input is ignored, and the keyboard is hidden only when
        // something was actually sent.
        if (text.isNotBlank()) {
            if (selectedCommentItem == null) {
                createComment(text)
            } else {
                updateComment(text)
            }
            hideKeyboard()
        }
    }

    private fun updateComment(text: String) {

    }

    private fun subscribeToComment() {
        // Tied to the view lifecycle, so a recreated view gets a fresh observer and the latest
        // list; null emissions are skipped.
        viewModel.commentsLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { comments ->
                commentsAdapter.submitList(comments)
                if (comments.isEmpty()) tv_no_comments.visible()
                else tv_no_comments.gone()
            }
        })
    }

    /**
     * Signals the view model sends back after comment operations and mention lookups, handled in
     * onEvent.
     */
    enum class Events {
        COMMENT_CREATED,
        COMMENT_UPDATED,
        COMMENT_DELETED,
        MENTION_CLICKED
    }
}
