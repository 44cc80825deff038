/*
 * Shows where a delivery attempt took place on a map. `onCreate` reads the optional location and
 * time extras from the launching intent and writes them into text views. It also asks the map
 * fragment for its map. `onMapReady` then stores the map and calls `setMarker`. `setMarker` checks
 * both the map and the location for null, so it does nothing harmful if either is missing.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.utils.StringFormatting;

import java.util.Date;

public class DeliveryLocationActivity extends BaseActivity implements OnMapReadyCallback
{
	/**
	 * Delivery attempt location from the intent extra; stays null when the extra is absent, which
	 * makes `setMarker` show the fallback view.
	 */
	private Location mCurrentLocation;

	/**
	 * Set only in `onMapReady`; until then `setMarker` returns without doing anything.
	 */
	private GoogleMap mGoogleMap;

	private TextView mTextDeliveryTime;

	private TextView mTextLongitude;
	private TextView mTextLatitude;

	/**
	 * Single marker for the attempt location; created on the first `setMarker` call and
	 * repositioned on later calls.
	 */
	private Marker mMarkerLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_location);
		setTitle(R.string.action_delivery_attempt);

		mTextDeliveryTime = findViewById(R.id.text_delivery_date);
		mTextLongitude = findViewById(R.id.text_longitude);
		mTextLatitude = findViewById(R.id.text_latitude);

		// Toolbar settings
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Load the Google map
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map);
		if (mapFragment != null)
		{
			// The map arrives asynchronously through `onMapReady`, and only if the layout holds
			// the fragment; without it no marker is ever drawn.
			mapFragment.getMapAsync(this);
		}

		Intent intent = getIntent();
		// Restore delivery attempt coordinates
		if (intent.hasExtra("DeliveryAttemptLocation"))
		{
			// Restore delivery attempt location
			mCurrentLocation = intent.getParcelableExtra("DeliveryAttemptLocation");
			// Coordinates are shown unformatted through `Double.toString`, so a latitude of 50.1
			// appears as "50.1".
			mTextLatitude.setText(Double.toString(mCurrentLocation.getLatitude()));
			mTextLongitude.setText(Double.toString(mCurrentLocation.getLongitude()));
		}

		if (intent.hasExtra("DeliveryAttemptTime"))
		{
			// Restore delivery attempt time
			Date deliveryAttemptTime = (Date) intent.getSerializableExtra("DeliveryAttemptTime");
			mTextDeliveryTime.setText(StringFormatting.formatDate(deliveryAttemptTime));
		}
	}

	// Google Map implementation
	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		mGoogleMap = googleMap;
		// Hides the map toolbar buttons that appear when a marker is tapped.
		mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
		setMarker();
	}

	/**
	 * Navigate up
	 */
	@Override
	public boolean onSupportNavigateUp()
	{
		finish();
		return false;
	}

	/**
	 * Set options for Google Map marker
	 */
	private void setMarker()
	{
		if (mGoogleMap != null)
		{
			if (mCurrentLocation != null)
			{
				// Adds the marker only once, so repeated calls move it instead of stacking
				// duplicates.
				if (mMarkerLocation == null)
				{
					mMarkerLocation = mGoogleMap.addMarker(new MarkerOptions()
							.position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))

					);
				}
				else
				{
					mMarkerLocation.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
				}
				// Centres on the attempt location at zoom 14, close enough to show streets.
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 14.0f));
			}
			else
			{
				// With no location, the camera moves to fixed coordinates at zoom 6, a much wider
				// view, and no marker is added.
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(49.849012, 15.562145), 6.0f));
			}
		}
	}
}
