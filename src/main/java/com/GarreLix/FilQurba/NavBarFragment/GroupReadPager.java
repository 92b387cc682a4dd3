/*
 * Hosts a two-page ViewPager2 that swaps between a login page and a second page depending on
 * sign-in state. On creation it opens page 1 when Firebase reports a current user and page 0
 * otherwise. Swiping is disabled, so afterwards pages change only through EventBus ViewEvent
 * messages, received while the fragment is between onStart and onStop.
 */
package com.GarreLix.FilQurba.NavBarFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.GarreLix.FilQurba.NavBarFragment.GRPFragment.Fragment2;
import com.GarreLix.FilQurba.NavBarFragment.GRPFragment.LoginFragment;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.ViewEvent;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupReadPager extends Fragment {

    private ViewPager2 mPager;
    private MyVP2Adapter myVP2Adapter;
    FirebaseAuth mAuth;

    FirebaseUser user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_groupreadpager, container, false);

        getActivity().getWindow().getDecorView().setSystemUiVisibility(8);

        mPager = view.findViewById(R.id.pager);
        // Built inside onCreateView because the adapter's constructor needs this fragment's view
        // lifecycle.
        myVP2Adapter = new MyVP2Adapter(getActivity());

        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();

        mPager.setAdapter(myVP2Adapter);

        // The starting page depends only on the Firebase user present at creation: signed in opens
        // page 1, otherwise page 0.
        if (user != null) {
            mPager.setCurrentItem(1);
        } else {
            mPager.setCurrentItem(0);
        }


        // With user input off, the page only moves through setCurrentItem calls here and in
        // onEvent.
        mPager.setUserInputEnabled(false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so ViewEvents posted while the fragment is stopped do not
        // reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only "successLogin" moves to page 1; "failedLogin", "signOut"
     * and any other message all return to page 0, without smooth scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewEvent viewEvent) {
        if(viewEvent.getMessage().equals("successLogin")) {
            mPager.setCurrentItem(1, false);
        } else if(viewEvent.getMessage().equals("failedLogin")) {
            mPager.setCurrentItem(0, false);
        } else if (viewEvent.getMessage().equals("signOut")) {
            mPager.setCurrentItem(0, false);
        } else {
            mPager.setCurrentItem(0, false);
        }
    }

    /**
     * Pages are created on demand: position 0 is a LoginFragment and position 1 a Fragment2.
     */
    private class MyVP2Adapter extends FragmentStateAdapter {

        /**
         * Built with this fragment's child fragment manager and view lifecycle, so the pages live
         * in the child fragment manager and follow the lifecycle of this fragment's view.
         */
        public MyVP2Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(GroupReadPager.this.getChildFragmentManager(),
                    GroupReadPager.this.getViewLifecycleOwner().getLifecycle());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return LoginFragment.newInstance("FirstFragment, Instance 1");
                case 1:
                    return Fragment2.newInstance("SecondFragment, Instance 1");
                default:
                    return LoginFragment.newInstance("SecondFragment, Default");
            }
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            // Exactly two pages, so createFragment is asked only for positions 0 and 1.
            return 2;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
