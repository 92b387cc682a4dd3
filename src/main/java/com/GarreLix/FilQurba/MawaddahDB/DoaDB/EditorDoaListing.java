/*
 * Edits the listing details of a doa, munajat or solat entry: its description, reciter name, URL,
 * and a longer detail text read from a picked plain-text file. The Intent extras choose the
 * target. A munajat name or a solat name sends the save to that table; otherwise the doa name is
 * used. The fields start with the values from the extras, and the file picker fills pickedDESC and
 * the button label. On save the record is looked up once by name and the field values are written
 * onto it. The detail text is set only if a file gave text, then the record is updated and the
 * activity finishes.
 */
package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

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

import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.ViewModalMunajat;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatModal;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.ViewModalSolat;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.SingleToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class EditorDoaListing extends AppCompatActivity {
    // creating variables for our edittexts and buttons

    private EditText doanameEDT, doaurlEDT, doadescEDT, doareciterEDT;
    private Button UpdateDoaBtn, insertdoaDESCDETAIL;
    String doaname, doaurl, doadesc, doareciter, munajatname, solatname;
    // below line is the variable
    // for our viewmodal class
    ViewModalDoa viewModalDoa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_doa_listing);

        Intent inten = getIntent();
        // getString returns null for any key the sender did not set. The save handler branches on
        // which of the names is non-null.
        doaname = inten.getExtras().getString("DoaNameListing");
        doaurl = inten.getExtras().getString("DoaURL");
        doadesc = inten.getExtras().getString("DoaDesc");
        doareciter = inten.getExtras().getString("DoaReciterName");
        // MunajatListAdapter and SolatListAdapter send the name under these keys instead.
        munajatname = inten.getExtras().getString("MunajatNameListing");
        solatname = inten.getExtras().getString("SolatNameListing");
        doaurlEDT = findViewById(R.id.DoaURL);
        doadescEDT = findViewById(R.id.DoaDesc);
        doareciterEDT = findViewById(R.id.DoaReciterName);
        UpdateDoaBtn = findViewById(R.id.UpdateDoaBtn);
        insertdoaDESCDETAIL = findViewById(R.id.insertdoaDESCDETAIL);
        // Filling the fields from the extras means an untouched field saves its old value back.
        doaurlEDT.setText(doaurl);
        doadescEDT.setText(doadesc);
        doareciterEDT.setText(doareciter);
        // on below line we are initializing our view modal.
        viewModalDoa = new ViewModelProvider(EditorDoaListing.this).get(ViewModalDoa.class);

        // Opens a system picker limited to openable text/plain content. The chosen file is handled
        // in BrowseTXTLauncher's callback.
        insertdoaDESCDETAIL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                BrowseTXTLauncher.launch(intent);
            }
        });
        //   set on click listener for our update button.
        UpdateDoaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A munajat or solat entry is saved to its own table. A solat row has no URL or
                // reciter.
                if (munajatname != null) {
                    ViewModalMunajat viewModalMunajat = new ViewModelProvider(EditorDoaListing.this).get(ViewModalMunajat.class);
                    final LiveData<MunajatModal> munajatLive = viewModalMunajat.findByMunajatName(munajatname);
                    munajatLive.observe(EditorDoaListing.this, new Observer<MunajatModal>() {
                        @Override
                        public void onChanged(MunajatModal model) {
                            munajatLive.removeObserver(this);
                            model.setMunajatdesc(doadescEDT.getText().toString());
                            model.setRecitername(doareciterEDT.getText().toString());
                            model.setMunajat_url(doaurlEDT.getText().toString());
                            // pickedDESC is only non-empty after a file with text has been read.
                            // Without one, the stored detail text is kept.
                            if (!pickedDESC.equals("")) {
                                model.setMunajat_desc_detail(pickedDESC);
                            }
                            viewModalMunajat.update(model);
                            finish();
                        }
                    });
                } else if (solatname != null) {
                    ViewModalSolat viewModalSolat = new ViewModelProvider(EditorDoaListing.this).get(ViewModalSolat.class);
                    final LiveData<SolatModal> solatLive = viewModalSolat.findbySolatName(solatname);
                    solatLive.observe(EditorDoaListing.this, new Observer<SolatModal>() {
                        @Override
                        public void onChanged(SolatModal model) {
                            solatLive.removeObserver(this);
                            model.setSolatdesc(doadescEDT.getText().toString());
                            if (!pickedDESC.equals("")) {
                                model.setSolat_desc_detail(pickedDESC);
                            }
                            viewModalSolat.update(model);
                            finish();
                        }
                    });
                }
                // The toast shows as soon as the lookup has started, before the observer has
                // written anything. The return stops the doa lookup from also running.
                if (munajatname != null || solatname != null) {
                    SingleToast.show(EditorDoaListing.this, "Succesfully updated", Toast.LENGTH_SHORT);
                    return;
                }
                // If the DoaNameListing extra was absent, doaname is null and null is passed to
                // the lookup.
                final LiveData<DoaModal> doaLive = viewModalDoa.findDoaByName(doaname);
                doaLive.observe(EditorDoaListing.this, new Observer<DoaModal>() {
                    @Override
                    public void onChanged(DoaModal model) {
                        // Removing the observer before writing makes this update run only for the
                        // first record delivered.
                        doaLive.removeObserver(this);

                        String DoaDesc = doadescEDT.getText().toString();
                        String DoaReciterName = doareciterEDT.getText().toString();
                        String DoaURL = doaurlEDT.getText().toString();
                        model.setDoadesc(DoaDesc);
                        model.setRecitername(DoaReciterName);
                        model.setDoa_url(DoaURL);
                        if (!pickedDESC.equals("")) {
                            model.setDoa_desc_detail(pickedDESC);
                        }
                        // on below line we are calling a update
                        // method to update our doa details.
                        viewModalDoa.update(model);
                        finish();
                    }
                });
                // This runs right after observe is registered, so the toast shows before the
                // record is actually updated.
                SingleToast.show(EditorDoaListing.this, "Succesfully updated", Toast.LENGTH_SHORT);

            }
        });
    }


    /**
     * Filled by the picker callback and read by the save handlers. It starts empty so that equals
     * can be called on it before any file is picked.
     */
    String pickedDESC = "";
    String TXTname;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> BrowseTXTLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick leaves pickedDESC and the button label unchanged.
                    if (result.getResultCode() == RESULT_OK) {
                        Uri uri = result.getData().getData();
                        TXTname = queryName(getContentResolver(), uri);
                        // The button shows the picked file's display name, so the user can see
                        // which file will be saved.
                        insertdoaDESCDETAIL.setText(TXTname);
                        pickedDESC = readTextFile(uri);
                    }
                }
            }
    );


    /**
     * Lines are joined with a line break between them, so "a\nb" stays "a\nb". On an
     * IOException, "" is returned.
     */
    private String readTextFile(Uri mUri) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // No charset is given, so the stream is decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(mUri)));
            String nextLine = "";
            String separator = "";
            // readLine drops the \n, \r or \r\n ending, so Windows line endings become \n and a
            // trailing line break is not kept.
            while ((nextLine = reader.readLine()) != null) {
                builder.append(separator).append(nextLine);
                separator = "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the builder throws away any lines read before the failure, so partial text
            // is never returned.
            builder.setLength(0);
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and stream it wraps.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return builder.toString();
    }

    private String queryName(ContentResolver resolver, Uri uri) {
        // getColumnIndex returns -1 if the provider has no DISPLAY_NAME column.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // A new cursor sits before the first row, so moveToFirst must come before getString.
        cursor.moveToFirst();
        String name = cursor.getString((nameIndex));
        cursor.close();
        return name;
    }

}
