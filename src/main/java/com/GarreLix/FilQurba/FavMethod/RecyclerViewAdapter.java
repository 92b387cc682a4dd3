/*
 * Binds Doa entries into item_doa rows and keeps a map from title to liked state, saved as a JSON
 * string under "doaList" in the private "MyVariables" preferences. Every bind rebuilds that map
 * from the list titles, lays the stored values over it, saves it and passes a freshly loaded copy
 * to ListOwner.push. When the user toggles a checkbox, the listener records the row in shared
 * fields and calls updateLikes to flip the Doa's flag and refresh the row. It then saves or
 * deletes the card through AppPreferences and saves the map.
 */
package com.GarreLix.FilQurba.FavMethod;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.Listing.listdoa;
import com.GarreLix.FilQurba.Listing.listdoaharian;
import com.GarreLix.FilQurba.Listing.listmunajat;
import com.GarreLix.FilQurba.Listing.listtaqibsolat;
import com.GarreLix.FilQurba.Listing.listziarah;
import com.GarreLix.FilQurba.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//Adapter for Recyclerview
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private Context context;
    private List<Doa> doaList;
    private AppPreferences appPreferences;
    private OnClickItem onClickItem;
    private ListOwner listOwner;
    /**
     * The checkbox listener sets this field and changedItemPosition just before it calls
     * updateLikes, which reads both. Calling updateLikes without setting them first acts on stale
     * values.
     */
    private boolean isLiked;
    private int changedItemPosition;
    /**
     * Payload for notifyItemChanged. Only the two-argument onBindViewHolder is overridden, so
     * RecyclerView still rebinds the whole row.
     */
    public static final String ACTION_LIKE_IMAGE_CLICKED = "action_like_image_button";
    /**
     * Titles are the keys, so two entries with the same title share one liked value.
     */
    public HashMap<String, Boolean> utilitymap = new HashMap<>();

    public RecyclerViewAdapter(List<Doa> doaList, Context context, AppPreferences appPreferences, OnClickItem onClickItem, ListOwner listOwner){
        this.doaList = doaList;
        this.context = context;
        this.appPreferences = appPreferences;
        this.onClickItem = onClickItem;
        this.listOwner=listOwner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doa, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // That holder's checkbox listener captures this position and later writes it to
        // changedItemPosition.
        holder.setViewData(doaList.get(position), holder.getAdapterPosition());


        // Only on these listing screens, and only once a stored map exists, the checkbox state
        // comes from the map by title. This overrides the getIsLiked() state set in setViewData.
        if (context instanceof listdoa || context instanceof listziarah || context instanceof listtaqibsolat || context instanceof listmunajat || context instanceof listdoaharian){
            if (!loadMap("doaList").isEmpty()) {

                HashMap<String, Boolean> map = loadMap("doaList");

                holder.likeCheckBox.setTag(position);
                Integer tag = (Integer) holder.likeCheckBox.getTag();
                String title = doaList.get(tag).getTitle();
                // setViewData has just saved every list title into the stored map, so a value is
                // found here and unboxed for setChecked.
                holder.likeCheckBox.setChecked(map.get(title));
            }
        }


        listOwner.push(loadMap("doaList"));
    }

    @Override
    public int getItemCount() {
        // Unlike FavouriteCardAdapter, this has no null check, so doaList must be non-null.
        return doaList.size();
    }

    public void RemoveAll(){
        // With the stored map gone, the next bind finds it empty, clears utilitymap and rebuilds
        // every title as false.
        SharedPreferences prefs = context.getSharedPreferences("MyVariables", Context.MODE_PRIVATE); //0 - for private mode
        prefs.edit().remove("doaList").apply();
    }




    //Custom onClick interface
    public interface OnClickItem {
        void OnClickItem(Doa doa);
    }

    //Custom ViewHolder class
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView, subtitle;
        private AppCompatCheckBox likeCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            likeCheckBox = itemView.findViewById(R.id.like_button_cb);
            subtitle = itemView.findViewById(R.id.subtitle);

            //View click listner on ViewHolder
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                   int position = getAdapterPosition();
                   if (position == RecyclerView.NO_POSITION) return;
                   onClickItem.OnClickItem(doaList.get(position));
                }
            });

        }

        //Set data to the ViewHolder
        public void setViewData(final Doa doa, final int position){


            textView.setText(doa.getTitle());
            subtitle.setText(doa.getSubtitle());

            if(utilitymap != null) {
                //Kalau preferences kosong, buat preferences
                if (loadMap("doaList").isEmpty()) {
                    utilitymap.clear();
                    for (int i = 0; doaList.size() > i; i++) {
                        utilitymap.put(doaList.get(i).getTitle(), false);
                    }
                    //kalau preferences dah ada, just update dia je
                } else {
                    // Each title first defaults to false, then every stored entry is copied over
                    // it, so stored values win and stored titles missing from the list are kept.
                    // For example, titles A and B with a stored {A: true, C: true} give {A: true,
                    // B: false, C: true}.
                    for (int i = 0; doaList.size() > i; i++) {
                        //save the title and false data to utilitymap
                        utilitymap.put(doaList.get(i).getTitle(), false);

                        // Retrieve data from Shared Preference in utility map
                        for (Map.Entry<String, Boolean> entry : loadMap("doaList").entrySet()) {
                            String key = entry.getKey();
                            Boolean value = entry.getValue();
                            utilitymap.put(key, value);
                        }

                    }

                }

                saveMap(utilitymap, "doaList"); //save utilitymap to SharedPreference

            }

            // On a recycled holder this also fires the previous binding's listener. That listener
            // sets changedItemPosition and then stops at the pressed check.
            if (doa.getIsLiked() == 1) {
                likeCheckBox.setChecked(true);
            } else {
                likeCheckBox.setChecked(false);
            }

            likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This is set before the pressed check, so setChecked calls made in code also
                    // overwrite it.
                    changedItemPosition = position;

                    if (!buttonView.isPressed()) {
                        return;
                    }

                    // Liked: set the Doa's flag to 1 and refresh the row, mark the title true,
                    // save the card, then save the map.
                    if (isChecked) {
                        isLiked = true;
                        updateLikes();

                        utilitymap.put(doa.getTitle(),true);

                        appPreferences.saveFavouriteCard(doa);
                        saveMap(utilitymap, "doaList");

                    } else {
                        // Unliked: the same steps with 0 and false, and the card is removed by its
                        // title.
                        isLiked = false;
                        updateLikes();

                        likeCheckBox.setChecked(false);
                        utilitymap.put(doa.getTitle(),false);

                        appPreferences.deleteCard(doa.getTitle());
                        saveMap(utilitymap, "doaList");
                    }
                }
            });

        }

    }
    /**
     * Changes the flag of the row at changedItemPosition only when it differs from isLiked. With
     * isLiked true and a flag of 0, the flag becomes 1 and the row is notified. A flag already at
     * 1 gets no change and no notify.
     */
    public void updateLikes() {

        if (isLiked) {
            if (doaList.get(changedItemPosition).getIsLiked() == 0) {
                //update the ArrayList. Set Isliked for that particular clicked item as 1
                doaList.get(changedItemPosition).setIsLiked(1);
                //Update the view
                notifyItemChanged(changedItemPosition, ACTION_LIKE_IMAGE_CLICKED);
            }
        } else {
            if (doaList.get(changedItemPosition).getIsLiked() == 1) {
                //update the ArrayList
                doaList.get(changedItemPosition).setIsLiked(0);
                //update the views
                notifyItemChanged(changedItemPosition, ACTION_LIKE_IMAGE_CLICKED);
            }
        }
    }

    public interface ListOwner {
        void push(HashMap<String, Boolean> map);
    }

    /**
     * Returns a new map on each call. A missing key reads as "{}" and yields an empty map. A
     * JSONException from bad JSON or a non-boolean value is printed, and the map keeps only the
     * entries read before it.
     */
    private HashMap<String, Boolean> loadMap(String variabless) {

        HashMap<String, Boolean> outputMap = new HashMap<String, Boolean>();

        SharedPreferences pSharedPref = context.getSharedPreferences("MyVariables", Context.MODE_PRIVATE); //0 - for private mode
        if (pSharedPref != null) {
            try {
                String jsonString = pSharedPref.getString(variabless, (new JSONObject()).toString());
                if(jsonString != null) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Iterator<String> keysItr = jsonObject.keys();
                    while (keysItr.hasNext()) {
                        String k = keysItr.next();
                        outputMap.put(k, jsonObject.getBoolean(k));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();}
        }
        return outputMap;
    }

    /**
     * A remove followed by a put in the same editor leaves the new string. apply updates the
     * in-memory preferences at once and writes to disk later.
     */
    private void saveMap(HashMap<String, Boolean> inputMap, String variables) {
        SharedPreferences pSharedPref = context.getSharedPreferences("MyVariables", Context.MODE_PRIVATE);
        if (pSharedPref != null) {
            JSONObject jsonObject = new JSONObject(inputMap);
            String jsonString = jsonObject.toString();

            pSharedPref.edit()
                    .remove(variables)
                    .putString(variables, jsonString)
                    .apply();
        }
    }

}
