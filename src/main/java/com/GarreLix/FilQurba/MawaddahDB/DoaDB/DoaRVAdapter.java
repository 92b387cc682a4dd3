package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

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

// on below line we are creating an adapter
// class for our recycler view adapter.
public class DoaRVAdapter extends RecyclerView.Adapter<DoaRVAdapter.ViewHolder> {

    // on below line we are creating variables for our
    // array list and context, interface and modal.
    private ArrayList<Perrow> arrayList;
    private Context mContext;
    private DoaRVAdapter.OnItemClickListener listener;
    DoaModal modal;


    // on below line we are creating a constructor.
    public DoaRVAdapter(Context context, OnItemClickListener onItemClickListener, DoaModal modal) {
        this.mContext = context;
        this.listener = onItemClickListener;
        prefs = context.getSharedPreferences("fontsize", Context.MODE_PRIVATE);
        editor = prefs.edit();
        this.modal = modal;
    }

    // on below line we are creating a method for on create view holder.
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // on below line we are inflating our layout file for our recycler view items.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doa_item_per_row, parent, false);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The day layout is inflated first, so UNDEFINED keeps it. Both layouts must contain the
        // ids that ViewHolder looks up.
        int nightModeFlags = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                view = layoutInflater.inflate(R.layout.list_row_night, parent, false);

                break;

            case Configuration.UI_MODE_NIGHT_NO:
                view = layoutInflater.inflate(R.layout.doa_item_per_row, parent, false);

                break;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
        return new ViewHolder(view);
    }

    // on below line we are creating a holder class to
    // bind values for each item of recycler view.
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read once per holder when it is created. Changing DEVELOPER only affects holders created
         * afterwards.
         */
        SharedPreferences devPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Boolean getDevcheck = devPrefs.getBoolean("DEVELOPER", false);
        // on below line we are creating variables for our text views.
        private TextView arabicText, transliterationText, translationText, NUMBER;
        private Button editdev;

        // on below line we are creating bind all the items of our array.
        ViewHolder(View itemView) {
            super(itemView);
            arabicText = itemView.findViewById(R.id.arabictext);
            transliterationText = itemView.findViewById(R.id.transliteration);
            translationText = itemView.findViewById(R.id.translation);
            NUMBER = itemView.findViewById(R.id.numbering);
            editdev = itemView.findViewById(R.id.confirmdev);
            // When the shared font list has an entry, its first element is used as a font resource
            // id. Otherwise the arabicnew font is used.
            if (FontArraylist.getInstance().getFontlist() != null && !FontArraylist.getInstance().getFontlist().isEmpty()) {
                arabicText.setTypeface(ResourcesCompat.getFont(mContext, (Integer) FontArraylist.getInstance().getFontlist().get(0)));

            } else {
                arabicText.setTypeface(ResourcesCompat.getFont(mContext, R.font.arabicnew));

            }
            // Stored offsets default to 0 and are added to the base sizes. Progress 5 gives 30 + 5
            // = 35 sp for the Arabic text. They are applied only here, at holder creation.
            int getSize = prefs.getInt("progress",0);
            int getSize2 = prefs.getInt("progress2",0);
            int getSize3 = prefs.getInt("progress3",0);
            arabicText.setTextSize(textSize + getSize);
            transliterationText.setTextSize(textSize2 + getSize2);
            translationText.setTextSize(textSize3 + getSize3);
            // The edit button is shown and wired only in developer mode.
            if (getDevcheck) {
                editdev.setVisibility(View.VISIBLE);
                editdev.setEnabled(true);
                editdev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the whole modal, not the row, plus this holder's position. That
                        // position is -1 (NO_POSITION) when the holder is no longer bound to an
                        // adapter position.
                        listener.onItemClick(modal, getAbsoluteAdapterPosition());
                    }
                });


            } else {
                editdev.setVisibility(View.GONE);
                editdev.setEnabled(false);
            }


        }

    }

    /**
     * These are assigned in the constructor, so they are set before any ViewHolder reads them.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Base text sizes in sp, before the stored offsets are added.
     */
    int textSize = 30;
    int textSize2 = 13;
    int textSize3 = 13;

    // on below line we are setting data to each item of our recycler view.
    @Override
    public void onBindViewHolder(@NonNull DoaRVAdapter.ViewHolder holder, int position) {
        // on below line we are setting data to our text views.
        // getting the values from our model class.
        ArrayList<Perrow> doa_arraylist = modal.getDoa_arraylist();
        // Position indexes the modal's list directly. The list must not change size without
        // notifying the adapter.
        holder.arabicText.setText(doa_arraylist.get(position).getArabic());
        holder.transliterationText.setText(doa_arraylist.get(position).getTransliteration());
        holder.translationText.setText(doa_arraylist.get(position).getTranslation());
        // Numbering shown to the user starts at 1.
        holder.NUMBER.setText(Integer.toString(position + 1));


    }

    // below method is use to return the size of recycler view items.
    @Override
    public int getItemCount() {
        // on below line we are returning the size of our array list.
        ArrayList<Perrow> doa_arraylist = modal.getDoa_arraylist();
        // The size is read from the modal on every call, so it follows the current list. The list
        // must be non-null.
        return doa_arraylist.size();
    }

    // on below line we are creating a method for our interface.
    public interface OnItemClickListener {
        void onItemClick(DoaModal doaModel, int position);
    }


}
