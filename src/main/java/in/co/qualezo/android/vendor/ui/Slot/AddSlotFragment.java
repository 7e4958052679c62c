/*
 * Lets a vendor see the slots listed for a chosen date and create a new slot. The top calendar and
 * the first screen load both call loadingSlot, which posts the stored vendor id and a date string
 * to getDateSlot and refills slotList, the list shared with SlotAdaptor's three-column grid. The
 * second calendar only writes a date into tvSlotDateSet. The Add Slot button checks the
 * hour:minute range with isFromBeforeTo, then showBottomConfirmAddSlotDialog asks for confirmation
 * and addSlot posts the slot. Replies from both requests reach the user as toasts, and the
 * progress bar or progress dialog is hidden when each request ends.
 */
package in.co.qualezo.android.vendor.ui.Slot;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import in.co.qualezo.android.vendor.Adaptor.SlotAdaptor;
import in.co.qualezo.android.vendor.Model.Slot.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.network.Utils.TimeManager;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSlotFragment extends Fragment {
    private String TAG = "AddSlotFragment";
    /**
     * Bundle keys that newInstance uses to store its two strings and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String vendor_id = "";
    private String dateSelect = "";
    private String slotSelect = "";
    /**
     * Hour choices for both hour spinners, zero-padded so that joined with a minute they form an
     * HH:mm string such as "09:30" for isFromBeforeTo and addSlot.
     */
    String[] hours = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12","13", "14", "15", "16", "17", "18", "19","20", "21", "22", "23", "24"};
    /**
     * Minutes in quarter-hour steps, so every slot boundary falls on :00, :15, :30 or :45.
     */
    String[] minute = new String[]{"00", "15", "30", "45"};
    String[] time = new String[]{"AM", "PM"};
    String hourFrom = "";
    String hourTo = "";
    String minuteFrom = "";
    String minuteTo = "";
    String dayFrom = "";
    String dayTo = "";

    private RecyclerView rvSlot;
    private SlotAdaptor slotAdaptor;
    /**
     * The same list instance is handed to SlotAdaptor, so loadingSlot changes the grid's contents
     * by clearing and adding here and then notifying the adaptor.
     */
    List<Datum> slotList;
    /**
     * Top calendar: picking a day reloads the slot list for that day.
     */
    private CalendarView mCalendarView;
    private TextView tvSlotDate;
    private Button btAddSlot;
    private TextView tvSlotDateSet;
    /**
     * Second calendar: only sets the date used when adding a slot, without reloading the list.
     */
    private CalendarView mCalendarViewAddSlot;
    private BottomSheetDialog dialog;
    /**
     * Dialog shown while addSlot's request is in flight.
     */
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    Spinner spAddSlotFromH, spAddSlotFromM, spAddSlotFromT, spAddSlotToH, spAddSlotToM, spAddSlotToT;
    private ProgressBar pbslot;
     /**
      * Handed to SlotAdaptor; loadingSlot clears tvSelectTimeSlot each time the date changes.
      */
     private TextView tvSelectTimeSlot,tvSelectTimeSlotId;
     private String timeSlot;
    ViewPager viewPager;

    private String mParam1;
    private String mParam2;

    public AddSlotFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddSlotFragment.
     */
    public static AddSlotFragment newInstance(String param1, String param2) {
        AddSlotFragment fragment = new AddSlotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments survive recreation of the fragment, unlike constructor parameters, which is
        // why the values travel in a Bundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AddSlotActivity uses the no-argument constructor, so there the arguments are null and
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_slot, container, false);
        // prefManager must exist before the first loadingSlot call, whose getParams reads the
        // vendor id from it.
        prefManager = new PrefManager(getActivity());
        mProgress = new ProgressDialog(getActivity());
        tvSelectTimeSlot = view.findViewById(R.id.tvSelectTimeSlot);
        tvSelectTimeSlotId = view.findViewById(R.id.tvSelectTimeSlotId);
        pbslot = view.findViewById(R.id.pbslot);
        mCalendarView = view.findViewById(R.id.calendarView);
        mCalendarViewAddSlot = view.findViewById(R.id.mCalendarViewAddSlot);
        tvSlotDate = view.findViewById(R.id.tvSlotDate);
        btAddSlot = view.findViewById(R.id.btAddSlot);
        tvSlotDateSet = view.findViewById(R.id.tvSlotDateSet);


        spAddSlotFromH = view.findViewById(R.id.spAddSlotFromH);
        spAddSlotFromM = view.findViewById(R.id.spAddSlotFromM);
        spAddSlotFromT = view.findViewById(R.id.spAddSlotFromT);
        spAddSlotToH = view.findViewById(R.id.spAddSlotToH);
        spAddSlotToM = view.findViewById(R.id.spAddSlotToM);
        spAddSlotToT = view.findViewById(R.id.spAddSlotToT);
        btAddSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the hour and minute spinners are read; the AM/PM spinners play no part,
                // since hours already run 01 to 24. Example: 10:45 to 10:30 fails the check and
                // shows the toast, as does an equal start and end such as 10:00 to 10:00.
                if (isFromBeforeTo(spAddSlotFromH.getSelectedItem().toString() + ":" + spAddSlotFromM.getSelectedItem().toString(),
                        spAddSlotToH.getSelectedItem().toString() + ":" + spAddSlotToM.getSelectedItem().toString())) {
                   showBottomConfirmAddSlotDialog();
                } else {
                    Toast.makeText(getActivity(), "Please set Correct Slot Time", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Each spinner gets its own adapter over the shared arrays; the From and To hour and
        // minute spinners are set up the same way.
        ArrayAdapter<String> adapterFromH = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, hours);
        adapterFromH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAddSlotFromH.setAdapter(adapterFromH);
        ArrayAdapter<String> adapterFromM = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, minute);
        adapterFromM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAddSlotFromM.setAdapter(adapterFromM);


        ArrayAdapter<String> adapterToH = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, hours);

        adapterToH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAddSlotToH.setAdapter(adapterToH);

        ArrayAdapter<String> adapterToM = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, minute);
        adapterToM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAddSlotToM.setAdapter(adapterToM);


        // Selection changes need no handling here, because the spinners are read directly when the
        // buttons are clicked.
        spAddSlotFromH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spAddSlotFromH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spAddSlotFromH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spAddSlotFromH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spAddSlotFromH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spAddSlotFromH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Days before today cannot be picked from this calendar.
        mCalendarView.setMinDate(System.currentTimeMillis() - 1000);
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int day) {
                // This logged string still carries CalendarView's zero-based month; the padded
                // value built below is the one sent.
                String date = day + "-" + month + "-" + year;
                Log.d(TAG, "onSelectedDayChange: dd/mm/yyyy:" + date);

                // CalendarView months are zero-based, hence +1; month and day are padded to two
                // digits, so day 5 of month index 2 becomes "05-03-" followed by the year.
                String sMonth = String.valueOf(month + 1);
                String sDay = String.valueOf(day);

                if (sMonth.length() == 1) {
                    sMonth = "0" + sMonth;
                }
                if (sDay.length() == 1) {
                    sDay = "0" + sDay;
                }
                date = sDay + "-" + sMonth + "-" + year;
                // Each picked day triggers a fresh server request that replaces the grid's
                // contents.
                loadingSlot(date);

            }
        });


        // Same lower bound and the same dd-MM-yyyy formatting as the top calendar, but the result
        // only goes into tvSlotDateSet, which showBottomConfirmAddSlotDialog reads.
        mCalendarViewAddSlot.setMinDate(System.currentTimeMillis() - 1000);
        mCalendarViewAddSlot.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int day) {
                String date = day + "-" + month + "-" + year;
                Log.d(TAG, "onSelectedDayChange: dd/mm/yyyy:" + date);

                String sMonth = String.valueOf(month + 1);
                String sDay = String.valueOf(day);

                if (sMonth.length() == 1) {
                    sMonth = "0" + sMonth;
                }
                if (sDay.length() == 1) {
                    sDay = "0" + sDay;
                }
                date = sDay + "-" + sMonth + "-" + year;

                tvSlotDateSet.setText(date);

            }
        });
        rvSlot = view.findViewById(R.id.rvSlot);
        // Grid hidden and progress bar shown until loadingSlot's first response arrives.
        rvSlot.setVisibility(View.GONE);
        pbslot.setVisibility(View.VISIBLE);

        // slotList and the adaptor must exist before loadingSlot runs below, because it clears the
        // list at once.
        slotList = new ArrayList<>();
        slotAdaptor = new SlotAdaptor(getActivity(), slotList, prefManager, tvSelectTimeSlot,tvSelectTimeSlotId);
        // Three slots per row.
        rvSlot.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvSlot.setAdapter(slotAdaptor);
        // Initial load for today, sending TimeManager's date string as the date parameter.
        loadingSlot(TimeManager.getCurrentDateFormat());
        Log.e("devlog", "=" + TimeManager.getCurrentDate());


        return view;
    }

    /**
     * Compares two HH:mm strings and is true only when the first is strictly earlier; a string
     * that fails to parse makes it false.
     */
    private boolean isTimeAhead(String currentTime, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date date1 = sdf.parse(currentTime);
            Date date2 = sdf.parse(time);
            if (date1.before(date2)) {
                Log.e("devlog40", date1 + "=>" + date2 + "");
                return true;
            } else {
                Log.e("devlog41", date1 + "=>" + date2 + "");

                return false;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Loads the slots of one date into slotList. It resets the selected-slot text, records the
     * date in dateSelect and empties the list before asking the server, then shows the progress
     * bar until a reply or an error arrives.
     */
    private void loadingSlot(final String date) {
        tvSelectTimeSlot.setText("");
        tvSlotDate.setText("" + date);
        dateSelect = date;
        // The list is emptied now, but the adaptor is notified only when the response arrives, in
        // both the empty and the non-empty case.
        slotList.clear();
        rvSlot.setVisibility(View.GONE);
        pbslot.setVisibility(View.VISIBLE);
        // A new Volley queue is created on each call rather than kept in a field.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.vendor-portal.example/admin/api/getDateSlot", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Visibility is switched before the activity check, so the grid is shown even for
                // a reply that will not be parsed.
                rvSlot.setVisibility(View.VISIBLE);
                pbslot.setVisibility(View.GONE);
                Log.e("devlog", "" + response);
                // A screen left before the answer has no activity for the toasts below.
                if (getActivity() == null) return;
                try {
                    // Expected reply: an object with a boolean error, a message string and, when
                    // error is false, a data array of slot objects.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Log.e("devlog", "" + jsonArray.length());
                        if (jsonArray.length() == 0) {
                            // An empty array shows a toast, and the adaptor is told so the list shows empty.
                            Toast.makeText(getActivity(), "No Slot!", Toast.LENGTH_SHORT).show();
                            slotAdaptor.notifyDataSetChanged();

                        } else {

                            // Every field is read with getString, so a slot object missing any of
                            // these keys throws JSONException; slots parsed before it stay in
                            // slotList.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Datum datum = new Datum();
                                datum.setSlotId(jsonObject1.getString("slot_id"));
                                datum.setUserId(jsonObject1.getString("user_id"));
                                datum.setTime(jsonObject1.getString("time"));
                                datum.setToTime(jsonObject1.getString("to_time"));
                                datum.setNumberOfBooking(jsonObject1.getString("number_of_booking"));
                                datum.setStatus(jsonObject1.getString("status"));
                                slotList.add(datum);
                            }
                            slotAdaptor.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // Malformed replies are only logged; the user sees no toast.
                    Log.e("devlog1", "" + e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error both the grid and the progress bar are hidden,
                // leaving the cleared list off screen.
                rvSlot.setVisibility(View.GONE);
                pbslot.setVisibility(View.GONE);

            }
        }) {
            // Volley calls getParams when it builds the POST body, sending vendor_id and the date
            // string exactly as passed in.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parms = new HashMap<>();
                parms.put("vendor_id", "" + prefManager.getID());
                Log.e("devlogslot", "=" + date);
                parms.put("date", "" + date);

                return parms;
            }
        };
        // 10 second timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts a new slot for date, from fromTime to toTime, each an HH:mm string such as "09:30";
     * the reply's message is shown as a toast whether or not error is set. The grid is not
     * reloaded here.
     */
    private void addSlot(final String date, final String fromTime, String toTime) {
        // The dialog stays up until the response or error listener dismisses it.
        mProgress.show();
        mProgress.setMessage("Please Wait...");

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.vendor-portal.example/admin/api/addSlot", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first so it closes even when the screen has gone.
                mProgress.dismiss();
                Log.e("devlog", "" + response);
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e("devlog1", "" + e.toString());
                    e.printStackTrace();
                    mProgress.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();

            }
        }) {
            // user_id carries the same stored id that loadingSlot sends as vendor_id; status and
            // members are fixed at "1" and "25" for every new slot.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parms = new HashMap<>();
                parms.put("user_id", "" + prefManager.getID());
                Log.e("devlogslot", "=" + date);
                parms.put("date", "" + date);
                parms.put("time", "" + fromTime);
                parms.put("status", "1");
                parms.put("to_time", "" + toTime);
                parms.put("members", "25");
                return parms;
            }
        };
        // No retry: a resent POST after a timeout could store the slot twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    // true when the start time lies before the end time
    private boolean isFromBeforeTo(String timeFrom, String timeTo) {
        // Both strings parse to times on the same day, so before() compares clock times; equal
        // times give false, and a parse failure falls through to false.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
                Date date1 = sdf.parse(timeFrom);
                Date date2 = sdf.parse(timeTo);
                if (date1.before(date2)) {
                    Log.e("devlog40", date1 + "=>" + date2 + "");
                    return true;
                } else {
                    Log.e("devlog41", date1 + "=>" + date2 + "");

                    return false;
                }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // slot information bottom sheet dialog
    public void showBottomConfirmAddSlotDialog() {
        // tvSlotDateSet gets its text from the second calendar's listener; the date is captured
        // here, when the sheet opens.
        final String mDate = tvSlotDateSet.getText().toString();
        // An empty date stops here with a toast and no sheet.
        if (mDate.equalsIgnoreCase("") || mDate == null) {
            Toast.makeText(getActivity(), "Please Select Slot Date", Toast.LENGTH_SHORT).show();

        } else {
            final View view = getLayoutInflater().inflate(R.layout.bottom_slot_dialog, null);
            dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
            dialog.setContentView(view);
            // design_bottom_sheet is the container the Material library creates inside
            // BottomSheetDialog; its behavior is set to expanded so the whole confirmation shows
            // at once.
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
            mBehavior.setSkipCollapsed(false);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            dialog.show();
            TextView tvBottomSlotDialogDate = view.findViewById(R.id.tvBottomSlotDialogDate);
            TextView tvBottomSlotDialogTime = view.findViewById(R.id.tvBottomSlotDialogTime);
            tvBottomSlotDialogDate.setText("" + tvSlotDateSet.getText().toString());
            // Shows the range as From - To in HH:mm, for example " 09:00 - 10:30", built from the
            // same spinners the add button checked.
            tvBottomSlotDialogTime.setText(" " + spAddSlotFromH.getSelectedItem().toString() + ":" + spAddSlotFromM.getSelectedItem().toString() + " - " + spAddSlotToH.getSelectedItem().toString() + ":" + spAddSlotToM.getSelectedItem().toString());
            Button btBottomSlotDialog = view.findViewById(R.id.btBottomSlotDialog);
             // The times are read from the spinners again at click time, while the date is the one
             // captured when the sheet opened.
             btBottomSlotDialog.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {

                     // The sheet closes as soon as the request is queued. The outcome arrives
                     // later as a toast from addSlot.
                     addSlot(mDate,spAddSlotFromH.getSelectedItem().toString() + ":" + spAddSlotFromM.getSelectedItem().toString(), spAddSlotToH.getSelectedItem().toString() + ":" + spAddSlotToM.getSelectedItem().toString());
                     dialog.dismiss();
                 }
             });
        }
    }
}
