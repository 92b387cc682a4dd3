/*
 * Shows a two-column staggered grid of cards, one per image in a single Firebase Storage folder,
 * under a blurred app bar, with a round profile picture taken from the same folder. onCreate wires
 * the views and builds the adapter around cardDataList. It then starts two independent
 * asynchronous loads: the profile image download URL, which Glide puts into the circle view, and a
 * folder listing whose file download URLs become CardItem entries. Both loads report back on
 * callbacks, so the grid fills after onCreate has returned. cardDataList is shared by this
 * activity and the adapter, and the adapter is told to redraw only once all URLs have arrived.
 */
package com.GarreLix.FilQurba.Utility;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.GarreLix.FilQurba.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyairActivity extends AppCompatActivity{
    private RecyclerView recyclerView;
    private CircleImageView profile_image_view;
    private CardAdapter cardAdapter;
    /**
     * The same list instance is handed to CardAdapter, so it is changed in place and never
     * replaced; assigning a new list here would leave the adapter showing the old one.
     */
    private List<CardItem> cardDataList;
    private FirebaseStorage storage;
    private FloatingActionButton backbuttonbottom;
    private AppBarLayout app_bar_layout;
    private BlurView blurView;
    /**
     * Read only once, during the BlurView setup in onCreate.
     */
    float radius = 20f;
    private static final String TAG = "SyairActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syair);

        recyclerView = findViewById(R.id.recycler_view);
        backbuttonbottom = findViewById(R.id.backbuttonbottom);
        // Navigate back using the bottom button
        backbuttonbottom.setOnClickListener(view -> {
            // Routes the tap through the back dispatcher, the same path the system back action
            // takes, rather than calling finish directly.
            getOnBackPressedDispatcher().onBackPressed();
        });

        app_bar_layout = findViewById(R.id.app_bar_layout);

        final View decorView = getWindow().getDecorView();
        // The app bar, found through the decor view, is the root that BlurView samples, so the
        // blur shows a blurred copy of what this view contains.
        final ViewGroup rootView = decorView.findViewById(R.id.app_bar_layout);
        // The window background is used to clear each blurred frame before content is drawn into
        // it.
        final Drawable windowBackground = decorView.getBackground();

        blurView = findViewById(R.id.blurView);
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius);
        storage = FirebaseStorage.getInstance();
        cardDataList = new ArrayList<>();
        cardAdapter = new CardAdapter(this, cardDataList);

        recyclerView.setAdapter(cardAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two columns scrolling vertically; staggered so cards whose images differ in height pack
        // without forcing equal-height rows.
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Load profile image and card data
        profile_image_view = findViewById(R.id.profile_image_view);
        // Both loads must start after storage and profile_image_view are assigned, because their
        // callbacks use them; their order does not matter, since neither reads the other's result.
        fetchProfileImageUrl();
        loadCardDataFromFirebase();
    }

    /**
     * Lists the folder, skips profile.jpg, requests each remaining file's download URL and, once
     * every URL has arrived, appends them to cardDataList in reverse listing order. Example: a
     * folder holding a.jpg, b.jpg and profile.jpg yields two URL tasks; their results [a, b] are
     * reversed to [b, a], so the grid shows b first. Only the files returned by getItems are used;
     * subfolders are not read.
     */
    private void loadCardDataFromFirebase() {
        // Clear the list in case of data reloading
        cardDataList.clear();

        // Path to the folder in Firebase Storage
        String folderPath = "zhraewriting";
        Log.d(TAG, "Fetching images from Firebase Storage path: /" + folderPath + "/");

        StorageReference folderRef = storage.getReference().child(folderPath);
        folderRef.listAll()
                .addOnSuccessListener(listResult -> {
                    // Collected so that whenAllSuccess can wait on all of them; its results come
                    // back in the same order as this list.
                    List<Task<Uri>> downloadUrlTasks = new ArrayList<>();
                    Log.d(TAG, "Successfully listed items. Found: " + listResult.getItems().size() + " items in folder.");

                    for (StorageReference item : listResult.getItems()) {
                        // Exclude the profile image
                        if (item.getName().equalsIgnoreCase("profile.jpg")) {
                            Log.d(TAG, "Excluded: " + item.getName());
                            continue; // Skip this item
                        }

                        downloadUrlTasks.add(item.getDownloadUrl());
                    }

                    // The folder is empty or holds only the profile image: no URL request is made,
                    // the grid stays empty and the user gets a toast.
                    if (downloadUrlTasks.isEmpty()) {
                        Log.d(TAG, "No image items to load after filtering.");
                        Toast.makeText(this, "No images found.", Toast.LENGTH_SHORT).show(); // Inform the user
                        return;
                    }

                    // whenAllSuccess fails as a whole if any single URL request fails, and then
                    // nothing is added to the list, not even the URLs that did resolve.
                    Tasks.whenAllSuccess(downloadUrlTasks)
                            .addOnSuccessListener(downloadUrls -> {
                                Log.d(TAG, "Successfully fetched all download URLs: " + downloadUrls.size());
                                List<CardItem> fetchedItems = new ArrayList<>();
                                // Results arrive as a list of Object, so each one is checked to be
                                // a Uri before it is used.
                                for (Object o : downloadUrls) {
                                    if (o instanceof Uri) {
                                        Uri downloadUri = (Uri) o;
                                        fetchedItems.add(new CardItem(downloadUri.toString()));
                                        Log.d(TAG, "Fetched URL: " + downloadUri.toString());
                                    }
                                }

                                // Reverse the list to display in descending order
                                Collections.reverse(fetchedItems);

                                // Update the existing list and notify adapter
                                cardDataList.addAll(fetchedItems);
                                Log.d(TAG, "Added all items to cardDataList in reversed order.");

                                if (cardAdapter != null) {
                                    // The whole grid is redrawn because the list was changed in
                                    // bulk rather than item by item.
                                    cardAdapter.notifyDataSetChanged(); // Update RecyclerView
                                }
                                Log.d(TAG, "Adapter notified. Total items: " + cardDataList.size());
                            })
                            .addOnFailureListener(e -> {
                                Log.e(TAG, "Error fetching one or more download URLs", e);
                                Toast.makeText(SyairActivity.this, "Error loading some image URLs.", Toast.LENGTH_SHORT).show();
                            });
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Error listing items from Firebase Storage path /" + folderPath + "/", e);
                    Toast.makeText(SyairActivity.this, "Error listing images from storage.", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Requests the download URL for profile.jpg in the same folder and hands it to Glide with a
     * white placeholder and an error icon; if the URL request itself fails, only a log line is
     * written.
     */
    private void fetchProfileImageUrl() {
        // "profile.jpg" is the filename of the profile image in Firebase Storage
        StorageReference profileImageRef = storage.getReference().child("zhraewriting/profile.jpg");
        Log.d(TAG, "Attempting to fetch download URL for profile.jpg");

        profileImageRef.getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        String imageUrl = uri.toString();
                        Log.d(TAG, "Successfully fetched profile image URL: " + imageUrl);
                        // The callback can arrive after the screen has closed; Glide rejects loads
                        // for a destroyed activity, so this check stops a late callback from
                        // starting one.
                        if (profile_image_view != null && !isDestroyed()) {
                            Glide.with(SyairActivity.this)
                                    .load(imageUrl)
                                    .placeholder(R.color.white) // Shown while loading
                                    .error(R.drawable.error_24px) // Shown if the image fails to load
                                    .into(profile_image_view);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        // Handle any errors (e.g., file not found)
                        Log.e(TAG, "Failed to fetch profile image URL.", exception);
                    }
                });
    }


}
