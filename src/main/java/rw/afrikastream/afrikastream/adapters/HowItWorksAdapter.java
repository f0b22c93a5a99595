/*
 * Pages through a list of drawable resource ids for a ViewPager, one image per page.
 * instantiateItem inflates a page, sets its image from the id at that position and adds it to the
 * container, returning the page view as its key. isViewFromObject matches pages by that view, and
 * destroyItem removes it.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.R;

public class HowItWorksAdapter extends PagerAdapter {

    private ArrayList<Integer> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    public HowItWorksAdapter(Context context, ArrayList<Integer> images) {
        this.context = context.getApplicationContext();
        this.IMAGES = images;
        // The inflater is made from the given context rather than the application context, so
        // pages inflate with that context's theme.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.sliding_images_how_it_works, container, false);

        final ImageView iv = (ImageView)imageLayout.findViewById(R.id.slider_images);
        iv.setImageResource(IMAGES.get(position));

        container.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // No adapter state is saved; pages are rebuilt from the image id list.
        return null;
    }
}
