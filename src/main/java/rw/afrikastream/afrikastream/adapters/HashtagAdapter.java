/*
 * Supplies hashtag suggestions to the social text widget library through SocialArrayAdapter.
 * convertToString gives the text for a chosen item, which is the HashTag title. getView shows each
 * item's id in item_hashtag rows and reuses views through a tagged holder.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;

import com.hendraanggrian.appcompat.socialview.Hashtagable;
import com.hendraanggrian.appcompat.widget.SocialArrayAdapter;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag;

public class HashtagAdapter<T extends Hashtagable> extends SocialArrayAdapter<T> {

    private final int countPluralRes;

    public HashtagAdapter(@NonNull Context context) {
        // Defaults the plural resource to R.plurals.posts.
        this(context, R.plurals.posts);
    }

    public HashtagAdapter(@NonNull Context context, @PluralsRes int countPluralRes) {
        super(context, R.layout.item_hashtag,  R.id.hashTagName);
        this.countPluralRes = countPluralRes;
    }

    @Override
    @NonNull
    public CharSequence convertToString(T hashtagable) {

        // Items must be HashTag instances, or this cast throws.
        HashTag hashTag = (HashTag) hashtagable;
        return hashTag.getTitle();

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_hashtag, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Hashtagable item = getItem(position);
        // For a null item the recycled row keeps its previous text.
        if (item != null) {
            // The row shows the id, while convertToString returns the title.
            holder.hashTagName.setText(item.getId());
        }
        return convertView;
    }

    private static class ViewHolder {
        private final TextView hashTagName;

        ViewHolder(@NonNull View view) {

            hashTagName = view.findViewById(R.id.hashTagName);
        }
    }
}
