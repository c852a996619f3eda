package com.cyvevex.message.client.obfuscated;

import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Static registry holding the coders
 * 
 */
public abstract class CodecRegistry {

	/**
	 * Keys must be contiguous from 0, since the highest valid ID is taken as size minus one.
	 */
	private static final SortedMap<Integer, TextCodec> codecs = buildCodecs();
	/**
	 * Must be declared after codecs, since static initialisers run in order and computeMaxIndex
	 * reads codecs.
	 */
	private static final int maxIndex = computeMaxIndex();

	private static SortedMap<Integer, TextCodec> buildCodecs() {
		TreeMap<Integer, TextCodec> result = new TreeMap<>();
		result.put(0, new ZeroCodec());
		result.put(1, new OneCodec());
		result.put(2, new DefaultTextCodec());
		result.put(3, new AlternateTextCodec());
		result.put(4, new FourCodec());
		return result;
	}

	private static List<Integer> buildDefaultIds() {
		// ID 4 is registered but not active by default; it must be enabled through configure.
		return Arrays.asList(0, 1, 2, 3);
	}
	
	private static void validateIndex(int index) throws SecureMessagingSDKException {
		// Accepts -1 as the end marker besides 0..maxIndex.
		if (isOutOfRange(index, -1, maxIndex)) {
			throw new SecureMessagingSDKException(-4820);
		}
	}

	private static int computeMaxIndex() {
		return (codecs.size() - 1);
	}

	/**
	 * Verify sanity of codec priorities : whether values are in range and no invalid code priorities ("-1" present twice or "-1" before an actual code priority)
	 * 
	 * @param ids
	 * @throws SecureMessagingSDKException
	 */
	private static void validateIds(int[] ids) throws SecureMessagingSDKException {
		boolean endReached = false;
		// Walks backwards: once a real ID has been seen, any -1 met earlier in the array comes
		// before a real ID and is rejected.
		for (int i = ids.length - 1; i >= 0; i--) {
			int index = ids[i];
			boolean crtIsEnd = (index == -1);
			// Check there is only one -1 (end marker)
			checkNoDuplicateEnd(endReached, crtIsEnd);
			validateIndex(index);
			// Check for actual code priorities being defined after -1
			if (!crtIsEnd) {
				// Marks that a real ID exists after this position.
				endReached = true;
			}
		}

		// Check -1 is not the first (no codec enabled)
		if (!endReached) {
			// Reached when every entry is -1, meaning no codec would be active.
			throw new SecureMessagingSDKException(-4867);
		}
	}

	/**
	 * Returns default codec ID
	 * 
	 * @return default codec ID
	 * @see #getCodec(int)
	 */
	public static int getDefaultId() {
		// Valid because validateIds guarantees at least one real ID, so the list is never empty.
		return activeIds.get(0);
	}

	/**
	 * Not final; configure replaces the whole list, and the field is read without synchronisation.
	 */
	private static List<Integer> activeIds = buildDefaultIds();

	/**
	 * Deploys codec priorities to be used - defaults to "0 1 2 3", in order, if this method is not called
	 * 
	 * @param primary
	 *            prioritary codec
	 * @param secondary
	 *            secondary codec (can be -1 for no other codec)
	 * @param third
	 *            third codec (can be -1 for no other codec)
	 * @param fourth
	 *            fourth codec (can be -1 for no other codec)
	 * @throws SecureMessagingSDKException
	 *             if any of the codec IDs is out of range [0:4] or -1 for no codec, if -1 occurs more than once or if -1 occurs before an actual ID
	 */
	public static void configure(int primary, int secondary, int third, int fourth) throws SecureMessagingSDKException {
		// Example: (2, 0, -1, -1) activates codecs 2 then 0, with 2 as the default. Duplicate real
		// IDs are not rejected.
		int[] deploys = new int[] {
				primary, secondary, third, fourth
		};
		// Verifies ids are not out of range or if -1 end flag was there more than one time
		validateIds(deploys);
		activeIds = toIdList(deploys);
	}

	private static void checkNoDuplicateEnd(boolean endReached, boolean crtIsEnd) throws SecureMessagingSDKException {
		// Check there is only one -1 (end marker)
		if (endReached && crtIsEnd) {
			throw new SecureMessagingSDKException(-4866);
		}
	}

	/**
	 * Convert integer set to Integer list
	 * 
	 * @param deploys
	 *            codec IDs
	 * @return list of valid IDs up to the first -1
	 */
	private static List<Integer> toIdList(int[] deploys) {
		List<Integer> result = new LinkedList<>();
		for (int i = 0; i < deploys.length; i++) {
			int value = deploys[i];
			if (value == -1) {
				break;
			}
			result.add(value);
		}
		return result;
	}

	/**
	 * @param i
	 * @return the ID at the specified position
	 * @throws SecureMessagingSDKException
	 *             if the given index is outside of the codec priorities range
	 */
	public static int getIdAt(int i) {
		// Range is checked against the active list, not against the registered codecs.
		if (isOutOfRange(i, 0, activeIds.size() - 1)) {
			throw sneakyThrow(new SecureMessagingSDKException(-4820));
		}
		return activeIds.get(i);
	}

	/**
	 * Gets the codec associated with the ID
	 * 
	 * @param id
	 *            the ID to search for
	 * @return the codec featuring the requested ID if it was present in the list
	 *         of activated codecs, throws an exception otherwise
	 * @throws SecureMessagingSDKException
	 *             if the ID is not in the list of activated codecs
	 */
	public static TextCodec getCodec(int id) throws SecureMessagingSDKException {
		// Check if the ID is activated
		if (!activeIds.contains(id)) {
			throw new SecureMessagingSDKException(-4820);
		}
		return codecs.get(id);
	}

	private static boolean isOutOfRange(int index, int lowerBound, int upperBound) {
		return (index < lowerBound) || (index > upperBound);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
