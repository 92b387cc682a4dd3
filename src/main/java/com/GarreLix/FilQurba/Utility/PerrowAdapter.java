/*
 * Renders rows of Arabic text, transliteration and translation from a list of Perrow items. Each
 * getView call inflates a fresh row, choosing the light or night layout from the current UI mode.
 * It then applies the Arabic typeface, the text sizes from the fontsize preferences and a
 * one-based row number. When the DEVELOPER flag in the same preferences is on, a button on the row
 * opens EditorDoa with that row's three texts.
 */
package com.GarreLix.FilQurba.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.EditorDoa;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.FontSettings.FontArraylist;

import java.util.ArrayList;

public class PerrowAdapter extends ArrayAdapter<Perrow> {
    /**
     * Base text sizes in sp for Arabic, transliteration and translation; getView adds the stored
     * progress offsets to them.
     */
    int textSize = 30;
    int textSize2 = 13;
    int textSize3 = 13;
    boolean isedited =false;

    /**
     * prefs and getDevcheck are reread on every getView, so a changed preference shows up the next
     * time a row is drawn.
     */
    SharedPreferences prefs;
    Boolean getDevcheck;
    SharedPreferences.Editor editor;
    private Context mContext;
    private int mResource;
    private ArrayList<Perrow> objects;
    Integer typeface1;

    /**
     * objects is the same list handed to the ArrayAdapter superclass; getView reads rows from this
     * field by position.
     */
    public PerrowAdapter(Context context, int resource, ArrayList<Perrow> objects, Integer typeface1) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
        this.objects = objects;
        prefs = context.getSharedPreferences("fontsize", Context.MODE_PRIVATE);
        editor = prefs.edit();
        this.typeface1 = typeface1;
    }

    /**
     * Ignores any recycled convertView and inflates a new row on each call, which is what the
     * ViewHolder lint suppression covers.
     */
    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        prefs = mContext.getSharedPreferences("fontsize", Context.MODE_PRIVATE);
        getDevcheck = prefs.getBoolean("DEVELOPER", false);

        // Masking uiMode keeps only the night bits. A value other than NO or YES, such as
        // UI_MODE_NIGHT_UNDEFINED, matches neither case, so convertView keeps whatever was passed
        // in.
        int currentNightMode = getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                convertView = inflater.inflate(R.layout.list_row, parent, false);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                convertView = inflater.inflate(R.layout.list_row_night, parent, false);
                break;
        }

        TextView arabic = convertView.findViewById(R.id.arabictext);
        TextView transliteration = convertView.findViewById(R.id.transliteration);
        TextView translation = convertView.findViewById(R.id.translation);
        TextView numbering = convertView.findViewById(R.id.numbering);

        Perrow perrow = objects.get(position);

        String truearabic = perrow.getArabic();
        String truetransliteration = perrow.getTransliteration();
        String truetranslation = perrow.getTranslation();

        // The first font resource id in the shared FontArraylist picks the Arabic typeface for
        // every row; a null or empty list falls back to R.font.arabicnew.
        if ((FontArraylist.getInstance().getFontlist() != null)) {
            if(!FontArraylist.getInstance().getFontlist().isEmpty()) {
                int value = FontArraylist.getInstance().getFontlist().get(0);
                Typeface typeface = ResourcesCompat.getFont(mContext, value);
                arabic.setTypeface(typeface);
            }else {
                Typeface typeface = ResourcesCompat.getFont(mContext, R.font.arabicnew);
                arabic.setTypeface(typeface);
            }
        } else{
            Typeface typeface = ResourcesCompat.getFont(mContext, R.font.arabicnew);
            arabic.setTypeface(typeface);
        }

        arabic.setText(truearabic);
        transliteration.setText(truetransliteration);
        translation.setText(truetranslation);

        // Each offset defaults to 0, so with nothing stored the sizes are 30, 13 and 13. A stored
        // progress of 5 makes the Arabic size 35.
        int checktext1 = prefs.getInt("progress", 0);
        int checktext2 = prefs.getInt("progress2", 0);
        int checktext3 = prefs.getInt("progress3", 0);

        arabic.setTextSize(textSize + checktext1);
        transliteration.setTextSize(textSize2 + checktext2);
        translation.setTextSize(textSize3 + checktext3);

        // position is zero-based, so the first row shows 1.
        numbering.setText(Integer.toString(position +1));

        // Hidden first, then shown only when the DEVELOPER flag is true, so a row never keeps the
        // button from an earlier state.
        Button confirmdev = convertView.findViewById(R.id.confirmdev);
        confirmdev.setVisibility(View.GONE);

        if (getDevcheck){
            confirmdev.setVisibility(View.VISIBLE);
            confirmdev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditorDoa.class);
                    intent.putExtra("OriginalArabicText", perrow.getArabic());
                    intent.putExtra("OriginalTransliterationText", perrow.getTransliteration());
                    intent.putExtra("OriginalTranslationText", perrow.getTranslation());
                    // mContext can be any Context, and starting an activity from a non-activity
                    // context needs NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        } else{
            confirmdev.setVisibility(View.GONE);
        }



        return convertView;

        }


}
