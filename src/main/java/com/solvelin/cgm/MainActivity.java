/*
 * Hosts two fragments in fl_container, each with a matching tab. Both start hidden, and selecting
 * a tab calls show, which shows the fragment at that tab's position and hides the rest. This works
 * only because addTab appends to fragments and to the tab bar in the same order. A receiver,
 * registered through BroadcastHelper in onCreate and unregistered in onDestroy, adds or removes
 * the badge on the personal-centre tab.
 */
package com.solvelin.cgm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.solvelin.common.entity.RedDotBean;
import com.solvelin.personalcenter.PersonalCenterFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BroadcastHelper;
import unnamed.DailyBsFragment;

/**
 * The launcher: the app's tab fragments, one shown at a time, over a tab bar. The personal-centre
 * tab carries a red dot while the broadcast "broadcast_main_tab_red_dot" (a RedDotBean of type 2)
 * says it is not hidden.
 */
public class MainActivity extends AppCompatActivity {
    public static final String ACTION_RED_DOT = "broadcast_main_tab_red_dot";
    public final List<Fragment> fragments = new ArrayList<>();
    public TabLayout tabLayout;
    public TabLayout.Tab personalCenterTab;

    /**
     * Intents with no bean, or with a type other than 2, are ignored. getOrCreateBadge reuses an
     * existing badge, so repeated "show" messages never stack dots.
     */
    private final BroadcastReceiver redDotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RedDotBean bean = intent.getParcelableExtra("result");
            if (bean != null && bean.getType() == 2) {
                if (bean.isHide()) {
                    personalCenterTab.removeBadge();
                } else {
                    personalCenterTab.getOrCreateBadge();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        tabLayout = findViewById(R.id.tab_layout);
        // The listener must be in place before the first addTab, because adding the first tab
        // selects it, and that selection is what first shows a fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        addTab(new DailyBsFragment(), R.string.main_tab_daily_report);
        // The tab is kept so the red-dot receiver can badge it; registration comes after this
        // line, so the receiver never sees a null tab.
        personalCenterTab = addTab(new PersonalCenterFragment(), R.string.main_tab_me);
        BroadcastHelper.getInstance(this).register(ACTION_RED_DOT, redDotReceiver);
    }

    /** Adds the fragment (hidden) and its tab; the first tab added is selected, which shows it. */
    private TabLayout.Tab addTab(Fragment fragment, int title) {
        fragments.add(fragment);
        // commitNow applies the add and hide at once, so the fragment is already in the manager
        // when the tab selection queues the show transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).hide(fragment).commitNow();
        TabLayout.Tab tab = tabLayout.newTab().setText(title);
        tabLayout.addTab(tab);
        return tab;
    }

    private void show(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is touched on each call, so a position outside the list hides them all.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps the receiver from touching the tab bar of an activity
        // that is being destroyed.
        BroadcastHelper.getInstance(this).unregister(ACTION_RED_DOT);
        super.onDestroy();
    }
}
