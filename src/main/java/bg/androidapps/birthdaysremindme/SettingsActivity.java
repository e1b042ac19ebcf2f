package bg.androidapps.birthdaysremindme;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings that the reminder reads: setTime, snoozeInterval and dismissOnSwipe.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
