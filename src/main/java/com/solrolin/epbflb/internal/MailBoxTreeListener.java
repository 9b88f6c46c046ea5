/*
 * Callback that asks a listener to refresh one kind of mailbox folder.
 */
package com.solrolin.epbflb.internal;

public interface MailBoxTreeListener {

    public enum Type {

        INBOX, SENT_ITEMS, DRAFTS, DELETED_ITEMS
    };

    public void refreshMailBox(Type type);
}
