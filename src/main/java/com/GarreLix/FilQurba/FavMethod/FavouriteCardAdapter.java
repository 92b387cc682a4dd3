/*
 * Shows a list of Doa entries as item_doa rows, each with a title, a subtitle and a like checkbox
 * that is checked when getIsLiked() equals 1. The checkbox only displays state: any toggle the
 * user makes is set straight back, so no like changes from this screen. Tapping a row hands the
 * Doa at the row's current adapter position to the OnClickFav callback passed to the constructor.
 */
package com.GarreLix.FilQurba.FavMethod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;

import java.util.List;

public class FavouriteCardAdapter extends RecyclerView.Adapter<FavouriteCardAdapter.FavouriteViewHolder> {

    private Context context;
    /**
     * Binding, counting and row clicks all read this list. It is held by reference, so changes the
     * caller makes to it show up after a notify.
     */
    private List<Doa> doaList;
    private OnClickFav onClickFav ;

    public FavouriteCardAdapter(List<Doa> doaList, Context context, OnClickFav onClickFav){
        this.doaList = doaList;
        this.context = context;
        this.onClickFav = onClickFav;
    }

    @NonNull
    @Override
    public FavouriteViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new FavouriteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FavouriteViewHolder holder, int position) {

        holder.textView.setText(doaList.get(position).getTitle());
        holder.subtitle.setText(doaList.get(position).getSubtitle());
        // Any value other than 1, including 0, shows the box unchecked.
        if (doaList.get(position).getIsLiked() == 1) {
            holder.likeCheckBox.setChecked(true);
        } else {
            holder.likeCheckBox.setChecked(false);

        }
        holder.likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

                // Only user presses get past this check. setChecked calls made in code are
                // ignored, such as the bind above on a recycled holder whose old listener is still
                // attached.
                if (!buttonView.isPressed()) {
                    return;
                }

                // Revert the user's toggle so the checkbox state does not change here
                if (isChecked) {
                    holder.likeCheckBox.setChecked(false);
                } else {
                    holder.likeCheckBox.setChecked(true);
                }

            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return doaList == null ? 0 : doaList.size();
    }

    public interface OnClickFav {
        void OnClickFav(Doa doa);
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder {
        private TextView textView, subtitle;
        private CheckBox likeCheckBox;
        public FavouriteViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            likeCheckBox = itemView.findViewById(R.id.like_button_cb);
            subtitle = itemView.findViewById(R.id.subtitle);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(final View v) {
                    int position = getAdapterPosition();
                    // A row that is being removed or not yet laid out has no position, and
                    // skipping it keeps the list from being indexed with -1.
                    if (position == RecyclerView.NO_POSITION) return;
                    onClickFav.OnClickFav(doaList.get(position));
                }
            });
        }
    }

}
