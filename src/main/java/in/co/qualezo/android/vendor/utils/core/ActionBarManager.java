/*
 * Sets up the host activity's navigation drawer. initNavigationDrawer attaches a new
 * ActionBarDrawerToggle to R.id.drawer_layout and fills the RecyclerView inside R.id.nav_view with
 * the given menu items. callFromFragment attaches a new toggle the same way and then opens the
 * drawer. Both methods share mDrawerToggle: each call unregisters the toggle the previous call
 * added before registering its own. Each toggle is built with whatever the toolbar field holds at
 * the time of the call.
 */
package in.co.qualezo.android.vendor.utils.core;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import in.co.qualezo.android.vendor.Adaptor.NavigationMenuAdapter;
import in.co.qualezo.android.vendor.Model.ItemMenu;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.OnMenuDrawerClickListener;

import java.util.ArrayList;

/**
 * Every method reads views through the activity given to the constructor.
 * R.id.drawer_layout and R.id.nav_view must exist in that activity's layout.
 */
public class ActionBarManager implements View.OnClickListener {
    Toolbar toolbar;
    DrawerLayout drawer;
    private BaseActivity activity;
    /**
     * Holds the toggle last registered by either method, so that the next call can take it off the
     * drawer's listeners.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Package-private, so instances are made only from this package, with the activity whose views
     * every method looks up.
     */
    ActionBarManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the activity's back handling; in BaseActivity that may pop a fragment or ask
     * for a second press instead of leaving.
     */
    private void navigateBack(View v) {
        activity.onBackPressed();
    }

    public void initNavigationDrawer(ArrayList<ItemMenu> items,
                                     OnMenuDrawerClickListener menuClickListener) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The newest toggle replaces the stored one, which stops listening to the drawer.
        if (mDrawerToggle != null) {
            drawer.removeDrawerListener(mDrawerToggle);
        }
        mDrawerToggle = toggle;
        drawer.addDrawerListener(mDrawerToggle);
        // With the indicator disabled the toggle shows no hamburger icon and only follows drawer
        // open and close events; syncState then aligns it with the drawer's current state.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        setupNavigationDrawerMenu(navigationView, items, menuClickListener);
    }

    private void setupNavigationDrawerMenu(NavigationView navigationView, ArrayList<ItemMenu> items,
                                           OnMenuDrawerClickListener drawerClickListener) {
        // The RecyclerView is searched for inside the navigation view only, so rv_navigation must
        // belong to nav_view's own layout.
        RecyclerView rvNavigation = navigationView.findViewById(R.id.rv_navigation);
        NavigationMenuAdapter adapter = new NavigationMenuAdapter(items, activity);
        adapter.setOnMenuDrawerClickListener(drawerClickListener);
        rvNavigation.setLayoutManager(new LinearLayoutManager(activity));
        rvNavigation.setItemAnimator(new DefaultItemAnimator());
        rvNavigation.setAdapter(adapter);
    }

    public void callFromFragment() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The same replacement rule as initNavigationDrawer applies, so calling both methods still
        // leaves only one toggle from this class listening.
        if (mDrawerToggle != null) {
            drawer.removeDrawerListener(mDrawerToggle);
        }
        mDrawerToggle = toggle;
        drawer.addDrawerListener(mDrawerToggle);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();
        // Gravity.START opens the drawer on the leading edge, which is left in left-to-right
        // layouts.
        drawer.openDrawer(Gravity.START);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
