/*
 * Requests a tariff for a given parcel count from the svozVypocetTarifu endpoint and reports it to
 * a delegate as a BigDecimal. doInBackground checks registration, POSTs the count as pocetKusu,
 * maps the HTTP status to a LoadStatus and parses the first response line as the tariff.
 * onPostExecute or onCancelled pass the result to onPickupTariffTaskFinished together with the
 * parcel count, so the caller can tell which request is being answered.
 */
package cz.telrivex.postaonline2.webservice.task;

import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.HttpURLConnection;

import timber.log.Timber;

public class PickupTariffTask extends RegisteredAsyncTask<TaskParamModel, Void, PickupTariffTask.ServiceResult>
{
	private final WeakReference<PickupTariffTask.ResultDelegate> mDelegate;
	/**
	 * Sent as its decimal string and echoed back in every callback, including cancellation.
	 */
	private final int mParcelCount;

	public PickupTariffTask( PickupTariffTask.ResultDelegate delegate, int parcelCount )
	{
		mDelegate = new WeakReference<PickupTariffTask.ResultDelegate>( delegate );
		mParcelCount = parcelCount;
	}

	@Override
	protected PickupTariffTask.ServiceResult doInBackground( TaskParamModel... taskParams )
	{
		TaskParamModel taskParamModel = taskParams[ 0 ];
		// Any non-SUCCESS registration status is returned as is, with no tariff and no request
		// sent.
		LoadStatus registerStatus = processRegistration( taskParamModel );

		if ( registerStatus != LoadStatus.SUCCESS )
		{
			return new PickupTariffTask.ServiceResult( registerStatus, null );
		}

		try
		{
			// POST request
			mUrlConnection = ( HttpURLConnection ) ServerUrlBuilder.getServerURL( "svozVypocetTarifu" ).openConnection();

			try
			{
				AsyncTaskUtil.preparePostConnection( mUrlConnection, false );

				String urlParameters = ServerUrlBuilder.buildPostParams( new ServerUrlParam( "pocetKusu", String.valueOf( mParcelCount ) ) );
				mUrlConnectionLogger.logRequest( mUrlConnection, urlParameters );
				// The writer must be closed before getResponseCode, which sends the request and
				// waits for the reply.
				OutputStreamWriter writer = new OutputStreamWriter( mUrlConnection.getOutputStream() );
				writer.write( urlParameters );
				writer.close();

				int statusCode = mUrlConnection.getResponseCode();

				if ( statusCode == HttpURLConnection.HTTP_OK )
				{
					InputStream responseStream = mUrlConnection.getInputStream();
					BufferedReader input = new BufferedReader( new InputStreamReader( responseStream, "utf-8" ) );
					// Only the first line of the body is read, and it must be a plain decimal
					// number such as 125.50, which BigDecimal keeps exactly. An empty body gives a
					// null line, and non-numeric text fails to parse; both throw and reach the
					// catch below.
					String line = input.readLine();
					input.close();
					mUrlConnectionLogger.logResponse( mUrlConnection, line );
					BigDecimal tariff = new BigDecimal( line );
					return new PickupTariffTask.ServiceResult( LoadStatus.SUCCESS, tariff );
				}
				else if ( statusCode == HttpURLConnection.HTTP_UNAUTHORIZED )
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new PickupTariffTask.ServiceResult( LoadStatus.INVALID_SESSION, null );
				}
				else
				{
					mUrlConnectionLogger.logResponse( mUrlConnection, null );
					return new PickupTariffTask.ServiceResult( LoadStatus.FAILED, null );
				}
			}
			finally
			{
				// Runs after the tariff or status has been computed, so the body is consumed
				// before the connection is closed.
				mUrlConnection.disconnect();
			}
		}
		catch ( Exception e )
		{
			Timber.e( e );
			// Parse failures land here too; isOffline picks OFFLINE or EXCEPTION, and the tariff
			// is null in both cases.
			return isOffline( taskParamModel ) ? new PickupTariffTask.ServiceResult( LoadStatus.OFFLINE, null ) : new PickupTariffTask.ServiceResult( LoadStatus.EXCEPTION, null );
		}
	}

	@Override
	protected void onPostExecute( PickupTariffTask.ServiceResult result )
	{
		if ( mDelegate.get() != null )
		{
			mDelegate.get().onPickupTariffTaskFinished( result.loadStatus, result.tariff, mParcelCount );
		}
	}

	@Override
	protected void onCancelled()
	{
		if ( mDelegate.get() != null )
		{
			// Runs instead of onPostExecute once the task is cancelled; it reports a null tariff
			// but still passes the parcel count.
			mDelegate.get().onPickupTariffTaskFinished( LoadStatus.CANCELED, null, mParcelCount );
		}
	}

	public interface ResultDelegate
	{
		void onPickupTariffTaskFinished( LoadStatus loadStatus, BigDecimal tariff, int parcelCount );
	}

	/**
	 * Passes the outcome to onPostExecute; tariff is non-null only when loadStatus is SUCCESS.
	 */
	public class ServiceResult
	{
		final LoadStatus loadStatus;
		final BigDecimal tariff;

		public ServiceResult( LoadStatus loadStatus, BigDecimal tariff )
		{
			this.loadStatus = loadStatus;
			this.tariff = tariff;
		}
	}
}
