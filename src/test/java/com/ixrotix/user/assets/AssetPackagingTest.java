/*
 * Opens each named asset through the AssetManager of the Robolectric test application and requires
 * at least one byte from each. A name that is absent from the packaged assets fails here with that
 * name as the message, and so does an empty file.
 */
package com.ixrotix.user.assets;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.AssetManager;

@RunWith(RobolectricTestRunner.class)
public class AssetPackagingTest {

    /** Every asset name the code opens is in the package, the non-ASCII rescue-area name included. */
    @Test
    public void assetManagerOpensEveryNamedAsset() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        String[] names = {"route_list.txt", "route_1.txt", "route_5.txt", "hkgs_hospitals.geojson",
                "HKGS_Dataset_AED.geojson", "hkgs_police_station.json", "hkgs_helpline_station.json",
                "Geo-香港有效区域.json", "third_list.txt", "first_aid/first_aid_list_en.json",
                "first_aid/first_aid_list_sc.json", "first_aid/first_aid_list_tc.json", "first_aid_html/aid.html"};
        // try-with-resources closes every stream. read returns -1 only at end of stream, so a
        // zero-length asset fails.
        for (String name : names) {
            try (InputStream in = assets.open(name)) {
                assertTrue(name, in.read() != -1);
            }
        }
    }
}
