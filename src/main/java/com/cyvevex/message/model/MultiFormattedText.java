package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.ByteUtils;
import com.cyvevex.message.client.obfuscated.CodecRegistry;
import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import jsdk.ObfuscatedStrings;

/**
 * This is a sequence of formatted texts that share one alignment and one font table. The
 * constructor guarantees the list is never empty.
 */
public class MultiFormattedText implements KeyValue.KeyValueText {

    /** The list of supported alignment codes having a prefix markup. */
    private static final List prefixedAlignments = Arrays.asList(new Character[] {
        'L', 'C', 'D'});

    /** The list containing the {@link FormattedText}s. */
    private final List formattedTexts = new ArrayList();

    public MultiFormattedText(List<FormattedText> formattedTexts, char align)
            throws SecureMessagingSDKException {
        this(formattedTexts, align, CodecRegistry.getDefaultId());
    }

    /**
     * Creates an instance of a MultiFormattedText containing
     *  a non empty list of valid formatted text.
     *
     * @param formattedTexts : the list of the different formatted texts.
     * @param align : the text alignment to use for all the {@link FormattedText}.
     * @param fontTableIndex : the font table index to use for all the {@link FormattedText}.
     * @see FormattedText
     */
    public MultiFormattedText(List<FormattedText> formattedTexts,
            char align, int fontTableIndex)
            throws SecureMessagingSDKException {

        // Rejecting a null or empty list here is what makes the get(0) calls below safe.
        if (formattedTexts == null || formattedTexts.isEmpty()) {
            throw new SecureMessagingSDKException(-4864);
        }

        for (Iterator iterator = formattedTexts.iterator(); iterator.hasNext();) {
            FormattedText formattedText = (FormattedText) iterator.next();
            // Each element must have a clear text that is neither null nor empty, or -4865 is
            // thrown. The first bad element stops construction.
            if (ByteUtils.isNullOrEmpty(formattedText.getClearText())) {
                throw new SecureMessagingSDKException(-4865);
            }

            // We create a new FormattedText to be able to modify the text alignment of the FormattedText.
            this.formattedTexts.add(new FormattedText(formattedText.getClearText(),
                    formattedText.isBold(), formattedText.isItalic(), formattedText.isInverse(),
                    formattedText.getColor(), align, fontTableIndex));
        }
    }

    /**
     * Returns true only when there are two or more marker matches. A single segment parses as a
     * plain FormattedText.
     */
    public static boolean isMultiFormattedText(String markedUpText) {
        int counter = 0;
        Matcher matcher = FormattedTextParser.matcher(markedUpText);
        while (matcher.find()) {
            counter++;
        }
        return counter > 1;
    }

    /**
     * Creates an instance of a MultiFormattedText from a marked up string
     * containing several formatted texts.
     *
     * @throws SecureMessagingSDKException if the markup is empty or malformed
     */
    public static MultiFormattedText parseText(String markedUpText,
            int fontTableIndex) throws SecureMessagingSDKException {
        return FormattedTextParser.parse(markedUpText, fontTableIndex);
    }

    @Override
    public String getClearText() {
        StringBuilder builder = new StringBuilder();
        for (Iterator iterator = formattedTexts.iterator(); iterator.hasNext();) {
            FormattedText formattedText = (FormattedText) iterator.next();
            builder.append(formattedText.getClearText());
        }
        return builder.toString();
    }

    @Override
    public String getEncodedText() {
        StringBuilder builder = new StringBuilder();
        for (Iterator iterator = formattedTexts.iterator(); iterator.hasNext();) {
            FormattedText formattedText = (FormattedText) iterator.next();
            builder.append(formattedText.getEncodedText());
        }
        return builder.toString();
    }

    public int getFontTableIndex() {
        // The constructor gives every element the same font table, so the first element stands for
        // all of them.
        return ((FormattedText) formattedTexts.get(0)).getFontTableIndex();
    }

    public List<FormattedText> getFormattedTextList() {
        return formattedTexts;
    }

    public char getTextAlignment() {
        // The alignment is shared by all elements, so reading the first is enough.
        return ((FormattedText) formattedTexts.get(0)).getTextAlignment();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        char align = getTextAlignment(); // All formatted text should be in the same align
        // A blank alignment adds no prefix. Each segment's own markup then follows.
        if (prefixedAlignments.contains(align)) {
            builder.append(ObfuscatedStrings.get(6013)).append(align);
        }
        for (Iterator iterator = formattedTexts.iterator(); iterator.hasNext();) {
            FormattedText formattedText = (FormattedText) iterator.next();
            builder.append(formattedText.toMarkup());
        }
        return builder.toString();
    }

}
