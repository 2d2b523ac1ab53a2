/*
 * Runs an optional second sign-up step that collects gender, date of birth and a blog URL. The
 * spinner, the date picker and a text watcher on the blog field update the gender and dob fields
 * and switch the bottom button's label between SKIP and DONE. On click, that label alone decides
 * whether callSignUpExtraApi posts the values or skip goes straight home. A successful
 * SIGN_UP_EXTRA call toasts the server message and clears the task into HomeActivity, while a
 * failure only toasts the message and stays here.
 */
package com.quadatec.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.utils.AppPreference;

import java.util.Calendar;
import java.util.HashMap;

public class SignUp2Activity extends BaseActivity implements View.OnClickListener,OnWebServiceCompleteListener,AdapterView.OnItemSelectedListener {
    /**
     * Index 0 is the hint row, which onItemSelected treats as no gender; real choices are at
     * indexes 1 to 3.
     */
    private String[] genders={"Gender (optional)","Male","Female","Other"};
    private TextView errUsername,errEmail,errPass,errCnfPass,mButtonDone;
    private ImageView imageView,imageViewHelp;

    private int mYear;
    private int mMonth;
    private int mDay;
    private EditText mDate,mEtBlog;  //date of birth and blog url inputs
    /**
     * gender and dob start empty, and check treats an empty string as a field the user has not
     * filled.
     */
    private String gender="";
    private String url="";
    private String dob="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up2);
        // Called only after setContentView, because initViews looks views up in that layout.
        initViews();
    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {
        mButtonDone = findViewById(R.id.btn_done);
        mEtBlog = findViewById(R.id.et_blog);
        Spinner staticSpinner = (Spinner) findViewById(R.id.spinner1);
        imageView=(ImageView) findViewById(R.id.iv_close);
        imageViewHelp=(ImageView) findViewById(R.id.iv_help);
        mDate=(EditText)findViewById(R.id.et_db);
        staticSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> staticAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, genders);
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        staticSpinner.setAdapter(staticAdapter);
        mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
            }
        });

        mButtonDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)    //submits the extra details when the button reads DONE, otherwise skips
            {
                    // The match is trimmed and case-insensitive. The labels set in check,
                    // onItemSelected and setDate must therefore stay "DONE" and "SKIP" for the
                    // click to route correctly; any other text counts as skip.
                    if(mButtonDone.getText().toString().trim().equalsIgnoreCase("DONE")) {
                        callSignUpExtraApi();
                    }else
                    {
                        skip();
                    }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        imageViewHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help();
            }
        });

        mEtBlog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    private void skip()    //go to home without sending extra details
    {
        Intent intent = new Intent(SignUp2Activity.this, HomeActivity.class);
        // The clear-task flags make HomeActivity the only activity in the new task, so back does
        // not return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("bottom_index","false");
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Navigates the same way skip does, preceded by a toast of the server message. response must
     * be non-null because its message is read directly.
     */
    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType webServiceType)
    {
        Toast.makeText(SignUp2Activity.this, response.message, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(SignUp2Activity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("bottom_index","false");
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }



    @Override
    public void onWebServiceFailure(BaseBean response, WebserviceType webServiceType) {
        // Stays on this screen, so the user can change the inputs and submit again or skip.
        Toast.makeText(SignUp2Activity.this, response.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the hint row clears gender and lets check decide the label from the other two
        // inputs, while any real gender forces DONE. Example: hint chosen with no date and an
        // empty blog field gives SKIP; the same with a picked date gives DONE.
        if(position==0)
        {
            gender="";
            check();
        }else
        {
            gender=genders[position];
            mButtonDone.setText("DONE");
        }
    }

    private void check()
    {
        // The blog length is measured untrimmed, so a lone space counts as filled and gives DONE,
        // although callSignUpExtraApi then sends it trimmed to an empty string.
        if(gender.equals("") && dob.equals("") && mEtBlog.getText().length()==0)//for all empty case
        {
          mButtonDone.setText("SKIP");
        }else
        {
            mButtonDone.setText("DONE");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void setDate()
    {
        // The picker opens on today's date each time, because mYear, mMonth and mDay are refreshed
        // from a new Calendar before every dialog.
        final Calendar instance=Calendar.getInstance();
        mYear=instance.get(Calendar.YEAR);
        mMonth=instance.get(Calendar.MONTH);
        mDay=instance.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Picking 5 March 1990 gives
                // monthOfYear 2 and the text "3/5/1990", in month/day/year order with no zero
                // padding.
                mDate.setText((monthOfYear+1)+"/"+dayOfMonth+"/"+year);
                mButtonDone.setText("DONE");
                // dob is only ever set here and never cleared, so once a date is picked, check can
                // no longer return the label to SKIP.
                dob=(monthOfYear+1)+"/"+dayOfMonth+"/"+year;
            }
        },mYear,mMonth,mDay);
        dialog.show();
    }

    private void callSignUpExtraApi()   //call signup extra api
    {
        // Sends all three fields even when empty, plus the stored user id; the dob and url keys
        // are AppPreference constants. Because the activity passes itself as the listener, results
        // arrive in its own onWebServiceComplete or onWebServiceFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        params.put(AppPreference.DOB, dob);
        params.put(AppPreference.URL, mEtBlog.getText().toString().trim());
        params.put("user_id",getAppPref().getUserID());
        new RetrofitConnection().callWebService(this, WebserviceType.SIGN_UP_EXTRA,this, params, true);
    }

    private void help()
    {
        // The dialog is not cancelable, so it closes only through OK, whose null listener just
        // dismisses it.
        new AlertDialog.Builder(this).setMessage("Brands wish to know your age and gender to better understand their feedback. " +
                "Your birthday and gender will only be stored in our system and never displayed on the Quadatec platform to other users.").setCancelable(false)
                .setNegativeButton("OK",null).show();
    }
}
