/*
 * Holds one run of display text with its style flags, a color code, an alignment code, a font
 * table index and the encoded form of the text. The constructors first check color and alignment
 * through the private setters, then encode the clear text with TextCodecFacade for the chosen font
 * table. parseText works the other way: it strips leading three-character markers into attributes
 * and decodes the remaining body. toString and toMarkup write the attributes back as markers ahead
 * of the encoded text. toMarkup leaves out alignment so that MultiFormattedText can write one
 * shared alignment prefix.
 */
package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.ByteUtils;
import com.cyvevex.message.client.obfuscated.CodecRegistry;
import com.cyvevex.message.client.obfuscated.TextCodecFacade;
import com.cyvevex.message.exception.SecureMessagingSDKException;

import jsdk.ObfuscatedStrings;

public class FormattedText implements KeyValue.KeyValueText {

    /** The clear text. */
    private String clearText;

    /** The encoded clear text. */
    private String encodedText;

    /** The text alignment. */
    private char textAlignment;

    /** The text color. */
    private char color;

    /** Bold indicator. */
    private boolean bold;

    /** Italic indicator. */
    private boolean italic;

    /** Inverse indicator. */
    private boolean inverse;

    /**
     * This font table is used to encode clearText and, in parseText, to decode the body; it is
     * stored as given, with no range check here.
     */
    private int fontTableIndex;

    /**
     * Builds a placeholder with a fixed text and blank color and alignment; parseText starts from
     * this object and overwrites both texts afterwards.
     */
    public FormattedText() throws SecureMessagingSDKException {
        this(ObfuscatedStrings.get(11229), ' ');
    }

    public FormattedText(String clearText) throws SecureMessagingSDKException {
        this(clearText, ' ');
    }

    public FormattedText(String clearText, char color)
            throws SecureMessagingSDKException {
        // Besides the explicit codes, a blank is the only value the color and alignment setters
        // accept, so it serves as the neutral default.
        this(clearText, false, false, false, color,
                ' ');
    }

    public FormattedText(String clearText, int fontTableIndex)
            throws SecureMessagingSDKException {
        // Keeps blank color and alignment but encodes with the caller's font table instead of the
        // CodecRegistry default.
        this(clearText, false, false, false, ' ',
                ' ', fontTableIndex);
    }

    public FormattedText(String clearText, boolean bold, boolean italic,
            boolean inverse, char color, char textAlignment)
            throws SecureMessagingSDKException {
        this(clearText, bold, italic, inverse, color, textAlignment,
                CodecRegistry.getDefaultId());
    }

    public FormattedText(String clearText, boolean bold, boolean italic,
            boolean inverse, char color, char textAlignment,
            int fontTableIndex) throws SecureMessagingSDKException {

        // Color and alignment are checked before any encoding, so an invalid code throws -4840 or
        // -4839 without calling the codec.
        setBold(bold);
        setItalic(italic);
        setInverse(inverse);
        setColor(color);
        setTextAlignment(textAlignment);
        setClearText(clearText);

        // The local shadows the field and is stored by the next line; if encode throws, the
        // constructor fails and no object is returned.
        String encodedText = TextCodecFacade.encode(clearText, fontTableIndex);
        setEncodedText(encodedText);
        setFontTableIndex(fontTableIndex);
    }

    /**
     * Creates an instance of a FormattedText from a marked up string.
     * Each three-character marker at the start of the string sets one
     * attribute; the remainder is the encoded text.
     *
     * @throws SecureMessagingSDKException if the markup is malformed
     */
    public static FormattedText parseText(String markedUpText,
            int fontTableIndex) throws SecureMessagingSDKException {

        // A null input is replaced by a fixed string so that the format check and the marker loop
        // never receive null.
        if (null == markedUpText) {
            markedUpText = ObfuscatedStrings.get(11231);
        }

        // Every markup failure in this method is reported with the same code, -4841, including
        // rejections rethrown from the setters below.
        if (!ByteUtils.isValidFormat(markedUpText)) {
            throw new SecureMessagingSDKException(-4841);
        }

        // Starts with blank color, blank alignment and all flags false, so only markers present in
        // the input change them.
        FormattedText result = new FormattedText();
        boolean exit = false;
        while (!exit) {
            // Each pass consumes one marker from the front; the loop ends only when no marker
            // remains anywhere in the rest of the text.
            int markerPosition = markedUpText
                    .indexOf(ObfuscatedStrings.get(11232));
            if (markerPosition != -1) {
                // A marker anywhere other than the very start, or a marker at the start of a
                // string shorter than three characters, is rejected, so the body after the last
                // leading marker must not contain the marker text. Example: two leading markers
                // whose third characters are 'S' and 'C', followed by a body, give bold true,
                // alignment 'C' and that body as the encoded text.
                if ((markerPosition == 0) && (markedUpText.length() >= 3)) {
                    char attribute = markedUpText.charAt(2);
                    switch (attribute) {
                    case 'S':
                        result.setBold(true);
                        break;
                    case 'I':
                        result.setItalic(true);
                        break;
                    case 'A':
                        result.setInverse(true);
                        break;
                    case 'N': // Plain marker, sets no attribute.
                        break;
                    case 'L':
                    case 'C':
                    case 'D':
                        // A repeated alignment or color marker overwrites the earlier one; the
                        // setter's own error code is replaced by -4841.
                        try {
                            result.setTextAlignment(attribute);
                        } catch (SecureMessagingSDKException exception) {
                            throw new SecureMessagingSDKException(-4841);
                        }
                        break;
                    case 'G':
                    case 'K':
                    case 'R':
                        try {
                            result.setColor(attribute);
                        } catch (SecureMessagingSDKException exception) {
                            throw new SecureMessagingSDKException(-4841);
                        }
                        break;
                    case 'B':
                        try {
                            result.setColor(attribute);
                        } catch (SecureMessagingSDKException exception) {
                            throw new SecureMessagingSDKException(-4841);
                        }
                        break;
                    // Any other third character, including a lowercase letter, is treated as
                    // malformed.
                    default:
                        throw new SecureMessagingSDKException(-4841);
                    }
                    // Drops the three marker characters so the next pass sees the following marker
                    // or the body.
                    markedUpText = markedUpText.substring(3);
                } else {
                    throw new SecureMessagingSDKException(-4841);
                }
            } else {
                exit = true;
            }
        }
        // The remaining body is taken as already encoded and is decoded with the same font table
        // to fill clearText.
        result.setEncodedText(markedUpText);
        result.setFontTableIndex(fontTableIndex);
        result.setClearText(TextCodecFacade.decode(markedUpText, fontTableIndex));
        return result;
    }

