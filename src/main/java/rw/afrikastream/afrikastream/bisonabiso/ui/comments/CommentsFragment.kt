/*
 * Shows the comments for one video, lets the signed-in user post, edit and delete them, and offers
 * emoji, @mention and #hashtag suggestions while typing. Comment lists flow from the view model's
 * commentsLiveData into CommentsAdapter, and each user action calls back into the view model.
 * Results come back through onEvent, which clears the input and toggles the empty-state text. The
 * selectedCommentItem field decides whether the send button creates or updates a comment.
 * Scrolling near the end of the list advances viewModel.currentPage to load more.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.comments

import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.hendraanggrian.appcompat.widget.SocialView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.comments.adapter.CommentsAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.OtherProfileFragmentDirections
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentCommentsBinding
import rw.afrikastream.afrikastream.views.emoji.EmojiEditText
import rw.afrikastream.afrikastream.views.emoji.EmojiPopup
import rw.afrikastream.afrikastream.views.emoji.listeners.OnEmojiPopupDismissListener
import rw.afrikastream.afrikastream.views.emoji.listeners.OnEmojiPopupShownListener

/**
 * Acts as a CoroutineScope bound to the main dispatcher, alongside the event handling it gets from
 * BaseFragment.
 */
class CommentsFragment : BaseFragment<CommentsViewModel, CommentsFragment.Events>(),
    CoroutineScope {
    /**
     * Coroutines started in this scope run on the Android main thread.
     */
    override val coroutineContext = Dispatchers.Main

    /**
     * Built lazily by the injector factory from the navigation argument videoId; the first access
     * happens in onViewCreated, when both the context and the arguments are available.
     */
    override val viewModel: CommentsViewModel by viewModels {
        InjectorUtils.provideCommentsViewModelFactory(
            requireContext(),
            args.videoId
        )
    }

    lateinit var hashtagAdapter: HashtagAdapter<HashTag>
    lateinit var mentionAdapter: MentionAdapter<User>
    /**
     * A non-null value puts the send button into edit mode; it is set by an edit click and cleared
     * after the update is sent.
     */
    private var selectedCommentItem: Comment? = null
    private val args by navArgs<CommentsFragmentArgs>()
    private val TAG = CommentsFragment::class.java.simpleName
    /**
     * Receives the signed-in user's id once, when the fragment is constructed, or 0 when no user
     * is stored; a later sign-in does not change it.
     */
    private val commentsAdapter = CommentsAdapter(
        rw.afrikastream.afrikastream.models.User.get()
            ?.id ?: 0
    )
    private lateinit var binding: FragmentCommentsBinding
    /**
     * Assigned in setupEmojiEditText during onViewCreated and dismissed in onDestroyView so the
     * popup does not stay on screen after the view is gone.
     */
    private lateinit var emojiPopup: EmojiPopup

    /**
     * Delivered to onEvent, where each value updates the input field, the empty-state text or
     * navigation.
     */
    enum class Events {
        COMMENT_CREATED, COMMENT_UPDATED, COMMENT_DELETED, MENTION_CLICKED
    }

    override fun onDestroyView() {
        if (emojiPopup.isShowing) {
            emojiPopup.dismiss()
        }

        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before bindUi triggers the first comment load.
        subscribeToComment()
        setupToolbar(show = true)
        bindUi()
    }

    private fun bindUi() {
        viewModel.getComments(true)
        initCommentsRecycler()
        setupEmojiEditText()
        setupMentionHashtag()
        setupOnSubmitClick()
        setupComments()
    }

    /**
     * Does nothing when no user is signed in; a new comment carries a null id plus the current
     * video and user ids.
     */
    private fun createComment(commentText: String) {
        if (rw.afrikastream.afrikastream.models.User.get() != null) {
            val comment = Comment(null, viewModel.videoId, rw.afrikastream.afrikastream.models.User.get()!!.id, commentText)

            viewModel.createComment(comment)
        }
    }

    /**
     * Deletion happens only after the user confirms in the dialog; the dialog is dismissed once
     * the view model has been asked to delete.
     */
    private fun deleteComment(comment: Comment) {
        Utils.showDialog(
            requireContext(),
            getString(R.string.delete_comment_confirmation_msg),
            true,
            MaterialDialog.SingleButtonCallback { dialog, which ->
                viewModel.deleteComment(comment)
                dialog.dismiss()
            })
    }

    private fun initCommentsRecycler() {
        // The reversed vertical layout draws item 0 at the bottom, which is why the other methods
        // scroll to position 0 to reach that end.
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        linearLayoutManager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.comments_list).adapter = commentsAdapter
        requireView().findViewById<RecyclerView>(R.id.comments_list).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.comments_list).layoutManager = linearLayoutManager

        // Every scroll runs setPagination to check whether the next page is needed.
        requireView().findViewById<RecyclerView>(R.id.comments_list).addOnScrollListener(scrollListener)
    }

    // The signed-in user's own profile opens the profile screen, anyone else the other-profile screen.
    private fun openUserProfile(user: User) {
        // A user without an id produces a null here and no navigation happens.
        val userId = user.userId?.toInt()

        if (userId != null) {
            // An id of 0 is treated as no signed-in user, so a comment author can only match the
            // own-profile branch when a real id is stored.
            if (rw.afrikastream.afrikastream.models.User.get()?.id != 0 && user.userId == rw.afrikastream.afrikastream.models.User.get()?.id) {
                findNavController().navigate(R.id.fragment_profile)
            } else {
                findNavController().navigate(
                    OtherProfileFragmentDirections.actionGlobalOtherProfileFragment(
                        userId)
                )
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            setPagination(recyclerView)
        }
    }

    // Loads the next page once the list is scrolled close to its end.
    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount

        val pastVisiblesItems =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // No new page is requested while a load is already in progress, which prevents duplicate
        // requests for the same page.
        if (!viewModel.isLoading) {
            // Loads when the visible rows plus the first visible index plus the margin reach the
            // total; for example, 8 visible + 15 + a margin of 5 is at least 28 items, so it
            // fires.
            if (visibleItemCount!! + pastVisiblesItems + viewModel.BEFORE_LOAD >= totalItemCount!!) {
                // findFirstVisibleItemPosition returns -1 when no row is laid out, so an empty
                // list never pages.
                if (pastVisiblesItems >= 0) {
                    // Pages only after at least one full page is shown and while fewer comments
                    // are held than the server total.
                    if (commentsAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT && commentsAdapter.itemCount < viewModel.totalComments) {
                        viewModel.currentPage += 1
                        viewModel.getComments()
                    }
                }
            }
        }
    }

    private fun setupComments() {
        commentsAdapter.setListener(object : CommentsAdapter.CommentsListener {
            // Only starts a user-name lookup; opening the profile is left to the MENTION_CLICKED
            // branch of onEvent, which reads viewModel.mentionUser.
            override fun onMentionClick(mention: String) {
                viewModel.searchUserName(mention)
            }

            override fun onDeleteClick(comment: Comment) {
                deleteComment(comment)
            }

            override fun onEditClick(comment: Comment) {
                // Only records the comment; the next non-blank submit replaces its text through
                // updateComment.
                selectedCommentItem = comment
            }

            override fun onItemClick(comment: Comment) {
            }

            override fun onLongItemClick(comment: Comment): Boolean {
                return true
            }

            override fun onUserClick(user: User) {
                openUserProfile(user)
            }

            override fun onHashtagClick(hashtag: String) {
                // Opens search with the tapped hashtag as the query.
                findNavController().navigate(
                    NavGraphDirections.actionGlobalBisoSearch(query = hashtag)
                )
            }

            override fun onHyperlinkClick(hyperlink: String) {
                rw.afrikastream.afrikastream.util.Utils.openUrl(requireContext(), hyperlink)
            }

        })
    }

    private fun setupEmojiEditText() {
        // The popup height of 400 goes through toDp, which scales it by the system display
        // density; at density 3.0 it becomes 1200 pixels.
        val emojiPopupBuilder = EmojiPopup.Builder
            .fromRootView(binding.root)
            .setPopupWindowHeight(400.toDp().toInt())
            .setOnEmojiPopupShownListener(object : OnEmojiPopupShownListener {
                override fun onEmojiPopupShown() {
                    // While the emoji panel is open, the toggle button shows a keyboard icon so a
                    // tap returns to text input.
                    requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn).setImageResource(R.drawable.ic_keyboard_black_24dp)
                }
            }
            )
            .setOnEmojiPopupDismissListener(object : OnEmojiPopupDismissListener {
                override fun onEmojiPopupDismiss() {
                    requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn).setImageResource(R.drawable.emoji_google_category_smileysandpeople)
                }
            }

            )
            .build(requireView().findViewById<EmojiEditText>(R.id.et_comment))

        emojiPopup = emojiPopupBuilder
        requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                emojiPopup.toggle()
            }
        })
        // Tints the toggle icon grey; SRC_IN keeps the icon's shape and replaces its colour.
        requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn).setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_grey2), PorterDuff.Mode.SRC_IN)
    }

    private fun setupMentionHashtag() {
        hashtagAdapter = HashtagAdapter<HashTag>(requireContext())
        mentionAdapter = MentionAdapter<User>(requireContext())

        requireView().findViewById<EmojiEditText>(R.id.et_comment).setHashtagAdapter(hashtagAdapter)
        requireView().findViewById<EmojiEditText>(R.id.et_comment).setMentionAdapter(mentionAdapter)
        // A threshold of 1 lets suggestions appear after a single character following the # or @
        // marker.
        requireView().findViewById<EmojiEditText>(R.id.et_comment).threshold = 1

        requireView().findViewById<EmojiEditText>(R.id.et_comment).setHashtagTextChangedListener(object : SocialView.OnChangedListener{
            override fun onChanged(view: SocialView, text: CharSequence) {
                viewModel.searchTag(text.toString())
            }
        })

        requireView().findViewById<EmojiEditText>(R.id.et_comment).setMentionTextChangedListener(object :  SocialView.OnChangedListener{
            override fun onChanged(view: SocialView, text: CharSequence) {
                // Passes true as the second argument, unlike the mention-click lookup in
                // setupComments, which leaves it at its default.
                viewModel.searchUserName(text.toString(), true)
            }
        })


        // Each result list replaces the adapter contents instead of adding to them.
        viewModel.searchUsernameLiveData.observe(viewLifecycleOwner, Observer {
            mentionAdapter.clear()
            mentionAdapter.addAll(it)
        })

        viewModel.searchHashtagLiveData.observe(viewLifecycleOwner, Observer {
            hashtagAdapter.clear()
            hashtagAdapter.addAll(it)
        })
    }

    private fun setupOnSubmitClick() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val commentText = requireView().findViewById<EmojiEditText>(R.id.et_comment).text.toString()
                // Blank or whitespace-only text is ignored; the field is cleared later by onEvent,
                // not here.
                if (commentText.isNotBlank()) {
                    if (selectedCommentItem == null) {
                        createComment(commentText)
                    } else {
                        updateComment(commentText)
                        // Clearing the selection returns the button to create mode for the next
                        // submit.
                        selectedCommentItem = null
                    }
                    hideKeyboard()
                }
            }
        })

        // The send button is enabled, with its active icon, only while the field holds non-blank
        // text.
        requireView().findViewById<EmojiEditText>(R.id.et_comment).afterTextChanged {
            if (requireView().findViewById<EmojiEditText>(R.id.et_comment).context != null) {
                if (it.isNotBlank()) {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment).isEnabled = true
                    requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment).setImageResource(R.drawable.ic_send_comment_active)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment).isEnabled = false
                    requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment).setImageResource(R.drawable.ic_send_comment_inactive)
                }
            }
        }
    }

    private fun subscribeToComment() {
        viewModel.commentsLiveData.observe(viewLifecycleOwner, Observer {
            // Null emissions are skipped, so the list and the empty-state text keep their last
            // state.
            if (it != null) {
                commentsAdapter.submitList(it) {
                    // The isDelete flag is consumed once, so after a deletion the list keeps its
                    // position; otherwise it scrolls to position 0 once the diff is applied.
                    if (viewModel.isDelete) {
                        viewModel.isDelete = false
                    } else {
                        // The 50 ms delay lets the new list lay out first; the null-safe view
                        // lookup covers a view that was destroyed during the delay.
                        Handler().postDelayed({
                            view?.findViewById<RecyclerView>(R.id.comments_list)?.scrollToPosition(0)
                        }, 50)
                    }
                }

                // The empty-state text follows every non-null list, including the first load.
                if (it.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_no_comments).visible()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_no_comments).gone()
                }
            }
        })
    }

    /**
     * Changes the selected comment's text in place before sending the same object to the view
     * model.
     */
    private fun updateComment(commentText: String) {
        if (selectedCommentItem != null) {
            selectedCommentItem?.let {
                it.comment = commentText

                viewModel.updateComment(it)
            }
        }
    }

    /**
     * Ignores the title argument and always uses the comments title; a tap on the toolbar
     * smooth-scrolls to position 0 after 200 ms.
     */
    override fun setupToolbar(@StringRes title: Int?, show: Boolean) {
        super.setupToolbar(title, show)
        setToolbarTitle(R.string.comments)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            Handler().postDelayed({
                view?.findViewById<RecyclerView>(R.id.comments_list)?.smoothScrollToPosition(0)
            }, 200)
        }
    }

    override fun onEvent(event: Events) {
        when (event) {
            Events.COMMENT_CREATED -> {
                requireView().findViewById<TextView>(R.id.tv_no_comments).gone()
                requireView().findViewById<EmojiEditText>(R.id.et_comment).setText("")
            }

            Events.COMMENT_UPDATED -> {
                requireView().findViewById<EmojiEditText>(R.id.et_comment).setText("")
                requireView().findViewById<TextView>(R.id.tv_no_comments).gone()
            }

            // Only shows the empty-state text; the adapter is refreshed through the
            // commentsLiveData observer.
            Events.COMMENT_DELETED -> {
                val comments = viewModel.commentsLiveData.value
                if (comments != null) {
                    if(comments.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_no_comments).visible()
                    }
                }
            }

            Events.MENTION_CLICKED -> {
                if (viewModel.mentionUser != null) {
                    val mentionUser = viewModel.mentionUser
                    // Copies the nested tnnUser id into userId, because openUserProfile navigates
                    // only when userId is set.
                    mentionUser?.userId = mentionUser?.tnnUser?.id

                    openUserProfile(mentionUser!!)
                }
            }
        }
    }

    /**
     * Converts this value from dp units to pixels using the system display metrics, not the
     * fragment's own resources.
     */
    fun Int.toDp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
}
