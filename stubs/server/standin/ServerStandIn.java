/*
 * Stand-in for the app's server: the heart-rate API (/heartrate/), the shop (/qmjk-shopping/) and the
 * cloud API (/api-cloud/) that the app names by fixed hosts. It runs in-process on 127.0.0.1 (JDK
 * HttpServer, port 0); the app reaches it through the JVM's HTTP proxy setting (pointAppAtMe), so a
 * request arrives with its absolute URI and is routed by the last segment of the path.
 * It keeps its tables in memory and answers computed from what was stored, in the JSON shapes the
 * app's callers parse: int "status" 200 on success, other codes as refusals.
 * Served now: accounts and login (AccountEndpoints), app and phone information (AppInfoEndpoints).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerStandIn {

	private final HttpServer server;
	private final Store store = new Store();
	private final AccountEndpoints accounts = new AccountEndpoints(store);

	private ServerStandIn() throws IOException {
		Router router = new Router(store);
		accounts.addTo(router);
		new AppInfoEndpoints(store).addTo(router);
		new CloudEndpoints(store).addTo(router);
		new FriendEndpoints(store).addTo(router);
		new HealthTestEndpoints(store).addTo(router);
		new HistoryEndpoints(store).addTo(router);
		// after CloudEndpoints: insertDeviceIssue.do of the main API
		new MeasureEndpoints(store).addTo(router);
		new RecordEndpoints(store).addTo(router);
		new ManagerEndpoints(store).addTo(router);
		// after ManagerEndpoints: deleteUserInfo.do of a family member, else of a managed user
		new MemberEndpoints(store).addTo(router);
		new MessageEndpoints(store).addTo(router);
		new WalletEndpoints(store).addTo(router);
		new SuggestEndpoints(store).addTo(router);
		new MenuEndpoints(store).addTo(router);
		new WebPageEndpoints(store).addTo(router);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", router);
	}

	/** Starts a stand-in on 127.0.0.1 at a free port. */
	public static ServerStandIn start() {
		try {
			ServerStandIn standIn = new ServerStandIn();
			standIn.server.start();
			return standIn;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Stops serving. The proxy setting is left as it is, so later requests are refused, never sent out. */
	public void stop() {
		server.stop(0);
	}

	/** Sets the JVM's proxy setting so that every request to the app's fixed hosts comes here. */
	public void pointAppAtMe() {
		String port = String.valueOf(port());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		// https requests (the payment and sign-in hosts) end here too, and are refused
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
	}

	/**
	 * Adds an account as registration would (profile keys as addUserInfoV2.do takes them) and returns
	 * its userId. A seeded account counts as complete (infoComplete 1) unless the profile says otherwise.
	 */
	public String addAccount(String phone, String password, Map<String, Object> profile) {
		Map<String, Object> fields = new LinkedHashMap<>();
		fields.put("infoComplete", 1);
		if (profile != null) {
			fields.putAll(profile);
		}
		fields.put("userAccount", phone);
		fields.put("password", password);
		synchronized (store) {
			if (store.find("accounts", "userAccount", phone) != null) {
				throw new IllegalStateException("account exists: " + phone);
			}
			return accounts.register(fields);
		}
	}

	/** Adds a row to a table (e.g. "versions", "phoneModels") and returns it as stored. */
	public Map<String, Object> insert(String table, Map<String, Object> row) {
		return store.insert(table, new LinkedHashMap<>(row));
	}

	/** A copy of a table's rows: accounts, sessions, smsCodes, versions, phoneModels, timestays, requests. */
	public List<Map<String, Object>> table(String name) {
		return store.snapshot(name);
	}
}
