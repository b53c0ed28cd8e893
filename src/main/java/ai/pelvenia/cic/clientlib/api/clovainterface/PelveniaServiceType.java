package ai.pelvenia.cic.clientlib.api.clovainterface;

/**
 * PelveniaServiceType is a service type for Pelvenia data arbiter.
 */
public interface PelveniaServiceType {
    String getValue();
}
