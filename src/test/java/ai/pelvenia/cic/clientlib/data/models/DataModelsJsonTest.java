/*
 * Runs the SDK's data models through Moshi built with the JSON element adapter, the URI adapter
 * and the Kotlin reflection factory. One test reads a response part into a header and a raw
 * payload and turns the payload into its typed model. It also writes a request body with a context
 * list and an event. The other tests check that a raw payload keeps its numbers and nulls as
 * written, that a play model's stream can be swapped, and that a model read back from a Parcel is
 * equal to the original.
 */
package ai.pelvenia.cic.clientlib.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import android.os.Parcel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Directives in and events out through the checked-in adapters, with Moshi set up as the SDK does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataModelsJsonTest {

    private final Moshi moshi = new Moshi.Builder()
            .add(new PelveniaJsonElementAdapter())
            .add(new PelveniaUriAdapter())
            .add(new KotlinJsonAdapterFactory())
            .build();

    /**
     * The payload is held as raw JSON text and parsed a second time with the adapter for the
     * target type.
     */
    private <T> T parsePayload(DirectiveDataModel directive, Class<T> type) throws Exception {
        return moshi.adapter(type).fromJson(directive.getPayload().getValidatedJsonString());
    }

    @Test
    public void readsADirectiveAndWritesAnEvent() throws Exception {
        // The part also holds an unknown key with a nested object, which the typed parse has to
        // skip. The hyphenated key maps to getX_pelvenia_pause_before.
        String part = "{\"directive\":{\"header\":{\"namespace\":\"SpeechSynthesizer\",\"name\":\"Speak\","
                + "\"messageId\":\"m-1\",\"dialogRequestId\":\"d-1\"},\"payload\":{\"format\":\"AUDIO_MPEG\","
                + "\"url\":\"cid:0f8b3c1e-1111-2222-3333-444455556666\",\"token\":\"t-1\",\"ttsLang\":\"ja\","
                + "\"x-pelvenia-pause-before\":300,\"unknown\":{\"a\":[1,2]}}}}";
        DirectiveDataModel directive = moshi.adapter(ResponseBodyDataModel.class).fromJson(part).getDirectiveDataModel();
        HeaderDataModel header = directive.getHeaderDataModel();
        // The namespace string resolves to an enum constant, and an unrecognised name resolves to
        // Unknown.
        assertSame(PelveniaNamespace.SpeechSynthesizer, header.getPelveniaNamespace());
        assertEquals("Speak", header.getName());
        assertEquals("d-1", header.getDialogRequestId());

        // Checks by the adapter's toString that the Speak payload is handled by a generated
        // adapter rather than by reflection.
        assertTrue(moshi.adapter(SpeechSynthesizer.SpeakDirectiveDataModel.class).toString().contains("GeneratedJsonAdapter"));
        SpeechSynthesizer.SpeakDirectiveDataModel speak = parsePayload(directive, SpeechSynthesizer.SpeakDirectiveDataModel.class);
        assertEquals("t-1", speak.getToken());
        assertEquals(Integer.valueOf(300), speak.getX_pelvenia_pause_before());
        // The content id is the url with the "cid:" prefix removed.
        assertEquals("0f8b3c1e-1111-2222-3333-444455556666", speak.getContentId());

        // Context entries are raw JSON elements, while the event is built from a typed header and
        // a typed payload.
        RequestBodyDataModel<TextRecognizer.TextRecognizeDataModel> request = new RequestBodyDataModel<>(
                Collections.singletonList(new PelveniaJsonElement("{\"header\":{\"namespace\":\"Device\",\"name\":\"Display\"},\"payload\":{\"dpi\":320}}")),
                new EventDataModel<>(new HeaderDataModel(PelveniaNamespace.TextRecognizer, "Recognize", "m-2", "d-2"),
                        new TextRecognizer.TextRecognizeDataModel("hello", null, null)));
        // Erasure hides the type argument, so the parameterized type is what tells Moshi which
        // payload adapter to use inside the body.
        JsonAdapter<RequestBodyDataModel<TextRecognizer.TextRecognizeDataModel>> adapter = moshi.adapter(
                Types.newParameterizedType(RequestBodyDataModel.class, TextRecognizer.TextRecognizeDataModel.class));
        JSONObject json = new JSONObject(adapter.toJson(request));
        JSONObject event = json.getJSONObject("event");
        assertEquals("TextRecognizer", event.getJSONObject("header").getString("namespace"));
        assertEquals("d-2", event.getJSONObject("header").getString("dialogRequestId"));
        assertEquals("hello", event.getJSONObject("payload").getString("text"));
        // The raw context element is written as a JSON object, not as a quoted string, so its dpi
        // reads back as an int.
        assertEquals(320, json.getJSONArray("context").getJSONObject(0).getJSONObject("payload").getInt("dpi"));
        // A text recognize payload built with only the text and two nulls counts as a
        // conversation.
        assertTrue(request.getEventDataModel().getPayload().isConversation());
    }

    @Test
    public void rawPayloadKeepsIntegersAndNulls() throws Exception {
        DirectiveDataModel directive = moshi.adapter(DirectiveDataModel.class).fromJson(
                "{\"header\":{\"namespace\":\"X\",\"name\":\"Y\",\"messageId\":\"m\"},"
                        + "\"payload\":{\"n\":1577836800000,\"f\":1.5,\"s\":null,\"a\":[true,\"x\"]}}");
        // The payload text stays exactly as written. The large integer is not turned into a
        // floating-point form, 1.5 stays 1.5, and the null and the mixed array remain.
        assertEquals("{\"n\":1577836800000,\"f\":1.5,\"s\":null,\"a\":[true,\"x\"]}", directive.getPayload().getValidatedJsonString());
        assertSame(PelveniaNamespace.Unknown, directive.getHeaderDataModel().getPelveniaNamespace());
        // An empty object still yields an instance of a model that has no fields.
        assertTrue(moshi.adapter(DeviceControl.StopDataModel.class).fromJson("{}") instanceof DeviceControl.StopDataModel);
        // With no payload key the payload is null, not an empty element.
        assertNull(moshi.adapter(DirectiveDataModel.class).fromJson(
                "{\"header\":{\"namespace\":\"X\",\"name\":\"Y\",\"messageId\":\"m\"}}").getPayload());
        JsonAdapter<DeviceControl.BtDisconnectDataModel> bt = moshi.adapter(DeviceControl.BtDisconnectDataModel.class);
        DeviceControl.BtDisconnectDataModel car = bt.fromJson("{\"name\":\"car\",\"connected\":null}");
        assertNull(car.getConnected());
        // A null field is left out on write, so only name appears.
        assertEquals("{\"name\":\"car\"}", bt.toJson(car));
    }

    @Test
    public void playDirectiveIsABasePlayModelWhoseStreamCanBeUpdated() throws Exception {
        String stream = "{\"beginAtInMilliseconds\":0,\"token\":\"s-1\",\"url\":\"https://example.invalid/a.mp3\",\"urlPlayable\":true}";
        // Parsed as PlayDataModel and held as BasePlayDataModel, which compiles only because
        // PlayDataModel extends it. The playBehavior string maps to its enum constant.
        AudioPlayer.BasePlayDataModel play = moshi.adapter(AudioPlayer.PlayDataModel.class).fromJson(
                "{\"audioItem\":{\"stream\":" + stream + ",\"audioItemId\":\"i-1\",\"type\":\"music\","
                        + "\"titleText\":\"t\",\"titleSubText1\":\"s\"},\"playBehavior\":\"ENQUEUE\"}");
        assertSame(AudioPlayer.PlayBehavior.ENQUEUE, play.getPlayBehavior());
        assertEquals("s-1", play.getAudioItem().currentStream().getToken());

        AudioPlayer.AudioStream next = moshi.adapter(AudioPlayer.AudioStream.class).fromJson(stream.replace("s-1", "s-2"));
        // After updateStream, currentStream returns the new stream, whose token is s-2 because of
        // the replace on the stream JSON.
        play.getAudioItem().updateStream(next);
        assertEquals("s-2", play.getAudioItem().currentStream().getToken());
    }

    @Test
    public void modelSurvivesAParcelAsItsJson() {
        Alerts.SetAlertDataModel alert = new Alerts.SetAlertDataModel("2020-01-01T09:00:00+09:00", "a-1", "ALARM",
                null, Collections.singletonList("a"), "label");
        // setDataPosition(0) rewinds the parcel after writing, so createFromParcel reads from the
        // start. recycle returns the parcel to the pool.
        Parcel parcel = Parcel.obtain();
        alert.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Alerts.SetAlertDataModel back = Alerts.SetAlertDataModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(alert, back);
        // scheduledDate parses the string with its offset into epoch milliseconds.
        assertEquals(1577836800000L, back.scheduledDate().getTime());
    }
}
