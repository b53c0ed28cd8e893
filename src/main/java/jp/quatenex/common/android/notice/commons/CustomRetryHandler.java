/*
 * Decides whether a failed request should be retried, using settings from LineNoticeConfig. The
 * checks run in a fixed order: retry policy off, attempt count reached, exception class
 * blacklisted, then whitelisted, and only a whitelisted class returns true.
 */
package jp.quatenex.common.android.notice.commons;

import java.io.IOException;

import jp.quatenex.common.android.notice.LineNoticeConfig;

/**
 * Retry handler 
 *
 */
public class CustomRetryHandler implements HttpRequestRetryHandler {

    @Override
    public boolean retryRequest(IOException exception, int executionCount) {
        if (LineNoticeConfig.isDebug()) {
            String exception_s = "arg0:" + exception;
            String count_s = "arg1:" + executionCount;
            String config_policy_s = "isUseRetryPolicy:" + LineNoticeConfig.isUseRetryPolicy();
        	String policy_s = "getRetryCount:" + LineNoticeConfig.getRetryCount();
        }
            
	    // Check Policy
        if (!LineNoticeConfig.isUseRetryPolicy()) {
        	return false;
        }

        // Check Counter
        if (executionCount >= LineNoticeConfig.getRetryCount()) {
        	return false;
        }

        // 剃除类别, 这些类别的err 无需啟動 retry
        if (LineNoticeConfig.getExceptionBlacklist().contains(exception.getClass())) {
            return false;
        }

        // 可重試的
        if (LineNoticeConfig.getExceptionWhitelist().contains(exception.getClass())) {
            return true;
        }

        return false;
    }
}
