package com.cyvevex.message.client;

import com.cyvevex.message.model.FormattedText;
import com.cyvevex.message.model.KeyValue;
import com.cyvevex.message.model.MultiFormattedText;

/**
 * TransactionData objects are used to hold properties of a transaction request
 * ({@link FormattedText} or {@link MultiFormattedText}).
 */
public class TransactionData {

    private int appSecurityVersion;
    private int version;
    private int messageType;
    /**
     * The value is 1 to 8 when it is set from the header, because the 3-bit value has one added to
     * it.
     */
    private int cryptoIndex;

    /**
     * Set from the upper nibble of the second header byte, so the value is 0 to 15.
     */
    private int templateNumber = 0;

    /**
     * Set from the low two bits of the second header byte, so the value is 0 to 3.
     */
    private int encodingType;
    private boolean showMAC;
    private boolean showWarning;
    private boolean askApproval;
    private boolean askPIN;
    private boolean showData;
    /**
     * The value comes from the CodecRegistry entry chosen by the two low bits of the third header
     * byte, not from the raw bits.
     */
    private int fontTableIndex;
    /**
     * Decoded text after any substitution made during body parsing. It is stored before the text
     * is split into segments.
     */
    private String messageEncoded;
    private FormattedText freeText;
    private MultiFormattedText multiFormattedFreeText;
    private FormattedText title;
    private FormattedText challenge;
    /**
     * Slots can be null when a segment split into nothing.
     */
    private KeyValue[] keyValueArray;

    private boolean containsHiddenField;
    /**
     * Null when the header flag is clear. When the flag is set, this holds the decoded bytes of
     * the length-prefixed hex prefix.
     */
    private byte[] hiddenField;

    /**
     * Returns the index of the cryptographic scheme used.
     */
    public int getCryptoIndex() {
        return cryptoIndex;
    }

    /**
     * @return the message version.
     */
    public int getVersion() {
        return version;
    }

    /**
     * @return True if the MAC is to be shown.
     */
    public boolean isShowMAC() {
        return showMAC;
    }

    /**
     * @return True if a warning is to be shown.
     */
    public boolean isShowWarning() {
        return showWarning;
    }

    /**
     * @return True if approval is asked.
     */
    public boolean isAskApproval() {
        return askApproval;
    }

    /**
     * @return True if a PIN is asked.
     */
    public boolean isAskPIN() {
        return askPIN;
    }

    /**
     * @return True if the data is to be shown.
     */
    public boolean isShowData() {
        return showData;
    }

    /**
     * @return True if message contains a hidden field.
     */
    public boolean containsHiddenField() {
        return containsHiddenField;
    }

    /**
     * @return the version of the secured message (0 to 3).
     */
    public int getAppSecurityVersion() {
        return appSecurityVersion;
    }

    /**
     * 0 for key-values, 1 for a challenge, 2 for free text.
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * @return the encoding type from the message header.
     */
    public int getEncodingType() {
        return encodingType;
    }

    /**
     * Hidden field bytes, if present.
     */
    public byte[] getHiddenField() {
        // The array is returned without a copy.
        return hiddenField;
    }

    /**
     * @return the font table being used to render the message.
     */
    public int getFontTableIndex() {
        return fontTableIndex;
    }

    /**
     * Message text following the header and the hidden field.
     */
    public String getMessageEncoded() {
        return messageEncoded;
    }

    /**
     * Holds data, if message type is free text and the text is not multi-formatted.
     */
    public FormattedText getFreeText() {
        return freeText;
    }

    /**
     * Holds data, if message type is free text and the text is multi-formatted.
     */
    public MultiFormattedText getMultiFormattedFreeText() {
        return multiFormattedFreeText;
    }

    /**
     * Holds key-values, if messageType is key-values.
     */
    public KeyValue[] getKeyValueArray() {
        return keyValueArray;
    }

    /**
     * Message title, if messageType is either key-values or challenge.
     */
    public FormattedText getTitle() {
        return title;
    }

    /**
     * Challenge, if messageType is challenge.
     */
    public FormattedText getChallenge() {
        return challenge;
    }

    @Deprecated
    public int getTemplateNumber() {
        return templateNumber;
    }

    public void setCryptoIndex(int cryptoIndex) {
        this.cryptoIndex = cryptoIndex;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setShowMAC(boolean showMac) {
        this.showMAC = showMac;
    }

    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
    }

    public void setAskApproval(boolean askApproval) {
        this.askApproval = askApproval;
    }

    public void setAskPIN(boolean askPIN) {
        this.askPIN = askPIN;
    }

    public void setShowData(boolean showData) {
        this.showData = showData;
    }

    public void setAppSecurityVersion(int appSecurityVersion) {
        this.appSecurityVersion = appSecurityVersion;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setEncodingType(int encodingType) {
        this.encodingType = encodingType;
    }

    public void setFontTableIndex(int fontTableIndex) {
        this.fontTableIndex = fontTableIndex;
    }

    public void setMessageEncoded(String messageEncoded) {
        this.messageEncoded = messageEncoded;
    }

    public void setFreeText(FormattedText freeText) {
        this.freeText = freeText;
    }

    public void setMultiFormattedFreeText(MultiFormattedText multiFormattedFreeText) {
        this.multiFormattedFreeText = multiFormattedFreeText;
    }

    /**
     * The array is stored without a copy.
     */
    public void setKeyValueArray(KeyValue[] keyValueArray) {
        this.keyValueArray = keyValueArray;
    }

    public void setChallenge(FormattedText challenge) {
        this.challenge = challenge;
    }

    @Deprecated
    public void setTemplateNumber(int templateNumber) {
        this.templateNumber = templateNumber;
    }

    public void setHiddenField(byte hiddenField[]) {
        this.hiddenField = hiddenField;
    }

    public void setContainsHiddenField(boolean containsHiddenField) {
        this.containsHiddenField = containsHiddenField;
    }

    public void setTitle(FormattedText title) {
        this.title = title;
    }
}
