/*
 * Binds a list of PrayerTime items into RecyclerView rows that show the name, the formatted time
 * and an icon. Each bind registers six named icons with the DrawableManager singleton, picks one
 * by row position and tints it with the olive color.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;

import java.util.List;

public class PrayerTimeAdapter extends RecyclerView.Adapter<PrayerTimeAdapter.ViewHolder> {

    /**
     * Fetched again from the singleton on every bind; the field only holds the latest instance.
     */
    private DrawableManager drawableManager;
    private List<PrayerTime> items;
    Context context;

    public PrayerTimeAdapter(List<PrayerTime> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder (@NonNull ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prayer_time, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Swaps the list reference and redraws every row, because notifyDataSetChanged carries no
     * per-item change details.
     */
    public void updateList(List<PrayerTime> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder (@NonNull ViewHolder holder,int position){
        String prayerName = items.get(position).getName();
        holder.tvPrayerName.setText(prayerName);
        holder.prayerTime.setText(items.get(position).getFormattedTime());

        // Load drawables
        drawableManager = DrawableManager.getInstance(context);
        drawableManager.addDrawable(R.drawable.wb_twilight_24px, "Imsak");
        drawableManager.addDrawable(R.drawable.wb_twilight_24px, "Subuh");
        drawableManager.addDrawable(R.drawable.sunny_24px, "Zohor");
        drawableManager.addDrawable(R.drawable.sunny_24px, "Asar");
        drawableManager.addDrawable(R.drawable.sunset, "Maghrib");
        drawableManager.addDrawable(R.drawable.dark_mode_24px, "Isyak");

        // getDrawable receives the row position, not prayerName, so which icon a row gets depends
        // on its position alone.
        holder.imgPrayerIcon.setImageDrawable(drawableManager.getDrawable(position));
        // MULTIPLY scales the icon's pixels by the NEWOlive color, which tints the icon while
        // keeping its transparency.
        holder.imgPrayerIcon.setColorFilter(
                ContextCompat.getColor(context,R.color.NEWOlive),
                android.graphics.PorterDuff.Mode.MULTIPLY );

    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    /**
     * Looks up the three views once per inflated row, so binds do not call findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPrayerIcon;
        TextView prayerTime, tvPrayerName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPrayerIcon = itemView.findViewById(R.id.imgPrayerIcon);
            prayerTime = itemView.findViewById(R.id.tvPrayerTime);
            tvPrayerName = itemView.findViewById(R.id.tvPrayerName);
        }
    }
}
