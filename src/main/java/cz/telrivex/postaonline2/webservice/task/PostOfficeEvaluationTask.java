/*
 * Sends a star rating for the post office identified by a postcode, together with a customer card,
 * as a JSON POST to PostOfficeEvaluation, and stores the rating locally once it is accepted.
 * doInBackground runs the registration check, skips the request entirely for a zero rating, and
 * otherwise reads errorState from the response. Only an errorState of 0 writes the stars, through
 * the DAO, to the PostOfficeEntity found by postcode. The LoadStatus and errorState then reach the
 * delegate through onPostExecute, or CANCELED through onCancelled, along with the postcode and
 * stars that were sent.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * AsyncTask used to evaluate post office.
 */
public class PostOfficeEvaluationTask extends RegisteredAsyncTask< TaskParamModel, Void, PostOfficeEvaluationTask.ServiceResult >
{
	/**
	 * Values compared with the server's errorState. Only ERROR_CODE_OK is tested here, and it also
	 * fills errorCode in every result where no errorState was read.
	 */
	public static final int ERROR_CODE_OK = 0;
	public static final int ERROR_CODE_CARD_INVALID = 1;
	public static final int ERROR_CODE_CARD_INACTIVE = 2;
	public static final int ERROR_CODE_INVALID_POSTCODE = 3;

	/**
	 * Used on the background thread to update the stored post office after an accepted rating.
	 */
	private final DatabaseHelper mDatabaseHelper;
	private final WeakReference< ResultDelegate > mDelegate;
	private final String mPostcode;
	private final int mStars;
	private final String mCustomerCard;

	public PostOfficeEvaluationTask( DatabaseHelper databaseHelper, PostOfficeEvaluationTask.ResultDelegate delegate, String postcode, int stars, String customerCard )
	{
		mDatabaseHelper = databaseHelper;
		mDelegate = new WeakReference<>( delegate );
		mPostcode = postcode;
		mStars = stars;
		mCustomerCard = customerCard;
	}

	/**
	 * Builds the request body, for example
	 * {"postCode":"11000","stars":4,"customerCard":"..."}.
	 */
	private JSONObject createRequestJSON() throws JSONException
	{
		JSONObject requestJson = new JSONObject();
		requestJson.put( "postCode", mPostcode );
		requestJson.put( "stars", mStars );
		requestJson.put( "customerCard", mCustomerCard );

		return requestJson;
	}

	@Override
	protected ServiceResult doInBackground( TaskParamModel... taskParams )
	{
		TaskParamModel taskParamModel = taskParams[ 0 ];
		// Registration runs even for a zero rating, but its status is ignored in that case: a
		// rating of 0 returns SUCCESS with ERROR_CODE_OK and sends nothing.
		LoadStatus registerStatus = processRegistration( taskParamModel );

		if ( mStars == 0 )
		{
			return new ServiceResult( LoadStatus.SUCCESS, ERROR_CODE_OK );
		}

		if ( registerStatus != LoadStatus.SUCCESS )
		{
			return new ServiceResult( registerStatus, ERROR_CODE_OK );
		}

		try
		{
			// POST request
			mUrlConnection = ( HttpURLConnection ) ServerUrlBuilder.getServerURL( "PostOfficeEvaluation" ).openConnection();

			try
			{
				// Passes true, unlike the form-parameter requests in the other tasks, and the body
				// written below is JSON text rather than form parameters.
				AsyncTaskUtil.preparePostConnection( mUrlConnection, true );

				String requestJSON = createRequestJSON().toString();

				mUrlConnectionLogger.logRequest( mUrlConnection, requestJSON );

				// The writer must be closed before getResponseCode, which sends the request and
				// waits for the answer.
				OutputStreamWriter writer = new OutputStreamWriter( mUrlConnection.getOutputStream() );
				writer.write( requestJSON );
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
						// update local star count
						PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();
						// The local row changes only after the server has accepted the rating, so
						// it matches what was sent. A non-zero errorState, such as
						// ERROR_CODE_CARD_INVALID, leaves the database untouched but still returns
						// SUCCESS, so callers must check errorCode.
						PostOfficeEntity postOfficeEntity = postOfficeDao.findPostOfficeByPostcode( mPostcode );
						postOfficeEntity.setLocalStars( mStars );
						postOfficeDao.update( postOfficeEntity );
					}

					return new ServiceResult( LoadStatus.SUCCESS, errorState );
				}
				else if ( statusCode == HttpURLConnection.HTTP_UNAUTHORIZED )
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new ServiceResult( LoadStatus.INVALID_SESSION, ERROR_CODE_OK );
				}
				else
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new ServiceResult( LoadStatus.FAILED, ERROR_CODE_OK );
				}
			}
			finally
			{
				// Runs after the result, including any database update, has been produced.
				mUrlConnection.disconnect();
			}
		}
		catch ( Exception e )
		{
			Timber.e( e );
			return isOffline( taskParamModel ) ? new ServiceResult( LoadStatus.OFFLINE, ERROR_CODE_OK ) : new ServiceResult( LoadStatus.EXCEPTION, ERROR_CODE_OK );
		}
	}

	@Override
	protected void onPostExecute( PostOfficeEvaluationTask.ServiceResult result )
	{
		if ( mDelegate.get() != null )
		{
			mDelegate.get().onPostOfficeEvaluationTaskFinished( result.loadStatus, result.errorCode, mPostcode, mStars );
		}
	}

	@Override
	protected void onCancelled()
	{
		if ( mDelegate.get() != null )
		{
			// Runs instead of onPostExecute once the task is cancelled, and reports CANCELED with
			// ERROR_CODE_OK together with the requested postcode and stars.
			mDelegate.get().onPostOfficeEvaluationTaskFinished( LoadStatus.CANCELED, ERROR_CODE_OK, mPostcode, mStars );
		}
	}

	public interface ResultDelegate
	{
		void onPostOfficeEvaluationTaskFinished( LoadStatus loadStatus, int errorCode, String postcode, int stars );
	}

	public class ServiceResult
	{
		final LoadStatus loadStatus;
		final int errorCode;

		public ServiceResult( LoadStatus loadStatus, int errorCode )
		{
			this.loadStatus = loadStatus;
			this.errorCode = errorCode;
		}
	}
}
