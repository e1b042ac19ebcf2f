package bg.androidapps.birthdaysremindme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bg.androidapps.birthdaysremindme.comparators.ComparatorByDate;
import bg.androidapps.birthdaysremindme.db.BirthdayDAO;
import bg.androidapps.birthdaysremindme.db.BirthdayModel;
import bg.androidapps.birthdaysremindme.db.SQLiteHelper;
import bg.androidapps.birthdaysremindme.utils.Constants;
import bg.androidapps.birthdaysremindme.utils.Util;
import bg.androidapps.birthdaysremindme.utils.ZodiacSign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	private Application app;

	@Before
	public void setUp() {
		app = AppFixture.setUp();
	}

	@Test
	public void versionOneDatabaseIsUpgradedToEpochDatesAndSigns()
			throws Exception {
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
				app.getDatabasePath("birthdays.db"), null);
		old.execSQL("create table birthdays(id integer primary key autoincrement, person text not null,"
				+ " birth_date text, remindme_when integer, is_notified integer, uuid text);");
		old.execSQL("insert into birthdays(person, birth_date) values ('Ann', '05-March-1990'),"
				+ " ('Bob', '25-December-1980'), ('Eve', 'no date')");
		old.setVersion(1);
		old.close();

		SQLiteDatabase db = new SQLiteHelper(app).getReadableDatabase();
		assertEquals(3, db.getVersion());
		Cursor cursor = db.rawQuery(
				"select birth_date, zodiac_id from birthdays order by id", null);
		String[] dates = { "05-March-1990", "25-December-1980" };
		ZodiacSign[] signs = { ZodiacSign.PISCES, ZodiacSign.CAPRICORN };
		for (int i = 0; i < 2; i++) {
			cursor.moveToNext();
			assertEquals(Constants.DEFAULT_DATE_FORMATTER.parse(dates[i])
					.getTime(), Long.parseLong(cursor.getString(0)));
			assertEquals(signs[i].ordinal(), cursor.getInt(1));
		}
		cursor.moveToNext();
		assertEquals("no date", cursor.getString(0));
		assertTrue(cursor.isNull(1));
		cursor.close();
		db.close();
	}

	@Test
	public void zodiacSignChangesOnItsFirstDay() throws Exception {
		assertEquals(ZodiacSign.CAPRICORN, Util.getZodiacSign("19-January-2000"));
		assertEquals(ZodiacSign.AQUARIUS, Util.getZodiacSign("20-January-2000"));
		assertEquals(ZodiacSign.PISCES, Util.getZodiacSign("20-March-2000"));
		assertEquals(ZodiacSign.ARIES, Util.getZodiacSign("21-March-2000"));
		assertEquals(ZodiacSign.SAGITTARIUS, Util.getZodiacSign("21-December-2000"));
		assertEquals(ZodiacSign.CAPRICORN, Util.getZodiacSign("22-December-2000"));
	}

	@Test
	public void pendingBirthdaysAreThoseAtMostRemindMeWhenDaysAway()
			throws Exception {
		AppFixture.store(app, "today", 0, 0);
		AppFixture.store(app, "inThreeDays", 3, 3);
		AppFixture.store(app, "inFourDays", 4, 3);
		AppFixture.store(app, "yesterday", -1, 1);

		BirthdayDAO dao = BirthdayDAO.self(app);
		dao.open();
		List<BirthdayModel> pending = dao.getAllPendingBirthdays();
		dao.close();

		assertEquals(2, pending.size());
		assertEquals("today", pending.get(0).getPerson());
		assertEquals(0, pending.get(0).getDaysLeft());
		assertEquals(28, pending.get(0).getAge());
		assertEquals("inThreeDays", pending.get(1).getPerson());
		assertEquals(3, pending.get(1).getDaysLeft());
	}

	@Test
	public void comparatorPutsTodayFirstThenUpcomingThenPassed() {
		List<BirthdayModel> birthdays = new ArrayList<BirthdayModel>();
		for (int days : new int[] { -2, 2, 0, -1, 1 }) {
			birthdays.add(new BirthdayModel(days, "" + days,
					AppFixture.birthDate(days), 1, null));
		}
		Collections.sort(birthdays, new ComparatorByDate());

		// the year is gone round from today on, so this holds at a year's end too
		List<String> order = new ArrayList<String>();
		for (BirthdayModel b : birthdays) {
			order.add(b.getPerson());
		}
		assertEquals(Arrays.asList("0", "1", "2", "-2", "-1"), order);

		// two birthdays today are equal in either order
		BirthdayModel alsoToday = new BirthdayModel(3, "0 too",
				AppFixture.birthDate(0), 1, null);
		ComparatorByDate comparator = new ComparatorByDate();
		assertEquals(0, comparator.compare(birthdays.get(0), alsoToday));
		assertEquals(0, comparator.compare(alsoToday, birthdays.get(0)));
	}
}
