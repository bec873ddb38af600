/*
 * Runs as a Robolectric test with native graphics, so the decor view draws into a real bitmap. The
 * steps depend on their order. Starting the server sets the scanning.url property, and that must
 * happen before the activity's first request. The device setup must be in place before the
 * activity is built. Nothing is printed until idleTasks has seen every ProgressDialog close, so
 * the texts shown are the loaded ones.
 */
package com.evnodex.scanning;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not part of the test run: it starts the survey-server stand-in,
 * opens HomeActivity as the launcher does on a device that granted the permissions, and prints
 * what the home screen shows, with a PNG of it in target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {
    @Test
    public void start() throws Exception {
        SurveyTestSupport.startServer();
        // If the property was already set, startServer starts nothing, and this prints the
        // existing address.
        System.out.println("Survey-server stand-in: " + System.getProperty("scanning.url"));
        SurveyTestSupport.device(SurveyTestSupport.ACTIVE_DEVICE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // Waits until no ProgressDialog is showing, for at most 15 seconds, after which the test
        // fails with "timed out".
        SurveyTestSupport.idleTasks();

        System.out.println("Toolbar: " + home.homeBinding.homeToolbar.toolbartext.getText());
        System.out.println(home.homeBinding.txtversion.getText());
        // Each child of jillalist is one row view; its TextViews are gathered depth-first and
        // printed on one line, joined by " | ".
        for (int i = 0; i < home.homeBinding.jillalist.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(home.homeBinding.jillalist.getChildAt(i), texts);
            System.out.println(String.join(" | ", texts));
        }
        View screen = home.getWindow().getDecorView();
        // The size is the decor view's laid-out size after setup(); Bitmap.createBitmap rejects a
        // zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path, resolved against the working directory; if the target folder does not
        // exist, FileOutputStream throws FileNotFoundException.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /**
     * Views that are neither TextViews nor ViewGroups add nothing. Newlines are dropped so a
     * multi-line label stays on its row's single printed line.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().replace("\n", ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
