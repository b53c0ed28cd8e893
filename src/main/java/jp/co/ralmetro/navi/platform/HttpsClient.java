/*
 * Sends one HTTP or HTTPS request on a worker thread and hands the result to a callback, with a
 * blocking variant that waits on a latch for that callback. asyncSendRequest moves the client from
 * idle (0) to transferring (1) and submits itself to an executor. run then calls execute, which
 * opens a connection, follows up to five redirects, retries after a 401 if the request allows it,
 * writes the body and reads the response into one array, and finally run sets the status back to
 * idle and invokes the stored callback. A shared lock guards the status, the callback, the Future
 * used for cancelling and the open body streams, so that cancellation and a total-timeout timer
 * task on other threads can close those streams. setHttpRequest and setTotalTimeout are accepted
 * only while idle, and the total timeout returns to 180 seconds after each execute.
 */
package jp.co.ralmetro.navi.platform;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runnable so that asyncSendRequest can submit the client itself; run is the body executed on the
 * executor thread.
 */
public class HttpsClient implements Runnable {

	private static final String TAG = "URL_CON";

    /**
     * The same request object is reused across redirect hops: execute rewrites its URL and Cookie
     * header in place before the next attempt.
     */
    private HttpRequest m_http_request;
    /**
     * Body stream currently being read, published under m_lock so that asyncCancelSendRequest or
     * the timeout task can close it and unblock a pending read.
     */
    private InputStream m_in_stream;
    /**
     * Body stream currently being written, published under m_lock for the same reason as
     * m_in_stream.
     */
    private OutputStream m_out_stream;
    /**
     * Set by asyncSendRequest and taken and cleared by run under m_lock, so a single send invokes
     * at most one callback.
     */
    private Callback m_callback;
    // 0: idle, 1: transferring
    private int m_communication_status = 0;
    // total timeout in seconds
    private int m_total_timeout_value = 180;
    /**
     * Guards m_communication_status, m_callback, m_cannceler, both stream fields and the timer
     * task's status across the caller, worker and timer threads.
     */
    private final Object m_lock = new Object();
    /**
     * Future returned by executor.submit; cancel(true) interrupts the worker thread, which execute
     * and the body methods notice through their Thread.interrupted checks.
     */
    private Future<?> m_cannceler;
    /**
     * Optional header and body logger; when null, no request or response data is logged.
     */
    private UrlConnDebugLogger m_debug_logger;
    private final HttpsClientDebugLogger m_httpc_debug_logger = new HttpsClientDebugLogger();

    public HttpsClient() {
    }

    /**
     * A null request is ignored, so the field stays null until setHttpRequest supplies one.
     */
    public HttpsClient(final HttpRequest http_request) {
        if (null != http_request) {
            m_http_request = http_request;
        }else{
            Log.isLoggable(TAG, Log.DEBUG);
        }
    }

