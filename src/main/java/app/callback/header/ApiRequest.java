/*
 * Builds the HTTP client settings for API calls and records app and device details in public
 * fields. The constructor first hands a config from createConfig to BaseRequest, then sets the
 * package name, app version and network operator name from the Context. With a null context these
 * become "null", "null" and "" respectively. createConfig takes the server URL from manifest
 * meta-data when it is present and otherwise uses a default. It also attaches a HeaderBuilder
 * carrying the key and sets the timeouts and a JSON converter.
 */
package app.callback.header;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.http.client.HttpRequest;
import app.net.model.BaseRequest;
import app.converter.GsonProvider;
import app.common.AgentInfo;

import ir.lornelix.core.sdk.HillaSdkConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApiRequest extends BaseRequest
{
    /**
     * Fixed library version in the same "version , build" shape that appVersion uses.
     */
    public String sdkVersion = "1.3.0"+" , 9";
    public String appVersion;
    public String packageName;
    public String operatorName;

    public ApiRequest(String key,Context context) throws IOException, MalformedURLException
    {
        // super must run first, so the config is built statically before any field is set;
        // createConfig handles a null context on its own.
        super(new HttpRequest(createConfig(key, context), null));

        if (context!=null)
            packageName = context.getPackageName();
        else
            packageName = "null";

        try{
            if (context!=null) {

                PackageInfo pInfo=  context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // getLongVersionCode exists only from API 28 (P), so older devices use the int
                // versionCode; a version name 2.1 with code 21 gives "2.1 , 21".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    appVersion = pInfo.versionName + " , "+pInfo.getLongVersionCode();
                else
                    appVersion = pInfo.versionName + " , "+pInfo.versionCode;
            }else
                appVersion = "null";
        }catch (PackageManager.NameNotFoundException e){
            // If the package lookup fails, appVersion keeps its default of null.
            e.printStackTrace();
        }

        operatorName = "";
        if (context!=null) {
             TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operatorName = telephonyManager.getNetworkOperatorName();
        }

    }
    private static HttpRequest.ClientConfig createConfig(final String key, final Context context)
    {
        // The host app may point the library at another server with this manifest meta-data.
        final String apiUrl = context != null ? HillaSdkConfig.getStringMetaData(context, "ir.lornelix.core.API_URL") : null;
        final HttpRequest.ClientConfig config = new HttpRequest.ClientConfig();
        config.headerBuilder = new HeaderBuilder(key);
        try {
            config.url = new URL(apiUrl != null ? apiUrl : "https://api.service.example");
            // openConnection only creates the connection object and sends nothing yet. If this
            // step fails, the exception is printed and the config is still returned, with url or
            // connection left null.
            config.connection = (HttpURLConnection) config.url.openConnection();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Timeouts are in milliseconds: 15 s to read and 10 s to connect.
        config.readTimeout = 15000;
        config.connectTimeout = 10000;
        config.converter = GsonProvider.create(new AgentInfo( ).build());

        return config;
    }
}
