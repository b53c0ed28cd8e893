/*
 * Immutable description of one driving advice point: display name and text, icon URI, coordinates,
 * spoken text and a beep flag. DrivingAdviceController.speakDrivingAdvice takes one as input.
 * DrivingAdviceEventListener.onProximityDrivingAdvicePoint delivers one. Every field is final and
 * set once in the constructor, with no null or range checks.
 */
package jp.co.ralmetro.navi;

public final class DrivingAdvice {
    /**
    * Driving advice point name
    */
    final String mDrivingAdvicePointName;

    /**
     * Text of the advice, kept apart from the spoken mVoiceText so shown and spoken wording can
     * differ.
     */
    final String mDrivingAdviceText;

    /**
     * Icon reference as a string; nothing here checks its format.
     */
    final String mIconUri;

    /**
     * Position of the advice point; its own mIsEnable flag travels with it unchanged.
     */
    final GeoCoordinates mCoordinates;

    /**
     * Text passed along for speech; it is stored as given, including null.
     */
    final String mVoiceText;

    /**
    * Beep request
    */
    final boolean mBeepRequest;

    /**
     * Arguments are stored in declaration order without copying or validation.
     */
    public DrivingAdvice(String p_drivingAdvicePointName, String p_drivingAdviceText, String p_iconUri, GeoCoordinates p_coordinates, String p_voiceText, boolean p_beepRequest) {
        this.mDrivingAdvicePointName = p_drivingAdvicePointName;
        this.mDrivingAdviceText = p_drivingAdviceText;
        this.mIconUri = p_iconUri;
        this.mCoordinates = p_coordinates;
        this.mVoiceText = p_voiceText;
        this.mBeepRequest = p_beepRequest;
    }
    /**
    * Driving advice point name
    */
    public final String getDrivingAdvicePointName() {
        return this.mDrivingAdvicePointName;
    }
    public final String getDrivingAdviceText() {
        return this.mDrivingAdviceText;
    }
    public final String getIconUri() {
        return this.mIconUri;
    }
    public final GeoCoordinates getCoordinates() {
        return this.mCoordinates;
    }
    public final String getVoiceText() {
        return this.mVoiceText;
    }
    /**
    * Beep request
    */
    public final boolean getBeepRequest() {
        return this.mBeepRequest;
    }

    @Override
    public final String toString() {
        // Fields are printed in declaration order; mCoordinates expands through
        // GeoCoordinates.toString, so the output nests "GeoCoordinates{...}" between the icon URI
        // and the voice text.
        StringBuilder builder = new StringBuilder();
        builder.append("DrivingAdvice{");
        builder.append("mDrivingAdvicePointName=");
        builder.append(this.mDrivingAdvicePointName);
        builder.append(",");
        builder.append("mDrivingAdviceText=");
        builder.append(this.mDrivingAdviceText);
        builder.append(",");
        builder.append("mIconUri=");
        builder.append(this.mIconUri);
        builder.append(",");
        builder.append("mCoordinates=");
        builder.append(this.mCoordinates);
        builder.append(",");
        builder.append("mVoiceText=");
        builder.append(this.mVoiceText);
        builder.append(",");
        builder.append("mBeepRequest=");
        builder.append(this.mBeepRequest);
        builder.append("}");
        return builder.toString();
    }
}
