/*
 * Plain holder for a code, redirect URL and state.
 */
package ai.pelvenia.cic.clientlib.login.models;

public class AcceptTermRequiredResponse {
    public String code;
    public String redirectUrl;
    public String state;
}
