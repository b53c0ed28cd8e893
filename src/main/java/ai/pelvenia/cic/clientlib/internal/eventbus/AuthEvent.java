/*
 * Groups two empty marker event classes that receivers tell apart only by their type.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

public class AuthEvent {

    public static class LoginEvent {
    }

    public static class LogoutEvent {
    }
}
