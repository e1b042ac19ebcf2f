package bg.androidapps.birthdaysremindme.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * One birthday: a row of the birthdays table and the date info worked out for today.
 */
public class BirthdayModel implements Parcelable {

	private long id;
	private String person;
	/**
	 * Epoch milliseconds.
	 */
	private long birthDate;
	private int remindMeWhen;
	private UUID uuid;
	private String birthDateString;
	private int daysLeft;
	private int age;

	public BirthdayModel(long id, String person, long birthDate,
			int remindMeWhen, UUID uuid) {
		this.id = id;
		this.person = person;
		this.birthDate = birthDate;
		this.remindMeWhen = remindMeWhen;
		this.uuid = uuid;
	}

	private BirthdayModel(Parcel in) {
		this(in.readLong(), in.readString(), in.readLong(), in.readInt(), UUID
				.fromString(in.readString()));
		birthDateString = in.readString();
		daysLeft = in.readInt();
		age = in.readInt();
	}

	public String getPerson() {
		return person;
	}

	public long getBirthDate() {
		return birthDate;
	}

	public int getRemindMeWhen() {
		return remindMeWhen;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setBirthDateString(String birthDateString) {
		this.birthDateString = birthDateString;
	}

	public int getDaysLeft() {
		return daysLeft;
	}

	public void setDaysLeft(int daysLeft) {
		this.daysLeft = daysLeft;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * What the list of birthdays shows.
	 */
	@Override
	public String toString() {
		return person + " - " + birthDateString;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(person);
		dest.writeLong(birthDate);
		dest.writeInt(remindMeWhen);
		dest.writeString(uuid.toString());
		dest.writeString(birthDateString);
		dest.writeInt(daysLeft);
		dest.writeInt(age);
	}

	public static final Parcelable.Creator<BirthdayModel> CREATOR = new Parcelable.Creator<BirthdayModel>() {
		@Override
		public BirthdayModel createFromParcel(Parcel in) {
			return new BirthdayModel(in);
		}

		@Override
		public BirthdayModel[] newArray(int size) {
			return new BirthdayModel[size];
		}
	};
}
