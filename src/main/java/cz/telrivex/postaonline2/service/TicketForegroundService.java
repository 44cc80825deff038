/*
 * Polls a post office queue for one ticket every ten seconds on a background thread inside a
 * foreground service, and alerts the user once that ticket is being served. startWatcher stops any
 * running instance and starts the service with postcode, office name and ticket extras.
 * onStartCommand copies these into the static g fields, posts a low-priority ongoing notification
 * and starts the polling loop. Each successful poll goes through processResult, which updates
 * gState and gCounter and may post the call notification; the queue model is then rebroadcast
 * locally under BROADCAST_ACTION. The CANCEL_STATE that processResult returns decides whether the
 * loop calls stopWatcher, and onDestroy ends the loop by clearing isRunning and interrupting the
 * thread.
 */
package cz.telrivex.postaonline2.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.TicketStateHelper;
import cz.telrivex.postaonline2.webservice.model.TicketQueueItemModel;
import cz.telrivex.postaonline2.webservice.model.TicketQueueModel;
import cz.telrivex.postaonline2.webservice.task.TicketQueueTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.HashMap;
import java.util.HashSet;

import timber.log.Timber;

public class TicketForegroundService extends Service {
	/**
	 * Results of processResult: NONE keeps polling, STOP stops the service but keeps the watched
	 * number in the g fields, CLEAR stops it and also resets those fields.
	 */
	private static final int CANCEL_STATE_NONE = 0;
	private static final int CANCEL_STATE_STOP = 1;
	private static final int CANCEL_STATE_CLEAR = 2;

	/**
	 * startWatcher sets this to false, and onStartCommand sets it to true once startForeground has
	 * run; stopWatcher acts only while it is true and resets it, so repeated stop calls after one
	 * start take effect once.
	 */
	public static boolean isKillable;

	private static final String TAG = "TicketForegroundService";

	public static final String BROADCAST_ACTION = "cz.telrivex.postaonline2.ticketwatcher.BROADCAST";

	private String postName;

	/**
	 * Maps a postcode to the tickets already notified as called by this service instance, so each
	 * ticket at each office alerts once per instance.
	 */
	private HashMap<String, HashSet<String>> notificationMap = new HashMap<>();
	/**
	 * The watched ticket, shared statically with the rest of the app: onStartCommand sets these
	 * fields, processResult updates them only while postcode and ticket still match, and
	 * stopWatcher(..., true) resets them; a gState of -1 means no state is known yet.
	 */
	public static String gPostcode;
	public static String gTicket;
	public static int gState;
	public static String gCounter;

	public static final String EXTRA_POSTCODE = "Postcode";
	public static final String EXTRA_TICKET = "Ticket";
	public static final String EXTRA_POST_NAME = "PostName";
	public static final String EXTRA_QUEUE_MODEL = "QueueModel";

