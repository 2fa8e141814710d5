/*
 * OkHttp interceptor that swaps each request body for one that writes a single format byte and
 * then the original body compressed with LZMA2, labelled as 7z content. The compressed body
 * streams straight into the request sink, so it cannot be replayed. lzmaStream is also used by
 * UrlConnectionProcessor, which writes the same framing by hand.
 */
package me.ele.skynet.core.upload;

import java.io.IOException;
import java.io.OutputStream;

import me.ele.skynet.core.util.CompressionSettings;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.UnrepeatableRequestBody;

import okio.BufferedSink;
import okio.Okio;

import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.UnsupportedOptionsException;

/**
 * The Compress interceptor.
 *
 */
class CompressInterceptor implements Interceptor {

    public static final int FORMAT_ID = 5;

    private final static int DICT_SIZE = 16 << 10; //16KB

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody body = request.body();
        // Requests without a body pass through unchanged; otherwise the method and headers are
        // kept and only the body is replaced.
        if (body != null) {
            request = request.newBuilder()
                    .method(request.method(), wrapBody(body))
                    .build();
        }
        return chain.proceed(request);
    }

    private static RequestBody wrapBody(RequestBody body) throws IOException {
        return new CompressedBody(body);
    }

    private static class CompressedBody extends RequestBody
            implements UnrepeatableRequestBody {

        private RequestBody body;

        private MediaType mediaType;

        CompressedBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return mediaType == null
                    ? (mediaType = MediaType.parse("application/x-7z-compressed")) : mediaType;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The format byte goes into the sink uncompressed, before the LZMA2 stream begins.
            sink.writeByte(FORMAT_ID);
            FinishableOutputStream outputStream = lzmaStream(sink.outputStream());
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(outputStream));
            body.writeTo(bufferedSink);
            // Flushing pushes buffered bytes into the compressor; finish then writes the end of
            // the LZMA2 data without closing the request sink.
            bufferedSink.flush();
            outputStream.finish();
        }
    }

    public static FinishableOutputStream lzmaStream(OutputStream outputStream) {
        try {
            LZMA2Options lzma2Options = new LZMA2Options(CompressionSettings.getCompressLevel());
            lzma2Options.setDictSize(DICT_SIZE);
            return lzma2Options.getOutputStream(new FinishableWrapperOutputStream(outputStream));
        } catch (UnsupportedOptionsException e) {
            // A compress level that LZMA2Options rejects surfaces here as an unchecked error
            // rather than a checked exception.
            throw new AssertionError();
        }
    }
}
