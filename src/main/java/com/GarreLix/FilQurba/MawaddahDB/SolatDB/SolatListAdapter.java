/*
 * Shows SolatModal rows in a RecyclerView with the item_doa layout. An AsyncListDiffer diffs each
 * submitted list off the main thread and dispatches only the rows that changed. Rows are matched
 * by solatname and redrawn when their description or bookmark changes. Row clicks and bookmark
 * toggles are passed, with the model at that position, to listeners set by the host. An edit
 * button that opens EditorDoaListing is shown only when the DEVELOPER preference is true.
 */
package com.GarreLix.FilQurba.MawaddahDB.SolatDB;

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

public class SolatListAdapter extends RecyclerView.Adapter<SolatListAdapter.ViewHolder> {
    private OnItemClickListener listener;
    /**
     * Position last passed to onBindViewHolder and returned by getBindedPosition; it follows the
     * order in which rows are bound, not which row the user picked.
     */
    private int bpos;

    private OnBookmarkedListener onBookmarkedListener;

    /**
     * Holds the current list; every read goes through getCurrentList, so positions match what was
     * last dispatched to the view.
     */
    private AsyncListDiffer<SolatModal> mAsyncListDiffer;

    public SolatListAdapter() {
        DiffUtil.ItemCallback<SolatModal> itemCallback = new DiffUtil.ItemCallback<SolatModal>() {
            @Override
            public boolean areItemsTheSame(@NonNull SolatModal oldItem, @NonNull SolatModal newItem) {
                // Rows are identified by name, the table's primary key, so a renamed row is
                // treated as one removal plus one insertion.
                return oldItem.getSolatname().equals(newItem.getSolatname());

            }

            @Override
            public boolean areContentsTheSame(@NonNull SolatModal oldItem, @NonNull SolatModal newItem) {
                // solat_desc_detail is not compared, so a change to that field alone does not
                // rebind the row.
                return oldItem.getSolatdesc().equals(newItem.getSolatdesc()) &&
                        oldItem.getBookmarked().equals(newItem.getBookmarked());

            }
        };

        mAsyncListDiffer = new AsyncListDiffer<>(this, itemCallback);

    }

    @NonNull
    @Override
    public SolatListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doa, parent, false);
        return new ViewHolder(view);
    }

    public SolatModal getitem(int positionl){
        return mAsyncListDiffer.getCurrentList().get(positionl);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final SolatModal currentmodal = mAsyncListDiffer.getCurrentList().get(position);
        final String solatname = currentmodal.getSolatname();
        final String solatdesc = currentmodal.getSolatdesc();
        final Boolean isBookmarked = currentmodal.getBookmarked();
        holder.text_view.setText(solatname);
        holder.subtitle.setText(solatdesc);
        // binding is raised around setChecked so that the change listener ignores this change made
        // by code and does not report it as a user toggle.
        holder.binding = true;
        holder.IsBookmarked.setChecked(isBookmarked);
        holder.binding = false;
        bpos = position;
    }

    public int getBindedPosition(){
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

        ViewHolder(View itemView) {
            super(itemView);
            text_view = itemView.findViewById(R.id.text_view);
            subtitle = itemView.findViewById(R.id.subtitle);
            IsBookmarked = itemView.findViewById(R.id.like_button_cb);
            editDoaBtn = itemView.findViewById(R.id.editDoaBtn);

            // Read once for each ViewHolder, so holders that already exist keep their button state
            // until they are created again.
            boolean developerOption = PreferenceManager.getDefaultSharedPreferences(itemView.getContext()).getBoolean("DEVELOPER", false);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is being removed or the adapter has changed
                    // since the last layout; such clicks are dropped.
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(mAsyncListDiffer.getCurrentList().get(position), text_view);
                    }
                }
            });

            if (developerOption){
                editDoaBtn.setVisibility(View.VISIBLE);
                editDoaBtn.setEnabled(true);
                editDoaBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Intent intents = new Intent(itemView.getContext(), EditorDoaListing.class);
                        // Sends the row's name and short description as the extras
                        // SolatNameListing and DoaDesc.
                        intents.putExtra("SolatNameListing", mAsyncListDiffer.getCurrentList().get(position).getSolatname());
                        intents.putExtra("DoaDesc", mAsyncListDiffer.getCurrentList().get(position).getSolatdesc());
                        itemView.getContext().startActivity(intents);

                    }
                });
            } else {
                editDoaBtn.setVisibility(View.GONE);
                editDoaBtn.setEnabled(false);
            }
            IsBookmarked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    int position = getBindingAdapterPosition();
                    if (!binding && onBookmarkedListener != null && position != RecyclerView.NO_POSITION) {
                        // The CheckBox is passed as well, so the listener can read its new checked
                        // state.
                        onBookmarkedListener.onBookmarkedListener(mAsyncListDiffer.getCurrentList().get(position), IsBookmarked);
                    }
                }
            });

        }
    }
    public interface OnBookmarkedListener {
        void onBookmarkedListener(SolatModal model, CheckBox checkBox);
    }

    public void setOnBookmarkedListener(OnBookmarkedListener onBookmarkedListener){
        this.onBookmarkedListener = onBookmarkedListener;
    }


    public interface OnItemClickListener {
        void onItemClick(SolatModal solatmodal, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateList(List<SolatModal> newlist) {
        // The diff runs in the background; if another list is submitted before it finishes, the
        // result for the earlier list is discarded.
        this.mAsyncListDiffer.submitList(newlist);
    }

}
