package ai.pelvenia.cic.clientlib.api.audio;

/**
 * Playback state of a player.
 */
public enum PlayState {
    NONE("IDLE"),
    IDLE("IDLE"),
    PLAYING("PLAYING"),
    PAUSED("PAUSED"),
    STOPPED("STOPPED"),
    FINISHED("FINISHED");

    private final String playerActivity;

    PlayState(String playerActivity) {
        this.playerActivity = playerActivity;
    }

    /**
     * @return the playerActivity value of the AudioPlayer.PlaybackState context
     */
    public String getPlayerActivity() {
        return playerActivity;
    }
}
