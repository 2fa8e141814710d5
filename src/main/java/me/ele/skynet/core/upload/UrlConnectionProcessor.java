/*
 * Fallback transport over HttpURLConnection for when OkHttp is missing. It opens a POST to the
 * environment's base URL plus the route and applies the given socket factory to HTTPS connections.
 * It writes the same framing as CompressInterceptor: one format byte, then the body compressed
 * with LZMA2. Any status from 200 to 399 counts as success; any exception is logged and yields
 * false. The connection is disconnected in every case.
 */
package me.ele.skynet.core.upload;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import me.ele.skynet.core.ApmEnv;
import me.ele.skynet.core.util.LogFactory;

import okio.BufferedSink;
import okio.Okio;

import org.tukaani.xz.FinishableOutputStream;

public class UrlConnectionProcessor extends DataProcessor {

    private final SSLSocketFactory socketFactory;

    public UrlConnectionProcessor(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    @Override
    protected boolean send(String route, DataBody body) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(ApmEnv.currentEnv().url() + route);
            connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Encoding", "7z");
            connection.setRequestProperty("Content-Type", "application/x-7z-compressed");
            connection.setDoOutput(true);
            connection.connect();

            OutputStream os = connection.getOutputStream();

            // write compress id
            os.write(CompressInterceptor.FORMAT_ID);

            // compress
            FinishableOutputStream compressOs = CompressInterceptor.lzmaStream(connection.getOutputStream());
            // DataBody writes through an Okio buffer into the compressor; flush and then finish
            // must run before the stream is closed so the compressed data is complete.
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(compressOs));
            body.writeTo(bufferedSink);
            bufferedSink.flush();
            compressOs.finish();
            os.close();

            // Reading the status code waits for the server's response to the written body.
            int code = connection.getResponseCode();
            LogFactory.debug("UrlConnectionDataProcessor status code: " + code);
            return code >= 200 && code < 400;
        } catch (Exception e) {
            LogFactory.error(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }
}
