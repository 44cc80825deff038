/*
 * Shows post offices on a map as clustered markers and returns the postcode and name of the one
 * whose info window the user taps. Three inputs arrive in no fixed order: the map from
 * getMapAsync, the marker list from a database task, and the device location from the fused
 * location API. They meet in shared fields, and each update method acts only once the pieces it
 * needs are present. The Google API client is built in onResume, connected in onStart and
 * onResume, and disconnected in onStop. On the first launch the client is still null in onStart,
 * so the connect in onResume is the one that takes effect. Once connected, and only if the
 * location preference is on, the activity checks the permission and then asks for location
 * updates.
 */
package cz.telrivex.postaonline2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.maps.android.clustering.ClusterManager;
import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.database.tasks.PostOfficeMarkerDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.ClusterRendererPostOffice;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.PostOfficeFilter;
import cz.telrivex.postaonline2.model.PostOfficeMarker;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChangeDeliveryPostMapActivity extends BaseDbHelperActivity implements LocationListener,
        ResultCallback<Status>, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        OnMapReadyCallback, PostOfficeMarkerDbTask.ResultDelegate {

    /**
     * Key for the serialized PostOfficeFilter read in onCreate; if the intent lacks it, no markers
     * are ever loaded.
     */
    public static final String EXTRA_FILTER = "Filter";
    /**
     * Result keys filled in when a marker's info window is clicked; the caller receives them with
     * RESULT_OK.
     */
    public static final String EXTRA_POST_CODE = "PostCode";
    public static final String EXTRA_POST_NAME = "PostName";

    /**
     * Latest device position, from getLastLocation or onLocationChanged; stays null until the
     * first fix, and then the camera uses the fallback view.
     */
    private Location mCurrentLocation;
    /**
     * Marker showing the device position; it is reset to null whenever the map is cleared so that
     * it gets added again.
     */
    private Marker mMarkerLocation;
    /**
     * Non-null means updates are already registered on the current connection, which guards
     * against registering twice; onStop resets it so the next connection registers again.
     */
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Loaded markers waiting for the map; it is set to null once they are handed to the cluster
     * manager.
     */
    private ArrayList<PostOfficeMarker> mPostOfficeMarkerList;

    private GoogleMap mGoogleMap;
    private ClusterManager<PostOfficeMarker> mClusterManager;

    //Call back
    @Override
    public void onMapReady(GoogleMap googleMap) {
        //Set google map
        mGoogleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The cluster manager owns all post office markers and the renderer decides how they look.
        // Animation is off, so reclustering redraws at once.
        mClusterManager = new ClusterManager<>(this, mGoogleMap);
        mClusterManager.setAnimation(false);
        mClusterManager.setRenderer(new ClusterRendererPostOffice(this, mGoogleMap, mClusterManager));
        // Tapping a post office info window ends the activity with that office's postcode and
        // title as its result.
        mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<PostOfficeMarker>() {
            @Override
            public void onClusterItemInfoWindowClick(PostOfficeMarker postOfficeMarker) {
                Timber.d(postOfficeMarker.getTitle());
                Intent result = new Intent();
                result.putExtra(EXTRA_POST_CODE, postOfficeMarker.getPostcode());
                result.putExtra(EXTRA_POST_NAME, postOfficeMarker.getTitle());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        // The cluster manager must hear camera idle events to recluster at each new zoom level,
        // and info window clicks to pass them to the item listener above.
        mGoogleMap.setOnCameraIdleListener(mClusterManager);
        mGoogleMap.setOnInfoWindowClickListener(mClusterManager);

        //Show location if allowed and available
        showLocation();

        //Update markers
        updateMarkerList();
    }

    //Map Marker
    private void updateMarkerLocation() {
        // Both checks are needed because a location fix can arrive before the map is ready.
        if (mCurrentLocation != null && mGoogleMap != null) {
            if (mMarkerLocation == null) {
                //Add location marker
                mMarkerLocation = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                        .title(
                                getString(R.string.post_office_location_title)));
                // The first marker also centres the camera. showLocation calls back into this
                // method, but the marker is now non-null, so that call takes the else branch and
                // only sets the position, which ends the recursion.
                showLocation();
            } else {
                mMarkerLocation.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }
        }
    }

    private void showLocation() {
        if (mGoogleMap != null) {
            if (mCurrentLocation != null) {
                Timber.d("current location: %s", mCurrentLocation.toString());
                // With a known location the camera zooms to level 14 on it and then adds or moves
                // the location marker.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 14.0f));
                updateMarkerLocation();
            } else {
                // With no location yet the camera shows these fixed coordinates at zoom 6.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(49.849012, 15.562145), 6.0f));
            }
        }
    }

    private void updateMarkerList() {
        // This needs both the map and a loaded list, so whichever of onMapReady and the database
        // callback comes second draws the markers.
        if (mGoogleMap != null && mPostOfficeMarkerList != null) {
            //Delete Existing markers
            mGoogleMap.clear();
            mClusterManager.clearItems();
            //Add all markers
            mClusterManager.addItems(mPostOfficeMarkerList);
            mClusterManager.cluster();
            //Release
            mPostOfficeMarkerList = null;
            //Release location marker, the map was cleared so it has to be added again
            mMarkerLocation = null;
            //Update location
            updateMarkerLocation();
        }
    }

    @Override
    public void onPostOfficeMarkerDbTaskFinished(LoadStatus status, List<PostOfficeMarker> markerList) {
        // The result is looked at only when processDbResult returns false; only SUCCESS stores the
        // list, and other statuses leave the map empty.
        if (!BaseUIFragment.processDbResult(status, this)) {
            if (status == LoadStatus.SUCCESS) {
                // The cast requires the task to deliver an ArrayList.
                mPostOfficeMarkerList = (ArrayList<PostOfficeMarker>) markerList;
                updateMarkerList();
            }
        }
    }


    //Call backs Location
    private void connectToGoogleApi() {
        // The client is null until the first onResume builds it.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // If the location preference is off, no location is requested and the map keeps the
        // fallback view.
        if (mPreferences.getPreferencesLocation()) {
            requestLocation();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only these two causes show a message; any other cause is silent.
        if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            Toast.makeText(this, "Disconnected. Please re-connect.", Toast.LENGTH_LONG).show();
        } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            Toast.makeText(this, "Network lost. Please re-connect.", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.d("GoogleApiClient connection failed: %s", connectionResult.toString());
        // With no resolution, a localized error dialog is shown unless the activity is finishing.
        // Its request code 0 is not handled in onActivityResult.
        if (!connectionResult.hasResolution()) {
            if (!isFinishing()) {
                // show the localized error dialog.
                GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(),
                        0).show();
            }
            return;
        }
        try {
            // The request code is matched in onActivityResult.
            connectionResult.startResolutionForResult(this, Constants.REQUEST_GOOGLE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
            Timber.e(e, "Exception while starting resolution activity");
        }
    }

    @Override
    public void onResult(@NonNull Status status) {
        Timber.d("Location updates request result code = %s", status.getStatusCode());
    }

    /**
     * Flow: a missing permission triggers a request, and onRequestPermissionsResult calls back
     * here once it is granted; with the permission granted, the method waits for a connection and
     * then registers for updates.
     */
    private void requestLocation() {
        //Check also for permissions
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            //Request permissions
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    Constants.PERMISSIONS_REQUEST_FINE_LOCATION);
        } else {
            //Wait for Google API Client
            if (!mGoogleApiClient.isConnected()) {
                // If the client is not connected yet, onConnected calls this method again later.
                return;
            }
            //Location request
            if (mLocationRequest == null) {
                mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(Constants.LOCATION_UPDATE_INTERVAL)
                        .setFastestInterval(Constants.LOCATION_FASTEST_INTERVAL);
                //API OK
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
                        this).setResultCallback(this);
            }
            //Query for last
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix moves the location marker. The camera follows only when the marker is first
        // created.
        mCurrentLocation = location;
        updateMarkerLocation();
    }

    //Call back Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set Layout
        setContentView(R.layout.activity_change_delivery_post_map);
        setTitle(R.string.action_change_delivery_place_title);
        // Setting toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Locate button
        FloatingActionButton locateButton = findViewById(R.id.button_locate);
        // The locate button recentres on the current position, or shows the fallback view if there
        // is none.
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLocation();
            }
        });

        //Setting Google map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.google_map);
        if (mapFragment != null) {
            // The map arrives later in onMapReady, which may come before or after the marker list.
            mapFragment.getMapAsync(this);
        }
        //Load post marker
        if (getIntent() != null && getIntent().hasExtra(EXTRA_FILTER)) {
            //Get filter
            PostOfficeFilter filter = (PostOfficeFilter) getIntent().getSerializableExtra(EXTRA_FILTER);
            PostOfficeMarkerDbTask loadTask = new PostOfficeMarkerDbTask(this, getHelper(), filter);
            loadTask.execute(new TaskParamModel(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Connect to Google API
        connectToGoogleApi();
    }

    @Override
    protected void onStop() {
        // Updates are removed before disconnecting, and mLocationRequest is reset so that
        // requestLocation registers again after the next connect.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mLocationRequest = null;
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Build Google API Client
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        //Connectivity
        connectToGoogleApi();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or a cancel with empty results, only shows a toast; the permission is asked
        // again only on a later requestLocation.
        if (requestCode == Constants.PERMISSIONS_REQUEST_FINE_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Location is now available request
                requestLocation();
                return;
            } else {
                //Show error
                Toast.makeText(this, getString(R.string.permission_failed_location), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful resolution is only logged; reconnecting is left to the onStart and onResume
        // calls.
        if (requestCode == Constants.REQUEST_GOOGLE_RESOLUTION && resultCode == RESULT_OK) {
            Timber.d("File successfully resolved.");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up button closes the screen without setting a result, the same as a cancel.
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
