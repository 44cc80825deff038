package cz.telrivex.postaonline2.logging;

import android.util.Log;

import cz.telrivex.postaonline2.utils.StringUtils;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * An HTTP url connection logger.
 */
public class URLConnectionLogger
{
	/**
	 * Maps request and response data of an HttpURLConnection to log lines at the configured level.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public enum Level
	{
		/** No logs. */
		NONE,
		/**
		 * Logs request and response lines.
		 *
		 */
		BASIC,
		/**
		 * Logs request and response lines and their respective headers.
		 *
		 */
		HEADERS,
		/**
		 * Logs request and response lines and their respective headers and bodies (if present).
		 *
		 */
		BODY
	}

	public interface Logger
	{
		default void log(String message)
		{
			log(message, null);
		}

		void log(String message, Throwable t);

		/** A {@link Logger} defaults output appropriate for the current platform. */
		Logger DEFAULT = (message, t) ->
		{
			if (t == null)
			{
				 Log.i("URLConnectionLogger", message); return;
			}
			Log.e("URLConnectionLogger", message, t);
		};
	}

	private final Logger logger;

	/**
	 * Volatile so that level changes made on one thread are seen by network threads without
	 * locking.
	 */
	private volatile Level level = Level.NONE;
	/**
	 * Replaced as a whole in redactHeader rather than mutated, so readers always see a complete
	 * set.
	 */
	private volatile Set<String> headersToRedact = Collections.emptySet();

	public URLConnectionLogger(Logger logger)
	{
		this.logger = logger;
	}

	public URLConnectionLogger()
	{
		this(Logger.DEFAULT);
	}

	/**
	 * Change the level at which to log. Default is {@link Level#NONE}.
	 * <p>
	 * Changes to level will be reflected immediately. Use {@link Level#NONE} to skip building log strings
	 * when logging won't occur.
	 */
	public URLConnectionLogger setLevel(Level level)
	{
		if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
		this.level = level;
		return this;
	}

	public Level getLevel()
	{
		return level;
	}

	/**
	 * Log request.
	 * @param urlConnection request to log
	 * @param body string body of request.
	 */
	public void logRequest(HttpURLConnection urlConnection, String body)
	{
		// Read once into a local so a concurrent setLevel cannot mix levels within one request.
		Level level = this.level;
		if (level == Level.NONE)
		{
			return;
		}

		boolean logBody = level == Level.BODY;
		boolean logHeaders = logBody || level == Level.HEADERS;

		boolean hasRequestBody = body != null;
		// getBytes uses the platform default charset, so the size can differ from what is actually
		// sent. The value -1 marks a missing body.
		int bodySize = hasRequestBody ? body.getBytes().length : -1;

		String requestStartMessage = "--> "
				+ urlConnection.getRequestMethod()
				+ ' ' + urlConnection.getURL();

		// At BASIC the size goes on the start line, because no END line is written at that level.
		if (!logHeaders && hasRequestBody)
		{
			requestStartMessage += " (" + bodySize + "-byte body)";
		}

		logger.log(requestStartMessage);

		if (logHeaders)
		{
			String contentType = urlConnection.getRequestProperty("Content-Type");
			if (hasRequestBody)
			{
				if (contentType != null)
				{
					logger.log("Content-Type: " + contentType);
				}
				if (bodySize != -1)
				{
					logger.log("Content-Length: " + bodySize);
				}
			}

			Map<String, List<String>> headers = urlConnection.getRequestProperties();
			for (Map.Entry<String, List<String>> entry : headers.entrySet())
			{
				String name = entry.getKey();

				// Skip headers from the request body as they are explicitly logged above.
				if (name != null && !"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name))
					logHeader(entry);
			}

			// With no body, the END line is written even at BODY level.
			if (!logBody || !hasRequestBody)
			{
				logger.log("--> END " + urlConnection.getRequestMethod());
			}
			else
			{
				// Bodies with an encoding other than identity or gzip are not printed.
				if (bodyHasUnknownEncoding(headers))
				{
					logger.log("--> END " + urlConnection.getRequestMethod() + " (encoded body omitted)");
				}
				else
				{
					logger.log("");
					logger.log(body);

					logger.log("--> END " + urlConnection.getRequestMethod()
							+ " (" + bodySize + "-byte body)");
				}
			}
		}
	}

	/**
	 * Log response.
	 * @param urlConnection response to log
	 * @param body string body of response.
	 */
	public void logResponse(HttpURLConnection urlConnection, String body)
	{
		// Read once into a local, as in logRequest, and return early at NONE.
		Level level = this.level;
		if (level == Level.NONE)
		{
			return;
		}

		boolean logBody = level == Level.BODY;
		boolean logHeaders = logBody || level == Level.HEADERS;

		try
		{
			long bodySize = body != null ? body.getBytes().length : -1;

			// getResponseCode can throw IOException. getResponseMessage can be null, which throws
			// here and is reported through the catch below.
			logger.log("<-- "
					+ urlConnection.getResponseCode()
					+ (urlConnection.getResponseMessage().isEmpty() ? "" : (' ' + urlConnection.getResponseMessage()))
					+ ' ' + urlConnection.getURL());

			if (logHeaders)
			{
				// The entry with a null key holds the status line, and it is skipped.
				Map<String, List<String>> headers = urlConnection.getHeaderFields();
				for (Map.Entry<String, List<String>> entry : headers.entrySet())
				{
					String name = entry.getKey();
					if (name != null)
						logHeader(entry);
				}

				if (!logBody || body == null || body.length() == 0)
				{
					logger.log("<-- END HTTP");
				}
				else
				{
					if (bodyHasUnknownEncoding(headers))
					{
						logger.log("<-- END HTTP (encoded body omitted)");
					}
					else
					{
						if (bodySize != 0)
						{
							logger.log("");
							logger.log(body);
						}

						logger.log("<-- END HTTP (" + bodySize + "-byte body)");
					}
				}
			}
		}
		catch (Exception e)
		{
			logger.log("Exception when logging response.", e);
		}
	}

	/**
	 * Redacts {@code headerName} value from logs and replaces it with '██'. This removes both request and
	 * response headers from log lines.
	 */
	public void redactHeader(String headerName)
	{
		// A new case-insensitive set is built each time, so "authorization" also redacts
		// "Authorization". Copying first keeps the earlier names.
		Set<String> headers = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		headers.addAll(headersToRedact);
		headers.add(headerName);
		headersToRedact = headers;
	}

	private void logHeader(Map.Entry<String, List<String>> header)
	{
		// contains with a null key would throw in a TreeSet. Both callers pass only non-null
		// names.
		String value = headersToRedact.contains(header.getKey())
				? "██"
				: formatHeaderValue(header.getValue());

		logger.log(header.getKey() + ": " + value);
	}


	private static boolean bodyHasUnknownEncoding(Map<String, List<String>> headers)
	{
		// Lookup is case-sensitive on the map key, so a header named "content-encoding" is not
		// detected.
		String encodingName = headers.containsKey("Content-Encoding") ? formatHeaderValue(headers.get("Content-Encoding")) : null;

		return encodingName != null
				&& !encodingName.equalsIgnoreCase("identity")
				&& !encodingName.equalsIgnoreCase("gzip");
	}

	private static Charset getContentTypeCharset(String contentType)
	{
		try
		{
			String charsetName = getCharsetString(contentType);
			// An empty or unsupported name makes Charset.forName throw IllegalArgumentException,
			// and UTF-8 is used instead.
			return charsetName != null ? Charset.forName(charsetName) : UTF8;
		}
		catch (IllegalArgumentException e)
		{
			return UTF8;
		}
	}

	private static String getCharsetString(String contentType)
	{
		try
		{
			// The pattern is case-sensitive and allows only lowercase letters, digits and hyphens.
			// For example, "charset=utf-8" yields "utf-8", but "charset=UTF-8" yields an empty
			// match.
			String regex = "(?<=charset\\=)[a-z\\-0-9]*";

			Pattern pattern = Pattern.compile(regex); // finds charset=<value>
			Matcher matcher = pattern.matcher(contentType); // matches contentType

			if (matcher.find())
				return matcher.group(); // returns charset value from matched string
		}
		catch (PatternSyntaxException e)
		{
			// Do nothing
		}

		return null;
	}

	private static String formatHeaderValue(List<String> values)
	{
		String[] valuesArr = new String[values.size()];
		// Multi-valued headers are joined with commas. For example, ["a","b"] gives "a,b".
		return StringUtils.join(",", values.toArray(valuesArr), values.size());
	}
}
