/*
 * Imports birthdays from a fixed file on external storage in the background and merges them into
 * the MainActivity passed as context. onPreExecute copies the activity's birthday list on the UI
 * thread. doInBackground then reads the file, writes each record whose UUID is not yet known
 * through BirthdayDAO and collects it. onPostExecute adds the collected models to the screen's
 * lists, re-sorts and shows a toast. importStatus and message are set by the failing step and read
 * afterwards on the UI thread.
 */
package bg.androidapps.birthdaysremindme.io;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import bg.androidapps.birthdaysremindme.MainActivity;
import bg.androidapps.birthdaysremindme.R;
import bg.androidapps.birthdaysremindme.db.BirthdayDAO;
import bg.androidapps.birthdaysremindme.db.BirthdayModel;
import bg.androidapps.birthdaysremindme.utils.Constants;
import bg.androidapps.birthdaysremindme.utils.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BirthdaysImporter extends AsyncTask<Void, Void, Integer> {

	/**
	 * Starts as OK; any failure sets it to error, so onPostExecute keeps the failure message
	 * instead of building the count message.
	 */
	private int importStatus = Constants.IO_STATUS_OK;
	private String message;
	private Context context;
	private SimpleDateFormat formatter;
	// The screen's lists are read and changed on the UI thread only: a copy is checked for
	// duplicates in the background, and the new birthdays are added to the screen afterwards.
	private List<BirthdayModel> known;
	private final List<BirthdayModel> imported = new ArrayList<BirthdayModel>();

	public BirthdaysImporter(Context context) {
		this.context = context;
		formatter = new SimpleDateFormat(Constants.DEFAULT_DATE_FORMAT,
				Constants.LOCALE_DEFAULT);
	}

	@Override
	protected void onPreExecute() {
		known = new ArrayList<BirthdayModel>(
				((MainActivity) context).getAllBirthdays());
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int count = 0;
		List<String> result = readFromFile();
		if (result.size() > 3) {
			BirthdayDAO datasource = BirthdayDAO.self(context);
			// The data source's monitor is held across open, all inserts and close.
			synchronized (datasource) {
				datasource.open();
				try {
					// Each record spans four lines: uuid, name, birth date, remind setting
					for (int i = 0; i < result.size(); i += 4) {
						boolean add = true;
						String line = result.get(i);
						// A malformed UUID line throws IllegalArgumentException, which the catch
						// below reports as a corrupt file.
						UUID uuid = UUID.fromString(line);
						// Duplicates are matched against the birthdays already loaded and those
						// added from this file so far.
						for (BirthdayModel b : known) {
							if (b.getUuid().compareTo(uuid) == 0) {
								add = false;
								break;
							}
						}
						if (add) {
							BirthdayModel model = datasource.createBirthday(
									result.get(i + 1),
									getBirthDate(result.get(i + 2)),
									Integer.parseInt(result.get(i + 3)), uuid);
							count++;
							Util.setDateInfoToModel(model, model, context);
							model.setBirthDateString(Util.getBirthdateString(
									context, model));
							known.add(model);
							imported.add(model);
						}
					}
				} catch (Exception e) {
					importStatus = Constants.IO_STATUS_ERROR;
					message = context.getString(R.string.corruptFileError);
				} finally {
					datasource.close();
				}
			}
		} else if (importStatus == Constants.IO_STATUS_OK) {
			importStatus = Constants.IO_STATUS_ERROR;
			message = context.getString(R.string.corruptFileError);
		}
		return count;
	}

	@Override
	protected void onPostExecute(Integer number) {
		if (importStatus == Constants.IO_STATUS_OK) {
			// For example, 3 new records give "3 " followed by the localized text.
			message = number + " " + context.getString(R.string.birthdaysImported);
		}
		((MainActivity) context).getAdapterData().addAll(imported);
		((MainActivity) context).getAllBirthdays().addAll(imported);
		((MainActivity) context).getAdapter().sort(
				((MainActivity) context).getComparator());
		((MainActivity) context).getAdapter().notifyDataSetChanged();
		if (((Activity) context).findViewById(R.id.searchInput)
				.getVisibility() == View.VISIBLE) {
			((MainActivity) context).toggleSearch();
		}
		// The toast is shown only while the activity is in front; the lists are updated either
		// way.
		if (((MainActivity) context).isActivityOnFront()) {

			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, getMessage(), Toast.LENGTH_LONG)
							.show();
				}
			});
		}
	}

	/**
	 * Returns every line of the file, an empty list when it can't be opened, or the lines read
	 * before a read error.
	 */
	private List<String> readFromFile() {
		List<String> result = new ArrayList<String>();
		BufferedReader br = openStream();
		if (br != null) {
			try {
				String currentLine;
				while ((currentLine = br.readLine()) != null) {
					result.add(currentLine);
				}
			} catch (Exception e) {
				importStatus = Constants.IO_STATUS_ERROR;
				message = context.getString(R.string.inputError);
			} finally {
				closeStream(br);
			}
		} else {
			importStatus = Constants.IO_STATUS_ERROR;
		}
		return result;
	}

	/**
	 * Reads EXT_STOR/birthdaysRemindMe.brr with the platform default charset. Returns null with
	 * the not-found message set when the file is missing.
	 */
	private BufferedReader openStream() {
		BufferedReader br;
		try {
			File fileOnSD = new File(Constants.EXT_STOR,
					Constants.DEFAULT_FILE_EXPORT);
			InputStream is = new FileInputStream(fileOnSD);
			InputStreamReader isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
		} catch (FileNotFoundException e) {
			message = context.getString(R.string.fileNotFoundError);
			br = null;
		}
		return br;
	}

	/**
	 * A failed close is ignored because all lines have already been read.
	 */
	private void closeStream(BufferedReader br) {
		try {
			if (br != null) {
				br.close();
			}
		} catch (IOException e) {
			// ok just leave it like it is
		}
	}

	String getMessage() {
		return message;
	}

	/**
	 * A numeric line is taken as epoch milliseconds; otherwise it is parsed as dd-MMMM-yyyy in
	 * en-US, e.g. "05-March-1990". A line that is neither throws ParseException.
	 */
	private long getBirthDate(String line) throws ParseException {
		long result;
		try {
			result = Long.parseLong(line);
		} catch (NumberFormatException e) {
			result = formatter.parse(line).getTime();
		}
		return result;
	}
}
