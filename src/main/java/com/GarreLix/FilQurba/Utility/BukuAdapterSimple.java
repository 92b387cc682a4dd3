/*
 * Lists books as RecyclerView rows, each showing a title and cover derived from the book's file
 * name, its size on the download button, and either a download button or an open/delete group
 * chosen by the model's checker flag. onBindViewHolder does all the per-row work: it asks Firebase
 * Storage for the cover URL and hands it to Glide, checks the app's external bukuList folder for a
 * TEMP_DOWNLOADING_ marker, and wires the open and delete clicks. Download clicks are not handled
 * here but passed through ItemClickListener with the row position. Deleting removes the local
 * file, then the storage object, and only then drops the row from the shared list.
 */
package com.GarreLix.FilQurba.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class BukuAdapterSimple extends RecyclerView.Adapter<BukuAdapterSimple.ViewHolder> {

    /**
     * The constructor stores the caller's list reference itself, and deleteBuku removes entries
     * from it in place, so the caller sees the list shrink too.
     */
    private List<BukuModelFirebase> mData;

    private LayoutInflater mInflater;
    /**
     * Receives download-button clicks; when it is null, clicks do nothing and the progress
     * indicator is not shown.
     */
    private ItemClickListener mClickListener;
    public Context context;
    public String progressstr;
    /**
     * Read only to decide whether the delete button is shown and wired.
     */
    FirebaseAuth mAuth;



    // data is passed into the constructor
    public BukuAdapterSimple(Context context, List<BukuModelFirebase> data, ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener = itemClickListener;
        this.context = context;
        this.mAuth = FirebaseAuth.getInstance();;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_buku, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Resolves a drawable by its resource name in this app's package; getIdentifier returns 0 when
     * no drawable has that name.
     */
    public int getImage(String imageName) {

        int drawableResourceId = this.context.getResources().getIdentifier(imageName, "drawable", this.context.getPackageName());

        return drawableResourceId;
    }
    /**
     * Picks the largest unit whose value is strictly above 1 and formats it with two decimals,
     * e.g. 1536 bytes gives kb 1.5, so "1.50 KB", and 5242880 bytes gives "5.00 MB"; because the
     * test is strict, exactly 1024 bytes stays "1024.00 Bytes".
     */
    public static String formatFileSize(long bytes) {
        double kb = (double) bytes / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        if (tb > 1) {
            return df.format(tb).concat(" TB");
        } else if (gb > 1) {
            return df.format(gb).concat(" GB");
        } else if (mb > 1) {
            return df.format(mb).concat(" MB");
        } else if (kb > 1) {
            return df.format(kb).concat(" KB");
        } else {
            return df.format((double) bytes).concat(" Bytes");
        }

    }

    // binds the data to the TextView in each row
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String bukuname = mData.get(position).getBukuname();
        String bukuUri = mData.get(position).getBukuUri();
        Boolean checker = mData.get(position).getChecker();
        Long metadata = mData.get(position).getMetadata();



        // The model keeps the byte count in a primitive long, so this always has a value; 0 shows
        // as "0.00 Bytes".
        holder.downloadButton.setText("Download | " +  formatFileSize(metadata.longValue()));

        FirebaseStorage storageref = FirebaseStorage.getInstance();
        // The cover is looked up by the book's file name with its last four characters swapped for
        // .jpg, e.g. Kitab_A.pdf maps to /cover/Kitab_A.jpg.
        StorageReference coverref = storageref.getReference().child("/cover/"+ replaceFormat(bukuname)+".jpg");
        // The tag records which book this holder currently shows, so the asynchronous URL callback
        // below can tell whether the holder was rebound meanwhile.
        holder.itemView.setTag(bukuname);
        // Clearing any pending or finished Glide load before showing the label stops a recycled
        // row from keeping the previous book's cover.
        Glide.with(holder.bukucover.getContext()).clear(holder.bukucover);
        holder.notavailabletv.setVisibility(View.VISIBLE);
        // Only success is handled. If the URL lookup fails, the row keeps the cleared cover and
        // the not-available label set above.
        coverref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // Drop the result if the holder has since been rebound to another book; otherwise
                // a late URL would put the wrong cover on this row.
                if (!bukuname.equals(holder.itemView.getTag())) return;

                Log.d("coverref",""+uri.toString());
                Glide.with(holder.bukucover.getContext())
                        .load(uri)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(holder.bukucover);


                // The label is hidden as soon as the URL is known, before Glide finishes and even
                // if the image itself then fails to load.
                holder.notavailabletv.setVisibility(View.GONE);
            }
        });
        // Underscores and hyphens become spaces and the last four characters are cut, e.g.
        // Kitab_Fiqh-1.pdf is shown as Kitab Fiqh 1.
        holder.text_view.setText(replaceFormat(replaceUnder(bukuname)));
        Log.d("checkerrss",checker + " -> "+position);

        // True means the book is treated as downloaded: the download button gives way to the
        // open/delete group.
        if (checker==true){
            Log.d("checkerrss",checker + " -> "+position+" complete");
            holder.indicator.setHideAnimationBehavior(LinearProgressIndicator.HIDE_INWARD);
            holder.indicator.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.afterdownloadbtn.setVisibility(View.VISIBLE);
        }else{
            holder.indicator.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.afterdownloadbtn.setVisibility(View.GONE);
            Log.d("checkerrss",checker + " -> "+position+" not download");
        }
        // This check runs after the branch above so an in-progress download overrides it,
        // relabelling the button and showing an indeterminate indicator even when checker is true.
        File externalDir = this.context.getExternalFilesDir(null);
        File TEMPLE = new File(externalDir.getAbsolutePath()+"/bukuList");
        // A file named TEMP_DOWNLOADING_ plus the book name inside bukuList marks a download in
        // progress; only its existence is read.
        File tempFile= new File(TEMPLE+"/TEMP_DOWNLOADING_"+bukuname);


        if(tempFile.exists()){
            holder.downloadButton.setText("Downloading..");
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.setIndeterminate(true);
            Log.d("tempfilee",tempFile.getAbsolutePath());

        }

        Log.d("checkerrrrrr",checker+" ->"+position);

        // checker is captured at bind time, so the click reflects the last bind, not later changes
        // to the model; when true, bookreader starts with the book name in the "data" extra.
        holder.openButton.setOnClickListener(v -> {
            if (checker){
                Intent i = new Intent(context, bookreader.class);
                i.putExtra("data", bukuname);
                context.startActivity(i);
            }else{
                Toast.makeText(context,"Sila download dahulu.",Toast.LENGTH_SHORT).show();
            }

        });
        if (mAuth != null) {
            if (mAuth.getCurrentUser()!=null){
                // Delete is only available to signed-in users
                holder.deletebutton.setVisibility(View.VISIBLE);
                // The listener is rewired on every bind, replacing the one left from whatever book
                // this holder showed before.
                deleteBuku(holder.deletebutton,bukuUri,position,bukuname);


            } else holder.deletebutton.setVisibility(View.GONE);
        } else holder.deletebutton.setVisibility(View.GONE);



    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text_view,subtitle;
        CheckBox IsBookmarked;
        ImageView bukucover;
        LinearProgressIndicator indicator;
        MaterialButton downloadButton;
        MaterialButton openButton;
        MaterialButton deletebutton;
        LinearLayout afterdownloadbtn;
        CardView cards;
        TextView notavailabletv;


        /**
         * Looks up the child views once per holder; only the download button gets its listener
         * here, while open and delete listeners are set on each bind because they depend on the
         * book.
         */
        ViewHolder(View itemView) {
            super(itemView);




            text_view = itemView.findViewById(R.id.text_view);
            subtitle = itemView.findViewById(R.id.subtitle);
            IsBookmarked = itemView.findViewById(R.id.like_button_cb);
            bukucover = itemView.findViewById(R.id.bukugambar);
            indicator = itemView.findViewById(R.id.indicator);
            afterdownloadbtn = itemView.findViewById(R.id.afterdownloadbtn);
            openButton = itemView.findViewById(R.id.openButton);
            cards = itemView.findViewById(R.id.cards);
            notavailabletv = itemView.findViewById(R.id.notavailabletv);


           downloadButton = itemView.findViewById(R.id.downloadButton);
                // The holder itself handles download clicks so it can report its current position.
                downloadButton.setOnClickListener(this);


            deletebutton = itemView.findViewById(R.id.deletebutton);

        }

        @Override
        public void onClick(View view) {

            // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
            // being removed or rebound, and that value is passed on unchanged.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getBindingAdapterPosition(), downloadButton);
                // The indicator appears at once as feedback; the next bind hides it again unless
                // the temp marker file exists.
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resolves the storage reference and local file path at bind time, so bukuUri must be a URL
     * that getReferenceFromUrl accepts, then installs a click listener that deletes the local copy
     * first and the storage object only after that succeeds. The row leaves mData only once the
     * remote delete succeeds; a failed task shows its exception text instead.
     */
    private void deleteBuku(MaterialButton deletebtn, String bukuUri, Integer position,String bukuname){
        StorageReference desertRef = FirebaseStorage.getInstance().getReferenceFromUrl(bukuUri);

        File externalDir = this.context.getExternalFilesDir(null);
        // Local copies live in bukuList under the app's external files directory, named exactly by
        // bukuname.
        File file = new File(externalDir.getAbsolutePath() + "/bukuList/"+bukuname);
        deletebtn.setOnClickListener(v -> {
            if (file.exists()) {
                if (file.delete()) {
                    desertRef.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()){
                                // intValue() selects List.remove(int index); passing the Integer
                                // itself would call remove(Object). position was fixed at bind
                                // time, and refreshing from it onwards rebinds the later rows so
                                // their listeners capture their new positions.
                                mData.remove(position.intValue());
                                notifyItemRemoved(position.intValue());
                                notifyItemRangeChanged(position,mData.size());
                                Toast.makeText(context,"Successfully deleted. Kembali ke Home untuk reload.",Toast.LENGTH_SHORT).show();

                            }else Toast.makeText(context,task.getException().toString(),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }else Toast.makeText(context,"Cuba lagi",Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Cuts the last four characters, which fits a three-letter extension with its dot, e.g.
     * book.pdf gives book.
     */
    public static String replaceFormat(String input) {
        String output = "";

        int length = input.length();

        // Strips the last 4 characters (the file extension), so the input must be at least 4 characters long
        if (length >= 4) {
            // Get the first characters of the input, excluding the last 4
            String firstChars = input.substring(0, length - 4);

            output += firstChars;
        } else {
            // If the input is not long enough, return an error message
            output = "Error: The provided string is not greater than four characters long.";
        }

        return output;
    }

    /**
     * replaceAll takes a regex, but _ and - have no special meaning there, so each is replaced
     * literally.
     */
    public static String replaceUnder (String input){

        return input.replaceAll("_" , " ")
                .replaceAll("-" , " ");
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Replaces the listener given to the constructor; package-private, so only code in this
        // package can swap it.
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to download button clicks
    public interface ItemClickListener {
        /**
         * btn is the row's download button, passed along so the handler can update its text or
         * state directly.
         */
        void onItemClick(View view, int position, MaterialButton btn);
    }
}
