/*
 * Edits a ziarah's listing details. The URL, description and reciter name arrive as intent extras
 * and fill three fields, and a button opens the system picker for a plain-text file whose contents
 * become the long description. On update, the named ziarah is loaded through the view model and
 * the three field values are copied onto it. The picked text replaces the stored detail only when
 * some was read, and the modal is passed to update before a toast and finish. pickedDESC is the
 * state shared between the picker callback and the update handler, so a file picked before
 * pressing update is saved with it.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.SingleToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class EditorZiarahListing extends AppCompatActivity {
    EditText ziarahurlEDT,ziarahdescEDT,ziarahreciterEDT;
    Button UpdateZiarahBtn,insertdoaDESCDETAIL;
    String ziarahname;
    String ziarahurl;
    String ziarahdesc;
    String ziarahreciter;
    ViewModalZiarah viewModalZiarah;

    //for browsing txt file
    String pickedDESC = "";
    /**
     * Display name of the last picked file, shown as the picker button's label.
     */
    String TXTname;
    //for importing doa desc detail
    ActivityResultLauncher<Intent> BrowseTXTLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // The launcher is registered as a field initializer, so registration happens while
                // the activity is being created, before it starts, as the Activity Result API
                // requires.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick leaves pickedDESC and the button label as they were; a
                    // successful one overwrites both.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri CourseTXT = data.getData();
                        TXTname = queryName(getContentResolver(), CourseTXT);
                        insertdoaDESCDETAIL.setText(TXTname);
                        pickedDESC = readTextFile(CourseTXT);
                    }
                }
            });

    /**
     * Reads the DISPLAY_NAME column from the first row the provider returns for the URI and closes
     * the cursor before returning.
     */
    private String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    /**
     * Returns the whole file with lines joined by a newline and no trailing break; for example,
     * lines "a" and "b" give "a\nb". Bytes are decoded with the platform default charset. On
     * IOException the partial text is discarded and an empty string is returned, which the update
     * handler treats as nothing picked.
     */
    private String readTextFile(Uri uri) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));

            String line = "";
            String separator = "";

            // readLine drops line terminators, so a line break is put back between lines.
            while ((line = reader.readLine()) != null) {
                builder.append(separator).append(line);
                separator = "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
            builder.setLength(0);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String jodi = builder.toString();
        return jodi;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_ziarah_listing);

        //get values from previous class
        Intent intent = getIntent();
        // These keys must match the ones the launching screen puts; ziarahname is kept to find the
        // row again on update.
        ziarahname = intent.getExtras().getString("ZiarahNameListing");
        ziarahurl = intent.getExtras().getString("ZiarahURL");
        ziarahdesc = intent.getExtras().getString("ZiarahDesc");
        ziarahreciter = intent.getExtras().getString("ZiarahReciterName");

        //widget
        ziarahurlEDT = findViewById(R.id.ZiarahURL);
        ziarahdescEDT = findViewById(R.id.ZiarahDesc);
        ziarahreciterEDT = findViewById(R.id.ZiarahReciterName);
        UpdateZiarahBtn = findViewById(R.id.UpdateZiarahBtn);

        //insert TXT file for ziarah desc
        insertdoaDESCDETAIL = findViewById(R.id.insertdoaDESCDETAIL);
        insertdoaDESCDETAIL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the choice to files that
                // openInputStream can read, filtered to text/plain.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                BrowseTXTLauncher.launch(intent);

            }
        });

        //edittext text
        ziarahurlEDT.setText(ziarahurl);
        ziarahdescEDT.setText(ziarahdesc);
        ziarahreciterEDT.setText(ziarahreciter);

        viewModalZiarah = new ViewModelProvider(this).get(ViewModalZiarah.class);
        UpdateZiarahBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in the row editor, the update runs when the row is delivered; the toast and
                // finish run after the update has been requested.
                final LiveData<ZiarahModal> ziarahLive = viewModalZiarah.findByZiarahName(ziarahname);
                ziarahLive.observe(EditorZiarahListing.this, new Observer<ZiarahModal>() {
                    @Override
                    public void onChanged(ZiarahModal ziarahModal) {

                        // The field values always overwrite the stored ones, so clearing a field
                        // saves an empty string.
                        ziarahModal.setZiarahdesc(ziarahdescEDT.getText().toString());
                        ziarahModal.setRecitername(ziarahreciterEDT.getText().toString());
                        ziarahModal.setZiarah_url(ziarahurlEDT.getText().toString());
                        // An empty pickedDESC, whether from no pick, an empty file or a failed
                        // read, keeps the existing detail.
                        if (!pickedDESC.equals("")){
                            ziarahModal.setZiarah_desc_detail(pickedDESC);
                        }


                        viewModalZiarah.update(ziarahModal);
                        ziarahLive.removeObserver(this);
                        SingleToast.show(EditorZiarahListing.this,"Succesfully updated",Toast.LENGTH_SHORT);
                        EditorZiarahListing.this.finish();
                    }
                });
            }
        });

    }
}
