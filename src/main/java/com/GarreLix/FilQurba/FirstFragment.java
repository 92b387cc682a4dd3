/*
 * Shows a live preview of three text blocks (Arabic, transliteration and translation), each sized
 * as a fixed base plus an offset. When the view is created, the offsets come from the "fontsize"
 * preferences. Once the activity exists, the fragment observes the activity-scoped
 * SharedViewModel, so values pushed by another fragment, such as FragmentA's seek bars, resize the
 * preview at once. The Arabic typeface comes from the first entry of the FontArraylist singleton,
 * and the background and colours follow the system night mode.
 */
package com.GarreLix.FilQurba;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.Utility.FontSettings.FontArraylist;
import com.GarreLix.FilQurba.Utility.SharedViewModel;

@SuppressWarnings("ALL")
public class FirstFragment extends Fragment {

    /**
     * Base sizes in sp for the three previews; each stored or observed offset is added to its
     * base, so an offset of 5 gives 35 sp Arabic text.
     */
    int textSize= 30;
    int textSize2= 13;
    int textSize3= 13;
    TextView arabictext1,transliterationtext,translationtext;
    Button confirm;
    ScrollView scrollView;
    SharedViewModel viewModel;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);

         sharedPreferences = getActivity().getSharedPreferences("fontsize",Context.MODE_PRIVATE);
         editor = sharedPreferences.edit();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();

        arabictext1 = view.findViewById(R.id.arabictextPREVIEW);
        arabictext1.setTextSize(textSize+sharedPreferences.getInt("progress",0));
        // Falls back to the bundled arabicnew font when no font has been chosen, whether the list
        // is absent or empty.
        if (FontArraylist.getInstance().getFontlist() == null || FontArraylist.getInstance().getFontlist().isEmpty()){
            arabictext1.setTypeface(ResourcesCompat.getFont(getActivity().getApplicationContext(), R.font.arabicnew));
        }else {
            arabictext1.setTypeface(ResourcesCompat.getFont(getActivity().getApplicationContext(), FontArraylist.getInstance().getFontlist().get(0)));
        }

        transliterationtext = view.findViewById(R.id.transliterationtextPREVIEW);
        transliterationtext.setTextSize(textSize2+sharedPreferences.getInt("progress2",0));

        translationtext = view.findViewById(R.id.trasnlationtextPREVIEW);
        translationtext.setTextSize(textSize3+sharedPreferences.getInt("progress3",0));

         scrollView = view.findViewById(R.id.scrollview);
        // Keeps only the night-mode bits of uiMode, so the switch can match them against the three
        // night constants.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                scrollView.setBackgroundResource(R.drawable.paddingfontsizebg_night);
                // Only the Arabic and translation text turn white; the transliteration text keeps
                // the colour from the layout.
                arabictext1.setTextColor(Color.WHITE);
                translationtext.setTextColor(Color.WHITE);

                break;

            case Configuration.UI_MODE_NIGHT_NO:
                scrollView.setBackgroundResource(R.drawable.paddingfontsizebg);

                break;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:

                break;
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An activity-scoped ViewModel is the same instance in every fragment of the activity,
        // which is how size changes made elsewhere reach this preview. Observers are tied to the
        // view lifecycle, so they stop when the view is destroyed, and LiveData delivers its
        // current value, if any, as soon as an observer is added.
        viewModel = new ViewModelProvider(getActivity()).get(SharedViewModel.class);
        viewModel.getValues().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                arabictext1.setTextSize(textSize+value);

            }
        });
        viewModel.getTransliteration().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                transliterationtext.setTextSize(textSize2+integer);
            }
        });
        viewModel.getTranslation().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                translationtext.setTextSize(textSize3+integer);
            }
        });

        viewModel.getTypeface().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
               // Reloads the typeface from the first entry of the shared font list whenever the
               // typeface value changes; the observed value itself is not used.
               arabictext1.setTypeface(ResourcesCompat.getFont(getActivity().getApplicationContext(), FontArraylist.getInstance().getFontlist().get(0)));
            }
        });


    }
}
