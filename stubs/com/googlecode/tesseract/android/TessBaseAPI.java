/*
 * Stand-in for tess-two's TessBaseAPI, whose native libraries are built for Android and don't
 * load on the JVM. It has only the members the app calls, and hands the reading on to Debian's
 * tesseract program: the bitmap's pixels go to a PNG file, and its text comes back.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TessBaseAPI {

    private String mDataPath;
    private String mLanguage;
    private Bitmap mBitmap;

    /** dataPath is the folder that holds tessdata/, with language + ".traineddata" in it. */
    public boolean init(String dataPath, String language) {
        mDataPath = dataPath;
        mLanguage = language;
        return new File(dataPath, "tessdata/" + language + ".traineddata").isFile();
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public String getUTF8Text() {
        try {
            File png = File.createTempFile("tess", ".png");
            File txt = new File(png.getPath() + ".txt");
            FileOutputStream out = new FileOutputStream(png);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout",
                    "--tessdata-dir", mDataPath + "/tessdata", "-l", mLanguage)
                    .redirectOutput(txt).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            int status = process.waitFor();
            String text = new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8);
            png.delete();
            txt.delete();
            if (status != 0) {
                throw new IllegalStateException("tesseract failed: " + status);
            }
            return text;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void end() {
        mBitmap = null;
    }
}
