/*
 * Shows one vendor's detail screen. onCreate binds five RecyclerViews and an image slider to empty
 * lists, then posts the stored user id to a details endpoint and fills those lists, the section
 * captions and the profile panel from the JSON reply. Five caption views act as tabs that switch
 * which of five panels is visible. The package tab also starts a second request each time it is
 * tapped, and that request refills its own list. The coordinates copied out by setVendorDetails
 * are what the Find on Map caption later hands to navigation.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.taufiqrahman.reviewratings.BarLabels;
import com.taufiqrahman.reviewratings.RatingReviews;

import in.co.qualezo.android.vendor.Adaptor.InteriorAdaptor;
import in.co.qualezo.android.vendor.Adaptor.PackageListAdaptor;
import in.co.qualezo.android.vendor.Adaptor.PortfolioAdaptor;
import in.co.qualezo.android.vendor.Adaptor.SliderImageAdapter;
import in.co.qualezo.android.vendor.Adaptor.StylistAdaptor;
import in.co.qualezo.android.vendor.Adaptor.VendorServiceAdaptor;
import in.co.qualezo.android.vendor.Model.MyService.Datum;
import in.co.qualezo.android.vendor.Model.VendorDetails.Interior;
import in.co.qualezo.android.vendor.Model.VendorDetails.Portfolio;
import in.co.qualezo.android.vendor.Model.VendorDetails.Slide;
import in.co.qualezo.android.vendor.Model.VendorDetails.Stylish;
import in.co.qualezo.android.vendor.Model.VendorDetails.UserDetail;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for the five tab captions, and onClick dispatches on the
 * clicked view's id. The toolbar back icon and the Find on Map caption use their own anonymous
 * listeners instead.
 */
