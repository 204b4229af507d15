/*
 * A process-wide list that addActivity and removeActivity maintain; finishAllActivity finishes
 * every listed activity and empties the list.
 */
package com.scrb.baselib.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities, so that all of them can be closed at once. */
public class AtyContainer {
    private static final AtyContainer instance = new AtyContainer();
    private final List<Activity> activities = new ArrayList<>();

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so a removeActivity during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
