package bg.androidapps.birthdaysremindme;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import bg.androidapps.birthdaysremindme.db.BirthdayModel;
import bg.androidapps.birthdaysremindme.utils.Constants;

import java.util.ArrayList;

/**
 * Opened from the reminder notification: lists the pending birthdays and ends the reminder for
 * today.
 */
public class NotifyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify);

		ArrayList<BirthdayModel> pendingBirthdays = getIntent()
				.getParcelableArrayListExtra(Constants.KEY_PENDING_BIRTHDAYS);
		((ListView) findViewById(R.id.pendingList))
				.setAdapter(new ArrayAdapter<Spanned>(this,
						android.R.layout.simple_list_item_1,
						prepareNotifications(this, pendingBirthdays)));

		// the user has seen the reminder: no snooze, the next check is the next day's
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(Constants.NOTIFICATION_ID);
		MyBroadcastReceiver.scheduleNextDay(this);
	}

	/**
	 * One line per birthday: the name in bold, the age it brings and the days left. The error
	 * notification passes null and gets no lines.
	 */
	public static ArrayList<Spanned> prepareNotifications(Context context,
			ArrayList<BirthdayModel> pendingBirthdays) {
		ArrayList<Spanned> lines = new ArrayList<Spanned>();
		if (pendingBirthdays != null) {
			for (BirthdayModel b : pendingBirthdays) {
				lines.add(Html.fromHtml("<b>"
						+ TextUtils.htmlEncode(b.getPerson())
						+ "</b> "
						+ context.getString(R.string.birthdayLine, b.getAge(),
								b.getDaysLeft())));
			}
		}
		return lines;
	}
}
