/*
 * Builds a new doa from a name, a description and up to four text files the user picks, then saves
 * it through ViewModalDoa and closes. Each picker button stores a slot number in position and
 * launches the system file chooser, and BrowseTXTLauncher routes the returned file by that number.
 * Slots 1 to 3 are split into string arrays held in arabicSA, transliterationSA and translationSA,
 * and slot 4 is read whole into pickedDESC. On confirm, the three arrays are zipped index by index
 * into Perrow rows and stored in one DoaModal.
 */
package com.GarreLix.FilQurba.Doa;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ViewModalDoa;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.Perrow;
import com.GarreLix.FilQurba.Utility.SingleToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddDoa extends AppCompatActivity {


    private EditText DoaNameET;
    private EditText DoaDescET;
    private Button insertArab, insertTransliteration, insertTranslation, insertdescdetail, confirminsert;
    private ViewModalDoa viewModalDoa;
    AlertDialog dialog;
    String TXTname;
    /**
     * Set to 1, 2 or 3 by the three list buttons and never to 4, so a description pick (position
     * 4) can never match it and takes the separate branch in the result callback.
     */
    int FILE_REQUEST_CODE;
    /**
     * Slot of the latest pick: 1 Arabic, 2 transliteration, 3 translation, 4 description detail;
     * read by the result callback, WhichOne and LoadArrayList.
     */
    int position;
    String[] stringArray = new String[0];
    /**
     * The lists stay null until their file is picked, so confirming before that saves nothing.
     */
    String[] arabicSA;
    String[] transliterationSA;
    String[] translationSA;
    /**
     * Stays empty if no description file is picked, and is saved as is.
     */
    String pickedDESC = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doa);

        AlertDialog.Builder builder = new AlertDialog.Builder(AddDoa.this);
        builder.setCancelable(false);
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();


        DoaNameET = findViewById(R.id.doa_name_new);
        DoaDescET = findViewById(R.id.doa_desc_new);
        insertArab = findViewById(R.id.insertdoalistbtn_arabic);
        insertTransliteration = findViewById(R.id.insertdoalistbtn_transliteration);
        insertTranslation = findViewById(R.id.insertdoalistbtn_translation);
        insertdescdetail = findViewById(R.id.insertdoalistbtn_descdetail);
        confirminsert = findViewById(R.id.confirminsert);

        viewModalDoa = new ViewModelProvider(this).get(ViewModalDoa.class);

        insertArab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser result arrives only after this handler returns, so FILE_REQUEST_CODE
                // already matches position by the time the callback compares them.
                FindListFromStorage(1);
                FILE_REQUEST_CODE = 1;
            }
        });

        insertTransliteration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindListFromStorage(2);
                FILE_REQUEST_CODE = 2;
            }
        });

        insertTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindListFromStorage(3);
                FILE_REQUEST_CODE = 3;
            }
        });

        insertdescdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FILE_REQUEST_CODE is left alone here, so the callback reaches the position == 4
                // branch instead of the list-reading one.
                FindListFromStorage(4);

            }
        });

        confirminsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arabicSA != null && transliterationSA != null && translationSA != null) {
                    // Name and description must both be non-empty; the lists are checked before
                    // them, so missing lists give no message at all.
                    if (!DoaNameET.getText().toString().equals("") && !DoaDescET.getText().toString().equals("")) {
                        // Rows are paired by index, so the sizes must match: 5, 5 and 5 lines give
                        // five Perrow rows, while 5, 5 and 4 only show the size warning and save
                        // nothing.
                        if (arabicSA.length == transliterationSA.length && transliterationSA.length == translationSA.length) {
                            ArrayList<Perrow> insertLIstPROW = new ArrayList();
                            for (int x = 0; x < arabicSA.length; x++) {
                                insertLIstPROW.add(new Perrow(arabicSA[x], transliterationSA[x], translationSA[x]));
                            }
                            DoaModal doaModal = new DoaModal(DoaNameET.getText().toString(), insertLIstPROW, DoaDescET.getText().toString(), false, "", "", pickedDESC);
                            viewModalDoa.insert(doaModal);
                            DoaModal updatedmal = doaModal;
                            viewModalDoa.update(updatedmal);
                            SingleToast.show(AddDoa.this, DoaNameET.getText().toString() + " berjaya ditambah!", Toast.LENGTH_SHORT);

                            finish();

                        } else SingleToast.show(AddDoa.this,"Saiz setiap list tidak sama!", Toast.LENGTH_SHORT);
                    }else SingleToast.show(AddDoa.this,"Isi nama Doa dan description Doa!", Toast.LENGTH_SHORT);
                }

            }
        });

    }

    // ACTIVITY FOR RESULT, CHOOSE FILE FROM STORAGE
    ActivityResultLauncher<Intent> BrowseTXTLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick does nothing, so the earlier file, its array and the button
                    // label stay as they were.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (position == FILE_REQUEST_CODE) {
                            SingleToast.show(AddDoa.this,String.valueOf(position), Toast.LENGTH_SHORT);
                            Uri uri = data.getData();
                            TXTname = queryName(getContentResolver(), uri);
                            try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                                String receiveString;
                                List<String> arrayList = new ArrayList<String>();
                                while ((receiveString = bufferedReader.readLine()) != null) {
                                    Log.d("string", receiveString);
                                    // Each line is split on the literal text SPLIT and all pieces
                                    // are appended to one flat list, so the lines "aSPLITb" and
                                    // "c" give [a, b, c]; String.split drops trailing empty
                                    // pieces, so "aSPLIT" gives only [a].
                                    String[] parts = receiveString.split("SPLIT");
                                    arrayList.addAll(Arrays.asList(parts));

                                }
                                bufferedReader.close();
                                // toArray fills the pre-sized array, and the new array is handed
                                // to LoadArrayList, so a later pick never alters an array already
                                // stored for another slot.
                                stringArray = new String[arrayList.size()];
                                stringArray = arrayList.toArray(stringArray);
                                Log.d("stringArr", Arrays.toString(stringArray));

                                //send string array to be stored in the list for the picked button
                                LoadArrayList(stringArray);
                                // The button label is changed only after the file reads without
                                // error; on IOException the slot keeps its old array and label.
                                WhichOne(TXTname);

                            } catch (IOException e) {
                                e.printStackTrace();
                                SingleToast.show(AddDoa.this, "Gagal membaca fail " + TXTname + "!", Toast.LENGTH_SHORT);
                            }
                        } else if (position == 4) {
                            Uri uri = data.getData();
                            TXTname = queryName(getContentResolver(), uri);
                            WhichOne(TXTname);
                            // Unlike the list slots, the label is set before reading, so a failed
                            // read still shows the file name while pickedDESC becomes empty.
                            pickedDESC = readTextFile(uri);

                        }

                    }
                }
            });

    /**
     * Only plain-text documents are offered; position must be set before launch because the
     * callback has no other way to know which button asked.
     */
    public void FindListFromStorage(int i) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        position = i;
        BrowseTXTLauncher.launch(intent);

    }

    /**
     * Reads the display name from the first row the provider returns for the URI; it is used only
     * as a button label and in error toasts.
     */
    private String queryName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String name = cursor.getString(nameIndex);
        cursor.close();
        return name;
    }

    /**
     * Shows the picked file name on the button of the current slot, so the user can see which
     * files are loaded.
     */
    public void WhichOne(String name) {
        if (position == 1) insertArab.setText(name);
        else if (position == 2) insertTransliteration.setText(name);
        else if (position == 3) insertTranslation.setText(name);
        else if (position == 4) insertdescdetail.setText(name);
    }

    /**
     * Slot 4 is ignored here because the description is kept as one string, not a list.
     */
    public void LoadArrayList(String[] stringArr) {
        if (position == 1) arabicSA = stringArr;
        else if (position == 2) transliterationSA = stringArr;
        else if (position == 3) translationSA = stringArr;
    }

    /**
     * Returns the whole file with its lines joined, used for the description detail.
     */
    private String readTextFile(Uri uri) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
            String line = "";
            String separator = "";
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so one is put back between lines. On a read error,
                // nothing is returned.
                builder.append(separator).append(line);
                separator = "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
            builder.setLength(0);
            SingleToast.show(AddDoa.this, "Gagal membaca fail " + TXTname + "!", Toast.LENGTH_SHORT);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

}
