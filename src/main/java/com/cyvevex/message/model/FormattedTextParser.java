/*
 * Splits a marked-up string into segments that each start at a match of one shared regular
 * expression. Each segment is parsed with FormattedText.parseText, and the results are wrapped in
 * a MultiFormattedText that takes the first segment's alignment. Empty input and input with no
 * match both fail with -4841.
 */
package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.ByteUtils;
import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jsdk.ObfuscatedStrings;

abstract class FormattedTextParser {

    /**
     * The pattern is compiled once and shared; matcher() hands out a fresh Matcher on each call
     * because a Matcher keeps its own search state.
     */
    private static final Pattern markerPattern =
        Pattern.compile(ObfuscatedStrings.get(9278));

    /**
     * Creates an instance of a MultiFormattedText from a marked up string,
     * splitting it at each marker match into separate formatted texts.
     */
    static MultiFormattedText parse(String markedUpText, int fontTableIndex)
            throws SecureMessagingSDKException {
        validateNotEmpty(markedUpText);
        List positionList = findSegmentStarts(markedUpText);
        List formattedTextList = splitSegments(markedUpText, fontTableIndex, positionList);
        // Text without any marker match has no segment, and is malformed markup.
        if (formattedTextList.isEmpty()) {
            throw new SecureMessagingSDKException(-4841);
        }
        // MultiFormattedText rebuilds every segment with this one alignment, so alignment markers
        // in later segments are discarded.
        FormattedText initialText = (FormattedText)formattedTextList.get(0);
        return new MultiFormattedText(formattedTextList,
                initialText.getTextAlignment(),
                fontTableIndex);
    }

    static Matcher matcher(String text) {
        return markerPattern.matcher(text);
    }

    private static void validateNotEmpty(String markedUpText)
            throws SecureMessagingSDKException {
        if (ByteUtils.isNullOrEmpty(markedUpText)) {
            throw new SecureMessagingSDKException(-4841);
        }
    }

    /**
     * The start indexes come out in ascending order, since each find() resumes after the previous
     * match.
     */
    private static List findSegmentStarts(String markedUpText) {
        Matcher markers = matcher(markedUpText);
        List positions = new LinkedList();
        while (markers.find()) {
            positions.add(Integer.valueOf(markers.start()));
        }
        return positions;
    }

    private static List splitSegments(String markedUpText,
            int fontTableIndex, List positions)
            throws SecureMessagingSDKException {

        int length = positions.size();
        List formattedTextList = new LinkedList();

        for (int i = 0; i < length; i++) {
            // Each segment runs from one start to the next, and the last runs to the end of the
            // text. With starts 0, 5 and 12 in 20 characters, the segments are [0,5), [5,12) and
            // [12,20). Characters before the first match belong to no segment and are dropped.
            String segment = i == length - 1 ?
                markedUpText.substring(((Integer)positions.get(i)).intValue()) :
                markedUpText.substring(((Integer)positions.get(i)).intValue(),
                        ((Integer)positions.get(i + 1)).intValue());

            FormattedText formattedText =
                    FormattedText.parseText(segment, fontTableIndex);
            formattedTextList.add(formattedText);
        }

        return formattedTextList;
    }
}
