package com.app.uhd.k.wallpaper.core.requests.localreq;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListRequestTest {

    private static final String URL = "http://wallpaper.ksmobile.com/v2/list/get?";

    @Test
    public void listRequestsSendTheDeviceIdAndBrandUnderTheirOwnNames() throws Exception {
        for (HttpURLConnection connection : Arrays.asList(
                new NewWallpaperRequest(URL, 0, "1440x2392").createConnection(URL),
                new PopulaerWallpaperRequest(URL, 0, "1440x2392").createConnection(URL),
                new CategoryWallpaperRequest(URL, 0, 2, "1440x2392").createConnection(URL))) {
            Uri sent = Uri.parse(connection.getURL().toString());
            assertEquals(Arrays.asList("en_US"), sent.getQueryParameters("lan"));
            assertEquals(Arrays.asList("ec4b248935bb7b02"), sent.getQueryParameters("aid"));
            assertEquals(Arrays.asList("google"), sent.getQueryParameters("brand"));
        }
    }
}
