/*
 * Lists the rows of a single MunajatModal, one item per Perrow entry, showing the Arabic text,
 * transliteration, translation and a 1-based number. Both getItemCount and onBindViewHolder read
 * the modal's list on each call, so the modal given to the constructor must keep a non-null list.
 * Each ViewHolder applies the chosen Arabic typeface and the font sizes from the "fontsize"
 * preferences when it is created. With the DEVELOPER preference on, a holder also shows an edit
 * button that reports the modal and the row's position to the OnItemClickListener.
 */
package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.FontSettings.FontArraylist;
import com.GarreLix.FilQurba.Utility.Perrow;

import java.util.ArrayList;

public class MunajatRVAdapter extends RecyclerView.Adapter<MunajatRVAdapter.ViewHolder> {

    /**
     * Base text sizes in sp. The ViewHolder adds a stored slider offset from the "fontsize"
     * preferences to each; for example, progress 4 gives Arabic text of 30 + 4 = 34sp.
     */
    int textSize = 30;
    int textSize2 = 13;
    int textSize3 = 13;
    //--------------- Initialize Variables
    private Context mContext;
    private OnItemClickListener listener;
    //fontsize
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private ArrayList<Perrow> arrayList;
    MunajatModal modal;

    public MunajatRVAdapter(Context mContext, OnItemClickListener listener, MunajatModal modal) {
        this.mContext = mContext;
        this.listener = listener;
        this.prefs = mContext.getSharedPreferences("fontsize", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.modal = modal;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This inflation is kept only when uiMode's night bits are neither NO nor YES. Otherwise
        // the switch below replaces it with the layout for the current mode.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.doa_item_per_row, parent, false);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int currentNightMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                listItem = inflater.inflate(R.layout.doa_item_per_row, parent, false);
                break; // Night mode is not active, we're using the light theme
            case Configuration.UI_MODE_NIGHT_YES:
                listItem = inflater.inflate(R.layout.list_row_night, parent, false);
                break; // Night mode is active, we're using the dark theme

        }

        MunajatRVAdapter.ViewHolder viewHolder = new MunajatRVAdapter.ViewHolder(listItem);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //Doa item
        ArrayList<Perrow> item = modal.getMunajat_arraylist();

        //doa Txet
        String arabic = item.get(position).getArabic();
        String transliteration = item.get(position).getTransliteration();
        String translation = item.get(position).getTranslation();


        //Set text
        holder.arabicText.setText(arabic);
        holder.transliterationText.setText(transliteration);
        holder.translationText.setText(translation);
        // Positions are 0-based, so the first row shows 1.
        holder.NUMBER.setText(Integer.toString(position + 1));
    }

    @Override
    public int getItemCount() {

        return modal.getMunajat_arraylist().size();

    }

    public interface OnItemClickListener {
        void onItemClick(MunajatModal modal, int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        //init the item view's
        TextView arabicText, transliterationText, translationText, NUMBER;
        Button editdev;

        //Dev
        SharedPreferences devPrefs;
        /**
         * Field initializers run before the constructor body, so the DEVELOPER flag is read once
         * for each holder as it is created.
         */
        Boolean getDevcheck = (devPrefs = PreferenceManager.getDefaultSharedPreferences(
                mContext)).getBoolean("DEVELOPER", false);

        ViewHolder(@NonNull View v) {
            super(v);

            //get the reference of item view's
            arabicText = v.findViewById(R.id.arabictext);
            transliterationText = v.findViewById(R.id.transliteration);
            translationText = v.findViewById(R.id.translation);
            NUMBER = v.findViewById(R.id.numbering);
            editdev = v.findViewById(R.id.confirmdev);


            // Uses the first entry of the shared font list as a font resource id when the list has
            // one; otherwise it falls back to the bundled arabicnew font.
            if (FontArraylist.getInstance().getFontlist() != null && !FontArraylist.getInstance().getFontlist().isEmpty()) {
                arabicText.setTypeface(ResourcesCompat.getFont(mContext, FontArraylist.getInstance().getFontlist().get(0)));

            } else {
                //set default to arabicnew font

                arabicText.setTypeface(ResourcesCompat.getFont(mContext, R.font.arabicnew));
            }
            //Font settings
            int progress = prefs.getInt("progress", 0);
            int progress2 = prefs.getInt("progress2", 0);
            int progress3 = prefs.getInt("progress3", 0);


            arabicText.setTextSize(textSize + progress);

            transliterationText.setTextSize(textSize2 + progress2);

            translationText.setTextSize(textSize3 + progress3);

            //Developer prefs
            if (getDevcheck) {
                editdev.setVisibility(View.VISIBLE);
                editdev.setEnabled(true);
                editdev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the whole modal together with the row's absolute position, so the
                        // listener can tell which Perrow entry was chosen.
                        listener.onItemClick(modal, getAbsoluteAdapterPosition());
                    }
                });

            } else {
                editdev.setVisibility(View.GONE);
                editdev.setEnabled(false);
            }




        }


    }
}
