/*
 * Lists ziarah entries in a RecyclerView, each row showing a name, a short description and a
 * bookmark checkbox. Data comes in through updateList, which hands the list to an AsyncListDiffer.
 * The differ compares it with the shown list off the main thread and then notifies this adapter,
 * and every lookup by position reads the differ's current list. Row taps and checkbox changes go
 * to listeners the caller sets, with the ZiarahModal at that position. When the default preference
 * "DEVELOPER" is true, each row also shows an edit button that opens EditorZiarahListing.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;

import java.util.List;

public class ZiarahListingAdapter extends RecyclerView.Adapter<ZiarahListingAdapter.ViewHolder> {


    private AsyncListDiffer<ZiarahModal> mAsyncListDiffer;

    public ZiarahListingAdapter() {
        // Rows are the same item when their names match, the name being the entity's primary key.
        // They count as unchanged only when the Perrow list, description and bookmark flag are all
        // equal, so a change in any of these rebinds the row. Equality is called on the old item's
        // values, so a null list, description or flag there throws.
        DiffUtil.ItemCallback<ZiarahModal> diffCallback = new DiffUtil.ItemCallback<ZiarahModal>() {
            @Override
            public boolean areItemsTheSame(@NonNull ZiarahModal oldItem, @NonNull ZiarahModal newItem) {
                return oldItem.getZiarahname().equals(newItem.getZiarahname());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ZiarahModal oldItem, @NonNull ZiarahModal newItem) {
                return oldItem.getZiarah_arraylist().equals(newItem.getZiarah_arraylist()) && oldItem.getZiarahdesc().equals(newItem.getZiarahdesc())
                        && oldItem.getBookmarked().equals(newItem.getBookmarked());
            }
        };
        // Passing this adapter makes the differ report inserts, removals, moves and changes to it
        // once a diff completes.
        this.mAsyncListDiffer = new AsyncListDiffer<>(this, diffCallback);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doa, parent, false)));

    }

    /**
     * Indexes the differ's current list, so the position must be below getItemCount() or List.get
     * throws IndexOutOfBoundsException.
     */
    public ZiarahModal getitem(int positionl) {
        return mAsyncListDiffer.getCurrentList().get(positionl);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ZiarahModal currentItem = mAsyncListDiffer.getCurrentList().get(position);
        String ziarahname = currentItem.getZiarahname();
        String ziarahdesc = currentItem.getZiarahdesc();
        Boolean ziarahBookmarked = currentItem.getBookmarked();


        holder.text_view.setText(ziarahname);
        holder.subtitle.setText(ziarahdesc);
        // Unboxes the Boolean, so a null bookmark flag throws. setChecked also fires the listener
        // set in the ViewHolder whenever the state differs from the recycled view's, so the
        // holder is marked as binding and the listener skips onBookmarkedListener meanwhile.
        holder.binding = true;
        holder.IsBookmarked.setChecked(ziarahBookmarked);
        holder.binding = false;

    }

    @Override
    public int getItemCount() {
        // Counts the list the differ last applied; a list given to updateList counts only once its
        // diff has finished.
        return mAsyncListDiffer.getCurrentList().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        CheckBox IsBookmarked;
        /**
         * True only while onBindViewHolder sets the checkbox state, which lets the change listener
         * tell a bind from a user tap.
         */
        boolean binding;

        TextView text_view;
        TextView subtitle;
        ImageView editDoaBtn;

        ViewHolder(View itemView) {
            super(itemView);
            text_view = itemView.findViewById(R.id.text_view);
            subtitle = itemView.findViewById(R.id.subtitle);
            IsBookmarked = itemView.findViewById(R.id.like_button_cb);
            editDoaBtn = itemView.findViewById(R.id.editDoaBtn);

            SharedPreferences getPrefs = PreferenceManager
                    .getDefaultSharedPreferences(itemView.getContext());
            // Read once when the holder is created, so a change to the preference shows only on
            // holders created afterwards.
            Boolean getDevCheck = getPrefs.getBoolean("DEVELOPER", false);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition gives NO_POSITION while the row is being removed
                    // or before its data is laid out; the check keeps the tap from indexing the
                    // list with -1.
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(mAsyncListDiffer.getCurrentList().get(position));
                    }
                }
            });
            if (getDevCheck) {
                editDoaBtn.setVisibility(View.VISIBLE);
                editDoaBtn.setEnabled(true);

                editDoaBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Each extra re-reads the current list at the holder's position at the
                        // time of the tap.
                        Intent intent = new Intent(itemView.getContext(), EditorZiarahListing.class);
                        intent.putExtra("ZiarahNameListing", mAsyncListDiffer.getCurrentList().get(getAdapterPosition()).getZiarahname());
                        intent.putExtra("ZiarahURL", mAsyncListDiffer.getCurrentList().get(getAdapterPosition()).getZiarah_url());
                        intent.putExtra("ZiarahDesc", mAsyncListDiffer.getCurrentList().get(getAdapterPosition()).getZiarahdesc());
                        intent.putExtra("ZiarahReciterName", mAsyncListDiffer.getCurrentList().get(getAdapterPosition()).getRecitername());
                        itemView.getContext().startActivity(intent);

                    }
                });
            } else {
                editDoaBtn.setVisibility(View.GONE);
                editDoaBtn.setEnabled(false);
            }


            IsBookmarked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    int position = getBindingAdapterPosition();
                    // Runs after the checkbox has already changed state, so the CheckBox passed on
                    // already holds the new isChecked value.
                    if (!binding && onBookmarkedListener != null && position != RecyclerView.NO_POSITION) {
                        onBookmarkedListener.onBookmarkedListener(mAsyncListDiffer.getCurrentList().get(position), IsBookmarked);
                    }
                }
            });

        }


    }


    public interface OnBookmarkedListener {
        void onBookmarkedListener(ZiarahModal ziarahModal, CheckBox ifBookmarked);

    }

    /**
     * Read when a toggle happens, so it can be set before or after rows are bound; while null, a
     * toggle only changes the checkbox.
     */
    private OnBookmarkedListener onBookmarkedListener;

    public void setOnBookmarkedListener(ZiarahListingAdapter.OnBookmarkedListener onBookmarkedListener) {
        this.onBookmarkedListener = onBookmarkedListener;
    }


    public interface OnItemClickListener {
        void onItemClick(ZiarahModal ziarahModal);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(ZiarahListingAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    public void updateList(List<ZiarahModal> newList) {
        // AsyncListDiffer ignores a list that is the same instance as the one it holds, so changes
        // show only when passed as a new List object; passing null empties the adapter.
        mAsyncListDiffer.submitList(newList);
    }
}
