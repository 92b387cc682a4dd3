/*
 * Edits one existing Taqib record. The name, URL, description and reciter arrive as intent extras,
 * and the last three are shown in editable fields. The file-picker button can optionally load a
 * plain-text file whose contents become the record's detail text. The update button loads the
 * record by name through ViewModalTaqib, copies the field values onto it, writes it back and
 * closes the screen. The picker callback and the update handler share pickedDESC, which stays ""
 * until a file has been read.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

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

public class EditorTaqibListing extends AppCompatActivity {

    ViewModalTaqib viewModalTaqib;
    String taqibname, taqiburl, taqibdesc, taqibreciter;
    EditText taqiburlEDT, taqibdescEDT, taqibreciterEDT;
    Button UpdateTaqibBtn, inserttaqibDESCDETAIL;
    String TXTname;
    /**
     * "" stands for "no detail text picked", and the update step then leaves the stored detail as
     * it was. An empty file or a failed read also yields "", so either one keeps the old detail
     * too.
     */
    String pickedDESC ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_taqib_listing);

        Intent intent= getIntent();
        // The extras must be present, or getExtras() returns null and this throws. The name is
        // never shown for editing and is only used later as the lookup key.
        taqibname = intent.getExtras().getString("TaqibNameListing");
        taqiburl = intent.getExtras().getString("TaqibURL");
         taqibdesc= intent.getExtras().getString("TaqibDesc");
         taqibreciter= intent.getExtras().getString("TaqibReciterName");



         taqiburlEDT = findViewById(R.id.TaqibURL);
         taqibdescEDT = findViewById(R.id.TaqibDesc);
         taqibreciterEDT = findViewById(R.id.TaqibReciterName);

         UpdateTaqibBtn = findViewById(R.id.UpdateTaqibBtn);

         inserttaqibDESCDETAIL = findViewById(R.id.inserttaqibDESCDETAIL);

         taqiburlEDT.setText(taqiburl);
        taqibdescEDT.setText(taqibdesc);
        taqibreciterEDT.setText(taqibreciter);


        // The provider is scoped to this activity, so the same ViewModalTaqib instance survives
        // configuration changes.
        viewModalTaqib = new ViewModelProvider(this).get(ViewModalTaqib.class);

        inserttaqibDESCDETAIL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CATEGORY_OPENABLE limits the picker to URIs that openInputStream can read and
                // that report OpenableColumns.DISPLAY_NAME, which readTextFile and queryName both
                // rely on.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");

                BrowseTXTLauncher.launch(intent);
            }
        });


        UpdateTaqibBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Room delivers the row asynchronously through this LiveData, so the whole write
                // happens inside onChanged rather than right after this call.
                final LiveData<TaqibModal> taqibLive = viewModalTaqib.findbyTaqibName(taqibname);
                taqibLive.observe(EditorTaqibListing.this, new Observer<TaqibModal>() {
                    @Override
                    public void onChanged(TaqibModal taqibModal) {
                        // Detach first, because Room re-emits the row once the update changes the
                        // table. Staying attached would run this handler again on the new value.
                        taqibLive.removeObserver(this);

                        taqibModal.setTaqibdesc(taqibdescEDT.getText().toString());
                        taqibModal.setRecitername(taqibreciterEDT.getText().toString());
                        taqibModal.setTaqib_url(taqiburlEDT.getText().toString());
                        // The stored detail is replaced only when a picked file produced non-empty
                        // text.
                        if(!pickedDESC.equals("")) {
                            taqibModal.setTaqib_desc_detail(pickedDESC);
                        }
                        viewModalTaqib.update(taqibModal);

                        // This runs once the update has been issued in onChanged.
                        SingleToast.show(EditorTaqibListing.this, "Succesfully updated", Toast.LENGTH_SHORT);
                        finish();

                    }
                });

            }
        });

    }


    /**
     * This is initialised as a field, so the launcher is registered during construction, before
     * the activity starts, which registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> BrowseTXTLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick returns a different result code, so the button label and
                    // pickedDESC stay unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Uri data = result.getData().getData();

                        TXTname = queryName(getContentResolver(), data);
                        // The button label becomes the chosen file's display name, as a visible
                        // sign of which file will be saved.
                        inserttaqibDESCDETAIL.setText(TXTname);
                        pickedDESC = (readTextFile(data));

                    }
                }
            }
    );

    /**
     * readLine drops line terminators and one is put back between lines, so "a\nb" stays
     * "a\nb". On IOException, "" is returned.
     */
    private String readTextFile(Uri uri)
    {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();

        try {
            reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));

            String line = "";
            String separator = "";
            while ((line = reader.readLine()) != null) {

                builder.append(separator).append(line);
                separator = "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any lines read before the failure are discarded, so the caller gets "" and the
            // update step keeps the existing detail.
            builder.setLength(0);
        } finally {
            // reader is still null if openInputStream or the reader constructors threw, so there
            // is nothing to close.
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }


    private String queryName(ContentResolver resolver, Uri uri){
        // A null projection returns every column, and DISPLAY_NAME is then found by its index.
        Cursor returnCursor = resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // A fresh cursor sits before the first row, so it must be moved before getString can read
        // the name.
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }


}
