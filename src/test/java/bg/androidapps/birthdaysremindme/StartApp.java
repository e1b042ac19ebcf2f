/*
 * Boots the manifest's launcher activity through Robolectric, can import a given birthdays file
 * through the Import menu, and then prints the title, each list row and the next alarm time.
 * Nothing is asserted, so the run passes unless a step throws.
 */
package bg.androidapps.birthdaysremindme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import bg.androidapps.birthdaysremindme.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;

/**
 * Starts the app under Robolectric, the host here: the launcher's activity from the manifest,
 * and, with -Dbirthdays=FILE, an Import of that file. Prints what the screen shows. Run by the
 * README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This is set before the activity is built so that any AsyncTask it starts, during setup
		// or after the menu click, runs inline on this thread.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		// setup() drives the activity through create, start, resume and visible, so the list
		// exists before it is read.
		Activity activity = Robolectric
				.buildActivity(
						Class.forName(launch.getComponent().getClassName())
								.asSubclass(Activity.class), launch).setup()
				.get();

		String birthdays = System.getProperty("birthdays");
		if (birthdays != null) {
			// The file is first placed under the default export name in EXT_STOR, creating the
			// directory if absent. REPLACE_EXISTING lets repeated runs overwrite an earlier copy.
			Constants.EXT_STOR.mkdirs();
			Files.copy(new File(birthdays).toPath(), new File(
					Constants.EXT_STOR, Constants.DEFAULT_FILE_EXPORT).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			shadowOf(activity).clickMenuItem(R.id.menuImport);
			AppFixture.idle();
			// The latest toast is printed as the import's outcome.
			System.out.println("Import: " + ShadowToast.getTextOfLatestToast());
		}

		System.out.println(activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
		ListView list = (ListView) activity.findViewById(R.id.birthdaysList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows print through each adapter item's toString.
			System.out.println("  " + list.getAdapter().getItem(i));
		}
		AlarmManager alarmManager = (AlarmManager) app
				.getSystemService(Context.ALARM_SERVICE);
		// The trigger time in epoch milliseconds is wrapped in a Date for readable output.
		System.out.println("Next check: "
				+ new Date(shadowOf(alarmManager).getNextScheduledAlarm()
						.getTriggerAtMs()));
	}
}
