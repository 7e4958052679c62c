/*
 * Vendor home screen: onCreate inflates the drawer layout, fills the drawer header from
 * PrefManager, gives each tile and link its own listener that starts another screen, and ends by
 * building an empty two-column package grid in setHome. Each onResume, when the network is up,
 * loadingGetPackage clears that grid, POSTs the stored user id and refills it with up to six
 * packages from the reply. Drawer rows come from prepareNavigationDrawerItems and come back
 * through onDrawerItemClicked, which routes them by label text. The logout link POSTs the id and
 * token and, on success, wipes the stored account and moves to the login screen. setHome must run
 * before onResume, because loadingGetPackage uses the list and adapter it creates.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.Adaptor.HomePackageAdaptor;
import in.co.qualezo.android.vendor.Adaptor.NavigationMenuAdapter;
import in.co.qualezo.android.vendor.Model.ItemMenu;
import in.co.qualezo.android.vendor.Model.MyPackage.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.OnMenuDrawerClickListener;
import in.co.qualezo.android.vendor.ui.createPackage.CreatePackageActivity;
import in.co.qualezo.android.vendor.ui.login.LoginSignUpActivity;
import in.co.qualezo.android.vendor.ui.menu.MenuActivity;
import in.co.qualezo.android.vendor.ui.viewExisting.ViewExistingActivity;
import in.co.qualezo.android.vendor.utils.Utility;
import in.co.qualezo.android.vendor.utils.core.BaseActivity;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMenuDrawerClickListener so the drawer's row adapter can hand the tapped ItemMenu
 * back to this activity.
 */
