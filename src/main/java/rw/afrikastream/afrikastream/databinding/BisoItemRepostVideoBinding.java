/*
 * Holds direct, typed references to the views of the biso_item_repost_video layout, so item code
 * can fill and wire them without looking them up by id. Thirty-one final fields are annotated
 * @NonNull and set once by the constructor. This class declares no binding variables, so nothing
 * fills these views through binding expressions: text, images, listeners and player state must be
 * set through the fields. The inflate and bind overloads route to the base class with this layout
 * id, and the shorter forms use DataBindingUtil.getDefaultComponent().
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

public abstract class BisoItemRepostVideoBinding extends ViewDataBinding {
    /**
     * The constructor takes the views in the same order as these fields, alphabetical by name, so
     * the two lists line up one to one.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView addCommentAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clControls;

    /**
     * clItem, clControls and clRepost are ConstraintLayouts, so showing or hiding one affects
     * everything it contains.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clItem;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRepost;

    /**
     * commentFirst and commentSecond are typed as plain View, so only generic View calls such as
     * setVisibility are available without a cast.
     */
    @NonNull
    public final android.view.View commentFirst;

    @NonNull
    public final android.view.View commentSecond;

    /**
     * An EmojiEditText from the app's views.emoji package; the text typed into it is read from
     * this field.
     */
    @NonNull
    public final rw.afrikastream.afrikastream.views.emoji.EmojiEditText etComment;

    /**
     * An ImageButton, so it takes click listeners and a drawable but no text.
     */
    @NonNull
    public final android.widget.ImageButton expandCollapse;

    /**
     * An ExpandableTextView from the com.ms.square library, kept apart from expandableText, which
     * is a SocialTextView.
     */
    @NonNull
    public final com.ms.square.android.expandabletextview.ExpandableTextView expandTextView;

    @NonNull
    public final com.hendraanggrian.appcompat.widget.SocialTextView expandableText;

    /**
     * An AppCompatImageButton; it only reacts once a click listener is set on it through this
     * field.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton fullscreen;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPlayPoster;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPostComment;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPoster;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView locationTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView menu;

    /**
     * A PlayerView only shows a Player attached with setPlayer; this binding never sets or
     * releases one, so the code using it must do both.
     */
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView player;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView postCommentIv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView postCommentValue;

    /**
     * Typed SparkButton rather than an image view, so it carries its own checked state and
     * animation.
     */
    @NonNull
    public final com.varunest.sparkbutton.SparkButton postLikeIv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView postLikeValue;

    /**
     * Typed LinearLayout rather than an image view; casting it to ImageView would fail.
     */
    @NonNull
    public final android.widget.LinearLayout postPreviewIv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView postPreviewValue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView postRepostIv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView postShareIv;

    /**
     * The repost* fields are separate views from avatar, userNameTv and locationTv; filling one
     * set does not change the other.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView repostAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView repostExpandTextView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView repostLocationTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView repostUserNameTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userNameTv;

    protected BisoItemRepostVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView addCommentAvatar,
            androidx.appcompat.widget.AppCompatImageView avatar,
            androidx.constraintlayout.widget.ConstraintLayout clControls,
            androidx.constraintlayout.widget.ConstraintLayout clItem,
            androidx.constraintlayout.widget.ConstraintLayout clRepost,
            android.view.View commentFirst,
            android.view.View commentSecond,
            rw.afrikastream.afrikastream.views.emoji.EmojiEditText etComment,
            android.widget.ImageButton expandCollapse,
            com.ms.square.android.expandabletextview.ExpandableTextView expandTextView,
            com.hendraanggrian.appcompat.widget.SocialTextView expandableText,
            androidx.appcompat.widget.AppCompatImageButton fullscreen,
            androidx.appcompat.widget.AppCompatImageView ivPlayPoster,
            androidx.appcompat.widget.AppCompatImageView ivPostComment,
            androidx.appcompat.widget.AppCompatImageView ivPoster,
            androidx.appcompat.widget.AppCompatTextView locationTv,
            androidx.appcompat.widget.AppCompatImageView menu,
            com.google.android.exoplayer2.ui.PlayerView player,
            androidx.appcompat.widget.AppCompatImageView postCommentIv,
            androidx.appcompat.widget.AppCompatTextView postCommentValue,
            com.varunest.sparkbutton.SparkButton postLikeIv,
            androidx.appcompat.widget.AppCompatTextView postLikeValue,
            android.widget.LinearLayout postPreviewIv,
            androidx.appcompat.widget.AppCompatTextView postPreviewValue,
            androidx.appcompat.widget.AppCompatImageView postRepostIv,
            androidx.appcompat.widget.AppCompatImageView postShareIv,
            androidx.appcompat.widget.AppCompatImageView repostAvatar,
            androidx.appcompat.widget.AppCompatTextView repostExpandTextView,
            androidx.appcompat.widget.AppCompatTextView repostLocationTv,
            androidx.appcompat.widget.AppCompatTextView repostUserNameTv,
            androidx.appcompat.widget.AppCompatTextView userNameTv) {
        // Only stores references; the views come already found in the inflated tree, and none is
        // changed here.
        super(_bindingComponent, _root, _localFieldCount);
        this.addCommentAvatar = addCommentAvatar;
        this.avatar = avatar;
        this.clControls = clControls;
        this.clItem = clItem;
        this.clRepost = clRepost;
        this.commentFirst = commentFirst;
        this.commentSecond = commentSecond;
        this.etComment = etComment;
        this.expandCollapse = expandCollapse;
        this.expandTextView = expandTextView;
        this.expandableText = expandableText;
        this.fullscreen = fullscreen;
        this.ivPlayPoster = ivPlayPoster;
        this.ivPostComment = ivPostComment;
        this.ivPoster = ivPoster;
        this.locationTv = locationTv;
        this.menu = menu;
        this.player = player;
        this.postCommentIv = postCommentIv;
        this.postCommentValue = postCommentValue;
        this.postLikeIv = postLikeIv;
        this.postLikeValue = postLikeValue;
        this.postPreviewIv = postPreviewIv;
        this.postPreviewValue = postPreviewValue;
        this.postRepostIv = postRepostIv;
        this.postShareIv = postShareIv;
        this.repostAvatar = repostAvatar;
        this.repostExpandTextView = repostExpandTextView;
        this.repostLocationTv = repostLocationTv;
        this.repostUserNameTv = repostUserNameTv;
        this.userNameTv = userNameTv;
    }

    @NonNull
    public static BisoItemRepostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root supplies layout parameters and receives the view only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BisoItemRepostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.biso_item_repost_video through the base class, which returns the
        // binding whose fields point into the new tree.
        return ViewDataBinding.<BisoItemRepostVideoBinding>inflateInternal(inflater, R.layout.biso_item_repost_video, root, attachToRoot, component);
    }

    @NonNull
    public static BisoItemRepostVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BisoItemRepostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return ViewDataBinding.<BisoItemRepostVideoBinding>inflateInternal(inflater, R.layout.biso_item_repost_video, null, false, component);
    }

    public static BisoItemRepostVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BisoItemRepostVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from biso_item_repost_video, because the layout
        // id selects the binding the library returns.
        return (BisoItemRepostVideoBinding)bind(component, view, R.layout.biso_item_repost_video);
    }
}
