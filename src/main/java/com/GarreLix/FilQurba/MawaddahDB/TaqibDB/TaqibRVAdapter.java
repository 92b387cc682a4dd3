/*
 * Shows the rows of one TaqibModal: position n maps to the n-th Perrow of the modal's list,
 * displaying Arabic, transliteration, translation and a 1-based number. Each holder, when created,
 * picks a night or day layout from the uiMode night bits. It sets the Arabic typeface from
 * FontArraylist's first entry, or a bundled font, and sets text sizes as a base plus offsets
 * stored in the "fontsize" preferences. When the DEVELOPER preference is true, each row's button
 * reports the modal and row position to OnItemClickListener. Fonts, sizes and the button are set
 * only at holder creation, so later preference changes reach only holders created afterwards.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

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

public class TaqibRVAdapter extends RecyclerView.Adapter<TaqibRVAdapter.ViewHolder>{

    private ArrayList<Perrow> arrayList;
    private Context mContext;
    private OnItemClickListener listener;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Base sizes in sp, since setTextSize(float) uses sp. A stored "progress" of 5 makes the
     * Arabic text 30+5=35.
     */
    int textSize = 30;
    int textSize2 = 13;
    int textSize3 = 13;
    /**
     * Read on every bind and count. The adapter is not notified of changes made to this modal's
     * row list.
     */
    TaqibModal modal;

    public TaqibRVAdapter(Context context, OnItemClickListener listener, TaqibModal modal){
        this.mContext = context;
        this.listener = listener;
        prefs = context.getSharedPreferences("fontsize",Context.MODE_PRIVATE);
        editor = prefs.edit();
        this.modal = modal;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // This inflated view is returned only when the night bits are neither YES nor NO, meaning
        // undefined. Otherwise the switch replaces it.
        View holder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doa_item_per_row,parent,false);

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View v = holder;

        // Masking keeps only the night-mode bits of uiMode. YES selects list_row_night and NO
        // selects doa_item_per_row.
        switch (mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                v = mInflater.inflate(R.layout.list_row_night, parent,false);
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                v = mInflater.inflate(R.layout.doa_item_per_row, parent,false);
                break;

        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

       ArrayList<Perrow> perrow = modal.getTaqib_arraylist();

        // The list is indexed by the adapter position, which getItemCount bounds to the list size.
        holder.arabicText.setText(perrow.get(position).getArabic());
        holder.transliterationText.setText(perrow.get(position).getTransliteration());
        holder.translationText.setText(perrow.get(position).getTranslation());
        // Numbering is 1-based, so position 0 shows "1".
        holder.NUMBER.setText(Integer.toString(position+1));
    }

    @Override
    public int getItemCount() {
        return modal.getTaqib_arraylist().size();
    }

    public interface OnItemClickListener{
        void onItemClick(TaqibModal modal, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView arabicText;
        TextView transliterationText;
        TextView translationText;
        TextView NUMBER;
        Button editdev;
        /**
         * These initializers run before the constructor body, using the outer adapter's mContext.
         * The preference is therefore read once per holder.
         */
        SharedPreferences devPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Boolean getDevcheck = devPrefs.getBoolean("DEVELOPER",false);

        ViewHolder(View itemView){
            super(itemView);
            arabicText = itemView.findViewById(R.id.arabictext);
            transliterationText = itemView.findViewById(R.id.transliteration);
            translationText = itemView.findViewById(R.id.translation);
            NUMBER = itemView.findViewById(R.id.numbering);
            editdev = itemView.findViewById(R.id.confirmdev);

            // Falls back to R.font.arabicnew when the font list is null or empty. Otherwise the
            // first resource id in the list is used.
            if(FontArraylist.getInstance().getFontlist() == null || FontArraylist.getInstance().getFontlist().isEmpty()){
                arabicText.setTypeface(ResourcesCompat.getFont(mContext,R.font.arabicnew));
            }
            else
            {
                arabicText.setTypeface(ResourcesCompat.getFont(mContext,FontArraylist.getInstance().getFontlist().get(0)));
            }

            // A missing key defaults to 0, which leaves the sizes at 30, 13 and 13.
            int progress = prefs.getInt("progress",0);
            int progress2 = prefs.getInt("progress2",0);
            int progress3 = prefs.getInt("progress3",0);
            arabicText.setTextSize(textSize+progress);
            transliterationText.setTextSize(textSize2+progress2);
            translationText.setTextSize(textSize3+progress3);

            if (getDevcheck){

                editdev.setVisibility(View.VISIBLE);
                editdev.setEnabled(true);
                editdev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is passed as returned, so it is RecyclerView.NO_POSITION
                        // (-1) if the row has no adapter position when tapped.
                        listener.onItemClick(modal,getAdapterPosition());
                    }
                });
            }
            else{
                editdev.setVisibility(View.GONE);
                editdev.setEnabled(false);
            }
        }
    }
}
