package bg.androidapps.birthdaysremindme.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bg.androidapps.birthdaysremindme.utils.Constants;
import bg.androidapps.birthdaysremindme.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The birthdays table. One instance is shared by the application; its users lock on it around
 * open and close.
 */
public class BirthdayDAO {

	private static BirthdayDAO instance;

	private final Context context;
	private final SQLiteHelper dbHelper;
	private final SimpleDateFormat formatter = new SimpleDateFormat(
			Constants.DEFAULT_DATE_FORMAT, Constants.LOCALE_DEFAULT);
	private SQLiteDatabase database;

	private BirthdayDAO(Context context) {
		this.context = context;
		dbHelper = new SQLiteHelper(context);
	}

	public static synchronized BirthdayDAO self(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new BirthdayDAO(application);
		}
		return instance;
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public BirthdayModel createBirthday(String person, long birthDate,
			int remindMeWhen, UUID uuid) {
		ContentValues values = new ContentValues();
		values.put(SQLiteHelper.COLUMN_PERSON, person);
		values.put(SQLiteHelper.COLUMN_BIRTH_DATE, birthDate);
		values.put(SQLiteHelper.COLUMN_REMINDME_WHEN, remindMeWhen);
		values.put(SQLiteHelper.COLUMN_UUID, uuid.toString());
		values.put(SQLiteHelper.COLUMN_ZODIAC_ID, Util.getZodiacSign(birthDate)
				.ordinal());
		long id = database.insert(SQLiteHelper.TABLE_BIRTHDAYS, null, values);
		return new BirthdayModel(id, person, birthDate, remindMeWhen, uuid);
	}

	public ArrayList<BirthdayModel> getAllBirthdays() throws ParseException {
		ArrayList<BirthdayModel> birthdays = new ArrayList<BirthdayModel>();
		Cursor cursor = database.query(SQLiteHelper.TABLE_BIRTHDAYS,
				new String[] { SQLiteHelper.COLUMN_ID,
						SQLiteHelper.COLUMN_PERSON,
						SQLiteHelper.COLUMN_BIRTH_DATE,
						SQLiteHelper.COLUMN_REMINDME_WHEN,
						SQLiteHelper.COLUMN_UUID }, null, null, null, null,
				null);
		try {
			while (cursor.moveToNext()) {
				birthdays.add(new BirthdayModel(cursor.getLong(0), cursor
						.getString(1), getBirthDate(cursor.getString(2)),
						cursor.getInt(3), UUID.fromString(cursor.getString(4))));
			}
		} finally {
			cursor.close();
		}
		return birthdays;
	}

	/**
	 * The birthdays that are at most remindme_when days away, with their date info set.
	 */
	public ArrayList<BirthdayModel> getAllPendingBirthdays()
			throws ParseException {
		ArrayList<BirthdayModel> pending = new ArrayList<BirthdayModel>();
		for (BirthdayModel model : getAllBirthdays()) {
			Util.setDateInfoToModel(model, model, context);
			if (model.getDaysLeft() <= model.getRemindMeWhen()) {
				model.setBirthDateString(Util.getBirthdateString(context, model));
				pending.add(model);
			}
		}
		return pending;
	}

	/**
	 * Epoch milliseconds, or a date that the upgrade to version 3 left as text.
	 */
	private long getBirthDate(String date) throws ParseException {
		try {
			return Long.parseLong(date);
		} catch (NumberFormatException e) {
			return formatter.parse(date).getTime();
		}
	}
}
