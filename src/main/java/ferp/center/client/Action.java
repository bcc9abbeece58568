/*
 * Sends one JSON request to the service and decodes the JSON reply. execute posts the Gson form of
 * input to the base address, which the ferp.center.url system property can override. The address
 * also carries the action path and a v query holding the app version code. It then reads the whole
 * reply, logs its head and maps it to the output class. The string constants are path fragments
 * passed as the action argument.
 */
package ferp.center.client;

import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class Action
{
	private static final String BID = "bid/",
		GAME = "game/",
		ONLINE = "online/",
		PROFILE = "profile/";

	public static final String BID_ADD = BID + "add",
		CONFIG_GET = "config/get",
		GAME_DELETE	= GAME + "delete",
		GAME_REPORT_ADD	= GAME + "report/send",
		GAME_REPORT_GET	= GAME + "report/get",
		GAME_RESULT_ADD	= GAME + "result/add",
		LEADERBOARD_GET = "leaderboard/get",
		ONLINE_GAME_ADD = ONLINE + "game/add",
		ONLINE_PROFILE_GET	= ONLINE + "profile/get",
		ONLINE_PROFILE_RESET = ONLINE + "profile/reset",
		POLL_SUBMIT = "poll/submit",
		PROFILE_CREATE = PROFILE + "create",
		PROFILE_DELETE = PROFILE + "delete",
		PROFILE_HACKED = PROFILE + "hacked",
		PROFILE_UPDATE = PROFILE + "update",
		TAG = "FERP/C";

	/**
	 * MAX_LOG_SIZE caps how many characters of a reply reach the debug log.
	 */
	private static final int DEBUG_VERSION = 55,
		MAX_LOG_SIZE = 120;

	private static final String URL = "https://service.example/";

	public static <Input,Output> Output execute(
		String action, Input input, Class<Output> output) throws IOException {
		HttpsURLConnection connection = (HttpsURLConnection)new URL
			(System.getProperty("ferp.center.url", URL) + action + "?v=" + Version.instance().code).openConnection();
		byte[] data = Game.gson.toJson(input).getBytes(StandardCharsets.UTF_8);
		connection.setUseCaches(false);
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(90000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty
			("Content-Type", "application/json; charset=" + StandardCharsets.UTF_8);
		// Fixed-length mode declares the body's byte count up front, so data must be encoded
		// before this call and written in full.
		connection.setFixedLengthStreamingMode(data.length);
		// Delegates to the platform's default hostname verifier.
		connection.setHostnameVerifier((hostname,session) ->
			HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
		try {
			// Reading the input stream after the write completes the exchange; for an HTTP error
			// status getInputStream throws IOException, which reaches the caller after disconnect.
			try (OutputStream stream = connection.getOutputStream()) {
				stream.write(data);
				stream.flush();
			}
			StringBuilder builder = new StringBuilder();
			String reply;
			try (BufferedReader reader = new BufferedReader
				(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				// readLine drops line breaks, so a multi-line reply is joined without separators;
				// the JSON still parses the same.
				while ((reply = reader.readLine()) != null) { builder.append(reply); }
			}
			reply = builder.toString();
			Log.debug(TAG, (reply.length() > MAX_LOG_SIZE) ?
				reply.substring(0, MAX_LOG_SIZE) : reply);
			// A null output class skips parsing and returns null.
			return (output != null) ? Game.gson.fromJson(reply, output) : null;
		} finally {
			// Runs even when writing, reading or parsing throws, so the connection is always
			// released.
			connection.disconnect();
		}
	}
}
