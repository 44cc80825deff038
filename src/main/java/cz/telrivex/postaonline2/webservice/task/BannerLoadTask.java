/*
 * Brings the locally stored banners in line with the list the server publishes. doInBackground
 * runs the registration step, then fetches and parses the banner list through loadFromService and
 * reconciles it with the database by hash. Unknown banners get their Czech and English images
 * downloaded through downloadImage before they are stored. Known banners are updated in place, and
 * stored banners the server no longer lists are deleted. The outcome is a ServiceResult holding
 * only a LoadStatus, which goes to a weakly held delegate; executeOnCurrentThread runs the same
 * work synchronously and returns the result instead.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.BannerDao;
import cz.telrivex.postaonline2.database.entity.BannerEntity;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.BannerModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class BannerLoadTask extends RegisteredAsyncTask<TaskParamModel, Void, BannerLoadTask.ServiceResult> {

	/**
	 * Carries only the load status; all banner data goes to the database rather than back to the
	 * caller.
	 */
	public class ServiceResult {

		public LoadStatus loadStatus;

		public ServiceResult(LoadStatus loadStatus) {
			this.loadStatus = loadStatus;
		}
	}

	private final WeakReference<ResultDelegate> mDelegate;
	private final DatabaseHelper mDatabaseHelper;

	public BannerLoadTask(ResultDelegate delegate, DatabaseHelper databaseHelper) {
		mDelegate = new WeakReference<>(delegate);
		mDatabaseHelper = databaseHelper;
	}

	/**
	 * Returns null when the server answers with anything but 200, which doInBackground turns into
	 * FAILED; JSON or date parse errors are thrown to the caller instead.
	 */
	private List<BannerModel> loadFromService() throws Exception {
		List<BannerModel> resultList = null;

		mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL("infoBanners").openConnection();
		try {
			// No request body is written; the response code is read right after the connection is
			// prepared.
			AsyncTaskUtil.preparePostConnection(mUrlConnection, false);


			if (mUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				String responseText = AsyncTaskUtil.getResponseString(mUrlConnection);
				Timber.d(responseText);

				// The fixed English locale keeps parsing independent of device settings; a
				// validity string this pattern cannot read throws ParseException and aborts the
				// whole load.
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

				resultList = new ArrayList<>();
				JSONArray bannersArray = new JSONArray(responseText);

				for (int i = 0; i < bannersArray.length(); i++) {
					JSONObject bannerJson = bannersArray.getJSONObject(i);
					BannerModel bannerModel = new BannerModel();

					bannerModel.setHash(StringUtils.readNullableString(bannerJson, "id_hash"));
					bannerModel.setTitle(StringUtils.readNullableString(bannerJson, "title"));
					String validFromString = StringUtils.readNullableString(bannerJson, "valid_from");
					String validToString = StringUtils.readNullableString(bannerJson, "valid_to");
					// Missing, null or blank validity values become null dates instead of being
					// parsed.
					bannerModel.setValidFrom(StringUtils.isNullOrWhiteSpace(validFromString) ? null : dateFormat.parse(validFromString));
					bannerModel.setValidTo(StringUtils.isNullOrWhiteSpace(validToString) ? null : dateFormat.parse(validToString));
					bannerModel.setImageFilePhonePathCs(StringUtils.readNullableString(bannerJson, "image_phone_cs"));
					bannerModel.setImageFilePhonePathEn(StringUtils.readNullableString(bannerJson, "image_phone_en"));
					bannerModel.setImageFileTabletPathCs(StringUtils.readNullableString(bannerJson, "image_tablet_cs"));
					bannerModel.setImageFileTabletPathEn(StringUtils.readNullableString(bannerJson, "image_tablet_en"));
					bannerModel.setLinkCs(StringUtils.readNullableString(bannerJson, "link_cs"));
					bannerModel.setLinkEn(StringUtils.readNullableString(bannerJson, "link_en"));
					// screen and link_target are required ints; a banner without them makes getInt
					// throw, which fails the whole load.
					bannerModel.setScreen(bannerJson.getInt("screen"));
					bannerModel.setLinkTarget(bannerJson.getInt("link_target"));

					resultList.add(bannerModel);
				}

			}
		}
		finally {
			mUrlConnection.disconnect();
		}

		return resultList;
	}

	/**
	 * Downloads one image into a temporary file under the app's files directory and returns that
	 * file. It returns null if the server does not answer 200 or if the transfer throws; such an
	 * exception is logged and not rethrown.
	 */
	private File downloadImage(Context context, String imagePath) throws Exception {

		HttpURLConnection connection;
		// Absolute http or https addresses are used as given; anything else is treated as a path
		// and appended to the WWW base URL, so "img/b.png" becomes the base URL followed directly
		// by "img/b.png" with no separator added.
		if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
			URL url = new URL(imagePath);
			connection = (HttpURLConnection) url.openConnection();
		}
		else {
			// The URL is built before the try, so a MalformedURLException here propagates to the
			// caller instead of producing null.
			URL url = new URL(ServerUrlBuilder.getServerWWWBaseUrl() + imagePath);
			connection = (HttpURLConnection) url.openConnection();
		}

		try {
			connection.connect();

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				File tempFile = File.createTempFile("banner", null, context.getFilesDir());
				OutputStream outputStream = new FileOutputStream(tempFile);
				// Copies in 20 KiB chunks and stops when read returns -1 at the end of the stream.
				byte[] buffer = new byte[20 * 1024];
				int read;
				while ((read = connection.getInputStream().read(buffer)) > 0) {
					outputStream.write(buffer, 0, read);
				}
				connection.getInputStream().close();
				outputStream.flush();
				outputStream.close();

				return tempFile;
			}
		}
		catch (Exception e) {
			Timber.e(e);
		}
		finally {
			connection.disconnect();
		}

		return null;
	}

	@Override
	protected ServiceResult doInBackground(TaskParamModel... arrTaskParamModel) {
		TaskParamModel taskParamModel = arrTaskParamModel[0];

		LoadStatus loadStatus = processRegistration(taskParamModel);
		if (loadStatus != LoadStatus.SUCCESS) {
			return new ServiceResult(loadStatus);
		}

		try {
			List<BannerModel> bannerModelList = loadFromService();
			// A null list means the server did not answer 200; all database work is then skipped
			// and the method returns FAILED.
			if (bannerModelList != null) {
				// The isTablet resource picks the tablet or the phone image set for newly
				// downloaded banners.
				boolean isTablet = taskParamModel.context.getResources().getBoolean(R.bool.isTablet);
				BannerDao bannerDao = mDatabaseHelper.getBannerDao();
				Map<String, BannerEntity> bannerEntityMap = new HashMap<>();

				// Grab all stored banners
				List<BannerEntity> bannerEntityList = bannerDao.getAllList();
				for (BannerEntity bannerEntity : bannerEntityList) {
					// Keyed by hash; entries still in this map after the loop are banners the
					// server no longer lists.
					bannerEntityMap.put(bannerEntity.getHash(), bannerEntity);
				}

				// Combine with banner model list and store in data base
				for (BannerModel bannerModel : bannerModelList) {
					// Get banner entity, if it doesn't exist, create new
					BannerEntity bannerEntity = bannerEntityMap.get(bannerModel.getHash());
					// A banner not yet stored needs both images before it is saved.
					if (bannerEntity == null) {
						bannerEntity = new BannerEntity();

						bannerEntity.setHash(bannerModel.getHash());

						// Download images
						String csImageUrl = isTablet ? bannerModel.getImageFileTabletPathCs() : bannerModel.getImageFilePhonePathCs();
						String enImageUrl = isTablet ? bannerModel.getImageFileTabletPathEn() : bannerModel.getImageFilePhonePathEn();
						// If either language path is missing, or either download below fails, the
						// banner is not stored; because it stays out of the database, it is tried
						// again on the next load.
						if (csImageUrl != null && enImageUrl != null) {
							File csImageFile = downloadImage(taskParamModel.context, csImageUrl);
							File enImageFile = downloadImage(taskParamModel.context, enImageUrl);
							if (csImageFile != null && enImageFile != null) {
								bannerEntity.setImageFilePathCs(csImageFile.getAbsolutePath());
								bannerEntity.setImageFilePathEn(enImageFile.getAbsolutePath());
							}
							else {
								continue;
							}
						}
						else {
							continue;
						}
					}
					else {
						// Remove from map - what will be left in the map are banners to be removed
						bannerEntityMap.remove(bannerEntity.getHash());
					}

					// Update banner entity data
					bannerEntity.updateFromModel(bannerModel);

					// Store in DB
					bannerDao.createOrUpdate(bannerEntity);
				}

				// Cleanup nonexistent banners
				for (BannerEntity banerEntity : bannerEntityMap.values()) {
					// Only stored banners absent from this response are deleted; banners skipped
					// above were never in the map.
					bannerDao.delete(banerEntity);
				}

				return new ServiceResult(LoadStatus.SUCCESS);
			}
		}
		catch (Exception e) {
			// Offline failures are returned without logging; other exceptions are logged first.
			if (isOffline(taskParamModel)) {
				return new ServiceResult(LoadStatus.OFFLINE);
			}
			else {
				Timber.e(e);
				return new ServiceResult(LoadStatus.EXCEPTION);
			}

		}

		// Reached only when loadFromService returned null.
		return new ServiceResult(LoadStatus.FAILED);
	}

	@Override
	protected void onPostExecute(ServiceResult result) {
		if (mDelegate.get() != null) {
			mDelegate.get().onBannerLoadTaskFinished(result.loadStatus);
		}
	}

	@Override
	protected void onCancelled() {
		if (mDelegate.get() != null) {
			mDelegate.get().onBannerLoadTaskFinished(LoadStatus.CANCELED);
		}
	}

	/**
	 * Runs the whole load on the calling thread with a fresh TaskParamModel and returns the result
	 * directly, with neither delegate callback invoked; since it does network I/O, Android rejects
	 * it on the main thread.
	 */
	public ServiceResult executeOnCurrentThread(Context context) {
		return doInBackground(new TaskParamModel(context));
	}

	/**
	 * Receives SUCCESS, a failure status or CANCELED from the asynchronous run.
	 */
	public interface ResultDelegate {

		/**
		 * Called when banners are loaded from remote service.
		 *
		 * @param loadStatus
		 * 		Load status.
		 */
		void onBannerLoadTaskFinished(LoadStatus loadStatus);
	}
}
