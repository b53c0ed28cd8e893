/*
 * Exposes the speaker volume as a Speaker.VolumeState context, but only through
 * getDefaultVolumeStateDataModel; createContextData returns null, so the generic provider path
 * yields no context from this factory.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.Speaker;
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultVolumeStateEventContextFactory implements PelveniaEventContextProvider.PelveniaEventContextFactory {

    @NonNull
    private final DeviceInfoController deviceInfoController;

    public DefaultVolumeStateEventContextFactory(@NonNull DeviceInfoController deviceInfoController) {
        this.deviceInfoController = deviceInfoController;
    }

    @Override
    @Nullable
    public ContextDataModel createContextData() {
        return null;
    }

    @NonNull
    public ContextDataModel<Speaker.VolumeStateDataModel> getDefaultVolumeStateDataModel() {
        // Integer arithmetic truncates: with volume 7 and max 15, 7 * 10 / 15 = 70 / 15 = 4. A max
        // of 0 makes the division throw ArithmeticException.
        int max = deviceInfoController.getMaxVolume();
        // Volume scaled to a 0..10 range
        int volumeLevel = deviceInfoController.getVolume() * 10 / max;
        // Mute is reported as a separate flag, so a muted device still carries its current level.
        boolean isMute = deviceInfoController.isMute();

        return new ContextDataModel<>(
                new ContextHeaderDataModel(getNameSpace(), getName()),
                new Speaker.VolumeStateDataModel(volumeLevel, isMute));
    }

    @NonNull
    @Override
    public String getNameSpace() {
        return "Speaker";
    }

    @NonNull
    @Override
    public String getName() {
        return "VolumeState";
    }
}
