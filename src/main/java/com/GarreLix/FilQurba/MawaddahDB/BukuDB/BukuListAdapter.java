/*
 * Shows book entries in a RecyclerView, one row each with name, reciter, a bookmark checkbox and a
 * cover decoded from the app assets. The rows come from an AsyncListDiffer. updateList hands it a
 * new list, and it works out the changes off the main thread. It treats rows with the same name as
 * the same item, and treats them as unchanged when the description and bookmark flag match. Row
 * clicks and checkbox toggles go to listeners the caller sets, with the model at the holder's
 * current position. Each bind records its position, which getBindedPosition returns.
 */
package com.GarreLix.FilQurba.MawaddahDB.BukuDB;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BukuListAdapter extends RecyclerView.Adapter<BukuListAdapter.ViewHolder> {
    /**
     * The list being shown lives only in the differ, and every read goes through getCurrentList,
     * so positions match the screen until a newly submitted list is applied.
     */
    private AsyncListDiffer<BukuModal> mAsyncListDiffer;
    private OnItemClickListener listener;
    private OnBookmarkedListener onBookmarkedListener;
    /**
     * Holds the position passed to the latest onBindViewHolder call. RecyclerView binds rows as
     * they scroll in, so this is the last row bound, which need not be the row the user is
     * touching.
     */
    private int bpos;

    public BukuListAdapter() {
        DiffUtil.ItemCallback<BukuModal> diffCallback = new DiffUtil.ItemCallback<BukuModal>() {
            @Override
            public boolean areItemsTheSame(@NonNull BukuModal newModal, @NonNull BukuModal oldModal) {
                // Identity is the name alone, so two entries with equal names count as one item,
                // and a null name in the new list throws.
                return newModal.getBukuname().equals(oldModal.getBukuname());
            }

            @Override
            public boolean areContentsTheSame(@NonNull BukuModal newItem, @NonNull BukuModal oldItem) {
                // Only description and bookmark count as content. A change in reciter or cover
                // path alone does not rebind the row, while flipping the bookmark from false to
                // true does.
                return newItem.getBukudesc().equals(oldItem.getBukudesc()) &&
                        newItem.getBookmarked().equals(oldItem.getBookmarked());
            }
        };
        mAsyncListDiffer = new AsyncListDiffer<>(this, diffCallback);
    }

    public BukuModal getitem(int positionl){
        // Indexes the current list directly, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mAsyncListDiffer.getCurrentList().get(positionl);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @NonNull
    @Override
    public BukuListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buku, parent, false);
        return new BukuListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull BukuListAdapter.ViewHolder holder, int position) {
        BukuModal modal = mAsyncListDiffer.getCurrentList().get(position);
        String buku_name = modal.getBukuname();
        String buku_desc = modal.getBukudesc();
        String recitername = modal.getRecitername();
        Boolean isBookmarked = modal.getBookmarked();
        String buku_url = modal.getBuku_url();
        holder.text_view.setText(buku_name);
        // Unboxes the flag, so a null bookmark throws. setChecked calls the listener attached in
        // ViewHolder whenever the new value differs from the recycled checkbox's state, so the
        // holder is marked as binding and the listener skips onBookmarkedListener meanwhile.
        holder.binding = true;
        holder.IsBookmarked.setChecked(isBookmarked);
        holder.binding = false;
        holder.writername.setText(recitername);
        // Overwritten on every bind, including rebinds after a diff.
        bpos = position;

        // Cover image is loaded from the app assets
        AssetManager assetManager = holder.itemView.getContext().getAssets();
        InputStream inputStream = null;
        try {
            // The path is relative to the assets root. If the file is missing, the IOException is
            // caught, and a recycled holder keeps the cover it showed before. If decodeStream
            // returns null, the image is cleared.
            inputStream = assetManager.open(buku_url);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            holder.bukucover.setImageBitmap(bitmap);

        } catch ( IOException e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally, so the stream is released whether decoding worked or
            // threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }



    }


    public int getBindedPosition(){
        return bpos;
    }


    @Override
    public int getItemCount() {
        return mAsyncListDiffer.getCurrentList().size();
    }

    public interface OnItemClickListener{
        void onItemClick(BukuModal modal, View v);
    }



    //CALLBACK UNTUK AKSI LIKEBUTTON
    public interface OnBookmarkedListener{
        void onBookmarkedListener(BukuModal modal, CheckBox cb);
    }

    public void setOnBookmarkedListener(OnBookmarkedListener onBookmarkedListener) {
        this.onBookmarkedListener = onBookmarkedListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // OPERATIONAL FUNCTION
    public void updateList(List<BukuModal> modals) {
        // The diff runs in the background and the list is applied later on the main thread.
        // Submitting the same list instance again is ignored, so editing the old list in place and
        // resubmitting shows nothing new.
        mAsyncListDiffer.submitList(modals);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_view, writername;
        TextView subtitle;
        CheckBox IsBookmarked;
        ImageView bukucover;
        /**
         * Set only around setChecked in onBindViewHolder, so programmatic checks are not reported
         * as user toggles.
         */
        boolean binding;

        ViewHolder(View itemView){
            super(itemView);
            text_view = itemView.findViewById(R.id.text_view);
            subtitle = itemView.findViewById(R.id.subtitle);
            writername = itemView.findViewById(R.id.subtitle);
            IsBookmarked = itemView.findViewById(R.id.like_button_cb);
            bukucover = itemView.findViewById(R.id.bukugambar);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns NO_POSITION while the holder is being removed or the list is
                    // mid-update, and the guard below drops the click then.
                    int position = getAbsoluteAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION){
                        // Hands over the title TextView, not the whole clicked row.
                        listener.onItemClick(mAsyncListDiffer.getCurrentList().get(position), text_view);
                    }
                }
            });

            //CALLBACK KEK AKSI LIKEBUTTON
            IsBookmarked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    int position = getAdapterPosition();
                    if (!binding && onBookmarkedListener != null && position != RecyclerView.NO_POSITION){
                        // The model still holds its previous bookmark value here, so the listener
                        // reads the new state from the checkbox it is given.
                        onBookmarkedListener.onBookmarkedListener(mAsyncListDiffer.getCurrentList().get(position), IsBookmarked);
                    }
                }
            });

        }
    }


}
