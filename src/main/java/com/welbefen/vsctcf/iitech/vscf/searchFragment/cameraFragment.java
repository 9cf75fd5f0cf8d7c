/*
 * Shows a grid of app buttons. Tapping one records which target was chosen in selected_app and
 * opens a small dialog that offers gallery or camera. Picking either option starts CropActivity
 * with the extras "intenttype" (the source) and "selected" (the chosen code as a decimal string),
 * then dismisses the dialog. onViewCreated must look up every button before setlisteners runs,
 * because that method attaches a listener to each field. selected_app is the only state passed
 * from the button taps to the dialog.
 */
package com.welbefen.vsctcf.iitech.vscf.searchFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbefen.vsctcf.iitech.vscf.Imagecroper.CropActivity;
import com.welbefen.vsctcf.iitech.vscf.R;

public class cameraFragment extends Fragment {

    ImageView btn_camera;
    ImageView btn_phonecall;
    ImageView btn_gmail;
    ImageView btn_weather;
    ImageView btn_wikipedia;
    ImageView btn_facebook;
    ImageView btn_translater;
    ImageView btn_amazon;
    ImageView btn_msg;
    ImageView btn_playstore;
    ImageView btn_google;
    ImageView btn_googlechrome;
    ImageView btn_whatsapp;
    ImageView btn_map;
    ImageView btn_youtube;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    ListView listView = null;
    String items[];

    private Uri imageUri;


    /**
     * Code of the last tapped button, from 0 for btn_camera to 14 for btn_amazon, following the
     * values assigned in setlisteners; it is read only when a dialog option is tapped.
     */
    int selected_app = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doublecamera, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView btn_menu = view.findViewById(R.id.toollbar2);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer belongs to the host activity's layout, so it is found through
                // getActivity().
                DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });

        // Each field set here must be non-null for setlisteners, so each id must exist in the
        // doublecamera layout; a missing one would throw NullPointerException when its listener is
        // attached.
        btn_youtube = view.findViewById(R.id.btn_youtube);
        btn_googlechrome = view.findViewById(R.id.btn_chrome);
        btn_map = view.findViewById(R.id.btn_map);
        btn_msg = view.findViewById(R.id.btn_sms);
        btn_whatsapp = view.findViewById(R.id.btn_whatsapp);
        btn_weather = view.findViewById(R.id.btn_weather);
        btn_phonecall = view.findViewById(R.id.btn_call);
        btn_gmail = view.findViewById(R.id.btn_gmail);
        btn_wikipedia = view.findViewById(R.id.btn_wikipeida);
        btn_facebook = view.findViewById(R.id.btn_facebook);
        btn_translater = view.findViewById(R.id.btn_translate);
        btn_amazon = view.findViewById(R.id.btn_amzaon);
        btn_google = view.findViewById(R.id.btn_google);
        btn_playstore = view.findViewById(R.id.btn_playstore);
        btn_camera = view.findViewById(R.id.btn_camera);
        // Replaces the weather button's image at runtime with the archives drawable, whatever the
        // layout declares.
        btn_weather.setImageResource(R.drawable.archives);

        setlisteners();



    }



    /**
     * Each listener only stores its code and opens the dialog. The codes are fixed: camera 0,
     * youtube 1, googlechrome 2, whatsapp 3, map 4, google 5, weather 6, playstore 7, msg 8,
     * phonecall 9, gmail 10, wikipedia 11, facebook 12, translater 13, amazon 14. Changing a
     * number changes what CropActivity receives.
     */
    private void setlisteners() {



        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected_app=0;
                intentselectdialog();

            }

        });

        btn_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 1;
                intentselectdialog();

            }

        });

        btn_googlechrome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 2;
                intentselectdialog();

            }

        });

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 3;
                intentselectdialog();

            }

        });


        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 4;
                intentselectdialog();

            }

        });

        btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 5;
                intentselectdialog();

            }

        });
        btn_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 6;
                intentselectdialog();

            }

        });
        btn_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 7;
                intentselectdialog();

            }

        });


        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 8;
                intentselectdialog();

            }

        });


        btn_phonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 9;
                intentselectdialog();

            }

        });
        btn_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected_app = 10;
                intentselectdialog();

            }

        });

        btn_wikipedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected_app = 11;
                intentselectdialog();

            }

        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected_app = 12;
                intentselectdialog();

            }

        });

        btn_translater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 13;
                intentselectdialog();

            }

        });
        btn_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected_app = 14;
                intentselectdialog();

            }

        });

        }


    /**
     * Builds a fresh dialog on each tap from custom_dialog_for_select_intent; its two TextViews
     * act as the choices instead of dialog buttons.
     */
    public void intentselectdialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, since setView attaches the view to the dialog.
        View view =  getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_for_select_intent,null);

         final TextView gallery=    view.findViewById(R.id.txtg);
         final TextView camera=    view.findViewById(R.id.txtc);

        builder.setView(view);
        // The empty handler only lets the default behaviour close the dialog.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // The dialog is created and shown before the text listeners are set, because those
        // listeners need the final alertDialog reference to dismiss it.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CropActivity.class);
                intent.putExtra("intenttype", "gallery");
                // selected_app is read when the option is tapped and sent as text, so 7 becomes
                // "7"; the camera option sends the same value with intenttype "camera".
                intent.putExtra("selected", selected_app+"");
                startActivity(intent);
                // Closes the dialog once CropActivity has been started; without this the dialog
                // would still be showing when the user comes back.
                alertDialog.dismiss();

            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CropActivity.class);
                intent.putExtra("intenttype", "camera");
                intent.putExtra("selected", selected_app+"");
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
    }

}
