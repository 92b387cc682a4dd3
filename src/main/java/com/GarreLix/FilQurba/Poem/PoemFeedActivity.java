/*
 * Shows a feed of poem images grouped by author: a horizontal strip of users and a vertical list
 * of the selected user's poems, both filled asynchronously from Firebase Storage folders under
 * poems/ and Realtime Database nodes under users/. loadUsers finds authors from Storage folder
 * names, pairs each with its profile.jpg URL and username, auto-selects the first to arrive and
 * hands it to loadPoemsForUser, which lists that folder's images and attaches captions. Generation
 * counters make callbacks from a superseded load drop their results. A submit dialog signs in
 * anonymously and uploads two images plus a username and caption under bucket_poems/ and
 * bucket_users/, paths the feed never reads. Download taps go through DownloadManager, and a
 * receiver registered for the activity's lifetime turns completions of downloads started here into
 * notifications.
 */
package com.GarreLix.FilQurba.Poem;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.GarreLix.FilQurba.R;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the PoemPostAdapter listener so the adapter's download action on a post reaches
 * onDownloadPoemClicked.
 */
public class PoemFeedActivity extends AppCompatActivity implements PoemPostAdapter.OnPoemActionsListener {

    private static final String TAG = "PoemFeedActivity";
    /**
     * Passed to FileProvider.getUriForFile, so it must match the authority of a FileProvider
     * declared for this app or that call fails when a completed download is wrapped.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.GarreLix.FilQurba.fileprovider";
    /**
     * Request codes let onRequestPermissionsResult tell the storage answer, which resumes a
     * pending download, from the notification answer, which only shows a toast.
     */
    private static final int PERMISSION_REQUEST_CODE_STORAGE = 101;
    private static final int PERMISSION_REQUEST_CODE_NOTIFICATIONS = 102;
    /**
     * Shared by createDownloadNotificationChannel and showDownloadNotification; on API 26 and
     * later a notification posted to a channel that was never created is not shown.
     */
    private static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "poem_downloads_channel";


    private FirebaseStorage firebaseStorage;
    private FirebaseDatabase firebaseDatabase;
    private FirebaseAuth firebaseAuth;
    private DownloadManager downloadManager;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvUserSelector;
    private UserSelectorAdapter userSelectorAdapter;
    /**
     * The same list instance is handed to UserSelectorAdapter, so loads clear and append to it in
     * place rather than replacing it; a new list would leave the adapter showing stale data.
     */
    private List<UserModel> userList;
    private RecyclerView rvPoemFeed;
    private PoemPostAdapter poemPostAdapter;
    /**
     * Shared with PoemPostAdapter by reference, like userList, and mutated only inside
     * synchronized blocks when poems arrive.
     */
    private List<PoemModel> currentPoemList;

    /**
     * Survives a refresh, because loadUsers clears userList but not this field; a later arrival
     * with the same userId is matched against it.
     */
    private UserModel currentlySelectedUser;
    /**
     * False from the start of each loadUsers until a user is chosen; it gates auto-selection of
     * the first arriving user, and a manual tap sets it so the auto-selection branch no longer
     * fires.
     */
    private final AtomicBoolean firstUserPoemsLoaded = new AtomicBoolean(false);
    /** Incremented by each user load; callbacks from an older load are ignored. */
    private int userLoadGeneration;
    /** Incremented by each poem load; callbacks from an older load are ignored. */
    private int poemLoadGeneration;

    private ActivityResultLauncher<Intent> profileImagePickerLauncher;
    private ActivityResultLauncher<Intent> poemImagePickerLauncher;
    /**
     * Set only by the picker callbacks and reset to null each time the submit dialog opens; the
     * submit button refuses to proceed while either is null.
     */
    private Uri selectedProfileImageUri;
    private Uri selectedPoemImageUri;
    /**
     * Point at the views of the most recently opened submit dialog; the picker callbacks load a
     * preview into them only when they are non-null.
     */
    private ImageView ivDialogProfilePreview, ivDialogPoemImagePreview;

