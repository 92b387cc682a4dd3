/*
 * Shows the bookmarked entries of five content kinds (doa, solat, ziarah, taqib, munajat) in one
 * scrolling list, with a tips card shown when there are none. onCreateView gets one view model per
 * kind from the host activity and gives each kind its own adapter, all joined into one
 * ConcatAdapter. Each view model's bookmarked list is observed: every delivery refills that kind's
 * adapter, records in kinds whether the kind is non-empty and recomputes isThere, which decides
 * between the list and the tips card. Taps open the matching viewer activity, a bookmark checkbox
 * writes its state back through the kind's view model, and the clear-all icon unbookmarks all five
 * kinds at once.
 */
package com.GarreLix.FilQurba.NavBarFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.Doa.DoaView;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ListingAdapter;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ViewModalDoa;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatListAdapter;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.ViewModalMunajat;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatListAdapter;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatModal;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.ViewModalSolat;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibListingAdapter;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibModal;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.ViewModalTaqib;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ViewModalZiarah;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahListingAdapter;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal;
import com.GarreLix.FilQurba.Munajat.MunajatView;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.ShowTipsDialog;
import com.GarreLix.FilQurba.Solat.solatayat;
import com.GarreLix.FilQurba.Solat.solatghufaylah;
import com.GarreLix.FilQurba.Solat.solatkamilah;
import com.GarreLix.FilQurba.Solat.solatmayat;
import com.GarreLix.FilQurba.Solat.solatmohonbantuanfatima;
import com.GarreLix.FilQurba.Solat.solattahajjud;
import com.GarreLix.FilQurba.TaqibatSolat.TaqibView;
import com.GarreLix.FilQurba.Utility.SingleToast;
import com.GarreLix.FilQurba.Ziarah.ZiarahView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class FavouriteFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView noFavsTv;
    /**
     * Written by every bookmark observer below: true while any kind has bookmarks. Read by the
     * clear-all button to choose between clearing and the "nothing to clear" toast.
     */
    boolean isThere;
    /** Whether each kind (doa, solat, ziarah, taqib, munajat) has bookmarks, as its observer last saw. */
    final boolean[] kinds = new boolean[5];
    /**
     * The view models are taken from the host activity's ViewModelProvider in onCreateView, so
     * other fragments of the same activity that ask for the same classes share these instances.
     */
    ViewModalDoa viewModalDoa;
    ViewModalZiarah viewModalZiarah;

    ViewModalTaqib viewModalTaqib;
    ViewModalMunajat viewModalMunajat;
    ViewModalSolat viewModalSolat;

    /**
     * One adapter per kind; each fills its own section of the concatenated list and is refilled
     * only by its kind's observer.
     */
    ListingAdapter adapter;
    /**
     * Fade-and-scale animation played on the list when everything is cleared; its end listener is
     * where the list is hidden.
     */
    Animation anim;
    ZiarahListingAdapter adapter2;
    TaqibListingAdapter adapter3;
    MunajatListAdapter adapter4;
    SolatListAdapter adapter5;
    ImageView imageView;
    public MaterialCardView showTipsCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        // Item views are kept in a cache of up to 20 off-screen entries, and nested scrolling is
        // turned off for this list.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        showTipsCard = view.findViewById(R.id.showTipsCard);
        showTipsCard.setOnClickListener(view1 -> new ShowTipsDialog(getActivity()).show());

        // The loaded animation's duration is then forced to 500 ms, whatever the resource itself
        // sets.
        anim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_scale_animation);
        anim.setDuration(500);

        noFavsTv = view.findViewById(R.id.no_favt_text);

        // These view models must exist before the observers below are attached, since each
        // observer reads from one of them.
        viewModalDoa = new ViewModelProvider(getActivity()).get(ViewModalDoa.class);
        viewModalZiarah = new ViewModelProvider(getActivity()).get(ViewModalZiarah.class);

        viewModalTaqib = new ViewModelProvider(getActivity()).get(ViewModalTaqib.class);
        viewModalMunajat = new ViewModelProvider(getActivity()).get(ViewModalMunajat.class);
        viewModalSolat = new ViewModelProvider(getActivity()).get(ViewModalSolat.class);

        adapter = new ListingAdapter();
        adapter2 = new ZiarahListingAdapter();

        adapter3 = new TaqibListingAdapter();
        adapter4 = new MunajatListAdapter();
        adapter5 = new SolatListAdapter();

        imageView = view.findViewById(R.id.clearallitem);

        // Sections appear in argument order: ziarah first, then doa, taqib, munajat and solat
        // last, regardless of the order in which the observers are registered.
        ConcatAdapter concatAdapter = new ConcatAdapter(adapter2, adapter, adapter3, adapter4, adapter5);

        recyclerView.setAdapter(concatAdapter);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isThere reflects the last observer deliveries, so this branch clears only when
                // at least one kind had bookmarks at that moment.
                if(isThere) {
                    recyclerView.startAnimation(anim);
                    // The listener is replaced on each click; its onAnimationEnd is what hides the
                    // list after the fade.
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hidden once the 500 ms animation ends; the tips card follows 500 ms
                            // later, so it reappears about one second after the tap.
                            recyclerView.setVisibility(View.GONE);
                            showTipsCard.postDelayed(new Runnable() {
                                public void run() {
                                    // isThere is reset here as well as by the observers, so a
                                    // second tap inside this delay can still take the clearing
                                    // branch.
                                    isThere=false;
                                    showTipsCard.setVisibility(View.VISIBLE);
                                }
                            }, 500);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    //delete all
                    viewModalZiarah.setAllBookmarked(false);
                    viewModalDoa.setAllBookmarked(false);
                    viewModalMunajat.setAllBookmarked(false);
                    viewModalSolat.setAllBookmarked(false);
                    viewModalTaqib.setAllBookmarked(false);
                    // Shown right after the five setAllBookmarked(false) calls, not after the
                    // animation finishes.
                    SingleToast.show(getActivity().getApplicationContext(), "Semua akses pantas telah dikeluarkan.", Toast.LENGTH_SHORT);
                } else {
                    SingleToast.show(getActivity().getApplicationContext(), "Tiada akses pantas.", Toast.LENGTH_SHORT);
                }
            }
        });

        // Runs before any observer is attached, so it logs whatever isThere holds from the field's
        // default or from an earlier view of this same fragment instance.
        Log.d("IsThere booelan 1", String.valueOf(isThere));

        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed and
        // are attached again in the next onCreateView. The same steps repeat for the other four
        // kinds, each writing only its own slot in kinds.
        viewModalDoa.getAllBookmarked(true).observe(getViewLifecycleOwner(), new Observer<List<DoaModal>>() {
            @Override
            public void onChanged(List<DoaModal> doaModals) {
                adapter.updateList(doaModals);
                // A null or empty list counts as no bookmarks. Example: doa delivers two items
                // while the other slots are false, so kinds is {true,false,false,false,false} and
                // isThere becomes true.
                kinds[0] = doaModals != null && !doaModals.isEmpty();
                isThere = kinds[0] || kinds[1] || kinds[2] || kinds[3] || kinds[4];

                if(isThere) {
                    showTipsCard.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    showTipsCard.setVisibility(View.VISIBLE);
                }

            }
        });

        // Solat bookmarks set slot 1 and refill adapter5, the last section of the list.
        viewModalSolat.getAllBookmarked(true).observe(getViewLifecycleOwner(), new Observer<List<SolatModal>>() {
            @Override
            public void onChanged(List<SolatModal> solatModals) {
                adapter5.updateList(solatModals);
                kinds[1] = solatModals != null && !solatModals.isEmpty();
                isThere = kinds[0] || kinds[1] || kinds[2] || kinds[3] || kinds[4];

                if(isThere) {
                    showTipsCard.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    showTipsCard.setVisibility(View.VISIBLE);
                }

            }
        });

        // Ziarah reads its list through getAllBookmarkedTrue rather than getAllBookmarked; it sets
        // slot 2 and refills adapter2, the first section.
        viewModalZiarah.getAllBookmarkedTrue(true).observe(getViewLifecycleOwner(), new Observer<List<ZiarahModal>>() {
            @Override
            public void onChanged(List<ZiarahModal> ziarahModals) {
                adapter2.updateList(ziarahModals);
                kinds[2] = ziarahModals != null && !ziarahModals.isEmpty();
                isThere = kinds[0] || kinds[1] || kinds[2] || kinds[3] || kinds[4];

                if(isThere) {
                    showTipsCard.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    showTipsCard.setVisibility(View.VISIBLE);
                }
            }
        });

        // Taqib bookmarks set slot 3 and refill adapter3.
        viewModalTaqib.getAllBookmarked(true).observe(getViewLifecycleOwner(), new Observer<List<TaqibModal>>() {
            @Override
            public void onChanged(List<TaqibModal> taqibModals) {
                adapter3.updateList(taqibModals);
                kinds[3] = taqibModals != null && !taqibModals.isEmpty();
                isThere = kinds[0] || kinds[1] || kinds[2] || kinds[3] || kinds[4];

                if(isThere) {
                    showTipsCard.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    showTipsCard.setVisibility(View.VISIBLE);
                }
            }
        });

        // Munajat bookmarks set slot 4 and refill adapter4.
        viewModalMunajat.getAllBookmarked(true).observe(getViewLifecycleOwner(), new Observer<List<MunajatModal>>() {
            @Override
            public void onChanged(List<MunajatModal> munajatModals) {
                adapter4.updateList(munajatModals);
                kinds[4] = munajatModals != null && !munajatModals.isEmpty();
                isThere = kinds[0] || kinds[1] || kinds[2] || kinds[3] || kinds[4];

                if(isThere) {
                    showTipsCard.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    showTipsCard.setVisibility(View.VISIBLE);
                }
            }
        });

        // The viewer gets the entry's name, URL and reciter name as string extras under these
        // keys.
        adapter2.setOnItemClickListener(new ZiarahListingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ZiarahModal model) {
                Intent intent = new Intent(getActivity(), ZiarahView.class);
                intent.putExtra("ZIARAHNAME", model.getZiarahname());
                intent.putExtra("ZIARAH_URL", model.getZiarah_url());
                intent.putExtra("RECITER_NAME", model.getRecitername());
                startActivity(intent);
            }
        });

        // The checkbox's current checked state is copied into the modal and the modal is passed to
        // the view model's update. Each bookmark listener below follows this same pattern for its
        // own kind.
        adapter2.setOnBookmarkedListener(new ZiarahListingAdapter.OnBookmarkedListener() {
            @Override
            public void onBookmarkedListener(ZiarahModal modal, CheckBox checkBox) {
                if(checkBox.isChecked()) {
                    modal.setBookmarked(true);
                } else {
                    modal.setBookmarked(false);
                }

                viewModalZiarah.update(modal);
            }
        });

        adapter3.setOnItemClickListener(new TaqibListingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TaqibModal model) {
                Intent intent = new Intent(getActivity(), TaqibView.class);
                intent.putExtra("TAQIBNAME", model.getTaqibname());
                intent.putExtra("TAQIB_URL", model.getTaqib_url());
                intent.putExtra("RECITER_NAME", model.getRecitername());
                startActivity(intent);
            }
        });

        adapter5.setOnBookmarkedListener(new SolatListAdapter.OnBookmarkedListener() {
            @Override
            public void onBookmarkedListener(SolatModal modal, CheckBox checkBox) {
                if(checkBox.isChecked()) {
                    modal.setBookmarked(true);
                } else {
                    modal.setBookmarked(false);
                }

                viewModalSolat.update(modal);
            }
        });

        adapter5.setOnItemClickListener(new SolatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SolatModal model, View view) {
                // The destination activity is chosen by matching the exact solat name; each opened
                // activity receives that name under SOLATNAME. A name that matches none of the
                // cases does nothing.
                switch (model.getSolatname()) {
                    case "Solat Ghufaylah":
                        Intent intent5 = new Intent(getActivity(), solatghufaylah.class);
                        intent5.putExtra("SOLATNAME", model.getSolatname());
                        startActivity(intent5);
                        break;
                    case "Solat Kamilah":
                        Intent intent = new Intent(getActivity(), solatkamilah.class);
                        intent.putExtra("SOLATNAME", model.getSolatname());
                        startActivity(intent);
                        break;
                    case "Solat Ayat":
                        Intent intent1 = new Intent(getActivity(), solatayat.class);
                        intent1.putExtra("SOLATNAME", model.getSolatname());
                        startActivity(intent1);
                        break;
                    case "Solat Tahajjud":
                        Intent intent2 = new Intent(getActivity(), solattahajjud.class);
                        intent2.putExtra("SOLATNAME", model.getSolatname());
                        startActivity(intent2);
                        break;
                    case "Solat Mayat":
                        startActivity(new Intent(getActivity(), solatmayat.class).putExtra("SOLATNAME", model.getSolatname()));
                        break;
                    case "Solat Mohon Bantuan":
                        startActivity(new Intent(getActivity(), solatmohonbantuanfatima.class).putExtra("SOLATNAME", model.getSolatname()));
                        break;
                    // This entry opens no activity; a tap only shows a toast.
                    case "Solat Jaafar At-Tayyar":
                        Toast.makeText(getActivity(), "Dalam proses penambahan.", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        adapter3.setOnBookmarkedListener(new TaqibListingAdapter.OnBookmarkedListener() {
            @Override
            public void onBookmarkedListener(TaqibModal modal, CheckBox checkBox) {
                if(checkBox.isChecked()) {
                    modal.setBookmarked(true);
                } else {
                    modal.setBookmarked(false);
                }

                viewModalTaqib.update(modal);
            }
        });

        adapter4.setOnItemClickListener(new MunajatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MunajatModal model, View view) {
                Intent intent = new Intent(getActivity(), MunajatView.class);
                intent.putExtra("MUNAJATNAME", model.getMunajatname());
                intent.putExtra("MUNAJAT_URL", model.getMunajat_url());
                intent.putExtra("RECITER_NAME", model.getRecitername());
                startActivity(intent);
            }
        });

        adapter4.setOnBookmarkedListener(new MunajatListAdapter.OnBookmarkedListener() {
            @Override
            public void onBookmarkedListener(MunajatModal modal, CheckBox checkBox) {
                if(checkBox.isChecked()) {
                    modal.setBookmarked(true);
                } else {
                    modal.setBookmarked(false);
                }

                viewModalMunajat.update(modal);
            }
        });

        // Doa entries open DoaView with their name, URL and reciter name as extras.
        adapter.setOnItemClickListener(new ListingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DoaModal model, View view) {

                Intent intent = new Intent(getActivity(), DoaView.class);
                intent.putExtra("DOANAME", model.getDoaname());
                intent.putExtra("DOA_URL", model.getDoa_url());
                intent.putExtra("RECITER_NAME", model.getRecitername());
                startActivity(intent);
            }
        });

        // Unchecking here writes bookmarked=false through the doa view model, the same kind of
        // change the clear-all button makes for every kind.
        adapter.setOnBookmarkedListener(new ListingAdapter.OnBookmarkedListener() {
            @Override
            public void onBookmarkedListener(DoaModal modal, CheckBox checkBox) {
                if(checkBox.isChecked()) {
                    modal.setBookmarked(true);
                } else {
                    modal.setBookmarked(false);
                }

                viewModalDoa.update(modal);
            }
        });

        // All listeners and observers are in place before the view is returned.
        return view;
    }
}
