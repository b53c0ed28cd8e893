package ai.pelvenia.cic.clientlib.api.audio;

/**
 * Repeat mode of the music player: none, the current item, or the whole list.
 */
public enum RepeatPlayMode {
    NONE("NONE"),
    SINGLE("REPEAT_ONE"),
    TRACK("REPEAT_ALL");

    private final String contextRepeatModeValue;

    RepeatPlayMode(String contextRepeatModeValue) {
        this.contextRepeatModeValue = contextRepeatModeValue;
    }

    /**
     * @return the repeatMode value used in the playback contexts and SetRepeatMode directives
     */
    public String getContextRepeatModeValue() {
        return contextRepeatModeValue;
    }
}
