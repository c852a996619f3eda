/*
 * Turns hex-encoded message strings into data objects: transaction requests become
 * TransactionData, deactivate requests become DeactivationData and credential messages become
 * CredentialsData. For a transaction request, the first six hex characters are a header whose bit
 * fields parseHeader copies into the TransactionData. parseMessageBody then reads an optional
 * hidden field, decodes the remaining text and, by how many parts it splits into, hands it to the
 * free-text, key-value or challenge parser. The header must be parsed first, because the body
 * parsers read the hidden-field flag and font table index it sets.
 */
package com.cyvevex.message.client;

import com.cyvevex.message.client.obfuscated.CodecRegistry;
import com.cyvevex.message.client.obfuscated.ByteUtils;
import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.FormattedText;
import com.cyvevex.message.model.KeyValue;
import com.cyvevex.message.model.MultiFormattedText;

import java.io.UnsupportedEncodingException;

import jsdk.ObfuscatedStrings;

public class SecureMessagingSDKClient {

	public static final String VERSION = null;

	static {
		// Fills in VERSION at class load time
		ObfuscatedStrings.load(SecureMessagingSDKClient.class, 815);
	}

	/**
	 * Returns the body index where message text starts: 0 when the header flag says there is no
	 * hidden field, otherwise 2 plus two hex characters per declared byte. For example, a body
	 * starting "03AABBCC" gives length 3, newIndex 8 and hidden bytes from "AABBCC". Only the
	 * two-character prefix is length-checked here; an out-of-range substring throws, and
	 * parseBodyTransactionRequest turns that into code -4800.
	 */
	private static int parseHiddenField(TransactionData transactionData, String messageEncoded)
			throws SecureMessagingSDKException {
		int newIndex = 0;

		if (transactionData.containsHiddenField()) {
			if (messageEncoded.length() < 2)
				throw new SecureMessagingSDKException(-4841);

			int fieldLength = Integer.parseInt(messageEncoded.substring(0, 2), 16);
			newIndex = (2 + fieldLength * 2);

			transactionData.setHiddenField(ByteUtils.hexToBytes(messageEncoded.substring(2, newIndex)));
		}

		return newIndex;
	}

	/**
	 * The header is three bytes written as six hex digits, and each substring pair is reparsed for
	 * every field taken from it.
	 */
	private static void parseHeader(TransactionData transactionData, String messageHeader) {
		// Byte 0 holds app security version in bits 7-6, version in bits 5-3 and crypto index in
		// bits 2-0, stored plus one so it ranges 1 to 8; for example 0xC5 gives version 3, 0 and
		// crypto index 6.
		transactionData.setAppSecurityVersion((Integer.parseInt(messageHeader.substring(0, 2), 16) & (0xC0)) >> 6);
		transactionData.setVersion((byte) ((Integer.parseInt(messageHeader.substring(0, 2), 16) & (0x38)) >> 3));
		transactionData.setCryptoIndex((byte) ((Integer.parseInt(messageHeader.substring(0, 2), 16) & (0x7)) + 1));
		// Byte 1 gives template number from bits 7-4 and encoding type from bits 1-0; bits 3-2 are
		// not read.
		transactionData.setTemplateNumber((byte) ((Integer.parseInt(messageHeader.substring(2, 4), 16) & (0xF0)) >> 4));
		transactionData.setEncodingType((byte) (Integer.parseInt(messageHeader.substring(2, 4), 16) & (0x3)));
		// Byte 2 bits 7 down to 2 are the six display and hidden-field flags, each true only when
		// its bit is 1.
		transactionData.setShowMAC((byte) ((Integer.parseInt(messageHeader.substring(4, 6), 16) & (0x80)) >> 7) == 1);
		transactionData.setShowWarning((byte) ((Integer.parseInt(messageHeader.substring(4, 6), 16) & (0x40)) >> 6) == 1);
		transactionData.setAskApproval((byte) ((Integer.parseInt(messageHeader.substring(4, 6), 16) & (0x20)) >> 5) == 1);
		transactionData.setAskPIN((byte) ((Integer.parseInt(messageHeader.substring(4, 6), 16) & (0x10)) >> 4) == 1);
		transactionData.setShowData((byte) ((Integer.parseInt(messageHeader.substring(4, 6), 16) & (0x8)) >> 3) == 1);
		transactionData.setContainsHiddenField((byte) ((Integer.parseInt(messageHeader.substring(4, 6), 16) & (0x4)) >> 2) == 1);
		// The low two bits of byte 2 are an index passed to CodecRegistry.getIdAt, and the id it
		// returns is stored as the font table index.
		transactionData.setFontTableIndex(CodecRegistry.getIdAt((byte) (Integer.parseInt(messageHeader.substring(4, 6), 16) & (0x3))));
	}

