package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.hendraanggrian.appcompat.socialview.Mentionable;
import com.hendraanggrian.appcompat.widget.SocialArrayAdapter;

import rw.afrikastream.afrikastream.R;

/**
 * Mention suggestion adapter: each row shows the user's avatar, username and display name;
 * picking one types the username.
 */
public class MentionAdapter<T extends Mentionable> extends SocialArrayAdapter<T> {

    public MentionAdapter(@NonNull Context context) {
        super(context, R.layout.item_mention, R.id.mention_username);
    }

    @Override
    @NonNull
    public CharSequence convertToString(T mentionable) {
        return mentionable.getUsername();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mention, parent, false);
        }
        T item = getItem(position);
        if (item != null) {
            ((TextView) convertView.findViewById(R.id.mention_username)).setText(item.getUsername());
            ((TextView) convertView.findViewById(R.id.mention_displayname)).setText(item.getDisplayname());
            Glide.with(getContext()).load(item.getAvatar()).placeholder(R.drawable.user).circleCrop()
                    .into((ImageView) convertView.findViewById(R.id.mention_avatar));
        }
        return convertView;
    }
}
