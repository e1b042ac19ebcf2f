package bg.androidapps.birthdaysremindme;

import static bg.androidapps.birthdaysremindme.AppFixture.assertNextAlarm;
import static bg.androidapps.birthdaysremindme.AppFixture.at;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import bg.androidapps.birthdaysremindme.db.BirthdayDAO;
import bg.androidapps.birthdaysremindme.db.BirthdayModel;
import bg.androidapps.birthdaysremindme.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static final String ANN = "0f8fad5b-d9cb-469f-a165-70867728950e";
	private static final String BOB = "7c9e6679-7425-40de-944b-e07fc1f90ae7";

	private Application app;

	@Before
	public void setUp() {
		app = AppFixture.setUp();
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String names(MainActivity activity) {
		ListAdapter adapter = ((ListView) activity
				.findViewById(R.id.birthdaysList)).getAdapter();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.append(((BirthdayModel) adapter
					.getItem(i)).getPerson()).append(' ');
		}
		return names.toString().trim();
	}

	private String importFile(MainActivity activity, String... lines)
			throws Exception {
		int before = activity.getAllBirthdays().size();
		File file = new File(Constants.EXT_STOR, Constants.DEFAULT_FILE_EXPORT);
		Constants.EXT_STOR.mkdirs();
		file.delete();
		if (lines.length > 0) {
			FileWriter writer = new FileWriter(file);
			for (String line : lines) {
				writer.write(line + "\n");
			}
			writer.close();
		}
		shadowOf(activity).clickMenuItem(R.id.menuImport);
		// the background step leaves the screen's lists to the UI thread
		assertEquals(before, activity.getAllBirthdays().size());
		AppFixture.idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startListsTheBirthdaysByDateAndSetsTheAlarm() {
		AppFixture.store(app, "Passed", -3, 1);
		AppFixture.store(app, "Later", 5, 1);
		AppFixture.store(app, "Today", 0, 1);

		MainActivity activity = start();

		assertEquals("Today Later Passed", names(activity));
		assertNextAlarm(app, at(0, 13, 0));
	}

	@Test
	public void importAddsNewBirthdaysAndSkipsKnownOnes() throws Exception {
		MainActivity activity = start();
		String[] file = { ANN, "Ann", "05-March-1990", "1", BOB, "Bob",
				"" + AppFixture.birthDate(0), "0" };

		assertEquals("2 " + app.getString(R.string.birthdaysImported),
				importFile(activity, file));
		assertEquals("Bob Ann", names(activity));

		assertEquals("0 " + app.getString(R.string.birthdaysImported),
				importFile(activity, file));
		BirthdayDAO dao = BirthdayDAO.self(app);
		dao.open();
		assertEquals(2, dao.getAllBirthdays().size());
		dao.close();
	}

	@Test
	public void importTellsAMissingFileFromACorruptOne() throws Exception {
		MainActivity activity = start();

		assertEquals(app.getString(R.string.fileNotFoundError),
				importFile(activity));
		assertEquals(app.getString(R.string.corruptFileError),
				importFile(activity, ANN, "Ann", "05-March-1990"));
		assertEquals(app.getString(R.string.corruptFileError),
				importFile(activity, "not a uuid", "Ann", "05-March-1990", "1"));
	}

	@Test
	public void searchNarrowsTheListAndHidingItRestoresIt() {
		AppFixture.store(app, "Annie", 2, 1);
		AppFixture.store(app, "Bob", 1, 1);
		AppFixture.store(app, "Joanna", 3, 1);
		MainActivity activity = start();
		EditText search = (EditText) activity.findViewById(R.id.searchInput);
		assertEquals(View.GONE, search.getVisibility());

		shadowOf(activity).clickMenuItem(R.id.menuSearch);
		search.setText("ANN");
		assertEquals("Annie Joanna", names(activity));

		activity.toggleSearch();
		assertEquals(View.GONE, search.getVisibility());
		assertEquals("Bob Annie Joanna", names(activity));
	}

	@Test
	public void newSetTimeTakesEffectOnReturnFromSettings() {
		MainActivity activity = start();

		shadowOf(activity).clickMenuItem(R.id.menuSettings);
		ShadowActivity.IntentForResult settings = shadowOf(activity)
				.getNextStartedActivityForResult();
		assertEquals(SettingsActivity.class.getName(), settings.intent
				.getComponent().getClassName());
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("setTime", "8:05").commit();
		shadowOf(activity).receiveResult(settings.intent,
				Activity.RESULT_CANCELED, new Intent());

		assertNextAlarm(app, at(1, 8, 5));
	}
}
