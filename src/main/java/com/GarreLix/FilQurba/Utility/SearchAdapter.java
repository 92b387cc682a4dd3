/*
 * RecyclerView adapter that shows DoaModal entries as rows of a first-letter badge and the full
 * name, choosing a day or night row layout from the current UI mode. The list lives in an
 * AsyncListDiffer: updateList submits a new list, the differ compares it off the main thread using
 * the callback built in the constructor, then dispatches the changes to this adapter. All position
 * lookups go through getCurrentList, so clicks and binds see the list the differ last applied. A
 * row click reports the tapped DoaModal and its icon view to the click listener.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private AsyncListDiffer<DoaModal> mAsyncListDiffer;
    /**
     * Position of the most recently bound row; binding follows scrolling and prefetch, so it is
     * not necessarily a visible or selected row.
     */
    private int bpos;
    private OnBookmarkedListener onBookmarkedListener;

    public interface OnItemClickListener {
        void onItemClick(DoaModal doaNames, View imageView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnBookmarkedListener {
        void onBookmarkedListener(UserModel doaNames, CheckBox imageView);
    }

    public void setOnBookmarkedListener(OnBookmarkedListener onBookmarkedListener) {
        this.onBookmarkedListener = onBookmarkedListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrefix, tvUsername;
        ImageView imgicon;

        ViewHolder(final View itemView) {
            super(itemView);

            tvPrefix = itemView.findViewById(R.id.prefix);
            tvUsername = itemView.findViewById(R.id.username);
            imgicon = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // before layout, hence the check.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(mAsyncListDiffer.getCurrentList().get(position), imgicon);
                    }
                }
            });

        }

    }

    public SearchAdapter() {

        // Rows are matched by name, so entries with equal names count as the same row; a matched
        // row is redrawn only when its description or bookmarked value changes.
        DiffUtil.ItemCallback<DoaModal> diffcallback = new DiffUtil.ItemCallback<DoaModal>() {
            @Override
            public boolean areItemsTheSame(@NonNull DoaModal newModal, @NonNull DoaModal oldModal) {
                return newModal.getDoaname().equals(oldModal.getDoaname());
            }

            @Override
            public boolean areContentsTheSame(@NonNull DoaModal newItem, @NonNull DoaModal oldItem) {

                return newItem.getDoadesc().equals(oldItem.getDoadesc()) && newItem.getBookmarked().equals(oldItem.getBookmarked());
            }
        };
        mAsyncListDiffer = new AsyncListDiffer<>(this, diffcallback);

    }

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_users, parent, false);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // When the night mode is undefined, neither case matches and the row_users view inflated
        // above is kept.
        int uiMode = (parent.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                v = inflater.inflate(R.layout.row_users_ngiht, parent, false);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                v = inflater.inflate(R.layout.row_users, parent, false);
                break;
        }
        return new ViewHolder(v);
    }

    public DoaModal getitem(int position) {
        return mAsyncListDiffer.getCurrentList().get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, int position) {
        String doaname = mAsyncListDiffer.getCurrentList().get(position).getDoaname();
        // Assumes a non-empty name; substring(0, 1) takes its first character, so "Ayat" shows
        // "A".
        String prefix = doaname.substring(0, 1);
        holder.tvPrefix.setText(prefix);
        holder.tvUsername.setText(doaname);
        bpos = position;
    }

    public int getBindedPosition() {
        return bpos;
    }

    @Override
    public int getItemCount() {
        return mAsyncListDiffer.getCurrentList().size();
    }

    /**
     * The diff runs asynchronously, so getItemCount and getitem reflect the old list until it is
     * applied; submitting the same list instance again does nothing.
     */
    public void updateList(List<DoaModal> loaddata) {
        mAsyncListDiffer.submitList(loaddata);
    }

}
