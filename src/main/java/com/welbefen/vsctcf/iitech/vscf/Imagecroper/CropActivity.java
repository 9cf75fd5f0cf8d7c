package com.welbefen.vsctcf.iitech.vscf.Imagecroper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.welbefen.vsctcf.iitech.vscf.R;
import com.welbefen.vsctcf.iitech.vscf.searchFragment.HistoryFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture from the gallery or the camera, lets the user crop it and reads its text. The
 * text is saved to the history and opened in the app whose code came in the "selected" extra.
 */
public class CropActivity extends FragmentActivity {

    /** The app names HistoryFragment.selectintent knows, indexed by cameraFragment's codes. */
    static final String[] APP_NAMES = {"typetext", "youtube", "Chrome", "whatsapp", "map",
            "google", "weather", "playstore", "sms", "call", "gmail", "wikipedia", "facebook",
            "translate", "amazon"};

    CropImageView cropImageView;
    HistoryFragment historyFragment;
    boolean fromcamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = findViewById(R.id.crop_view);
        fromcamera = "camera".equals(getIntent().getStringExtra("intenttype"));

        // Added without a container: only its methods that save a row and open an app are used.
        // A recreated activity gets its fragment back from the FragmentManager.
        historyFragment = (HistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
        if (historyFragment == null) {
            historyFragment = new HistoryFragment();
            getSupportFragmentManager().beginTransaction().add(historyFragment, "history").commit();
        }

        findViewById(R.id.btn_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readtext(cropImageView.getCroppedBitmap());
            }
        });

        if (savedInstanceState == null) {
            Intent intent = fromcamera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        Bitmap bitmap;
        if (fromcamera) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else {
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        cropImageView.setImageBitmap(bitmap);
    }

    void readtext(Bitmap bitmap) {
        TessBaseAPI baseApi = new TessBaseAPI();
        baseApi.init(tessdatapath(), "eng");
        baseApi.setImage(bitmap);
        String text = baseApi.getUTF8Text().trim();
        baseApi.end();
        if (text.isEmpty()) {
            Toast.makeText(this, "No text found", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = APP_NAMES[Integer.parseInt(getIntent().getStringExtra("selected"))];
        historyFragment.historyofintents(name, historyFragment.gettime(), text);
        historyFragment.selectintent(name, text);
        finish();
    }

    /** Copies the language data out of the assets on first use; returns the folder above it. */
    String tessdatapath() {
        File data = new File(getFilesDir(), "tessdata/eng.traineddata");
        if (!data.exists()) {
            try {
                data.getParentFile().mkdirs();
                InputStream in = getAssets().open("tessdata/eng.traineddata");
                FileOutputStream out = new FileOutputStream(data);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return getFilesDir().getPath();
    }
}
