/*
 * Orders birthdays by where their day falls in the current year relative to now: a birthday today
 * comes first, then dates still to come in calendar order, then dates already passed in calendar
 * order. Each birth date is moved into the current year and given today's time of day, so only the
 * month and day decide the order, and a date equals today exactly when its month and day match.
 */
package bg.androidapps.birthdaysremindme.comparators;

import bg.androidapps.birthdaysremindme.db.BirthdayModel;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class ComparatorByDate implements Comparator<BirthdayModel> {

	@Override
	public int compare(BirthdayModel left, BirthdayModel right) {

		// This starting value is what gets returned when only the right date falls on today, which
		// places the right date before the left one.
		int result = 1;
		Calendar leftCalendar = Calendar.getInstance();
		Calendar rightCalendar = Calendar.getInstance();
		Calendar today = Calendar.getInstance();

		leftCalendar.setTime(new Date(left.getBirthDate()));
		rightCalendar.setTime(new Date(right.getBirthDate()));

		// Copying today's time of day means comparisons depend only on the date, so
		// compareTo(today) returns 0 for a birthday on today's month and day.
		leftCalendar.set(Calendar.HOUR_OF_DAY,
				today.get(Calendar.HOUR_OF_DAY));
		leftCalendar.set(Calendar.MINUTE, today.get(Calendar.MINUTE));
		leftCalendar.set(Calendar.SECOND, today.get(Calendar.SECOND));
		leftCalendar.set(Calendar.MILLISECOND, today.get(Calendar.MILLISECOND));

		rightCalendar.set(Calendar.HOUR_OF_DAY,
				today.get(Calendar.HOUR_OF_DAY));
		rightCalendar.set(Calendar.MINUTE, today.get(Calendar.MINUTE));
		rightCalendar.set(Calendar.SECOND, today.get(Calendar.SECOND));
		rightCalendar
				.set(Calendar.MILLISECOND, today.get(Calendar.MILLISECOND));

		/*
		 * They all must have the same year
		 */
		leftCalendar.add(Calendar.YEAR,
				today.get(Calendar.YEAR) - leftCalendar.get(Calendar.YEAR));
		rightCalendar.add(Calendar.YEAR,
				today.get(Calendar.YEAR) - rightCalendar.get(Calendar.YEAR));

		// Example with today being June 10: left March 5 has passed and right August 1 is
		// upcoming, so the result is 1 and August 1 sorts first; two passed dates fall back to
		// plain calendar order.
		if (leftCalendar.compareTo(today) != 0
				&& rightCalendar.compareTo(today) != 0) {

			/*
			 * Check if both are in future
			 */
			if (leftCalendar.after(today) && rightCalendar.after(today)) {
				result = leftCalendar.compareTo(rightCalendar);
			} else if (leftCalendar.before(today)
					&& rightCalendar.before(today)) {
				/*
				 * Check if both passed
				 */
				result = leftCalendar.compareTo(rightCalendar);
			} else if (leftCalendar.before(today)
					&& rightCalendar.after(today)) {
				/*
				 * check if left date passed and right is still upcoming
				 */
				result = 1;
			} else if (leftCalendar.after(today) && rightCalendar.before(today)) {
				/*
				 * check if left date is upcoming and right passed
				 */
				result = -1;
			} else {
				result = 0;
			}

		} else {
			/*
			 * either is today's birthday
			 */
			if (leftCalendar.compareTo(today) == 0
					&& rightCalendar.compareTo(today) == 0) {
				result = 0;
			} else if (leftCalendar.compareTo(today) == 0) {
				result = -1;
			} else if (rightCalendar.compareTo(today) != 0) {
				result = 0;
			}

		}

		return result;
	}
}
