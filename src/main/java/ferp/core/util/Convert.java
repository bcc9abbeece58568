/*
 * Static conversion helpers: bytes to and from lowercase hex strings, zero-padded binary and hex
 * renderings of ints, and extending a short configuration string with appended default digits.
 */
package ferp.core.util;

import ferp.core.game.Settings;

/**
 * Conversions
 */
public class Convert {
	private static final char[] n2h = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
			'e', 'f'};

	/**
	 * Writes two hex digits per byte, high nibble first; the mask undoes sign extension. For
	 * example, (byte)0xA5 shifted right is -6, and -6 & 0x0F is 10, giving 'a' then '5'.
	 */
	public static String b2s(byte[] bytes) {
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte _byte : bytes) {
			builder.append(n2h[(_byte >> 4) & 0x0F]);
			builder.append(n2h[_byte & 0x0F]);
		}
		return builder.toString();
	}

	public static String bin32(int value) {
		return pad(32, Integer.toBinaryString(value));
	}

	public static String bin8(int value) {
		return pad(8, Integer.toBinaryString(value));
	}

	/**
	 * Only strings shorter than six characters change. Below five characters, the L0 ordinal is
	 * appended twice before the WHISTED ordinal; at exactly five, only the WHISTED ordinal is
	 * appended.
	 */
	public static String configuration(String configuration) {
		if (required(configuration)) {
			int length = configuration.length();
			StringBuilder builder = new StringBuilder(configuration);
			if (length < 5) {
				Settings.Level level = Settings.Level.L0;
				builder.append(level.ordinal());
				builder.append(level.ordinal());
			}
			configuration = builder.append(Settings.Tricking10.WHISTED.ordinal()).toString();
		}
		return configuration;
	}

	public static String hex8(int value) {
		return "0x" + pad(2, Integer.toHexString(value));
	}

	/**
	 * Shifts down by six: 6 maps to 0, 7 to 1.
	 */
	public static int index(int input) {
		return input - 6;
	}

	/**
	 * Left-pads with zeros; an input already at or past target comes back unchanged, e.g. pad(2,
	 * "f") gives "0f".
	 */
	public static String pad(int target, String input) {
		StringBuilder builder = new StringBuilder(target);
		for (int n = input.length(); n < target; n++)
			builder.append('0');
		return builder.append(input).toString();
	}

	public static boolean required(String configuration) {
		return configuration.length() < 6;
	}

	/**
	 * Reads two characters per byte. An odd trailing character is ignored, and any non-hex
	 * character makes the whole result null.
	 */
	public static byte[] s2b(String input) {
		byte[] result = new byte[input.length() / 2];
		for (int i = 0, j = 0; i < result.length; i++, j += 2) {
			int high = Character.digit(input.charAt(j), 16);
			int low = Character.digit(input.charAt(j + 1), 16);
			if (high == -1 || low == -1)
				return null;
			result[i] = (byte) ((high << 4) | low);
		}
		return result;
	}
}
