/*
 * Lets the user build a new Ziarah entry from three plain-text files, one each for Arabic,
 * transliteration and translation, plus a name and a description. Each picker button records which
 * slot (1, 2 or 3) it fills and opens the system content picker. The result callback then reads
 * the file, splits it into entries, stores the array in the matching field and shows the file name
 * on that button. Confirm checks that all three arrays are loaded, that the text fields are filled
 * and that the arrays have equal length. It then pairs the arrays index by index into Perrow rows,
 * saves a ZiarahModal through the view model and closes the screen.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.annotation.SuppressLint;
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

import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ViewModalZiarah;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal;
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

public class AddZiarah extends AppCompatActivity {
    private EditText ZiarahNameET, ZiarahDescET;
    private Button insertArab, insertTransliteration, insertTranslation, confirminsert;

    private ViewModalZiarah viewModalZiarah;

    /**
     * Set to the slot number right after the picker is launched; the result callback only
     * processes a file when this equals position.
     */
    int FILE_REQUEST_CODE;

    /**
     * Slot the current pick is for: 1 for Arabic, 2 for transliteration, 3 for translation.
     * LoadArrayList and WhichOne both route by it.
     */
    int position;
    AlertDialog dialog;
    String TXTname;
    String[] stringArray = new String[0];
    /**
     * The lists stay null until their file is picked, so confirming before that saves nothing.
     */
    String[] arabicSA;
    String[] transliterationSA;
    String[] translationSA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ziarah);
        // Builds a dialog around the loading layout that the user cannot dismiss with the back key
        // or by tapping outside it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();
        ZiarahNameET = findViewById(R.id.ziarah_name_new);
        ZiarahDescET = findViewById(R.id.ziarah_desc_new);

        insertArab = findViewById(R.id.insertziarahlistbtn_arabic);
        insertTransliteration = findViewById(R.id.insertziarahlistbtn_transliteration);
        insertTranslation = findViewById(R.id.insertziarahlistbtn_translation);
        confirminsert = findViewById(R.id.confirminsert);
        viewModalZiarah = new ViewModelProvider(this).get(ViewModalZiarah.class);

        insertArab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FindListFromStorage stores the slot in position, and FILE_REQUEST_CODE is then
                // set to the same number so the result callback accepts the file.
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

        confirminsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arabicSA == null || transliterationSA == null || translationSA == null) {

                } else if (ZiarahNameET.getText().toString().equals("") || ZiarahDescET.getText().toString().equals("")) {
                    SingleToast.show(AddZiarah.this, "Isi nama Ziarah dan description Ziarah!", Toast.LENGTH_SHORT);
                } else {
                    // Rows are paired by index, so the three files must yield the same number of
                    // entries. For example, 5 Arabic, 5 transliteration and 4 translation entries
                    // are rejected here.
                    if (arabicSA.length != transliterationSA.length || transliterationSA.length != translationSA.length) {
                        SingleToast.show(AddZiarah.this, "Saiz setiap list tidak sama!", Toast.LENGTH_SHORT);
                    } else {
                        ArrayList<Perrow> perrows = new ArrayList<>();
                        for (int i = 0; i < arabicSA.length; i++) {
                            perrows.add(new Perrow(arabicSA[i], transliterationSA[i], translationSA[i]));
                        }

                        ZiarahModal ziarahModal = new ZiarahModal(ZiarahNameET.getText().toString(), perrows, ZiarahDescET.getText().toString(), false, "", "", "");
                        viewModalZiarah.insert(ziarahModal);
                        viewModalZiarah.update(ziarahModal);
                        SingleToast.show(AddZiarah.this, ZiarahNameET.getText().toString() + " berjaya ditambah!", Toast.LENGTH_SHORT);
                        finish();
                    }
                }
            }
        });

    }

    /**
     * Opens the system picker limited to openable plain-text content. The slot is stored before
     * launching so the callback knows where the result belongs.
     */
    public void FindListFromStorage(int position) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        this.position = position;
        BrowseTXTLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, since the
     * activity result API requires registration before that point.
     */
    ActivityResultLauncher<Intent> BrowseTXTLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick returns a different code and leaves the current arrays and
                    // button labels unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (position == FILE_REQUEST_CODE) {
                            SingleToast.show(AddZiarah.this, String.valueOf(position), Toast.LENGTH_SHORT);
                            Uri uri = data.getData();
                            TXTname = queryName(getContentResolver(), uri);

                            // try-with-resources closes the stream even when reading fails. On
                            // IOException the slot keeps its previous array and label, because
                            // LoadArrayList and WhichOne are never reached.
                            try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                                InputStreamReader inputStreamReader = new InputStreamReader(
                                        inputStream);
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                List<String> list = new ArrayList<>();
                                String line;
                                // each line may hold several entries separated by "SPLIT"
                                while ((line = bufferedReader.readLine()) != null) {
                                    Log.d("string", line);
                                    // For example, the line "aSPLITbSPLITc" adds the three entries
                                    // a, b and c, and a line without the marker adds itself as one
                                    // entry. An empty line adds one empty entry, and String.split
                                    // drops trailing empty pieces, so "aSPLIT" yields just a.
                                    list.addAll(Arrays.asList(line.split("SPLIT")));
                                }
                                bufferedReader.close();
                                // Sized to the list so that toArray fills this array in place
                                // instead of allocating a new one.
                                stringArray = new String[list.size()];
                                stringArray = list.toArray(stringArray);
                                Log.d("stringArr", Arrays.toString(stringArray));
                                LoadArrayList(stringArray);
                                WhichOne(TXTname);
                            } catch (IOException e) {
                                e.printStackTrace();
                                SingleToast.show(AddZiarah.this, "Gagal membaca fail!", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
            });

    @SuppressLint("Range")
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
     * Labels the current slot's picker button with the file name so the user can see which file is
     * loaded; any position outside 1 to 3 changes nothing.
     */
    public void WhichOne(String name) {
        if (position == 1) {
            insertArab.setText(name);
        } else if (position == 2) {
            insertTransliteration.setText(name);
        } else if (position == 3) {
            insertTranslation.setText(name);
        }
    }

    /**
     * Stores the array for the current slot, replacing any earlier pick for that slot; a position
     * outside 1 to 3 leaves all three arrays untouched.
     */
    public void LoadArrayList(String[] Array) {
        if (position == 1) {
            arabicSA = Array;
        } else if (position == 2) {
            transliterationSA = Array;
        } else if (position == 3) {
            translationSA = Array;
        }
    }
}
