/*
 * Checks the feedback field on the device, then posts the user id and the trimmed text as
 * SAVE_FEEDBACK. The reply handler closes the screen on success; a failure keeps it open with the
 * text intact.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;

import java.util.HashMap;

/**
 * Feedback form, opened from the drawer by a signed-in user. The text is required; once the
 * server has it, its message is toasted and the screen closes.
 */
public class SendFeedbackActivity extends BaseActivity implements OnWebServiceCompleteListener {

    private EditText mFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback);
        initViews();
    }

    @Override
    protected void initViews() {
        mFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.cross_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace alone counts as empty.
                if (mFeedback.getText().toString().trim().length() > 0) {
                    saveFeedback();
                } else {
                    // The error appears on the field and focus moves there, so nothing is sent.
                    mFeedback.setError(getString(R.string.field_required));
                    mFeedback.requestFocus();
                }
            }
        });
    }

    private void saveFeedback() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        // The same trim as in the check is applied, so leading and trailing spaces are not sent.
        params.put("feedback", mFeedback.getText().toString().trim());
        new RetrofitConnection().callWebService(this, WebserviceType.SAVE_FEEDBACK, this, params, true);
    }

    @Override
    protected void initManagers() {
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
        // This screen requests only SAVE_FEEDBACK, so the reply type is not checked before
        // closing.
        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
        // The screen stays open on failure, so the same text can be sent again.
        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
    }
}
