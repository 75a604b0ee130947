/*
 * Receives activity-recognition broadcasts from Google Play services and ignores any intent whose
 * action is not the app's transitions action. For each reported transition event, it stores the
 * activity name as the app's last user activity. It also logs the activity, its enter or exit type
 * and the current clock time. The two private helpers turn the service's integer codes into short
 * labels.
 */
package ir.eldaria.client.helper.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import ir.eldaria.client.App;
import ir.eldaria.client.helper.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransitionsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Constant.Companion.log("onReceive()" + intent);

        // TextUtils.equals accepts a null action, so an intent without one takes the unsupported
        // branch instead of throwing.
        if (!TextUtils.equals(App.TRANSITIONS_RECEIVER_ACTION, intent.getAction())) {
            Constant.Companion.log("Received an unsupported action in TransitionsReceiver: action = "
                    + intent.getAction());
        } else {
            // hasResult guards extractResult, and the null check below covers the case where no
            // result is extracted.
            if (ActivityTransitionResult.hasResult(intent)) {
                ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
                if (result != null) {
                    for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                        // The time is when the broadcast was received, formatted with Locale.US,
                        // not the event's own time, for example "Transition: WALKING (ENTER)
                        // 14:03:09".
                        String info = "Transition: " + toActivityString(event.getActivityType()) + " (" +
                                toTransitionType(event.getTransitionType()) + ")" + "   " +
                                new SimpleDateFormat("HH:mm:ss", Locale.US)
                                        .format(new Date());

                        // Events are applied in order, so when a broadcast holds several events,
                        // the last one's activity is what stays stored.
                        App.Companion.setLastUserActivity(toActivityString(event.getActivityType()));
                        Constant.Companion.log(info);
                    }
                }
            }
        }
    }

    /**
     * Codes not listed here, such as RUNNING, become UNKNOWN, and IN_VEHICLE and ON_BICYCLE get
     * shortened labels.
     */
    private static String toActivityString(int activity) {
        switch (activity) {
            case DetectedActivity.STILL:
                return "STILL";
            case DetectedActivity.WALKING:
                return "WALKING";
            case DetectedActivity.IN_VEHICLE:
                return "VEHICLE";
            case DetectedActivity.ON_FOOT:
                return "ON_FOOT";
            case DetectedActivity.TILTING:
                return "TILTING";
            case DetectedActivity.ON_BICYCLE:
                return "BICYCLE";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Only ENTER and EXIT are named, and any other value becomes UNKNOWN.
     */
    private static String toTransitionType(int transitionType) {
        switch (transitionType) {
            case ActivityTransition.ACTIVITY_TRANSITION_ENTER:
                return "ENTER";
            case ActivityTransition.ACTIVITY_TRANSITION_EXIT:
                return "EXIT";
            default:
                return "UNKNOWN";
        }
    }
}
