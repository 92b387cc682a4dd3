/*
 * Edits one entry of a ziarah's row list. The entry's three texts arrive as intent extras, along
 * with the ziarah name and the entry's index, and are shown in three fields. On save, the named
 * ziarah is loaded through the view model and the entry at that index is replaced with a new
 * Perrow built from the fields. The modal is then passed to update, and the activity shows a toast
 * and closes.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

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

public class EditorZiarah extends AppCompatActivity {

    ViewModalZiarah viewModalZiarah;
    private EditText arabicEdt, transliterationEdt, translationEdt;
    private Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        arabicEdt = findViewById(R.id.idEdtCourseName);
        transliterationEdt = findViewById(R.id.idEdtCourseDescription);
        translationEdt = findViewById(R.id.idEdtCourseDuration);
        saveBtn = findViewById(R.id.idBtnSaveCourse);

        Intent intent = getIntent();
        final String doaname  = intent.getStringExtra("ziarahname");
        // A missing index extra falls back to 0, so the first entry is replaced. The index must
        // lie within the list, or set throws IndexOutOfBoundsException.
        final int pos  = intent.getIntExtra("ziarahposition",0);

        arabicEdt.setText(intent.getStringExtra("ziaraharabic"));
        transliterationEdt.setText(intent.getStringExtra("ziarahtransliteration"));
        translationEdt.setText(intent.getStringExtra("ziarahtranslation"));


        // ViewModelProvider scopes the view model to this activity, so it survives rotation.
        viewModalZiarah = new ViewModelProvider(this).get(ViewModalZiarah.class);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save runs inside the observer, once the named row is delivered; the toast
                // and finish run there too, after the update.
                final LiveData<ZiarahModal> ziarahLiveData = viewModalZiarah.findByZiarahName(doaname);
                ziarahLiveData.observe(EditorZiarah.this, new Observer<ZiarahModal>() {
                    @Override
                    public void onChanged(ZiarahModal ziarahModal) {
                        // The observer is removed first so that any later emission of the row,
                        // such as one caused by the update below, does not rerun this edit and
                        // finish again.
                        ziarahLiveData.removeObserver(this);
                        ArrayList<Perrow> ziarah_arraylist = ziarahModal.getZiarah_arraylist();

                        // The fields are read when the row arrives, not when the editor opened, so
                        // whatever the user typed before tapping save is what gets stored.
                        String arabicText = arabicEdt.getText().toString();
                        String transliterationText = transliterationEdt.getText().toString();
                        String translationText = translationEdt.getText().toString();

                        Perrow perrow = new Perrow(arabicText,transliterationText,translationText);
                        ziarah_arraylist.set(pos, perrow);
                        viewModalZiarah.update(ziarahModal);

                        SingleToast.show(EditorZiarah.this,"Succesfully updated", Toast.LENGTH_SHORT);
                        EditorZiarah.this.finish();
                    }
                });
            }
        });
    }
}
