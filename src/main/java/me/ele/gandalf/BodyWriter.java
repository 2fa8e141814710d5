/*
 * Turns a payload into an OkHttp request body. A list of log strings becomes one plain-text body
 * with the logs joined by the separator, while a single string is sent with the JSON media type.
 * Batch uploads and single-log fallback uploads both go through the list writer.
 */
package me.ele.gandalf;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public interface BodyWriter<T> {
    MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");
    MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    // ASCII code #5 (ENQ) separates the logs in a batch body
    String SEPARATOR = String.format("%c", (char) 5);

    BodyWriter<List<String>> LOG_LIST_WRITER = new BodyWriter<List<String>>() {
        @Override
        public RequestBody toRequestBody(final List<String> list) {
            // Length and content are both computed from the same list each time they are called,
            // so the list must not change between contentLength and writeTo.
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return TEXT_TYPE;
                }

                @Override
                public long contentLength() throws IOException {
                    // UTF-8 bytes, as writeTo writes them: for ASCII logs of 10, 20 and 30 chars
                    // it gives 60 + 2 = 62, and each Chinese char counts 3.
                    long length = 0;
                    for (String s : list) {
                        length += s.getBytes("UTF-8").length;
                    }

                    // one separator between each pair of logs
                    if (list.size() > 1) {
                        length += list.size() - 1;
                    }
                    return length;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    boolean isFirstElement = true;

                    // The separator is written before every element except the first, so [a, b, c]
                    // becomes a ENQ b ENQ c, and an empty list writes nothing.
                    for (String s : list) {
                        if (isFirstElement) {
                            isFirstElement = false;
                        } else {
                            sink.writeUtf8(SEPARATOR);
                        }
                        sink.writeUtf8(s);
                    }
                }
            };
        }
    };

    BodyWriter<String> STRING_WRITER = new BodyWriter<String>() {
        @Override
        public RequestBody toRequestBody(String s) {
            // The string is encoded with the charset of the JSON media type, which is UTF-8.
            return RequestBody.create(JSON_TYPE, s);
        }
    };

    RequestBody toRequestBody(T s);
}
