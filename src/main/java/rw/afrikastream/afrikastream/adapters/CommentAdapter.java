/*
 * Shows comments in a list through ArrayAdapter. Each getView call inflates comment_item, fills in
 * the body and posting time, tags the menu view with the row position, and tags the row with the
 * comment id, so click handlers can recover both from the views.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.models.Comment;

public class CommentAdapter extends ArrayAdapter<Comment> {
    private final Context context;
    private final ArrayList<Comment> CommentsArrayList;

    public CommentAdapter(Context context, ArrayList<Comment> commentsArrayList) {

        // The same list is given to ArrayAdapter, so the row count comes from that list.
        super(context, R.layout.comment_item, commentsArrayList);

        this.context = context;
        this.CommentsArrayList = commentsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Comment comment = CommentsArrayList.get(position);

        View rowView = inflater.inflate(R.layout.comment_item, parent,
                false);
        TextView comment_body =  rowView.findViewById(R.id.comment_body);
        comment_body.setText(comment.getBody());
        TextView comment_time =  rowView.findViewById(R.id.comment_time);
        comment_time.setText(comment.getPosted_at());
        View comment_menu_view =  rowView.findViewById(R.id.comment_menu);
        // Position stored as the menu view's tag so a menu handler can look the comment up again.
        comment_menu_view.setTag(position);
        rowView.setTag(comment.getId());
        return rowView;
    }
}