public class VendorDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled by loadingVendorDetails with one parsed entry per successful load. setVendorDetails
     * reads this list, not the raw JSON, so parsing must add to it first.
     */
    private List<UserDetail> userDetailList;
    private Button btVendorDetailsSort;
    private BottomSheetDialog dialog;
    private LinearLayout llVendorLocation, llVendorMenu, llVendorProfile, llVendorReview, llVendorPackage;
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    /**
     * Backing list for the image slider. It is created empty in onCreate and gets one Slide per
     * element of the reply's "slides" array.
     */
    private ArrayList<Slide> sliderArray;
    private SliderImageAdapter sliderImageAdapter;
    /**
     * Service and package lists scroll vertically, while stylist, portfolio and interior lists
     * scroll horizontally. Each view's adapter is set once in onCreate and only notified
     * afterwards.
     */
    private RecyclerView rvVendorService, rvVendorDetailsStylist, rvVendorDetailsPortfolio, rvVendorDetailsInterior,rvVendorPackage;
    VendorServiceAdaptor vendorServiceAdaptor;
    List<Datum> vendorServiceList;
    StylistAdaptor vendorStylistAdaptor;
    List<Stylish> vendorStylishList;
    PortfolioAdaptor vendorPortfolioAdaptor;
    List<Portfolio> vendorPortfolioList;
    InteriorAdaptor vendorInteriorAdaptor;
    List<Interior> vendorInteriorList;
    /**
     * Unlike the other lists, this one is emptied and refetched on every tap of the package tab
     * rather than loaded once.
     */
    List<in.co.qualezo.android.vendor.Model.Package> vendorPackageList;
    PackageListAdaptor packageAdaptor;
    /**
     * Inline progress indicator for the package request only. The details request uses the modal
     * mProgress dialog instead.
     */
    private ProgressBar pbVendorPackage;
    private TextView tvVendorStylist, tvVendorPortfolio, tvVendorInSideTheSalon, tvVendorDetailsFindOnMap;
    private TextView tvVendorDetailsLocation, tvVendorDetailsMenu, tvVendorDetailsPackage, tvVendorDetailsProfile, tvVendorDetailsReview;
    /**
     * Coordinates for the Find on Map action, taken from the loaded user detail. Both start as the
     * empty literal, so until the details load the click shows the "Location Not Found" toast.
     */
    String lat = "";
    String lng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_details);
        toolBarSet();
        // mProgress and prefManager must exist before the adapters below are built, because every
        // adapter constructor receives both.
        mProgress = new ProgressDialog(this);
        prefManager = new PrefManager(this);
        userDetailList = new ArrayList<>();
        vendorServiceList = new ArrayList<>();
        vendorPortfolioList = new ArrayList<>();
        vendorStylishList = new ArrayList<>();
        vendorInteriorList = new ArrayList<>();
        rvVendorService = findViewById(R.id.rvVendorDetailsService);
        // Each adapter is given its list while the list is still empty. The response handler later
        // adds items and calls notifyDataSetChanged on the matching adapter.
        vendorServiceAdaptor = new VendorServiceAdaptor(this, vendorServiceList, prefManager, mProgress);
        rvVendorService.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvVendorService.setAdapter(vendorServiceAdaptor);
        rvVendorDetailsStylist = findViewById(R.id.rvVendorDetailsStylist);
        vendorStylistAdaptor = new StylistAdaptor(this, vendorStylishList, prefManager, mProgress);
        // HORIZONTAL with reverseLayout false lays items out left to right in a single row.
        rvVendorDetailsStylist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvVendorDetailsStylist.setAdapter(vendorStylistAdaptor);
        rvVendorDetailsPortfolio = findViewById(R.id.rvVendorDetailsPortfolio);
        vendorPortfolioAdaptor = new PortfolioAdaptor(this, vendorPortfolioList, prefManager, mProgress);
        rvVendorDetailsPortfolio.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvVendorDetailsPortfolio.setAdapter(vendorPortfolioAdaptor);
        rvVendorDetailsInterior = findViewById(R.id.rvVendorDetailsInterior);
        vendorInteriorAdaptor = new InteriorAdaptor(this, vendorInteriorList, prefManager, mProgress);
        rvVendorDetailsInterior.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvVendorDetailsInterior.setAdapter(vendorInteriorAdaptor);

        rvVendorPackage = findViewById(R.id.rvVendorPackage);
        vendorPackageList=new ArrayList<>();
        packageAdaptor=new PackageListAdaptor(this,vendorPackageList,prefManager,mProgress);
        // Packages stack vertically, like the services list above.
        rvVendorPackage.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvVendorPackage.setAdapter(packageAdaptor);

        tvVendorDetailsFindOnMap=findViewById(R.id.tvVendorDetailsFindOnMap);
        // Reads the lat and lng fields at click time, so the same listener works both before and
        // after setVendorDetails has stored coordinates.
        tvVendorDetailsFindOnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lat!=null&&lat!=""&&lng!=""&&lng!=null){
                    loadNavigationView(lat,lng);
                }else {
                    Toast.makeText(VendorDetailsActivity.this,"Right Now Location Not Found. Please try Again! ",Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Must be looked up before hideLayout() runs below, because hideLayout dereferences this
        // bar and all five panels.
        pbVendorPackage=findViewById(R.id.pbVendorPackage);

        // These three captions get an item count appended once their arrays are parsed.
        tvVendorStylist = findViewById(R.id.tvVendorStylist);
        tvVendorPortfolio = findViewById(R.id.tvVendorPortfolio);
        tvVendorInSideTheSalon = findViewById(R.id.tvVendorInSideTheSalon);

        //LinearLayout
        llVendorProfile = findViewById(R.id.llVendorProfile);
        llVendorPackage=findViewById(R.id.llVendorPackage);
        llVendorMenu = findViewById(R.id.llVendorMenu);
        llVendorLocation = findViewById(R.id.llVendorLocation);
        llVendorReview = findViewById(R.id.llVendorReview);

        //Textviews
        tvVendorDetailsProfile = findViewById(R.id.tvVendorDetailsProfile);
        tvVendorDetailsMenu = findViewById(R.id.tvVendorDetailsMenu);
        tvVendorDetailsLocation = findViewById(R.id.tvVendorDetailsLocation);
        tvVendorDetailsReview = findViewById(R.id.tvVendorDetailsReview);
        tvVendorDetailsPackage=findViewById(R.id.tvVendorDetailsPackage);

        // All five captions share this activity's onClick, which tells them apart by view id.
        tvVendorDetailsProfile.setOnClickListener(this);
        tvVendorDetailsMenu.setOnClickListener(this);
        tvVendorDetailsLocation.setOnClickListener(this);
        tvVendorDetailsReview.setOnClickListener(this);
        tvVendorDetailsPackage.setOnClickListener(this);

        // Sets the starting state, with only the profile panel shown. This is the same result as
        // tapping the profile caption.
        hideLayout();
        llVendorProfile.setVisibility(View.VISIBLE);

        // The rating bars are drawn locally when the screen is created and do not depend on either
        // network reply.
        RatingReviews ratingReviews = findViewById(R.id.rating_reviews);

        // One colour pair per bar. The five pairs line up with the five entries of raters.
        Pair[] colors = new Pair[]{new Pair<Integer, Integer>(Color.parseColor("#0e9d58"), Color.parseColor("#1e88e5")),
                new Pair<Integer, Integer>(Color.parseColor("#bfd047"), Color.parseColor("#5c6bc0")),
                new Pair<Integer, Integer>(Color.parseColor("#ffc105"), Color.parseColor("#d81b60")),
                new Pair<Integer, Integer>(Color.parseColor("#ef7e14"), Color.parseColor("#8bc34a")),
                new Pair<Integer, Integer>(Color.parseColor("#d36259"), Color.parseColor("#ea80fc"))
        };
        // Each count is nextInt(71) + 30, so it lies between 30 and 100 inclusive. For example, a
        // draw of 0 gives 30 and a draw of 70 gives 100.
        int[] raters = new int[]{
                new Random().nextInt(100 - 30 + 1) + 30,
                new Random().nextInt(100 - 30 + 1) + 30,
                new Random().nextInt(100 - 30 + 1) + 30,
                new Random().nextInt(100 - 30 + 1) + 30,
                new Random().nextInt(100 - 30 + 1) + 30
        };

        // A maximum of 100 matches the top of the raters range, so no bar can exceed full length.
        ratingReviews.createRatingBars(100, BarLabels.STYPE1, colors, raters);
        SliderView sliderView = findViewById(R.id.imageSlider);
        sliderArray = new ArrayList<>();
        // The adapter starts on the empty sliderArray. Slides appear only after the details reply
        // is parsed and notifyDataSetChanged runs.
        sliderImageAdapter = new SliderImageAdapter(this, sliderArray);

        sliderView.setSliderAdapter(sliderImageAdapter);

        sliderView.setIndicatorAnimation(IndicatorAnimations.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds
        // Auto-cycling starts at once, even though the slider has no slides until the details
        // reply arrives.
        sliderView.startAutoCycle();
        // Called last so that every view, list and adapter the response handler touches has
        // already been assigned.
        loadingVendorDetails();
    }

    /**
     * Builds a turn-by-turn navigation URI, e.g. lat "10.5" and lng "20.25" give
     * "google.navigation:q=10.5,20.25". Pinning the package means only Google Maps can handle the
     * intent. With that app absent, startActivity throws ActivityNotFoundException.
     */
    public void loadNavigationView(String lat,String lng) {
        Uri navigationIntentUri = Uri.parse("google.navigation:q="+lat+","+lng);//creating intent with latlng
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    /**
     * Reuses a shared toolbar layout. It hides the filter and notification icons, shows the title
     * text "Vendor" and makes the back icon behave like the system back action.
     */
    private  void toolBarSet() {
        Toolbar mToolbar = findViewById(R.id.include_tool112);
        LinearLayout toolbarCustom = mToolbar.findViewById(R.id.toolbarCustom);
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("Vendor");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tab first hides all panels, then shows its own.
        switch (view.getId()) {
            case R.id.tvVendorDetailsProfile: {
                hideLayout();
                llVendorProfile.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tvVendorDetailsMenu: {
                hideLayout();
                llVendorMenu.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tvVendorDetailsLocation: {
                hideLayout();
                llVendorLocation.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tvVendorDetailsPackage: {
                hideLayout();
                llVendorPackage.setVisibility(View.VISIBLE);
                // Only this tab triggers work beyond a visibility change. Each tap issues a fresh
                // package request.
                loadingGetYourPackage();
                break;
            }
            case R.id.tvVendorDetailsReview: {
                hideLayout();
                llVendorReview.setVisibility(View.VISIBLE);
                break;
            }

        }

    }

    /**
     * Also hides the package progress bar, so leaving the package tab while its request is pending
     * removes the spinner from view.
     */
    private void hideLayout() {
        pbVendorPackage.setVisibility(View.GONE);
        llVendorLocation.setVisibility(View.GONE);
        llVendorMenu.setVisibility(View.GONE);
        llVendorProfile.setVisibility(View.GONE);
        llVendorPackage.setVisibility(View.GONE);
        llVendorReview.setVisibility(View.GONE);
    }

    /**
     * Inflates the sort/filter sheet into a new BottomSheetDialog and opens it fully expanded.
     * setSkipCollapsed(false) keeps the collapsed state reachable when the user drags it down.
     * Each call replaces the dialog field with a new instance.
     */
    public void showBottomSheetDialog() {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.sort_filter_botton_sheet, null);
        dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        dialog.setContentView(bottomSheetView);

        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the container id the Material BottomSheetDialog creates. It is
        // looked up only after setContentView, so that the container exists.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

    /**
     * Posts the user id as a form field and parses the JSON reply on the main thread. The reply
     * fills userDetailList, sliderArray and the stylist, portfolio, interior and service lists in
     * that fixed order. Arrays are parsed one after another, so an exception in a later array
     * leaves the earlier lists already filled and notified.
     */
    private void loadingVendorDetails() {

        mProgress.show();
        mProgress.setMessage("Loading...");
        // Volley delivers both the response listener and the error listener on the main thread, so
        // the handlers can touch views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(VendorDetailsActivity.this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.backend.example/admin/api/getVendorDetails", new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a parse failure in the catch block
                // does not leave it showing.
                mProgress.dismiss();
                Log.e("vendorlog", "" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // Any missing key or wrong type throws JSONException and skips straight to the
                    // catch block. Everything parsed before that point stays in the lists, and
                    // everything after it, including setVendorDetails(), is skipped.
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");

                    // With error true, the server message is shown as a toast and none of the
                    // lists or the profile panel are touched.
                    if (error) {
                        Toast.makeText(VendorDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    } else {
                        JSONObject userDetail = jsonObject.getJSONObject("user_detail");

                        UserDetail userDetails = new UserDetail();

                        // Each field is read with getString, which throws if the key is absent.
                        // Every listed key must therefore be present in user_detail for parsing to
                        // reach the arrays.
                        userDetails.setRole(userDetail.getString("role"));
                        userDetails.setCompanyStatus(userDetail.getString("company_status"));
                        userDetails.setParkingFacilityStaus(userDetail.getString("parking_facility_staus"));
                        userDetails.setCompanyName(userDetail.getString("company_name"));
                        userDetails.setAirConditionsStatus(userDetail.getString("air_conditions_status"));
                        userDetails.setBannedUsers(userDetail.getString("banned_users"));
                        userDetails.setCardStatus(userDetail.getString("card_status"));
                        userDetails.setStatus(userDetail.getString("status"));
                        userDetails.setMobile(userDetail.getString("mobile"));
                        userDetails.setEmail(userDetail.getString("email"));
                        userDetails.setGender(userDetail.getString("gender"));
                        userDetails.setCompanyCategory(userDetail.getString("company_category"));
                        userDetails.setProfileImage(userDetail.getString("profile_image"));
                        userDetails.setCompanyTime(userDetail.getString("company_time"));
                        userDetails.setCompanyAddress(userDetail.getString("company_address"));
                        userDetails.setLatitude(userDetail.getString("latitude"));
                        userDetails.setLongitude(userDetail.getString("longitude"));
                        userDetails.setCompanyClose(userDetail.getString("company_close"));
                        userDetails.setMobileVerifyStatus(userDetail.getString("mobile_verify_status"));
                        userDetails.setName(userDetail.getString("name"));

                        // setVendorDetails reads only index 0. A second load would append, and the
                        // first entry would still be the one displayed.
                        userDetailList.add(userDetails);

                        JSONArray slidesArray = jsonObject.getJSONArray("slides");
                        // An empty slides array skips both the loop and the notify, so the slider
                        // keeps whatever it already held.
                        if (slidesArray.length() != 0) {

                            for (int i = 0; i < slidesArray.length(); i++) {

                                JSONObject objects = slidesArray.getJSONObject(i);
                                Slide slide = new Slide();
                                slide.setSlideId(objects.getString("slide_id"));
                                slide.setSlideImage(objects.getString("slide_image"));
                                slide.setStatus(objects.getString("status"));
                                slide.setVendorId(objects.getString("vendor_id"));

                                sliderArray.add(slide);


                            }
                            sliderImageAdapter.notifyDataSetChanged();
                        }

                        JSONArray stylishArray = jsonObject.getJSONArray("stylish");
                        if (stylishArray.length() != 0) {
                            // The caption gets the element count. For example, three stylists give
                            // "Stylist(3)", and an empty array leaves the caption as laid out.
                            tvVendorStylist.setText("Stylist" + "(" + stylishArray.length() + ")");
                            for (int i = 0; i < stylishArray.length(); i++) {

                                JSONObject objects = stylishArray.getJSONObject(i);
                                Stylish stylist = new Stylish();
                                stylist.setId(objects.getString("id"));
                                stylist.setImage(objects.getString("image"));
                                stylist.setStatus(objects.getString("status"));
                                stylist.setVendorId(objects.getString("vendor_id"));

                                vendorStylishList.add(stylist);

                            }
                            vendorStylistAdaptor.notifyDataSetChanged();
                        }

                        JSONArray portfolioArray = jsonObject.getJSONArray("portfolio");
                        if (portfolioArray.length() != 0) {
                            // Same pattern as the stylist caption. Two entries give
                            // "Portfolio(2)".
                            tvVendorPortfolio.setText("Portfolio" + "(" + portfolioArray.length() + ")");
                            for (int i = 0; i < portfolioArray.length(); i++) {

                                JSONObject objects = portfolioArray.getJSONObject(i);
                                Portfolio portfolio = new Portfolio();
                                portfolio.setId(objects.getString("id"));
                                portfolio.setImage(objects.getString("image"));
                                portfolio.setStatus(objects.getString("status"));
                                portfolio.setVendorId(objects.getString("vendor_id"));

                                vendorPortfolioList.add(portfolio);

                            }
                            vendorPortfolioAdaptor.notifyDataSetChanged();
                        }
                        JSONArray interiorsArray = jsonObject.getJSONArray("interiors");
                        if (interiorsArray.length() != 0) {
                            // Two interior images, for example, give "In Side The Salon(2)".
                            tvVendorInSideTheSalon.setText("In Side The Salon" + "(" + interiorsArray.length() + ")");
                            for (int i = 0; i < interiorsArray.length(); i++) {

                                JSONObject objects = interiorsArray.getJSONObject(i);
                                Interior interior = new Interior();
                                interior.setId(objects.getString("id"));
                                interior.setImage(objects.getString("image"));
                                interior.setStatus(objects.getString("status"));
                                interior.setVendorId(objects.getString("vendor_id"));

                                vendorInteriorList.add(interior);

                            }
                            vendorInteriorAdaptor.notifyDataSetChanged();
                        }


                        // Unlike the image sections, services have no caption count. An empty
                        // array simply leaves the service list empty.
                        JSONArray servicesArray = jsonObject.getJSONArray("services");
                        Log.e("vendorlog", "" + servicesArray.length());
                        if (servicesArray.length() != 0) {
                            for (int i = 0; i < servicesArray.length(); i++) {

                                JSONObject objects = servicesArray.getJSONObject(i);
                                // Service rows reuse the Datum model from the MyService package,
                                // the same type that VendorServiceAdaptor is built with.
                                Datum service = new Datum();
                                service.setUserId(objects.getString("user_id"));
                                service.setServiceId(objects.getString("service_id"));
                                service.setServiceName(objects.getString("service_name"));
                                service.setPrice(objects.getString("price"));
                                service.setServiceImage(objects.getString("service_image"));
                                service.setStatus(objects.getString("status"));
                                service.setCategory(objects.getString("category"));
                                service.setDescription(objects.getString("description"));
                                service.setLatitude(objects.getString("latitude"));
                                service.setLongitude(objects.getString("longitude"));
                                service.setServiceTime(objects.getString("service_time"));

                                vendorServiceList.add(service);

                            }
                            vendorServiceAdaptor.notifyDataSetChanged();
                        }
                        // Runs only after every array parsed, and requires userDetailList to hold
                        // at least one entry.
                        setVendorDetails();
                    }

                } catch (JSONException e) {
                    Log.e("vendorlog1", "" + e.toString());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure or timeout, only the dialog is closed. No message is shown,
                // and the lists and captions stay in their initial state.
                mProgress.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these pairs as a form-encoded POST body. The "" + prefix turns
                // whatever getID returns into a String.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", "" + prefManager.getID());
                return params;
            }
        };
        // The first attempt gets a 10000 ms socket timeout. Retries follow Volley's default count,
        // with the timeout grown by the default backoff multiplier each time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Fills the profile panel from the first parsed UserDetail. Must be called only after
     * userDetailList has an entry.
     */
    private void setVendorDetails() {

        TextView tvVendorCloseDay = findViewById(R.id.tvVendorCloseDay);
        TextView tvVendorAddressLocation = findViewById(R.id.tvVendorAddressLocation);
        TextView tvVendorAddressDescription = findViewById(R.id.tvVendorAddressDescription);
        TextView tvVendorName = findViewById(R.id.tvVendorName);
        TextView tvVendorCloseOpen = findViewById(R.id.tvVendorCloseOpen);
        TextView tvVendorGender = findViewById(R.id.tvVendorGender);
        RatingBar rbVendorReview = findViewById(R.id.rbVendorReview);

        LinearLayout llVendorTypeGender = findViewById(R.id.llVendorTypeGender);
        LinearLayout llVendorTypeCard = findViewById(R.id.llVendorTypeCard);
        LinearLayout llVendorTypeParking = findViewById(R.id.llVendorTypeParking);
        LinearLayout llVendorTypeAirCondition = findViewById(R.id.llVendorTypeAirCondition);

        // Storing lat and lng here is what lets the Find on Map click proceed past the toast
        // branch. The values come straight from the reply's latitude and longitude strings.
        String companyClose = userDetailList.get(0).getCompanyClose();
        lat = userDetailList.get(0).getLatitude();
        lng = userDetailList.get(0).getLongitude();

        // The raw close-day string is shown first. An empty string then turns into "Always Open".
        tvVendorCloseDay.setText("" + companyClose);
        if (companyClose == null) {
            tvVendorCloseDay.setText("None");
        }
        if (companyClose.equalsIgnoreCase("")) {
            tvVendorCloseDay.setText("Always Open");

        }

        // The company address fills both the description view and the location view, so the two
        // always show the same text.
        tvVendorName.setText(userDetailList.get(0).getCompanyName());
        tvVendorCloseOpen.setText(userDetailList.get(0).getCompanyTime());
        tvVendorAddressDescription.setText(userDetailList.get(0).getCompanyAddress());
        tvVendorAddressLocation.setText(userDetailList.get(0).getCompanyAddress());
        String companyCategory = userDetailList.get(0).getCompanyCategory();
        String cardStatus = userDetailList.get(0).getCardStatus();
        String parkingFacilityStatus = userDetailList.get(0).getParkingFacilityStaus();
        String airConditionsStatus = userDetailList.get(0).getAirConditionsStatus();

        // The row is shown before the category check so that an earlier hidden state does not
        // persist. For example, "2" shows "Female", while an unrecognised value such as "4" hides
        // the row again.
        llVendorTypeGender.setVisibility(View.VISIBLE);

        if (companyCategory.equalsIgnoreCase("1")) {
            tvVendorGender.setText("Male");
        } else if (companyCategory.equalsIgnoreCase("2")) {
            tvVendorGender.setText("Female");
        } else if (companyCategory.equalsIgnoreCase("3")) {
            tvVendorGender.setText("Unisex");
        } else {
            llVendorTypeGender.setVisibility(View.GONE);
        }

        // Each amenity row is visible only when its flag is exactly "1". Any other value,
        // including "0" or an empty string, hides it.
        if (cardStatus.equalsIgnoreCase("1")) {
            llVendorTypeCard.setVisibility(View.VISIBLE);
        } else {
            llVendorTypeCard.setVisibility(View.GONE);
        }
        if (parkingFacilityStatus.equalsIgnoreCase("1")) {
            llVendorTypeParking.setVisibility(View.VISIBLE);
        } else {
            llVendorTypeParking.setVisibility(View.GONE);
        }
        if (airConditionsStatus.equalsIgnoreCase("1")) {
            llVendorTypeAirCondition.setVisibility(View.VISIBLE);
        } else {
            llVendorTypeAirCondition.setVisibility(View.GONE);
        }

    }
    /**
     * Fetches the vendor's packages for the package tab. It shows the inline progress bar, posts
     * the same user_id form field as the details call and rebuilds vendorPackageList from the
     * reply's "data" array.
     */
    private  void loadingGetYourPackage(){

        // Cleared on each call so that repeated tab taps do not append duplicates of earlier
        // results. The adapter is told at once, so no earlier package stays whatever the reply.
        vendorPackageList.clear();
        packageAdaptor.notifyDataSetChanged();
        // The bar shows only if the package panel is visible. hideLayout hides it again if the
        // user switches tabs before the reply arrives.
        pbVendorPackage.setVisibility(View.VISIBLE);
        RequestQueue requestQueue= Volley.newRequestQueue(this);

        StringRequest stringRequest=new StringRequest(Request.Method.POST,
                "https://www.backend.example/admin/api/getPackage", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden before parsing, so the bar goes away whether parsing succeeds or throws.
                pbVendorPackage.setVisibility(View.GONE);
                Log.e("vendorlog",""+response);
                JSONObject jsonObject=null;
                try {
                    jsonObject=new JSONObject(response);
                    boolean error=jsonObject.getBoolean("error");
                    String message=jsonObject.getString("message");

                    // On a server-reported error only the toast appears. The list stays empty
                    // because it was cleared before the request.
                    if (error){
                        Toast.makeText(VendorDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }else {
                        // Packages are added in array order. Every key read below must be present,
                        // or the loop stops at that element with the earlier ones already in the
                        // list.
                        JSONArray dataArray=jsonObject.getJSONArray("data");
                        Log.e("vendorlog",""+dataArray.length());
                        if (dataArray.length()!=0){
                            for (int i=0;i<dataArray.length();i++){
                                JSONObject data=dataArray.getJSONObject(i);
                                in.co.qualezo.android.vendor.Model.Package aPackage=new in.co.qualezo.android.vendor.Model.Package();

                                aPackage.setPackageName(data.getString("package_name"));
                                aPackage.setPackageImage(data.getString("package_image"));
                                aPackage.setPackageId(data.getString("package_id"));
                                aPackage.setDescription(data.getString("description"));
                                aPackage.setPrice(data.getString("price"));
                                aPackage.setCategory(data.getString("category"));
                                aPackage.setPackageFor(data.getString("package_for"));
                                aPackage.setLatitude(data.getString("latitude"));
                                aPackage.setLongitude(data.getString("longitude"));
                                aPackage.setUserId(data.getString("user_id"));
                                aPackage.setStatus(data.getString("status"));
                                vendorPackageList.add(aPackage);

                            }
                            packageAdaptor.notifyDataSetChanged();
                        } else {
                            // An empty "data" array is reported with a short "Empty" toast rather
                            // than an empty-state view.
                            Toast.makeText(VendorDetailsActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                        }
                        // Runs in both branches, after any packages were added.
                        packageAdaptor.notifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    Log.e("vendorlog1",""+e.toString());
                    e.printStackTrace();
                    // Repeats the hide done at the start of onResponse, so the bar is also hidden
                    // here if parsing throws.
                    pbVendorPackage.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout only removes the spinner. The panel is left with
                // the already-cleared, empty list.
                pbVendorPackage.setVisibility(View.GONE);

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> params=new HashMap<String, String>();
                // Same form body as the details request: the stored id under "user_id", converted
                // to a string.
                params.put("user_id",""+prefManager.getID());
                return params;
            }
        };
        // Same 10000 ms initial timeout and default retry settings as the details request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }
}
