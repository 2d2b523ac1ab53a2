/*
 * Requests the room's item coordinates when the screen is created and draws the markers when the
 * reply arrives. initViews runs first because the reply handler uses the frame and photo views it
 * finds. The handler passes the photo view and the room_image URL to
 * MyUtility.getIconImageWithProgress, squares the photo, then lays one marker per item over it.
 * Each marker's tap handler builds the detail screen's extra from that item's id and image.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.RoomDetailData;
import com.quadatec.models.RoomDetailResponse;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;
import java.util.List;

/**
 * One room of an interior designer ("room_id" and "name" extras): the room photo, square, with a
 * marker on each item placed in it. x_axis and y_axis are fractions of the photo's width and
 * height. Tapping a marker opens that item.
 */
public class RoomsDetailActivity extends BaseActivity implements OnWebServiceCompleteListener {

    /**
     * Markers are added to this frame and placed by left and top margins measured from its corner.
     */
    private FrameLayout mRoomFrame;
    private ImageView mRoomImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooms_detail);
        initViews();
        callRoomCoordinatesApi();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.tb_home);
        TextView title = toolbar.findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("name"));
        toolbar.findViewById(R.id.iv_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRoomFrame = findViewById(R.id.room_frame);
        mRoomImage = findViewById(R.id.room_image);
    }

    @Override
    protected void initManagers() {
    }

    private void callRoomCoordinatesApi() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("room_id", getIntent().getStringExtra("room_id"));
        new RetrofitConnection().callWebService(this, WebserviceType.ROOM_COORDINATES, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
        // This screen requests only ROOM_COORDINATES, so the reply is cast without checking its
        // type.
        RoomDetailResponse response = (RoomDetailResponse) bean;
        MyUtility.getIconImageWithProgress(mRoomImage, response.getRoom_image(), null);
        final List<RoomDetailData> items = response.getData();
        // The markers are placed once the photo has its width.
        mRoomImage.post(new Runnable() {
            @Override
            public void run() {
                // Setting the height to the measured width makes the photo square, so one side
                // length scales both fractions.
                int side = mRoomImage.getWidth();
                ViewGroup.LayoutParams params = mRoomImage.getLayoutParams();
                params.height = side;
                mRoomImage.setLayoutParams(params);
                // A null item list adds no markers.
                for (int i = 0; items != null && i < items.size(); i++) {
                    addMarker(items.get(i), side);
                }
            }
        });
    }

    /**
     * Adds a marker centred on the item's point of a photo side pixels square.
     */
    private void addMarker(final RoomDetailData item, int side) {
        // 32dp converted to pixels for this screen, for example 96 px at a density of 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        ImageView marker = new ImageView(this);
        marker.setImageResource(R.drawable.add);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // Subtracting half the marker size moves its centre onto the point. For example, x_axis
        // 0.25 on a 1000 px side with a 96 px marker gives 250 - 48 = 202. Each axis must parse as
        // a number, or parseDouble throws.
        params.leftMargin = (int) (Double.parseDouble(item.getX_axis()) * side) - size / 2;
        params.topMargin = (int) (Double.parseDouble(item.getY_axis()) * side) - size / 2;
        marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item id and image are set on the object sent as "selected_item".
                FeaturedSwipeData data = new FeaturedSwipeData();
                data.setItemId(item.getItem_id());
                data.setItemImage(item.getItem_image());
                Intent intent = new Intent(RoomsDetailActivity.this, DiscoverItemDetailPage.class);
                intent.putExtra("selected_item", data);
                startActivity(intent);
            }
        });
        mRoomFrame.addView(marker, params);
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
        // On failure the server's message is shown and the screen stays open with no markers.
        Toast.makeText(this, bean.message, Toast.LENGTH_LONG).show();
    }
}
