/*
 * Inflates the font-size screen and, on first creation, adds three child fragments to containers
 * a, b and c in one transaction on the child fragment manager, each under a fixed tag. It also
 * builds a non-cancelable loading dialog from the same loading_ui layout that the Qibla screen
 * uses. The class extends FragmentA, which is also one of the children it adds.
 */
package com.GarreLix.FilQurba.NavBarFragment;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.GarreLix.FilQurba.FirstFragment;
import com.GarreLix.FilQurba.FragmentA;
import com.GarreLix.FilQurba.FragmentB;
import com.GarreLix.FilQurba.R;

/**
 * Hosts three child fragments (preview, sizes, fonts) and holds the font-size defaults and a loading dialog.
 */
public class SizeFontFragment extends FragmentA {

    ViewPager viewPager;
    TextView arabic, translation, transliteration;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ScrollView scrollView;
    int textSize = 30;
    int textSize2 = 13;
    int textSize3 = 13;
    public AppCompatButton buttonconfirm;
    private boolean mShowingFragments = false;

    AlertDialog dialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fontsize, container, false);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(8);


        // Built again on every view creation and stored in the field. It cannot be closed with
        // back or an outside touch.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(R.layout.loading_ui);
        dialog = dialogBuilder.create();

        // Add both child fragments in a single transaction
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tagA = "TAG1";
        String tagB = "TAG2";
        // The TAG1 check stops a view recreation, after the child manager has restored its
        // fragments, from adding a second set of children on top of the first.
        if (fragmentManager.findFragmentByTag(tagA) == null) {
            transaction.add(R.id.container_a, new FirstFragment(), tagA);
            transaction.add(R.id.container_b, new FragmentA(), tagB);
            transaction.add(R.id.container_c, new FragmentB(), "TAG3");
            transaction.commit();
        }

        fragmentManager.findFragmentByTag(tagA);
        fragmentManager.findFragmentByTag(tagB);

        return view;

    }


}
