// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.wrapper;

import java.util.HashMap;

/** For each category of a Marimekko chart: its start and its width in x data units. */
public class MariMekkoDataManager {
    public final HashMap<String, Double[]> xStringSizeMap = new HashMap<>();
}