	/**
	 * Clearing isKillable first makes any stopWatcher call that arrives before the new instance
	 * reaches startForeground do nothing.
	 */
	public static void startWatcher(Context context, String postcode, String postName, String ticket) {
		isKillable = false;

		Intent serviceIntent = new Intent(context, TicketForegroundService.class);
		serviceIntent.putExtra(TicketForegroundService.EXTRA_POSTCODE, postcode);
		serviceIntent.putExtra(TicketForegroundService.EXTRA_POST_NAME, postName);
		serviceIntent.putExtra(TicketForegroundService.EXTRA_TICKET, ticket);

		// Stopping the same service class first destroys a running instance, whose onDestroy ends
		// its polling loop, before the new start delivers fresh extras.
		context.stopService(serviceIntent);
		// From Android O a background start must use startForegroundService, which requires the
		// service to call startForeground soon after, as onStartCommand does.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			context.startForegroundService(serviceIntent);
		} else {
			context.startService(serviceIntent);
		}
	}

	/**
	 * Stops the service and sends a BROADCAST_ACTION with no extras so listeners can refresh;
	 * clearNumber also forgets the watched ticket. Does nothing unless isKillable is true.
	 */
	public static void stopWatcher(Context context, boolean clearNumber) {
		if (isKillable) {
			isKillable = false;
			if (clearNumber) {
				gPostcode = null;
				gTicket = null;
				gState = -1;
				gCounter = null;
			}
			Intent serviceIntent = new Intent(context, TicketForegroundService.class);
			context.stopService(serviceIntent);
			Intent broadcastIntent = new Intent(TicketForegroundService.BROADCAST_ACTION);
			LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
		}
	}

	/**
	 * Example flows: validity not VALID gives CLEAR; activity DONE gives STOP; the first CURRENT
	 * result for this postcode and ticket finds the counter, posts the alert, records the ticket
	 * and gives NONE; later CURRENT results give NONE without alerting. gState is written before
	 * the DONE check, so it also records DONE.
	 */
	private int processResult(TicketQueueModel ticketQueueModel, String postcode, String ticket) {
		if (ticketQueueModel.getValidity() != TicketStateHelper.VALIDITY_VALID) {
			return CANCEL_STATE_CLEAR;
		}
		// Writes global state only while this poll's ticket is still the one the app watches,
		// because stopWatcher or a newer start may have replaced the g fields.
		if (postcode.equals(gPostcode) && ticket.equals(gTicket)) {
			gState = ticketQueueModel.getActivity();
		}

		if (ticketQueueModel.getActivity() == TicketStateHelper.ACTIVITY_DONE) {
			return CANCEL_STATE_STOP;
		}

		if (ticketQueueModel.getActivity() == TicketStateHelper.ACTIVITY_CURRENT) {
			// Already alerted for this ticket at this office, so the ten-second loop does not
			// alert again on every poll.
			if (notificationMap.containsKey(postcode) && notificationMap.get(postcode).contains(ticket)) {
				return CANCEL_STATE_NONE;
			}
			// Cleared before the search, so a ticket missing from the item list yields the
			// notification text without a counter.
			gCounter = null;
			for (TicketQueueItemModel ticketQueueItemModel : ticketQueueModel.getQueueItemList()) {
				if (ticketQueueItemModel.getTicket().equals(ticket)) {
					if (postcode.equals(gPostcode) && ticket.equals(gTicket)) {
						gCounter = ticketQueueItemModel.getCounter();
					}
					break;
				}
			}

			Intent intent = new Intent(this, MainPageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("PostOfficeCode", postcode);
			intent.putExtra("PostOfficeName", postName);
			intent.putExtra("Ticket", ticket);
			intent.putExtra("Counter", gCounter);

			// This Intent targets the same activity with no action as the one in onStartCommand
			// and uses the same request code 1, so both resolve to one PendingIntent, and
			// FLAG_UPDATE_CURRENT makes the latest extras, here including Counter, apply to both.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			String contentText;
			if (gCounter != null) {
				contentText = String.format(getString(R.string.ticket_notification_format_counter), ticket, gCounter);
			} else {
				contentText = String.format(getString(R.string.ticket_notification_format), ticket);
			}

			// The vibration pattern waits 0 ms, then alternates 1000 ms on and 1000 ms off, giving
			// three one-second pulses.
			Notification n  = new NotificationCompat.Builder(this, "main_channel")
					.setContentTitle(getString(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
							? R.string.ticket_notification_title
							: R.string.app_name))
					.setContentText(contentText)
					.setSmallIcon(R.drawable.icon_notification)
					.setPriority(Notification.PRIORITY_MAX)
					.setDefaults(Notification.DEFAULT_SOUND)
					.setVibrate(new long[] { 0, 1000, 1000, 1000, 1000, 1000 })
					.setContentIntent(pendingIntent)
					.setAutoCancel(true)
					.build();

			NotificationManager notificationManager =
					(NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			// The alert is shown only for the ticket the app currently watches, but the ticket is
			// recorded below either way, so later polls stay silent.
			if (notificationManager != null && postcode.equals(gPostcode) && ticket.equals(gTicket)) {
				notificationManager.notify(Constants.NOTIFICATION_TICKET_CALLED_ID, n);
			}

			if (!notificationMap.containsKey(postcode)) {
				notificationMap.put(postcode, new HashSet<String>());
			}
			notificationMap.get(postcode).add(ticket);
		}

		return CANCEL_STATE_NONE;
	}

	private boolean isRunning = true;
	private Thread runThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * A null intent returns NOT_STICKY without touching state. The g fields are overwritten before
	 * postcode and ticket are checked, so a start with missing extras clears the watched number
	 * and watches nothing.
	 */
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_NOT_STICKY;
		}
		final String postcode = intent.getStringExtra(EXTRA_POSTCODE);
		final String ticket =  intent.getStringExtra(EXTRA_TICKET);
		postName =  intent.getStringExtra(EXTRA_POST_NAME);
		gPostcode = postcode;
		gTicket = ticket;
		gState = -1;
		gCounter = null;
		if (postcode == null || ticket == null) {
			return START_NOT_STICKY;
		}

		Intent mainIntent = new Intent(this, MainPageActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mainIntent.putExtra("PostOfficeCode", postcode);
		mainIntent.putExtra("PostOfficeName", postName);
		mainIntent.putExtra("Ticket", ticket);

		PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 1, mainIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new NotificationCompat.Builder(this, "permanent_channel")
				.setContentTitle(getString(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
						? R.string.ticket_notification_title
						: R.string.app_name))
				.setContentText(String.format(getString(R.string.ticket_notification_watcher), ticket))
				.setSmallIcon(R.drawable.icon_notification)
				.setPriority(NotificationCompat.PRIORITY_LOW)
				.setContentIntent(mainPendingIntent)
				.build();

		// Must follow a startForegroundService start; it also keeps the process alive while the
		// loop runs.
		startForeground(Constants.NOTIFICATION_TICKET_SERVICE_ID, notification);

		isKillable = true;

		// Each round fetches the queue synchronously on this thread, processes and broadcasts it
		// on success, stops the service if required and sleeps ten seconds. A failed load just
		// waits for the next round. An InterruptedException, raised by the interrupt in onDestroy,
		// ends the loop; any other exception is logged and the loop continues.
		runThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (isRunning) {
					try {
						int cancelState = CANCEL_STATE_NONE;
						TicketQueueTask.ServiceResult result = new TicketQueueTask(null, postcode, ticket).executeOnCurrentThread(TicketForegroundService.this);
						if (result.loadStatus == LoadStatus.SUCCESS) {
							TicketQueueModel ticketQueueModel = result.queueModel;
							cancelState = processResult(ticketQueueModel, postcode, ticket);

							Intent broadcastIntent = new Intent(BROADCAST_ACTION);
							broadcastIntent.putExtra(EXTRA_POSTCODE, postcode);
							broadcastIntent.putExtra(EXTRA_TICKET, ticket);
							broadcastIntent.putExtra(EXTRA_QUEUE_MODEL, result.queueModel);
							LocalBroadcastManager.getInstance(TicketForegroundService.this).sendBroadcast(broadcastIntent);
						}

						// stopWatcher stops the service, whose onDestroy clears isRunning and
						// interrupts this thread, so the sleep below ends the loop.
						if (cancelState == CANCEL_STATE_CLEAR) {
							stopWatcher(TicketForegroundService.this, true);
						}
						if (cancelState == CANCEL_STATE_STOP) {
							stopWatcher(TicketForegroundService.this, false);
						}

						Thread.sleep(10000);
					} catch (InterruptedException ex) {
						break;
					} catch (Exception ex) {
						Timber.e(ex);
					}
				}
			}
		});
		runThread.setName("TicketForegroundService");
		runThread.start();

		// If the process is killed, the system restarts the service with this same intent, so
		// watching resumes for the same ticket.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing isRunning stops the loop at its next check, and the interrupt wakes it from its
		// ten-second sleep right away.
		isRunning = false;
		if (runThread != null && runThread.isAlive()) {
			runThread.interrupt();
		}
	}
}
