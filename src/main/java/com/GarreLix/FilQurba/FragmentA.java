/*
 * Lets the user adjust three text-size offsets with seek bars, whose starting positions come from
 * the "fontsize" preferences. Each bar movement stages the new value in a shared preferences
 * editor and pushes it into the activity-scoped SharedViewModel, so a preview observing it resizes
 * immediately. Nothing is written to storage until the confirm button calls ConfirmSizeChange,
 * which shows a message dialog and applies the editor. The ViewModel is fetched in
 * onActivityCreated, after onCreateView has attached the listeners.
 */
package com.GarreLix.FilQurba;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.Utility.DialogCustom;
import com.GarreLix.FilQurba.Utility.SharedViewModel;

@SuppressWarnings("ALL")
public class FragmentA extends Fragment {

    /**
     * Running sizes that the seek-bar listeners shift by each change in progress; they start from
     * the same bases as the preview.
     */
    int textSize= 30;
    int textSize2 = 13;
    int textSize3 = 13;
    SeekBar seekbar1,seekbar2;
    AppCompatButton confirm;
    private SharedViewModel viewModel;
    SharedPreferences sharedPreferences;
    /**
     * One editor is shared by all three listeners and the confirm button, so every staged put
     * stays pending in it until apply is called.
     */
    SharedPreferences.Editor editor;
    private DialogCustom alert;


    /**
     * Creates the fragment with the given text stored under "msg" in its arguments bundle, which
     * the framework keeps when the fragment is recreated.
     */
    public static FragmentA newInstance(String text) {

        FragmentA f = new FragmentA();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a, container, false);

        alert = new DialogCustom();
        sharedPreferences = getActivity().getSharedPreferences("fontsize", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmSizeChange();
            }
        });


        TextView textviewsize = view.findViewById(R.id.arabictextview);
        TextView textviewsize2 = view.findViewById(R.id.transliterationtextview);
        TextView textviewsize3 = view.findViewById(R.id.translationtextview);



        // Reads the saved offset (default 0) and sets the bar before the listener is attached, so
        // restoring the position triggers no listener call; the label shows it as progress/max.
        int progress1 = sharedPreferences.getInt("progress",0);
        seekbar1 = view.findViewById(R.id.seekbararab);
        seekbar1.setProgress(progress1);
        textviewsize.setText(seekbar1.getProgress() + "/" + seekbar1.getMax());
        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress this listener saw, starting at 0, so textSize moves by the
            // difference: moving from 0 to 4 and then to 2 makes it 30, 34, then 32.
            int progressNew = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize= textSize+(progress-progressNew);
                progressNew= progress;
                // Only stages the value; it reaches storage when ConfirmSizeChange applies the
                // editor.
                editor. putInt("progress",progress);
                // Pushes the raw progress rather than textSize, because observers add it to their
                // own base size.
                viewModel.setValues(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The label is refreshed only when a drag ends, not on every progress step.
            public void onStopTrackingTouch(SeekBar seekBar) {
                textviewsize.setText(seekbar1.getProgress() + "/" + seekbar1.getMax());
            }
        });


        int progress2= sharedPreferences.getInt("progress2",0);
        seekbar2 = view.findViewById(R.id.seekbartransliteration);
        seekbar2.setProgress(progress2);
        textviewsize2.setText(seekbar2.getProgress() + "/" + seekbar2.getMax());
        seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressNew = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize2 = textSize2+(progress-progressNew);
                progressNew = progress;
                editor. putInt("progress2",progress);
                viewModel.setTransliteration(progress);


            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                textviewsize2.setText(seekbar2.getProgress() + "/" + seekbar2.getMax());
            }
        });

        int progress3 = sharedPreferences.getInt("progress3",0);
        SeekBar seekbar3 = view.findViewById(R.id.seekbartranslation);
        seekbar3.setProgress(progress3);
        textviewsize3.setText(seekbar3.getProgress() + "/" + seekbar3.getMax());
        seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressNew = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize3= textSize3+(progress-progressNew);
                progressNew= progress;
                editor. putInt("progress3",progress);
                viewModel.setTranslation(progress);


            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                textviewsize3.setText(seekbar3.getProgress() + "/" + seekbar3.getMax());
            }
        });

 

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same activity-scoped instance the preview fragment uses; the seek-bar listeners call
        // it, so it must be set before the user first moves a bar.
        viewModel = new ViewModelProvider(getActivity()).get(SharedViewModel.class);
        viewModel.getValues().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
            }
        });
        viewModel.getTransliteration().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

            }
        });
        viewModel.getTranslation().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
            }
        });
    }




    /**
     * Shows the confirmation dialog, then applies the shared editor, which commits every staged
     * progress value to memory at once and writes it to disk in the background.
     */
    public void ConfirmSizeChange (){
        alert.showDialog(getActivity(),"Saiz tulisan berjaya ditukar!");
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        prefs.getAll();
        editor.apply();

    }
}