    @Override
    public String getClearText() {
        return clearText;
    }

    public char getColor() {
        return color;
    }

    @Override
    public String getEncodedText() {
        return encodedText;
    }

    public int getFontTableIndex() {
        return fontTableIndex;
    }

    public char getTextAlignment() {
        return textAlignment;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isInverse() {
        return inverse;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * Writes style and color markers, then an alignment marker only for 'C', 'D' or 'L', then the
     * encoded text; a blank color or blank alignment produces no marker.
     */
    @Override
    public String toString() {
        StringBuilder markup = new StringBuilder();
        appendFormatting(markup);
        if (textAlignment == 'C'
                || textAlignment == 'D'
                || textAlignment == 'L') {
            // The alignment marker uses a different prefix string from the style markers that
            // appendFormatting writes.
            markup.append(ObfuscatedStrings.get(11234)).append(textAlignment);
        }
        markup.append(encodedText);
        return markup.toString();
    }

    /**
     * Writes markers in the order bold, italic, inverse, color; toString and toMarkup both use
     * this method, so changing the order changes both outputs.
     */
    private void appendFormatting(StringBuilder markup) {
        if (bold) {
            markup.append(ObfuscatedStrings.get(11230)).append('S');
        }
        if (italic) {
            markup.append(ObfuscatedStrings.get(11230)).append('I');
        }
        if (inverse) {
            markup.append(ObfuscatedStrings.get(11230)).append('A');
        }
        if (color == 'B' || color == 'G' || color == 'K' || color == 'R') {
            markup.append(ObfuscatedStrings.get(11230)).append(color);
        }
    }

    private void setClearText(String clearText) {
        this.clearText = clearText;
    }

    private void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    /**
     * Accepts a blank or 'B', 'G', 'K', 'R'; anything else throws -4840 and leaves the previous
     * color unchanged.
     */
    private void setColor(char color) throws SecureMessagingSDKException {
        if (color == ' '
                || color == 'B'
                || color == 'G'
                || color == 'K'
                || color == 'R') {
            this.color = color;
        } else {
            throw new SecureMessagingSDKException(-4840);
        }
    }

    /**
     * Accepts a blank or 'L', 'C', 'D'; anything else throws -4839 and keeps the previous
     * alignment.
     */
    private void setTextAlignment(char textAlignment)
            throws SecureMessagingSDKException {
        if (textAlignment == ' '
                || textAlignment == 'L'
                || textAlignment == 'C'
                || textAlignment == 'D') {
            this.textAlignment = textAlignment;
        } else {
            throw new SecureMessagingSDKException(-4839);
        }
    }

    private void setFontTableIndex(int fontTable) {
        this.fontTableIndex = fontTable;
    }

    private void setBold(boolean bold) {
        this.bold = bold;
    }

    private void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    private void setItalic(boolean italic) {
        this.italic = italic;
    }

    /**
     * Markup of this text, starting with a plain marker when the text is not
     * bold, followed by the formatting markers and the encoded text.
     */
    String toMarkup() {
        StringBuilder markup = new StringBuilder();
        // A non-bold text gets a leading plain marker and a bold text begins with its bold marker
        // from appendFormatting, so the output always starts with a marker string.
        if (!bold) {
            markup.append(ObfuscatedStrings.get(11233));
        }
        // No alignment marker is written here, because MultiFormattedText.toString writes one
        // alignment prefix for all segments.
        appendFormatting(markup);
        markup.append(encodedText);
        return markup.toString();
    }
}
