package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.FriendRequestFlowTest.loginAs;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.row;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.jallario.gh.QueryOnlyProvider;
import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/** The phone's contacts matched against the accounts (getPhoneContract.do), strangers opening to be asked. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

	/** The phone's address book: three people, one number each. */
	public static class AddressBook extends QueryOnlyProvider {
		static final String[][] PEOPLE = { { "1", "乙", "137-0000-0032" }, { "2", "丙", "137 0000 0033" },
				{ "3", "丁", "13999999999" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
				MatrixCursor people = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
						ContactsContract.PhoneLookup.DISPLAY_NAME });
				for (String[] person : PEOPLE) {
					people.addRow(new Object[] { person[0], person[1] });
				}
				return people;
			}
			MatrixCursor numbers = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
			for (String[] person : PEOPLE) {
				if (selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + person[0])) {
					numbers.addRow(new Object[] { person[2] });
				}
			}
			return numbers;
		}
	}

	@Test
	public void contactsWithAccountsListedAndAStrangerOpensToBeAsked() throws Exception {
		ServerStandIn server = ServerStandIn.start();
		server.pointAppAtMe();
		String me = server.addAccount("13700000031", "pw1234", row("userName", "甲", "sex", 1));
		String yi = server.addAccount("13700000032", "pw1234", row("userName", "乙", "sex", 2));
		String bing = server.addAccount("13700000033", "pw1234", row("userName", "丙", "sex", 1));
		server.insert("friends", row("userId", me, "friendId", yi, "status", 1L));
		loginAs(me, "13700000031", "甲");
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);

		AddPhoneContactsActivity contacts = Robolectric.buildActivity(AddPhoneContactsActivity.class).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.phone_contacts_lv);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
		HealthRecord friend = (HealthRecord) list.getAdapter().getItem(0);
		HealthRecord stranger = (HealthRecord) list.getAdapter().getItem(1);
		assertEquals(yi, friend.getId());
		assertEquals(1, friend.getStatus());
		assertEquals(bing, stranger.getId());
		assertEquals(-1, stranger.getStatus());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent detail = org.robolectric.Shadows.shadowOf(contacts).getNextStartedActivity();
		assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("type", 0));
	}
}
