package bg.androidapps.birthdaysremindme;

import static bg.androidapps.birthdaysremindme.AppFixture.assertNextAlarm;
import static bg.androidapps.birthdaysremindme.AppFixture.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.widget.ListView;

import bg.androidapps.birthdaysremindme.db.BirthdayDAO;
import bg.androidapps.birthdaysremindme.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.UUID;

/**
 * The receiver's jobs as the device runs them; the local clock reads about 12:00.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	private Application app;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		app = AppFixture.setUp();
		notifications = shadowOf((NotificationManager) app
				.getSystemService(Application.NOTIFICATION_SERVICE));
	}

	private void receive(String action) {
		app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class)
				.setAction(action));
		AppFixture.idle();
	}

	private void setPreference(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(key, value).commit();
	}

	@Test
	public void dueBirthdaysAreNotifiedAndSnoozed() {
		AppFixture.store(app, "Ann", 0, 1);
		AppFixture.store(app, "Bob", 1, 1);
		AppFixture.store(app, "Carl", 9, 1);

		receive(Constants.REMIND_ACTION);

		Notification notification = notifications
				.getNotification(Constants.NOTIFICATION_ID);
		assertEquals(app.getString(R.string.notificationText),
				notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(2, notification.extras
				.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotifyActivity.class.getName(), opens.getComponent()
				.getClassName());
		assertEquals(2,
				opens.getParcelableArrayListExtra(
						Constants.KEY_PENDING_BIRTHDAYS).size());
		assertNextAlarm(app, System.currentTimeMillis() + 300000);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void bootWithoutSnoozeNotifiesAndSchedulesTheNextSetTime() {
		AppFixture.store(app, "Ann", 0, 0);
		setPreference("snoozeInterval", "0");

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppFixture.idle();

		assertEquals(1, notifications.size());
		assertNextAlarm(app, at(0, 13, 0));
	}

	@Test
	public void noneDueSchedulesTheNextSetTimeWithoutNotification() {
		AppFixture.store(app, "Carl", 9, 1);

		receive(Constants.REMIND_ACTION);

		assertEquals(0, notifications.size());
		assertNextAlarm(app, at(0, 13, 0));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void unreadableDateGivesTheErrorNotification() {
		BirthdayDAO dao = BirthdayDAO.self(app);
		dao.open();
		dao.close();
		SQLiteDatabase db = app.openOrCreateDatabase("birthdays.db", 0, null);
		db.execSQL("insert into birthdays(person, birth_date, remindme_when, uuid)"
				+ " values ('Eve', 'no date', 1, '" + UUID.randomUUID() + "')");
		db.close();

		receive(Constants.REMIND_ACTION);

		Notification notification = notifications
				.getNotification(Constants.NOTIFICATION_ID);
		assertEquals(app.getString(R.string.parsingDateError),
				notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.errorDuringCheck),
				notification.extras.getString(Notification.EXTRA_TEXT));
		assertNextAlarm(app, at(0, 13, 0));
	}

	@Test
	public void swipingTheNotificationAwayEndsTodaysReminder() throws Exception {
		AppFixture.store(app, "Ann", 0, 1);
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("dismissOnSwipe", true).commit();
		receive(Constants.REMIND_ACTION);

		notifications.getNotification(Constants.NOTIFICATION_ID).deleteIntent
				.send();
		AppFixture.idle();

		assertNull(notifications.getNotification(Constants.NOTIFICATION_ID));
		assertNextAlarm(app, at(0, 13, 0));
	}

	@Test
	public void openingTheNotificationShowsTheBirthdaysAndEndsTheSnooze() {
		AppFixture.store(app, "Ann", 0, 1);
		receive(Constants.REMIND_ACTION);
		Intent opens = shadowOf(
				notifications.getNotification(Constants.NOTIFICATION_ID).contentIntent)
				.getSavedIntent();
		// the system hands the intent on in a Parcel
		Parcel parcel = Parcel.obtain();
		opens.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		opens = Intent.CREATOR.createFromParcel(parcel);

		NotifyActivity activity = Robolectric
				.buildActivity(NotifyActivity.class, opens).setup().get();

		ListView list = (ListView) activity.findViewById(R.id.pendingList);
		assertEquals(
				"Ann " + app.getString(R.string.birthdayLine, 28, 0),
				list.getAdapter().getItem(0).toString());
		assertNull(notifications.getNotification(Constants.NOTIFICATION_ID));
		assertNextAlarm(app, at(0, 13, 0));
	}

	@Test
	public void scheduleNextDayPicksTodayOrTomorrow() {
		setPreference("setTime", "14:30");
		MyBroadcastReceiver.scheduleNextDay(app);
		assertNextAlarm(app, at(0, 14, 30));

		setPreference("setTime", "9:15");
		MyBroadcastReceiver.scheduleNextDay(app);
		assertNextAlarm(app, at(1, 9, 15));

		setPreference("setTime", "12:45");
		MyBroadcastReceiver.scheduleNextDay(app);
		assertNextAlarm(app, at(0, 12, 45));
	}
}