	private static void parseMessageBody(TransactionData transactionData, String messageBody)
			throws SecureMessagingSDKException {

		int newIndex = parseHiddenField(transactionData, messageBody);

		// Only text after the hidden field is decoded, and the replaceAll result, not the raw hex,
		// is what gets stored and split.
		String messageEncoded = ByteUtils.decode(messageBody.substring(newIndex));
		messageEncoded = messageEncoded.replaceAll(ObfuscatedStrings.get(48), ObfuscatedStrings.get(49));
		transactionData.setMessageEncoded(messageEncoded);

		String messageValues[] = ByteUtils.split(messageEncoded, ObfuscatedStrings.get(50));

		// One part means free text. More than one means key-values or a challenge. If the split
		// yields no parts, nothing is set and messageType keeps its default of 0.
		if (messageValues.length == 1) {
			parseFreeText(transactionData, messageValues);
		} else if (messageValues.length > 1) {
			// This is the text after the first character with code 38; if there is none, indexOf
			// gives -1 and rest is the whole string.
			String rest = messageEncoded.substring(messageEncoded.indexOf(38) + 1);
			if (rest.contains(ObfuscatedStrings.get(51)))
				parseKeyValues(transactionData, messageValues);
			else
				parseChallenge(transactionData, messageValues, rest);
		}
	}

	/**
	 * Part 0 becomes the title, and each later part is split into a key and an optional value, all
	 * parsed with the header's font table index.
	 */
	private static void parseKeyValues(TransactionData transactionData, String messageValues[])
			throws SecureMessagingSDKException {
		transactionData.setMessageType(0);

		int fontTableIndex = transactionData.getFontTableIndex();
		FormattedText title = FormattedText.parseText(messageValues[0], fontTableIndex);
		transactionData.setTitle(title);

		// Sized one less than the parts because part 0 is the title, so part i lands at slot i -
		// 1; a part that splits into nothing leaves its slot null.
		KeyValue[] keyValueArray = new KeyValue[(messageValues.length - 1)];
		String keyValueParts[];
		FormattedText key;
		FormattedText value;

		for (int i = 1; i < messageValues.length; i++) {
			keyValueParts = ByteUtils.split(messageValues[i], ObfuscatedStrings.get(52));
			if (keyValueParts.length == 0)
				continue;

			key = FormattedText.parseText(keyValueParts[0], fontTableIndex);
			value = new FormattedText();

			// With one piece, or more than two, the value stays an empty FormattedText and any
			// extra pieces are ignored.
			if (keyValueParts.length == 2) {
				value = FormattedText.parseText(keyValueParts[1], fontTableIndex);
			}

			keyValueArray[i - 1] = new KeyValue(key, value);
		}

		transactionData.setKeyValueArray(keyValueArray);
	}

	/**
	 * Only the first part is used, and exactly one of freeText or multiFormattedFreeText is set,
	 * leaving the other null.
	 */
	private static void parseFreeText(TransactionData transactionData, String messageValues[])
			throws SecureMessagingSDKException {
		transactionData.setMessageType(2);

		int fontTableIndex = transactionData.getFontTableIndex();
		String messageValue = messageValues[0];
		if (MultiFormattedText.isMultiFormattedText(messageValue)) {
			transactionData.setMultiFormattedFreeText(
					MultiFormattedText.parseText(messageValue, fontTableIndex));
		} else {
			transactionData.setFreeText(FormattedText.parseText(messageValue, fontTableIndex));
		}
	}

