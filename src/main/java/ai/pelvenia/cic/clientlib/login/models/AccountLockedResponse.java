package ai.pelvenia.cic.clientlib.login.models;

/**
 * The auth server answered 423: the account is locked. It carries no data.
 */
public class AccountLockedResponse {
}
