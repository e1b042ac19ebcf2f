/*
 * Creates and migrates the single birthdays table. A fresh install runs the version 3 schema
 * directly, while older databases are brought forward step by step in onUpgrade. The version 2
 * step adds a zodiac column filled in from each row's date, and the version 3 step rewrites the
 * textual birth dates as epoch milliseconds. The steps must run in that order, because the zodiac
 * step reads the dates as text before the later step converts them.
 */
package bg.androidapps.birthdaysremindme.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bg.androidapps.birthdaysremindme.utils.Constants;
import bg.androidapps.birthdaysremindme.utils.Util;
import bg.androidapps.birthdaysremindme.utils.ZodiacSign;

import java.text.ParseException;

public class SQLiteHelper extends SQLiteOpenHelper {

	// Database fields
	public static final String TABLE_BIRTHDAYS = "birthdays";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_PERSON = "person";
	/**
	 * Declared as text, but from version 3 on the value written here is the birth date in epoch
	 * milliseconds.
	 */
	public static final String COLUMN_BIRTH_DATE = "birth_date";
	public static final String COLUMN_REMINDME_WHEN = "remindme_when";
	public static final String COLUMN_IS_NOTIFIED = "is_notified";
	public static final String COLUMN_UUID = "uuid";
	public static final String COLUMN_ZODIAC_ID = "zodiac_id";

	private static final String DATABASE_NAME = "birthdays.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
	 * the file is older, so raising it needs a matching branch there.
	 */
	private static final int DATABASE_VERSION = 3;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_BIRTHDAYS + "(" + COLUMN_ID
			+ " integer primary key autoincrement, " + COLUMN_PERSON
			+ " text not null," + COLUMN_BIRTH_DATE + " text,"
			+ COLUMN_REMINDME_WHEN + " integer," + COLUMN_IS_NOTIFIED
			+ " integer," + COLUMN_UUID + " text," + COLUMN_ZODIAC_ID
			+ " integer" + ");";

	private static final String DB_UPGRADE_TO_2 = "alter table "
			+ TABLE_BIRTHDAYS + " add column " + COLUMN_ZODIAC_ID + " integer;";

	public SQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the pairs 1 to 2, 1 to 3 and 2 to 3 are handled; any other pair leaves the schema
		// as it is. Starting from version 1, the zodiac step runs first so it can still read the
		// original text dates.
		if ((oldVersion == 1) && (newVersion == 2)) {
			fromOneToTwo(db);
		} else if ((oldVersion == 1) && (newVersion == 3)) {
			fromOneToTwo(db);
			fromTwoToThree(db);
		} else if ((oldVersion == 2) && (newVersion == 3)) {
			fromTwoToThree(db);
		}
	}

	private void fromOneToTwo(SQLiteDatabase db) {
		db.execSQL(DB_UPGRADE_TO_2);

		Cursor cursor = db.query(SQLiteHelper.TABLE_BIRTHDAYS,
				new String[] { SQLiteHelper.COLUMN_ID,
						SQLiteHelper.COLUMN_BIRTH_DATE }, null, null, null,
				null, null);
		// Walks every row, so a row whose date cannot be parsed keeps an empty zodiac_id.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			try {
				long id = cursor.getLong(0);
				String date = cursor.getString(1);

				ZodiacSign zodiacSign = Util.getZodiacSign(date);
				ContentValues cv = new ContentValues();
				// The enum ordinal is what gets stored, so the stored numbers depend on the
				// declaration order of the ZodiacSign constants.
				cv.put(SQLiteHelper.COLUMN_ZODIAC_ID, zodiacSign.ordinal());
				db.update(SQLiteHelper.TABLE_BIRTHDAYS, cv, SQLiteHelper.COLUMN_ID + "=" + id, null);
			} catch (ParseException e) {
				// rows with an unparseable date are left unchanged
			}
			cursor.moveToNext();
		}
		cursor.close();
	}

	private void fromTwoToThree(SQLiteDatabase db) {
		Cursor cursor = db.query(SQLiteHelper.TABLE_BIRTHDAYS, new String[] {
				SQLiteHelper.COLUMN_ID, SQLiteHelper.COLUMN_BIRTH_DATE, },
				null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			try {
				long id = cursor.getLong(0);
				String date = cursor.getString(1);

				// Parses the version 2 text with the shared DEFAULT_DATE_FORMATTER and writes
				// getTime, the milliseconds since the epoch, back into the same column.
				long dateAsLong = Constants.DEFAULT_DATE_FORMATTER.parse(date).getTime();
				ContentValues cv = new ContentValues();
				cv.put(SQLiteHelper.COLUMN_BIRTH_DATE, dateAsLong);
				db.update(SQLiteHelper.TABLE_BIRTHDAYS, cv, SQLiteHelper.COLUMN_ID + "=" + id, null);
			} catch (ParseException e) {
				// rows with an unparseable date are left unchanged
			}
			cursor.moveToNext();
		}
		cursor.close();
	}

}