	/**
	 * The challenge is parsed from the text after character code 38, using CodecRegistry's default
	 * id rather than the header's font table index.
	 */
	private static void parseChallenge(TransactionData transactionData, String messageValues[], String messageEncoded)
			throws SecureMessagingSDKException {
		transactionData.setMessageType(1);

		int fontTableIndex = transactionData.getFontTableIndex();
		FormattedText title = FormattedText.parseText(messageValues[0], fontTableIndex);
		transactionData.setTitle(title);

		FormattedText challenge = FormattedText.parseText(messageEncoded, CodecRegistry.getDefaultId());
		transactionData.setChallenge(challenge);
	}

	/**
	 * Advances past a field already read: two prefix characters plus two hex characters per
	 * decoded character. This matches readField only when each decoded character came from one
	 * byte; for example, a two-character field skips 6.
	 */
	private static String skipField(String messageEncoded, String field) {
		return messageEncoded.substring((2 + field.length() * 2));
	}

	private static String readField(String messageEncoded) throws SecureMessagingSDKException {
		String field;
		try {
			// Unlike the hex lengths elsewhere, this prefix is decimal and counts hex characters,
			// not bytes. For example, "04" followed by four hex digits gives fieldLength 6 and a
			// two-byte field, so a field holds at most 99 characters.
			int fieldLength = Integer.parseInt(messageEncoded.substring(0, 2)) + 2;

			if (fieldLength > messageEncoded.length()) {
				throw new SecureMessagingSDKException(-4836);
			}

			field = messageEncoded.substring(2, fieldLength);
			field = ByteUtils.bytesToString(ByteUtils.hexToBytes(field));
		} catch (UnsupportedEncodingException | NumberFormatException | IndexOutOfBoundsException ex) {
			throw new SecureMessagingSDKException(-4836);
		}
		return field;
	}

	/**
	 * Parses a message that can only be a Deactivate Request and returns the
	 * corresponding {@link DeactivationData} object.
	 */
	public static DeactivationData parseBodyDeactivateRequest(String messageEncoded)
			throws SecureMessagingSDKException {
		DeactivationData deactivationData = new DeactivationData();

		try {
			if (ByteUtils.isEmpty(messageEncoded))
				throw new SecureMessagingSDKException(-4842);
			// The body must be exactly two hex bytes: body type, then sequence number.
			if (messageEncoded.length() != 4)
				throw new SecureMessagingSDKException(-4841);
			if (!ByteUtils.isValidFormat(messageEncoded))
				throw new SecureMessagingSDKException(-4843);

			int bodyType = 0;
			try {
				bodyType = Integer.parseInt(messageEncoded.substring(0, 2), 16);
			} catch (NumberFormatException nfe) {
				throw new SecureMessagingSDKException(-4841);
			} catch (StringIndexOutOfBoundsException siobe) {
				throw new SecureMessagingSDKException(-4841);
			}

			// Only body type 0 is accepted.
			if (0 != bodyType) {
				throw new SecureMessagingSDKException(-4841);
			}
			deactivationData.setBodyType(bodyType);

			int sequenceNumber = 0;
			try {
				sequenceNumber = Integer.parseInt(messageEncoded.substring(2, 4), 16);
			} catch (NumberFormatException nfe) {
				throw new SecureMessagingSDKException(-4841);
			} catch (StringIndexOutOfBoundsException siobe) {
				throw new SecureMessagingSDKException(-4841);
			}

			// Although a hex byte can reach 255, only 1 to 99 is accepted; "0063" gives 99 and
			// passes, while "0064" gives 100 and fails.
			if (sequenceNumber < 1 || sequenceNumber > 99)
				throw new SecureMessagingSDKException(-4841);
			deactivationData.setSequenceNumber(sequenceNumber);

			return deactivationData;
		} catch (SecureMessagingSDKException smce) {
			throw smce;
		} catch (Exception e) {
			throw new SecureMessagingSDKException(-4800, e);
		}
	}

