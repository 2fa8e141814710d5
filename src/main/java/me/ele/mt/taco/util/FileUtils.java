/*
 * Small I/O helpers that swallow errors or only print them, never throwing. appendFrom and
 * appendText add to the end of a file and create it if it is missing, and both close their streams
 * through closeQuietly.
 */
package me.ele.mt.taco.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.Socket;

public class FileUtils {

    /**
     * Copies appendFile onto the end of resultFile in 1 KB chunks. A missing source or any I/O
     * error stops the copy silently, so part of the content may already have been appended.
     */
    public static void appendFrom(File resultFile, File appendFile) {
        BufferedOutputStream outputStream = null;
        BufferedInputStream in = null;
        try {
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(resultFile, true));
                in = new BufferedInputStream(new FileInputStream(appendFile));
                byte[] buf = new byte[1024];
                int len;

                while ((len = in.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }

                outputStream.flush();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        } finally {

            // Both closes run even when opening failed, because closeQuietly skips null.
            closeQuietly(outputStream);
            closeQuietly(in);
        }
    }

    public static void appendText(File file, String text) {
        FileWriter writer = null;
        try {
            // The true flag opens the file in append mode; text is encoded with the platform
            // default charset, and write errors are dropped.
            writer = new FileWriter(file, true);
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
        } finally {
            closeQuietly(writer);
        }

    }

    /**
     * Null-safe; a failing close is printed, not thrown.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
    }

    /**
     * Behaves the same as closeQuietly.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
    }

    /**
     * Null-safe socket close; errors are printed.
     */
    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
    }
}