public class HomeActivity extends BaseActivity implements
        OnMenuDrawerClickListener, View.OnClickListener {
    /**
     * The toggle currently registered on the drawer; the menu-icon handler removes it before
     * adding a fresh one, so only one toggle listens at a time.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private ImageView imgDrawerProfile, imgHomeNotification;
    private TextView tvHomeUnisex, tvHomeMan, tvHomeWomen, tvHomePackageCategory;
    private LinearLayout myImageViewNewBooking, myImageViewProfile, myImageViewMenu;
    private Button btHomeAddOffer;
    private TextView tvDrawerUserName, tvDrawerEmail, tvDrawerPhone, tvHomeCompanyName, tvHomeSPVewAll, tvHomeViewExisting;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    Toolbar toolbar;
    private BottomSheetDialog dialog;
    private LinearLayout llLogout, llHomeNewReview;
    private RecyclerView recyclerViewHomePackage;
    HomePackageAdaptor homePackageAdaptor;
    /**
     * The list handed to homePackageAdaptor in setHome; loadingGetPackage clears and refills this
     * same list and then calls notifyDataSetChanged.
     */
    List<Datum> vendorPackageList;
    DrawerLayout drawer;
    private Button btBook;
    private ImageView imgHomeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since every findViewById below and in initHome looks up
        // views inside it.
        setContentView(R.layout.navigation_drawer_layout);
        // prefManager and mProgress are created before initHome, which reads the stored profile,
        // and before any request shows the dialog.
        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);
        Log.e("devlog21","ppp");

        // Builds the drawer and fills its header before the home views below are looked up and
        // wired.
        initHome();

        recyclerViewHomePackage = findViewById(R.id.recyclerViewHomePackage);
       imgHomeMenu=findViewById(R.id.imgHomeMenu);

        tvHomeSPVewAll=findViewById(R.id.tvHomeSPVewAll);
        tvHomeSPVewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,ShowAllPackageActivity.class));
            }
        });


        imgHomeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each tap builds a new toggle that replaces the previous one as the drawer
                // listener; mDrawerToggle keeps the one in use.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        HomeActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                // On the first tap this removes the toggle created in initNavigationDrawer; later
                // taps remove the one the previous tap added.
                drawer.removeDrawerListener(mDrawerToggle);
                mDrawerToggle = toggle;
                drawer.addDrawerListener(toggle);
                // The built-in hamburger indicator stays off; the drawer is opened by this icon
                // instead.
                toggle.setDrawerIndicatorEnabled(false);
                toggle.syncState();
                drawer.openDrawer(GravityCompat.START);

            }
        });


        tvHomeCompanyName = findViewById(R.id.tvHomeCompanyName);
        // A missing or empty company name falls back to a fixed greeting, so the header never
        // shows "Welcome, " with nothing after it.
        if (prefManager.getCompanyName() != null && !prefManager.getCompanyName().equalsIgnoreCase("")) {
            tvHomeCompanyName.setText("Welcome, " + prefManager.getCompanyName());
        } else {
            tvHomeCompanyName.setText("Welcome, Glamora");
        }

        tvHomePackageCategory = findViewById(R.id.tvHomePackageCategory);
        imgHomeNotification = findViewById(R.id.imgHomeNotification);
        btHomeAddOffer = findViewById(R.id.btHomeAddOffer);
        tvHomeViewExisting = findViewById(R.id.tvViewExisting);
        myImageViewMenu = findViewById(R.id.myImageViewMenu);
        myImageViewProfile = findViewById(R.id.myImageViewProfile);
        myImageViewNewBooking = findViewById(R.id.myImageViewNewBooking);
        llHomeNewReview = findViewById(R.id.llHomeNewReview);

        llHomeNewReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, ReviewActivity.class));
            }
        });

        llLogout = findViewById(R.id.llLogout);

        llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });


        myImageViewNewBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, AppointmentActivity.class));
            }
        });

        myImageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, VendorDetailsActivity.class));
            }
        });


        myImageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, MenuActivity.class));
            }
        });

        btHomeAddOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, CreatePackageActivity.class);
                // CreatePackageActivity receives an extra named NewPackage whose value is the same
                // text.
                intent.putExtra("NewPackage", "NewPackage");
                startActivity(intent);
            }
        });

        tvHomeViewExisting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, ViewExistingActivity.class));
            }
        });
        imgHomeNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
            }
        });
        // setHome runs last in onCreate, so the grid's list and adapter exist before onResume
        // calls loadingGetPackage.
        setHome();


    }

    /**
     * Registers the drawer toggle and menu rows, then fills the drawer header with the stored
     * email, name and phone and loads the profile picture.
     */
    private void initHome() {
        initNavigationDrawer(prepareNavigationDrawerItems(), this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ImageView drawerImage = findViewById(R.id.imgDrawerProfile);
        tvDrawerUserName = findViewById(R.id.tvDrawerUserName);
        tvDrawerEmail = findViewById(R.id.tvDrawerEmail);
        tvDrawerPhone = findViewById(R.id.tvDrawerPhone);


        tvDrawerEmail.setText(prefManager.getEmail());
        tvDrawerUserName.setText(prefManager.getUserName());
        tvDrawerPhone.setText(prefManager.getUserMobile());
        String img=prefManager.getUserImage();

        Log.e("devlog","="+img);
        // A stored image name is appended to the profile upload folder address; with no name the
        // placeholder drawable is shown instead.
        if (img != null && !img.isEmpty()) {
            String imgURL = "https://glamora.example/admin/uploads/profile/" + img;
            // The current time is added as a query value so each load asks for a different
            // address, which makes Picasso fetch the picture again rather than reuse a cached copy
            // after the picture changes; a failed load shows the placeholder.
            Picasso.with(this).load(imgURL + "?=" + System.currentTimeMillis()).error(R.drawable.asafa).into(drawerImage);
        } else {
            Picasso.with(this).load(R.drawable.asafa).error(R.drawable.asafa).into(drawerImage);

        }


    }

    /**
     * Creates the empty package list and its adapter and shows them in a two-column grid; rows are
     * only added later by loadingGetPackage.
     */
    private void setHome() {
        recyclerViewHomePackage = findViewById(R.id.recyclerViewHomePackage);
        vendorPackageList = new ArrayList<>();
        // Besides the list, the adapter is given prefManager and the shared progress dialog.
        homePackageAdaptor = new HomePackageAdaptor(this, vendorPackageList, prefManager, mProgress);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerViewHomePackage.setLayoutManager(mLayoutManager);
        recyclerViewHomePackage.setAdapter(homePackageAdaptor);

    }

    /**
     * Runs on the first show and on every return to this screen, so the grid is reloaded after,
     * for example, a package is created in CreatePackageActivity. Offline, only an alert is shown
     * and the grid keeps its previous rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Check Internet
        if (Utility.isNetworkConnected(this)) {
            loadingGetPackage();
        } else {
            Utility.alertMessage(HomeActivity.this, getResources().getString(R.string.noiternet));
        }
    }

    /**
     * Eight rows with positions 0 to 7; onDrawerItemClicked picks the target by comparing the
     * label with the same string resources, so the position values play no part in routing.
     */
    private ArrayList<ItemMenu> prepareNavigationDrawerItems() {
        ArrayList<ItemMenu> alDrawerMenuItems = new ArrayList<>();

        ItemMenu itemMenu = new ItemMenu();
        itemMenu.setPosition(0);
        itemMenu.setMenuItemName(getString(R.string.user_profile));
        itemMenu.setResItemMenu(R.drawable.ic_action_user);
        alDrawerMenuItems.add(itemMenu);

        itemMenu = new ItemMenu();
        itemMenu.setPosition(1);
        itemMenu.setMenuItemName(getString(R.string.salon_profile));
        itemMenu.setResItemMenu(R.drawable.ic_action_salon);
        alDrawerMenuItems.add(itemMenu);

        itemMenu = new ItemMenu();
        itemMenu.setPosition(2);
        itemMenu.setMenuItemName(getString(R.string.notifications));
        itemMenu.setResItemMenu(R.drawable.ic_action_bell);
        alDrawerMenuItems.add(itemMenu);

        itemMenu = new ItemMenu();
        itemMenu.setPosition(3);
        itemMenu.setMenuItemName(getString(R.string.client_appointment));
        itemMenu.setResItemMenu(R.drawable.ic_action_myappointment);
        alDrawerMenuItems.add(itemMenu);


        itemMenu = new ItemMenu();
        itemMenu.setPosition(4);
        itemMenu.setMenuItemName(getString(R.string.history_appointment));
        itemMenu.setResItemMenu(R.drawable.ic_action_history);
        alDrawerMenuItems.add(itemMenu);

        itemMenu = new ItemMenu();
        itemMenu.setPosition(5);
        itemMenu.setMenuItemName(getString(R.string.feedback));
        itemMenu.setResItemMenu(R.drawable.ic_action_feedback);
        alDrawerMenuItems.add(itemMenu);

        itemMenu = new ItemMenu();
        itemMenu.setPosition(6);
        itemMenu.setMenuItemName(getString(R.string.about_us));
        itemMenu.setResItemMenu(R.drawable.ic_action_aboutus);
        alDrawerMenuItems.add(itemMenu);

        itemMenu = new ItemMenu();
        itemMenu.setPosition(7);
        itemMenu.setMenuItemName(getString(R.string.term_and_conditions));
        itemMenu.setResItemMenu(R.drawable.ic_action_term_condition);
        alDrawerMenuItems.add(itemMenu);


        return alDrawerMenuItems;
    }

    /**
     * Back first closes an open drawer; only with the drawer closed does it fall through to the
     * default behavior.
     */
    @Override
    public void onBackPressed() {
        // close drawer when back is pressed
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Log.d("HomeActivity", "onBackPressed Called");
            super.onBackPressed();

        }
    }

    /**
     * Each if compares the row label with one string resource and starts that screen on a match;
     * the checks are independent, so two resources with the same text would start both screens.
     */
    @Override
    public void onDrawerItemClicked(ItemMenu item) {
        String menuItemName = item.getMenuItemName();

        if (menuItemName.equals(getString(R.string.about_us))) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }
        if (menuItemName.equals(getString(R.string.term_and_conditions))) {
            Intent intent = new Intent(this, TermConditionActivity.class);
            startActivity(intent);
        }

        if (menuItemName.equals(getString(R.string.user_profile))) {
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        }

        if (menuItemName.equals(getString(R.string.salon_profile))) {

            Intent intent = new Intent(this, VendorDetailsActivity.class);
            startActivity(intent);
        }
        if (menuItemName.equals(getString(R.string.client_appointment))) {

            Intent intent = new Intent(this, AppointmentActivity.class);
            startActivity(intent);
        }

        if (menuItemName.equals(getString(R.string.history_appointment))) {

            Intent intent = new Intent(this, HistoryAppointmentActivity.class);
            startActivity(intent);
        }
        if (menuItemName.equals(getString(R.string.feedback))) {
            Intent intent = new Intent(this, FeedBackActivity.class);
            startActivity(intent);
        }
        if (menuItemName.equals(getString(R.string.notifications))) {
            Intent intent = new Intent(this, NotificationActivity.class);
            startActivity(intent);
        }

        // The drawer closes after every tap, whether or not a label matched.
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The toolbar's up arrow behaves like Back, so it too closes an open drawer before leaving.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Creates the drawer toggle, keeps it in mDrawerToggle so the menu-icon handler can swap it
     * later, and fills the navigation view's list with the given rows and listener.
     */
    public void initNavigationDrawer(ArrayList<ItemMenu> alDrawerMenuItems, OnMenuDrawerClickListener onMenuDrawerClickListener) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerToggle = toggle;
        drawer.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(false);
        // syncState sets the toggle's indicator to match whether the drawer is currently open or
        // closed.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        setupNavigationDrawerMenu(navigationView, alDrawerMenuItems, onMenuDrawerClickListener);


    }

    /**
     * The rows are shown by a RecyclerView inside the NavigationView rather than by a menu
     * resource; taps reach the passed listener, which initHome sets to this activity.
     */
    private void setupNavigationDrawerMenu(NavigationView nvDrawer, ArrayList<ItemMenu> alDrawerMenuItems, OnMenuDrawerClickListener onMenuDrawerClickListener) {


        RecyclerView rvNavigationList = nvDrawer.findViewById(R.id.rv_navigation);
        NavigationMenuAdapter navigationMenuAdapter = new NavigationMenuAdapter(alDrawerMenuItems, this);
        navigationMenuAdapter.setOnMenuDrawerClickListener(onMenuDrawerClickListener);
        rvNavigationList.setLayoutManager(new LinearLayoutManager(this));
        rvNavigationList.setItemAnimator(new DefaultItemAnimator());
        rvNavigationList.setAdapter(navigationMenuAdapter);
    }

    /**
     * Inflates the sort and filter sheet and opens it fully expanded instead of at its collapsed
     * peek height.
     */
    public void showBottomSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.sort_filter_botton_sheet, null);
        dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        dialog.setContentView(view);
        // design_bottom_sheet is the container BottomSheetDialog places the content in; its
        // BottomSheetBehavior is read from it to set the expanded state.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setSkipCollapsed(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

    /**
     * Clears the grid at once so old rows are not shown while the request runs, POSTs user_id and,
     * on a reply whose error is false, adds entries of its data array as Datum rows. A reply with
     * error true shows its message as a toast; a JSONException is only logged.
     */
    private void loadingGetPackage() {
        mProgress.show();
        mProgress.setMessage("Loading...");
        vendorPackageList.clear();
        homePackageAdaptor.notifyDataSetChanged();
        // A new request queue is created on every call; both listeners stop it, which ends its
        // threads.
        final RequestQueue queue = Volley.newRequestQueue(HomeActivity.this);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.glamora.example/admin/api/getPackage", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping the queue and dismissing the dialog come first, so both happen whether
                // or not the reply parses.
                queue.stop();
                mProgress.dismiss();
                Log.e("devlog", "" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Log.e("devlog", "" + jsonArray.length());
                        if (jsonArray.length() != 0) {
                            // For example, a data array of 9 entries adds indexes 0 to 5 and skips
                            // 6 to 8; an array of 4 adds all four.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // only the first six packages are shown on the home screen
                                if (i>=0 && i<6) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Datum vendorPackage = new Datum();
                                    // Each field is read with getString, which throws when a key
                                    // is absent, ending the loop at that package and jumping to
                                    // the catch below.
                                    vendorPackage.setUserId(jsonObject1.getString("user_id"));
                                    vendorPackage.setPackageId(jsonObject1.getString("package_id"));
                                    vendorPackage.setPackageName(jsonObject1.getString("package_name"));
                                    vendorPackage.setPackageImage(jsonObject1.getString("package_image"));
                                    vendorPackage.setPrice(jsonObject1.getString("price"));
                                    vendorPackage.setStatus(jsonObject1.getString("status"));
                                    vendorPackage.setCategory(jsonObject1.getString("category"));
                                    vendorPackage.setDescription(jsonObject1.getString("description"));
                                    vendorPackage.setLatitude(jsonObject1.getString("latitude"));
                                    vendorPackage.setLongitude(jsonObject1.getString("longitude"));
                                    vendorPackageList.add(vendorPackage);
                                }
                            }

                            // Only reached when data had entries; an empty array leaves the grid
                            // as cleared at the start.
                            homePackageAdaptor.notifyDataSetChanged();
                        }
                    }


                } catch (JSONException e) {

                    Log.e("devlog1", "" + e.toString());
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout the grid stays empty and no message is shown.
                queue.stop();
                mProgress.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", "" + prefManager.getID());
                return params;
            }
        };
        // Each attempt waits up to 10000 ms before timing out; retries and their backoff follow
        // Volley's defaults before the error listener runs.
        int socketTimeout = 10000; // 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        queue.add(sr);
    }

    /**
     * Shows the dialog and POSTs user_id and token; only a reply with error false clears the
     * stored account, opens the login screen and finishes this activity so Back cannot return
     * here.
     */
    private void logout() {


        mProgress.show();
        mProgress.setMessage("Loading...");

        // Both listeners stop this queue, which ends its threads.
        final RequestQueue queue = Volley.newRequestQueue(HomeActivity.this);
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.glamora.example/admin/api/logout", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                mProgress.dismiss();
                Log.e("devlog", "" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        // With error true the account stays stored and the user only sees the
                        // message.
                        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();



                        // clear the stored account but keep the push token
                        prefManager.saveDetail("","","",
                                "","","","","","",prefManager.getFireToken()+"","");
                        prefManager.reset();
                        startActivity(new Intent(HomeActivity.this, LoginSignUpActivity.class));
                        // Finishing removes this screen from the back stack, so Back from the
                        // login screen does not reopen it.
                        finish();



                    }


                } catch (JSONException e) {

                    Log.e("devlog1", "" + e.toString());
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                // A failed or timed-out logout leaves the account stored and this screen open,
                // with no message.
                mProgress.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", "" + prefManager.getID());
                params.put("token", "" + prefManager.getToken());
                return params;
            }
        };
        int socketTimeout = 10000; // 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        queue.add(sr);

    }

    /**
     * Every clickable view has its own anonymous listener, so this shared handler does nothing.
     */
    @Override
    public void onClick(View view) {

    }


    @Override
    public void onFragmentInteraction(Intent intent) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
