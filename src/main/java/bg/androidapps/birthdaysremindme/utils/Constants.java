/*
 * Holds the app's shared fixed values: dialog and request codes, intent action names, preference
 * keys, supported locales and language codes, the date format, import/export status codes and
 * setting defaults. Other classes read them statically.
 */
package bg.androidapps.birthdaysremindme.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

	/**
	 * Private so the holder can't be instantiated.
	 */
	private Constants() {

	}

	public static final int DIALOG_DELETE = 1;
	public static final int DIALOG_CLEAR = 2;

	public static final String REMIND_ACTION = "bg.androidapps.birthdaysremindme.REMIND_ACTION";
	public static final String DISMISS_ACTION = "bg.androidapps.birthdaysremindme.DISMISS_ACTION";
	public static final String KEY_PENDING_BIRTHDAYS = "pendingBirthdays";
	public static final int NOTIFICATION_ID = 1000;

	/**
	 * Resolved once, when the class is first loaded.
	 */
	public static final File EXT_STOR = Environment
			.getExternalStorageDirectory();
	public static final String DEFAULT_FILE_EXPORT = "birthdaysRemindMe.brr";

	public static final int REQUEST_CODE_ADD_EDIT = 0;
	public static final int REQUEST_CODE_SETTINGS = 1;

	public static final int SORT_BY_NAME = 0;
	public static final int SORT_BY_DATE = 1;
	
	public static final String PREFS_TIME_FORMAT = "timeFormat";
	public static final String PREFS_SNOOZE_INTERVAL = "snoozeInterval";
	public static final String PREFS_LANGUAGE = "lang";
	public static final String PREFS_SET_TIME = "setTime";
	public static final String PREFS_SORT_BY = "sortBy";
	public static final String PREFS_DISMISS_ON_SWIPE = "dismissOnSwipe";
	
	public static final Locale LOCALE_DEFAULT = new Locale("en", "US");
	public static final Locale LOCALE_BG = new Locale("bg", "BG");
	public static final Locale LOCALE_FR = new Locale("fr", "FR");
	public static final String DEFAULT_LANG = "en";
	public static final String BG_LANG = "bg";
	public static final String FR_LANG = "fr";
	
	/**
	 * MMMM gives the full month name. Paired with LOCALE_DEFAULT, dates are written and parsed
	 * with English month names whatever the device language, e.g. "05-March-1990".
	 */
	public static final String DEFAULT_DATE_FORMAT = "dd-MMMM-yyyy";
	public static final SimpleDateFormat DEFAULT_DATE_FORMATTER = new SimpleDateFormat(
			Constants.DEFAULT_DATE_FORMAT, Constants.LOCALE_DEFAULT);

	/**
	 * Values for the importer's importStatus: OK until a step fails, then error.
	 */
	public static final int IO_STATUS_OK = 0;
	public static final int IO_STATUS_ERROR = 1;
	public static final int DEFAULT_REMIND_ME_WHEN = 1;
	public static final boolean DEFAULT_DISMISS_ON_SWIPE = false;
	public static final String DEFAULT_SNOOZE_INTERVAL = "300000";
	/**
	 * Time of day in HH:mm form.
	 */
	public static final String DEFAULT_TIME_FOR_REMIND = "13:00";
}
