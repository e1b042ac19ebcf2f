/*
 * Drives the daily birthday reminder cycle through broadcasts. A REMIND_ACTION alarm or boot
 * completion takes a partial wake lock and starts a background task that loads pending birthdays
 * from the DAO. Back on the main thread, the task either posts one inbox-style notification or,
 * when nothing is pending, books the next daily alarm. After a notification, the next alarm comes
 * either after the snooze interval or at the preferred time tomorrow, and the wake lock held in
 * the receiver's field is released at the end of each path. When enabled, swiping the notification
 * away sends DISMISS_ACTION, which clears the notification and any snooze and rebooks the daily
 * check.
 */
package bg.androidapps.birthdaysremindme;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Spanned;

import bg.androidapps.birthdaysremindme.db.BirthdayDAO;
import bg.androidapps.birthdaysremindme.db.BirthdayModel;
import bg.androidapps.birthdaysremindme.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class MyBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Shared between onReceive and the inner task, which releases it once the result has been
	 * handled; it is not set for DISMISS_ACTION broadcasts.
	 */
	PowerManager.WakeLock wakeLock;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Boot completion runs the same check as the alarm, so a reminder is still issued and the
		// next alarm booked after a restart, since alarms set with AlarmManager do not survive a
		// reboot.
		if (intent.getAction().equals(Constants.REMIND_ACTION)
				|| intent.getAction().equals(
						Intent.ACTION_BOOT_COMPLETED)) {

			/*
			 * this code will eventually be executed on a thread pool, we need a
			 * wake lock to prevent the device from going to sleep until the
			 * task is complete
			 */
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"MyBroadcastReceiver");
			wakeLock.acquire();

			checkAndNotify(context);
		}

		if (intent.getAction().equals(Constants.DISMISS_ACTION)) {
			dismissAlert(context);
		}

	}

	/*
	 * schedules next check depending on setTime preference
	 */
	public static void scheduleNextDay(Context context) {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The preference is an hour and minute joined by a colon; for example "08:30" gives sHour
		// 8 and sMin 30.
		String setTimeValue = preferences.getString(Constants.PREFS_SET_TIME,
				Constants.DEFAULT_TIME_FOR_REMIND);

		String[] setTime = setTimeValue.split(":");

		int sHour = Integer.parseInt(setTime[0]);
		int sMin = Integer.parseInt(setTime[1]);

		Calendar calendar = Calendar.getInstance();

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);

		// Worked cases at 14:10: a setting of "14:30" books today at 14:30, while "14:10" or
		// "09:00" books tomorrow, because an equal minute counts as already passed. Seconds and
		// milliseconds keep their current values.
		if (sHour >= hour) {
			if (sHour == hour) {
				// if hours are equal minutes should be checked
				if (sMin > min) {
					calendar.set(Calendar.HOUR_OF_DAY, sHour);
					calendar.set(Calendar.MINUTE, sMin);
				} else {
					// if time to check is smaller than current time schedule
					// for next day
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					calendar.set(Calendar.HOUR_OF_DAY, sHour);
					calendar.set(Calendar.MINUTE, sMin);
				}

			} else {
				// time to check is later today, only hour and minutes are set
				calendar.set(Calendar.HOUR_OF_DAY, sHour);
				calendar.set(Calendar.MINUTE, sMin);

			}
		} else {
			// if time to check is smaller than current time schedule for next
			// day
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			calendar.set(Calendar.HOUR_OF_DAY, sHour);
			calendar.set(Calendar.MINUTE, sMin);

		}

		long triggerAtTime = calendar.getTimeInMillis();
		Intent intent = new Intent(context, MyBroadcastReceiver.class);
		intent.setAction(Constants.REMIND_ACTION);

		// Request code 0 with a REMIND_ACTION intent is also used in dismissAlert and the snooze
		// path, so FLAG_CANCEL_CURRENT replaces whatever reminder is pending instead of adding a
		// second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// RTC_WAKEUP fires at the wall-clock time even while the device sleeps, so onReceive still
		// runs.
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);

	}

	private void checkAndNotify(Context context) {
		// The database read runs off the main thread; the wake lock taken in onReceive keeps the
		// CPU awake until the task releases it.
		new CheckAndNotifyTask(context).execute();
	}

	/*
	 * method dismiss notification on notification panel
	 */
	private void dismissAlert(Context context) {

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id must match the id used in notifyUser.
		notificationManager.cancel(Constants.NOTIFICATION_ID);

		// cancel existing pending intent
		Intent remindIntent = new Intent(context,
				MyBroadcastReceiver.class);
		remindIntent.setAction(Constants.REMIND_ACTION);

		PendingIntent sender = PendingIntent.getBroadcast(context, 0,
				remindIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		// Cancelling the rebuilt PendingIntent drops any snooze reminder set in notifyUser before
		// the next daily check is booked.
		sender.cancel();

		// schedule next day
		scheduleNextDay(context);

	}

	private class CheckAndNotifyTask extends
			AsyncTask<Void, Void, ArrayList<BirthdayModel>> {

		Context context;

		public CheckAndNotifyTask(Context context) {
			this.context = context;
		}

		@Override
		protected ArrayList<BirthdayModel> doInBackground(Void... params) {

			ArrayList<BirthdayModel> pendingBirthdays;
			BirthdayDAO datasource = BirthdayDAO.self(context);

			// Locking on the instance returned by self keeps this task's open, query and close
			// from interleaving with other code that synchronizes on the same instance. A
			// ParseException yields null, which onPostExecute treats as an error.
			synchronized (datasource) {
				datasource.open();
				try {
					pendingBirthdays = datasource.getAllPendingBirthdays();

				} catch (ParseException e) {
					pendingBirthdays = null;
				}
				datasource.close();
			}

			return pendingBirthdays;
		}

		@Override
		protected void onPostExecute(ArrayList<BirthdayModel> pendingBirthdays) {

			// Runs on the main thread. Null means the dates could not be parsed, so an error
			// notification is shown. An empty list means nothing to announce, so only the next day
			// is booked and the wake lock is released here, because notifyUser is not reached.
			if (pendingBirthdays == null) {

				String tickerText = context.getResources().getString(
						R.string.parsingDateError);
				String notDesc = context.getResources().getString(
						R.string.errorDuringCheck);

				notifyUser(pendingBirthdays, tickerText, notDesc);
			} else if (pendingBirthdays.size() > 0) {

				String tickerText = context.getResources().getString(
						R.string.notificationText);
				String notDesc = context.getResources().getString(
						R.string.notificationDesc);

				notifyUser(pendingBirthdays, tickerText, notDesc);
			} else {

				scheduleNextDay(context);

				if (wakeLock != null) {
					wakeLock.release();
				}
			}

		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private void notifyUser(ArrayList<BirthdayModel> pendingBirthdays,
				String tickerText, String notDesc) {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			// The snooze preference is a string count of milliseconds; 0 turns snoozing off.
			final int snooze = Integer.parseInt(sharedPreferences.getString(
					Constants.PREFS_SNOOZE_INTERVAL, Constants.DEFAULT_SNOOZE_INTERVAL));

			Intent intent = new Intent(context, NotifyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putParcelableArrayListExtra(Constants.KEY_PENDING_BIRTHDAYS,
					pendingBirthdays);
			// FLAG_UPDATE_CURRENT keeps one activity PendingIntent and refreshes its extras, so
			// tapping the notification opens NotifyActivity with the latest list.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context.getApplicationContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
			inboxStyle.setBigContentTitle(tickerText);
			inboxStyle.setSummaryText(notDesc);

			ArrayList<Spanned> birthdays = NotifyActivity.prepareNotifications(
					context, pendingBirthdays);

			for (Spanned b : birthdays) {
				inboxStyle.addLine(b.toString());
			}

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context.getApplicationContext());
			builder.setStyle(inboxStyle);
			builder.setSmallIcon(R.drawable.birthday_icon);
			builder.setWhen(System.currentTimeMillis());
			builder.setContentTitle(tickerText);
			builder.setContentText(notDesc);
			builder.setDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE);
			builder.setContentIntent(pendingIntent);

			boolean dismissOnSwipe = sharedPreferences.getBoolean(
					Constants.PREFS_DISMISS_ON_SWIPE, Constants.DEFAULT_DISMISS_ON_SWIPE);

			// With the preference on, swiping the notification away broadcasts DISMISS_ACTION,
			// which onReceive routes to dismissAlert.
			if (dismissOnSwipe) {
				Intent dismissIntent = new Intent(context,
						MyBroadcastReceiver.class);

				dismissIntent.setAction(Constants.DISMISS_ACTION);
				PendingIntent dismissPendingIntent = PendingIntent
						.getBroadcast(context, 0, dismissIntent, 0);

				builder.setDeleteIntent(dismissPendingIntent);
			}

			Notification notification = builder.build();

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// NOTIFICATION_ID is fixed, so each check replaces the previous notification instead
			// of stacking a new one, and dismissAlert can cancel it by the same id.
			notificationManager.notify(Constants.NOTIFICATION_ID,
					notification);

			// if there is no snooze repeat alarm should be scheduled for next
			// day
			if (pendingBirthdays == null || pendingBirthdays.size() == 0
					|| snooze == 0) {
				scheduleNextDay(context);
			} else {

				// remind again after the snooze interval, replacing any
				// pending reminder
				Intent remindIntent = new Intent(context, MyBroadcastReceiver.class);
				remindIntent.setAction(Constants.REMIND_ACTION);

				// Same request code and action as scheduleNextDay, so this snooze alarm replaces
				// the daily one; for example a snooze of 900000 fires fifteen minutes from now.
				PendingIntent sender = PendingIntent.getBroadcast(context, 0,
						remindIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MILLISECOND, snooze);
				long triggerAtTime = calendar.getTimeInMillis();

				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, sender);

			}

			// Releases the wake lock from onReceive on both the error path and the found path,
			// after the next alarm is set.
			if (wakeLock != null) {
				wakeLock.release();
			}

		}
	}

}
