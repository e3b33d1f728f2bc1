package helpers;

import android.app.Activity;
import android.view.SoundEffectConstants;

public class ClickHandler {
    /**
     * Plays the standard click sound on the activity's window when sound is set.
     */
    public static void handleClick(Activity activity, boolean sound) {
        // When sound is false nothing is touched, not even activity.
        if (sound) {
            activity.getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
        }
    }
}
