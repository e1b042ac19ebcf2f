package bg.androidapps.birthdaysremindme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import bg.androidapps.birthdaysremindme.db.BirthdayDAO;
import bg.androidapps.birthdaysremindme.db.BirthdayModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

/**
 * What the tests share: a clock that reads about 12:00 local time, AsyncTasks that run when the
 * main looper is idled, birthdays stored through the app's DAO, and the next alarm.
 */
final class AppFixture {

	private AppFixture() {
	}

	static Application setUp() {
		long utcTimeOfDay = System.currentTimeMillis() % 86400000L;
		TimeZone.setDefault(new SimpleTimeZone((int) (43200000L - utcTimeOfDay
				/ 60000 * 60000), "noon"));
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		return RuntimeEnvironment.getApplication();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A birthday 28 years ago (a leap year stays one) moved by days from today.
	 */
	static long birthDate(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, days);
		calendar.add(Calendar.YEAR, -28);
		return calendar.getTimeInMillis();
	}

	static BirthdayModel store(Context context, String person, int days,
			int remindMeWhen) {
		BirthdayDAO dao = BirthdayDAO.self(context);
		dao.open();
		BirthdayModel model = dao.createBirthday(person, birthDate(days),
				remindMeWhen, UUID.randomUUID());
		dao.close();
		return model;
	}

	static void assertNextAlarm(Context context, long expected) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		long actual = shadowOf(alarmManager).getNextScheduledAlarm()
				.getTriggerAtMs();
		assertEquals(expected, actual, 5000);
	}

	/**
	 * The time of day hour:minute, days from today.
	 */
	static long at(int days, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, days);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		return calendar.getTimeInMillis();
	}
}