    /**
     * Each pass of the loop is one connection attempt. A redirect or an accepted 401 retry sets
     * retry and goes round again, while an interrupt returns null instead of a response.
     */
    private HttpResponse execute() throws IOException {
        boolean retry = true;
        HttpURLConnection http_url_conn = null;
        Timer timer = null;
        HttpTotalTimeoutTask tt = new HttpTotalTimeoutTask(this);
        int redirect_count = 0;
        HttpResponse http_response = null;

        try {

            while (retry) {
                // Cleared at the top so that only an explicit redirect or 401 decision can cause
                // another pass.
                retry = false;

                if (Thread.interrupted()) {
                    throw new InterruptedException("execute is interrupted\n");
                }
                http_url_conn = m_http_request.createHttpUrlConnection();

                // Budgets are in milliseconds, with getTimeValue subtracted. For example, a total
                // of 180 s and a getTimeValue of 5000 give 180000 - 5000 = 175000 ms for both
                // connect and read. The long arithmetic and Math.min keep a total of
                // Integer.MAX_VALUE seconds from overflowing an int.
                final int read_timeout, connect_timeout;
                if (0 < m_total_timeout_value) {
                    connect_timeout = (int) Math.min(Integer.MAX_VALUE, m_total_timeout_value * 1000L
                            - m_http_request.getTimeValue());
                    read_timeout = connect_timeout;
                } else {
                    connect_timeout = 180 * 1000
                            - m_http_request.getTimeValue();
                    read_timeout = m_total_timeout_value * 1000;
                }

                // A budget that is already used up fails before any network activity takes place.
                if (0 >= connect_timeout) {
                    m_httpc_debug_logger.writeBinaryLog(107,
                            HttpsClientDebugLogger.LogLevel.ERROR_OUT, 61L, 0, 0, 0);
                    throw new IOException("execute IOException error\n");
                }

                http_url_conn.setReadTimeout(read_timeout);
                http_url_conn.setConnectTimeout(connect_timeout);

                SSLConfigration ssl_config = new SSLConfigration();
                String url = m_http_request.getURL();

                if (Thread.interrupted()) {
                    throw new InterruptedException("execute is interrupted\n");
                }
                // An https URL must yield an HttpsURLConnection. The ClassCastException is a
                // RuntimeException, so the catch below logs it and rethrows it as a plain
                // RuntimeException.
                if (ssl_config.isNeedSSLSetting(url) && !(http_url_conn instanceof HttpsURLConnection)) {
                    m_httpc_debug_logger.writeBinaryLog(78,
                            HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
                    throw new ClassCastException("execute Scheme is https but http_url_conn instance is not HttpsUrlConnection\n");
                }

                // the total timeout is scheduled only once, on the first connection
                if (null == timer) {
                    // The delay is the first attempt's connect budget, so redirects and 401
                    // retries all share one deadline. With a total of 0 no task is scheduled.
                    timer = new Timer();

                    if (0 < m_total_timeout_value) {
                        timer.schedule(tt, connect_timeout);
                    }
                }

                try {
                    if (null != m_debug_logger) {
                        // The request properties are copied into a throwaway HttpRequest so the
                        // logger receives headers in that class's map format.
                        HttpRequest http_request_for_view = new HttpRequest();
                        http_request_for_view.setHeader(http_url_conn.getRequestProperties());
                        m_debug_logger.writeHeaderLog(
                                "RequestHeader",
                                m_http_request.getMethod() + " " + m_http_request.getURL(),
                                http_request_for_view.getHeaders());
                    }
                } catch (Exception e) {
                    // a failed debug output does not stop the request
                }

                if (Thread.interrupted()) {
                    throw new InterruptedException("execute is interrupted\n");
                }

                http_url_conn.connect();

                if (Thread.interrupted()) {
                    throw new InterruptedException("execute is interrupted\n");
                }

                // A body is written only when the request configured the connection for output.
                if (http_url_conn.getDoOutput()) {
                    sendReqBody(http_url_conn);
                }

                final int response_code = http_url_conn.getResponseCode();

                // Every status of 300 or above is logged, including the redirects handled just
                // below.
                if (HttpsURLConnection.HTTP_MULT_CHOICE <= response_code) {
                    m_httpc_debug_logger.writeBinaryLogOnline(79,
                            HttpsClientDebugLogger.LogLevel.ERROR_CENTER, response_code, 0, 0, 0);
                }

                // 300, 301, 302, 303, 305 and 307 are followed, while 304 is not. Example: the
                // sixth consecutive redirect makes redirect_count 6 > 5 and throws, and the catch
                // below turns that into a bodyless response carrying the redirect status.
                if ((HttpsURLConnection.HTTP_MULT_CHOICE == response_code)
                        || (HttpsURLConnection.HTTP_MOVED_PERM == response_code)
                        || (HttpsURLConnection.HTTP_MOVED_TEMP == response_code)
                        || (HttpsURLConnection.HTTP_SEE_OTHER == response_code)
                        || (HttpsURLConnection.HTTP_USE_PROXY == response_code)
                        || (307 == response_code)) {

                    redirect_count++;
                    if (5 < redirect_count) {
                        throw new HttpRetryException("execute Redirect times is limit over\n",
                                response_code);
                    }

                    String location = http_url_conn.getHeaderField("Location");
                    if (null == location) {
                        throw new HttpRetryException("execute Location is NotFound\n", response_code);
                    }

                    // Set-Cookie from the redirect is sent back as the Cookie header on the next
                    // hop.
                    m_http_request.setURL(location);
                    String cookie = http_url_conn.getHeaderField("Set-Cookie");
                    if (null != cookie) {
                        m_http_request.setHeader("Cookie", cookie);
                    }
                    retry = true;
                    Log.isLoggable(TAG, Log.DEBUG);
                    http_url_conn.disconnect();
                } else {
                    if (HttpsURLConnection.HTTP_UNAUTHORIZED == response_code) {
                        // The request decides whether a 401 is worth retrying. When it returns
                        // false, the 401 is read and returned like any other response.
                        retry = m_http_request.dealUnauthorization();
                        if (retry) {
                            http_url_conn.disconnect();
                        }
                    }

                    if (!retry) {
                        try {
                            if (null != m_debug_logger) {
                                HttpResponse http_response_for_view = new HttpResponse();
                                http_response_for_view.setHeader(http_url_conn.getHeaderFields());
                                m_debug_logger.writeHeaderLog(
                                        "ResponseHeader",
                                        String.valueOf(http_url_conn.getResponseCode()),
                                        http_response_for_view.getHeaders());
                            }
                        } catch (Exception e) {
                            // a failed debug output does not stop the request
                        }

                        if (Thread.interrupted()) {
                            throw new InterruptedException("execute is interrupted\n");
                        }

                        // The response is built from the status code and header map. The body is
                        // attached only when recvResBody read at least one byte.
                        http_response = (HttpResponse) ResponseFactory
                                .createResponse(
                                        response_code,
                                        "HTTP//1.1 "
                                                + String.valueOf(response_code)
                                                + " "
                                                + String.valueOf(response_code),
                                        http_url_conn.getHeaderFields());

                        byte[] res_body = recvResBody(http_url_conn, http_response);
                        if (null != res_body) {
                            http_response.setBody(res_body);
                        }
                    }
                }
            }
        } catch (InterruptedException ie) {
            // Cancellation or an interrupt ends the request without a response object, so run
            // calls callback.call() with no argument unless it substitutes its own 500 response.
            http_response = null;
        } catch (HttpRetryException hre) {
            // Covers the redirect limit and a missing Location header. The caller receives a
            // bodyless response with the last status code instead of an exception.
            final int response_code = http_url_conn.getResponseCode();
            http_response = (HttpResponse) ResponseFactory.createResponse(response_code,
                    "HTTP//1.1 " + String.valueOf(response_code) + " " + String.valueOf(response_code));
            m_httpc_debug_logger.writeBinaryLogOnline(80,
                    HttpsClientDebugLogger.LogLevel.ERROR_CENTER, response_code, 0, 0, 0);
        } catch (IOException ioe) {
            m_httpc_debug_logger.writeBinaryLogOnline(81, HttpsClientDebugLogger.LogLevel.ERROR_CENTER, DebugLogger.getExceptionID(ioe), 0, 0, 0);
            // a response whose body could not be read is returned as an error response
            if (null == http_response) {
                // With no response built yet, the failure propagates to run, which logs it and
                // calls the callback without a response.
                throw new IOException("execute IOException \n");
            }
            http_response.setResponseCode(500);
        } catch (OutOfMemoryError oome) {
            m_httpc_debug_logger.writeBinaryLog(82, HttpsClientDebugLogger.LogLevel.ERROR_OS, 0, 0, 0, 0);
            throw new OutOfMemoryError("execute out of memory error\n");
        } catch (RuntimeException re) {
            m_httpc_debug_logger.writeBinaryLog(83, HttpsClientDebugLogger.LogLevel.ERROR_OS, DebugLogger.getExceptionID(re), 0, 0, 0);
            throw new RuntimeException("execute runtime error\n");
        } finally {
            // Under the lock, the timer is cancelled and the task is marked STOP, so a task firing
            // concurrently sees STOP and neither cancels the Future nor closes streams after the
            // request has finished.
            synchronized (m_lock) {
                if (null != timer) {
                    timer.cancel();
                }
                tt.m_timer_status = HttpTotalTimeoutTask.STOP;
                tt.cancel();
            }
            if (null != m_http_request) {
                m_http_request.cleanUp();
            }
            if (null != http_url_conn) {
                http_url_conn.disconnect();
            }
            // The total timeout applies to one send only; the next send uses 180 seconds unless
            // setTotalTimeout is called again.
            m_total_timeout_value = 180;
        }

        Log.isLoggable(TAG, Log.DEBUG);
        return http_response;
    }

    /**
     * Statuses below 300 are read from the input stream. Others use the error stream, falling back
     * to the input stream when the error stream is null. The chosen stream is wrapped by the
     * response and published in m_in_stream for the duration of the read.
     */
    private byte[] recvResBody(final HttpURLConnection http_url_conn, final HttpResponse http_response)
            throws IOException, InterruptedException {
        if ((null == http_url_conn) || (null == http_response)) {
            m_httpc_debug_logger.writeBinaryLog(92, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
            Log.isLoggable(TAG, Log.DEBUG);
            throw new IllegalArgumentException("recvResBody param is null\n");
        }

        byte[] res_body = null;

        try {
            InputStream instream;
            final int response_code = http_response.getResponseCode();

            if (300 > response_code) {
                instream = http_url_conn.getInputStream();
            } else {
                instream = http_url_conn.getErrorStream();
                if (null == instream) {
                    instream = http_url_conn.getInputStream();
                }
            }

            InputStream correct_instream = http_response.getCorrectInputStream(instream);

            synchronized (m_lock) {
                m_in_stream = correct_instream;
            }

            List<byte[]> data_list = new ArrayList<byte[]>();
            // the body is read in 1 MiB chunks
            byte[] tmp_buff = new byte[1048576];
            int input_data_size = 0;
            int one_tmp_size = 0;
            int read_size = 0;


            do {

                one_tmp_size = 0;

                while (0 <= read_size) {

                    // The check runs before every read, so a cancel between reads stops the loop
                    // even if the stream has not been closed.
                    final boolean is_itp = Thread.interrupted();

                    if (is_itp) {
                        throw new InterruptedException("execute is interrupted\n");
                    }


                    read_size = correct_instream.read(tmp_buff, one_tmp_size,
                            1048576 - one_tmp_size);

                    if (0 <= read_size) {
                        // A Java array cannot exceed Integer.MAX_VALUE bytes. The sum is computed
                        // in long so the check itself cannot overflow.
                        if (2147483647L < (long) input_data_size + read_size) {
                            m_httpc_debug_logger.writeBinaryLogOnline(91,
                                    HttpsClientDebugLogger.LogLevel.ERROR_CENTER, input_data_size, 0, 0, 0);
                            throw new IOException("recvResBody input data size is limit over\n");
                        }
                        input_data_size += read_size;

                        one_tmp_size = one_tmp_size + read_size;

                        if (1048576 <= one_tmp_size) {
                            // The full buffer is stored as is and a new one is allocated, so the
                            // stored chunks are never overwritten by later reads.
                            data_list.add(tmp_buff);

                            tmp_buff = new byte[1048576];
                            one_tmp_size = 0;
                        } else {

                            continue;
                        }
                    } else {
                        // At end of stream only the filled part of the last buffer is kept. An
                        // empty remainder adds nothing.
                        if (0 < one_tmp_size) {
                            byte[] tmp_list = Arrays.copyOf(tmp_buff, one_tmp_size);

                            data_list.add(tmp_list);
                        }
                    }
                }
            } while (0 <=read_size);
            // A zero-byte body leaves res_body null, so execute sets no body on the response.
            if (0 < input_data_size) {
                res_body = new byte[input_data_size];
                final int buff_list_size = data_list.size();
                int buff_offset = 0;
                for (int i = 0; i < buff_list_size; i++) {
                    byte[] tmp_buff_src = data_list.get(i);
                    System.arraycopy(tmp_buff_src, 0, res_body, buff_offset, tmp_buff_src.length);
                    buff_offset = buff_offset + tmp_buff_src.length;
                }
            }
        }catch(IOException ioe){
            m_httpc_debug_logger.writeBinaryLogOnline(93, HttpsClientDebugLogger.LogLevel.ERROR_CENTER, DebugLogger.getExceptionID(ioe), 0, 0, 0);
            throw new IOException("recvResBody inputstream operation error\n");
        }finally {
            // The stream may already be closed and cleared by a cancel or timeout. Clearing it
            // here stops those paths from closing a stream that belongs to a later request.
            synchronized (m_lock) {
                if (null != m_in_stream) {
                    try {
                        m_in_stream.close();
                    } catch (IOException e) {
                        m_httpc_debug_logger.writeBinaryLogOnline(94, HttpsClientDebugLogger.LogLevel.ERROR_CENTER, DebugLogger.getExceptionID(e), 0, 0, 0);
                    }
                }
                m_in_stream = null;
            }
        }

        if (null != m_debug_logger) {
            m_debug_logger.writeDataLog("Response Body", res_body);
        }

        Log.isLoggable(TAG, Log.DEBUG);

        return res_body;
    }

    /**
     * The whole body goes out in a single write through the request's wrapping stream. A null body
     * raises IllegalStateException, which the IOException catch does not intercept. The finally
     * block always closes the stream before execute asks for the response code.
     */
    private void sendReqBody(HttpURLConnection http_url_conn) throws IOException, InterruptedException {
        try{

            if (null == http_url_conn) {
                m_httpc_debug_logger.writeBinaryLog(88, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
                Log.isLoggable(TAG, Log.DEBUG);
                throw new IllegalArgumentException("sendReqBody http_url_conn is null\n");
            }

            OutputStream outstream = http_url_conn.getOutputStream();
            OutputStream correct_outstream = m_http_request.getCorrectOutputStream(outstream);

            synchronized (m_lock) {
                m_out_stream = correct_outstream;
            }

            byte[] req_body = m_http_request.getBody();

            if (null == req_body) {
                m_httpc_debug_logger.writeBinaryLog(87, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
                throw new IllegalStateException();
            } else {
                if (null != m_debug_logger) {
                    m_debug_logger.writeDataLog("Request Body", req_body);
                }

                // The interrupt flag is checked both before and after the possibly blocking write.
                final boolean is_itp = Thread.interrupted();

                if (is_itp) {
                    throw new InterruptedException("execute is interrupted\n");
                }
                correct_outstream.write(req_body);

                if (Thread.interrupted()) {
                    throw new InterruptedException("execute is interrupted\n");
                }

            }
        } catch (IOException ioe) {
            m_httpc_debug_logger.writeBinaryLogOnline(89, HttpsClientDebugLogger.LogLevel.ERROR_CENTER, DebugLogger.getExceptionID(ioe), 0, 0, 0);
            throw new IOException("sendReqBody outputstream operation error\n");
        }finally {
            synchronized (m_lock) {
                if (null != m_out_stream) {
                    try {
                        m_out_stream.close();
                    } catch (IOException e) {
                        m_httpc_debug_logger.writeBinaryLogOnline(90, HttpsClientDebugLogger.LogLevel.ERROR_CENTER, DebugLogger.getExceptionID(e), 0, 0, 0);
                    }
                }
                m_out_stream = null;
            }
        }

        Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * Callers inside this class hold m_lock when changing the status.
     */
    private void setCommunicationStatus(final int communication_status) {

        Log.isLoggable(TAG, Log.DEBUG);

        m_communication_status = communication_status;
    }

    /**
     * Valid only while a send is transferring and its callback is still pending. The new callback
     * replaces the old one, so run delivers the cancelled send's outcome to it. cancel(true)
     * interrupts the worker, and closing the streams unblocks a worker stuck in read or write.
     */
    public void asyncCancelSendRequest(final Callback callback) {
        if (null == callback) {
            m_httpc_debug_logger.writeBinaryLog(77, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
            throw new IllegalArgumentException("asyncCancelSendRequest param is null\n");
        }

        synchronized (m_lock) {
            if ((1 != getCommunicationStatus())
                    || (null == m_callback)) {
                m_httpc_debug_logger.writeBinaryLog(76, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
                throw new IllegalStateException("asyncCancelSendRequest COMMU_STATUS is not TRANSFERING\n");
            }

            try {
                m_callback = callback;
                if (null != m_cannceler) {
                    m_cannceler.cancel(true);
                }

            }catch(RuntimeException re) {
                m_httpc_debug_logger.writeBinaryLog(73, HttpsClientDebugLogger.LogLevel.ERROR_OS, DebugLogger.getExceptionID(re), 0, 0, 0);

            }finally {

                // Closing a stream that the worker is reading or writing makes that blocked call
                // fail, so the worker exits promptly.
                if (null != m_in_stream) {
                    try {
                        m_in_stream.close();
                    } catch (IOException e) {
                        m_httpc_debug_logger.writeBinaryLog(74, HttpsClientDebugLogger.LogLevel.ERROR_OS, DebugLogger.getExceptionID(e), 0, 0, 0);
                    }

                }

                if (null != m_out_stream) {
                    try {
                        m_out_stream.close();
                    } catch (IOException e) {
                        m_httpc_debug_logger.writeBinaryLog(75, HttpsClientDebugLogger.LogLevel.ERROR_OS, DebugLogger.getExceptionID(e), 0, 0, 0);
                    }

                }
                // Both fields are cleared so the worker's finally blocks do not close the streams
                // a second time.
                m_in_stream = null;
                m_out_stream = null;

            }

        }
            Log.isLoggable(TAG, Log.DEBUG);
        }

    /**
     * In debug mode 1, a logger bound to the callback is created, which requires the callback to
     * be a ResponseCallback for the cast to succeed. Otherwise, whatever m_debug_logger already
     * holds is passed on.
     */
    public void asyncSendRequest(final ExecutorService executor, final Callback callback) {

        if(1 == UrlConnDebugLogger.isDebugMode()) {
            m_debug_logger = new UrlConnDebugLogger((ResponseCallback)callback);
        }

        asyncSendRequest(executor, callback, m_debug_logger);

        Log.isLoggable(TAG, Log.DEBUG);
    }

	public void asyncSendRequest(final ExecutorService executor, final Callback callback, UrlConnDebugLogger debug_logger) {
		// The idle check and the switch to transferring happen under one lock, so two concurrent
		// calls cannot both start a send.
		if ((null == executor) || (null == callback)) { //debug_loggerはnullでもよい
			m_httpc_debug_logger.writeBinaryLog(72, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
			Log.isLoggable(TAG, Log.DEBUG);
			throw new IllegalArgumentException("asyncSendRequest param is null\n");
		}

		Log.isLoggable(TAG, Log.DEBUG);

		synchronized (m_lock) {
			if (0 != getCommunicationStatus()) {
				m_httpc_debug_logger.writeBinaryLog(71, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
				throw new IllegalStateException("asyncSendRequest COMMU_STATUS is Not IDLE\n");
			}

			setCommunicationStatus(1);
			m_callback = callback;
			m_debug_logger = debug_logger;

			try {
				// The Future is stored while the lock is still held. run's finally needs the same
				// lock, so it cannot clear m_cannceler before this assignment.
				m_cannceler = executor.submit(this);
			} catch (RejectedExecutionException rejectedExecutionException) {
				m_httpc_debug_logger.writeBinaryLog(70, HttpsClientDebugLogger.LogLevel.ERROR_OS,0, 0, 0, 0);
				synchronized (m_lock) {
					// A rejected submit returns the client to idle so that a later send can still
					// be attempted.
					setCommunicationStatus(0);
				}

				throw new RejectedExecutionException("asyncSendRequest submit thread pool error\n");
			}
		}

		Log.isLoggable(TAG, Log.DEBUG);
	}

    /**
     * Requires a request to have been set, because m_http_request is dereferenced without a null
     * check.
     */
    public void cleanUp() {
        synchronized (m_lock) {
            m_callback = null;
            m_http_request.cleanUp();
            m_total_timeout_value = 180;
        }
        Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * Reads the field without locking; the callers in this class call it while holding m_lock.
     */
    public int getCommunicationStatus() {
        Log.isLoggable(TAG, Log.DEBUG);
        return m_communication_status;
    }

    /**
     * Returns the stored object itself, or null if no request has been set.
     */
    public HttpRequest getHttpRequest() {
        try {

            if (null != m_http_request) {
                HttpRequest ret_http_request = m_http_request;

                Log.isLoggable(TAG, Log.DEBUG);
                return ret_http_request;
            }
            Log.isLoggable(TAG, Log.DEBUG);
        } catch (OutOfMemoryError e) {

            m_httpc_debug_logger.writeBinaryLog(63, HttpsClientDebugLogger.LogLevel.ERROR_OS, 0, 0, 0, 0);
            throw new OutOfMemoryError("getHttpRequest new HttpRequest error\n");
        }

        return null;
    }

    /**
     * In seconds, as set by setTotalTimeout or reset to 180 after each execute.
     */
    public long getTotalTimeout() {
        return m_total_timeout_value;
    }

    @Override
    public void run() {
        Log.isLoggable(TAG, Log.DEBUG);

        HttpResponse http_response = null;
        Callback callback;

        try {
            http_response = execute();
        } catch (IOException ioe) {
            m_httpc_debug_logger.writeBinaryLog(84, HttpsClientDebugLogger.LogLevel.ERROR_OS, 0, 0, 0, 0);
        } catch (RuntimeException re) {
            m_httpc_debug_logger.writeBinaryLog(85, HttpsClientDebugLogger.LogLevel.ERROR_OS, 0, 0, 0, 0);
        } finally {
            // Thread.interrupted also clears the flag. If the flag is still set, the result is
            // replaced with a 500 response.
            final boolean is_interrupted = Thread.interrupted();

            if (is_interrupted) {
                http_response = (HttpResponse) ResponseFactory.createResponse(500,
                        "HTTP/1.1 500 Internal Server Error");
            }


            synchronized (m_lock) {
                setCommunicationStatus(0);
                // The callback is taken and cleared under the lock, so a concurrent cancel either
                // replaces it before this point or finds the status already idle.
                callback = m_callback;
                m_callback = null;
                m_cannceler = null;
            }

            if (null != callback) {
                if (null != http_response) {
                    callback.call(http_response);
                } else {
                    callback.call();
                }
            } else {
                // Reached when cleanUp has already cleared the callback; the result is then
                // dropped.
                m_httpc_debug_logger.writeBinaryLog(86, HttpsClientDebugLogger.LogLevel.ERROR_IN, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Blocking form: in debug mode 1 a fresh logger is created for this call before delegating to
     * the logger-taking overload.
     */
    public HttpResponse sendRequest() throws InterruptedException {
        if(1 == UrlConnDebugLogger.isDebugMode()) {
            m_debug_logger = new UrlConnDebugLogger();
        }

        HttpResponse ret = sendRequest(m_debug_logger);

        Log.isLoggable(TAG, Log.DEBUG);
        return ret;
    }

    public HttpResponse sendRequest(UrlConnDebugLogger debug_logger) throws InterruptedException {

        try{
            final HttpResponse ret_response = (HttpResponse) ResponseFactory.createResponse(500,
                    "HTTP/1.1 500 Internal Server Error");
            Log.isLoggable(TAG, Log.DEBUG);
            final CountDownLatch finish_flag = new CountDownLatch(1);

            asyncSendRequest(Executors.newCachedThreadPool(), new Callback() {

                @Override
                void call(final Object object) {
                    try {
                        // The result is copied field by field into the prebuilt response, because
                        // the anonymous callback can only reach the effectively final
                        // ret_response.
                        ret_response.setResponseCode(((HttpResponse) object).getResponseCode());
                        ret_response.setStatusLine(((HttpResponse) object).getStatusLine());
                        ret_response.setHeaderStringMap(((HttpResponse) object).getHeaders());
                        ret_response.setBody(((HttpResponse) object).getBody());
                    } catch (RuntimeException e1) {
                        e1.getMessage();
                    } finally {
                        // Counting down in finally releases the waiting caller even if copying the
                        // response throws.
                        finish_flag.countDown();
                    }
                }

                @Override
                void call() {
                    finish_flag.countDown();

                }
            }, debug_logger);


                // If this wait is interrupted, the worker keeps running and still calls the
                // callback, but the caller gets an InterruptedException.
                finish_flag.await();

            Log.isLoggable(TAG, Log.DEBUG);
            return ret_response;

        }catch(InterruptedException e){
            m_httpc_debug_logger.writeBinaryLog(68, HttpsClientDebugLogger.LogLevel.ERROR_OS, DebugLogger.getExceptionID(e), 0, 0, 0);

            throw new InterruptedException("sendRequest is Interrupted in await\n");
        }catch (OutOfMemoryError o){
            m_httpc_debug_logger.writeBinaryLog(69, HttpsClientDebugLogger.LogLevel.ERROR_OS, 0, 0, 0, 0);
        throw new OutOfMemoryError("sendRequest out of memory error \n");
    }

    }

    /**
     * Replacing the request is allowed only while idle, so the worker never sees it change during
     * a send.
     */
    public void setHttpRequest(final HttpRequest set_http_request) {

        if (null == set_http_request) {
            m_httpc_debug_logger.writeBinaryLog(66, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
            throw new IllegalArgumentException("setHttpRequest set_http_request is null\n");
        }

        try {
            synchronized (m_lock) {
                if (0 != getCommunicationStatus()) {
                    m_httpc_debug_logger.writeBinaryLog(64, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
                    throw new IllegalStateException("setHttpRequest COMMU_STATUS is not IDLE\n");
                }
                m_http_request = set_http_request;
            }
            Log.isLoggable(TAG, Log.DEBUG);
        } catch (OutOfMemoryError e) {
            m_httpc_debug_logger.writeBinaryLog(65, HttpsClientDebugLogger.LogLevel.ERROR_OS,0, 0, 0, 0);
            throw new OutOfMemoryError("setHttpRequest new HttpRequest error\n");
        }
    }

    /**
     * Takes seconds. A negative value falls back to 180 and a value above Integer.MAX_VALUE is
     * clamped to it, for example -5 becomes 180 and 3000000000 becomes 2147483647. Zero is kept
     * and means no total timer and no read timeout.
     */
    public void setTotalTimeout(final long total_timeout) {
        Log.isLoggable(TAG, Log.DEBUG);

        synchronized (m_lock) {
            if (0 != getCommunicationStatus()) {
                m_httpc_debug_logger.writeBinaryLog(67, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
                throw new IllegalStateException("setTotalTimeout COMMU_STATUS is not IDLE\n");
            }

            if (0 > total_timeout) {
                m_total_timeout_value = 180;
            } else if (Integer.MAX_VALUE < total_timeout) {
                m_total_timeout_value = Integer.MAX_VALUE;
            } else {
                m_total_timeout_value = (int) total_timeout;
            }
            // The clamped value is also passed to the request, which must already be set.
            m_http_request.setTotalTimeout(m_total_timeout_value);
        }

        Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * Inner class: it uses the enclosing client's binary logger directly and reaches the lock and
     * stream fields through m_outer. m_timer_status is written by execute's finally and read here,
     * both under m_lock.
     */
    class HttpTotalTimeoutTask extends TimerTask {
        static final int INIT = 0;
        static final int STOP = 1;
        int m_timer_status = INIT;
        private final HttpsClient m_outer;

        HttpTotalTimeoutTask(HttpsClient outer) {
            m_outer = outer;
        }


        @Override
        public void run() {
            m_httpc_debug_logger.writeBinaryLogOnline(95, HttpsClientDebugLogger.LogLevel.ERROR_CENTER, m_outer.m_total_timeout_value, 0, 0, 0);
            Log.isLoggable(TAG, Log.DEBUG);
            try {
                synchronized (m_outer.m_lock) {
                    // A STOP status means execute already finished, so a timer that fires late
                    // does nothing.
                    if (STOP != m_timer_status) {
                        try {
                            if (null != m_outer.m_cannceler) {
                                // Interrupting the worker and closing both streams together stop
                                // it whether it is between I/O calls or blocked inside one.
                                m_outer.m_cannceler.cancel(true);
                            } else {
                                m_httpc_debug_logger.writeBinaryLog(96, HttpsClientDebugLogger.LogLevel.ERROR_IN,0, 0, 0, 0);
                            }
                        } catch (RuntimeException re) {
                            m_httpc_debug_logger.writeBinaryLog(97, HttpsClientDebugLogger.LogLevel.ERROR_OS,0, 0, 0, 0);

                        }finally {

                            if (null != m_outer.m_in_stream) {
                                try {
                                    m_outer.m_in_stream.close();
                                } catch (IOException e) {
                                    m_httpc_debug_logger.writeBinaryLog(98, HttpsClientDebugLogger.LogLevel.ERROR_OS,0, 0, 0, 0);
                                }
                            }
                            if (null != m_outer.m_out_stream) {
                                try {
                                    m_outer.m_out_stream.close();
                                } catch (IOException e) {
                                    m_httpc_debug_logger.writeBinaryLog(97, HttpsClientDebugLogger.LogLevel.ERROR_OS,0, 0, 0, 0);
                                }
                            }
                            // The fields are cleared so the body methods' finally blocks skip
                            // closing these streams again.
                            m_outer.m_in_stream = null;
                            m_outer.m_out_stream = null;
                        }
                    } else {
                        Log.isLoggable(TAG, Log.DEBUG);
                    }
                }
            } catch (RuntimeException re) {
                m_httpc_debug_logger.writeBinaryLog(100, HttpsClientDebugLogger.LogLevel.ERROR_OS,0, 0, 0, 0);
            }
        }
    }
    }
