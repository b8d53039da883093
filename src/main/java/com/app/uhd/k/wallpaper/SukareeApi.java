/*
 * Builds fixed query URLs for a remote wallpaper service and returns the raw response text from
 * SukareeApiCall.getWebserviceCall, or null if anything in the call throws.
 */
package com.app.uhd.k.wallpaper;

public class SukareeApi {

    public static  String categoryList() {
        String result = null;
        try {

            String SERVER_WS_URL ="http://wallpaper.ksmobile.com/v2/category/get?pid=1&lan=en_US&net=1&aid=ANDROID_ID_PLACEHOLDER&brand=google&model=Nexus%206&osv=7.0&api_level=24&appv=20000&mcc=404&mnc=05&vga=1440x2392&pos=105&wid=architecture-949951&count=30&offset=0" ;

            result = SukareeApiCall.getWebserviceCall(SERVER_WS_URL, null);

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * The argument goes into the offset parameter while the page size stays at 30, so
     * newwall("30") asks for the items after the first 30.
     */
    public static  String newwall(String count) {
        String result = null;
        try {

            String SERVER_WS_URL ="http://wallpaper.ksmobile.com/v2/list/get?pid=1&lan=en_US&net=1&aid=ANDROID_ID_PLACEHOLDER&brand=google&model=Nexus%206&osv=7.0&api_level=24&appv=20000&mcc=404&mnc=05&vga=1440x2392&pos=101&wid=architecture-949951&count=30&offset="+ count ;

            result = SukareeApiCall.getWebserviceCall(SERVER_WS_URL, null);

        } catch (Exception e) {

        }
        return result;
    }
}
