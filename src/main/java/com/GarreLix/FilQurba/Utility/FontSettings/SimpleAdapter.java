/*
 * Shows a list of Fonts objects in a RecyclerView, with one inflated row per entry that displays
 * its font name. Row taps are reported through the OnClickFont callback given at construction. The
 * adapter reads the supplied list directly, so that list's size and order decide which rows
 * appear.
 */
package com.GarreLix.FilQurba.Utility.FontSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;

import java.util.ArrayList;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {

    ArrayList<Fonts> fontsList;
    OnClickFont onClickFont;
    Context context;

    public SimpleAdapter(ArrayList<Fonts> fontsList, OnClickFont onClickFont, Context context) {
        this.fontsList = fontsList;
        this.onClickFont = onClickFont;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row layout's parameters are resolved against it.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.font_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setViewData(fontsList.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return fontsList.size();
    }

    public interface OnClickFont {
        void OnClickFont(Fonts fonts);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView font_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            font_name = itemView.findViewById(R.id.fontName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it matches the list as it is now. NO_POSITION means the row is being
                    // removed or is not yet laid out, and the tap is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    onClickFont.OnClickFont(fontsList.get(position));
                }
            });
        }

        public void setViewData(final Fonts fonts, final int adapterPos) {
            font_name.setText(fonts.getFont_name());
        }

    }
}
