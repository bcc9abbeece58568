package ru.ok.android.sdk;

public final class R
{
	private R() { }

	public static final class id
	{
		private id() { }

		public static int web_view = 2131363531;
	}

	public static final class layout
	{
		private layout() { }

		public static int oksdk_webview_activity = 2131558876;
	}

	public static final class string
	{
		private string() { }

		public static int api_method_cant_be_empty = 2131951654;
		public static int authorization_canceled = 2131951685;
		public static int cancel = 2131951754;
		public static int error_connect = 2131952001;
		public static int error_failed_ssl_handshake = 2131952005;
		public static int error_host_lookup = 2131952007;
		public static int error_ssl_date_invalid = 2131952017;
		public static int error_ssl_expired = 2131952018;
		public static int error_ssl_id_mismatch = 2131952019;
		public static int error_ssl_not_yet_valid = 2131952020;
		public static int error_ssl_untrusted = 2131952021;
		public static int error_timeout = 2131952022;
		public static int error_unknown = 2131952023;
		public static int invite_canceled = 2131952172;
		public static int no_application_data = 2131952391;
		public static int no_ok_application_installed = 2131952392;
		public static int no_valid_token = 2131952395;
		public static int posting_canceled = 2131952462;
		public static int retry = 2131952487;
		public static int suggest_canceled = 2131952673;
	}
}
