/*
 * Lets the user replace one row of a stored doa. The launching Intent supplies the doa name, the
 * row position and that row's current Arabic, transliteration and translation text, which fill the
 * three fields. On save the record is looked up by name through ViewModalDoa. The row at that
 * position is replaced with a new Perrow built from the fields, the record is passed to update,
 * and the activity closes.
 */
package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.Perrow;
import com.GarreLix.FilQurba.Utility.SingleToast;

import java.util.ArrayList;

public class EditorDoa extends AppCompatActivity {
    // creating variables for our edittext and button
    private EditText arabicEdt, transliterationEdt, translationEdt;
    private Button saveBtn;

    // below line is the variable
    // for our viewmodal class
    ViewModalDoa viewModalDoa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // initializing our edittext and buttons
        arabicEdt = findViewById(R.id.idEdtCourseName);
        transliterationEdt = findViewById(R.id.idEdtCourseDescription);
        translationEdt = findViewById(R.id.idEdtCourseDuration);
        saveBtn = findViewById(R.id.idBtnSaveCourse);


        Intent inten = getIntent();
        String doaname = inten.getStringExtra("doaname");
        // Defaults to 0 when the extra is absent, so the first row is edited. A position below 0
        // or at or past the list size makes the later set throw IndexOutOfBoundsException.
        int pos = inten.getIntExtra("position", 0);
        String arabic = inten.getStringExtra("arabic");
        String translit = inten.getStringExtra("transliteration");
        String translation = inten.getStringExtra("translation");

        arabicEdt.setText(arabic);
        transliterationEdt.setText(translit);
        translationEdt.setText(translation);
        // on below line we are initializing our view modal.
        viewModalDoa = new ViewModelProvider(EditorDoa.this).get(ViewModalDoa.class);

        //   set on click listener for our save button.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup is asynchronous. The edit is applied when the record arrives, and the
                // toast and finish() follow it.
                final LiveData<DoaModal> doaLiveData = viewModalDoa.findDoaByName(doaname);
                doaLiveData.observe(EditorDoa.this, new Observer<DoaModal>() {
                    @Override
                    public void onChanged(DoaModal model) {
                        // Removed at once so the edit is applied only for the first value
                        // delivered, and not again for any later value this LiveData emits.
                        doaLiveData.removeObserver(this);
                        // This is the record's own list, so replacing an element here already
                        // changes model before update is called.
                        ArrayList<Perrow> doa_arraylist = model.getDoa_arraylist();
                        String arabicText = arabicEdt.getText().toString();
                        String transliterationText = transliterationEdt.getText().toString();
                        String translationText = translationEdt.getText().toString();
                        Perrow newperrow = new Perrow(arabicText, transliterationText, translationText);
                        doa_arraylist.set(pos, newperrow);
                        viewModalDoa.update(model);
                        SingleToast.show(EditorDoa.this, "Succesfully updated", Toast.LENGTH_SHORT);
                        finish();
                    }
                });

            }
        });
    }


    }
