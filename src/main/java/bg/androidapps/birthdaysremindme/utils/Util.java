package bg.androidapps.birthdaysremindme.utils;

import android.content.Context;
import android.text.format.DateFormat;

import bg.androidapps.birthdaysremindme.db.BirthdayModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Util {

	/**
	 * The day of each month (January first) on which the next sign begins.
	 */
	private static final int[] SIGN_CHANGE_DAY = { 20, 19, 21, 20, 21, 21, 23,
			23, 23, 23, 22, 22 };

	private Util() {

	}

	/**
	 * The sign of a date such as "05-March-1990".
	 */
	public static ZodiacSign getZodiacSign(String date) throws ParseException {
		return getZodiacSign(new SimpleDateFormat(Constants.DEFAULT_DATE_FORMAT,
				Constants.LOCALE_DEFAULT).parse(date).getTime());
	}

	public static ZodiacSign getZodiacSign(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		int month = calendar.get(Calendar.MONTH);
		// the sign that begins in January is the eleventh, Aquarius
		int sign = calendar.get(Calendar.DAY_OF_MONTH) >= SIGN_CHANGE_DAY[month] ? month + 10
				: month + 9;
		return ZodiacSign.values()[sign % 12];
	}

	/**
	 * Sets on to the days left until the next birthday of from (0 when it is today) and the age
	 * that birthday brings.
	 */
	public static void setDateInfoToModel(BirthdayModel from, BirthdayModel to,
			Context context) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		Calendar birthDate = Calendar.getInstance();
		birthDate.setTimeInMillis(from.getBirthDate());
		Calendar next = (Calendar) today.clone();
		next.set(Calendar.MONTH, birthDate.get(Calendar.MONTH));
		next.set(Calendar.DAY_OF_MONTH, birthDate.get(Calendar.DAY_OF_MONTH));
		if (next.before(today)) {
			next.add(Calendar.YEAR, 1);
		}
		// rounded, so a daylight saving change on the way does not lose a day
		to.setDaysLeft((int) Math.round((next.getTimeInMillis() - today
				.getTimeInMillis()) / 86400000.0));
		to.setAge(next.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR));
	}

	/**
	 * The birth date in the device's date format.
	 */
	public static String getBirthdateString(Context context, BirthdayModel model) {
		return DateFormat.getDateFormat(context).format(
				new Date(model.getBirthDate()));
	}
}
