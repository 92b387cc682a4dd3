/*
 * Shows DoaModal entries in a RecyclerView, each row with a name, a description and a bookmark
 * checkbox. Lists passed to updateList are diffed by AsyncListDiffer, which then notifies this
 * adapter. Every position lookup, whether for binding or for a click, reads that differ's current
 * list. Row clicks and user-made bookmark changes go to the listeners set through the two setters;
 * nothing is reported while no listener is set. When the developer preference flag is on, each row
 * also shows an edit button that opens EditorDoaListing with the row's fields as extras.
 */
package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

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

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private OnBookmarkedListener onBookmarkedListener;
    private int bpos;

    /**
     * This differ holds the only copy of the displayed list; getCurrentList changes only after a
     * submitted list has been diffed, so positions always refer to that committed list.
     */
    private AsyncListDiffer<DoaModal> mAsyncListDiffer;

    public ListingAdapter() {

        DiffUtil.ItemCallback<DoaModal> diffUtil = new DiffUtil.ItemCallback<DoaModal>() {
            @Override
            public boolean areItemsTheSame(@NonNull DoaModal oldItem, @NonNull DoaModal newItem) {
                // Rows are matched by name alone, so two entries with the same name are treated as
                // one item, and a renamed entry counts as a removal plus an insertion; a null name
                // throws here.
                return oldItem.getDoaname().equals(newItem.getDoaname());
            }
            @Override
            public boolean areContentsTheSame(@NonNull DoaModal oldItem, @NonNull DoaModal newItem) {

                // Only the verse list, the description and the bookmark flag are compared, so
                // toggling a bookmark rebinds that row while a change to any other field alone
                // does not.
                return oldItem.getDoa_arraylist().equals(newItem.getDoa_arraylist()) &&
                        oldItem.getDoadesc().equals(newItem.getDoadesc()) &&
                        oldItem.getBookmarked().equals(newItem.getBookmarked());
            }
        };

        // Passing the adapter lets the differ send the insert, remove and change notifications it
        // computes straight to this adapter.
        mAsyncListDiffer = new AsyncListDiffer<DoaModal>(this, diffUtil);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View iteminflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doa, parent, false);
        return new ViewHolder(iteminflate);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public DoaModal getitem(int position) {
        return mAsyncListDiffer.getCurrentList().get(position);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoaModal currentitem = mAsyncListDiffer.getCurrentList().get(position);
        String savedName = currentitem.getDoaname();
        String savedDesc = currentitem.getDoadesc();
        Boolean savedBookmarked = currentitem.getBookmarked();
        bpos = position;
        holder.text_view.setText(savedName);
        holder.subtitle.setText(savedDesc);
        // Unboxes the Boolean, so a null bookmark flag throws here; setChecked also fires the
        // listener set in the ViewHolder when the state changes, so the holder is marked as
        // binding and the listener skips onBookmarkedListener meanwhile.
        holder.binding = true;
        holder.IsBookmarked.setChecked(savedBookmarked);
        holder.binding = false;

    }

    /**
     * bpos is one adapter field written on every bind, so it holds the position of the most
     * recently bound row.
     */
    public int getBindedPosition() {
        return bpos;
    }

    @Override
    public int getItemCount() {
        return mAsyncListDiffer.getCurrentList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_view;
        TextView subtitle;
        CheckBox IsBookmarked;
        boolean binding;
        ImageView editDoaBtn;
        ImageView groupOnline;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_view = itemView.findViewById(R.id.text_view);
            subtitle = itemView.findViewById(R.id.subtitle);
            IsBookmarked = itemView.findViewById(R.id.like_button_cb);
            editDoaBtn = itemView.findViewById(R.id.editDoaBtn);
            groupOnline = itemView.findViewById(R.id.groupOnline);
            // The preferences are read once, when the holder is created, so a later change to the
            // developer flag does not reach holders that already exist and are being recycled.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            String lastTitle = prefs.getString("CurrentDoa", "");
            boolean isDEVELOPER = prefs.getBoolean("DEVELOPER", false);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or a layout is
                    // pending; the check keeps get(-1) from being called.
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(mAsyncListDiffer.getCurrentList().get(position), text_view);
                    }
                }
            });

            if (isDEVELOPER) {
                editDoaBtn.setVisibility(View.VISIBLE);
                editDoaBtn.setEnabled(true);
                editDoaBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(itemView.getContext(), EditorDoaListing.class);
                        int position = getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The position is read at click time, so the extras come from the row as
                        // it is now, even if the list changed after this holder was bound.
                        intent.putExtra("DoaNameListing", mAsyncListDiffer.getCurrentList().get(position).getDoaname());
                        intent.putExtra("DoaURL", mAsyncListDiffer.getCurrentList().get(position).getDoa_url());
                        intent.putExtra("DoaDesc", mAsyncListDiffer.getCurrentList().get(position).getDoadesc());
                        intent.putExtra("DoaReciterName", mAsyncListDiffer.getCurrentList().get(position).getRecitername());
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
                    int position = getBindingAdapterPosition();
                    // binding is set around setChecked in onBindViewHolder, so only changes made
                    // by the user reach the listener, along with the new checked state through the
                    // checkbox.
                    if (!binding && onBookmarkedListener != null && position != RecyclerView.NO_POSITION) {
                        onBookmarkedListener.onBookmarkedListener(mAsyncListDiffer.getCurrentList().get(position), IsBookmarked);
                    }
                }
            });
        }
    }

    public interface OnBookmarkedListener {
        void onBookmarkedListener(DoaModal doaModal, CheckBox view);
    }

    public void setOnBookmarkedListener(OnBookmarkedListener onBookmarkedListener) {
        this.onBookmarkedListener = onBookmarkedListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DoaModal doaModal, View view);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateList(List<DoaModal> list) {
        // AsyncListDiffer ignores a resubmitted instance of the list it already holds, and passing
        // null clears all rows.
        mAsyncListDiffer.submitList(list);
    }

}
