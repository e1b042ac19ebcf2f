package bg.androidapps.birthdaysremindme.utils;

/**
 * The twelve signs; the ordinal is what the zodiac_id column stores.
 */
public enum ZodiacSign {
	ARIES, TAURUS, GEMINI, CANCER, LEO, VIRGO, LIBRA, SCORPIO, SAGITTARIUS, CAPRICORN, AQUARIUS, PISCES
}
