/*
 * Shows a list of MunajatModal entries in a RecyclerView, each row with a name, a description and
 * a bookmark checkbox. Lists passed to updateList go through an AsyncListDiffer, which diffs them
 * off the main thread and applies the result as item changes. Binding, row clicks, the edit button
 * and the checkbox all read row data from the differ's current list. Row taps and checkbox toggles
 * go to listeners set from outside, and the checkbox listener is silenced while a row is being
 * bound. When the DEVELOPER preference is on, each row also shows an edit button that opens
 * EditorDoaListing with that entry's fields.
 */
package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

import android.content.Intent;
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

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.EditorDoaListing;
import com.GarreLix.FilQurba.R;

import java.util.List;

public class MunajatListAdapter extends RecyclerView.Adapter<MunajatListAdapter.ViewHolder> {
    /**
     * Holds the displayed list. Every position lookup in this adapter reads getCurrentList(),
     * which reflects the last submitted list once its diff has been dispatched.
     */
    private AsyncListDiffer<MunajatModal> mAsyncListDiffer;
    private OnItemClickListener listener;
    private OnBookmarkedListener onBookmarkedListener;
    /**
     * Position of the row that onBindViewHolder bound most recently, returned by
     * getBindedPosition. While scrolling, this is whichever row was bound last, not necessarily
     * one the user touched.
     */
    private int bpos;

    public MunajatListAdapter() {
        DiffUtil.ItemCallback<MunajatModal> itemCallback = new DiffUtil.ItemCallback<MunajatModal>() {
            @Override
            public boolean areItemsTheSame(@NonNull MunajatModal newModal, @NonNull MunajatModal oldModal) {

                // Rows are matched by name, which is the entity's primary key, so a renamed entry
                // is seen as one removal plus one insertion rather than a change.
                return newModal.getMunajatname().equals(oldModal.getMunajatname());
            }

            @Override
            public boolean areContentsTheSame(@NonNull MunajatModal newItem, @NonNull MunajatModal oldItem) {
                // Only the row list, the description and the bookmark flag are compared, and
                // equals is called on the new item's values, so these must be non-null. A change
                // only in the URL, reciter or detail text is not treated as a content change, and
                // the row is not rebound.
                return newItem.getMunajat_arraylist().equals(oldItem.getMunajat_arraylist()) &&
                        newItem.getMunajatdesc().equals(oldItem.getMunajatdesc())
                        && newItem.getBookmarked().equals(oldItem.getBookmarked());
            }
        };
        mAsyncListDiffer = new AsyncListDiffer<>(this, itemCallback);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doa, parent, false);
        return new ViewHolder(inflate);
    }

    public MunajatModal getitem(int positionl) {

        // Throws IndexOutOfBoundsException for a position outside the current list, for example 5
        // on a 5-item list.
        return mAsyncListDiffer.getCurrentList().get(positionl);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MunajatModal item = mAsyncListDiffer.getCurrentList().get(position);
        String munajatname = item.getMunajatname();
        String desc = item.getMunajatdesc();
        Boolean isBookmarked = item.getBookmarked();
        holder.text_view.setText(munajatname);
        holder.subtitle.setText(desc);
        // setChecked fires the listener set in the ViewHolder when the state changes, so the
        // holder is marked as binding and the listener skips onBookmarkedListener meanwhile.
        holder.binding = true;
        holder.IsBookmarked.setChecked(isBookmarked);
        holder.binding = false;
        bpos = position;

    }

    public int getBindedPosition() {
        return this.bpos;
    }

    @Override
    public int getItemCount() {

        return mAsyncListDiffer.getCurrentList().size();

    }
//------------------------------- Interactions -------------------------------------------//

    public interface OnItemClickListener {
        void onItemClick(MunajatModal modal, View view);
    }

    //OnBookmarked
    public interface OnBookmarkedListener {
        void onBookmarkedListener(MunajatModal modal, CheckBox checkBox);
    }

    public void setOnBookmarkedListener(OnBookmarkedListener onBookmarkedListener) {
        this.onBookmarkedListener = onBookmarkedListener;
    }

    //OnClick
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_view;
        TextView subtitle;
        CheckBox IsBookmarked;
        ImageView editDoaBtn;
        boolean binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_view = itemView.findViewById(R.id.text_view);
            subtitle = itemView.findViewById(R.id.subtitle);

            IsBookmarked = itemView.findViewById(R.id.like_button_cb);
            editDoaBtn = itemView.findViewById(R.id.editDoaBtn);
            // Read once when the holder is created, so toggling the DEVELOPER preference only
            // affects holders created afterwards.
            boolean mGetdevcheck = PreferenceManager.getDefaultSharedPreferences(itemView.getContext()).getBoolean("DEVELOPER", false);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION comes back while the item is being removed or the data changed
                    // before the next layout. The check keeps get() from being called with -1.
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {

                        // The title TextView is passed as the view argument, not the whole row.
                        listener.onItemClick(mAsyncListDiffer.getCurrentList().get(position), text_view);
                    }
                }

            });



            if (mGetdevcheck) {
                editDoaBtn.setVisibility(View.VISIBLE);
                editDoaBtn.setEnabled(true);

                editDoaBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int editPos = getBindingAdapterPosition();
                        // Returns without starting the editor when the row no longer has an
                        // adapter position.
                        if (editPos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Intent intent = new Intent(itemView.getContext(), EditorDoaListing.class);
                        // Passes the entry's name, URL, description and reciter to EditorDoaListing.
                        // The name's key tells it to save to munajat_table.
                        intent.putExtra("MunajatNameListing", mAsyncListDiffer.getCurrentList().get(editPos).getMunajatname());
                        intent.putExtra("DoaURL", mAsyncListDiffer.getCurrentList().get(editPos).getMunajat_url());
                        intent.putExtra("DoaDesc", mAsyncListDiffer.getCurrentList().get(editPos).getMunajatdesc());
                        intent.putExtra("DoaReciterName", mAsyncListDiffer.getCurrentList().get(editPos).getRecitername());
                        itemView.getContext().startActivity(intent);
                    }
                });
            } else {
                editDoaBtn.setVisibility(View.GONE);
                editDoaBtn.setEnabled(false);
            }

            IsBookmarked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int pos = getBindingAdapterPosition();
                    // binding is true only around setChecked in onBindViewHolder. Check changes
                    // made while rebinding therefore never reach onBookmarkedListener; only the
                    // user's toggles do.
                    if (!binding && onBookmarkedListener != null && pos != RecyclerView.NO_POSITION) {
                        onBookmarkedListener.onBookmarkedListener(mAsyncListDiffer.getCurrentList().get(pos), IsBookmarked);
                    }
                }
            });
        }
    }

    public void updateList(List<MunajatModal> list) {
        // submitList diffs the new list against the current one on a background thread, then
        // dispatches the updates to this adapter. Submitting the same List instance again is
        // ignored, so callers must pass a new list object for changes to show.
        mAsyncListDiffer.submitList(list);

    }
}
