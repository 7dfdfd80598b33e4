/*
 * Asks a remote ad controller, in one HTTP POST, whether ads are enabled for this app, and returns
 * the answer taken from a response header. A single shared instance is created lazily by
 * instanse().
 */
package Loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost {
    private String url="http://ads.example/vAppAdsController";
   
    private static HTTPPost _instance = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static HTTPPost instanse(){
        if(_instance == null)
            _instance = new HTTPPost();

        return _instance;
    }
    
    /**
     * Sends the app id from ConfigValue.SmId and a RequestCode of get as request headers, reads
     * the response body to its end, then returns the ad-enable header, which is null if the server
     * did not send it. I/O errors propagate to the caller, and the finally block closes the
     * streams and the connection in every case.
     */
    public String HttpByPost() throws IOException {
        HttpConnection conn = null;
        InputStream in = null;
        OutputStream os = null;

        try {
            conn = (HttpConnection)Connector.open(url);
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("smAppId", ConfigValue.SmId);
            conn.setRequestProperty("RequestCode", "get");
            os = conn.openOutputStream();

            char ch;
            StringBuffer stringBuff = new StringBuffer();
            in = conn.openDataInputStream();

            int _ch;
            while((_ch = in.read()) != -1){
                ch = (char)_ch;
                stringBuff.append(ch);
            }

            return conn.getHeaderField("VservAppAdsEnabled");

        } finally {
            if(in != null) {
                in.close();
            }

            if( os != null) {
                os.close();
            }
            if( conn != null) {
                conn.close();
            }
        }
    }
}