	/**
	 * Parses a message that can only be a Transaction Request and returns the
	 * corresponding {@link TransactionData} object.
	 */
	public static TransactionData parseBodyTransactionRequest(String messageEncoded)
			throws SecureMessagingSDKException {
		TransactionData transactionData = new TransactionData();

		try {
			if (ByteUtils.isEmpty(messageEncoded)) {
				throw new SecureMessagingSDKException(-4842);
			}
			if (!ByteUtils.isValidFormat(messageEncoded)) {
				throw new SecureMessagingSDKException(-4843);
			}
			// Odd lengths are rejected because every field is made of whole hex bytes.
			if (messageEncoded.length() % 2 != 0) {
				throw new SecureMessagingSDKException(-4844);
			}
			// The header takes the first 6 characters
			if (messageEncoded.length() < 6) {
				throw new SecureMessagingSDKException(-4845);
			}

			// The header must be parsed before the body, since parseMessageBody relies on the
			// hidden-field flag and font table index it sets.
			String messageHeader = messageEncoded.substring(0, 6);
			parseHeader(transactionData, messageHeader);

			String messageBody = messageEncoded.substring(6);
			parseMessageBody(transactionData, messageBody);
			return transactionData;
		} catch (SecureMessagingSDKException smce) {
			throw smce;
		} catch (Exception e) {
			throw new SecureMessagingSDKException(-4800, e);
		}
	}

	public static CredentialsData parseCredentialsMessage(String messageEncoded) throws SecureMessagingSDKException {
		/*
		 * Two-digit message type followed by four length-prefixed fields.
		 */
		try {
			if (ByteUtils.isEmpty(messageEncoded)) {
				throw new SecureMessagingSDKException(-4835);
			}

			if (messageEncoded.length() % 2 != 0) {
				throw new SecureMessagingSDKException(-4836);
			}

			// The message type is two decimal digits, not hex; a non-digit throws
			// NumberFormatException, which maps to -4836.
			int messageType = Integer.parseInt(messageEncoded.substring(0, 2));
			messageEncoded = messageEncoded.substring(2);

			// The four fields are read in a fixed order, and each readField is followed by
			// skipField so the next read starts at its prefix.
			String title = readField(messageEncoded);
			messageEncoded = skipField(messageEncoded, title);

			String transactionDetail = readField(messageEncoded);
			messageEncoded = skipField(messageEncoded, transactionDetail);

			String certificate = readField(messageEncoded);
			messageEncoded = skipField(messageEncoded, certificate);

			String statusWord = readField(messageEncoded);
			messageEncoded = skipField(messageEncoded, statusWord);

			// Characters left over after the fourth field make the whole message invalid.
			if (messageEncoded.length() != 0) {
				throw new SecureMessagingSDKException(-4836);
			}

			return new CredentialsData(messageType, title, transactionDetail, certificate, statusWord);

		} catch (NumberFormatException | IndexOutOfBoundsException nfe) {
			throw new SecureMessagingSDKException(-4836);
		} catch (SecureMessagingSDKException smce) {
			throw smce;
		} catch (Exception e) {
			throw new SecureMessagingSDKException(-4800, e);
		}
	}

	/**
	 * Configures indexes for different font tables used in body messages.
	 *
	 * @param cryptoIndex1
	 *            index of the first font-table configuration.
	 * @param cryptoIndex2
	 *            index of the second font-table configuration.
	 * @param cryptoIndex3
	 *            index of the third font-table configuration.
	 * @param cryptoIndex4
	 *            index of the fourth font-table configuration.
	 */
	public static void setCustomFontTablesIndexes(int cryptoIndex1, int cryptoIndex2,
			int cryptoIndex3, int cryptoIndex4) throws SecureMessagingSDKException {
		// Delegates to CodecRegistry.configure without a try block, so any
		// SecureMessagingSDKException it throws reaches the caller as is.
		CodecRegistry.configure(cryptoIndex1, cryptoIndex2, cryptoIndex3, cryptoIndex4);
	}

}
