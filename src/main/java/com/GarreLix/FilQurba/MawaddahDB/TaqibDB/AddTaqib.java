/*
 * Builds a new TaqibModal from the name and description fields plus up to four picked text files.
 * Three files each give one column of rows (Arabic, transliteration, translation), and a fourth
 * gives a detail text that is read whole. Each pick button calls FindListFromStorage with a slot
 * number kept in position. The one result launcher reads the chosen file and uses position to pick
 * which array and which button label to fill. Confirm joins the three arrays row by row into
 * Perrow objects and inserts the model through ViewModalTaqib.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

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

import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.Perrow;
import com.GarreLix.FilQurba.Utility.SingleToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

public class AddTaqib extends AppCompatActivity {

    private EditText DoaNameET;
    private EditText DoaDescET;
    private Button insertArab,insertTransliteration,insertTranslation,insertdescdetail,confirminsert;
    AlertDialog dialog;
    String[] stringArray = new String[0];
    /**
     * The lists stay null until their file is picked, so confirming before that saves nothing.
     */
    String[] arabicSA;
    String[] transliterationSA;
    String[] translationSA;
    /**
     * Stays empty until slot 4 is picked, and is passed as the last TaqibModal argument either
     * way.
     */
    String pickedDESC = "";
    /**
     * position is set inside FindListFromStorage, while FILE_REQUEST_CODE is set only by buttons 1
     * to 3. When slot 4 is picked, FILE_REQUEST_CODE keeps its old value (0 at first, or the last
     * of 1 to 3), so the result goes to the position == 4 branch.
     */
    int position,FILE_REQUEST_CODE;
    String TXTname;

    private ViewModalTaqib viewModalTaqib;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_taqib);
        // The loading dialog is made non-cancelable so back or an outside tap cannot dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        viewModalTaqib = new ViewModelProvider(this).get(ViewModalTaqib.class);


        insertArab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker result comes back later on the main thread, so FILE_REQUEST_CODE is
                // already 1 by the time the callback compares it.
                FindListFromStorage(1);
                FILE_REQUEST_CODE = 1;
            }
        });

        insertTransliteration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindListFromStorage(2);
                FILE_REQUEST_CODE = 2;
            }
        });
        insertTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindListFromStorage(3);
                FILE_REQUEST_CODE = 3;
            }
        });

        insertdescdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindListFromStorage(4);
            }
        });

        confirminsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the three column files is still unpicked, the click does nothing and
                // shows no message.
                if (arabicSA != null && transliterationSA != null && translationSA != null){
                    if (!DoaNameET.getText().toString().equals("") && !DoaDescET.getText().toString().equals("")){
                        // Rows are matched by index, so the counts must agree; for example 5
                        // Arabic rows against 4 translations shows the size message and saves
                        // nothing.
                        if (arabicSA.length == transliterationSA.length && transliterationSA.length == translationSA.length){

                            ArrayList<Perrow> arrayList = new ArrayList<>();
                            // Row i takes entry i from each of the three arrays.
                            for (int i=0;i<arabicSA.length;i++){
                                Perrow perrow = new Perrow(
                                        arabicSA[i],
                                        transliterationSA[i],
                                        translationSA[i]);
                                arrayList.add(perrow);
                            }
                            // The new record starts unbookmarked, with two empty strings and the
                            // detail text from slot 4 (empty if never picked).
                            TaqibModal addTaqib = new TaqibModal(
                                    DoaNameET.getText().toString(),
                                    arrayList,
                                    DoaDescET.getText().toString(),
                                    false,
                                    "",
                                    "",
                                    pickedDESC);
                            viewModalTaqib.insert(addTaqib);
                            viewModalTaqib.update(addTaqib);

                            // The name is read from the field again for the message, before finish
                            // closes the screen.
                            SingleToast.show(AddTaqib.this,DoaNameET.getText().toString()+" berjaya ditambah!", Toast.LENGTH_SHORT);
                            finish();
                        }else{
                            SingleToast.show(AddTaqib.this,"Saiz setiap list tidak sama!", Toast.LENGTH_SHORT);
                        }
                    }else{
                        SingleToast.show(AddTaqib.this,"Isi nama Taqib dan description Taqib!", Toast.LENGTH_SHORT);
                    }

                }
            }
        });
    }
    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE and text/plain asks for a text document that can
     * be opened as a stream. The slot is stored before launch so the shared callback knows which
     * field the file belongs to.
     */
    public void FindListFromStorage(int int_Position) {

        // DARI TXT -----------------------------------------
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");

        position = int_Position;
        BrowseTXTLauncher.launch(intent);
    }
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent>BrowseTXTLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick returns another code and leaves every field unchanged.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (position == FILE_REQUEST_CODE){
                            // The toast shows the slot number that was filled.
                            SingleToast.show(AddTaqib.this, String.valueOf(position),Toast.LENGTH_SHORT);
                                    Uri uri = data.getData();
                                    TXTname = queryName(getContentResolver(),uri);

                                    InputStream inputStream = null;
                                    try {
                                        inputStream = getContentResolver().openInputStream(uri);
                                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                                        String line;
                                        ArrayList<String> lines = new ArrayList<String>();
                                        // Each line is split on the literal marker SPLIT, and
                                        // every piece becomes one entry. So "a SPLIT b" gives "a "
                                        // and " b", a line without the marker gives one entry, an
                                        // empty line gives one empty entry, and "aSPLIT" gives
                                        // only "a" because split drops trailing empty pieces.
                                        while ((line = bufferedReader.readLine()) != null) {
                                            // Add the line to the list
                                            Log.d("string",line);
                                            lines.addAll(Arrays.asList(line.split("SPLIT")));
                                        }
                                        // On the success path the reader is closed here. If
                                        // reading fails, the catch closes the raw stream instead,
                                        // and the slot keeps its previous array.
                                        bufferedReader.close();
                                        // Now you have a list of lines from the text file
                                        // You can process the lines here
                                        stringArray = new String[lines.size()];
                                        stringArray = lines.toArray(stringArray);
                                        Log.d("stringArr",Arrays.toString(stringArray));

                                        // The lines are stored in the slot's array first, and only
                                        // then does the button show the file name.
                                        LoadArrayList(stringArray);
                                        WhichOne(TXTname);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        if (inputStream != null) {
                                            try {
                                                inputStream.close();
                                            } catch (IOException ignored) {
                                            }
                                        }
                                    }
                        }else if(position == 4){
                            Uri uri = data.getData();
                            TXTname = queryName(getContentResolver(),uri);
                            WhichOne(TXTname);
                            pickedDESC = readTextFile(uri);
                        }

                    }

                }
            });

    /**
     * getString only works after moveToFirst places the cursor on the provider's single row, whose
     * display-name column gives the file name shown on the button.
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
     * A position outside 1 to 4 changes no label.
     */
    public void WhichOne(String TXTNAME){
        if (position == 1){
            insertArab.setText(TXTNAME);
        }else if(position == 2){
            insertTransliteration.setText(TXTNAME);
        }else if(position == 3){
            insertTranslation.setText(TXTNAME);
        }else if(position == 4){
            insertdescdetail.setText(TXTNAME);
        }
    }

    /**
     * Slot 4 is not handled here, because its text goes through readTextFile into pickedDESC
     * rather than into an array.
     */
    public void LoadArrayList(String[] stringArr){
        if (position == 1){
            arabicSA = stringArr;
        }else if(position == 2){
            transliterationSA = stringArr;
        }else if(position ==3){
            translationSA = stringArr;
        }
    }
    /**
     * Lines are joined with a line break between them, so "a" and "b" on two lines stay two
     * lines. On IOException it returns "".
     */
    private String readTextFile(Uri uri){
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
            String text;
            // The separator is empty before the first line and a line break after it. This puts no
            // break before the first line, and a file ending in a line break gives no trailing
            // one.
            String separator = "";

            while ((text = bufferedReader.readLine()) != null) {
                stringBuilder.append(separator).append(text);
                separator = "\n";
            }

        }catch (IOException e) {
            e.printStackTrace();
            // Clearing the builder drops any text read before the failure, so a half-read file is
            // never returned.
            stringBuilder.setLength(0);
        } finally {

            // The finally block closes the reader whether reading succeeded or failed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

}
