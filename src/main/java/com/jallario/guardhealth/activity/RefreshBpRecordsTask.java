/*
 * When run, clears the contacts from the owner activity's adapter and then adds the given list, so
 * the list replaces earlier entries instead of being appended.
 */
package com.jallario.guardhealth.activity;

import java.util.List;

class RefreshBpRecordsTask implements Runnable {
    final AddPhoneContactsCallback owner;
    private final List list;

    RefreshBpRecordsTask(AddPhoneContactsCallback owner, List records) {
        this.owner = owner;
        list = records;
    }

    public void run() {
        owner.activity.adapter.clearContacts();
        owner.activity.adapter.addContacts(list);
    }
}
