/*
 * Loads an interruption rule table from an XML asset and keeps it as a map from audio type to
 * layer. The constructor picks the asset path for the requested layer set, and parse walks the
 * document with a pull parser. Each stream_type element opens an AudioLayer, the action_rule
 * elements inside it fill that layer's table from (producer, interrupt) to action, and the closing
 * tag files the layer under its AudioType. The enums turn attribute strings into constants, with a
 * fallback constant for any string they don't know.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.interruption;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioLayer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AudioLayerRule {
    private static final String TAG = AudioLayerRule.class.getSimpleName();

    /**
     * Assigned only by the constructor; holds at most one layer per AudioType, and every
     * unrecognised stream name is collapsed onto EMPTY.
     */
    private HashMap<AudioType, AudioLayer> layerRuleMap;
    private Context context;

    /**
     * Links each stream name used in the rule XML to the player content type it stands for;
     * RECOGNIZER and EMPTY carry none.
     */
    public enum AudioType {
        DIALOGUE("DIALOGUE", AudioContentType.VOICE_SPEAKER),
        ALERTS("ALERTS",AudioContentType.ALARM),
        CONTENTS("CONTENTS", AudioContentType.MUSIC),
        EXTERNAL("EXTERNAL",AudioContentType.EXTERNAL_SPEAKER),
        FEEDBACK("FEEDBACK",AudioContentType.FEEDBACK_SPEAKER),
        RECOGNIZER("RECOGNIZER", null),
        EMPTY("EMPTY",null);

        @NonNull
        private String value;
        @Nullable
        private AudioContentType audioContentType;


        AudioType(@NonNull String value, @Nullable AudioContentType audioContentType) {
            this.value = value;
            this.audioContentType = audioContentType;
        }

        /**
         * Case-sensitive scan by string value; "dialogue" or a null value matches nothing and
         * yields EMPTY, so callers never get null.
         */
        @NonNull
        public static AudioType findAudioType(@NonNull String value) {
            for (AudioType type : AudioType.values()) {
                if (TextUtils.equals(type.getValue(), value)) {
                    return type;
                }
            }
            return EMPTY;
        }

        /**
         * Returns the first constant in declaration order whose content type is the same
         * reference, or EMPTY when no constant carries it.
         */
        @NonNull
        public static AudioType findByAudioContentType(@NonNull AudioContentType audioContentType) {
            for (AudioType type : AudioType.values()) {
                if (type.getAudioContentType() == audioContentType) {
                    return type;
                }
            }
            return EMPTY;
        }

        @Nullable
        public AudioContentType getAudioContentType() {
            return audioContentType;
        }

        @NonNull
        public String getValue() {
            return value;
        }
    }

    public enum Interrupt {
        UNKNOWN("UNKNOWN"),
        INTERRUPT_START("INTERRUPT_START"),
        INTERRUPT_PAUSE("INTERRUPT_PAUSE"),
        INTERRUPT_RESUME("INTERRUPT_RESUME"),
        INTERRUPT_STOP("INTERRUPT_STOP");

        private String interrupt;

        Interrupt(String interrupt) {
            this.interrupt = interrupt;
        }

        /**
         * Same lookup as findAudioType: exact, case-sensitive match, with UNKNOWN for any other
         * string or null.
         */
        @NonNull
        public static Interrupt findInterruptType(@NonNull String interruptString) {
            for (Interrupt interrupt : Interrupt.values()) {
                if (TextUtils.equals(interrupt.getInterrupt(), interruptString)) {
                    return interrupt;
                }
            }
            return UNKNOWN;
        }

        @NonNull
        public String getInterrupt() {
            return interrupt;
        }
    }

    public enum Action {
        UNKNOWN("UNKNOWN"),
        ACTION_STOP("ACTION_STOP"),
        ACTION_START("ACTION_START"),
        ACTION_PAUSE("ACTION_PAUSE"),
        ACTION_RESUME("ACTION_RESUME"),
        ACTION_ENTER_BACKGROUND("ACTION_ENTER_BACKGROUND"),
        ACTION_EXIT_BACKGROUND("ACTION_EXIT_BACKGROUND"),
        ACTION_ENTER_BACKGROUND_IMMEDIATELY("ACTION_ENTER_BACKGROUND_IMMEDIATELY"),
        ACTION_EXIT_BACKGROUND_IMMEDIATELY("ACTION_EXIT_BACKGROUND_IMMEDIATELY");

        private String action;

        Action(String action) {
            this.action = action;
        }

        /**
         * Exact match on the action string; any other value, including a missing attribute, falls
         * back to UNKNOWN.
         */
        @NonNull
        public static Action findActionType(@NonNull String actionString) {
            for (Action action : Action.values()) {
                if (TextUtils.equals(action.getAction(), actionString)) {
                    return action;
                }
            }
            return UNKNOWN;
        }

        @NonNull
        public String getAction() {
            return action;
        }
    }

    public static class ActionRule {
        private Action action;

        public ActionRule(Action action) {
            this.action = action;
        }

        public Action getAction() {
            return action;
        }

        @Override
        public String toString() {
            return "ActionRule{" +
                    "action=" + action +
                    '}';
        }
    }

    /**
     * Key of an AudioLayer's action table: the producing audio type plus the interrupt it raises.
     */
    public static class InterruptRule {
        AudioType producer;
        Interrupt interrupt;

        public Interrupt getInterrupt() {
            return interrupt;
        }

        public AudioType getProducer() {
            return producer;
        }

        public InterruptRule(AudioType producer, Interrupt interrupt) {
            this.producer = producer;
            this.interrupt = interrupt;
        }

        /**
         * Value equality on both fields lets a freshly built InterruptRule find an entry parsed
         * from XML; the exact class check means a subclass instance never equals a plain one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || InterruptRule.class != o.getClass()) {
                return false;
            }
            InterruptRule that = (InterruptRule) o;
            return producer == that.producer && interrupt == that.interrupt;

        }

        /**
         * Kept consistent with equals because InterruptRule is used as a HashMap key.
         */
        @Override
        public int hashCode() {
            return Objects.hash(producer, interrupt);
        }

        @Override
        public String toString() {
            return "InterruptRule{" +
                    "producer=" + producer +
                    ", interrupt=" + interrupt +
                    '}';
        }
    }

    /**
     * One stream_type element: its priority, two recognition flags and the actions taken when a
     * producer interrupts it.
     */
    public static class AudioLayer {
        /**
         * Raw name from the XML, so a layer filed under EMPTY still shows the name it was read
         * with.
         */
        String audioType;
        int priority;
        boolean stopStreamWhenRecognize;
        boolean stopRecognizeWhenInterrupt;

        /**
         * Returns the table itself, not a copy, so changes made through it alter the parsed rules.
         */
        public HashMap<InterruptRule, ActionRule> getActionMap() {
            return actionMap;
        }

        /**
         * Package-visible so parse fills it directly; a second action_rule with the same producer
         * and interrupt replaces the first.
         */
        HashMap<InterruptRule, ActionRule> actionMap;

        public AudioLayer(@NonNull String audioType, int priority, boolean stopStreamWhenRecognize, boolean stopRecognizeWhenInterrupt) {
            this.audioType = audioType;
            this.priority = priority;
            this.stopStreamWhenRecognize = stopStreamWhenRecognize;
            this.stopRecognizeWhenInterrupt = stopRecognizeWhenInterrupt;
            this.actionMap = new HashMap<>();
        }

        public String getAudioType() {
            return audioType;
        }

        public int getPriority() {
            return priority;
        }

        public boolean isStopRecognizeWhenInterrupt() {
            return stopRecognizeWhenInterrupt;
        }

        public boolean isStopStreamWhenRecognize() {
            return stopStreamWhenRecognize;
        }

        @Override
        public String toString() {
            return "AudioLayer{" +
                    "audioType='" + audioType + '\'' +
                    ", priority=" + priority +
                    ", stopStreamWhenRecognize=" + stopStreamWhenRecognize +
                    ", stopRecognizeWhenInterrupt=" + stopRecognizeWhenInterrupt +
                    ", actionMap=" + actionMap +
                    '}';
        }
    }

    /**
     * CUSTOM returns the caller's path unchanged, which may be null; every other layer, and any
     * unlisted one, maps to a fixed asset under audio/.
     */
    private String getFilePath(@NonNull PelveniaAudioLayer pelveniaAudioLayer, @Nullable String path) {
        switch (pelveniaAudioLayer) {
            case DEFAULT:
                return "audio/ai_pelvenia_audio_layer_app_rule.xml";
            case DEVICE:
                return "audio/ai_pelvenia_audio_layer_mix_rule.xml";
            case PELVENIA_AUTO:
                return "audio/ai_pelvenia_audio_layer_pelvenia_auto_rule.xml";
            case NAVER_MAP:
                return "audio/ai_pelvenia_audio_layer_naver_map_rule.xml";
            case CUSTOM:
                return path;
            default:
                return "audio/ai_pelvenia_audio_layer_app_rule.xml";
        }
    }

    public AudioLayerRule(@NonNull Context context, @NonNull PelveniaAudioLayer pelveniaAudioLayer, @Nullable String path) {
        // Set before parse runs, because parse opens the asset through this context.
        this.context = context;
        layerRuleMap = parse(getFilePath(pelveniaAudioLayer, path));
    }

    /**
     * On any failure it stops reading and returns the layers completed so far, possibly none.
     */
    private HashMap<AudioType, AudioLayer> parse(String filename) {
        AudioType mCurrentType = AudioType.RECOGNIZER;
        AudioLayer mCurrentAudioLayer = null;
        HashMap<AudioType, AudioLayer> map = new HashMap<>();
        InputStream inputStream = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser pullParser = factory.newPullParser();
            // An absent asset makes open throw, so parse returns an empty map.
            inputStream = context.getAssets().open(filename);
            pullParser.setInput(inputStream, null);
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String name = pullParser.getName();
                        if (name.equals("stream_type")) {
                            String audioType = pullParser.getAttributeValue(null, "name");
                            // A missing or non-numeric priority throws here and ends parsing;
                            // layers already closed stay in the result.
                            int priority = Integer.parseInt(pullParser.getAttributeValue(null, "priority"));
                            // Only the exact string true sets a flag; True, yes or a missing
                            // attribute all give false.
                            boolean stopStreamWhenRecognize = TextUtils.equals(pullParser.getAttributeValue(null, "stopStreamWhenRecognize"), "true");
                            boolean stopRecognizeWhenInterrupt = TextUtils.equals(pullParser.getAttributeValue(null, "stopRecognizeWhenInterrupt"), "true");
                            // Every unknown name maps to EMPTY, so several unknown stream types
                            // compete for one key.
                            mCurrentType = AudioType.findAudioType(audioType);
                            mCurrentAudioLayer = new AudioLayer(audioType, priority, stopStreamWhenRecognize, stopRecognizeWhenInterrupt);

                        } else if (TextUtils.equals(name, "action_rule")) {
                            // Unknown or missing attributes become EMPTY and UNKNOWN rather than
                            // failing, so such a rule is still stored under those fallback values.
                            AudioType producerType = AudioType.findAudioType(pullParser.getAttributeValue(null, "producer"));
                            Interrupt interrupt = Interrupt.findInterruptType(pullParser.getAttributeValue(null, "interrupt"));
                            Action action = Action.findActionType(pullParser.getAttributeValue(null, "action"));

                            // An action_rule outside any stream_type is dropped, because the
                            // current layer is null before the first stream_type and after each
                            // one closes.
                            if (mCurrentAudioLayer != null)
                                mCurrentAudioLayer.actionMap.put(new InterruptRule(producerType, interrupt), new ActionRule(action));
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        String name = pullParser.getName();
                        if (TextUtils.equals(name, "stream_type")) {
                            // A later layer with the same AudioType overwrites the earlier one:
                            // layers named CONTENTS, FOO, then BAR leave CONTENTS under CONTENTS
                            // and only BAR under EMPTY.
                            map.put(mCurrentType, mCurrentAudioLayer);
                            mCurrentType = AudioType.EMPTY;
                            mCurrentAudioLayer = null;
                        }
                        break;
                    }
                    case XmlPullParser.END_DOCUMENT:
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether parsing succeeded or not; a failure to close is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return map;
    }

    /**
     * Returns the parsed map itself; a type absent from the XML gives null on lookup.
     */
    public HashMap<AudioType, AudioLayer> getLayerRuleMap() {
        return layerRuleMap;
    }
}
