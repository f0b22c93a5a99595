/*
 * Renders a list of payment plans as bundle cards and tells a Listener when a card's upgrade
 * button is tapped, unless the hosting fragment reports a purchase in progress. onCreateViewHolder
 * inflates item_bundle_content into a BundlesLayoutHolder that caches its views, and
 * onBindViewHolder passes each position to populateBundlesLayout, which fills the text and sets
 * every visibility. The fragment given to the constructor supplies the context and is asked for
 * its purchasing flag at click time.
 */
package rw.afrikastream.afrikastream.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.fragments.bundles.data_included.DataIncludedBundlesFragment;
import rw.afrikastream.afrikastream.fragments.bundles.non_data_included.NonDataIncludedBundlesFragment;
import rw.afrikastream.afrikastream.models.PaymentPlan;

public class BundlesAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<T> paymentPlans;
    private Context context;
    private Listener<T> mListener;

    Fragment fragment;

    public BundlesAdapter(Fragment fragment, ArrayList paymentPlans, Listener mListener) {
        // The fragment must be attached to an activity when the adapter is built, since the
        // application context is taken from getActivity().
        this.context = fragment.getActivity().getApplicationContext();
        this.paymentPlans = paymentPlans;
        this.mListener = mListener;
        this.fragment = fragment;
    }

    /**
     * Every branch sets visibility explicitly because holders are recycled and would otherwise
     * keep the previous plan's state. For example, standard time "30 days" with amount 0.0 shows
     * the duration and hides the divider and price, while the same plan with amount 500 shows all
     * three.
     */
    private void populateBundlesLayout(final BundlesLayoutHolder holder, int position) {
        final T _planItem = paymentPlans.get(position);
        // Items must be PaymentPlan instances despite the generic type, or this cast throws.
        PaymentPlan _paymentPlan = (PaymentPlan) _planItem;
        holder.nameView.setText(_paymentPlan.getName());
        holder.validityView.setText(_paymentPlan.getValidity());

        String _standardTime = _paymentPlan.getStandard_time();
        if (!TextUtils.isEmpty(_standardTime)) {
            holder.durationView.setText(_standardTime);
            holder.durationView.setVisibility(View.VISIBLE);
            // Together with the price check below, the divider only appears when both duration and
            // price are visible.
            if (_paymentPlan.getAmount() == 0.0) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dividerView.setVisibility(View.GONE);
            holder.durationView.setVisibility(View.GONE);
        }

        if (_paymentPlan.getAmount() == 0.0) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText(_paymentPlan.getDisplay_price());
        }

        if (!TextUtils.isEmpty(_paymentPlan.getBonus_time())) {
            holder.bonusTimeView.setText(_paymentPlan.getBonus_time());
            holder.bonusTimeView.setVisibility(View.VISIBLE);
        } else {
            holder.bonusTimeView.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and reads the purchasing flag when tapped, not
        // when bound. A fragment of neither bundle type counts as not purchasing, so the tap goes
        // through.
        holder.upgradeButton.setOnClickListener(v -> {

            boolean isPurchasing = fragment instanceof DataIncludedBundlesFragment ? ((DataIncludedBundlesFragment) fragment).getMPurchasing() : false;
            if (fragment instanceof NonDataIncludedBundlesFragment) {
                isPurchasing = ((NonDataIncludedBundlesFragment) fragment).getMPurchasing();
            }
            if (!isPurchasing) {
                mListener.onPageClick(_planItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentPlans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull
                                         RecyclerView.ViewHolder holder, int position) {
        populateBundlesLayout((BundlesLayoutHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull
                                                              ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bundle_content, parent, false);
        return new BundlesLayoutHolder(view);
    }

    public class BundlesLayoutHolder extends RecyclerView.ViewHolder {

        protected TextView nameView;
        protected TextView validityView;
        protected TextView durationView;
        protected TextView priceView;
        View dividerView;

        protected TextView bonusTimeView;

        Button upgradeButton;

        public BundlesLayoutHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.plan_name_tv);
            validityView = itemView.findViewById(R.id.plan_validity_tv);
            durationView = itemView.findViewById(R.id.plan_duration_tv);
            priceView = itemView.findViewById(R.id.plan_price_tv);
            dividerView = itemView.findViewById(R.id.divider_vw);
            bonusTimeView = itemView.findViewById(R.id.bonus_time_tv);
            upgradeButton = itemView.findViewById(R.id.upgrade_plan_btn);

        }
    }


    /**
     * Receives the same list element that was bound, not a copy or a position.
     */
    public interface Listener<T> {

        void onPageClick(T item);

    }

}
