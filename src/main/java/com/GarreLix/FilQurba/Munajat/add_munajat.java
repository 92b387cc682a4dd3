/*
 * Collects one new munajat from the user and stores it through ViewModalMunajat. Each of the four
 * buttons opens the system picker for a plain-text file and records in position which slot is
 * being filled. The shared result callback then either splits the file into the Arabic,
 * transliteration or translation list (slots 1 to 3) or keeps the whole text as the detailed
 * description (slot 4), and relabels that button with the file name. The confirm button pairs the
 * three lists row by row into Perrow objects, saves them with the typed name and description, then
 * closes the activity.
 */
package com.GarreLix.FilQurba.Munajat;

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

import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.ViewModalMunajat;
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

/* Activity untuk new doa ini now namanya new munajat;*/
public class add_munajat extends AppCompatActivity {
    /**
     * Set to 1, 2 or 3 by the matching button right after the picker is launched; the result
     * callback runs later, so by then it equals position for those slots. It is never set to 4, so
     * it keeps its last value (0 at first) when the description button is used.
     */
    int FILE_REQUEST_CODE;
    AlertDialog dialog;
    /**
     * Slot of the pick in progress (1 Arabic, 2 transliteration, 3 translation, 4 description);
     * read by the result callback, WhichOne and LoadArrayList.
     */
    int position;
    private EditText DoaNameET;
    private EditText DoaDescET;
    private Button confirminsert;
    String TXTname;
    private Button insertArab,insertTranslation,insertTransliteration,insertdescdetail;
    /**
     * Holds the entries parsed from the latest slot 1 to 3 file; a new array is made on each read,
     * so LoadArrayList can keep the reference without slots sharing one array.
     */
    String[] stringArray = new String[0];
    /**
     * The three lists stay null until their file is picked, so confirming before that inserts
     * nothing.
     */
    String[] arabicSA;
    String[] transliterationSA;
    String[] translationSA;
    /**
     * Whole text of the description file, saved as the last MunajatModal argument; it stays empty
     * when no description file was picked.
     */
    String pickedDESC = "";
    private ViewModalMunajat viewModalMunajat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_munajat);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();

        DoaNameET = findViewById(R.id.doa_name_new);//langsung panggil id dari doa_name_new
        DoaDescET = findViewById(R.id.doa_desc_new);//langsung panggil id dari doa_desc_new
        insertArab = findViewById(R.id.insertdoalistbtn_arabic);
        insertTransliteration = findViewById(R.id.insertdoalistbtn_transliteration);
        insertTranslation = findViewById(R.id.insertdoalistbtn_translation);
        insertdescdetail = findViewById(R.id.insertdoalistbtn_descdetail);
        confirminsert = findViewById(R.id.confirminsert);
        viewModalMunajat =new ViewModelProvider(this).get(ViewModalMunajat.class);
        insertArab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // FILE_REQUEST_CODE is not set here, so the callback skips the list branch and
                // reaches the position==4 branch.
                FindListFromStorage(4);
            }
        });

        confirminsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check kalau Arabic or Translation or transliteration list not null
                if(arabicSA!=null&&transliterationSA!=null&&translationSA!=null){
                    // A blank name or description only shows a toast; the picked lists are kept,
                    // so the user can fill the fields and confirm again.
                    if (DoaNameET.getText().toString().equals("")||DoaDescET.getText().toString().equals("")) {
                        SingleToast.show(add_munajat.this, "Isi nama Munajat dan description Munajat!", Toast.LENGTH_SHORT);
                    }
                    else if(arabicSA.length==transliterationSA.length&& transliterationSA.length==translationSA.length){
                        ArrayList<Perrow> allperrow = new ArrayList<Perrow>();
                        for(int i = 0; i < arabicSA.length;i++){
                            allperrow.add(new Perrow(arabicSA[i],transliterationSA[i],translationSA[i]));
                        }
                            //isi di model
                            MunajatModal model = new MunajatModal(DoaNameET.getText().toString(),allperrow, DoaDescET.getText().toString(),false,"","",pickedDESC);
                            viewModalMunajat.insert(model);
                            viewModalMunajat.update(model);
                            SingleToast.show(add_munajat.this, DoaNameET.getText().toString() + " berjaya ditambah!", Toast.LENGTH_SHORT);
                            finish();


                    }
                    else{
                        SingleToast.show(add_munajat.this, "Saiz setiap list tidak sama!", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Opens the system content picker limited to openable text/plain documents and remembers the
     * slot, so the shared callback knows which field to fill.
     */
    public void FindListFromStorage(int position) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        this.position = position;

        BrowseTXTLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; one launcher serves all four slots and tells them apart
     * by position.
     */
    ActivityResultLauncher<Intent> BrowseTXTLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled pick leaves every list, label and the description unchanged.
            if (result.getResultCode() == Activity.RESULT_OK) {

                Intent ResultIntent = result.getData();

                if(position==FILE_REQUEST_CODE) {
                    SingleToast.show(add_munajat.this, String.valueOf(position), Toast.LENGTH_SHORT);
                    Uri uri = ResultIntent.getData();
                    String file_name = queryName(getContentResolver(), uri);
                    add_munajat.this.TXTname = file_name;
                    try (InputStream is = getContentResolver().openInputStream(uri)) {
                        InputStreamReader inputStreamReader = new InputStreamReader(is);
                        BufferedReader reader = new BufferedReader(inputStreamReader);
                        ArrayList<String> arrayList = new ArrayList<>();

                        String currentline;
                        while ((currentline = reader.readLine()) != null) {
                            Log.d("string", currentline);
                            // Each line is split on the literal text SPLIT and every piece becomes
                            // one entry, so "aSPLITb" adds two entries and a line without SPLIT
                            // adds one. String.split drops trailing empty pieces, so "aSPLIT" adds
                            // only "a", but an empty line still adds one empty entry.
                            List<String> parts = Arrays.asList(currentline.split("SPLIT"));
                           arrayList.addAll(parts);
                        }
                        reader.close();
                        stringArray = new String[arrayList.size()];
                        stringArray = arrayList.toArray(stringArray);
                        Log.d("stringArr", Arrays.toString(stringArray));
                        // Stores the array in the slot's list first, then the button label is
                        // changed to the file name.
                        LoadArrayList(stringArray);
                        WhichOne(file_name);// change words arabic,transliteration and translation
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a read failure the slot keeps its earlier list and label.
                        SingleToast.show(add_munajat.this, "Gagal membaca fail " + file_name, Toast.LENGTH_SHORT);
                    }
                }else if(position==4){
                        Uri uri2 = ResultIntent.getData();
                        String file_names = queryName(getContentResolver(), uri2);
                        add_munajat.this.TXTname = file_names;
                    WhichOne(file_names);
                    // Unlike slots 1 to 3, the text is kept whole with its line breaks rather than
                    // split into entries.
                    String text = readTextFile(uri2);
                    pickedDESC = text;

                    }
                }
            }
    });

    /**
     * Returns the DISPLAY_NAME column of the first row the provider gives for the uri; that name
     * becomes the button label.
     */
    private String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor = resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    /**
     * Relabels the button for the current position with the picked file's name; any other position
     * changes nothing.
     */
    public void WhichOne(String TXTName){
        if(position==1){
            insertArab.setText(TXTName);
        }else if(position==2){
            insertTransliteration.setText(TXTName);
        }else if(position==3) {
            insertTranslation.setText(TXTName);
        }
        else if(position==4){
            insertdescdetail.setText(TXTName);
        }
    }
    /**
     * Puts the parsed array into the list for position 1, 2 or 3. Position 4 is ignored here
     * because the description is kept as text in pickedDESC.
     */
    public void LoadArrayList(String[]Arr){
        if(position==1){
            arabicSA = Arr;
        }else if(position==2){
            transliterationSA = Arr;
        }else if(position==3) {
            translationSA = Arr;
        }
    }

    /**
     * Lines are joined with a line break between them, so "ab\ncd" stays "ab\ncd". On an
     * IOException, "" is returned.
     */
    private String readTextFile(Uri uri) {
        StringBuilder buffer = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
           bufferedReader = new BufferedReader(
                    new InputStreamReader(getContentResolver().openInputStream(uri)));
            String line;
            String separator = "";
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(separator).append(line);
                // Set only after the first line, so breaks go between lines and none leads or
                // trails.
                separator = "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
            buffer.setLength(0);
        }finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }
}
