// Stand-in for the analytics service's tracker, which cannot be had here: it sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
