/*
 * Holds the content of a credentials message: an int type, plus title, transaction detail,
 * certificate and status word as strings. All fields are final and set once in the constructor, so
 * an instance does not change after it is built.
 */
package com.cyvevex.message.client;

/**
 * The content of a credentials message: its type and its four text fields.
 */
public class CredentialsData {
    private final int messageType;
    private final String title;
    private final String transactionDetail;
    private final String certificate;
    private final String statusWord;

    /**
     * Package-private, so only classes in this package can create one.
     */
    CredentialsData(int messageType, String title, String transactionDetail, String certificate, String statusWord) {
        this.messageType = messageType;
        this.title = title;
        this.transactionDetail = transactionDetail;
        this.certificate = certificate;
        this.statusWord = statusWord;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getStatusWord() {
        return statusWord;
    }
}
