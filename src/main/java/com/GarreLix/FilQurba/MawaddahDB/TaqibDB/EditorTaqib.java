/*
 * Edits one row of a stored TaqibModal. The launching Intent gives the record name, the row index
 * and the row's three current texts, which fill the fields. On save it looks the record up by name
 * and replaces the row at that index with a new Perrow built from the fields. It then writes the
 * model back through ViewModalTaqib and closes.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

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

public class EditorTaqib extends AppCompatActivity {

    // variables for our edit text
    // and button
    private EditText arabicEdt, transliterationEdt, translationEdt;
    private Button saveBtn;

    // variable for view modal class.
    ViewModalTaqib viewModalTaqib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editor_taqib);

        // on below line we are initializing all our
        // variables with their ids.
        arabicEdt = findViewById(R.id.idEdtCourseName);
        transliterationEdt = findViewById(R.id.idEdtCourseDescription);

        translationEdt = findViewById(R.id.idEdtCourseDuration);
        saveBtn = findViewById(R.id.idBtnSaveCourse);


        Intent intent = getIntent();
        String taqibname = intent.getStringExtra("taqibname");
        // A missing extra defaults to 0, so the first row would be replaced.
        int pos = intent.getIntExtra("position",0);

        arabicEdt.setText(intent.getStringExtra("arabic"));
        transliterationEdt.setText(intent.getStringExtra("transliteration"));
        translationEdt.setText(intent.getStringExtra("translation"));


        viewModalTaqib = new ViewModelProvider(this).get(ViewModalTaqib.class);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record is looked up only when save is clicked, so the edit applies to the
                // stored version at that moment.
                final LiveData<TaqibModal> taqibLiveData = viewModalTaqib.findbyTaqibName(taqibname);
                taqibLiveData.observe(EditorTaqib.this,new Observer<TaqibModal>() {
                    @Override
                    public void onChanged(TaqibModal taqibModal) {
                        // The observer removes itself on the first value, so each click writes
                        // once, even if the LiveData sends another value after the update.
                        taqibLiveData.removeObserver(this);
                        ArrayList<Perrow> taqib_arraylist = taqibModal.getTaqib_arraylist();
                        String arabic = arabicEdt.getText().toString();
                        String transliteration = transliterationEdt.getText().toString();
                        String translation = translationEdt.getText().toString();

                        Perrow the_Perrow = new Perrow(arabic,transliteration,translation);

                        // ArrayList.set replaces the entry at pos without shifting the others. A
                        // pos at or beyond the list size throws IndexOutOfBoundsException.
                        taqib_arraylist.set(pos,the_Perrow);
                        // The model passed to update is the one whose list was just changed, so
                        // the edited row is saved with the rest of the record.
                        viewModalTaqib.update(taqibModal);
                        SingleToast.show(EditorTaqib.this, "Succesfully updated", Toast.LENGTH_SHORT);
                        finish();
                    }
                });
            }
        });
    }
}