    /**
     * Maps DownloadManager ids to the file names enqueued here; the completion receiver ignores
     * any id not in this map and removes an id once it has been handled.
     */
    private Map<Long, String> activeDownloads = new HashMap<>();
    /**
     * Holds the poem whose download waits for the storage permission answer, so
     * onRequestPermissionsResult can start it after a grant.
     */
    private PoemModel pendingPoemDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_feed);

        firebaseStorage = FirebaseStorage.getInstance();
        firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


        // The channel is created before any download can finish, so showDownloadNotification
        // always posts to an existing channel.
        createDownloadNotificationChannel();

        // From API 33 the receiver is registered with an explicit exported flag, since the
        // completion broadcast comes from the system download service, outside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, onDownloadComplete,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    ContextCompat.RECEIVER_EXPORTED);
        } else {
            registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        rvUserSelector = findViewById(R.id.rv_user_selector);
        rvPoemFeed = findViewById(R.id.rv_poem_feed);

        // registerForActivityResult has to be called before the activity is started, which is why
        // the pickers are set up here and not when the dialog opens.
        initializeImagePickers();
        setupRecyclerViews();
        setupSwipeRefresh();

        // The first load runs with the refresh indicator off, so its stopRefreshingIndicator calls
        // do nothing.
        loadUsers();
        requestNotificationPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(onDownloadComplete);
    }


    private void initializeImagePickers() {
        profileImagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                        selectedProfileImageUri = result.getData().getData();
                        if (ivDialogProfilePreview != null) Glide.with(this).load(selectedProfileImageUri).into(ivDialogProfilePreview);
                    }
                });
        poemImagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                        selectedPoemImageUri = result.getData().getData();
                        if (ivDialogPoemImagePreview != null) Glide.with(this).load(selectedPoemImageUri).into(ivDialogPoemImagePreview);
                    }
                });
    }

    private void setupRecyclerViews() {
        rvUserSelector.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userList = new ArrayList<>();
        userSelectorAdapter = new UserSelectorAdapter(this, userList, new UserSelectorAdapter.OnUserActionsListener() {
            @Override
            public void onUserSelected(UserModel user, int position) {
                Log.d(TAG, "User selected: " + user.getUsername() + " at position " + position);
                rvUserSelector.smoothScrollToPosition(position);
                currentlySelectedUser = user;
                firstUserPoemsLoaded.set(true);
                loadPoemsForUser(user);
            }

            @Override
            public void onAddUserClicked() {
                Log.d(TAG, "Add User button clicked!");
                // Adding a user opens SubmitPoemActivity instead of the in-activity submit dialog.
                Intent intent = new Intent(PoemFeedActivity.this, SubmitPoemActivity.class);
                startActivity(intent);
            }
        });
        rvUserSelector.setAdapter(userSelectorAdapter);

        rvPoemFeed.setLayoutManager(new LinearLayoutManager(this));
        currentPoemList = new ArrayList<>();
        poemPostAdapter = new PoemPostAdapter(this, currentPoemList, this);
        rvPoemFeed.setAdapter(poemPostAdapter);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.d(TAG, "Swipe to refresh triggered.");
            refreshData();
        });
    }

    /**
     * Refresh restarts from loadUsers; poems follow from the user selection that loads trigger,
     * not from a separate call here.
     */
    private void refreshData() {
        Log.d(TAG, "Refreshing data...");
        loadUsers();
    }


    /**
     * Clears the strip and bumps userLoadGeneration first, so callbacks still pending from an
     * earlier load see a different generation and discard their user.
     */
    private void loadUsers() {
        userList.clear();
        runOnUiThread(() -> userSelectorAdapter.notifyDataSetChanged());
        firstUserPoemsLoaded.set(false);
        final int generation = ++userLoadGeneration;

        StorageReference rootPoemsRef = firebaseStorage.getReference().child("poems");
        DatabaseReference usersRef = firebaseDatabase.getReference("users");

        // Each folder directly under poems/ in Storage counts as one user, its folder name taken
        // as the userId; files at that level are ignored because only prefixes are read.
        rootPoemsRef.listAll().addOnSuccessListener(listResult -> {
            // With no folders the load ends here, and stopping the indicator is the only cleanup
            // needed because the list was already cleared.
            if (listResult.getPrefixes().isEmpty()) {
                Log.d(TAG, "No user folders found under /poems/ in Storage during user load.");
                runOnUiThread(() -> Toast.makeText(PoemFeedActivity.this, "No users found.", Toast.LENGTH_SHORT).show());
                stopRefreshingIndicator();
                return;
            }

            final AtomicBoolean anyUserLoadedSuccessfully = new AtomicBoolean(false);
            final int totalUserFolders = listResult.getPrefixes().size();
            // A one-element array so the lambdas can increment the count; it is shared by every
            // folder of this load and compared with totalUserFolders.
            final int[] failedUserLookups = {0};

            for (StorageReference userFolderRef : listResult.getPrefixes()) {
                final String userId = userFolderRef.getName();
                final StorageReference profileImgStorageRef = firebaseStorage.getReference().child("poems/" + userId + "/profile.jpg");

                // A user folder without profile.jpg never gets a UserModel, because the failure
                // listener only logs and counts it. If the username is missing, the entry is
                // still added and shows the userId instead.
                profileImgStorageRef.getDownloadUrl().addOnSuccessListener(profileImageUri -> {
                    usersRef.child(userId).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // Only onDataChange checks the generation before adding;
                            // onUserLookupFailed applies the same check only when deciding to stop
                            // the indicator.
                            if (generation != userLoadGeneration) return;
                            // Falls back to the userId when no username node exists; a node whose
                            // value is not a String would surface as an error from getValue.
                            String username = userId;
                            if (snapshot.exists() && snapshot.getValue() != null) {
                                username = snapshot.getValue(String.class);
                            }

                            // Users enter the list in the order their two lookups finish, not in
                            // Storage listing order, so which user is auto-selected depends on
                            // timing.
                            synchronized (userList) {
                                UserModel user = new UserModel(userId, username, profileImageUri.toString());
                                userList.add(user);
                                anyUserLoadedSuccessfully.set(true);
                                runOnUiThread(() -> userSelectorAdapter.notifyItemInserted(userList.size() - 1));

                                // After a clear the first user to arrive makes the size 1; for
                                // example, with folders a and b, if b's lookups finish first then
                                // b is selected and its poems load.
                                if (!firstUserPoemsLoaded.get() && userList.size() == 1) {
                                    currentlySelectedUser = userList.get(0);
                                    userSelectorAdapter.setSelectedUser(0);
                                    loadPoemsForUser(currentlySelectedUser);
                                    firstUserPoemsLoaded.set(true);
                                } else if (currentlySelectedUser != null && currentlySelectedUser.getUserId().equals(userId)) {
                                    // indexOf relies on UserModel equality; if it returns -1 the
                                    // highlight is skipped but the poems are still reloaded.
                                    int index = userList.indexOf(currentlySelectedUser);
                                    if (index != -1) userSelectorAdapter.setSelectedUser(index);
                                    loadPoemsForUser(currentlySelectedUser);
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Log.w(TAG, "Failed to get username for userId: " + userId, error.toException());
                            // A cancelled username read counts as a failed folder, just like a
                            // missing profile image, so it never appears in the strip.
                            onUserLookupFailed(failedUserLookups, totalUserFolders, generation);
                        }
                    });
                }).addOnFailureListener(exception -> {
                    Log.w(TAG, "Failed to get profile.jpg for user: " + userId, exception);
                    onUserLookupFailed(failedUserLookups, totalUserFolders, generation);
                });
            }

        }).addOnFailureListener(e -> {
            Log.e(TAG, "Failed to list user folders from Storage.", e);
            runOnUiThread(() -> Toast.makeText(PoemFeedActivity.this, "Error discovering users.", Toast.LENGTH_SHORT).show());

            stopRefreshingIndicator();
        });
    }

    private void loadPoemsForUser(UserModel user) {
        // Clearing and bumping poemLoadGeneration before any callback lets a fast switch between
        // users discard captions still arriving for the previous user.
        currentPoemList.clear();
        final int poemGeneration = ++poemLoadGeneration;
        runOnUiThread(() -> poemPostAdapter.notifyDataSetChanged());

        final DatabaseReference captionsRef = firebaseDatabase.getReference("users/" + user.getUserId() + "/captions");
        StorageReference userPoemStorageRef = firebaseStorage.getReference().child("poems/" + user.getUserId());

        userPoemStorageRef.listAll().addOnSuccessListener(listResult -> {
            List<StorageReference> poemImageRefs = new ArrayList<>();
            for (StorageReference itemRef : listResult.getItems()) {
                // profile.jpg shares the user's folder with the poems, so it is filtered out by
                // name, case-insensitively; nested folders are not read, since only items are
                // listed.
                if (!itemRef.getName().equalsIgnoreCase("profile.jpg")) {
                    poemImageRefs.add(itemRef);
                }
            }

            // A user whose folder holds only profile.jpg gets a toast and an empty feed.
            if (poemImageRefs.isEmpty()) {
                Log.d(TAG, "No actual poem images found in Storage for user: " + user.getUsername());
                runOnUiThread(() -> Toast.makeText(PoemFeedActivity.this, "No poems by " + user.getUsername(), Toast.LENGTH_SHORT).show());
                stopRefreshingIndicator();
                return;
            }

            final int totalPoemsToProcess = poemImageRefs.size();
            // Counts finished poems of this load only, whether they succeeded or failed, so the
            // indicator stops once every image has been handled.
            final int[] processedPoemCount = {0};

            for (StorageReference photoStorageRef : poemImageRefs) {
                final String photoFileName = photoStorageRef.getName();

                photoStorageRef.getDownloadUrl().addOnSuccessListener(poemImageUri -> {
                    String tempFileNameKey = photoFileName;
                    // The caption key is the file name without its last extension: poem1.jpg gives
                    // poem1, a.b.jpg gives a.b, and a name like .jpg or one with no dot is used
                    // whole because dotIndex is then 0 or -1.
                    int dotIndex = photoFileName.lastIndexOf('.');
                    if (dotIndex > 0) {
                        tempFileNameKey = photoFileName.substring(0, dotIndex);
                    }
                    final String finalFileNameKey = tempFileNameKey;

                    // Looks up users/{userId}/captions/{key}, the same key shape
                    // uploadImagesAndData writes under its bucket_users path.
                    captionsRef.child(finalFileNameKey).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // Stale callbacks return before counting, so a superseded load never
                            // adds to the current feed.
                            if (poemGeneration != poemLoadGeneration) return;
                            // Used when the caption node is missing or holds an empty string.
                            String caption = "No caption available.";
                            if (snapshot.exists() && snapshot.getValue() != null) {
                                String dbCaption = snapshot.getValue(String.class);
                                if (!TextUtils.isEmpty(dbCaption)) {
                                    caption = dbCaption;
                                }
                            }

                            // Every poem carries the author's username and profile image URL from
                            // the selected user, not from the database entry of the poem.
                            PoemModel poem = new PoemModel(poemImageUri.toString(), caption, user.getUsername(), user.getProfileImageUrl());

                            synchronized (currentPoemList) {
                                currentPoemList.add(poem);
                                // Poems are appended in the order their captions arrive, so feed
                                // order varies between loads.
                                runOnUiThread(() -> poemPostAdapter.notifyItemInserted(currentPoemList.size() - 1));
                            }
                            checkIfAllPoemsProcessed(processedPoemCount, totalPoemsToProcess);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Log.w(TAG, "Failed to get caption for image: " + finalFileNameKey, error.toException());
                            // Unlike the success path, the failure is logged before the generation
                            // check, then the poem is still shown with an error caption.
                            if (poemGeneration != poemLoadGeneration) return;
                            PoemModel poem = new PoemModel(poemImageUri.toString(), "Error loading caption.", user.getUsername(), user.getProfileImageUrl());

                            synchronized (currentPoemList) {
                                currentPoemList.add(poem);
                                runOnUiThread(() -> poemPostAdapter.notifyItemInserted(currentPoemList.size() - 1));
                            }
                            checkIfAllPoemsProcessed(processedPoemCount, totalPoemsToProcess);
                        }
                    });
                }).addOnFailureListener(exception -> {
                    Log.e(TAG, "Failed to get download URL for poem image: " + photoStorageRef.getPath(), exception);
                    // An image without a download URL is dropped from the feed but still counted,
                    // otherwise the indicator would never stop for that load.
                    checkIfAllPoemsProcessed(processedPoemCount, totalPoemsToProcess);
                });
            }
        }).addOnFailureListener(e -> {
            Log.e(TAG, "Failed to list poem images from Storage for user: " + user.getUserId(), e);
            runOnUiThread(() -> Toast.makeText(PoemFeedActivity.this, "Error loading " + user.getUsername() + "'s poems.", Toast.LENGTH_SHORT).show());
            stopRefreshingIndicator();
        });
    }

    private void checkIfAllPoemsProcessed(int[] processedCount, int totalToProcess) {
        processedCount[0]++;
        // With three images, the third finished callback of any kind brings the count to 3 and
        // stops the indicator.
        if (processedCount[0] >= totalToProcess) {
            stopRefreshingIndicator();
        }
    }

    private void onUserLookupFailed(int[] failedCount, int totalToProcess, int generation) {
        failedCount[0]++;
        // Only failures are counted, so the indicator stops here only when every folder of the
        // current load failed; if any user loads, the poem load it triggers stops it instead.
        if (failedCount[0] >= totalToProcess && generation == userLoadGeneration) {
            stopRefreshingIndicator();
        }
    }

    private void stopRefreshingIndicator() {
        // The isRefreshing check makes repeated calls harmless, since several completion paths can
        // reach this for one load.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
        }
    }

    private void openImagePicker(ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        launcher.launch(intent);
    }

    private void showSubmitPoemDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_submit_poem, null);
        builder.setView(dialogLayout);

        // These fields are stored so the picker callbacks, which run after this method returns,
        // can update this dialog's previews.
        ivDialogProfilePreview = dialogLayout.findViewById(R.id.iv_dialog_profile_preview);
        Button btnDialogPickProfileImage = dialogLayout.findViewById(R.id.btn_dialog_pick_profile_image);
        TextInputLayout tilDialogUsername = dialogLayout.findViewById(R.id.til_dialog_username);
        TextInputEditText etDialogUsername = dialogLayout.findViewById(R.id.et_dialog_username);
        ivDialogPoemImagePreview = dialogLayout.findViewById(R.id.iv_dialog_poem_image_preview);
        Button btnDialogPickPoemImage = dialogLayout.findViewById(R.id.btn_dialog_pick_poem_image);
        TextInputLayout tilDialogCaption = dialogLayout.findViewById(R.id.til_dialog_caption);
        TextInputEditText etDialogCaption = dialogLayout.findViewById(R.id.et_dialog_caption);
        Button btnDialogCancel = dialogLayout.findViewById(R.id.btn_dialog_cancel);
        Button btnDialogSubmit = dialogLayout.findViewById(R.id.btn_dialog_submit);

        // Resetting both selections stops picks from an earlier dialog from being submitted with a
        // new one.
        selectedProfileImageUri = null; selectedPoemImageUri = null;
        Glide.with(this).load(R.drawable.person_24px).into(ivDialogProfilePreview);
        // A colour resource stands in as the empty poem preview until an image is picked.
        Glide.with(this).load(R.color.dialog_google_text_secondary).into(ivDialogPoemImagePreview);

        final AlertDialog dialog = builder.create();

        btnDialogPickProfileImage.setOnClickListener(v -> openImagePicker(profileImagePickerLauncher));
        btnDialogPickPoemImage.setOnClickListener(v -> openImagePicker(poemImagePickerLauncher));
        btnDialogCancel.setOnClickListener(v -> dialog.dismiss());
        // Checks run in the order profile image, username, poem image, caption; the first failure
        // stops the submit, and a field's error text is cleared once it passes.
        btnDialogSubmit.setOnClickListener(v -> {
            String username = etDialogUsername.getText().toString().trim();
            String caption = etDialogCaption.getText().toString().trim();
            if (selectedProfileImageUri == null) { Toast.makeText(this, "Sila pilih foto profil.", Toast.LENGTH_SHORT).show(); return; }
            if (TextUtils.isEmpty(username)) { tilDialogUsername.setError("Nama pengguna diperlukan."); return; } else { tilDialogUsername.setError(null); }
            if (selectedPoemImageUri == null) { Toast.makeText(this, "Sila pilih imej syair.", Toast.LENGTH_SHORT).show(); return; }
            if (TextUtils.isEmpty(caption)) { tilDialogCaption.setError("Kapsyen diperlukan."); return; } else { tilDialogCaption.setError(null); }
            submitNewPoem(username, caption, dialog);
        });
        dialog.show();
    }

    private void submitNewPoem(String username, String caption, AlertDialog dialogInstanceToDismiss) {
        // The progress dialog cannot be cancelled, so it stays up until one of the upload chain's
        // outcomes dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Menghantar syair anda...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Anonymous sign-in provides the uid that names the upload folder and the database node
        // for this submission.
        firebaseAuth.signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                if (firebaseUser != null) {
                    String userId = firebaseUser.getUid();
                    uploadImagesAndData(userId, username, caption, progressDialog, dialogInstanceToDismiss);
                } else { progressDialog.dismiss(); Toast.makeText(this, "Gagal mendapatkan UID sementara.", Toast.LENGTH_SHORT).show(); }
            } else { progressDialog.dismiss(); Log.w(TAG, "signInAnonymously:failure", task.getException());
                Toast.makeText(this, "Authentication sementara gagal.", Toast.LENGTH_SHORT).show(); }
        });
    }

    private void uploadImagesAndData(String userId, String username, String caption,
                                     ProgressDialog progressDialog, AlertDialog dialogToDismiss) {

        // Uploads go under bucket_poems/ rather than poems/, so a submission does not show up in
        // this activity's feed.
        StorageReference profileImgRef = firebaseStorage.getReference().child("bucket_poems/" + userId + "/profile.jpg");
        UploadTask profileUploadTask = profileImgRef.putFile(selectedProfileImageUri);

        // The profile image is uploaded and its download URL fetched before the poem upload
        // starts; the URL value is unused, only its success lets the chain continue.
        profileUploadTask.continueWithTask(task -> {
            // Rethrowing the upload error makes the chained task fail, so the completion listener
            // below takes the profile failure branch.
            if (!task.isSuccessful()) throw task.getException();
            return profileImgRef.getDownloadUrl();
        }).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                // A random UUID name keeps poem files in the same folder from overwriting each
                // other.
                String poemFileName = UUID.randomUUID().toString() + ".jpg";
                StorageReference poemImgRef = firebaseStorage.getReference().child("bucket_poems/" + userId + "/" + poemFileName);

                UploadTask poemUploadTask = poemImgRef.putFile(selectedPoemImageUri);
                poemUploadTask.continueWithTask(poemTask -> {
                    if (!poemTask.isSuccessful()) throw poemTask.getException();
                    return poemImgRef.getDownloadUrl();
                }).addOnCompleteListener(poemTask -> {
                    if (poemTask.isSuccessful()) {
                        // setValue writes the whole node, so the stored captions map holds only
                        // this submission's single caption alongside the username.
                        DatabaseReference userDbRef = firebaseDatabase.getReference("bucket_users/" + userId);
                        Map<String, Object> userData = new HashMap<>();
                        userData.put("username", username);

                        // Drops the .jpg suffix the same way loadPoemsForUser derives its lookup
                        // key: f47ac10b-….jpg becomes f47ac10b-….
                        String captionKey = poemFileName.substring(0, poemFileName.lastIndexOf('.'));
                        Map<String, String> captionsMap = new HashMap<>();
                        captionsMap.put(captionKey, caption);
                        userData.put("captions", captionsMap);

                        userDbRef.setValue(userData)
                                .addOnSuccessListener(aVoid -> {
                                    progressDialog.dismiss();
                                    // The submit dialog is closed only on full success, so after
                                    // any failure its fields and picked images remain for another
                                    // try.
                                    dialogToDismiss.dismiss();
                                    Toast.makeText(PoemFeedActivity.this, "Syair berjaya dihantar untuk semakan!", Toast.LENGTH_LONG).show();
                                })
                                .addOnFailureListener(e -> { progressDialog.dismiss(); Log.e(TAG, "Failed to write to RTDB", e);
                                    Toast.makeText(PoemFeedActivity.this, "Gagal menyimpan metadata.", Toast.LENGTH_SHORT).show(); });
                    } else { progressDialog.dismiss(); Log.e(TAG, "Poem image upload failed", poemTask.getException());
                        Toast.makeText(PoemFeedActivity.this, "Muat naik imej syair gagal.", Toast.LENGTH_SHORT).show(); }
                });
            } else { progressDialog.dismiss(); Log.e(TAG, "Profile image upload failed", task.getException());
                Toast.makeText(PoemFeedActivity.this, "Muat naik foto profil gagal.", Toast.LENGTH_SHORT).show(); }
        });
    }

    @Override
    public void onDownloadPoemClicked(PoemModel poem) {
        // A null poem or empty image URL is rejected before any permission prompt.
        if (poem == null || TextUtils.isEmpty(poem.getPoemImageUrl())) {
            Toast.makeText(this, "URL Imej tidak sah.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkStoragePermission()) {
            startDownload(poem);
        } else {
            requestStoragePermission(poem);
        }
    }

    private boolean checkStoragePermission() {
        // From Android 10 no storage permission is checked, and the download is enqueued straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestStoragePermission(PoemModel poemToDownload) {
        // The poem is remembered before the request because the grant arrives later in
        // onRequestPermissionsResult.
        this.pendingPoemDownload = poemToDownload;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_STORAGE);
        } else {
            startDownload(poemToDownload);
        }
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions nothing
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE_NOTIFICATIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant the pending download starts and the field is cleared so a later
                // grant does not start it again.
                if (pendingPoemDownload != null) {
                    startDownload(pendingPoemDownload);
                    pendingPoemDownload = null;
                }
            } else {
                Toast.makeText(this, "Kebenaran storan ditolak.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_NOTIFICATIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Kebenaran notifikasi dibenarkan.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Kebenaran notifikasi ditolak.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startDownload(PoemModel poem) {
        String imageUrl = poem.getPoemImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            Toast.makeText(this, "URL Imej Tidak Sah", Toast.LENGTH_SHORT).show(); return;
        }
        String filename;
        // The name is author_poemId.jpg when an id exists, otherwise author_ plus a random UUID,
        // so two downloads of poems without ids do not share a name.
        if (!TextUtils.isEmpty(poem.getPoemId())) {
            filename = poem.getAuthorUsername() + "_" + poem.getPoemId() + ".jpg";
        } else {
            filename = poem.getAuthorUsername() + "_" + UUID.randomUUID().toString() + ".jpg";
        }
        // Every character outside ASCII letters, digits, dot, underscore and hyphen becomes an
        // underscore: author Ali Baba with id 42 gives Ali_Baba_42.jpg.
        filename = filename.replaceAll("[^a-zA-Z0-9._-]", "_");

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
        request.setTitle(filename);
        request.setDescription("Oleh " + poem.getAuthorUsername());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved as Downloads/SyairApp/filename in the public external storage.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "SyairApp/" + filename);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);

        try {
            // The id from enqueue is the key the completion broadcast carries back, which is how
            // the receiver finds the file name.
            long downloadId = downloadManager.enqueue(request);
            activeDownloads.put(downloadId, filename);
            Toast.makeText(this, "Memulakan muat turun: " + filename, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Error starting download: ", e);
            Toast.makeText(this, "Gagal memulakan muat turun.", Toast.LENGTH_SHORT).show();
        }
    }

    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which is never a key in activeDownloads, so such
            // broadcasts are ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (activeDownloads.containsKey(id)) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                Cursor cursor = null;
                try {
                    cursor = downloadManager.query(query);
                    if (cursor != null && cursor.moveToFirst()) {
                        int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(statusIndex);
                        String filename = activeDownloads.get(id);

                        // Any status other than successful, including one not yet final, is
                        // reported as a failure with the numeric reason from COLUMN_REASON.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            int uriIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                            String localUriString = cursor.getString(uriIndex);
                            Uri fileUri = Uri.parse(localUriString);
                            // The download id, cast to int, doubles as the notification id and the
                            // PendingIntent request code, so each download gets its own
                            // notification.
                            showDownloadNotification(context, "Muat Turun Selesai", filename + " berjaya dimuat turun.", true, (int) id, fileUri);
                            Toast.makeText(context, filename + " dimuat turun.", Toast.LENGTH_SHORT).show();
                        } else {
                            int reasonIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON);
                            int reason = cursor.getInt(reasonIndex);
                            showDownloadNotification(context, "Muat Turun Gagal", filename + " gagal dimuat turun. Sebab: " + reason, false, (int) id, null);
                            Toast.makeText(context, "Gagal memuat turun " + filename, Toast.LENGTH_SHORT).show();
                        }
                    }
                } finally {
                    // The cursor is closed in finally so an exception while reading columns does
                    // not leak it.
                    if (cursor != null) cursor.close();
                }
                // The entry is removed even if the query returned no row, so each id is reported
                // once at most.
                activeDownloads.remove(id);
            }
        }
    };

    private void createDownloadNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notifikasi Muat Turun Syair";
            String description = "Saluran untuk notifikasi muat turun syair";
            // On API 26 and later the channel importance, not the per-notification priority,
            // decides how prominently these notifications appear.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(DOWNLOAD_NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void showDownloadNotification(Context context, String title, String body, boolean isSuccess, int notificationId, Uri fileUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, without POST_NOTIFICATIONS the notification is skipped with
            // only a log line; the receiver's toast still shows.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.w(TAG, "POST_NOTIFICATIONS permission not granted. Skipping notification.");
                return;
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.download_24px)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(isSuccess ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true);

        // Only a successful download with a local Uri gets a tap action that opens the image;
        // failure notifications have none.
        if (isSuccess && fileUri != null) {
            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
            Uri finalFileUri = fileUri;
            // file:// URIs cannot be shared with other apps on N+, so wrap them in a content URI
            if ("file".equalsIgnoreCase(fileUri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(fileUri.getPath());
                finalFileUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
                // The read grant travels with the content Uri so the viewer app can open the file
                // through the provider.
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            openFileIntent.setDataAndType(finalFileUri, "image/*");
            openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // FLAG_UPDATE_CURRENT refreshes extras for a reused request code, and FLAG_IMMUTABLE
            // is added on API 31 and later, where a PendingIntent must declare its mutability.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, openFileIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));
            builder.setContentIntent(pendingIntent);
        }
        notificationManager.notify(notificationId, builder.build());
    }
}
