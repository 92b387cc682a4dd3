/*
 * Shows the Perrow lines of one ZiarahModal, one row each with Arabic text, transliteration,
 * translation and a number counted from 1. Binding and counting read the modal's list on every
 * call, so that list must be non-null. Each holder, when created, picks the Arabic typeface and
 * sets three text sizes from the private "fontsize" preferences. If the default preference
 * "DEVELOPER" is true, it also shows an edit button that hands the modal and row position to the
 * listener given to the constructor.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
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

public class ZiarahRVAdapter extends RecyclerView.Adapter<ZiarahRVAdapter.ViewHolder> {

    // creating variables for arraylist and context.
    private ArrayList<Perrow> arrayList;
    private Context mContext;
    private ZiarahRVAdapter.OnItemClickListener listener;
    /**
     * Private "fontsize" file whose "progress" keys hold the offsets added to the base sizes
     * below.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    ZiarahModal modal;

    public ZiarahRVAdapter(Context context, OnItemClickListener listener, ZiarahModal modal) {
        this.mContext = context;
        this.listener = listener;
        prefs = context.getSharedPreferences("fontsize", Context.MODE_PRIVATE);
        editor = prefs.edit();
        this.modal = modal;
    }


    /**
     * Base sizes in sp, since setTextSize(float) uses sp. The stored offset is added, so with
     * "progress" at 5 the Arabic text is 35sp, and with nothing stored the sizes stay 30, 13 and
     * 13.
     */
    int textSize = 30;
    int textSize2 = 13;
    int textSize3 = 13;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate Layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doa_item_per_row, parent, false);

        //Implement Theme Changes
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Masking uiMode leaves only the night bits; UI_MODE_NIGHT_UNDEFINED matches neither case
        // and keeps the view inflated above.
        switch (mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                view = mInflater.inflate(R.layout.list_row_night, parent, false);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                view = mInflater.inflate(R.layout.doa_item_per_row, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // binding values to each view item.
        ArrayList<Perrow> arrayList = modal.getZiarah_arraylist();
        holder.arabicText.setText(arrayList.get(position).getArabic());
        holder.transliterationText.setText(arrayList.get(position).getTransliteration());
        holder.translationText.setText(arrayList.get(position).getTranslation());
        // Numbers count from 1, so position 0 shows "1".
        holder.NUMBER.setText(Integer.toString(position + 1));

    }

    @Override
    public int getItemCount() {
        return modal.getZiarah_arraylist().size();
        // returning the size of array list.
    }

    public interface OnItemClickListener {
        void onItemClick(ZiarahModal modal, int position);
    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run right after super() in the constructor, so this flag is set
         * before the constructor body checks it; it is read once per holder.
         */
        SharedPreferences prefs1 = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        Boolean getDevcheck = prefs1.getBoolean("DEVELOPER", false);

        // creating variables for our text views.
        TextView arabicText, transliterationText, translationText, NUMBER;
        Button editdev;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            // initializing our text views
            arabicText = itemView.findViewById(R.id.arabictext);
            transliterationText = itemView.findViewById(R.id.transliteration);
            translationText = itemView.findViewById(R.id.translation);
            NUMBER = itemView.findViewById(R.id.numbering);
            editdev = itemView.findViewById(R.id.confirmdev);

            //Font
            if( FontArraylist.getInstance().getFontlist() == null || FontArraylist.getInstance().getFontlist().isEmpty())
            {
            // With no font stored in FontArraylist, the bundled arabicnew font is used.
            Typeface customFont = ResourcesCompat.getFont(mContext, R.font.arabicnew);
            arabicText.setTypeface(customFont);

            }
            else
            {
                // The first entry is passed as a font resource id, so later entries have no effect
                // here.
                Typeface customFont = ResourcesCompat.getFont(mContext, FontArraylist.getInstance().getFontlist().get(0));
                arabicText.setTypeface(customFont);
            }


            //Font Size
            int progress = prefs.getInt("progress", 0);
            // Offsets are read once per holder, so a changed size reaches only holders created
            // after the change.
            int progress2 = prefs.getInt("progress2", 0);
            int progress3 = prefs.getInt("progress3", 0);
            arabicText.setTextSize(textSize + progress);
            transliterationText.setTextSize(textSize2 + progress2);
            translationText.setTextSize(textSize3 + progress3);

            if (getDevcheck) {

                editdev.setVisibility(View.VISIBLE);
                editdev.setEnabled(true);

                editdev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is passed exactly as getAdapterPosition returns it, which
                        // is NO_POSITION (-1) while the row is being removed.
                        listener.onItemClick(modal,getAdapterPosition());
                    }
                });

            }
            else
            {
                editdev.setVisibility(View.GONE);
                editdev.setEnabled(false);

            }
        }


    }


    }
