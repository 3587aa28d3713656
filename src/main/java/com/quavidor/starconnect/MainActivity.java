/*
 * Home screen plus a settings dialog shared by other screens. Play starts the level select;
 * setting_Dialogue is static so any activity can open it, and it ties the sound checkbox both to
 * the stored setting in PrefClass and to the running BackgroundSoundService.
 */
package com.quavidor.starconnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavidor.starconnect.utils.PrefClass;
import com.quavidor.starconnect.utils.Screen_Level;

/** Home screen: Play opens the level select. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Screen_Level.class));
            }
        });
    }

    /** Settings: one sound on/off choice, saved and passed to the music at once. */
    public static void setting_Dialogue(final Activity activity) {
        // Constructing PrefClass opens the preferences that the static PrefClass.getSound below
        // reads, so it must come first.
        final PrefClass prefClass = new PrefClass(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Settings")
                .setMultiChoiceItems(new String[]{"Sound"}, new boolean[]{PrefClass.getSound()},
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                prefClass.setSound(isChecked);
                                // Each toggle starts the service again with the new state: true
                                // creates or resumes the looping track, false pauses it.
                                Intent svc = new Intent(activity, BackgroundSoundService.class);
                                svc.putExtra("isPlay", isChecked);
                                activity.startService(svc);
                            }
                        })
                .show();
    }
}
