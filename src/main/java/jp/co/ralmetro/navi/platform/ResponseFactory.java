package jp.co.ralmetro.navi.platform;

import android.util.Log;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static factory to create Response instance.
 *
 */
class ResponseFactory {
	/**
	 * Any instances are not needed.
	 */
	private ResponseFactory() {};

	/**
	 * Create a new Response instance with http response code.
	 *
	 * @param response_code Http response code. If Negative response code has been given,
	 * restrict it into 500 and be given.
	 * @param status_line Status line frase.
	 * @return Response instance.
	 */
	public static Property createResponse(int response_code, String status_line) {
		// Starts the response with an empty header map.
		return createResponse(response_code, status_line, new ConcurrentHashMap<String, java.util.List<String>>());
	}

	/**
	 * Create a new Response instance with http response code.
	 *
	 * @param response_code Http response code. If Negative response code has been given,
	 * restrict it into 500 and be given.
	 * @param status_line Status line frase.
	 * @param header Http response header.
	 * @return Response instance.
	 */
	public static Property createResponse(int response_code, String status_line, Map<String, java.util.List<String>> header) {

		try {
			HttpResponse response = new HttpResponse();

			// Only negative codes are replaced, e.g. -1 becomes 500; 0 and large positive codes
			// pass through unchanged.
			if (response_code < 0)
				response_code = HttpURLConnection.HTTP_INTERNAL_ERROR;

			try {
				response.setResponseCode(response_code);
				response.setStatusLine(status_line);
				response.setHeader(header);
			} catch (RuntimeException e) {
				e.getMessage();
				// Any setter failure reaches the caller as one RuntimeException with this message.
				throw new RuntimeException("createResposne runtime error\n");
			}

			if (Log.isLoggable("URL_CON",Log.DEBUG)) {
				Log.d("URL_CON", "createResposne end");
			}

			return response;
		} catch (OutOfMemoryError e) {
			e.getMessage();
			// Rethrown as a new OutOfMemoryError carrying this message.
			throw new OutOfMemoryError("createResposne out of memory\n");
		}
	}

}
