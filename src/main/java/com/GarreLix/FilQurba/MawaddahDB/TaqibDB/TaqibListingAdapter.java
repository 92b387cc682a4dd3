/*
 * Shows a list of TaqibModal entries, one row per entry, with a title, a subtitle and a bookmark
 * checkbox. The AsyncListDiffer holds the current list: updateList hands it a new list, and the
 * diff callback decides which rows changed. Every lookup, including binding, counting and the
 * click handlers, reads the differ's current list by adapter position. A row click passes its item
 * to OnItemClickListener, and a checkbox toggle passes the item and checkbox to
 * OnBookmarkedListener. When the DEVELOPER preference is true, an edit button opens
 * EditorTaqibListing with the item's name, URL, description and reciter as extras.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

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

public class TaqibListingAdapter extends RecyclerView.Adapter<TaqibListingAdapter.ViewHolder>{

    private OnItemClickListener listener;
    private OnBookmarkedListener onBookmarkedListener;
    /**
     * The only copy of the list the adapter shows. As AsyncListDiffer requires, a list passed to
     * updateList must not be changed afterwards, because the differ compares against it.
     */
    private AsyncListDiffer<TaqibModal> mAsyncListDiffer;

    public TaqibListingAdapter(){
        DiffUtil.ItemCallback<TaqibModal> diffCallback = new DiffUtil.ItemCallback<TaqibModal>() {
            @Override
            public boolean areItemsTheSame(TaqibModal newModal, TaqibModal oldModal) {
                // Identity is the name alone. Two modals with the same name count as the same row,
                // so a rename shows up as one removal plus one insertion. getTaqibname must not
                // return null, or equals throws.
                return newModal.getTaqibname().equals(oldModal.getTaqibname());
            }

            @Override
            public boolean areContentsTheSame(TaqibModal newItem, TaqibModal oldItem) {
                // Called only for pairs that areItemsTheSame matched. ArrayList.equals compares
                // the Perrow rows element by element. Reciter, URL and detail are not compared, so
                // a change to only those fields does not rebind the row. A null list, description
                // or bookmark on the new item throws.
                return newItem.getTaqib_arraylist().equals(oldItem.getTaqib_arraylist()) &&
                        newItem.getTaqibdesc().equals(oldItem.getTaqibdesc()) &&
                        newItem.getBookmarked().equals(oldItem.getBookmarked());
            }
        };
        // Passing this lets the differ send the notifyItem range calls to this adapter once a diff
        // finishes.
        mAsyncListDiffer = new AsyncListDiffer<>(this,diffCallback);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doa, parent,false);
        return new ViewHolder(holder);
    }
    /**
     * Indexes the differ's current list directly, so a position outside 0..getItemCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public TaqibModal getitem(int positionl){
        return mAsyncListDiffer.getCurrentList().get(positionl);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaqibModal currentitem = mAsyncListDiffer.getCurrentList().get(position);
        String title = currentitem.getTaqibname();
        String subtitle = currentitem.getTaqibdesc();
        Boolean isbookmarked = currentitem.getBookmarked();
        holder.text_view.setText(title);
        holder.subtitle.setText(subtitle);
        // The Boolean is unboxed here, so it must not be null. The checked-change listener is
        // already attached, so the holder is marked as binding and the listener skips
        // onBookmarkedListener while setChecked runs.
        holder.binding = true;
        holder.IsBookmarked.setChecked(isbookmarked);
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return mAsyncListDiffer.getCurrentList().size();
    }

    public void setOnBookmarkedListener(TaqibListingAdapter.OnBookmarkedListener onBookmarkedListener){
        this.onBookmarkedListener = onBookmarkedListener;
    }

    public interface OnBookmarkedListener{
        void onBookmarkedListener(TaqibModal currentitem, CheckBox isChecked);
    }
    public interface OnItemClickListener{
        void onItemClick(TaqibModal modal);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Diffing runs on a background thread, and the count and contents change only when the result
     * is applied. Submitting the list instance already shown does nothing, and submitting null
     * clears the rows.
     */
    public void updateList(List<TaqibModal> doa_item){
        mAsyncListDiffer.submitList(doa_item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView text_view;
        TextView subtitle;
        ImageView editDoaBtn;
        CheckBox IsBookmarked;
        /**
         * Kept per holder, so each recycled view guards its own checkbox independently.
         */
        boolean binding;

        ViewHolder(View itemView){

            super(itemView);
            text_view = itemView.findViewById(R.id.text_view);
            subtitle = itemView.findViewById(R.id.subtitle);
            IsBookmarked = itemView.findViewById(R.id.like_button_cb);
            editDoaBtn = itemView.findViewById(R.id.editDoaBtn);
            // Read once when the holder is created, so changing the preference affects only
            // holders built after the change.
            SharedPreferences devPrefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            boolean getDevcheck = devPrefs.getBoolean("DEVELOPER",false);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) is returned while the row is being removed or awaits
                    // layout. Without this check, get(-1) would throw.
                    int position = getBindingAdapterPosition();
                    if(listener != null && position!= RecyclerView.NO_POSITION){
                        listener.onItemClick(mAsyncListDiffer.getCurrentList().get(position));
                    }

                }
            });
            if (getDevcheck){

                editDoaBtn.setVisibility(View.VISIBLE);
                editDoaBtn.setEnabled(true);
                editDoaBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same guard as the row click, so a tap during removal or relayout is
                        // ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        TaqibModal item = mAsyncListDiffer.getCurrentList().get(position);
                        // Only name, URL, short description and reciter are sent. The row list,
                        // bookmark flag and detail text are not passed.
                        Intent intent = new Intent(itemView.getContext(), EditorTaqibListing.class);
                        intent.putExtra("TaqibNameListing",item.getTaqibname());
                        intent.putExtra("TaqibURL",item.getTaqib_url());
                        intent.putExtra("TaqibDesc",item.getTaqibdesc());
                        intent.putExtra("TaqibReciterName",item.getRecitername());
                        itemView.getContext().startActivity(intent);
                    }
                });
            }
            else{
                editDoaBtn.setVisibility(View.GONE);
                editDoaBtn.setEnabled(false);
            }
            IsBookmarked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    int position = getAdapterPosition();
                    // The listener gets the item as stored, with its old bookmark value, because
                    // the adapter never writes isChecked back into the modal. It also gets the
                    // checkbox, so it can read the new state or reset it.
                    if(!binding && onBookmarkedListener != null && position != RecyclerView.NO_POSITION){
                        onBookmarkedListener.onBookmarkedListener(mAsyncListDiffer.getCurrentList().get(position),IsBookmarked);
                    }
                }
            });
        }
    }
}
