// Plain stand-in (Robolectric shadow) for the one Firebase call that needs a Google server: the instance id and its push token.
package standin.firebase;

import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.UUID;

/** The id is made once per test and the token is derived from it, as a registration would give them. */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private static String id;

    @Implementation
    public static FirebaseInstanceId getInstance() {
        if (instance == null) instance = Shadow.newInstanceOf(FirebaseInstanceId.class);
        return instance;
    }

    @Implementation
    public String getId() {
        if (id == null) id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
        return id;
    }

    @Implementation
    public String getToken() {
        String androidId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return getId() + ":local-" + (androidId == null ? "device" : androidId);
    }

    @Implementation
    public Task<InstanceIdResult> getInstanceId() {
        final String currentId = getId();
        final String token = getToken();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return currentId;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    @Resetter
    public static void reset() {
        instance = null;
        id = null;
    }
}
