/*
 * Loads hourly values for the post office with a given postcode from PostOfficePeakTime and groups
 * them by weekday. doInBackground checks registration and POSTs the postcode as psc. On 200 with
 * errorState 0, it splits the flat hours array into 24-value lists keyed by Calendar day
 * constants, starting at Monday. The LoadStatus, the errorState (or ERROR_CODE_NA when none was
 * read) and the day map reach the delegate via onPostExecute, or CANCELED via onCancelled.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.util.SparseArray;

import cz.telrivex.postaonline2.utils.TimeUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * AsyncTask used to load post office peak hours.
 *
 * Used error codes:
 * - 0 OK
 * - 1 Invalid
 */
public class PostOfficePeakHourTask extends RegisteredAsyncTask< TaskParamModel, Void, PostOfficePeakHourTask.ServiceResult >
{
	public static final int ERROR_CODE_OK = 0;
	public static final int ERROR_CODE_INVALID = 1;
	/**
	 * Marks results in which no errorState was parsed: a registration failure, a non-200 status or
	 * a thrown exception.
	 */
	public static final int ERROR_CODE_NA = -1;

	private final WeakReference< ResultDelegate > mDelegate;
	private final String mPostcode;

	public PostOfficePeakHourTask( ResultDelegate delegate, String postcode )
	{
		mDelegate = new WeakReference<>( delegate );
		mPostcode = postcode;
	}

	@Override
	protected ServiceResult doInBackground( TaskParamModel... taskParams )
	{
		TaskParamModel taskParamModel = taskParams[ 0 ];
		LoadStatus registerStatus = processRegistration( taskParamModel );

		if ( registerStatus != LoadStatus.SUCCESS )
		{
			return new ServiceResult( registerStatus, ERROR_CODE_NA, null );
		}

		try
		{
			// POST request
			mUrlConnection = ( HttpURLConnection ) ServerUrlBuilder.getServerURL( "PostOfficePeakTime" ).openConnection();

			try
			{
				AsyncTaskUtil.preparePostConnection( mUrlConnection, false );

				String urlParameters = ServerUrlBuilder.buildPostParams( new ServerUrlParam( "psc", mPostcode ) );
				mUrlConnectionLogger.logRequest( mUrlConnection, urlParameters );
				// The writer must be closed before getResponseCode sends the request.
				OutputStreamWriter writer = new OutputStreamWriter( mUrlConnection.getOutputStream() );
				writer.write( urlParameters );
				writer.close();

				int statusCode = mUrlConnection.getResponseCode();

				if ( statusCode == HttpURLConnection.HTTP_OK )
				{
					String json = AsyncTaskUtil.getResponseString( mUrlConnection );
					mUrlConnectionLogger.logResponse( mUrlConnection, json );

					JSONObject parentObject = new JSONObject( json );

					// parse error code
					int errorState = parentObject.getInt( "errorState" );

					if ( errorState == ERROR_CODE_OK )
					{
						// Keys are Calendar day constants; each value holds one integer per hour
						// of that day, in array order.
						SparseArray< ArrayList< Integer > > dayList = new SparseArray<>();
						ArrayList< Integer > hourList = new ArrayList<>();
						JSONArray hoursArray = parentObject.getJSONArray( "hours" );
						// day key of the first block of 24 hours
						int day = Calendar.MONDAY;

						for ( int i = 0; i < hoursArray.length(); i++ )
						{
							hourList.add( hoursArray.getInt( i ) );

							// Every 24 values close one day. For example, indices 0-23 go to
							// MONDAY and 24-47 to the day that nextDayOfWeek returns after it. A
							// trailing group shorter than 24 is never stored.
							if ( hourList.size() == 24 )
							{
								dayList.put( day, hourList );
								hourList = new ArrayList<>();

								// start new day
								day = TimeUtils.nextDayOfWeek( day );
							}
						}

						int daysParsed = dayList.size();

						// Success needs seven distinct day keys. With 167 values only six full
						// days are stored, so the result is EXCEPTION with errorState 0 and no
						// map.
						if ( daysParsed == 7 )
						{
							return new ServiceResult( LoadStatus.SUCCESS, errorState, dayList );
						}
						else
						{
							return new ServiceResult( LoadStatus.EXCEPTION, errorState, null );
						}
					}

					// A non-zero errorState such as ERROR_CODE_INVALID still counts as SUCCESS but
					// carries no map, so callers must test errorCode before using peakHours.
					return new ServiceResult( LoadStatus.SUCCESS, errorState, null );
				}
				else if ( statusCode == HttpURLConnection.HTTP_UNAUTHORIZED )
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new ServiceResult( LoadStatus.INVALID_SESSION, ERROR_CODE_NA, null );
				}
				else
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new ServiceResult( LoadStatus.FAILED, ERROR_CODE_NA, null );
				}
			}
			finally
			{
				mUrlConnection.disconnect();
			}
		}
		catch ( Exception e )
		{
			Timber.e( e );
			// JSON errors land here as well; isOffline decides between OFFLINE and EXCEPTION, both
			// with ERROR_CODE_NA.
			return isOffline( taskParamModel ) ? new ServiceResult( LoadStatus.OFFLINE, ERROR_CODE_NA, null ) : new ServiceResult( LoadStatus.EXCEPTION, ERROR_CODE_NA, null );
		}
	}

	@Override
	protected void onPostExecute( PostOfficePeakHourTask.ServiceResult result )
	{
		if ( mDelegate.get() != null )
		{
			mDelegate.get().onPostOfficePeakHourTaskFinished( result.loadStatus, mPostcode, result.errorCode, result.peakHourList );
		}
	}

	@Override
	protected void onCancelled()
	{
		if ( mDelegate.get() != null )
		{
			// Runs instead of onPostExecute after cancellation and reports CANCELED with
			// ERROR_CODE_OK and a null map.
			mDelegate.get().onPostOfficePeakHourTaskFinished( LoadStatus.CANCELED, mPostcode, ERROR_CODE_OK, null );
		}
	}

	public interface ResultDelegate
	{
		void onPostOfficePeakHourTaskFinished( LoadStatus loadStatus, String postcode, int errorCode, SparseArray< ArrayList< Integer > > peakHours );
	}

	/**
	 * peakHourList is non-null only for SUCCESS with errorState 0 and seven stored days.
	 */
	public class ServiceResult
	{
		final LoadStatus loadStatus;
		final int errorCode;
		final SparseArray< ArrayList< Integer > > peakHourList;

		public ServiceResult( LoadStatus loadStatus, int errorCode, SparseArray< ArrayList< Integer > > peakHourList )
		{
			this.loadStatus = loadStatus;
			this.errorCode = errorCode;
			this.peakHourList = peakHourList;
		}
	}
}
