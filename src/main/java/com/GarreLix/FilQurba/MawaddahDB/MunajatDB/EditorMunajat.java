/*
 * Edits a single verse of a munajat. The intent supplies the munajat name, the verse's index and
 * its Arabic, transliteration and translation texts, which are shown in three fields. On save, the
 * record is looked up by name through the view model, the Perrow at that index is replaced with
 * the edited texts, and the record is written back before the activity closes.
 */
package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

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

public class EditorMunajat extends AppCompatActivity {

    // creating variables for our edittexts, view model and button
    private EditText arabicEdt, transliterationEdt, translationEdt;
    ViewModalMunajat viewModalMunajat;
    private Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_munajat);
        arabicEdt = findViewById(R.id.idEdtCourseName);
        transliterationEdt = findViewById(R.id.idEdtCourseDescription);
        translationEdt = findViewById(R.id.idEdtCourseDuration);
        saveBtn = findViewById(R.id.idBtnSaveCourse);
        Intent intent = getIntent();
        String munajatname = intent.getStringExtra("munajatname");
        // When the extra is missing the index defaults to 0, so the first verse is the one
        // overwritten.
        int pos = intent.getIntExtra("position", 0);
        arabicEdt.setText(intent.getStringExtra("arabic"));
        transliterationEdt.setText(intent.getStringExtra("transliteration"));
        translationEdt.setText(intent.getStringExtra("translation"));
        viewModalMunajat = new ViewModelProvider(this).get(ViewModalMunajat.class);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens inside onChanged, once the row arrives; the toast and finish()
                // follow the update.
                final LiveData<MunajatModal> munajatLiveData = viewModalMunajat.findByMunajatName(munajatname);
                munajatLiveData.observe(EditorMunajat.this, new Observer<MunajatModal>() {
                    @Override
                    public void onChanged(MunajatModal doaModal) {
                        // Removing the observer first makes the save run once; otherwise the
                        // re-emission caused by the update itself, or any later change, would
                        // write the record again.
                        munajatLiveData.removeObserver(this);
                        // Room emits null when no row has that name, so this line throws in that
                        // case.
                        ArrayList<Perrow> munajat_array = doaModal.getMunajat_arraylist();
                        String ayattext = arabicEdt.getText().toString();
                        String latintext = transliterationEdt.getText().toString();
                        String artitext = translationEdt.getText().toString();
                        Perrow ayat = new Perrow(ayattext,latintext,artitext);
                        // set replaces the entry inside the list the record holds, so update
                        // writes the edited list; an index at or beyond the list size throws
                        // IndexOutOfBoundsException.
                        munajat_array.set(pos, ayat);
                        viewModalMunajat.update(doaModal);
                        SingleToast.show(EditorMunajat.this, "Succesfully updated", Toast.LENGTH_SHORT);
                        finish();
                    }
                });
            }
        });
    }
}
