/*
 * Fetches street records by POSTing a municipality and/or a street query to the
 * sasVratAdresyProUlici endpoint, and hands the parsed list back to a delegate. doInBackground
 * runs the registration check, sends the form parameters and maps the HTTP status to a LoadStatus.
 * On 200 it turns the sasData array into StreetModel objects and returns them in a ServiceResult.
 * onPostExecute or onCancelled then pass that outcome to onStreetListTaskFinished, together with
 * the municipality and query the task was built with, so the caller can match each answer to its
 * request.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.MunicipalityModel;
import cz.telrivex.postaonline2.webservice.model.StreetModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class PickupStreetListTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupStreetListTask.ServiceResult>
{
	/**
	 * Held weakly so that a running task does not keep the caller alive; if the delegate has been
	 * collected by the time the task ends, the result is dropped without any callback.
	 */
	private final WeakReference<ResultDelegate> mDelegate;
	private final MunicipalityModel mMunicipalityModel;
	private final String mQuery;

	public PickupStreetListTask( ResultDelegate delegate, MunicipalityModel municipalityModel, String query )
	{
		mDelegate = new WeakReference<ResultDelegate>( delegate );
		mMunicipalityModel = municipalityModel;
		mQuery = query;
	}

	@Override
	protected PickupStreetListTask.ServiceResult doInBackground( TaskParamModel... taskParams )
	{
		TaskParamModel taskParamModel = taskParams[ 0 ];
		// Registration is checked before any request is made; any status other than SUCCESS
		// becomes the result, with no street list.
		LoadStatus registerStatus = processRegistration( taskParamModel );

		if ( registerStatus != LoadStatus.SUCCESS )
		{
			return new PickupStreetListTask.ServiceResult( registerStatus, null );
		}

		try
		{
			// POST request
			mUrlConnection = ( HttpURLConnection ) ServerUrlBuilder.getServerURL( "sasVratAdresyProUlici" ).openConnection();

			try
			{
				AsyncTaskUtil.preparePostConnection( mUrlConnection, false );

				List< ServerUrlParam > params = new ArrayList<>();

				// Without a municipality the body holds at most the street query, and a null or
				// blank query leaves the parameter list empty. With a municipality, the postcode,
				// municipality id and district id are always sent, and the query is added only
				// when it has non-whitespace text.
				if ( mMunicipalityModel == null )
				{
					if ( !StringUtils.isNullOrWhiteSpace( mQuery ) )
					{
						params.add( new ServerUrlParam( "ulice", mQuery ) );
					}
				}
				else
				{
					params.add( new ServerUrlParam( "psc", mMunicipalityModel.getPostcode() ) );
					params.add( new ServerUrlParam( "idObce", String.valueOf( mMunicipalityModel.getMunicipalityId() ) ) );
					params.add( new ServerUrlParam( "idCastiObce", String.valueOf( mMunicipalityModel.getDistrictId() ) ) );

					if ( !StringUtils.isNullOrWhiteSpace( mQuery ) )
					{
						params.add( new ServerUrlParam( "ulice", mQuery ) );
					}
				}

				String urlParameters = ServerUrlBuilder.buildPostParams( params );
				mUrlConnectionLogger.logRequest( mUrlConnection, urlParameters );
				// The body must be fully written and the writer closed before getResponseCode,
				// which sends the request and waits for the answer.
				OutputStreamWriter writer = new OutputStreamWriter( mUrlConnection.getOutputStream() );
				writer.write( urlParameters );
				writer.close();

				int statusCode = mUrlConnection.getResponseCode();

				if ( statusCode == HttpURLConnection.HTTP_OK )
				{
					String result = AsyncTaskUtil.getResponseString( mUrlConnection );
					mUrlConnectionLogger.logResponse( mUrlConnection, result );
					JSONObject parentObject = new JSONObject( result );
					// A missing sasResponse2 object throws JSONException, which the outer catch
					// reports as OFFLINE or EXCEPTION. A missing sasData key instead yields
					// SUCCESS with an empty list.
					JSONObject sas2Object = parentObject.getJSONObject( "sasResponse2" );
					ArrayList< StreetModel > streetList = new ArrayList<>();

					if ( sas2Object.has( "sasData" ) )
					{
						JSONArray sasDataArray = sas2Object.getJSONArray( "sasData" );

						for ( int i = 0; i < sasDataArray.length(); i++ )
						{
							// Each entry must be an object holding kraj, okres, obec, castObce and
							// ulice objects, each with a nazev. A single missing key or non-object
							// entry aborts the whole parse, so no partial list is ever returned.
							// Only the county contributes an id.
							JSONObject streetObj = ( JSONObject ) sasDataArray.get( i );
							JSONObject regionObj = streetObj.getJSONObject( "kraj" );
							JSONObject countyObj = streetObj.getJSONObject( "okres" );
							JSONObject municipalityObj = streetObj.getJSONObject( "obec" );
							JSONObject districtObj = streetObj.getJSONObject( "castObce" );
							JSONObject streetNameObj = streetObj.getJSONObject( "ulice" );

							StreetModel streetModel = new StreetModel();
							streetModel.setRegionTitle( regionObj.getString( "nazev" ) );
							streetModel.setCountyId( countyObj.getInt( "id" ) );
							streetModel.setCountyTitle( countyObj.getString( "nazev" ) );
							streetModel.setMunicipalityTitle( municipalityObj.getString( "nazev" ) );
							streetModel.setDistrictTitle( districtObj.getString( "nazev" ) );
							streetModel.setStreetTitle( streetNameObj.getString( "nazev" ) );
							streetModel.setPostcode( streetObj.getString( "psc" ) );

							streetList.add( streetModel );
						}
					}

					return new PickupStreetListTask.ServiceResult( LoadStatus.SUCCESS, streetList );
				}
				else if ( statusCode == HttpURLConnection.HTTP_UNAUTHORIZED )
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new PickupStreetListTask.ServiceResult( LoadStatus.INVALID_SESSION, null );
				}
				else
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new PickupStreetListTask.ServiceResult( LoadStatus.FAILED, null );
				}
			}
			finally
			{
				// Runs after the return value has been built, so the response is read before the
				// connection is closed.
				mUrlConnection.disconnect();
			}
		}
		catch ( Exception e )
		{
			Timber.e( e );
			// Any exception thrown above ends up here, parse errors included; isOffline decides
			// whether the caller sees OFFLINE or EXCEPTION.
			return isOffline( taskParamModel ) ? new PickupStreetListTask.ServiceResult( LoadStatus.OFFLINE, null ) : new PickupStreetListTask.ServiceResult( LoadStatus.EXCEPTION, null );
		}
	}

	@Override
	protected void onPostExecute( PickupStreetListTask.ServiceResult result )
	{
		if ( mDelegate.get() != null )
		{
			mDelegate.get().onStreetListTaskFinished( result.loadStatus, mMunicipalityModel, mQuery, result.streetList );
		}
	}

	@Override
	protected void onCancelled()
	{
		// AsyncTask calls this instead of onPostExecute after cancellation, so the delegate still
		// gets a callback, with CANCELED and a null list.
		if ( mDelegate.get() != null )
		{
			mDelegate.get().onStreetListTaskFinished( LoadStatus.CANCELED, mMunicipalityModel, mQuery, null );
		}
	}

	public interface ResultDelegate
	{
		void onStreetListTaskFinished( LoadStatus loadStatus, MunicipalityModel municipalityModel, String query, ArrayList< StreetModel > streetList );
	}

	/**
	 * Carries the outcome from the background thread to onPostExecute; streetList is non-null only
	 * when loadStatus is SUCCESS.
	 */
	public class ServiceResult
	{
		final LoadStatus loadStatus;
		final ArrayList< StreetModel > streetList;

		public ServiceResult( LoadStatus loadStatus, ArrayList< StreetModel > streetList )
		{
			this.loadStatus = loadStatus;
			this.streetList = streetList;
		}
	}
}
